/*
 * Runs the screen for an order that is in service. Once the map has loaded, it fetches the order
 * details, picks the next target, draws the route and stop markers, and starts location and trace
 * through the shared helper on the application object. From the order's pickup, waypoints and
 * drop-off it chooses either the first waypoint not yet signed or the drop-off as the target. The
 * sign-in and end-order buttons send the static currentLatLng to InServiceContract's presenter,
 * and its result codes open confirm dialogs or the camera step. Each location fix updates
 * currentLatLng and saves the latest location; the first fix and every sixth fix after it are
 * uploaded. The application object also holds the trace, gather and receiver flags that this
 * activity reads and writes, so other screens see the same state.
 */
package com.lorrevex.drivers.ui.order.inservice;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrevex.drivers.LorreVexApplication;
import com.lorrevex.drivers.R;
import com.lorrevex.drivers.base.BaseActivity;
import com.lorrevex.drivers.common.CommonModule;
import com.lorrevex.drivers.constant.Constants;
import com.lorrevex.drivers.event.ClickEvent;
import com.lorrevex.drivers.manager.RouteManager;
import com.lorrevex.drivers.model.AddressModel;
import com.lorrevex.drivers.model.AppLatestLocation;
import com.lorrevex.drivers.model.DriverStartOrEnd;
import com.lorrevex.drivers.model.GpsPoint;
import com.lorrevex.drivers.model.InModel;
import com.lorrevex.drivers.model.OrderDetailsModel;
import com.lorrevex.drivers.model.OrderWayPointsModel;
import com.lorrevex.drivers.net.BaseHttpObserver;
import com.lorrevex.drivers.net.BaseResBean;
import com.lorrevex.drivers.receiver.TrackReceiver;
import com.lorrevex.drivers.ui.order.details.OrderDetailsContract;
import com.lorrevex.drivers.ui.order.details.OrderDetailsPresenter;
import com.lorrevex.drivers.utils.AnimationCusUtils;
import com.lorrevex.drivers.utils.CommonUtil;
import com.lorrevex.drivers.utils.MyImageUtils;
import com.lorrevex.drivers.utils.NotificationsUtils;
import com.lorrevex.drivers.utils.PhonePermissionUtils;
import com.lorrevex.drivers.utils.SaveUtils;
import com.lorrevex.drivers.widget.xpopup.CustomBottomListPopupView;
import com.baidu.mapapi.MapUtil;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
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
import com.galnoza.mappointlibrary.BaiduMapUtil;
import com.galnoza.mappointlibrary.BaiduTraceUtils;
import com.galnoza.mappointlibrary.model.LocationInfoModel;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.interfaces.SimpleCallback;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AppSettingsDialog;

/**
 * Serves as the view for two presenters. InServiceContract covers the position checks for sign-in
 * and end-order, and OrderDetailsContract delivers the order details. The order-details callbacks
 * for driver start and order status are left empty here.
 */
