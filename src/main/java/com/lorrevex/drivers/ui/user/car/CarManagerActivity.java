/*
 * Lists the driver's cars and lets them add or delete one. Loading runs as a chain: initData asks
 * carTypePresenter for car types, that success asks for colours, that success asks for power
 * types, and that success asks presenter for the driver's cars. An empty or failed step stops the
 * chain, so the car list is only fetched once all three lookup lists are non-empty. A delete-mode
 * flag, shared by the bottom button and the title's right action, switches the button between
 * adding and deleting. ClickEvent messages from the list and the car-type popup drive editing,
 * refreshing and opening the licence screen.
 */
package com.lorrevex.drivers.ui.user.car;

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
import com.lorrevex.drivers.constant.Constants;
import com.lorrevex.drivers.event.ClickEvent;
import com.lorrevex.drivers.manager.RouteManager;
import com.lorrevex.drivers.model.DriverCarModel;
import com.lorrevex.drivers.model.UseCarModel;
import com.lorrevex.drivers.ui.user.adapter.CarManagerAdapter;
import com.lorrevex.drivers.ui.user.car.net.CarManagerContract;
import com.lorrevex.drivers.ui.user.car.net.CarManagerPresenter;
import com.lorrevex.drivers.ui.user.common.ChooseUseCarContract;
import com.lorrevex.drivers.ui.user.common.ChooseUseCarPresenter;
import com.lorrevex.drivers.utils.PickerViewUtils;
import com.lorrevex.drivers.widget.xpopup.CustomPopupChooseCarType;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;

import java.util.ArrayList;
import java.util.List;

