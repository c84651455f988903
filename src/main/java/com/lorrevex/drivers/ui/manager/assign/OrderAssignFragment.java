/*
 * Shows the orders waiting for assignment and handles assigning or cancelling them. The presenter
 * loads the list with type "assign", and the success callback replaces or appends rows depending
 * on pageNo. Pull-to-refresh resets the page and, after a short delay, reloads both the list and
 * the cancel reasons. An unassign event opens a reason popup, and that popup's confirm event sends
 * the cancellation for the remembered orderSn. An assign-driver event sends the chosen account id,
 * and every successful confirm reloads the first page.
 */
package com.lorrevex.drivers.ui.manager.assign;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.lorrevex.drivers.R;
import com.lorrevex.drivers.base.BaseFragment;
import com.lorrevex.drivers.event.ClickEvent;
import com.lorrevex.drivers.model.DriverModelSn;
import com.lorrevex.drivers.model.OrderListModel;
import com.lorrevex.drivers.model.TypeModel;
import com.lorrevex.drivers.ui.manager.adapter.AssignOrderListAdapter;
import com.lorrevex.drivers.ui.manager.net.AssignOrderListContract;
import com.lorrevex.drivers.ui.manager.net.AssignOrderListPresenter;
import com.lorrevex.drivers.widget.xpopup.CustomPopupCancelOrder;
import com.blankj.utilcode.util.ToastUtils;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.lxj.xpopup.XPopup;

import java.util.List;
import java.util.Objects;

/**
 * 指派订单
 */
public class OrderAssignFragment extends BaseFragment implements AssignOrderListContract.View {

    private AssignOrderListContract.Presenter presenter;
    private AssignOrderListAdapter assignOrderAdapter;

    /**
     * Decides whether getCaptainOrderListSuccess replaces the adapter contents (page 1) or appends
     * to them.
     */
    private int pageNo = 1;
    private String type = "assign";
    /**
     * Set by the unassign event and read later by the popup confirm event, so the popup always
     * acts on the last order opened.
     */
    private String orderSn;// 订单编号

    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    private CustomPopupCancelOrder cancelOrderPopup;
    @BindView(R.id.refresh) TwinklingRefreshLayout refreshLayout;

    /**
     * Stays null until getUnAssignReasonSuccess runs. While it is null or empty, unassign events
     * are ignored.
     */
    private List<TypeModel> reasonDataList;// 取消订单原因

    @Override
    protected int initLayout() {
        return R.layout.fragment_assign;
    }