public class InServiceOrderActivity extends BaseActivity implements InServiceContract.View,
        OrderDetailsContract.View, View.OnClickListener,
        BaiduMap.OnMapLoadedCallback, BaiduTraceUtils.BaiduTraceInterface {
    /**
     * Used as the log tag in onNewIntent.
     */
    public static String TAG = "InServiceOrderActivity";
    @BindView(R.id.bMapView)
    MapView bMapView;

    @BindView(R.id.in_service_order)
    TextView serviceOrderSn;
    @BindView(R.id.in_service_work_type)
    TextView serviceWorkType;
    @BindView(R.id.in_service_target_address)
    TextView serviceTargetAddress;

    @BindView(R.id.tvHigh)
    TextView tvHighCost;
    @BindView(R.id.tvAlongWay)
    TextView tvAlongWay;
    @BindView(R.id.tvSetting)
    TextView tvSetting;
    @BindView(R.id.tvTraffic)
    TextView tvTraffic;

    @BindView(R.id.in_service_order_end)
    TextView orderEndBtn;
    @BindView(R.id.in_service_order_end_sign)
    TextView orderEndSignBtn;
    @BindView(R.id.in_service_order_end_space)
    View orderEndSpace;
    @BindView(R.id.in_service_order_end_line)
    View orderEndLine;
    @BindView(R.id.in_service_order_top)
    RelativeLayout serviceOrderTopLayout;

    @BindView(R.id.fresh)
    ImageView freshImage;
    @BindView(R.id.fresh_time)
    TextView freshTime;
    /**
     * Spins the refresh icon. It is started by a refresh click and ended when the details load or
     * fail.
     */
    private ObjectAnimator objectAnimator;
    /**
     * Time of the last accepted refresh click, in milliseconds. It starts at 0, so the first click
     * always passes the 3000 ms throttle.
     */
    private long lastFreshTime;

    //百度地图
    private BaiduMap mBaiduMap;
    /**
     * Created in initView, given its driving-route listener in initListener, and destroyed in
     * onDestroy.
     */
    private RoutePlanSearch mSearch;
    //地址对象
    private OrderDetailsModel orderModel;
    /**
     * The current target. It is either the first waypoint whose pass value is 0, or an object
     * built from the drop-off fields when every waypoint has been passed. Its id goes with the
     * waypoint sign-in request.
     */
    private OrderWayPointsModel pointsModel;
    /**
     * Ordered stops: pickup first, then each waypoint, then drop-off. It is rebuilt on every
     * details load; marker indexes and route segments refer to positions in this list.
     */
    private ArrayList<AddressModel> mPointListPass;
    //跟踪
    private LorreVexApplication trackApp = null;
    private String orderSn;
    private String targetAddress = "";
    /**
     * Static, so the last fix outlives this instance and is shared with other code. It is set on
     * each location fix, set to null on location failure, and every sign-in and end-order action
     * needs it to be non-null.
     */
    public static LatLng currentLatLng;
    private InServiceContract.Presenter presenter;
    private OrderDetailsContract.Presenter detailsPresenter;
    /**
     * Stored only when the position check returns code 300, and passed on to the camera step. It
     * stays null when the check returned 200.
     */
    private InModel warningModel;
    /**
     * Set to true when the order's use-type key matches Constants.USE_CAR_TYPE_OTHER, then passed
     * to the camera route. Nothing shown here sets it back to false.
     */
    private boolean isUseTypeOther = false;
    /**
     * Makes the battery-optimization request appear at most once per activity instance, even
     * though onResume runs many times.
     */
    private boolean isBatteryRequestShown = false;
    /**
     * 屏幕唤醒
     */
    private PowerManager powerManager = null;
    /**
     * Created lazily in registerReceiver once trace start succeeds. onResume acquires it and
     * onPause releases it if held, so before trace starts both calls are skipped.
     */
    private PowerManager.WakeLock wakeLock = null;

    /**
     * Marker options list that drawPointOnMap reuses; it is cleared before each redraw.
     */
    private List<OverlayOptions> options = new ArrayList<>();
    /**
     * True when no waypoint with pass 0 remains. That makes the sign button the drop-off path,
     * which calls checkDriverPosition, instead of the waypoint sign-in, which calls
     * arrivingAndToNextPosition.
     */
    private boolean isAllSign = true;
    private CustomBottomListPopupView questionPopup;

    @BindView(R.id.tvLimit)
    TextView tvLimit;

    /**
     * Counts location fixes since the last reset. A value of 1 draws the self marker and fits the
     * route; 1 and multiples of 6 trigger an upload. Resetting it to 0 makes the next fix count as
     * the first again.
     */
    private long locationTime = 0;
    private boolean isNeedEditTitle = true;
    private TrackReceiver trackReceiver = null;

    @Override
    protected void init() {
        super.init();
        // The order number comes from the "sn" extra. When it is empty the activity calls
        // finish(), and onClick repeats the same check before any action.
        orderSn = getIntent().getStringExtra("sn");
        if (StringUtils.isEmpty(orderSn)) {
            ToastUtils.showShort("订单编号错误");
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.e("onNewIntent: " + TAG);
        if (intent != null) {
            // Replaces the stored intent, so later getIntent calls return the new one.
            setIntent(intent);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_service_order;
    }

    @Override
    protected void initView() {
        initTitle(R.mipmap.ic_back, "服务中", "问题反馈");
        // Builds the rotation animator for the refresh icon; it is started and stopped elsewhere.
        objectAnimator = AnimationCusUtils.rotateAnimation(freshImage);

        mSearch = RoutePlanSearch.newInstance();
        // The application object supplies the shared trace helper and the flags isTraceStarted,
        // isGatherStarted and isRegisterReceiver.
        trackApp = (LorreVexApplication) getApplicationContext();
        // This PowerManager is used only to create the partial wake lock in registerReceiver.
        powerManager = (PowerManager) trackApp.getSystemService(Context.POWER_SERVICE);
        presenter = new InServicePresenter(this);
        detailsPresenter = new OrderDetailsPresenter(this);
        //注册锁屏和home广播
        IntentFilter mHomeBtnFilter = new IntentFilter();
        // The system sends ACTION_CLOSE_SYSTEM_DIALOGS with a "reason" extra, for example when
        // Home or recent apps is pressed. The receiver is unregistered in onDestroy.
        mHomeBtnFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(mHomeAndLockReceiver, mHomeBtnFilter);
    }

    @Override
    protected void onClickTitleLeft(View v) {
        onBackPressed();
    }

    @Override
    protected void onClickTitleRight(View v) {
        super.onClickTitleRight(v);
        // questionPopup is built in initListener, so this needs initListener to have run first.
        new XPopup.Builder(this)
                .asCustom(questionPopup).show();
    }

    @Override
    protected void initListener() {
        // Posts DO_NOT_RECEIVING_LOCATION on the event bus before the map and this screen's
        // location set-up start.
        EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.DO_NOT_RECEIVING_LOCATION, null, null));
        initBaiDuMap();
        questionPopup = new CustomBottomListPopupView(this);
        questionPopup.setOnSelectListener(new OnSelectListener() {
            @Override
            public void onSelect(int position, String text) {
                // Handles positions 1 to 3: call the contact number, call service, or open
                // feedback. Any other position does nothing.
                switch (position) {
                    case 1:
                        // Calling needs both the loaded order and its mobile number; otherwise a
                        // toast is shown and no call is made.
                        if (orderModel == null || StringUtils.isEmpty(orderModel.getPassengerMobile())) {
                            ToastUtils.showShort("请检查电话信息是否为空");
                            return;
                        }
                        showCallPhone(InServiceOrderActivity.this, "engineer", orderModel.getPassengerMobile(), orderSn);
                        break;
                    case 2:
                        showCallPhone(InServiceOrderActivity.this, "service", "", orderSn);
                        break;
                    case 3:
                        if (orderModel == null) {
                            return;
                        }
                        // Feedback needs the order's use-car time, so it does nothing until the
                        // details have loaded.
                        RouteManager.getInstance().toFeedBack(InServiceOrderActivity.this, orderSn, orderModel.getUseCarTime(), "inservice");
                        break;

                }
            }
        });
        /**
         * 驾车路线规划
         */
        OnGetRoutePlanResultListener drivingRouteListener = new OnGetRoutePlanResultListener() {
            // Holds the overlay from the latest route result. Each new result replaces the
            // reference, while earlier overlays stay on the map until mBaiduMap.clear() runs.
            private DrivingRouteOverlay overlay;

            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult result) {
                // 驾车路线规划结果回调
                if (result != null && result.error != SearchResult.ERRORNO.NO_ERROR) {

                }
                // An ambiguous start, end or waypoint returns without drawing anything.
                if (result != null && result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                    //起终点或途经点地址有岐义，获取建议查询信息
                    result.getSuggestAddrInfo();
                    return;
                }
                if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                    // Only the first route line of a successful result is drawn. An empty list is
                    // only logged.
                    if (result.getRouteLines().size() >= 1) {
                        //获取路径规划数据,(以返回的第一条为例)
                        //为DrivingRouteOverlay实例设置数据
                        overlay = new DrivingRouteOverlay(mBaiduMap);
                        overlay.setData(result.getRouteLines().get(0));
                        //在地图上绘制DrivingRouteOverlay
                        overlay.addToMap();
                    } else {
                        LogUtils.e("route result", "结果数<0");
                    }
                }
            }

            @Override
            public void onGetTransitRouteResult(TransitRouteResult result) {
            }

            @Override
            public void onGetMassTransitRouteResult(MassTransitRouteResult result) {
            }

            @Override
            public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {
            }

            @Override
            public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {
            }

            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
            }
        };

        // Without a search object no listener is attached, so no route results are handled.
        if (mSearch == null) {
            return;
        }
        //设置线路搜索监听者
        mSearch.setOnGetRoutePlanResultListener(drivingRouteListener);
    }

    private void initBaiDuMap() {
        // Hides the scale and zoom controls. The location layer is turned on so the map can show a
        // location.
        bMapView.showScaleControl(false);
        bMapView.showZoomControls(false);
        mBaiduMap = bMapView.getMap();
        //开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // Details and location wait for onMapLoaded, so nothing is fetched or drawn before the map
        // exists.
        mBaiduMap.setOnMapLoadedCallback(this);
    }

    @Override
    public void onMapLoaded() {
        //获取订单详情
        detailsPresenter.getOrderDetail(false, orderSn);
        //初始化定位和服务回调接口
        trackApp.baiduTraceUtils.setBaiduTraceInterface(this);
        //开启定位
        trackApp.baiduTraceUtils.startBaiduLocation(LorreVexApplication.mContext, LorreVexApplication.gatherInterval * 1000, LorreVexApplication.notification);
        //开启服务
        locationTime = 0L;
        // Trace is started at most once across the app. onBaiduStartTrace sets isTraceStarted when
        // it receives code 200.
        if (trackApp.isTraceStarted) {
            LogUtils.e("服务已开启");
        } else {
            trackApp.baiduTraceUtils.startBaiduTrace(LorreVexApplication.mContext, LorreVexApplication.serviceId,
                    LorreVexApplication.entyName, LorreVexApplication.gatherInterval, LorreVexApplication.packInterval);
        }
    }

    @Override
    protected void initData() {
        // The list must exist before getOrderDetailSuccess clears it. locationToPlan also checks
        // it for null.
        mPointListPass = new ArrayList<>();
        serviceOrderSn.setText(orderSn);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refreshes the details when the activity comes back from stopped, for example after the
        // camera or settings screens.
        detailsPresenter.getOrderDetail(false, orderSn);
    }

    @Override
    public void onResume() {
        // The wake lock exists only after registerReceiver has run, so this acquire is skipped
        // until trace start succeeds.
        if (wakeLock != null) {
            wakeLock.acquire();
        }
        bMapView.onResume();
        // Coming back to the screen makes the next fix act as the first, which re-fits the map to
        // the route.
        locationTime = 0L;

        //Android 10适配，获取后台定位权限
        requestBackgroundLocationPermission();

        //Android 6.0适配，白名单设置
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Asks once per screen instance while the app is not exempt from battery
            // optimizations.
            if (!isBatteryRequestShown && !isIgnoringBatteryOptimizations()) {
                isBatteryRequestShown = true;
                requestIgnoreBatteryOptimizations();
            }
        }
        super.onResume();
    }

    /**
     * Android 10适配，后台定位权限
     */
    private void requestBackgroundLocationPermission() {
        // API 29 and above: asks for background location only when it is not granted and the
        // platform reports no rationale to show. The request code is 1010.
        if (Build.VERSION.SDK_INT >= 29) {
            if ((ContextCompat.checkSelfPermission(this,
                    "android.permission.ACCESS_BACKGROUND_LOCATION")
                    != PackageManager.PERMISSION_GRANTED)
                    && !ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.ACCESS_BACKGROUND_LOCATION")) {
                ActivityCompat.requestPermissions(this,
                        new String[]{"android.permission.ACCESS_BACKGROUND_LOCATION"},
                        1010);
            }
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private boolean isIgnoringBatteryOptimizations() {
        // Reports false when no PowerManager is available, which leads onResume to make the
        // request.
        boolean isIgnoring = false;
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            isIgnoring = powerManager.isIgnoringBatteryOptimizations(getPackageName());
        }
        return isIgnoring;
    }

    /**
     * 请求加入电池白名单
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void requestIgnoreBatteryOptimizations() {
        try {
            // Opens the system prompt that exempts this package from battery optimization, with
            // request code 1005. Exceptions from starting the activity are caught and only
            // printed.
            Intent intent = new Intent(android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, 1005);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClickEvent(ClickEvent clickEvent) {
        // The base class handles the event first; this switch then reacts only to the types
        // listed.
        super.onClickEvent(clickEvent);
        //接受取消
        switch (clickEvent.type) {
            // Closing, cancelling or completing the order finishes this screen. Unlike
            // onBackPressed, it does not stop location.
            case CLOSE_INSERVICE_ORDER:
                finish();
                break;
            case ORDER_CANCEL:
            case ORDER_DONE:
                finish();
                break;
            case MESSAGE_SERVICE_REFRESH:
                // A service message triggers a silent reload of the details, without the refresh
                // toast.
                detailsPresenter.getOrderDetail(false, orderSn);
                break;
            case INSERVICE_START_LOCATION:
                // Restarts location with an interval of 0 and no notification, unlike the other
                // start calls, which use gatherInterval × 1000.
                trackApp.baiduTraceUtils.startBaiduLocation(LorreVexApplication.mContext, 0, null);
                break;
        }
    }

    @OnClick({R.id.in_service_address_img, R.id.in_service_address_img_text,
            R.id.waiting_service_phone, R.id.waiting_service_phone_img,
            R.id.in_service_look_order, R.id.in_service_order_end,
            R.id.in_service_order_end_sign, R.id.tvAlongWay,
            R.id.tvHigh, R.id.tvLimit,
            R.id.tvTraffic, R.id.tvLocation, R.id.tvSetting, R.id.freshLayout})
    @Override
    public void onClick(View v) {
        // Every button here needs the order number, so an empty one stops all actions.
        if (StringUtils.isEmpty(orderSn)) {
            ToastUtils.showShort("订单编号错误");
            return;
        }
        switch (v.getId()) {
            case R.id.freshLayout:
                // Throttles refresh to one per 3000 ms. For example, after an accepted click at
                // 10000, a click at 12500 shows "too frequent", and one at 13100 refreshes.
                if (System.currentTimeMillis() - lastFreshTime > 3000) {
                    lastFreshTime = System.currentTimeMillis();
                    if (objectAnimator != null) {
                        objectAnimator.start();
                    }

                    // After 300 ms the fix counter is reset and details are fetched with isRefresh
                    // true, which makes setViewShow show the success toast.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            locationTime = 0;
                            detailsPresenter.getOrderDetail(true, orderSn);
                        }
                    }, 300);
                } else {
                    ToastUtils.showShort("您的操作太频繁了");
                }
                break;
            case R.id.tvLocation:
                // Centres the map on the current position; this does nothing before the first fix.
                locationToPlan(true);
                break;
            case R.id.tvTraffic:
                // The selected state follows the map layer. Traffic is shown and the map zooms to
                // 13 when the button ends up selected, and traffic is hidden when it is
                // unselected.
                tvTraffic.setSelected(!tvTraffic.isSelected());
                // Turning traffic on or off always deselects the settings button.
                tvSetting.setSelected(false);
                if (tvTraffic.isSelected()) {
                    mBaiduMap.setTrafficEnabled(true);
                    MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(13f);
                    mBaiduMap.animateMapStatus(mapStatusUpdate);
                } else {
                    mBaiduMap.setTrafficEnabled(false);
                }
                break;
            case R.id.tvLimit:
                // Toggles only the selected state of the limit button and deselects the traffic
                // button. The map's traffic layer is left unchanged.
                tvLimit.setSelected(!tvLimit.isSelected());
                tvTraffic.setSelected(false);
                break;
            case R.id.tvSetting:
                RouteManager.getInstance().toSettingMap(this);
                break;
            case R.id.tvAlongWay:
                RouteManager.getInstance().toAddPoint(this, orderSn);
                break;
            case R.id.tvHigh:
                RouteManager.getInstance().toHighStopCost(this, orderSn, true);
                break;
            /** 外部地图导航 **/
            case R.id.in_service_address_img:
            case R.id.in_service_address_img_text:
                if (pointsModel != null) {
                    // Outside navigation runs from the current fix to the target's coordinates. It
                    // needs details to have loaded, because pointsModel is set only there.
                    showOutMap(mContext, currentLatLng, new LatLng(pointsModel.getLatitude(), pointsModel.getLongitude()));
                }
                break;
            /** 联系工程师 **/
            case R.id.waiting_service_phone:
            case R.id.waiting_service_phone_img:
                if (orderModel != null) {
                    // Uses the same "engineer" call path as popup position 1, without that path's
                    // empty-number check.
                    showCallPhone(this, "engineer", orderModel.getPassengerMobile(), orderSn);
                }
                break;
            /** 查看订单 **/
            case R.id.in_service_look_order:
                RouteManager.getInstance().toWebViewWithSn(this, "allorderslist_driver", orderSn);
                break;
            /** 签到 **/
            case R.id.in_service_order_end_sign:
                // With every waypoint signed, the button runs the same end-position check as the
                // end button. Otherwise it signs in at pointsModel with "0" and 0, whereas the
                // confirm in showUnArriveAddress sends "1" and 1.
                if (isAllSign) {
                    if (currentLatLng != null) {
                        presenter.checkDriverPosition(currentLatLng.latitude + "", currentLatLng.longitude + "", orderSn, false);
                    } else {
                        ToastUtils.showShort("定位错误，无法签到，请重试");
                        // With no fix yet, location is restarted and the counter reset so the next
                        // fix is handled as the first.
                        trackApp.baiduTraceUtils.startBaiduLocation(LorreVexApplication.mContext, LorreVexApplication.gatherInterval * 1000, LorreVexApplication.notification);
                        locationTime = 0L;
                    }
                } else {
                    if (currentLatLng != null && pointsModel != null) {
                        presenter.arrivingAndToNextPosition(currentLatLng.latitude + "", currentLatLng.longitude + "",
                                "0", pointsModel.getId(), orderSn, 0);
                    } else {
                        ToastUtils.showShort("定位错误，无法签到，请重试");
                        trackApp.baiduTraceUtils.startBaiduLocation(LorreVexApplication.mContext, LorreVexApplication.gatherInterval * 1000, LorreVexApplication.notification);
                        locationTime = 0L;
                    }

                }
                break;
            /** 结束订单 **/
            case R.id.in_service_order_end:
                // Ending the order first asks the presenter to check the position.
                // checkDriverPositionSuccess then chooses the camera step, the warning dialog or
                // the refusal dialog.
                if (currentLatLng != null) {
                    presenter.checkDriverPosition(currentLatLng.latitude + "", currentLatLng.longitude + "", orderSn, false);
                } else {
                    ToastUtils.showShort("定位错误，无法结束订单，请重试");
                    trackApp.baiduTraceUtils.startBaiduLocation(LorreVexApplication.mContext, LorreVexApplication.gatherInterval * 1000, LorreVexApplication.notification);
                    locationTime = 0L;
                }
                break;
        }
    }

    //到达下车地址
    private void showUnArriveAddress() {
        // The wording depends on isAllSign: drop-off point when all waypoints are signed, target
        // address otherwise.
        String title = "";
        String message = "";
        if (isAllSign) {
            title = "未到达下车地点";
            message = "您未到达下车地点，如您确认到达请点击确定";
        } else {
            message = "您未到达目标地址，如您确认到达请点击确定";
            title = "未到达目标地址";
        }
        // The dialog can be closed only with its buttons, not by touching outside or pressing
        // back.
        new XPopup.Builder(this)
                .setPopupCallback(new SimpleCallback())
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asConfirm(title, message,
                        "取消", "确定",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // Relies on pointsModel being non-null, which is not checked here.
                                if (currentLatLng == null) {
                                    ToastUtils.showShort("定位错误，无法签到，请重试");
                                    return;
                                }
                                // Confirming sends the sign-in again with "1" and 1, where the
                                // button sends "0" and 0.
                                presenter.arrivingAndToNextPosition(currentLatLng.latitude + "", currentLatLng.longitude + "",
                                        "1", pointsModel.getId(), orderSn, 1);
                            }
                        }, null, false)
                .bindLayout(R.layout.dialog_normal_title)
                .show();
    }

    //未到达下车地点，不能结束订单
    private void showUnArriveAddressNot() {
        // An information-only dialog: its confirm action is empty, so ending is simply refused
        // until a later check passes.
        new XPopup.Builder(this)
                .setPopupCallback(new SimpleCallback())
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asConfirm("未到达下车地点", "您未到达下车地点，无法结束订单",
                        "取消", "确定",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {

                            }
                        }, null, true)
                .bindLayout(R.layout.dialog_normal_title)
                .show();
    }

    //拍照上传
    @SuppressLint("CheckResult")
    private void showRecordMileage() {
        // Before opening the camera step, asks for camera permission if the base class says it is
        // needed. A denial shows the app-settings dialog instead.
        if (isNeedCameraPermission()) {
            rxPermissions.request(Manifest.permission.CAMERA)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) {
                            if (granted) {
                                // Opens the camera route for the "end" step with the use-type flag
                                // and warningModel. warningModel is null when the check returned
                                // 200.
                                RouteManager.getInstance().toCallCamera(InServiceOrderActivity.this, "end", orderSn, isUseTypeOther, "", warningModel);
                            } else {
                                new AppSettingsDialog.Builder(InServiceOrderActivity.this)
                                        .setTitle("相机权限")
                                        .setRationale(getString(R.string.app_name) + "需要获取该权限，以便正常工作。\n\n打开方式：立即设置-应用权限-相机")
                                        .setPositiveButton("立即设置")
                                        .setNegativeButton("取消")
                                        .build().show();
                            }
                        }
                    });
        } else {
            RouteManager.getInstance().toCallCamera(this, "end", orderSn, isUseTypeOther, "", warningModel);
        }
    }


    private void showEndOrder() {
        new XPopup.Builder(this)
                .setPopupCallback(new SimpleCallback())
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asConfirm("结束订单位置异常", "您未在工程师下车位置结束订单，如您确认结束订单请在确认后告知工程师确认下车，我们会记录您的结束位置",
                        "取消", "结束订单",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // Confirming hides the sign button and its divider and shows the
                                // spacer, the same as the code 200 path, then goes to the camera
                                // step.
                                orderEndSignBtn.setVisibility(View.GONE);
                                orderEndLine.setVisibility(View.GONE);
                                orderEndSpace.setVisibility(View.VISIBLE);
                                showRecordMileage();
                            }
                        }, null, false)
                .bindLayout(R.layout.dialog_normal_title)
                .show();
    }

    @Override
    public void loading(boolean isLoading, String text) {
        // Presenters call this to show or hide the shared loading popup.
        if (isLoading) {
            showPopLoading(text);
        } else {
            dismissPopLoading();
        }
    }

    @Override
    public void getOrderDetailSuccess(boolean isRefresh, OrderDetailsModel model) {
        // A null model only shows a toast; the screen and its state stay as they were.
        if (model == null) {
            ToastUtils.showShort("订单获取失败");
            return;
        }
        // The start time is saved before the status checks, so it is stored even when the order
        // has finished.
        SaveUtils.save("order_start_time", model.getStartTime());
        // Reset so the waypoint scan below decides the target afresh on each load.
        isAllSign = true;
        // setViewShow dismisses this popup at the end of a full load.
        showPopLoading("正在加载地图信息");
        orderModel = new OrderDetailsModel();
        orderModel = model;
        // A null status takes the final else branch, which posts ORDER_DONE with 300 and finishes.
        if (model.getOrderStatus() != null) {
            String orderStatus = orderModel.getOrderStatus();
            //服务中订单，订单状态已完善或者已取消，结束服务中
            if (orderStatus.equals(Constants.ORDER_STATE_PERFECTION)) {//已完善
                EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.REFRESH_FRAGMENT, null, ""));
                EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.ORDER_DONE, null, orderSn, 100));
                ToastUtils.showShort("订单已结束");
                finish();
                return;
            } else if (orderStatus.equals(Constants.ORDER_STATE_CANCELED)) {//已取消
                EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.REFRESH_FRAGMENT, null, ""));
                EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.ORDER_DONE, null, orderSn, 200));
                ToastUtils.showShort("订单已取消");
                finish();
                return;
            }

            if (orderModel.getUseTypeKey().equals(
                    Constants.USE_CAR_TYPE_OTHER)) {//其他
                isUseTypeOther = true;
            }
            //查找第一个未签到的途经点
            List<OrderWayPointsModel> orderWayPointsModels = model.getOrderPassPoints();
            if (orderWayPointsModels != null && orderWayPointsModels.size() > 0) {
                // The first waypoint with pass 0 becomes the target and clears isAllSign. Later
                // waypoints are not examined.
                for (int i = 0; i < orderWayPointsModels.size(); i++) {
                    if (orderWayPointsModels.get(i).getPass() == 0) {
                        pointsModel = orderWayPointsModels.get(i);
                        targetAddress = orderWayPointsModels.get(i).getAddress();
                        isAllSign = false;
                        break;
                    }
                }

                // When no waypoint has pass 0, the target is built from the drop-off address and
                // coordinates. Its id is not set here.
                if (isAllSign) {
                    targetAddress = orderModel.getDownAddress();
                    pointsModel = new OrderWayPointsModel();
                    pointsModel.setAddress(targetAddress);
                    pointsModel.setLatitude(orderModel.getDownLatitude());
                    pointsModel.setLongitude(orderModel.getDownLongitude());
                }
            } else {
                targetAddress = orderModel.getDownAddress();
                pointsModel = new OrderWayPointsModel();
                pointsModel.setAddress(targetAddress);
                pointsModel.setLatitude(orderModel.getDownLatitude());
                pointsModel.setLongitude(orderModel.getDownLongitude());

            }
            serviceTargetAddress.setText(targetAddress);
            serviceWorkType.setText(orderModel.getWorkTypeName());
            // The payload is the target and the order number joined by "_". For example, "Gate 3"
            // and "A100" become "Gate 3_A100".
            EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.ORDER_NOTIFICATION, null, targetAddress + "_" + orderSn));
            //地址＋途经点集合,画地图
            mPointListPass.clear();

            //添加接驾点
            AddressModel addressModel = new AddressModel();
            addressModel.setLatitude(orderModel.getUpLatitude());
            addressModel.setLongitude(orderModel.getUpLongitude());
            // Both the pickup and the drop-off entries use the order id as their address id.
            addressModel.setAddressId(orderModel.getId());
            addressModel.setAddress(orderModel.getUpAddress());
            mPointListPass.add(addressModel);
            //途经点
            if (orderWayPointsModels != null && orderWayPointsModels.size() > 0) {
                for (int i = 0; i < orderWayPointsModels.size(); i++) {
                    AddressModel addressModel1 = new AddressModel();
                    addressModel1.setLatitude(orderWayPointsModels.get(i).getLatitude());
                    addressModel1.setLongitude(orderWayPointsModels.get(i).getLongitude());
                    addressModel1.setAddressId(orderWayPointsModels.get(i).getId());
                    addressModel1.setAddress(orderWayPointsModels.get(i).getAddress());
                    // Only pass == 1 marks a waypoint as passed, which gives it the passed icon.
                    // Any other value keeps the default.
                    if (orderWayPointsModels.get(i).getPass() == 1) {
                        addressModel1.setPass(true);
                    }
                    mPointListPass.add(addressModel1);
                }
            }
            //添加下车点
            AddressModel addressModel2 = new AddressModel();
            addressModel2.setAddress(orderModel.getDownAddress());
            addressModel2.setAddressId(orderModel.getId());
            addressModel2.setLatitude(orderModel.getDownLatitude());
            addressModel2.setLongitude(orderModel.getDownLongitude());
            mPointListPass.add(addressModel2);


            // Plans one driving search for each consecutive pair of stops, so n stops give n-1
            // searches. For example, pickup, two waypoints and drop-off make 3 searches. Results
            // arrive through the listener set in initListener.
            for (int i = 0; i < mPointListPass.size() - 1; i++) {
                BaiduMapUtil.routePlan(mBaiduMap, mSearch, new LatLng(mPointListPass.get(i).getLatitude(), mPointListPass.get(i).getLongitude()),
                        new LatLng(mPointListPass.get(i + 1).getLatitude(), mPointListPass.get(i + 1).getLongitude()));

            }
            drawPointOnMap();
            // Shows the load time as hours and minutes followed by the update label, for example
            // "14:05更新".
            String timeChange = TimeUtils.getNowString(new SimpleDateFormat("HH:mm")) + "更新";
            freshTime.setText(timeChange);
            if (objectAnimator != null) {
                objectAnimator.end();
            }
            // Updates the buttons, dismisses the loading popup, and shows the success toast only
            // for a manual refresh.
            setViewShow(isRefresh);

        } else {
            EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.REFRESH_FRAGMENT, null, ""));
            EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.ORDER_DONE, null, orderSn, 300));
            ToastUtils.showShort("订单状态错误");
            finish();
            return;
        }
    }

    private void drawPointOnMap() {
        // clear() removes every overlay, including the self marker, which is drawn again when a
        // fix is known.
        mBaiduMap.clear();
        if (currentLatLng != null) {
            BaiduMapUtil.addSelfLocation(this, mBaiduMap, currentLatLng.latitude, currentLatLng.longitude, R.mipmap.ic_location, false);
        }
        options.clear();
        /**
         * 站点
         */
        for (int i = 0; i < mPointListPass.size(); i++) {
            OverlayOptions option;
            String path;
            float zIndex;
            //站点
            if (i == 0) {//起点
                path = "baidu/icon_start.png";
                zIndex = 1.2f;
            } else if (i == mPointListPass.size() - 1) {//终点
                path = "baidu/icon_end.png";
                zIndex = 1.1f;
            } else {//途经点
                path = mPointListPass.get(i).isPass() ? "baidu/icon_mark_pass.png" : "baidu/icon_mark" + i + ".png";
                zIndex = 1.9f;
            }

            // Any index above 15 is replaced by icon_mark_e, including the end stop. With 20
            // stops, indexes 16 to 19 all share it.
            if (i > 15) {
                path = "baidu/icon_mark_e.png";
            }
            // The index and the value 100 in "point" let the click listener recognise these
            // markers and find their stop.
            Bundle bundle = new Bundle();
            bundle.putInt("index", i);
            bundle.putInt("point", 100);
            //覆盖物
            option = BaiduMapUtil.addMapCoverOverlay(bundle,
                    mPointListPass.get(i).getLatitude(),
                    mPointListPass.get(i).getLongitude(),
                    MyImageUtils.getImageFromAssetsFile(path), false, zIndex
            );
            options.add(option);
        }
        mBaiduMap.addOverlays(options);
        //点击事件
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Markers without extra info are ignored, and every click is consumed by returning
                // true. A stop marker opens a window with that stop's address.
                if (marker.getExtraInfo() != null) {
                    int index = marker.getExtraInfo().getInt("index");
                    int type = marker.getExtraInfo().getInt("point");
                    if (type == 100) {
                        mBaiduMap.showInfoWindow(MapUtil.addPointWindow(InServiceOrderActivity.this,
                                new LatLng(mPointListPass.get(index).getLatitude(), mPointListPass.get(index).getLongitude()),
                                mPointListPass.get(index).getAddress()));
                    }
                }
                return true;
            }
        });
        // Fits the map to all stops after each redraw.
        locationToPlan(false);

    }

    private void setViewShow(boolean refreshState) {
        // When every waypoint is signed, the sign button is hidden and the spacer takes its place.
        // Its text is still set so that it is ready if it is shown again.
        if (isAllSign) {//下车地址
            orderEndSignBtn.setVisibility(View.GONE);
            orderEndSpace.setVisibility(View.VISIBLE);
            orderEndLine.setVisibility(View.GONE);
            orderEndSignBtn.setText("到达下车地址");
        } else {
            orderEndSignBtn.setVisibility(View.VISIBLE);
            orderEndSpace.setVisibility(View.GONE);
            orderEndLine.setVisibility(View.VISIBLE);
            orderEndSignBtn.setText("签到并前往下个地址");
        }
        // The end button is shown in both cases, after the first successful load.
        orderEndBtn.setVisibility(View.VISIBLE);
        dismissPopLoading();
        if (refreshState) {
            ToastUtils.showShort("刷新成功");
        }
    }

    @Override
    public void getOrderDetailFailure(boolean isRefresh, String error) {
        // A failed load stops the icon spin and shows the presenter's error.
        if (objectAnimator != null) {
            objectAnimator.end();
        }
        ToastUtils.showShort(error);
    }

    @Override
    public void checkDriverPositionSuccess(int code, boolean isArrive, InModel model) {
        // 200 hides the sign button and goes to the camera step. 300 stores the warning model and
        // shows the warning before ending. 400 shows a dialog refusing to end. Other codes do
        // nothing.
        if (code == 200) {//正常
            orderEndSignBtn.setVisibility(View.GONE);
            orderEndLine.setVisibility(View.GONE);
            orderEndSpace.setVisibility(View.VISIBLE);
            showRecordMileage();
        } else if (code == 300) {//打卡地址不一致,弹出结束订单窗
            warningModel = model;
            showEndOrder();
        } else if (code == 400) {//终点地址不一致，弹窗告知
            showUnArriveAddressNot();
        }
    }

    @Override
    public void checkDriverPositionFailure(int code, String message, boolean isArrive) {
        // Failures only show the presenter's message.
        ToastUtils.showShort(message);
    }

    @Override
    public void arrivingAndToNextPositionSuccess(int code, OrderWayPointsModel model) {
        // On 200 the target text changes to the drop-off at once, and the details reload then
        // works out the real next target and button state.
        if (code == 200) {//正常
            //重新签到
            orderEndSignBtn.setVisibility(View.GONE);
            orderEndLine.setVisibility(View.GONE);
            orderEndSpace.setVisibility(View.VISIBLE);
            orderEndSignBtn.setText("到达下车地址");
            targetAddress = orderModel.getDownAddress();

            serviceTargetAddress.setText(targetAddress);
            locationTime = 0L;
            detailsPresenter.getOrderDetail(false, orderSn);
            isNeedEditTitle = true;
            EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.ORDER_NOTIFICATION, null, targetAddress + "_" + orderSn));
        } else if (code == 400) {//签到地址改变，刷新目标地址
            targetAddress = model.getAddress();
            serviceTargetAddress.setText(targetAddress);
            ToastUtils.showShort("目标地址已变更为：" + targetAddress);
            locationTime = 0L;
            detailsPresenter.getOrderDetail(false, orderSn);
            isNeedEditTitle = true;
            EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.ORDER_NOTIFICATION, null, targetAddress + "_" + orderSn));
        } else {
            showUnArriveAddress();
        }
    }

    @Override
    public void arrivingAndToNextPositionFailure(int code, String message, int status) {
        // A failure with code 200 also opens the confirm-arrival dialog; other codes only show the
        // message.
        if (code == 200) {
            showUnArriveAddress();
        } else {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null check is needed because onDestroy sets bMapView to null.
        if (bMapView != null) {
            bMapView.onPause();
        }
        // Releases only a held lock, which matches the acquire in onResume.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    @Override
    public void onBackPressed() {
        //关闭定位接口
        trackApp.baiduTraceUtils.setBaiduTraceInterface(null);
        //停止定位
        trackApp.baiduTraceUtils.stopBaiduLocation();
        // Posts LOCATION_MAIN on the event bus after location is stopped.
        EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.LOCATION_MAIN, null, null));
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Matches the registration in initView; the trace receiver is handled separately in
        // unregisterPowerReceiver.
        unregisterReceiver(mHomeAndLockReceiver);
        if (mSearch != null) {
            mSearch.destroy();
        }
        if (bMapView != null) {
            bMapView.onDestroy();
            bMapView = null;
        }
        // Saves the last shown target address when the screen is destroyed.
        SaveUtils.save("target_address", targetAddress);
        super.onDestroy();
    }

    @Override
    public void onBaiduStartTrace(int code, long startTime, String errorMessage) {
        LogUtils.e(errorMessage + startTime);
        // On success it sets the shared flag, persists it as "is_trace_started", and registers the
        // screen and GPS receiver.
        if (code == 200) {
            trackApp.isTraceStarted = true;
            //sp
            SharedPreferences.Editor editor = LorreVexApplication.trackConf.edit();
            editor.putBoolean("is_trace_started", true);
            editor.apply();
            registerReceiver();
        }

    }

    @Override
    public void onBaiduStartGather(int code, String errorMessage) {
        LogUtils.e(errorMessage);
    }

    @Override
    public void onBaiduStopGather(int code, String errorMessage) {
        LogUtils.e(errorMessage);
        if (code == 200) {
            LogUtils.e(errorMessage);
        }
    }

    @Override
    public void onBaiduStopTrace(int code, String errorMessage) {
        LogUtils.e(errorMessage);
        // On success it clears both shared flags and their persisted keys, then unregisters the
        // receiver registered in registerReceiver.
        if (code == 200) {
            trackApp.isTraceStarted = false;
            trackApp.isGatherStarted = false;
            //sp
            SharedPreferences.Editor editor = LorreVexApplication.trackConf.edit();
            editor.remove("is_trace_started");
            editor.remove("is_gather_started");
            editor.apply();
            unregisterPowerReceiver();
        }
    }

    @Override
    public void onBaiduLocationInfoSuccess(LocationInfoModel location) {

        //地图显示定位点
        locationTime++;
        currentLatLng = new LatLng(location.getLatitude(), location.getLontitude());
        // Only the first fix draws the self marker and fits the route, so later fixes do not move
        // the map.
        if (locationTime == 1) {
            BaiduMapUtil.addSelfLocation(this, mBaiduMap, currentLatLng.latitude, currentLatLng.longitude, R.mipmap.ic_location, false);
            locationToPlan(false);
            LogUtils.e("服务中定位开始");
        }


        AppLatestLocation appLatestLocation = new AppLatestLocation();
        appLatestLocation.setLatitude(location.getLatitude());
        appLatestLocation.setLontitude(location.getLontitude());
        appLatestLocation.setAddrStr(location.getAddrStr());
        appLatestLocation.setAddress(location.getAddress());
        appLatestLocation.setSpeed(location.getSpeed());
        appLatestLocation.setCity(CommonUtil.getCity(location.getCity(), location.getProvince()));
        appLatestLocation.setProvince(location.getProvince());
        appLatestLocation.setDirection(location.getDirection());//航向
        appLatestLocation.setAltitude(location.getAltitude());//海拔
        //当前位置数据存储 保存
        SaveUtils.saveObject("last_location", appLatestLocation);
        //服务未开启  服务定位  服务不可用
        if (!trackApp.isTraceStarted) {
            trackApp.baiduTraceUtils.startBaiduTrace(LorreVexApplication.mContext, LorreVexApplication.serviceId,
                    LorreVexApplication.entyName, LorreVexApplication.gatherInterval, LorreVexApplication.packInterval);
        }
        //是否上传轨迹
        if (!LorreVexApplication.postPoints) {
            return;
        }
        //首次定位及之后每6次定位上传一次
        if (!(locationTime == 1 || locationTime % 6 == 0)) {
            return;
        }
        GpsPoint gpsPoint = new GpsPoint();
        gpsPoint.setEntityName(LorreVexApplication.androidId);
        gpsPoint.setLatitude(location.getLatitude());
        gpsPoint.setLongitude(location.getLontitude());
        gpsPoint.setDirection(location.getDirection() * 1.0);
        gpsPoint.setHeight(location.getAltitude());
        gpsPoint.setSpeed(location.getSpeed() * 1.0);
        // An empty floor is sent as "-1".
        gpsPoint.setFloor(StringUtils.isEmpty(location.getFloor()) ? "-1" : location.getFloor());
        gpsPoint.setRadius(location.getAccuracy() * 1.0);
        // The fix time string is parsed to milliseconds with the pattern "yyyy-MM-dd HH:mm:ss".
        gpsPoint.setLocTime(com.lorrevex.drivers.utils.TimeUtils.getTimeMillis(location.getTime(), "yyyy-MM-dd HH:mm:ss"));
        // Fixed type codes, sent unchanged with every point.
        gpsPoint.setTerminalType("0");
        gpsPoint.setBizType("0");
        gpsPoint.setCompanyType("");
        gpsPoint.setCoordinateType("2");
        // The upload result is only logged; a failed point is not sent again.
        CommonModule.getInstance().saveAppData(gpsPoint, new BaseHttpObserver<BaseResBean<String>>() {
            @Override
            public void onSuccess(BaseResBean<String> data) {
                LogUtils.e("上传成功");

            }

            @Override
            public void onFailure(int code, String error) {
                LogUtils.e(error);
            }
        });
    }

    private void locationToPlan(boolean isCenterPoint) {
        if (mPointListPass != null && mPointListPass.size() > 0) {
            //地图全屏显示
            ArrayList<LatLng> latLngLists = new ArrayList<>();
            // Centring uses a list holding only the current position and then moves the map to it.
            // Otherwise the map is fitted to every stop. Nothing happens while the stop list is
            // empty.
            if (isCenterPoint) {
                // Centring needs currentLatLng, so nothing happens before the first fix.
                if (currentLatLng == null) {
                    return;
                }
                latLngLists.add(new LatLng(currentLatLng.latitude, currentLatLng.longitude));
                BaiduMapUtil.zoomToSpanPaddingBounds(mBaiduMap, latLngLists, 200, 600, 200, 300);
                BaiduMapUtil.locationToProvinceLocation(mBaiduMap, currentLatLng.latitude, currentLatLng.longitude);
            } else {
                for (int i = 0; i < mPointListPass.size(); i++) {
                    latLngLists.add(new LatLng(mPointListPass.get(i).getLatitude(), mPointListPass.get(i).getLongitude()));
                }
                BaiduMapUtil.zoomToSpanPaddingBounds(mBaiduMap, latLngLists, 200, 600, 200, 300);
            }
        }
    }

    @Override
    public void onBaiduLocationInfoFailure(int code, String errorMessage) {
        LogUtils.e(errorMessage);
        // Clearing the fix makes the sign-in and end buttons show the location error until the
        // next successful fix.
        currentLatLng = null;

    }


    @Override
    public void onBaiduPushCallBack() {
        LogUtils.e("轨迹推送成功");
        ToastUtils.showShort("轨迹推送成功");
    }

    /**
     * 唤醒锁
     */
    @SuppressLint("InvalidWakeLockTag")
    private void registerReceiver() {
        // The flag lives on the application object, so the receiver is registered once for the
        // whole app, not once per activity.
        if (trackApp.isRegisterReceiver) {
            return;
        }
        if (wakeLock == null) {
            // A partial wake lock keeps the CPU running with the screen off. It is created once
            // and passed to TrackReceiver.
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "track upload");
        }
        if (trackReceiver == null) {
            trackReceiver = new TrackReceiver(wakeLock);
        }
        IntentFilter filter = new IntentFilter();
        // Registered on the application context for screen and GPS status actions, so it outlives
        // this activity until onBaiduStopTrace unregisters it.
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.addAction("com.baidu.trace.action.GPS_STATUS");
        trackApp.registerReceiver(trackReceiver, filter);
        trackApp.isRegisterReceiver = true;
    }

    /**
     * 注销广播
     */
    private void unregisterPowerReceiver() {
        if (!trackApp.isRegisterReceiver) {
            return;
        }
        if (trackReceiver != null) {
            trackApp.unregisterReceiver(trackReceiver);
        }
        // The flag is cleared even when this instance holds no receiver, for example one
        // registered by another instance.
        trackApp.isRegisterReceiver = false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On the two listed manufacturers it checks the floating-window permission, then the
            // background-popup permission. Each missing one shows a prompt (request code 1007) and
            // returns, which skips the runtime permission step below.
            if (android.os.Build.MANUFACTURER.equals("Xiaomi") || android.os.Build.MANUFACTURER.equals("Meizu")) {
                boolean isOpen = isFloatWindowOpAllowed(this);
                LogUtils.e("请设置允许悬浮或出现在其他应用之上：" + isOpen);
                if (!isOpen) {
                    showWindowDialogPopup(this, "请设置允许悬浮或出现在其他应用之上。\n1.点击设置，打开应用信息页\n2.选择'权限管理'\n" +
                            "3.点击'锁屏显示'，勾选'始终允许'\n" +
                            "4.点击'显示悬浮窗',勾选'始终允许'", 1007);
                    return;
                } else {
                    boolean isAllow = PhonePermissionUtils.isAllowedBackPopPermission(this);
                    LogUtils.e("请允许应用在后台弹出界面：" + isAllow);
                    if (!isAllow) {
                        showSettingPop("service", "后台弹出界面权限");
                        return;
                    }
                }
            }
        }
        /**
         * 本App需要动态申请的权限：定位、存储、前台服务
         */
        List<String> permissions = new ArrayList<>();
        //判断版本是否需要系统级别的权限验证
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && isNeedRequestPermissions(permissions)) {
            String[] tempPermissions = new String[permissions.size()];
            requestPermissions(permissions.toArray(tempPermissions), 0);
        } else {
            //无需申请权限时检查通知和GPS
            if (!NotificationsUtils.isNotificationEnabled(this)) {
                showNotificationsPopup();
            } else {
                if (!CommonUtil.isOPen(this)) {
                    showGPSPopup();
                }
            }
        }

    }


    @Override
    public boolean isNeedRequestPermissions(List<String> permissions) {
        // 定位精确位置
        addPermission(permissions, Manifest.permission.ACCESS_FINE_LOCATION);
        // 存储权限
        addPermission(permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (Build.VERSION.SDK_INT >= 28) {
            //添加前台服务权限
            addPermission(permissions, Manifest.permission.FOREGROUND_SERVICE);
        }
        return permissions.size() > 0;
    }

    private void addPermission(List<String> permissionsList, String permission) {
        // Adds the permission only on API 23 and above when it is not granted, so on older
        // versions the list stays empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {// 权限是否已经授权
            // 没有授权，编辑申请
            permissionsList.add(permission);
        }
    }

    @Override
    public void engineerGetDriverStartSuccess(DriverStartOrEnd startOrEnd, boolean isStart) {

    }

    @Override
    public void engineerGetDriverStartFailure(@NonNull String error) {
    }

    @Override
    public void getCheckOrderStatusSuccess(String message, boolean result, boolean isInsert) {

    }

    @Override
    public void getCheckOrderStatusFailure(int code, String message, boolean isInsert) {

    }


    /**
     * Reacts only to close-system-dialogs broadcasts whose reason is Home or recent apps. It shows
     * the notice toast only while gathering is on; an empty reason or any other reason is ignored.
     */
    private BroadcastReceiver mHomeAndLockReceiver = new BroadcastReceiver() {
        final String SYSTEM_DIALOG_REASON_KEY = "reason";
        final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
        final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";
        final String MESSAGE = " 根据相关法律法规规定，切换到后台后，若无必要可不必收集用户信息。";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                if (StringUtils.isEmpty(reason)) {
                    return;
                }
                if (TextUtils.equals(reason, SYSTEM_DIALOG_REASON_HOME_KEY)) {
                    if (trackApp.isGatherStarted) {
                        ToastUtils.showShort(MESSAGE);
                    }

                } else if (reason.equals(SYSTEM_DIALOG_REASON_RECENT_APPS)) {
                    if (trackApp.isGatherStarted) {
                        ToastUtils.showShort(MESSAGE);
                    }

                }
            }
        }
    };

}
