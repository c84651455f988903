/*
 * Shows an accepted order that has not started yet: it loads the order's status and details, draws
 * the route from pickup through the waypoints to drop-off on a Baidu map, tracks the driver's
 * position, and runs the sign-in and start-order flow. Once the map has loaded and location
 * permission is granted, location updates start and a status check runs. The status then decides
 * whether details are fetched or the screen moves on or closes. A successful detail fetch fills
 * the order card, rebuilds mPointListPass, requests one driving route per leg and redraws the
 * markers. The start and sign-in buttons send the current position for a server check, whose
 * result opens the phone-digit popup, the camera step or a warning dialog, while EventBus
 * ClickEvents drive the engineer-confirmation countdown and status changes.
 */
package com.lorrevex.drivers.ui.order.waiting;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.lorrevex.drivers.LorreVexApplication;
import com.lorrevex.drivers.R;
import com.lorrevex.drivers.base.BaseActivity;
import com.lorrevex.drivers.constant.Constants;
import com.lorrevex.drivers.event.ClickEvent;
import com.lorrevex.drivers.manager.RouteManager;
import com.lorrevex.drivers.model.AddressModel;
import com.lorrevex.drivers.model.AppLatestLocation;
import com.lorrevex.drivers.model.DriverStartOrEnd;
import com.lorrevex.drivers.model.InModel;
import com.lorrevex.drivers.model.OrderDetailsModel;
import com.lorrevex.drivers.model.OrderWayPointsModel;
import com.lorrevex.drivers.model.response.ResponseStartOrEnd;
import com.lorrevex.drivers.ui.order.details.OrderDetailsContract;
import com.lorrevex.drivers.ui.order.details.OrderDetailsPresenter;
import com.lorrevex.drivers.utils.AnimationCusUtils;
import com.lorrevex.drivers.utils.CommonUtil;
import com.lorrevex.drivers.utils.GlideUtils;
import com.lorrevex.drivers.utils.MyImageUtils;
import com.lorrevex.drivers.utils.RealTimeUtil;
import com.lorrevex.drivers.utils.SaveUtils;
import com.lorrevex.drivers.widget.CircleImageView;
import com.lorrevex.drivers.widget.xpopup.CustomPopupOrderPhone;
import com.lorrevex.drivers.widget.xpopup.CustomPopupOrderWaiting;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.MapUtil;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galnoza.mappointlibrary.BaiduLocationListener;
import com.galnoza.mappointlibrary.BaiduMapUtil;
import com.galnoza.mappointlibrary.model.LocationInfoModel;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AppSettingsDialog;

/**
 * 功能：待服务
 */
