/*
 * Main screen for a logged-in driver: it checks permissions, notifications and GPS on start,
 * builds a work tab plus a manager tab for captains, and reacts to app-wide EventBus click and
 * login events. Location fixes delivered through the Baidu trace callback are saved locally, can
 * start trace upload while the static haveInServiceOrder flag is set, and are periodically posted
 * to the server. Trace state lives in LorreVexApplication fields and the "track_conf" preferences,
 * and trackStopClear resets both together. When JPushOpen is set, JPush is initialised and tagged
 * with the account id, and a local broadcast receiver is registered.
 */
package com.lorrevex.drivers;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.lorrevex.drivers.base.BaseActivity;
import com.lorrevex.drivers.base.app.AppManager;
import com.lorrevex.drivers.common.CommonModule;
import com.lorrevex.drivers.event.ClickEvent;
import com.lorrevex.drivers.event.LoginEvent;
import com.lorrevex.drivers.jpush.util.ExampleUtil;
import com.lorrevex.drivers.jpush.util.LocalBroadcastManager;
import com.lorrevex.drivers.jpush.util.TagAliasOperatorHelper;
import com.lorrevex.drivers.manager.RouteManager;
import com.lorrevex.drivers.manager.UserManager;
import com.lorrevex.drivers.model.AppLatestLocation;
import com.lorrevex.drivers.model.GpsPoint;
import com.lorrevex.drivers.model.OrderListModel;
import com.lorrevex.drivers.model.PhoneModel;
import com.lorrevex.drivers.model.UserModel;
import com.lorrevex.drivers.net.BaseHttpObserver;
import com.lorrevex.drivers.net.BaseResBean;
import com.lorrevex.drivers.ui.manager.ManagerFragment;
import com.lorrevex.drivers.ui.order.OrderModule;
import com.lorrevex.drivers.ui.user.UserModule;
import com.lorrevex.drivers.ui.works.works.WorksFragment;
import com.lorrevex.drivers.utils.CommonUtil;
import com.lorrevex.drivers.utils.DeviceIdUtil;
import com.lorrevex.drivers.utils.GlideUtils;
import com.lorrevex.drivers.utils.NotificationsUtils;
import com.lorrevex.drivers.utils.SaveUtils;
import com.lorrevex.drivers.utils.TimeUtils;
import com.lorrevex.drivers.widget.BanViewPager;
import com.lorrevex.drivers.widget.CircleImageView;
import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galnoza.mappointlibrary.BaiduTraceUtils;
import com.galnoza.mappointlibrary.model.LocationInfoModel;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

