/*
 * Shows the order list for a manager, fetched through AssignOrderListPresenter with the fixed type
 * "show". initData creates the presenter and lazyLoad makes the first fetch. Pull-to-refresh, the
 * prompt's retry and a MESSAGE_CHECK_REFRESH event all fetch again. pageNo decides how a result
 * lands: page 1 replaces the rows and may show the no-data prompt, and any other page appends rows
 * and ends a load-more. The presenter wraps every request in loading(true) and loading(false),
 * which drive a popup spinner here.
 */
package com.lorrevex.drivers.ui.manager.manager;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.lorrevex.drivers.R;
import com.lorrevex.drivers.base.BaseFragment;
import com.lorrevex.drivers.event.ClickEvent;
import com.lorrevex.drivers.model.OrderListModel;
import com.lorrevex.drivers.model.TypeModel;
import com.lorrevex.drivers.ui.manager.adapter.ManagerOrderAdapter;
import com.lorrevex.drivers.ui.manager.net.AssignOrderListContract;
import com.lorrevex.drivers.ui.manager.net.AssignOrderListPresenter;
import com.blankj.utilcode.util.ToastUtils;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.List;

public class OrderManagerFragment extends BaseFragment implements AssignOrderListContract.View {
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private ManagerOrderAdapter assignOrderAdapter;
    private AssignOrderListContract.Presenter presenter;

    private int pageNo = 1;
    /**
     * Sent unchanged with every list request; nothing in this class changes it.
     */
    private String type = "show";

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
        assignOrderAdapter = new ManagerOrderAdapter();
        recyclerView.setAdapter(assignOrderAdapter);
        ProgressLayout headerView = new ProgressLayout(getActivity());
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setFloatRefresh(true);
        refreshLayout.setHeaderHeight(100f);
        refreshLayout.setMaxHeadHeight(200f);
        refreshLayout.setBottomHeight(40f);
        refreshLayout.setTargetView(recyclerView);
        // Pull-up load-more is disabled, so the refresh layout itself never asks for a further
        // page.
        refreshLayout.setAutoLoadMore(false);
        refreshLayout.setEnableLoadmore(false);
    }

    @Override
    protected void initListener(@NonNull View view) {
        // The delayed reload uses presenter, which is only assigned in initData, so a refresh
        // needs initData to have run first.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageNo = 1;
                        presenter.getCaptainOrderList(type);
                    }
                }, 500);
            }
        });
    }

    @Override
    protected void initData(@NonNull View view) {
        // Created here rather than in initListener; lazyLoad and every reload depend on it.
        presenter = new AssignOrderListPresenter(this);
    }

    @Override
    protected void lazyLoad() {
        // First fetch; when lazyLoad fires is decided by BaseFragment.
        presenter.getCaptainOrderList(type);
    }

    @Override
    public void onClickPrompt() {
        super.onClickPrompt();
        pageNo = 1;
        presenter.getCaptainOrderList(type);
    }

    @Override
    public void loading(boolean isShow) {
        // The presenter sends true before each list request and false in both its success and
        // failure paths, so every popup shown here is dismissed once a response arrives.
        if (isShow) {
            showPopLoading("");
        } else {
            dismissPopLoading();
        }
    }

    @Override
    public void getCaptainOrderListSuccess(List<OrderListModel> data){
        // Page 1 replaces the rows and treats a null or empty result as no data. Any other page
        // appends, and an empty page, for example 0 items on page 2, only toasts "没有更多".
        if (pageNo == 1) {
            refreshLayout.finishRefreshing();
            assignOrderAdapter.replaceAll(data);
            if (data == null || data.size() <= 0) {
                showNoData();
            } else {
                hidePrompt();
            }
        } else {
            assignOrderAdapter.addAll(data);
            refreshLayout.finishLoadmore();
            if (data.size() == 0) {
                //最后一页
                ToastUtils.showShort("没有更多");
            }
        }
    }

    @Override
    public void getCaptainOrderListFailure(@NonNull String e){
        // Existing rows stay after a failure; the no-data prompt appears only when the adapter
        // holds 0 items.
        ToastUtils.showShort(e);
        refreshLayout.finishRefreshing();
        if (assignOrderAdapter.getItemCount() == 0) {
            showNoData();
        }
    }

    @Override
    public void onClickEvent(ClickEvent event) {
        super.onClickEvent(event);
        if (event.type == ClickEvent.Type.MANAGER_ORDER_CALL_PHONE) {
            // 联系人 1.司机 2.工程师
            if (event.position == 1) {
                showCallPhone(getActivity(), "拨打司机电话", (String) event.data);
            } else {
                showCallPhone(getActivity(), "拨打工程师电话", (String) event.data);
            }
        }else if (event.type == ClickEvent.Type.MESSAGE_CHECK_REFRESH) {// 刷新
            // Reloads without resetting pageNo, so the result is handled as whatever page is
            // current.
            presenter.getCaptainOrderList(type);
        }
    }

    /**
     * These confirm and reason callbacks stay empty because this fragment never calls
     * confirmCaptain4Order or getUnAssignReason.
     */
    @Override
    public void confirmCaptain4OrderSuccess(String data){

    }

    @Override
    public void confirmCaptain4OrderFailure(@NonNull String e){

    }

    @Override
    public void getUnAssignReasonSuccess(List<TypeModel> data){

    }

    @Override
    public void getUnAssignReasonFailure(@NonNull String e){

    }

    @Override
    protected void stopLoad() {

    }
}
