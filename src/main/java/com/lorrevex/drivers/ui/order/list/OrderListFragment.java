/*
 * Lists orders of one type, read from the "type" argument, in a vertical RecyclerView inside a
 * pull-to-refresh layout. Pulling down resets pageIndex to 1 and requests that page with the clear
 * flag set. Pulling up requests the next page without the flag. Every view callback ends the pull
 * animation. A failure or a no-more result steps pageIndex back, so the same page is requested
 * again on the next pull.
 */
package com.lorrevex.drivers.ui.order.list;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.lorrevex.drivers.R;
import com.lorrevex.drivers.base.BaseFragment;
import com.lorrevex.drivers.manager.UserManager;
import com.lorrevex.drivers.model.OrderListModel;
import com.lorrevex.drivers.ui.works.adapter.OrderListAdapter;
import com.lorrevex.drivers.widget.refresh.RefreshLayout;
import com.lorrevex.library.refresh.BaseRefreshLayout;
import com.blankj.utilcode.util.ToastUtils;

import java.util.List;

public class OrderListFragment extends BaseFragment implements OrderListContract.OrderListView {
    @BindView(R.id.orderListRecyclerView)
    RecyclerView orderListRecyclerView;
    @BindView(R.id.orderRefreshLayout)
    RefreshLayout refreshLayout;

    /**
     * A page counter starting at 1, shared by the pull callbacks and the result callbacks; it
     * never drops below 1.
     */
    private int pageIndex = 1;//默认为第一页
    private String orderId = "";

    private OrderListAdapter orderListAdapter;
    private OrderListContract.OrderListPresenter orderListPresenter;

    private int type;

    @Override
    protected int initLayout() {
        return R.layout.fgt_order_list;
    }

    @Override
    protected void initView(@NonNull View view) {
        // getInt yields 0 when the key is absent; MyOrderActivity's adapter sets this key for each
        // tab it builds.
        type = getArguments().getInt("type");


        orderListAdapter = new OrderListAdapter(null, new OrderListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(OrderListModel dataBean) {

            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        orderListRecyclerView.setLayoutManager(linearLayoutManager);
        // A fixed size lets RecyclerView skip re-measuring itself when its items change.
        orderListRecyclerView.setHasFixedSize(true);

        orderListRecyclerView.setAdapter(orderListAdapter);
    }

    @Override
    protected void initListener(@NonNull View view) {
        //刷新相关
        refreshLayout.setOnPullListener(new BaseRefreshLayout.OnPullCallBackListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                // The presenter is assigned only in initData, so a pull before that sends no
                // request.
                if (null != orderListPresenter) {
                    orderListPresenter.getOrderList(UserManager.getInstance().getUserModel().getId(), type, pageIndex + "", true, "");
                }
            }

            @Override
            public void onLoad() {
                if (null != orderListPresenter) {
                    // The counter is raised before the request; a failed or empty reply undoes
                    // this in onFailure or onNoMore.
                    pageIndex++;
                    orderListPresenter.getOrderList(UserManager.getInstance().getUserModel().getId(), type, pageIndex + "", false, "");
                }
            }
        });
    }

    @Override
    protected void initData(@NonNull View view) {
        //创建Presenter
        orderListPresenter = new OrderListPresenter(this);

        //开始自动刷新
        refreshLayout.autoRefresh();

        getDriverOrder();

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void stopLoad() {

    }

    public void getDriverOrder() {
    }

    @Override
    public void setOrderList(List<OrderListModel> orderListModels) {
        refreshLayout.finishPull();

        orderListModels.size();
    }

    @Override
    public void setOrderListLoad(List<OrderListModel> orderListModels) {
        refreshLayout.finishPull();
    }

    /**
     * 发起订单请求失败
     */
    @Override
    public void onFailure(@NonNull String msg) {
        refreshLayout.finishPull();
        if (pageIndex > 1) {
            // For example, a failed load of page 3 leaves pageIndex at 2, so the next pull-up
            // requests page 3 again; a failed refresh keeps it at 1.
            pageIndex--;
        }
        ToastUtils.showShort(msg);
        orderListAdapter.getItemCount();
    }

    @Override
    public void onNoMore(@NonNull String msg) {
        refreshLayout.finishPull();
        if (pageIndex > 1) {
            pageIndex--;
        }
        // Tells the refresh layout, after the pull ends, that no further pages exist.
        refreshLayout.finishPullNoMore();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (orderListAdapter != null) {

        }

    }
}