/**
 * Receives Baidu trace callbacks once LOCATION_MAIN registers it via setBaiduTraceInterface; only
 * the location-success callback does any work.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, BaiduTraceUtils.BaiduTraceInterface {
    /**
     * Public static, so it is shared across the process; it gates trace start in
     * onBaiduLocationInfoSuccess and trace shutdown on NO_INSERVICE_ORDER.
     */
    public static boolean haveInServiceOrder = false;//有进行中的维修单
    public static String haveInServiceOrderSn = "";//进行中的维修单
    public static boolean isStoppingCar = false;//司机是否停车
    public static boolean isDriverOut = false;//是否出车
    public static boolean isHaveOutCarResp = false;//是否有出车负责人
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    BanViewPager viewPager;
    @BindView(R.id.ivUser)
    CircleImageView ivUser;
    @BindView(R.id.ivMsg)
    ImageView ivMsg;
    @BindView(R.id.msgDot)
    View msgDot;
    private List<Fragment> mFragmentList;
    private List<String> mMTitle;
    private UserModel userModel;
    /**
     * Time of the last back press that showed the exit toast; starts at 0, so the first press
     * always shows the toast.
     */
    private long lastChickTime;
    /**
     * Assigned in initView; handlers below read trace and notification state through it.
     */
    private LorreVexApplication trackApp = null;
    private LatLng currentLatLng;
    /**
     * Set in initTabView from the identity list and compared on FRESH_MAIN to detect a role
     * change.
     */
    boolean isLeader = false;
    Handler handlerOrderStatus = new Handler();
    /**
     * Polls for a new driver order and broadcasts the result as a MAIN_REFRESH_HAVE_ORDER or
     * MAIN_REFRESH_NO_ORDER event.
     */
    Runnable runnableOrderStatus = new Runnable() {
        @Override
        public void run() {
            //查询新工单
            OrderModule.getInstance().getDriverOrder(new BaseHttpObserver<BaseResBean<OrderListModel>>() {
                @Override
                public void onSuccess(BaseResBean<OrderListModel> bean) {
                    if (bean.getData() != null) {
                        //有新工单
                        EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.MAIN_REFRESH_HAVE_ORDER, null, bean.getData()));
                    } else {
                        //无新工单
                        EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.MAIN_REFRESH_NO_ORDER, null, null));
                    }
                }

                @Override
                public void onFailure(int code, String message) {
                    LogUtils.e("获取订单：" + message);
                }
            });
            // Rescheduled outside the callback, so polling continues every 5000 ms whether the
            // request succeeds or fails, until the runnable is removed from the handler.
            handlerOrderStatus.postDelayed(this, 5000);
        }
    };

    @Override
    @SuppressLint("CheckResult")
    protected void onStart() {
        super.onStart();
        //权限
        List<String> unGrantedPermissions = new ArrayList<>();
        // Runtime permissions only exist from API 23 (M); older devices skip straight to the
        // notification check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isNeedRequestPermissions(unGrantedPermissions)) {
                requestPermissions(unGrantedPermissions.toArray(new String[unGrantedPermissions.size()]), 0);
                // Each check returns early, so at most one prompt (permissions, notifications, or
                // GPS) is shown per onStart call; later checks wait for a later start.
                return;
            }
        }
        if (!NotificationsUtils.isNotificationEnabled(this)) {
            showNotificationsPopup();
            return;
        }
        if (!CommonUtil.isOPen(this)) {//GPS检测
            showGPSPopup();
        }
    }

    @Override
    protected void init() {
        super.init();
        // Reads the stored user; every later setup step depends on it, which is why initView and
        // initData bail out when it is null.
        userModel = UserManager.getInstance().getUserModel();
        if (userModel == null) {
            ToastUtils.showShort("用户信息获取失败，请重新登陆");
            RouteManager.getInstance().toLogin(this);
            finish();
        }
        // This device id is temporary: initView overwrites androidId with the account id before it
        // is used for JPush and GPS points.
        LorreVexApplication.androidId = DeviceIdUtil.getDeviceId(this);
        LogUtils.e("androidId：" + LorreVexApplication.androidId);
    }

    /**
     * Returning to this screen asks fragments to reload, and re-posts the feedback popup event
     * while the saved "feedBackShow" flag stays true.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.REFRESH_FRAGMENT, null, ""));
        if (SaveUtils.getBoolean("feedBackShow", false)) {
            EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.MAIN_FEEDBACK_POPUP, null, null));
        }
    }

    @Override
    @SuppressLint({"HardwareIds"})
    protected void initView() {
        // Without a user init() has already sent the driver to login and finished this screen.
        if (userModel == null) return;
        //百度轨迹服务
        LorreVexApplication.baiduTraceUtils = new BaiduTraceUtils(mContext, false, LorreVexApplication.gatherInterval, LorreVexApplication.notification);
        LorreVexApplication.trackConf = getSharedPreferences("track_conf", Context.MODE_PRIVATE);
        // Called after trackConf is assigned, because trace status lives in that preferences file.
        clearTraceStatus();

        initTabView();
        trackApp = (LorreVexApplication) getApplicationContext();
        //entityName
        LorreVexApplication.androidId = LorreVexApplication.getUserAccountId();
        LorreVexApplication.entyName = LorreVexApplication.androidId;
        LogUtils.e("androidId：" + LorreVexApplication.androidId);
        LogUtils.e("entyName：" + LorreVexApplication.entyName);
        //极光推送
        if (LorreVexApplication.JPushOpen) {
            JPushInterface.setDebugMode(false);
            JPushInterface.init(getApplicationContext());
            // Push registration runs after androidId is set above, because the tag and alias are
            // taken from it.
            registerJPush();
            registerMessageReceiver();
        }
    }

    /**
     * Builds one tab ("工作") for every driver and a second ("管理") only for captains; titles and
     * fragments are kept in parallel lists indexed by page position.
     */
    private void initTabView() {
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabRippleColor(ColorStateList.valueOf(getResources().getColor(R.color.transparent)));
        isLeader = false;
        List<String> identifyList = userModel.getIdentifyList();
        //是否有管理初权限
        if (identifyList != null && identifyList.size() > 1) {
            for (int i = 0; i < identifyList.size(); i++) {
                if (identifyList.get(i).contains("DRIVER_CAPTAIN")) {
                    isLeader = true;
                }
            }
        }
        mMTitle = new ArrayList<>();
        mMTitle.add("工作");
        if (isLeader) {
            mMTitle.add("管理");
        }
        mFragmentList = new ArrayList<>();
        mFragmentList.add(new WorksFragment());
        if (isLeader) {
            mFragmentList.add(new ManagerFragment());
        }
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setOffscreenPageLimit(0);//默认1
        // The adapter serves fragments from mFragmentList, so getCount and getPageTitle stay in
        // step only while mFragmentList and mMTitle have the same length.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return mFragmentList.size();
            }

            @Override
            public void destroyItem(@NotNull ViewGroup container, int position, @NotNull Object object) {
                super.destroyItem(container, position, object);
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return mMTitle.get(position);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Page 1 exists only for captains; selecting it opens the "homeManager" web page
                // and snaps back to page 0, so the manager tab acts as a launcher rather than a
                // visible page.
                if (i == 1) {
                    RouteManager.getInstance().toWebView(mContext, "homeManager");
                    viewPager.setCurrentItem(0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        // Same missing-user guard as initView; without it the avatar load would dereference a null
        // userModel.
        if (userModel == null) return;
        GlideUtils.avatar(this, userModel.getAvatar(), ivUser);
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onLoginEvent(LoginEvent event) {
        super.onLoginEvent(event);
        // Logout runs only when the event reports logged out while UserManager still reports a
        // login, which avoids a second server logout.
        if (!event.isLogin && UserManager.getInstance().isLogin()) {
            showPopLoading("正在退出");
            UserModule.getInstance().loginOutApp(new BaseHttpObserver<BaseResBean<String>>() {
                @Override
                public void onSuccess(BaseResBean<String> bean) {
                    // Server logout must succeed first; only then are the ongoing notification (id
                    // 1) cancelled, tracking stopped, the local session cleared and every activity
                    // finished behind the login screen.
                    if (trackApp.notificationManager != null) {
                        trackApp.notificationManager.cancel(1);
                    }
                    trackStopClear();
                    UserManager.getInstance().logout();
                    dismissPopLoading();
                    RouteManager.getInstance().toLogin(LorreVexApplication.mContext);
                    AppManager.getAppManager().finishAllActivity();
                }

                @Override
                public void onFailure(int code, String message) {
                    // On failure the user stays logged in; the empty-string concatenation turns a
                    // null message into the text "null" for the toast.
                    dismissPopLoading();
                    ToastUtils.showShort(message + "");
                }
            });
        }
    }

    @Override
    public void onClickEvent(ClickEvent event) {
        super.onClickEvent(event);
        switch (event.type) {
            case CHANGE_CHECK:
                // Switching to page 1 fires onPageSelected, which opens the manager web page and
                // returns to page 0; with only one page, ViewPager clamps the index to 0.
                viewPager.setCurrentItem(1);
                break;
            // Re-reads the user after approval and compares captain status with the value captured
            // at startup; a restart dialog appears only if the role changed.
            case FRESH_MAIN://审核通过，刷新身份
                userModel = UserManager.getInstance().getUserModel();
                if (userModel != null) {
                    //是否有管理初权限
                    int isCaptain = 0;
                    List<String> identifyList = userModel.getIdentifyList();
                    if (identifyList != null && identifyList.size() > 1) {
                        for (int i = 0; i < identifyList.size(); i++) {
                            if (identifyList.get(i).contains("DRIVER_CAPTAIN")) {
                                isCaptain = 1;
                            }
                        }
                    }
                    // Example: isLeader true but the new list lacks "DRIVER_CAPTAIN" gives
                    // isCaptain 0 and a "司机" dialog; isLeader false with a captain entry gives a
                    // "车队长" dialog.
                    if (isLeader) {//本身为带班车长、但不是
                        if (isCaptain == 0) {
                            showReStartDialog("司机");
                        }
                    } else {//本身为司机、但是车长
                        if (isCaptain != 0) {
                            showReStartDialog("车队长");
                        }
                    }
                }
                break;
            case MANAGER_ORDER_CALL_ENGINEER_PHONE:
                // Expects event.data to be the phone number string and event.str the order number.
                showCallPhone(this, "engineer", (String) event.data, event.str);
                break;
            case CALL_PHONE:
                PhoneModel phoneModel = (PhoneModel) event.data;
                if (phoneModel != null) {
                    // A "service" type dials phone A for customer service; any other type dials
                    // phone B as the engineer, together with the order number.
                    if (phoneModel.getType().equals("service")) {
                        showCallPhoneService(this, phoneModel.getPhoneNoA());
                    } else {
                        showCallPhone(this, "engineer", phoneModel.getPhoneNoB(), phoneModel.getOrderSn());
                    }
                }
                break;
            case NO_INSERVICE_ORDER://没有进行中的订单
                //关闭通知栏
                if (trackApp.notificationManager != null) {
                    trackApp.notificationManager.cancel(1);
                }
                // Location and trace are stopped only when no in-service order is flagged;
                // otherwise tracking keeps running for that order.
                if (!haveInServiceOrder) {
                    //关闭全部
                    trackStopClear();
                }
                break;
            case ORDER_DONE://订单已完成
                ToastUtils.showShort("订单已完成");
                // Clears the stored "new_order_sn" so the finished order is not treated as pending
                // again.
                SaveUtils.remove("new_order_sn");
                trackStopClear();
                // Pending push and local notifications are cleared only while this screen is in
                // the foreground.
                if (isForeground) {
                    JPushInterface.clearAllNotifications(this);
                    if (trackApp.notificationManager != null) {
                        trackApp.notificationManager.cancelAll();
                    }
                }
                EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.REFRESH_FRAGMENT, null, null));
                break;
            case MAIN_FEEDBACK_POPUP_DISMISS://反馈弹窗关闭，通知栏消失
                // The NotificationManager is fetched lazily here because this event may arrive
                // before any other code has set it; event.data must be the Integer notification
                // id.
                if (trackApp.notificationManager == null) {
                    trackApp.notificationManager = (NotificationManager) getSystemService(android.content.Context.NOTIFICATION_SERVICE);
                }
                if (trackApp.notificationManager != null) {
                    trackApp.notificationManager.cancel((Integer) event.data);
                }
                break;
            case ORDER_CANCEL://订单已取消
                ToastUtils.showShort((String) event.data);
                SaveUtils.remove("new_order_sn");
                if (isForeground) {
                    JPushInterface.clearAllNotifications(this);
                }
                EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.REFRESH_FRAGMENT, null, null));
                break;
            case LOCATION_MAIN://定位
                trackApp.baiduTraceUtils.setBaiduTraceInterface(this);
                // The gather interval is multiplied by 1000 for location polling, e.g. 5 becomes
                // 5000, while startBaiduTrace receives the unscaled value.
                trackApp.baiduTraceUtils.startBaiduLocation(LorreVexApplication.mContext, LorreVexApplication.gatherInterval * 1000, trackApp.notification);
                break;
            case DO_NOT_RECEIVING_LOCATION://停止接受定位
                // Unregisters the callback before stopping, so no late fix reaches
                // onBaiduLocationInfoSuccess.
                trackApp.baiduTraceUtils.setBaiduTraceInterface(null);
                trackApp.baiduTraceUtils.stopBaiduLocation();
                break;
            case ORDER_NOTIFICATION://有新工单，需前往
                String orderSn = (String) event.data;
                if (orderSn != null) {
                    // The order number is the part before the first underscore, e.g. "A123_9"
                    // shows "正在前往A123" in notification id 1.
                    int end = orderSn.indexOf("_");
                    orderSn = orderSn.substring(0, end);
                    trackApp.initNotification("正在前往" + orderSn, "InServiceOrderActivity", false);
                    trackApp.notificationManager.notify(1, trackApp.notification);
                }
                break;
            case FRESH_AVATAR://用户头像更新
                userModel = UserManager.getInstance().getUserModel();
                if (userModel != null) {
                    GlideUtils.avatar(this, userModel.getAvatar(), ivUser);
                }
                break;
        }
    }

    /**
     * Modal confirm dialog that back press and outside taps cannot dismiss; confirming flips
     * isLeader and finishes this screen so the new role is applied on reopen, while cancel only
     * closes the dialog.
     */
    private void showReStartDialog(String identity) {
        new XPopup.Builder(this)
                .hasShadowBg(true)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)//设置成心动一点点的效果
                .customAnimator(null)
                .setPopupCallback(new SimpleCallback())
                .asConfirm("身份变更", "您的身份已变更为" + identity + "，请您重启应用",
                        "取消", "确定",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                isLeader = !isLeader;
                                finish();
                            }
                        }, null, true)
                .bindLayout(R.layout.dialog_normal_title)
                .show();
    }

    @Override
    @OnClick({R.id.ivUser, R.id.ivMsg})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivUser://个人信息
                RouteManager.getInstance().toUserCenter(this);
                break;
            case R.id.ivMsg://消息中心
                RouteManager.getInstance().toMyMessage(this);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        dismissPopLoading();
        // Exit needs two presses within 1500 ms: a press at 10000 ms stores the time, and a second
        // at 11000 ms (1000 ms later) calls through to super.
        if (System.currentTimeMillis() - lastChickTime > 1500) {
            ToastUtils.showShort("再按一次退出");
            lastChickTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The receiver exists only when JPushOpen was set in initView, hence the null check.
        if (mMessageReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        }
        // Any exception from trackStopClear is logged and swallowed, so super.onDestroy always
        // runs.
        try {
            trackStopClear();
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
        super.onDestroy();
    }

    /**
     * 轨迹服务与定位服务停止并清空
     */
    private void trackStopClear() {
        // Location is stopped whenever the helper exists; the trace itself is destroyed only if
        // preferences record it as started.
        if (trackApp.baiduTraceUtils != null) {
            trackApp.baiduTraceUtils.stopBaiduLocation();
        }
        // The preference is read before the keys are removed below; reversing that order would
        // mean the trace is never destroyed.
        if (trackApp.trackConf.contains("is_trace_started") && trackApp.trackConf.getBoolean("is_trace_started", true)
                && trackApp.baiduTraceUtils != null) {
            trackApp.baiduTraceUtils.destroyBaiduTrace();
            LogUtils.e("主页面销毁百度定位、轨迹服务");
        }
        // In-memory flags and both preference keys are reset together so the next start sees a
        // stopped trace.
        trackApp.isTraceStarted = false;
        trackApp.isGatherStarted = false;
        SharedPreferences.Editor editor = trackApp.trackConf.edit();
        editor.remove("is_trace_started");
        editor.remove("is_gather_started");
        editor.apply();
    }

    //接口实现区
    @Override
    public void onBaiduStartTrace(int code, long lastStartTime, String message) {
    }

    @Override
    public void onBaiduStartGather(int code, String message) {
    }

    @Override
    public void onBaiduStopTrace(int code, String message) {
    }

    @Override
    public void onBaiduStopGather(int code, String message) {
    }

    long locationTime = 0;

    /**
     * Every fix is saved as "last_location"; it may also start the trace and post the point to the
     * server.
     */
    @Override
    public void onBaiduLocationInfoSuccess(LocationInfoModel locationInfoModel) {
        // Counts successful fixes since this activity was created; the count decides logging and
        // upload cadence.
        locationTime++;
        currentLatLng = new LatLng(locationInfoModel.getLatitude(), locationInfoModel.getLontitude());
        if (locationTime == 1) {
            LogUtils.e("主界面定位开始");
        }
        //保存定位成功信息
        AppLatestLocation location = new AppLatestLocation();
        location.setLatitude(locationInfoModel.getLatitude());
        location.setLontitude(locationInfoModel.getLontitude());
        location.setAddrStr(locationInfoModel.getAddrStr());
        location.setAddress(locationInfoModel.getAddress());
        location.setSpeed(locationInfoModel.getSpeed());
        location.setCity(CommonUtil.getCity(locationInfoModel.getCity(), locationInfoModel.getProvince()));
        location.setProvince(locationInfoModel.getProvince());
        location.setDirection(locationInfoModel.getDirection());
        location.setAltitude(locationInfoModel.getAltitude());
        SaveUtils.saveObject("last_location", location);
        //有进行中的工单时开始轨迹服务
        if (!trackApp.isTraceStarted && haveInServiceOrder) {
            trackApp.baiduTraceUtils.startBaiduTrace(LorreVexApplication.mContext, LorreVexApplication.serviceId, LorreVexApplication.entyName, LorreVexApplication.gatherInterval, LorreVexApplication.packInterval);
        }
        // With postPoints on, fixes 1, 6, 12, 18 and so on are uploaded, so after the first one
        // roughly every sixth fix is sent.
        if (LorreVexApplication.postPoints && (locationTime == 1 || locationTime % 6 == 0)) {//6次上传一次
            postLocationToServer(locationInfoModel);
        }
    }

    /**
     * 定位数据收集
     */
    private void postLocationToServer(LocationInfoModel locationInfoModel) {
        //保存定位成功信息
        GpsPoint gpsPoint = new GpsPoint();
        gpsPoint.setEntityName(LorreVexApplication.androidId);
        gpsPoint.setLatitude(locationInfoModel.getLatitude());
        gpsPoint.setLongitude(locationInfoModel.getLontitude());
        gpsPoint.setDirection((double) locationInfoModel.getDirection());
        gpsPoint.setHeight(locationInfoModel.getAltitude());
        gpsPoint.setSpeed((double) locationInfoModel.getSpeed());
        // An empty floor is sent as "-1".
        gpsPoint.setFloor(StringUtils.isEmpty(locationInfoModel.getFloor()) ? "-1" : locationInfoModel.getFloor());
        gpsPoint.setRadius((double) locationInfoModel.getAccuracy());
        // The fix time string is parsed with the "yyyy-MM-dd HH:mm:ss" pattern into milliseconds.
        gpsPoint.setLocTime(TimeUtils.getTimeMillis(locationInfoModel.getTime(), "yyyy-MM-dd HH:mm:ss"));
        gpsPoint.setTerminalType("0");
        gpsPoint.setBizType("0");
        gpsPoint.setCompanyType("");
        gpsPoint.setCoordinateType("2");
        CommonModule.getInstance().saveAppData(gpsPoint, new BaseHttpObserver<BaseResBean<String>>() {
            @Override
            public void onSuccess(BaseResBean<String> bean) {
                LogUtils.e("上传成功");
            }

            @Override
            public void onFailure(int code, String message) {
                LogUtils.e(message);
            }
        });
    }

    @Override
    public void onBaiduLocationInfoFailure(int code, String s) {
    }

    @Override
    public void onBaiduPushCallBack() {
    }

    //极光推送运行
    public static final String MESSAGE_RECEIVED_ACTION = "cn.jiguang.demo.jpush.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";

    /**
     * Registered on the local broadcast manager, so only broadcasts sent in-process with
     * MESSAGE_RECEIVED_ACTION reach the receiver.
     */
    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(1000);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }

    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                    String messge = intent.getStringExtra(KEY_MESSAGE);
                    String extras = intent.getStringExtra(KEY_EXTRAS);
                    StringBuilder showMsg = new StringBuilder();
                    showMsg.append("message : " + messge + "\n");
                    if (!ExampleUtil.isEmpty(extras)) {
                        showMsg.append("extras : " + extras + "\n");
                    }
                    setCostomMsg(showMsg.toString());
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Resumes push delivery, then sets a tag and an alias, both equal to the account id in
     * androidId.
     */
    private void registerJPush() {
        JPushInterface.resumePush(getApplicationContext());
        jPushAddTag();
        jPushAddAlias();
    }

    /**
     * Alias request: isAliasAction true makes the helper treat the bean as an alias operation.
     */
    private void jPushAddAlias() {
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.action = 2;
        tagAliasBean.alias = LorreVexApplication.androidId;
        tagAliasBean.isAliasAction = true;
        TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), TagAliasOperatorHelper.sequence, tagAliasBean);
    }

    /**
     * Tag request: a one-element set holding the same id, with isAliasAction false to mark it as a
     * tag operation.
     */
    private void jPushAddTag() {
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.action = 2;
        Set<String> tags = new HashSet<>();
        tags.add(LorreVexApplication.androidId);
        tagAliasBean.tags = tags;
        tagAliasBean.isAliasAction = false;
        TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), TagAliasOperatorHelper.sequence, tagAliasBean);
    }

    //极光推送调用
    private void setCostomMsg(String msg) {

    }

    //极光推送变量
    private MessageReceiver mMessageReceiver;

}