public class CarManagerActivity extends BaseActivity implements View.OnClickListener, CarManagerContract.View, ChooseUseCarContract.View {

    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btnOrder)
    Button btnOrder;
    private CarManagerAdapter managerAdapter;
    private CarManagerContract.Presenter presenter;
    private ChooseUseCarContract.Presenter carTypePresenter;
    /**
     * Cars shown in the adapter, replaced wholesale by each car-list response; the showDelete and
     * selectDel flags on these models hold the delete-mode state of each row.
     */
    private List<DriverCarModel> driverModels = new ArrayList<>();
    /**
     * Car-type lookup entries; the picker callback reads this field at selection time, so picker
     * positions follow its order.
     */
    private List<UseCarModel> carTypeModelList = new ArrayList<>();
    /**
     * Colour and power lookup lists, passed on unchanged to the licence and car-detail screens.
     */
    private List<UseCarModel> carColorList = new ArrayList<>();
    private List<UseCarModel> carPowerList = new ArrayList<>();
    //车辆类型
    private List<String> carTypeOptions;
    /**
     * Car-type picker, built only after a non-empty type list arrives, so it stays null until
     * then.
     */
    private OptionsPickerView pvCarType;
    /**
     * Value and label of the type last picked; both stay null until a pick is made and are
     * forwarded to the licence screen.
     */
    private String carType;
    private String carTypeStr;
    /**
     * True while the list is in delete mode; the bottom button's label is kept in step with it,
     * and onClick branches on that label.
     */
    private boolean isShowDeleteBtn = false;
    /**
     * Popup opened by the add button; the picker writes the chosen type and skylight visibility
     * into it, so it must exist before a pick is made.
     */
    private CustomPopupChooseCarType carTypePopup;

    @Override
    protected int getContentView() {
        return R.layout.activity_car_manager;
    }

    @Override
    protected void initView() {
        initTitle(R.mipmap.ic_back, "车辆管理");
        initPrompt();

        // 对RecyclerView进行配置
        recyclerView.setHasFixedSize(true);
        //禁用动画
        recyclerView.setItemAnimator(null);
        // 设置布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        recyclerView.setFocusable(false);
        //禁用嵌套滚动
        recyclerView.setNestedScrollingEnabled(false);
        // 设置适配器
        recyclerView.setAdapter(managerAdapter = new CarManagerAdapter());

        // Pull-down is the only gesture used: the header floats over the list and load-more is
        // switched off below.
        ProgressLayout headerView = new ProgressLayout(this);
        refreshLayout.setHeaderView(headerView);//设置头部样式
        refreshLayout.setFloatRefresh(true);
        refreshLayout.setHeaderHeight(100);
        refreshLayout.setMaxHeadHeight(200);
        refreshLayout.setBottomHeight(40);
        //刷新列表
        refreshLayout.setTargetView(recyclerView);
        //关闭自动加载更多
        refreshLayout.setAutoLoadMore(false);
        //禁用上拉加载功能
        refreshLayout.setEnableLoadmore(false);
    }

    @Override
    public void onClickPrompt() {
        super.onClickPrompt();
        // Tapping the prompt view restarts the whole loading chain from the car-type request, with
        // showView true.
        carTypePresenter.getUseCarTypeList(true);
    }

    @Override
    protected void onClickTitleRight(View v) {
        super.onClickTitleRight(v);
        // Both branches do nothing on an empty list, so delete mode can't be entered with no cars.
        // Each switch clears every selection, so cars picked earlier are not carried into the next
        // delete.
        if (isShowDeleteBtn) {
            if (driverModels.size() > 0) {
                for (int i = 0; i < driverModels.size(); i++) {
                    driverModels.get(i).setShowDelete(false);
                    driverModels.get(i).setSelectDel(false);
                }
                managerAdapter.replaceAll(driverModels);
                btnOrder.setText("添加车辆");
                initTitle(R.mipmap.ic_back, "车辆管理", "删除");
                isShowDeleteBtn = false;
            }
        } else {
            if (driverModels.size() > 0) {
                for (int i = 0; i < driverModels.size(); i++) {
                    driverModels.get(i).setShowDelete(true);
                    driverModels.get(i).setSelectDel(false);
                }
                managerAdapter.replaceAll(driverModels);
                btnOrder.setText("删除");
                initTitle(R.mipmap.ic_back, "车辆管理", "完成");
                isShowDeleteBtn = true;
            }
        }
    }

    @Override
    protected void initListener() {
        //下拉刷新
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // Waits 500 ms, then restarts the full lookup chain; finishRefreshing in the
                // type-list callbacks ends the spinner.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //刷新
                        carTypePresenter.getUseCarTypeList(true);
                    }
                }, 500);
            }
        });
    }

    @Override
    protected void initData() {
        presenter = new CarManagerPresenter(this);
        carTypePresenter = new ChooseUseCarPresenter(this);
        //获取车辆类型列表
        carTypePresenter.getUseCarTypeList(false);
    }

    @OnClick({R.id.btnOrder})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnOrder:
                // The button label decides the action: the delete label collects the selected
                // cars, and any other label opens the car-type popup.
                if (btnOrder.getText().equals("删除")) {
                    if (driverModels != null && driverModels.size() > 0) {
                        // Joins the ids of selected cars with commas, then trims the trailing
                        // comma. For selected ids 3 and 7 the builder holds "3,7," and ids becomes
                        // "3,7". With no selection ids stays empty and only a toast is shown.
                        StringBuilder carIds = new StringBuilder();
                        for (int i = 0; i < driverModels.size(); i++) {
                            if (driverModels.get(i).isSelectDel()) {
                                carIds.append(driverModels.get(i).getId());
                                carIds.append(",");
                            }
                        }
                        String ids = carIds.toString();
                        if (ids.length() > 0) {
                            if (ids.endsWith(",")) {
                                ids = ids.substring(0, ids.length() - 1);
                            }
                            LogUtils.e(ids);
                            showDelPopup(ids);
                        } else {
                            ToastUtils.showShort("请选择要删除的车辆");
                        }
                    }
                } else {
                    // The popup is only offered once car types have loaded, and it is rebuilt on
                    // every tap.
                    if (carTypeModelList != null && carTypeModelList.size() > 0) {
                        carTypePopup = new CustomPopupChooseCarType(this);
                        new XPopup.Builder(this)
                                .dismissOnTouchOutside(true)
                                .dismissOnBackPressed(true)
                                .asCustom(carTypePopup).show();
                    }
                }
                break;
        }
    }

    @Override
    public void loading(boolean is_show) {
        if (is_show) {
            showPopLoading("");
        } else {
            dismissPopLoading();
        }
    }

    @Override
    public void getUseCarTypeListSuccess(List<UseCarModel> list, boolean showView) {
        // Ends the pull-to-refresh spinner on success too, since each reload lands here first.
        refreshLayout.finishRefreshing();//停止刷新
        if (list != null && list.size() > 0) {
            // Clears the old list before pointing the field at the new one, and sends the colour
            // request before the picker is built.
            carTypeModelList.clear();
            carTypeModelList = list;
            carTypePresenter.getUseCarColorList(false);
            carTypeOptions = new ArrayList<>();
            for (int i = 0; i < carTypeModelList.size(); i++) {
                carTypeOptions.add(carTypeModelList.get(i).getLabel());
            }
            //初始化条件选择器
            pvCarType = PickerViewUtils.initOptionsPickerView(this, "请选择车辆类型", carTypeOptions, null, null, new PickerViewUtils.CallBack() {
                @Override
                public void onItemSelect(int options1, int options2, int options3) {
                    carType = carTypeModelList.get(options1).getValue();
                    carTypeStr = carTypeModelList.get(options1).getLabel();

                    carTypePopup.setCarType(carTypeStr);
                    // Only the normal car type shows the skylight choice in the popup.
                    if (carType.equals(Constants.CAR_TYPE_NORMAL)) {
                        carTypePopup.setSkylightView(true);
                    } else {
                        carTypePopup.setSkylightView(false);
                    }
                }

                @Override
                public void onImageViewSelect() {
                    pvCarType.dismiss();
                }

                @Override
                public void onBtnOrderSelect() {
                    // Closes the picker, then asks it to return the current wheel position; the
                    // image action only closes it.
                    pvCarType.dismiss();
                    pvCarType.returnData();
                }
            });
        }
    }

    @Override
    public void getUseCarTypeListFailure(@NonNull String message) {
        refreshLayout.finishRefreshing();//停止刷新
        ToastUtils.showShort(message);
    }

    @Override
    public void getUseCarColorListSuccess(List<UseCarModel> list, boolean showView) {
        if (list != null && list.size() > 0) {
            carColorList.clear();
            // Then requests power types, the next link of the chain.
            carColorList = list;
            carTypePresenter.getUseCarPowerList(false);
        }
    }

    @Override
    public void getUseCarColorListFailure(@NonNull String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void getUseCarPowerListSuccess(List<UseCarModel> list, boolean showView) {
        if (list != null && list.size() > 0) {
            carPowerList.clear();
            carPowerList = list;
            // The last lookup has loaded, so the car list itself is fetched now.
            presenter.getDriverCarList();
        }
    }

    @Override
    public void getUseCarPowerListFailure(@NonNull String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void getDriverCarListSuccess(List<DriverCarModel> list) {
        // Every car-list response resets the button to its add label and leaves delete mode, so a
        // refresh during deletion drops any selections.
        driverModels.clear();
        driverModels = list;
        managerAdapter.replaceAll(driverModels);
        btnOrder.setText("添加爱车");
        //列表刷新后退出删除模式
        isShowDeleteBtn = false;
        // With cars, the title gains the delete action. With none, the prompt shows the no-data
        // text, the action is removed, and driverModels becomes a fresh empty list so later size
        // checks in onClick and onClickTitleRight still work.
        if (driverModels != null && driverModels.size() > 0) {
            hidePrompt();
            initTitle(R.mipmap.ic_back, "车辆管理", "删除");
        } else {
            initTitle(R.mipmap.ic_back, "车辆管理");
            showNoData("暂无车辆");
            driverModels = new ArrayList<>();
        }
    }

    @Override
    public void getDriverCarListFailure(@NonNull String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void delDriverCarStoreSuccess() {
        // After a delete only the car list is fetched again; the lookup lists are kept.
        ToastUtils.showShort("删除成功");
        presenter.getDriverCarList();
    }

    @Override
    public void delDriverCarStoreFailure(@NonNull String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void onClickEvent(ClickEvent event) {
        super.onClickEvent(event);
        switch (event.type) {
            // Reloads only the car list.
            case CAR_MANAGER_FRESH://刷新
                presenter.getDriverCarList();
                break;
            case CAR_MANAGER_CHOOSE_CAR_TYPE:
                // Opens the licence screen in list mode with the last picked type; the event's
                // String data fills the slot that ChooseCarTypeActivity fills with its skylight
                // flag.
                RouteManager.getInstance().toDrivingLicense(this, carType, carTypeStr, (String) event.data,
                        carColorList, carPowerList,
                        "list", LorreVexApplication.getUserAccountId());
                break;
            case CAR_MANAGER_CHOOSE_CAR_TYPE_POPUP://选择车辆类型
                // Ignored until car types have loaded.
                if (pvCarType != null) {
                    pvCarType.show();
                }
                break;
            case CAR_MANAGER_TO_EDIT:
                // Opens the detail of the tapped car together with the colour and power lists.
                RouteManager.getInstance().toCarInfoDetail(this, (DriverCarModel) event.data, carColorList, carPowerList);
                break;
        }
    }

    /**
     * 删除提示
     */
    public void showDelPopup(final String carId) {
        // Asks for confirmation before deleting; carId is the comma-joined id string built in
        // onClick, and only the confirm button sends it to the presenter.
        new XPopup.Builder(this)
                .setPopupCallback(new SimpleCallback())
                .asConfirm("提示", "车辆删除后无法恢复，确定删除车辆吗？", "取消", "确定", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        presenter.delDriverCarStore(carId);
                    }
                }, null, false)
                .bindLayout(R.layout.dialog_normal_title)//加载自定义布局
                .show();
    }

}
