/*
 * Shows the insurance records of one vehicle, named by the "carId" intent extra, with
 * pull-to-refresh and a button that opens the add screen. The activity serves as the
 * InsuranceContract view. initData creates an InsurancePresenter and asks for the list, and the
 * presenter answers through loading, getCarInsuranceSuccess or getCarInsuranceFailure. The list is
 * also reloaded on a pull, on a tap of the prompt and on a CAR_INSURANCE_MANAGER_FRESH event. All
 * of these use the presenter, which stays null until initData has run.
 */
package com.lorrevex.drivers.ui.user.insurance;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrevex.drivers.LorreVexApplication;
import com.lorrevex.drivers.R;
import com.lorrevex.drivers.base.BaseActivity;
import com.lorrevex.drivers.event.ClickEvent;
import com.lorrevex.drivers.manager.RouteManager;
import com.lorrevex.drivers.model.InsuranceListModel;
import com.lorrevex.drivers.ui.user.adapter.ManagerInsuranceAdapter;
import com.lorrevex.drivers.ui.user.insurance.net.InsuranceContract;
import com.lorrevex.drivers.ui.user.insurance.net.InsurancePresenter;
import com.blankj.utilcode.util.ToastUtils;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.ArrayList;
import java.util.List;

public class InsuranceManagerActivity extends BaseActivity implements View.OnClickListener, InsuranceContract.View {



    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.btnOrder)
    Button btnOrder;

    private InsuranceContract.Presenter presenter;
    private ManagerInsuranceAdapter managerAdapter;
    /**
     * Read once in init() and passed unchanged to every fetch and to the add screen. It is null
     * when the launching intent has no "carId" extra.
     */
    private String carId;
    private int pageNo = 1;
    /**
     * The list shown last. Each successful fetch replaces this reference with the response list
     * itself, not with a copy.
     */
    private List<InsuranceListModel> driverModels = new ArrayList<>();

    @Override
    protected void init() {
        super.init();
        carId = getIntent().getStringExtra("carId");
    }

    @Override
    protected void initView() {
        initTitle(R.mipmap.ic_back, "车辆保险管理");
        initPrompt();
        recyclerView.setHasFixedSize(true);
        // With no item animator, replaceAll redraws the rows at once, without change animations.
        recyclerView.setItemAnimator(null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        recyclerView.setFocusable(false);
        // Nested scrolling is off, so the refresh layout set as the target's parent below handles
        // pull gestures instead of the list.
        recyclerView.setNestedScrollingEnabled(false);
        managerAdapter = new ManagerInsuranceAdapter();
        recyclerView.setAdapter(managerAdapter);
        ProgressLayout headerView = new ProgressLayout(this);
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setFloatRefresh(true);
        refreshLayout.setHeaderHeight(100f);
        refreshLayout.setMaxHeadHeight(200f);
        refreshLayout.setBottomHeight(40);
        refreshLayout.setTargetView(recyclerView);
        // Load-more is turned off because getCarInsurance takes only a car id, so each fetch
        // returns the whole list in one response.
        refreshLayout.setAutoLoadMore(false);
        refreshLayout.setEnableLoadmore(false);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_insurance_manager;
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // The fetch starts 500 ms after the pull. The header closes only when
                // finishRefreshing runs in the success or failure callback, so it stays open until
                // the response comes back.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageNo = 1;
                        presenter.getCarInsurance(carId);
                    }
                }, 500);
            }
        });
    }

    @Override
    public void onClickPrompt() {
        super.onClickPrompt();
        pageNo = 1;
        presenter.getCarInsurance(carId);
    }

    @Override
    protected void initData() {
        presenter = new InsurancePresenter(this);
        presenter.getCarInsurance(carId);
    }

    @OnClick({R.id.btnOrder})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnOrder:
                // Opens the add screen with this car and the current user account id. 2 and "list"
                // are passed to RouteManager as they are.
                RouteManager.getInstance().toCarInsuranceAdd(this, 2,
                        "list", carId,
                        LorreVexApplication.getUserAccountId());
                break;
        }
    }

    @Override
    public void loading(boolean showLoading) {
        if (showLoading) {
            // The loading flag maps onto the base class's popup: true shows it and false hides it.
            showPopLoading("");
        } else {
            dismissPopLoading();
        }
    }

    @Override
    public void onClickEvent(ClickEvent clickEvent) {
        super.onClickEvent(clickEvent);
        switch (clickEvent.type) {
            case CAR_INSURANCE_MANAGER_FRESH:
                // The event reloads the list with the same carId, and no pull gesture is involved.
                presenter.getCarInsurance(carId);
                break;
        }
    }

    /**
     * No add request is made from this screen, so the add callbacks that the contract requires
     * have nothing to do here.
     */
    @Override
    public void addCarInsuranceSuccess() {

    }

    @Override
    public void addCarInsuranceSuccessBatch() {

    }

    @Override
    public void getCarInsuranceSuccess(List<InsuranceListModel> driverLicenseModels) {
        // The old list is cleared before the new response list takes its place in driverModels.
        driverModels.clear();
        driverModels = driverLicenseModels;
        managerAdapter.replaceAll(driverModels);
        refreshLayout.finishRefreshing();
        // A null or empty response shows the no-data prompt, and driverModels becomes a new empty
        // list so the next clear() has a list to work on. For example, a response of [] leaves no
        // rows and shows "暂无该车辆保险信息".
        if (null == driverModels || driverModels.size() <= 0) {
            showNoData("暂无该车辆保险信息");
            driverModels = new ArrayList<>();
        } else {
            hidePrompt();
        }
    }

    @Override
    public void getCarInsuranceFailure(@NonNull String failureMsg) {
        // A failure closes the refresh header and shows the message, and the rows already listed
        // stay on screen.
        refreshLayout.finishRefreshing();
        ToastUtils.showShort(failureMsg);
    }

    @Override
    public void addCarInsuranceFailure(@NonNull String failureMsg) {

    }

    @Override
    public void addCarInsuranceFailureBatch(@NonNull String failureMsg) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