public class WaitingOrderActivity extends BaseActivity implements WaitingContract.View, OrderDetailsContract.View,
        BaiduMap.OnMapLoadedCallback, View.OnClickListener, BaiduLocationListener.BaiduLocationInterface {

    /**
     * Used only to tag the onNewIntent log line.
     */
    public static String TAG = WaitingOrderActivity.class.getSimpleName();
    @BindView(R.id.bMapView)
    MapView bMapView;
    @BindView(R.id.fresh_time)
    TextView freshTime;
    @BindView(R.id.fresh)
    ImageView freshImage;

    @BindView(R.id.waiting_order_start)
    TextView orderStartBtn;
    @BindView(R.id.waiting_order_start_sign)
    TextView orderStartSignBtn;
    @BindView(R.id.waiting_order_start_line)
    View orderStartLine;
    @BindView(R.id.waiting_order_start_space)
    View orderStartSpace;
    @BindView(R.id.waiting_order_check)
    TextView orderCheckBtn;

@BindView(R.id.waiting_service_order)
TextView serviceOrderSn;
    @BindView(R.id.waiting_service_work_type)
    TextView serviceOrderWorkType;
    @BindView(R.id.waiting_service_user_img)
    CircleImageView serviceOrderAvatar;
    @BindView(R.id.waiting_service_user_name)
    TextView servicePassengerName;
    @BindView(R.id.waiting_service_user_level)
    TextView servicePassengerType;
    @BindView(R.id.waiting_service_address)
    TextView serviceUpCarAddress;
    @BindView(R.id.waiting_service_bottom_left)
    TextView serviceOrderStartTip;
    @BindView(R.id.waiting_order_top)
    RelativeLayout waitingOrderTopLayout;
    @BindView(R.id.tvAlongWay)
    TextView tvAlongWay;
    @BindView(R.id.tvLimit)
    TextView tvLimit;
    @BindView(R.id.tvSetting)
    TextView tvSetting;
    @BindView(R.id.tvTraffic)
    TextView tvTraffic;

    /**
     * Server calls for position checks and arrival sign-in; its results come back through the
     * WaitingContract.View callbacks below.
     */
    private WaitingContract.Presenter presenter;
    /**
     * Server calls for status checks, order details and engineer confirmation, answered through
     * the OrderDetailsContract.View callbacks.
     */
    private OrderDetailsContract.Presenter detailsPresenter;
    /**
     * Shared by the 3-second refresh-button throttle and the 30-second
     * MESSAGE_WAITING_SEARCH_ORDER throttle, so using either one restarts the window for both.
     */
    private long lastFreshTime;
    /**
     * Stays null until the first successful detail fetch, and onClick ignores every button until
     * then.
     */
    private OrderDetailsModel orderModel;
    /**
     * Spins the refresh icon; it is started on a manual refresh and ended when details arrive or a
     * status check fails.
     */
    private ObjectAnimator objectAnimator;
    /**
     * Read from the "sn" intent extra in init and passed to every presenter call and screen route.
     */
    private String orderSn;

    //是否是车型2其他
    private boolean isUseTypeOther = false;
    //地图
    private BaiduMap mBaiduMap;
    //地图绘图的点
    private List<OverlayOptions> options = new ArrayList<>();
    //地图相关的
    private RoutePlanSearch mSearch;
    //路线点
    private ArrayList<AddressModel> mPointListPass;
    //是否真实已经到达上车地址
    private boolean isRealArrivedUpCarAddress = false;
    //是否第一次加载
    private boolean isFirstLoad = true;
    //触发警告的model
    private InModel warningModel;
    //是否是司机开始了订单
    private boolean isDriverStartOrder = false;
    //订单状态是否发生了改变
    private boolean orderStatusChange = true;

    //工程师等待的弹框
    private CustomPopupOrderWaiting orderWaitingTime;
    //输入框的按钮
    private CustomPopupOrderPhone orderInputNum;
    //是否开始倒计时了没
    private boolean countDownStart = false;
    //工程师上车倒计时
    private int countDownTime;

    //私有变量
    private String numStr;
    /**
     * Last location fix; null before the first fix and again after any failed fix.
     */
    private LatLng currentLatLng;
    //定位对象
    private LocationClient locationClient;
    //百度定位
    private BaiduLocationListener baiduLocationListener;
    //定位次数
    private long locationTime = 0;

    @Override
    protected int getContentView() {
        return R.layout.activity_waiting_order;
    }

    /**
     * An empty or missing "sn" extra shows an error toast and closes the screen, because every
     * later request is keyed on orderSn.
     */
    @Override
    protected void init() {
        super.init();
        orderSn = getIntent().getStringExtra("sn");
        if (StringUtils.isEmpty(orderSn)) {
            ToastUtils.showShort("订单编号错误");
            finish();
        }
    }

    /**
     * setIntent makes later getIntent() calls return the newest intent; a null intent keeps the
     * old one.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.e( "onNewIntent: " + WaitingOrderActivity.TAG);
        if (null != intent) {
            setIntent(intent);
        }
    }

    /**
     * Each presenter gets this activity as its view, so their results arrive in the callback
     * methods of this class.
     */
    @Override
    protected void initView() {
        presenter = new WaitingPresenter(this);
        detailsPresenter = new OrderDetailsPresenter(this);
        objectAnimator = AnimationCusUtils.rotateAnimation(freshImage);
        mSearch = RoutePlanSearch.newInstance();
        initBaiDuMap();
    }

    /**
     * Only prepares the map and the location listener object; no location client runs until
     * onMapLoaded or onActivityResult calls initLocationOption.
     */
    private void initBaiDuMap() {
        bMapView.showScaleControl(false);
        bMapView.showZoomControls(false);
        mBaiduMap = bMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        mBaiduMap.setOnMapLoadedCallback(this);

        //定位监听
        baiduLocationListener = new BaiduLocationListener();
        baiduLocationListener.setBaiduLocationInterface(this);
    }

    /**
     * Nothing about the order loads without location permission: the settings popup is shown and
     * the method returns early.
     */
    @Override
    public void onMapLoaded() {
        if(!permissionLocation){
            showSettingPop("waiting", "位置信息");
            return;
        }
        //定位信息引擎
        initLocationOption();
        // Resetting the fix counter makes the next fix add the self marker and refit the camera.
        locationTime = 0;
        detailsPresenter.getCheckOrderStatus(orderSn, true);
    }

    /**
     * Posts DO_NOT_RECEIVING_LOCATION on the bus before attaching the route-plan listener that
     * draws the legs requested in getOrderDetailSuccess.
     */
    @Override
    protected void initListener() {
        //接单之后停止接单
        EventBus.getDefault()
                .post(new ClickEvent(ClickEvent.Type.DO_NOT_RECEIVING_LOCATION,
                null,
                null));
        // Only driving results are handled; the other route types are left empty because only
        // driving routes are requested.
        OnGetRoutePlanResultListener listener = new OnGetRoutePlanResultListener() {
            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult result) {

            }

            @Override
            public void onGetTransitRouteResult(TransitRouteResult result) {

            }

            @Override
            public void onGetMassTransitRouteResult(MassTransitRouteResult result) {

            }

            // A failed result is only logged; an ambiguous-address result returns early, and only
            // a NO_ERROR result with at least one route line draws anything. The overlay becomes
            // the marker-click listener, so whichever of this and drawPointOnMap calls
            // setOnMarkerClickListener last decides what a marker tap does.
            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult result) {
                //获取驾车线路规划结果
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    LogUtils.e("路线规划失败，请刷新重试");
                }
                //起终点或途经点地址有岐义
                if (result != null && result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                    result.getSuggestAddrInfo();
                    return;
                }
                //创建DrivingRouteOvelray实例
                if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                    // Only the first suggested route line of each leg is drawn.
                    if (result.getRouteLines().size() >= 1) {
                        DrivingRouteOverlay overlay = new DrivingRouteOverlay(mBaiduMap);
                        mBaiduMap.setOnMarkerClickListener(overlay);
                        overlay.setData(result.getRouteLines().get(0));
                        overlay.addToMap();
                    } else {
                        LogUtils.e("route result", "结果数<0");
                        return;
                    }
                }
            }

            @Override
            public void onGetIndoorRouteResult(IndoorRouteResult result) {

            }

            @Override
            public void onGetBikingRouteResult(BikingRouteResult result) {

            }
        };
        mSearch.setOnGetRoutePlanResultListener(listener);
    }

    /**
     * The list is created here, and getOrderDetailSuccess clears and refills it on each fetch.
     */
    @Override
    protected void initData() {
        mPointListPass = new ArrayList<>();
        serviceOrderSn.setText(orderSn);
    }

    /**
     * Warns when GPS is off and resets the fix counter, so the first fix after returning recentres
     * the map on the route.
     */
    @Override
    public void onResume() {
        if (!CommonUtil.isOPen(this)) {
            showGPSPopup();
        }
        bMapView.onResume();
        locationTime = 0;
        super.onResume();
    }

    //ui事件通过event的方式处理
    @Override
    public void onClickEvent(ClickEvent event) {
        // Events come from popups and pushes elsewhere in the app. Each case either closes the
        // screen, updates isDriverStartOrder and the waiting popup, or asks the presenters for
        // fresh data.
        super.onClickEvent(event);
        switch (event.type) {
            case CLOSE_WAITING_ORDER:
                finish();
                break;

            // For the other car type the driver must type the engineer's last four phone digits,
            // so only a hint is shown. Otherwise the engineer-start request is sent with isRefresh
            // false, and engineerGetDriverStartSuccess then opens the countdown popup.
            case START_ORDER_SUCCESS:
                //点击了开启订单
                isDriverStartOrder = true;
                if (isUseTypeOther) {
                    ToastUtils.showShort("请输入工程师手机号后4位");
                } else {
                    //1：检测工程师是否上车
                    detailsPresenter.engineerGetDriverStart(orderSn, "start",
                            false);
                }
                break;
            // Sent when the countdown popup runs out; the driver's start attempt is cleared and
            // the popup closes.
            case START_ORDER_TIME_OVER:
                //工程师倒计时结束了
                isDriverStartOrder = false;
                orderWaitingTime.dismiss();
                ToastUtils.showShort("工程师未确认开始订单");
                break;
            // event.data is expected to be a String here; a message containing the not-boarded
            // text ends the attempt, and any other message triggers a detail refresh.
            case MESSAGE_WAITING_REFRESH:
                if (((String) event.data).contains("未上车")) {
                    isDriverStartOrder = false;
                    if (null != orderWaitingTime) {
                        orderWaitingTime.dismiss();
                    }
                    ToastUtils.showShort("工程师未确认开始订单");
                } else {
                    //刷新数据
                    detailsPresenter.getOrderDetail(true, orderSn);
                }
                break;
            // The route search is destroyed first, then a non-dismissable loading popup is shown,
            // and 1200 ms later the service screen opens and this one closes.
            case MESSAGE_WAITING_START_ORDER:
                //处理工程师开始的订单
                isDriverStartOrder = true;
                if (null != orderWaitingTime) {
                    orderWaitingTime.dismiss();
                }
                viewClear();
                new XPopup.Builder(this)
                        .hasShadowBg(false)
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .asLoading("订单已开始")
                        .show()
                        .postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                RouteManager.getInstance()
                                        .toServiceOrder(WaitingOrderActivity.this,
                                                orderSn);
                                finish();
                            }
                        }, 1200);
                break;
            // Throttled to once per 30 s: with the last refresh at t=0, an event at t=20 s only
            // toasts, and one at t=31 s runs a status check.
            case MESSAGE_WAITING_SEARCH_ORDER:
                if (System.currentTimeMillis() - lastFreshTime > 30 * 1000) {
                    lastFreshTime = System.currentTimeMillis();
                    detailsPresenter.getCheckOrderStatus(orderSn, true);
                } else
                    ToastUtils.showShort("您的操作太频繁了");
                break;
            // Skips the position check and goes straight to the camera mileage step.
            case START_ORDER_SUCCESS_OTHER:
                showRecordMileage();
                break;
            case ORDER_CANCEL:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * All listed views share one handler. The guard on orderModel blocks every button, including
     * map controls and settings, until order details have loaded.
     */
    @OnClick({R.id.waiting_order_check, R.id.waiting_order_start, R.id.waiting_order_start_sign,
            R.id.waiting_service_phone_img, R.id.waiting_service_phone, R.id.waiting_service_look_order,
            R.id.waiting_service_address_img, R.id.tvAlongWay, R.id.tvSetting, R.id.tvTraffic, R.id.tvLimit,
            R.id.tvLocation, R.id.freshLayout, R.id.waiting_service_address_img_text})
    @Override
    public void onClick(View view) {
        //防止空指针
        if (orderModel == null || StringUtils.isEmpty(orderModel.getSn())) {
            ToastUtils.showShort("订单编号错误");
            return;
        }
        switch (view.getId()) {

            case R.id.tvLocation:
                locationToPlan();
                break;
            // The limit and traffic toggles are mutually exclusive: selecting one clears the
            // other. Only the selected state changes here.
            case R.id.tvLimit:
                tvLimit.setSelected(!tvLimit.isSelected());
                tvTraffic.setSelected(false);
                break;
            case R.id.tvTraffic:
                tvTraffic.setSelected(!tvTraffic.isSelected());
                tvLimit.setSelected(false);
                break;
            case R.id.tvSetting:
                RouteManager.getInstance().toSettingMap(this);
                break;

            // Throttled to once per 3 s. After 300 ms the fix counter is reset and details are
            // fetched with isRefresh true, so getOrderDetailSuccess ends the animation and shows
            // the refresh toast.
            case R.id.freshLayout:
                if (System.currentTimeMillis() - lastFreshTime > 3000) {
                    lastFreshTime = System.currentTimeMillis();
                    if (objectAnimator != null)
                        objectAnimator.start();
                    //刷新页面
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            locationTime = 0;
                            detailsPresenter.getOrderDetail(true, orderSn);
                        }
                    }, 300);

                } else
                    ToastUtils.showShort("您的操作太频繁了");
                break;
            case R.id.tvAlongWay:
                RouteManager.getInstance().toAddPoint(this, orderModel.getSn());
                break;
            case R.id.waiting_order_check:
                //检测订单是否可以使用
                detailsPresenter.getCheckOrderStatus(orderSn, true);
                break;
            // Opens an external map from the current fix to the pickup point; currentLatLng may
            // still be null at this point.
            case R.id.waiting_service_address_img:
            case R.id.waiting_service_address_img_text:
                //唤起地图
                if (null != orderModel) {
                    showOutMap(mContext, currentLatLng, new LatLng(orderModel.getUpLatitude(),
                            orderModel.getUpLongitude()));
                }
                break;
            // With a fix, the position check runs with sign false whether or not the driver has
            // already signed in; the arrival flag does not change the request. Without a fix, the
            // location client is restarted and the fix counter reset.
            case R.id.waiting_order_start:
                //开启订单按钮
                if (isRealArrivedUpCarAddress && null != currentLatLng) {
                    presenter.checkDriverPosition(
                            "" + currentLatLng.latitude,
                            "" + currentLatLng.longitude,
                            orderModel.getSn(), false);
                } else {
                    if (null != currentLatLng) {
                        presenter.checkDriverPosition(
                                "" + currentLatLng.latitude,
                                "" + currentLatLng.longitude,
                                orderModel.getSn(), false);
                    } else {
                        //无定位再次启动定位
                        locationClient.start();
                        locationTime = 0;
                        ToastUtils.showShort("定位错误，无法签到，请重试");
                    }
                }
                break;
            // Same position check with sign true, so checkDriverPositionSuccess takes its sign-in
            // branch.
            case R.id.waiting_order_start_sign:
                //签到按钮
                if (null != currentLatLng) {
                    presenter.checkDriverPosition(
                            "" + currentLatLng.latitude,
                            "" + currentLatLng.longitude,
                            orderModel.getSn(), true);
                } else {
                    //无定位再次启动定位
                    locationClient.start();
                    locationTime = 0;
                    ToastUtils.showShort("定位错误，无法签到，请重试");
                }
                break;
            // Both the phone icon and its label open the call popup for the engineer's mobile.
            case R.id.waiting_service_phone_img:
            case R.id.waiting_service_phone: {
                //拨打电话弹框
                showCallPhone(this, "engineer", orderModel.getPassengerMobile(), orderSn);
            }
            break;
            case R.id.waiting_service_look_order:
                RouteManager.getInstance().toWebViewWithSn(this, "allorderslist_driver", orderSn);
                break;
        }
    }

    /**
     * 其他车型输入框，输入4位手机号弹框
     */
    private void createOrderOther() {
        // The popup is built once and reused. The expected digits are the last four characters of
        // the passenger mobile, so a number ending in 1234 gives "1234", and the mobile must have
        // at least four characters. numStr is also passed to the camera step.
        if (orderInputNum == null) {
            //获取到后四位数字
            String phone = orderModel.getPassengerMobile();
            numStr = phone.substring(phone.length() - 4);
            orderInputNum = new CustomPopupOrderPhone(this, numStr);
        }
        new XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .autoFocusEditText(false)
                .autoOpenSoftInput(false)
                .asCustom(orderInputNum)
                .show();
    }

    /**
     * 功能：订单地址位置有异常信息
     */
    private void showStartOrder() {
        // Shown when the position check returns 300. Confirming continues through the digits popup
        // or the camera, and warningModel travels with the camera request. Cancelling brings back
        // the sign-in button and divider for a normal order that has not signed in.
        new XPopup.Builder(this)
                .setPopupCallback(new SimpleCallback())
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asConfirm("开始订单位置异常",
                        "您未在工程师上车位置开始订单，如您确认开始订单请在确认后告知工程师确认上车，我们会记录您的开始位置",
                        "取消",
                        "开始订单",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                if (isUseTypeOther) {
                                    //通过其他输入手机号开始
                                    //创建弹框
                                    createOrderOther();
                                } else {
                                    //通过拍照开始
                                    showRecordMileage();
                                }
                            }
                        }, new OnCancelListener() {
                    @Override
                    public void onCancel() {
                        //判定是否显示签到
                        if (!isUseTypeOther && !isRealArrivedUpCarAddress) {
                            orderStartSignBtn.setVisibility(View.VISIBLE);
                            orderStartLine.setVisibility(View.VISIBLE);
                        }
                    }
                }, false)
                .bindLayout(R.layout.dialog_normal_title)
                .show();
    }

    /**
     * 功能：未到达上车地点，确认后仍然签到
     */
    private void showUnArriveAddress() {
        // Shown after a sign-in is answered with code 300. Confirming resends the arrival with
        // flag "1" and isConfirm 1, so arrivingUpCarStationFailure takes its second branch, where
        // code 400 leads to the camera.
        new XPopup.Builder(this)
                .setPopupCallback(new SimpleCallback())
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asConfirm("未到达上车地点",
                        "您未到达上车地点，如您确认到达请点击确定",
                        "取消",
                        "确定",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                if (currentLatLng == null) {
                                    ToastUtils.showShort("定位错误，无法签到，请重试");
                                    return;
                                }
                                presenter
                                        .arrivingUpCarStation(
                                                "" + currentLatLng.latitude,
                                                "" + currentLatLng.longitude,
                                                "1",
                                                "",
                                                orderModel.getSn(), 1);
                            }
                        }, null, false)
                .bindLayout(R.layout.dialog_normal_title)
                .show();
    }

    /**
     * 功能：未到达上车地点，无法签到或开始订单
     */
    private void showUnArriveAddressNot(boolean sign) {
        // Informational only: sign picks the sign-in or start wording, and confirming does
        // nothing.
        String content = "您未到达上车地点，无法开始订单";
        if (sign) {
            content = "您未到达上车地点，无法签到";
        }
        new XPopup.Builder(this)
                .setPopupCallback(new SimpleCallback())
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asConfirm("未到达上车地点",
                        content,
                        "取消",
                        "确定",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                            }
                        }, null, true)
                .bindLayout(R.layout.dialog_normal_title)
                .show();
    }

    /**
     * 功能：显示等待客服审核的提示
     */
    private void showWaitingOrderCheck(String content) {
        // An empty message falls back to the default "under review" text; both buttons only close
        // the dialog.
        if (StringUtils.isEmpty(content)) {
            content = "订单正在审核，请耐心等待";
        }
        new XPopup.Builder(this)
                .setPopupCallback(new SimpleCallback())
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asConfirm("提示", content, "取消", "确定",
                        null, null, false)
                .bindLayout(R.layout.dialog_normal_title)
                .show();
    }


    /**
     * 功能：拍照记录里程
     */
    @SuppressLint("CheckResult")
    private void showRecordMileage() {
        // The camera screen receives the "start" action, the order sn, the car-type flag, the
        // typed digits and any position warning. numStr is still null unless createOrderOther has
        // run. A denied permission opens a dialog that leads to app settings.
        if (isNeedCameraPermission()) {
            rxPermissions.request("android.permission.CAMERA")
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) {
                            if (granted) {
                                RouteManager.getInstance()
                                        .toCallCamera(WaitingOrderActivity.this,
                                                "start",
                                                orderModel.getSn(),
                                                isUseTypeOther, numStr, warningModel);
                            } else {
                                new AppSettingsDialog.Builder(WaitingOrderActivity.this)
                                        .setTitle("相机权限")
                                        .setRationale(getString(R.string.app_name) + "需要获取该权限，以便正常工作。\n\n打开方式：立即设置-应用权限-相机")
                                        .setPositiveButton("立即设置")
                                        .setNegativeButton("取消")
                                        .build()
                                        .show();
                            }
                        }
                    });
        } else {
            RouteManager.getInstance()
                    .toCallCamera(this,
                            "start",
                            orderModel.getSn(),
                            isUseTypeOther, numStr, warningModel);
        }
    }

    /**
     * isArrive is stored before branching so the next detail render lays out the buttons
     * correctly. Pending audit fetches details on the first load only, and after that shows the
     * review dialog only when anim is set. Canceled and PERFECTION post ORDER_CANCEL and close the
     * screen. In-service moves on after 1200 ms. Any status not handled here closes the screen.
     */
    @Override
    public void getCheckOrderStatusSuccess(String status, boolean isArrive, boolean anim) {
        isRealArrivedUpCarAddress = isArrive;
        if (status.equals(Constants.ORDER_STATE_PENDING_AUDIT)) {
            //待审核
            if (isFirstLoad) {
                //第一次加载，刷新地址
                isFirstLoad = false;
                detailsPresenter.getOrderDetail(false, orderSn);
            } else if (anim) {
                showWaitingOrderCheck("");
            }
        } else if (status.equals(Constants.ORDER_STATE_CANCELED)) {
            EventBus.getDefault()
                    .post(new ClickEvent(ClickEvent.Type.ORDER_CANCEL,
                            null,
                            "订单已取消",
                            orderSn));
            finish();
        } else if (status.equals(Constants.ORDER_STATE_IN_SERVICE)) {
            //订单已开始，进入服务
            viewClear();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    RouteManager.getInstance()
                            .toServiceOrder(WaitingOrderActivity.this,
                                    orderSn);
                    finish();
                }
            }, 1200);
        } else if (status.equals(Constants.ORDER_STATE_PERFECTION)) {
            EventBus.getDefault()
                    .post(new ClickEvent(ClickEvent.Type.ORDER_CANCEL,
                            null,
                            "订单被驳回",
                            orderSn));
            finish();
        } else if (status.equals(Constants.ORDER_STATE_PENDING_SERVICE)) {
            // isFirstLoad is cleared only in the pending-audit branch. An order that was pending
            // audit at first load and later turns pending service refetches once, because
            // orderStatusChange then drops to false and later checks skip the fetch.
            if (orderStatusChange || isFirstLoad) {
                orderStatusChange = false;
                detailsPresenter.getOrderDetail(false, orderSn);
            }
        } else {
            ToastUtils.showShort("订单状态错误，请确认");
            finish();
        }
    }

    /**
     * Stops the refresh spin so a failed check doesn't leave it running.
     */
    @Override
    public void getCheckOrderStatusFailure(int code, String message, boolean anim) {
        if (objectAnimator != null) {
            objectAnimator.end();
        }
        ToastUtils.showShort(message);
    }

    //工程师是否确认上车的结果
    @Override
    public void engineerGetDriverStartSuccess(DriverStartOrEnd driverStartOrEnd, boolean isRefresh) {
        if (null != driverStartOrEnd) {
            if (isRefresh) {
                //刷新当前页面的数据
                if (null != orderWaitingTime) {
                    if (orderWaitingTime.getCurrentTvTime() == 0) {
                        countDownStart = false;
                        orderWaitingTime.dismiss();
                        ToastUtils.showShort("工程师未确认开始订单");
                    }
                }
            } else {
                //工程师点击了开始
                //开启自己倒计时
                countDownTime = driverStartOrEnd.getSecond();
                if (countDownTime <= 0) {
                    countDownTime = 60;
                }
                orderWaitingTime = new CustomPopupOrderWaiting(this
                        , countDownTime,
                        "start");
                new XPopup.Builder(this)
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .asCustom(orderWaitingTime)
                        .show();
                countDownStart = true;
            }
        } else {
            //刷新时已无倒计时，若之前已开始倒计时则结束
            if (isRefresh && countDownStart) {
                countDownStart = false;
                orderWaitingTime.dismiss();
                ToastUtils.showShort("工程师未上车");
            }
        }
    }

    @Override
    public void engineerGetDriverStartFailure(@NonNull String message) {

    }


    /**
     * The parameter shadows the field, and the field is replaced by the incoming model. A null
     * model returns early, before the loading title is changed or the popup dismissed.
     */
    @Override
    public void getOrderDetailSuccess(boolean isRefresh, OrderDetailsModel orderModel) {
        if (orderModel == null) {
            ToastUtils.showShort("订单获取失败");
            return;
        }else{
            setPopLoadingTitle("正在加载地图信息");
        }
        this.orderModel = new OrderDetailsModel();
        this.orderModel = orderModel;
        if (this.orderModel.getUseTypeKey().equals(Constants.USE_CAR_TYPE_OTHER)) {
            isUseTypeOther = true;
        }
        String status;
        String state;
        // A null status skips the status handling and the card is still filled in.
        if ((status = orderModel.getOrderStatus()) != null) {
            //待审核、待服务可以继续，已取消、已完成、已拒绝都需要提示
            if (status.equals(Constants.ORDER_STATE_PENDING_AUDIT)
                    || status.equals(Constants.ORDER_STATE_PENDING_SERVICE)
                    || status.equals(Constants.ORDER_STATE_IN_SERVICE)) {
                //待审核
                if (status.equals(Constants.ORDER_STATE_PENDING_AUDIT)) {
                    state = "待审核";
                    initTitle(R.mipmap.ic_back, state);
                    orderCheckBtn.setVisibility(View.VISIBLE);
                } else if (status.equals(Constants.ORDER_STATE_PENDING_SERVICE)) {  //待服务
                    state = "待服务";
                    initTitle(R.mipmap.ic_back, state);
                    orderCheckBtn.setVisibility(View.GONE);
                    // Once the driver has signed in, or for the other car type, only the start
                    // button shows, with a spacer. Otherwise start and sign-in show side by side
                    // with a divider, and arrivingUpCarStationSuccess later switches to the first
                    // layout.
                    if (isRealArrivedUpCarAddress || isUseTypeOther) {
                        //显示开始按钮
                        orderStartSignBtn.setVisibility(View.GONE);
                        orderStartLine.setVisibility(View.GONE);
                        orderStartBtn.setVisibility(View.VISIBLE);
                        orderStartSpace.setVisibility(View.VISIBLE);
                    } else {
                        orderStartBtn.setVisibility(View.VISIBLE);
                        orderStartSignBtn.setVisibility(View.VISIBLE);
                        orderStartLine.setVisibility(View.VISIBLE);
                        orderStartSpace.setVisibility(View.GONE);
                    }
                } else if (status.equals(Constants.ORDER_STATE_IN_SERVICE)) {   //订单已经开始了，直接进入订单
                    // Returns before any drawing, because the screen is about to be replaced by
                    // the service screen.
                    viewClear();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            RouteManager.getInstance()
                                    .toServiceOrder(WaitingOrderActivity.this,
                                            orderSn);
                            finish();
                        }
                    }, 1200);
                    return;
                }
            } else {
                // Completed, rejected, canceled and unknown statuses all clean up the same way:
                // the stored new_order_sn is removed, notifications are cleared, the list fragment
                // is told to refresh, and the screen closes.
                if (status.equals(Constants.ORDER_STATE_PERFECTION)) {
                    ToastUtils.showShort("订单已完成");
                } else if (status.equals(Constants.ORDER_STATE_REJECTED)) {
                    ToastUtils.showShort("订单被驳回");
                } else if (status.equals(Constants.ORDER_STATE_CANCELED)) {
                    ToastUtils.showShort("订单已取消");
                } else {
                    ToastUtils.showShort("页面加载错误");
                }
                SaveUtils.remove("new_order_sn");
                JPushInterface.clearAllNotifications(this);
                EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.REFRESH_FRAGMENT,
                        null,
                        ""));
                finish();
                return;
            }
        }

        serviceOrderWorkType.setText(orderModel.getWorkTypeName());
        GlideUtils.avatar(this, orderModel.getAvatar(), serviceOrderAvatar);
        servicePassengerName.setText(orderModel.getPassengerName());
        servicePassengerType.setText("工程师");
        serviceUpCarAddress.setText(orderModel.getUpAddress());
        // The start time is shown in red through Html.fromHtml.
        String alongTime = RealTimeUtil.getUpCarTime(orderModel.getUseCarTime());
        String tip = "请于订单开始时间 <font color='red' size='20'>" + alongTime + "</font> 到达上车地址";
        serviceOrderStartTip.setText(Html.fromHtml(tip));

        // Points are stored in this order: pickup first, then the waypoints in server order (those
        // with pass == 1 flagged as passed), then drop-off. Two waypoints give 4 entries and 3
        // legs.
        List<OrderWayPointsModel> pointsModelList = orderModel.getOrderPassPoints();
        mPointListPass.clear();
        AddressModel upModel = new AddressModel();
        upModel.setLatitude(orderModel.getUpLatitude());
        upModel.setLongitude(orderModel.getUpLongitude());
        upModel.setAddressId(orderModel.getId());
        upModel.setAddress(orderModel.getUpAddress());
        mPointListPass.add(upModel);
        if (pointsModelList != null && pointsModelList.size() > 0) {
            for (int i = 0; i < pointsModelList.size(); i++) {
                AddressModel pointModel = new AddressModel();
                pointModel.setLatitude(pointsModelList.get(i).getLatitude());
                pointModel.setLongitude(pointsModelList.get(i).getLongitude());
                pointModel.setAddressId(orderModel.getId());
                pointModel.setAddress(pointsModelList.get(i).getAddress());
                if (pointsModelList.get(i).getPass() == 1) {
                    pointModel.setPass(true);
                }
                mPointListPass.add(pointModel);
            }
        }

        AddressModel downModel = new AddressModel();
        downModel.setAddressId(orderModel.getId());
        downModel.setAddress(orderModel.getDownAddress());
        downModel.setLatitude(orderModel.getDownLatitude());
        downModel.setLongitude(orderModel.getDownLongitude());
        mPointListPass.add(downModel);

        //绘图
        for (int i = 0; i < mPointListPass.size() - 1; i++) {
            BaiduMapUtil.routePlan(mBaiduMap, mSearch,
                    new LatLng(mPointListPass.get(i).getLatitude(), mPointListPass.get(i).getLongitude()),
                    new LatLng(mPointListPass.get(i + 1).getLatitude(), mPointListPass.get(i + 1).getLongitude()));
        }
        // 地图绘画点
        drawPointOnMap();

        //刷新时间
        String time = TimeUtils.getNowString(new SimpleDateFormat("HH:mm")) + "更新";
        freshTime.setText(time);
        if (objectAnimator != null) {
            objectAnimator.end();
        }
        dismissPopLoading();
        if (isRefresh) {
            ToastUtils.showShort("刷新成功");
        }
    }

    /**
     * 地图标点
     */
    private void drawPointOnMap() {
        // Clearing the map removes the old markers, the self marker and any route overlays already
        // drawn, so the self marker is re-added from the last fix.
        mBaiduMap.clear();
        if (null != currentLatLng) {
            BaiduMapUtil.addSelfLocation(this,
                    mBaiduMap, currentLatLng.latitude,
                    currentLatLng.longitude, R.mipmap.ic_location, false);
        }
        options.clear();
        //定位
        for (int i = 0; i < mPointListPass.size(); i++) {
            Bundle bundle;
            String markUrl;
            float scale;
            // Index 0 gets the start icon at 1.2 scale, the last index the end icon at 1.1, and
            // middle points the passed icon or a numbered icon at 1.9.
            if (i == 0) {
                markUrl = "baidu/icon_start.png";
                scale = 1.2f;
            } else if (i == mPointListPass.size() - 1) {
                markUrl = "baidu/icon_end.png";
                scale = 1.1f;
            } else {
                if (mPointListPass.get(i).isPass()) {
                    markUrl = "baidu/icon_mark_pass.png";
                } else {
                    markUrl = "baidu/icon_mark" + i + ".png";
                }
                scale = 1.9f;
            }
            // Above index 15 the generic icon replaces whatever was chosen, including the end
            // icon. With 18 points, indexes 16 and 17 both use it, and 17 keeps the end scale of
            // 1.1.
            if (i > 15) {
                markUrl = "baidu/icon_mark_e.png";
            }
            bundle = new Bundle();
            // The "point" value 100 tags these markers so the click listener can tell them apart;
            // "index" maps a marker back to mPointListPass.
            bundle.putInt("index", i);
            bundle.putInt("point", 100);
            Bitmap bitmap = MyImageUtils.getImageFromAssetsFile(markUrl);
            OverlayOptions option = BaiduMapUtil.addMapCoverOverlay(bundle, mPointListPass.get(i).getLatitude(),
                    mPointListPass.get(i).getLongitude(), bitmap, false, scale);
            options.add(option);
        }
        mBaiduMap.addOverlays(options);
        // A tagged marker shows an info window with the address at its index; every tap is
        // consumed by returning true.
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                if (marker.getExtraInfo() != null) {
                    int index = marker.getExtraInfo().getInt("index");
                    int point = marker.getExtraInfo().getInt("point");
                    if (point == 100) {
                        mBaiduMap.showInfoWindow(MapUtil.addPointWindow(WaitingOrderActivity.this,
                                new LatLng(mPointListPass.get(index).getLatitude(),
                                        mPointListPass.get(index).getLongitude()),
                                mPointListPass.get(index).getAddress()));
                    }
                }
                return true;
            }
        });
        locationToPlan();
    }

    @Override
    public void getOrderDetailFailure(boolean isRefresh, String message) {
        ToastUtils.showShort(message);
    }

    /**
     * 功能：开启订单或确认上车接口返回结果
     *
     * @param sign 是否是确认上车点
     */
    @Override
    public void checkDriverPositionSuccess(int status, boolean sign, InModel warningModel) {
        // For sign-in, codes 200 and 300 both lead to the arrival call with flag "0" and isConfirm
        // 0; any other code shows the cannot-sign dialog. For starting, 200 continues to the
        // digits popup or the camera, 300 keeps the warning and asks for confirmation, and 301 or
        // any other code refuses the start.
        if (sign) {
            if (status == 200 || status == 300) {
                presenter.arrivingUpCarStation(
                        "" + currentLatLng.latitude,
                        "" + currentLatLng.longitude,
                        "0",
                        "",
                        orderModel.getSn(), 0);
            } else {
                showUnArriveAddressNot(true);
            }
        } else {
            switch (status) {
                case 200:   //在上车地点
                    //拍照开始
                    if (isUseTypeOther) {
                        createOrderOther();
                    } else {
                        //开始订单
                        showRecordMileage();
                    }
                    break;
                case 300:
                    //未在上车地点开始订单
                    this.warningModel = warningModel;
                    showStartOrder();
                    break;
                case 301:
                default:
                    //未在上车地点
                    showUnArriveAddressNot(false);
                    break;
            }
        }
    }

    /**
     * Only shows the server message; the buttons stay as they were.
     */
    @Override
    public void checkDriverPositionFailure(int status, String message, boolean select) {
        ToastUtils.showShort(message);
    }

    /**
     * 功能：到达上车点结果
     */
    @Override
    public void arrivingUpCarStationSuccess(String message) {
        // Marks the driver as signed in and switches the buttons to the start-only layout used in
        // getOrderDetailSuccess.
        isRealArrivedUpCarAddress = true;
        ToastUtils.showShort(message);
        orderStartSignBtn.setVisibility(View.GONE);
        orderStartLine.setVisibility(View.GONE);
        orderStartSpace.setVisibility(View.VISIBLE);
    }

    /**
     * 功能：到达上车点失败
     *
     * @param code      400已到达，300未在上车地点
     * @param isConfirm 0为签到返回，其他为确认未到达上车地点后返回
     */
    @Override
    public void arrivingUpCarStationFailure(int code, String message, int isConfirm) {
        // After a plain sign-in (isConfirm 0), code 400 means already arrived and is handled like
        // success, and 300 asks the driver to confirm anyway. After that confirmation, code 400
        // marks arrival and goes straight to the camera step.
        if (isConfirm == 0) {
            if (code == 400) {
                //成功
                isRealArrivedUpCarAddress = true;
                ToastUtils.showShort(message);
                orderStartSignBtn.setVisibility(View.GONE);
                orderStartLine.setVisibility(View.GONE);
                orderStartSpace.setVisibility(View.VISIBLE);
            } else if (code == 300) {
                isRealArrivedUpCarAddress = false;
                showUnArriveAddress();
            } else {
                //其他错误统一提示
                ToastUtils.showShort(message);
            }
        } else {
            if (code == 400) {
                isRealArrivedUpCarAddress = true;
                showRecordMileage();
            } else {
                //其他错误统一提示
                ToastUtils.showShort(message);
            }
        }
    }

    /**
     * Both results close the loading popup; success replaces this screen with the service screen.
     */
    @Override
    public void startOrEndOrderSuccess(ResponseStartOrEnd responseStartOrEnd) {
        dismissPopLoading();
        //开始订单成功
        RouteManager.getInstance()
                .toServiceOrder(this, orderSn);
        finish();
    }

    @Override
    public void startOrEndOrderFailure(int code, String message) {
        dismissPopLoading();
        ToastUtils.showShort(message);
    }

    /**
     * Fits the camera to every route point with fixed paddings; an empty list leaves the camera
     * unchanged.
     */
    private void locationToPlan() {
        if (mPointListPass != null && mPointListPass.size() > 0) {
            ArrayList<LatLng> points = new ArrayList<>();
            for (int i = 0; i < mPointListPass.size(); i++) {
                points.add(new LatLng(mPointListPass.get(i).getLatitude(),
                        mPointListPass.get(i).getLongitude()));
            }
            BaiduMapUtil.zoomToSpanPaddingBounds(mBaiduMap, points,
                    200, 600, 200, 300);
        }
    }


    /**
     * Presenter-driven loading popup: isShow true shows it with the message, false hides it.
     */
    @Override
    public void loading(boolean isShow, String message) {
        if (isShow)
            showPopLoading(message);
        else
            dismissPopLoading();
    }

    /**
     * Posts LOCATION_MAIN before the default back handling closes the screen.
     */
    @Override
    public void onBackPressed() {
        EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.LOCATION_MAIN, null, null));
        super.onBackPressed();
    }

    /**
     * Forwards pause to the map view; the null check covers a view already released in onDestroy.
     */
    @Override
    public void onPause() {
        if (bMapView != null)
            bMapView.onPause();
        super.onPause();
    }

    /**
     * Stops location updates, destroys the route search, releases the map, and resets any
     * countdown popup before the base class tears down.
     */
    @Override
    public void onDestroy() {
        if (locationClient != null) {
            locationClient.stop();
            LogUtils.e("待服务定位信息：停止定位");
        }
        viewClear();
        if (bMapView != null) {
            bMapView.onDestroy();
            bMapView = null;
        }
        if (null != orderWaitingTime) {
            orderWaitingTime.resetCountDownTime();
        }
        super.onDestroy();
    }

    /**
     * Destroys the route search; it is called before leaving for the service screen and again in
     * onDestroy.
     */
    private void viewClear() {
        if (null != mSearch) {
            mSearch.destroy();
        }
    }


    /**
     * 功能：开启定位
     */
    private void initLocationOption() {
        // Each call creates and starts a new client. The interval comes from the application's
        // span in seconds, so a span of 5 gives 5000 ms.
        locationClient = new LocationClient(getApplicationContext());
        locationClient.registerLocationListener(baiduLocationListener);
        //获取时间间隙
        int span = LorreVexApplication.span * 1000;
        LocationClientOption option = BaiduMapUtil.setMyLocationParameter(span);
        locationClient.setLocOption(option);
        locationClient.start();
    }

    /**
     * 功能：获取定位信息
     */
    @Override
    public void onGetLocationInfo(LocationInfoModel locationModel) {
        // Counts fixes since the last reset. Only the first one adds the self marker and refits
        // the camera, while every fix updates currentLatLng and saves the position under
        // "last_location".
        locationTime++;
        currentLatLng = new LatLng(locationModel.getLatitude(), locationModel.getLontitude());
        if (locationTime == 1) {
            BaiduMapUtil.addSelfLocation(this, mBaiduMap, currentLatLng.latitude,
                    currentLatLng.longitude,
                    R.mipmap.ic_location, false);
            locationToPlan();
            LogUtils.e("待服务定位信息：" + "维度 " + currentLatLng.latitude + "经度 " + currentLatLng.longitude);
        }
        AppLatestLocation appLatestLocation = new AppLatestLocation();
        appLatestLocation.setLatitude(currentLatLng.latitude);
        appLatestLocation.setLontitude(currentLatLng.longitude);
        appLatestLocation.setAddrStr(locationModel.getAddrStr());
        //市级
        appLatestLocation.setCity(CommonUtil.getCity(locationModel.getCity(), locationModel.getProvince()));
        //省级
        appLatestLocation.setProvince(locationModel.getProvince());
        SaveUtils.saveObject("last_location", appLatestLocation);
    }

    @Override
    public void onGetLocationFailure(String message) {
        LogUtils.e("待服务定位：" + message);
        // A failed fix clears currentLatLng, so the start and sign buttons report the location
        // error instead of sending a position.
        currentLatLng = null;
    }

    /**
     * Request code 1006 repeats the onMapLoaded start-up steps without checking the permission
     * flag.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1006) {
            //从设置返回
            initLocationOption();
            locationTime = 0;
            detailsPresenter.getCheckOrderStatus(orderSn, true);
        }
    }

}
