/*
 * Shows the driver's work-situation screen: a pull-to-refresh scroll page with the driving score,
 * shift mileage and hours, an order list, and one of three top panels (normal, out-car or paused).
 * initData creates the presenter and the order adapter and asks for data once. Pull-to-refresh
 * asks again with the refresh flag set, so the result callbacks know to close the refresh header.
 * On success the fragment fills the views, rewrites the cached user account, sets static flags on
 * MainActivity and posts load events on EventBus. ClickEvent messages from other screens trigger
 * reloads, show or dismiss the new-order popup, or switch the top panel.
 */
package com.lorrevex.drivers.ui.works.situation;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorrevex.drivers.MainActivity;
import com.lorrevex.drivers.R;
import com.lorrevex.drivers.base.BaseFragment;
import com.lorrevex.drivers.constant.Constants;
import com.lorrevex.drivers.event.ClickEvent;
import com.lorrevex.drivers.event.LoginEvent;
import com.lorrevex.drivers.manager.RouteManager;
import com.lorrevex.drivers.manager.UserManager;
import com.lorrevex.drivers.model.AccountInformationModel;
import com.lorrevex.drivers.model.DriverModel;
import com.lorrevex.drivers.model.OrderListModel;
import com.lorrevex.drivers.model.UserModel;
import com.lorrevex.drivers.ui.works.adapter.OrderListAdapter;
import com.lorrevex.drivers.utils.CommonUtil;
import com.lorrevex.drivers.utils.SaveUtils;
import com.lorrevex.drivers.widget.GlideImageLoader;
import com.lorrevex.drivers.widget.RatingBar;
import com.lorrevex.drivers.widget.xpopup.CustomPopupNewOrder;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.lxj.xpopup.XPopup;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class DrivingSituationFragment extends BaseFragment implements DrivingSituationContract.View, View.OnClickListener {

    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.sit_scroll)
    NestedScrollView sitScroll;

    @BindView(R.id.fragment_sit_order_all)
    TextView orderNumber;
    @BindView(R.id.fragment_sit_no_order)
    RelativeLayout noOrderLayout;
    @BindView(R.id.fragment_sit_stop_reason)
    TextView stopReason;                    //暂停原因
    @BindView(R.id.fragment_sit_stop_length)
    TextView stopLength;                    //暂停时长

    @BindView(R.id.fragment_sit_now_mileage)
    TextView nowMileage;                    //当班里程
    @BindView(R.id.fragment_sit_now_time)
    TextView nowTimeLong;                   //当班时长
    @BindView(R.id.fragment_sit_now_ratingBars)
    RatingBar nowRatingBars;                //驾驶评分

    @BindView(R.id.banner)
    Banner banner;                    //轮播图

    @BindView(R.id.fragment_sit_top_normal)
    LinearLayout topLayoutNormal;
    @BindView(R.id.fragment_sit_out_car)
    RelativeLayout topLayoutOutCar;         //出车一切相关显示控件
    @BindView(R.id.fragment_sit_stop_forbid)
    RelativeLayout topLayoutForbid;         //暂停接单

    @BindView(R.id.fragment_sit_order_recycler)
    RecyclerView orderListRecycler;
    @BindView(R.id.fragment_sit_order_none)
    TextView noneOrder;
    /**
     * The adapter receives this list when it is built; later updates go through replaceAll, not
     * through this field.
     */
    private OrderListAdapter orderListAdapter;
    private List<OrderListModel> orderList;

    @BindView(R.id.fragment_sit_out_car_time)
    TextView outCatTimeTv;

    private DrivingSituationContract.Presenter presenter;

    /**
     * Holds the popup most recently created by showNewOrder, so that NO_INSERVICE_ORDER can
     * dismiss it while it is still showing.
     */
    private CustomPopupNewOrder newOrderPopup;

    /**
     * Gates the popup when an order sn is already saved. It starts true, becomes false once a
     * popup is shown, and is set back to true only when an event carries an sn different from the
     * saved one.
     */
    private boolean isUnShown = true;

    @Override
    protected int initLayout() {
        return R.layout.fragment_situation;
    }

    @Override
    protected void initView(@NonNull View view) {
        // Configures the header and heights, and makes the nested scroll view the refresh target
        // so the gesture follows the whole page. Load-more is turned off both automatically and
        // manually.
        ProgressLayout headerView = new ProgressLayout(getActivity());
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setFloatRefresh(true);
        refreshLayout.setHeaderHeight(100);
        refreshLayout.setMaxHeadHeight(200);
        refreshLayout.setBottomHeight(40);
        refreshLayout.setTargetView(sitScroll);
        refreshLayout.setAutoLoadMore(false);
        refreshLayout.setEnableLoadmore(false);

        // The prompt set up here stays until a successful load calls hidePrompt.
        initPrompt();
    }

    @Override
    protected void initListener(@NonNull View view) {
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Waits 500 ms, then reloads with reFresh true; that flag is what makes either
                // result callback call finishRefreshing and close the header.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.getSituationInfo(true);
                    }
                }, 500);
            }
        });
    }

    @Override
    protected void initData(@NonNull View view) {
        // The presenter keeps this fragment as its view and reports every result back through the
        // Contract.View methods.
        presenter = new DrivingSituationPresenter(this);

        orderList = new ArrayList<>();
        orderListAdapter = new OrderListAdapter(orderList, new OrderListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(OrderListModel model) {
                // Tapping an order opens the "allorderslist_driver" web page for that order's sn.
                RouteManager.getInstance().toWebViewWithSn(getActivity(), "allorderslist_driver", model.getSn());
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        orderListRecycler.setLayoutManager(manager);
        orderListRecycler.setHasFixedSize(true);
        // With nested scrolling off, the list scrolls as part of the outer NestedScrollView, which
        // is the view the refresh layout tracks.
        orderListRecycler.setNestedScrollingEnabled(false);
        orderListRecycler.setFocusableInTouchMode(false);
        orderListRecycler.requestFocus();
        orderListRecycler.setAdapter(orderListAdapter);

        // First load uses reFresh false, so no refresh header is finished when the result arrives.
        presenter.getSituationInfo(false);
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected void stopLoad() {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onClickEvent(ClickEvent event) {
        super.onClickEvent(event);
        switch (event.type) {
            //各个页面交互后，需要更新
            case REFRESH_FRAGMENT:
                // Other screens post this event after changes; it reloads without the refresh
                // flag.
                presenter.getSituationInfo(false);
                break;
            case DRIVING_HAVE_ORDER:
                if (event.data != null) {
                    OrderListModel orderModel = (OrderListModel) event.data;
                    //加载到了新的订单
                    String sn = SaveUtils.getString("new_order_sn");
                    // The static MainActivity fields are updated on every order event, even when
                    // no popup follows.
                    MainActivity.haveInServiceOrderSn = orderModel.getSn();
                    MainActivity.haveInServiceOrder = orderModel.getOrderStatus().equals(Constants.ORDER_STATE_IN_SERVICE);
                    if (StringUtils.isEmpty(sn)) {
                        showNewOrder(orderModel);
                    } else {
                        if (!sn.equals(orderModel.getSn())) {
                            isUnShown = true;
                        }
                        if (isUnShown) showNewOrder(orderModel);
                    }
                }
                break;
            case NO_INSERVICE_ORDER:
                // Does nothing when no popup was created or it is already closed.
                if (newOrderPopup != null && newOrderPopup.isShow()) newOrderPopup.dismiss();
                break;
            case OUT_CAR_CHANGE_SUCCESS:
                // Shows only the out-car panel, which is the same state a successful load produces
                // when the driver is out.
                topLayoutNormal.setVisibility(View.GONE);
                topLayoutForbid.setVisibility(View.GONE);
                topLayoutOutCar.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Marks the order as shown and saves its sn under "new_order_sn", which the DRIVING_HAVE_ORDER
     * branch compares next time. An in-service order gets a popup that ignores outside touches and
     * the back key, and gotoOrder runs after 2000 ms. Any other status gets a dismissable popup
     * and a 3000 ms delay. The third constructor argument is false only for the in-service case.
     */
    private void showNewOrder(OrderListModel orderModel) {
        isUnShown = false;
        SaveUtils.save("new_order_sn", orderModel.getSn());
        if (orderModel.getOrderStatus().equals(Constants.ORDER_STATE_IN_SERVICE)) {
            //进行中
            newOrderPopup = new CustomPopupNewOrder(Objects.requireNonNull(getActivity()), orderModel, false);
            final CustomPopupNewOrder popup = newOrderPopup;
            new XPopup.Builder(getActivity())
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .asCustom(newOrderPopup).show()
                    .delayDismissWith(2000, new Runnable() {
                        @Override
                        public void run() {
                            // Acts on the popup this timer was created for.
                            popup.gotoOrder();
                        }
                    });
        } else {
            newOrderPopup = new CustomPopupNewOrder(Objects.requireNonNull(getActivity()), orderModel, true);
            // The final local ties the delayed gotoOrder to this popup, even if a later order
            // replaces newOrderPopup before the 3000 ms pass.
            final CustomPopupNewOrder popup = newOrderPopup;
            new XPopup.Builder(getActivity())
                    .dismissOnTouchOutside(true)
                    .dismissOnBackPressed(true)
                    .asCustom(newOrderPopup).show()
                    .delayDismissWith(3000, new Runnable() {
                        @Override
                        public void run() {
                            popup.gotoOrder();
                        }
                    });
        }
    }


    /**
     * The presenter calls this with true before the request and with false in both callbacks.
     */
    @Override
    public void loading(boolean show) {
        if (show) {
            showPopLoading("");
        } else {
            dismissPopLoading();
        }
    }

    /**
     * Finishes the refresh header before anything else, so it closes even when the method returns
     * early or the model is null.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void getSituationInfoSuccess(boolean reFresh, AccountInformationModel model) {
        if (reFresh) refreshLayout.finishRefreshing();
        if (model != null) {
            // An account with no phone code posts LoginEvent(false) and stops here, leaving views,
            // cache and flags unchanged.
            if (StringUtils.isEmpty(model.getAccount().getPhoneCode())) {
                EventBus.getDefault().post(new LoginEvent(false));
                return;
            }
            hidePrompt();
            // Shown on every successful load; a failed first load whose message contains "审核"
            // hides it again.
            noOrderLayout.setVisibility(View.VISIBLE);
            // 本月服务评分：空或非数字显示为 0 星
            float score = 0f;
            try {
                score = Float.parseFloat(model.getScore());
            } catch (NullPointerException | NumberFormatException ignored) {
            }
            nowRatingBars.setStar(score);
            MainActivity.isHaveOutCarResp = model.getDriverPreferenceResp() != null;    //设置出车了没有
            // A non-empty list fills the count text and the adapter; otherwise both are cleared.
            if (model.getAccountOrderVo() != null && model.getAccountOrderVo().size() > 0) {
                orderNumber.setText("共 " + model.getAccountOrderVo().size() + " 单");
                orderListAdapter.replaceAll(model.getAccountOrderVo());
                noneOrder.setVisibility(View.GONE);
            } else {
                orderNumber.setText("共 0 单");
                orderListAdapter.replaceAll(new ArrayList<OrderListModel>());
                noneOrder.setVisibility(View.VISIBLE);
            }
            //更新本地缓存
            UserModel userModel = UserManager.getInstance().getUserModel();
            UserModel acModel = model.getAccount();
            acModel.setIdentifyStatus(userModel.getIdentifyStatus());
            acModel.setIdentifyList(model.getIdentityList());
            acModel.setLoginSuccess(true);
            if (model.getCarStore() != null) {
                acModel.setCarNumber(model.getCarStore().getCarNumber());
                acModel.setCarAuditStatus(model.getCarStore().getAuditStatus());
            }
            DriverModel driverModel = model.getDriver();
            if (driverModel != null) {
                acModel.setServiceCount(driverModel.getServiceCount());
                acModel.setPn(driverModel.getPn());
                // Only the string "1" counts as out: "1" gives true, while "0", "" or null give
                // false.
                if (StringUtils.isEmpty(driverModel.getDriverOut())) {
                    MainActivity.isDriverOut = false;
                } else {
                    MainActivity.isDriverOut = driverModel.getDriverOut().equals("1");
                }
                LogUtils.e("司机出车状态： " + MainActivity.isDriverOut);

                // The period arrives in seconds; 5400 s becomes 5400 / 3600 = 1.5 hours before
                // formatting. The formatted string is parsed back, so the cached value matches the
                // text shown. Zero is special-cased to "0.00".
                double p = driverModel.getServicedTotalPeriod();
                if (p == 0) {
                    nowTimeLong.setText("0.00");
                    acModel.setServicedTotalPeriod(0.00);
                } else {
                    // 秒转换为小时
                    String l = CommonUtil.formatDouble(p / 60.0 / 60.0);
                    nowTimeLong.setText(l);
                    acModel.setServicedTotalPeriod(Double.valueOf(l));
                }
                // A non-zero distance is shown with Java's default double text, so 12.5 gives
                // "12.5" and 12.0 gives "12.0"; zero shows "0".
                double m = driverModel.getServicedTotalDistance();
                if (m == 0) {
                    nowMileage.setText("0");
                    acModel.setServicedTotalDistance(0.00);
                } else {
                    nowMileage.setText(m + "");
                    acModel.setServicedTotalDistance(m);
                }
            } else {
                // Without driver data, the service count becomes "0" and pn becomes empty; period
                // and distance stay as the response account had them.
                acModel.setServiceCount("0");
                acModel.setPn("");
            }
            UserManager.getInstance().save(acModel);
            // The car counts as paused only for the exact value "CAR_STATUS-STOPPING". Then the
            // paused panel shows the reason, or "--", and the stop duration, and both other panels
            // are hidden.
            if (!StringUtils.isEmpty(model.getIsStoppingCar()) && model.getIsStoppingCar().equals("CAR_STATUS-STOPPING")) {
                //车辆暂停
                MainActivity.isStoppingCar = true;
                if (StringUtils.isEmpty(model.getStopReason()))
                    stopReason.setText("暂停原因：--");
                else stopReason.setText("暂停原因：" + model.getStopReason());
                stopLength.setText("暂停时长：" + model.getStopDate());
                topLayoutNormal.setVisibility(View.GONE);
                topLayoutOutCar.setVisibility(View.GONE);
                topLayoutForbid.setVisibility(View.VISIBLE);
            } else {
                //恢复接单支持
                MainActivity.isStoppingCar = false;
                topLayoutForbid.setVisibility(View.GONE);
                // The driverModel check is needed because isDriverOut is static and keeps its
                // earlier value when the response has no driver.
                if (MainActivity.isDriverOut && driverModel != null) {
                    topLayoutNormal.setVisibility(View.GONE);
                    outCatTimeTv.setText("您选择的出车时间为：" + driverModel.getDriverOutInfo());
                    topLayoutOutCar.setVisibility(View.VISIBLE);
                } else {
                    topLayoutNormal.setVisibility(View.VISIBLE);
                    topLayoutOutCar.setVisibility(View.GONE);
                }
            }
            // The events are posted only after views, cache and flags are updated; the whole model
            // is then stored under "default_info".
            EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.DRIVING_LOAD_SUCCESS, null, null));
            EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.FRESH_MAIN, null, ""));
            SaveUtils.saveObject("default_info", model);
        } else {
            // A null model counts as a failed load: it posts the failure event and shows the
            // no-data view.
            EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.DRIVING_LOAD_FAILURE, null, ""));
            showNoData("加载失败");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Auto-play follows the fragment's start and stop, so the banner does not rotate while the
        // fragment is stopped.
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }

    private void initBanner() {
        banner.removeAllViewsInLayout();
        List<String> list = new ArrayList<>();
        list.add("http://cdn.example/images/logo.png");
        banner.setBannerStyle(1);   //设置banner样式
        banner.setImageLoader(new GlideImageLoader());  //设置图片加载器
        banner.setImages(list);  //设置图片集合
        banner.setBannerAnimation(Transformer.Default);   //设置banner动画效果
        banner.isAutoPlay(true); //设置自动轮播
        banner.setDelayTime(5000);    //设置轮播时间
        banner.setIndicatorGravity(6);   //设置指示器位置（当banner模式中有指示器时）
        banner.start();  //banner设置方法全部调用完毕时最后调用
    }

    @Override
    public void getSituationInfoFailure(boolean reFresh, @NonNull String message) {
        EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.DRIVING_LOAD_FAILURE, null, ""));
        if (reFresh) {
            refreshLayout.finishRefreshing();
        } else {
            if (message.contains("审核")) {
                noOrderLayout.setVisibility(View.GONE);
                showNoData(message);
            }
        }
        ToastUtils.showShort(message);
    }
}
