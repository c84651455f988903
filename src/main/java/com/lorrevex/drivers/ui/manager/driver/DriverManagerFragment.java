/*
 * Shows a pull-to-refresh list of drivers for a manager and reacts to taps on its rows.
 * initListener creates the AssignDriverPresenter, and initData uses it for the first load, so the
 * base class must call initListener before initData. Each load, whether first, pulled or retried
 * from the prompt, calls getCaptainManagerDriverList, and the presenter answers through the
 * success or failure callback below. Row taps arrive as ClickEvent objects and open an order
 * popup, a reason dialog or a call prompt.
 */
package com.lorrevex.drivers.ui.manager.driver;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.lorrevex.drivers.R;
import com.lorrevex.drivers.base.BaseFragment;
import com.lorrevex.drivers.event.ClickEvent;
import com.lorrevex.drivers.model.DriverListModel;
import com.lorrevex.drivers.ui.manager.adapter.ManagerDriverAdapter;
import com.lorrevex.drivers.ui.manager.net.AssignDriverContract;
import com.lorrevex.drivers.ui.manager.net.AssignDriverPresenter;
import com.lorrevex.drivers.widget.xpopup.CustomPopupOrderDetails;
import com.blankj.utilcode.util.ToastUtils;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.SimpleCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DriverManagerFragment extends BaseFragment implements AssignDriverContract.View, View.OnClickListener {

    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private ManagerDriverAdapter driverAdapter;
    private AssignDriverContract.Presenter driverPresenter;

    private int pageNo = 1;
    /**
     * Refers to the list last handed to the adapter; each successful load points it at the
     * presenter's list instead of copying into it.
     */
    private List<DriverListModel> driverModels = new ArrayList<>();

    @Override
    protected int initLayout() {
        return R.layout.fragment_driver;
    }

    @Override
    protected void initView(@NonNull View view) {
        initPrompt();
        recyclerView.setHasFixedSize(true);
        // With no item animator, replacing the whole list redraws rows at once instead of running
        // change animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        recyclerView.setFocusable(false);

        recyclerView.setNestedScrollingEnabled(false);
        driverAdapter = new ManagerDriverAdapter();
        recyclerView.setAdapter(driverAdapter);
        // The floating ProgressLayout header is the only refresh affordance, because the last two
        // calls switch off both manual and automatic load-more.
        ProgressLayout headerView = new ProgressLayout(getActivity());
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setFloatRefresh(true);
        refreshLayout.setHeaderHeight(100f);
        refreshLayout.setMaxHeadHeight(200f);
        refreshLayout.setBottomHeight(40f);
        refreshLayout.setTargetView(recyclerView);
        refreshLayout.setAutoLoadMore(false);
        refreshLayout.setEnableLoadmore(false);
    }

    @Override
    protected void initListener(@NonNull View view) {
        // Must be assigned here, before initData, which calls the presenter straight away.
        driverPresenter = new AssignDriverPresenter(this);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Waits 500 ms after the pull before reloading. The Handler is made on the thread
                // running onRefresh, so the reload is posted to that same thread's looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageNo = 1;
                        driverPresenter.getCaptainManagerDriverList();
                    }
                }, 500);
            }
        });
    }

    @Override
    protected void initData(@NonNull View view) {
        driverPresenter.getCaptainManagerDriverList();
    }

    /**
     * Empty because the data is fetched eagerly in initData.
     */
    @Override
    protected void lazyLoad() {

    }

    /**
     * No-op; AssignDriverPresenter never calls loading for the requests this fragment makes.
     */
    @Override
    public void loading(boolean isShow) {

    }

    /**
     * Retry from the no-data or error prompt reloads the same list as a pull-to-refresh.
     */
    @Override
    public void onClickPrompt() {
        super.onClickPrompt();
        pageNo = 1;
        driverPresenter.getCaptainManagerDriverList();
    }

    /**
     * For the reason and phone cases the event's data is cast to String, so whoever posts those
     * events must put a String there.
     */
    @Override
    public void onClickEvent(ClickEvent event) {
        super.onClickEvent(event);
        switch (event.type) {
            case MANAGER_DRIVER_ORDER:// 查看订单
                // requireNonNull makes the popup fail fast if the fragment is no longer attached
                // to an activity.
                CustomPopupOrderDetails popupCheckOrder = new CustomPopupOrderDetails(Objects.requireNonNull(getActivity()));
                new XPopup.Builder(getActivity())
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .asCustom(popupCheckOrder)
                        .show();
                break;
            case MANAGER_DRIVER_REASON:// 原因说明
                // The reason text from event.data becomes the body of a confirm dialog laid out
                // with dialog_normal_title; no confirm or cancel listener is set, and neither an
                // outside tap nor Back closes it.
                new XPopup.Builder(getActivity())
                        .setPopupCallback(new SimpleCallback())
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .asConfirm("详细原因", (String) event.data,
                                "取消", "确定",
                                null, null, true)
                        .bindLayout(R.layout.dialog_normal_title)
                        .show();
                break;
            case MANAGER_DRIVER_CALL_PHONE:// 拨打电话
                showCallPhone(getActivity(), "拨打司机电话", (String) event.data);
                break;
            default:
                break;
        }
    }

    /**
     * On success the adapter rows are always replaced and the refresh animation ended. An empty
     * list, for example size 0, then shows the "暂无数据" prompt and leaves driverModels as a fresh
     * empty list, while a list of 3 hides any prompt.
     */
    @Override
    public void getCaptainManagerDriverListSuccess(List<DriverListModel> data){
        driverModels.clear();
        driverModels = data;
        driverAdapter.replaceAll(driverModels);
        refreshLayout.finishRefreshing();
        if (driverModels.size() <= 0) {
            driverModels = new ArrayList<>();
            showNoData("暂无数据");
        } else {
            hidePrompt();
        }
    }

    /**
     * A failed load keeps the rows already shown; it only stops the refresh animation and toasts
     * the message.
     */
    @Override
    public void getCaptainManagerDriverListFailure(@NonNull String e){
        refreshLayout.finishRefreshing();
        ToastUtils.showShort(e);
    }
    /**
     * Left empty because this fragment only ever calls getCaptainManagerDriverList, never
     * captainDriverList.
     */
    @Override
    public void captainDriverListSuccess(List<DriverListModel> data){

    }

    @Override
    public void captainDriverListFailure(@NonNull String e){

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void stopLoad() {

    }
}