    @Override
    protected void initView(@NonNull View view) {

        initPrompt();
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        recyclerView.setFocusable(false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(assignOrderAdapter = new AssignOrderListAdapter());

        ProgressLayout ph = new ProgressLayout(getActivity());
        refreshLayout.setHeaderView(ph);
        refreshLayout.setFloatRefresh(true);
        refreshLayout.setHeaderHeight(100);
        refreshLayout.setMaxHeadHeight(200);
        // Load-more is turned off, so only pull-to-refresh triggers reloads from this layout.
        refreshLayout.setBottomHeight(40);
        refreshLayout.setTargetView(recyclerView);
        refreshLayout.setAutoLoadMore(false);
        refreshLayout.setEnableLoadmore(false);
    }

    @Override
    protected void initListener(@NonNull View view) {

        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // The reload runs 500 ms after the pull on the main thread. It resets pageNo so
                // the result replaces the list rather than appending.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageNo = 1;
                        presenter.getCaptainOrderList(type);
                        presenter.getUnAssignReason();
                    }
                }, 500);
            }
        });
    }

    @Override
    protected void initData(@NonNull View view) {
        presenter = new AssignOrderListPresenter(this);
        // Reasons are requested once here; the order list itself is first requested in lazyLoad.
        presenter.getUnAssignReason();// 获取取消订单原因
    }

    @Override
    protected void lazyLoad() {
        presenter.getCaptainOrderList(type);
    }

    @Override
    public void onClickPrompt() {
        super.onClickPrompt();
        pageNo = 1;
        presenter.getCaptainOrderList(type);
        presenter.getUnAssignReason();
    }

    @Override
    public void loading(boolean isPopLoading) {
        if (isPopLoading){
            showPopLoading("");
        }else {
            dismissPopLoading();
        }
    }

    @Override
    public void getCaptainOrderListSuccess(List<OrderListModel> list) {
        // Page 1 stops the refresh spinner and replaces all rows, then shows the no-data prompt
        // when nothing came back. The list must be non-null for size().
        if (pageNo == 1){
            refreshLayout.finishRefreshing();

            assignOrderAdapter.replaceAll(list);

            if (list.size() > 0){
                hidePrompt();
            }else {
                showNoData();
            }

        }else {
            assignOrderAdapter.addAll(list);
            refreshLayout.finishLoadmore();

            if (list.size() == 0){
                ToastUtils.showShort("没有更多");
            }
        }
    }

    @Override
    public void getCaptainOrderListFailure(@NonNull String msg) {
        ToastUtils.showShort(msg);
        // On failure the spinner stops, and the no-data prompt appears only if the adapter holds
        // no rows, so rows already shown stay visible.
        refreshLayout.finishRefreshing();

        if (assignOrderAdapter.getItemCount() == 0){
            showNoData();
        }
    }

    @Override
    public void confirmCaptain4OrderSuccess(String msg) {
        ToastUtils.showShort(msg);
        // After an assignment or cancellation succeeds, the first page is reloaded to drop the
        // handled order.
        pageNo = 1;
        presenter.getCaptainOrderList(type);
    }

    @Override
    public void confirmCaptain4OrderFailure(@NonNull String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void getUnAssignReasonSuccess(List<TypeModel> list) {
        reasonDataList = list;
    }

    @Override
    public void getUnAssignReasonFailure(@NonNull String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void onClickEvent(ClickEvent event) {
        super.onClickEvent(event);

        switch (event.type){
            case MANAGER_ASSIGN_ORDER_UN_ASSIGN:// 取消订单
                OrderListModel model = (OrderListModel) event.data;
                if (model == null || reasonDataList == null || reasonDataList.size() <= 0){
                    return;
                }
                orderSn = model.getSn();
                if (cancelOrderPopup == null){
                    // The popup is built once with the reason list available at that moment and
                    // reused after that. Reasons loaded later do not reach an existing popup.
                    cancelOrderPopup = new CustomPopupCancelOrder(Objects.requireNonNull(getActivity()), reasonDataList);
                }

                new XPopup.Builder(Objects.requireNonNull(getActivity()))
                        .autoOpenSoftInput(false)                         // 是否自动打开输入法
                        .dismissOnBackPressed(false)                       // 按返回键是否关闭弹窗
                        .dismissOnTouchOutside(false)                      // 点击外部是否关闭弹窗
                        .asCustom(cancelOrderPopup)
                        .show();
                break;

            case MANAGER_ASSIGN_DRIVER:// 指派司机（订单）

                // Posted by AssignDriverActivity's confirm button. The reason value and reason
                // text are sent as empty strings.
                DriverModelSn data = (DriverModelSn) event.data;
                if (data == null){
                    ToastUtils.showShort("获取司机id错误");
                    return;
                }
                presenter.confirmCaptain4Order(data.getAccountId(), "", "", data.getOrderSn());
                break;

            case POPUP_CLICK_CONFIRM:// 点击弹窗确定

                TypeModel model1 = (TypeModel) event.data;

                // A cancellation sends an empty account id plus the chosen reason value and text
                // for the stored orderSn.
                presenter.confirmCaptain4Order("", model1.getValue(), model1.getReason(), orderSn );
                break;

            case MESSAGE_CHECK_REFRESH:
                // Reloads the list without resetting pageNo.
                presenter.getCaptainOrderList(type);
                break;
        }
    }

    @Override
    protected void stopLoad() {

    }
}
