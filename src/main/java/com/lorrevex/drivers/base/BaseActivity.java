/*
 * Abstract base for the app's activities. onCreate makes the status bar transparent, registers
 * with EventBus, sets the subclass layout, binds views with ButterKnife and snapshots permission
 * state, then calls the subclass hooks initView, initListener and initData in that order. The
 * static mContext and rxPermissions are shared by all activities and point at whichever instance
 * was last created or resumed, so the static permission checks and the call popup act through that
 * instance. Instance helpers drive a delayed empty/no-network prompt, a configurable title bar, a
 * loading popup, and settings popups that use flags to avoid showing twice. Other helpers pick
 * pictures, choose a navigation app, place calls via a server lookup, and run one-time SDK setup.
 */
package com.lorrevex.drivers.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrevex.drivers.LorreVexApplication;
import com.lorrevex.drivers.R;
import com.lorrevex.drivers.event.ClickEvent;
import com.lorrevex.drivers.event.LoginEvent;
import com.lorrevex.drivers.manager.RouteManager;
import com.lorrevex.drivers.manager.UserManager;
import com.lorrevex.drivers.model.AccountInformationModel;
import com.lorrevex.drivers.model.LoginModel;
import com.lorrevex.drivers.model.TypeModel;
import com.lorrevex.drivers.model.UserModel;
import com.lorrevex.drivers.net.BaseHttpObserver;
import com.lorrevex.drivers.net.BaseResBean;
import com.lorrevex.drivers.oss.OSSUtils;
import com.lorrevex.drivers.ui.order.cost.CostCropActivity;
import com.lorrevex.drivers.ui.user.UserModule;
import com.lorrevex.drivers.ui.user.identify.IdentifyActivity;
import com.lorrevex.drivers.utils.AppMapUtil;
import com.lorrevex.drivers.utils.FileUtil;
import com.lorrevex.drivers.utils.NetUtil;
import com.lorrevex.drivers.utils.SaveUtils;
import com.lorrevex.drivers.utils.StatusBarUtil;
import com.lorrevex.library.picture.Picture;
import com.lorrevex.library.utils.Log;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Subclasses supply the layout id and the three init hooks, and may override onClickPrompt,
 * onClickTitleLeft, onClickTitleRight and the two EventBus handlers.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Set to this activity in onCreate and onResume. onDestroy resets it to the application
     * context only while it still refers to the activity being destroyed, so a newer activity's
     * value is kept.
     */
    public static Context mContext;
    /**
     * Static, so it reflects only the most recent onResume or onPause call across all BaseActivity
     * instances.
     */
    public static boolean isForeground = false;

    /**
     * Built from getClass(), which at runtime is the concrete subclass rather than BaseActivity.
     */
    protected Log log = new Log(getClass());

    //权限列表

    /**
     * 电话状态权限
     * 存储权限
     * 定位
     */
    public final static String[] PHONE_STATE_AND_STORAGE_AND_LOCATION = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    /**
     * 电话状态权限
     * 存储权限
     */
    public final static String[] PHONE_STATE_AND_STORAGE = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };



    /**
     * Recreated in onCreate and onResume and cleared in onDestroy together with mContext.
     * callPhonePop, takePhoto and openLocalAlbum all request through whichever instance is current
     * at that moment.
     */
    public static RxPermissions rxPermissions;

    /**
     * These three flags are snapshots written by init() during each onCreate. onResume does not
     * refresh them, so a grant made later in system settings appears here only after another
     * activity is created.
     */
    public static boolean permissionPhone = false;

    public static boolean permissionStorage = false;

    public static boolean permissionLocation = false;

    /**
     * Passed to setContentView before ButterKnife binds, so every view the subclass binds must
     * exist in this layout.
     */
    @LayoutRes
    protected abstract int getContentView();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    /**
     * Reads rxPermissions, which onCreate assigns just before calling this.
     */
    protected void init() {
        permissionStorage = rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissionPhone = rxPermissions.isGranted(Manifest.permission.READ_PHONE_STATE);
        permissionLocation = rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION);
    }


    /**
     * Any popup already tracked is dismissed and dropped first, so each activity tracks at most
     * one loading popup. Null or empty content falls back to the default loading text. Back press
     * can dismiss the popup; a touch outside cannot.
     */
    protected void showPopLoading(String content) {
        if (loadingPopup != null) {
            loadingPopup.dismiss();
            loadingPopup = null;
        }
        loadingPopup = (LoadingPopupView) new XPopup.Builder(BaseActivity.this)
                .hasShadowBg(false)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(true)
                .asLoading(StringUtils.isEmpty(content) ? "加载中" : content).show();
    }

    /**
     * Does nothing until showPopLoading has created a popup.
     */
    protected void setPopLoadingTitle(String title) {
        if (loadingPopup != null) {
            loadingPopup.setTitle(title);
        }
    }

    /**
     * Dismisses the popup but keeps the reference, so setPopLoadingTitle still reaches the
     * dismissed popup until showPopLoading replaces it.
     */
    protected void dismissPopLoading() {
        if (loadingPopup != null) {
            loadingPopup.dismiss();
        }
    }

    /**
     * Order matters: the layout is set before ButterKnife binds, and rxPermissions is created
     * before init() reads it. The subclass hooks run last, with initData after initListener so
     * listeners exist before data arrives.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //沉浸式
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {//android版本的样式
            // Both branches pass a colour with zero alpha, so the status bar is fully transparent
            // on every version.
            StatusBarUtil.setColor(this, Color.TRANSPARENT);
        } else { //更高版本的样式
            StatusBarUtil.setColor(this, 0x00ffffff);
        }
        // Paired with the unregister in onDestroy. The two base @Subscribe methods below give
        // every subclass at least one subscriber method, which EventBus needs for register to
        // succeed.
        EventBus.getDefault().register(this);
        setContentView(getContentView());
        rxPermissions = new RxPermissions(this);
        // Static fields point at the most recently created or resumed activity, so the static
        // helpers below act on that activity rather than on the caller.
        mContext = this;
        ButterKnife.bind(this);
        init();
        initView();
        initListener();
        initData();
    }

    /**
     * Null until the first showPopLoading call.
     */
    private LoadingPopupView loadingPopup;

    /**
     * 提示View
     */
    private LinearLayout layPrompt;
    /**
     * 提示图标
     */
    private ImageView ivPromptIcon;
    /**
     * 提示文字
     */
    private TextView tvPromptText;

    /**
     * Holds the last runnable posted by showNoData or showNoNetWork, which is the only one
     * hidePrompt removes. If two shows are posted within 500 ms, the earlier one still runs.
     */
    private Runnable pendingPrompt;

    /**
     * Uses the default data icon.
     */
    protected void showNoData(String msg) {
        showNoData(msg, R.mipmap.ic_net_data);
    }

    /**
     * Does nothing unless initPrompt ran first. The prompt appears after 500 ms unless hidePrompt
     * runs within that window, which cancels it.
     */
    protected void showNoData(final String msg, final int id) {
        if (layPrompt == null) {
            return;
        }
        // The assignment keeps the runnable so hidePrompt can cancel it before the 500 ms delay
        // ends.
        layPrompt.postDelayed(pendingPrompt = new Runnable() {
            @Override
            public void run() {
                tvPromptText.setText(msg);
                ivPromptIcon.setImageResource(id);
                layPrompt.setVisibility(View.VISIBLE);
            }
        }, 500);

    }

    /**
     * A NetUtil result of -1 is treated as no connection. Any other value means the device is
     * online, so the failure is shown as a server problem through showNoData.
     */
    protected void showNoNetWork() {
        if (NetUtil.getNetWorkState(this) == -1) {
            showNoNetWork("无网络连接，检查网络并重试");
        } else {
            showNoData("连接服务器失败，点击重试", R.mipmap.ic_net_data);
        }
    }

    /**
     * Same delayed mechanism as showNoData, but the icon is fixed.
     */
    protected void showNoNetWork(final String msg) {
        if (layPrompt == null) {
            return;
        }
        layPrompt.postDelayed(pendingPrompt = new Runnable() {
            @Override
            public void run() {
                tvPromptText.setText(msg);
                ivPromptIcon.setImageResource(R.mipmap.ic_net_data);
                layPrompt.setVisibility(View.VISIBLE);
            }
        }, 500);
    }

    /**
     * Removes a pending show first, even when the prompt is already GONE, so a show posted just
     * before this call never appears. Text and icon are cleared only when the prompt is not GONE.
     */
    protected void hidePrompt() {
        if (layPrompt == null) {
            return;
        }
        layPrompt.removeCallbacks(pendingPrompt);
        if (layPrompt.getVisibility() == View.GONE) {
            return;
        }
        tvPromptText.setText("");
        // Resource id 0 clears the image.
        ivPromptIcon.setImageResource(0);
        layPrompt.setVisibility(View.GONE);

    }

    /**
     * The subclass must call this after the layout is set, for example in initView, and the layout
     * must contain layPrompt, ivPromptIcon and tvPromptText. Until then showNoData, showNoNetWork
     * and hidePrompt return early.
     */
    protected void initPrompt() {
        layPrompt = findViewById(R.id.layPrompt);
        ivPromptIcon = findViewById(R.id.ivPromptIcon);
        tvPromptText = findViewById(R.id.tvPromptText);
        // Starts GONE so the delayed runnable is what reveals it.
        layPrompt.setVisibility(View.GONE);
        ivPromptIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickPrompt();
            }
        });
        tvPromptText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickPrompt();
            }
        });
    }

    /**
     * Retry hook run when the prompt icon or text is tapped; empty by default.
     */
    public void onClickPrompt() {

    }


    /**
     * Title text only: both icons and both side texts are hidden.
     */
    protected final void initTitle(String strTitleContent) {
        initTitle(0, null, strTitleContent, null, 0);
    }


    protected final void initTitle(int drawLeft, String strContent) {
        initTitle(drawLeft, null, strContent, null, 0);
    }


    protected final void initTitle(int drawLeft, String strContent, String rightContext) {
        initTitle(drawLeft, null, strContent, rightContext, 0);
    }

    /**
     * The string goes to the centre title despite the parameter name, and the left text slot is
     * hidden.
     */
    protected final void initTitle(int drawLeft, String strleftContext, int drawRight) {
        initTitle(drawLeft, null, strleftContext, null, drawRight);
    }

    protected final void initTitle(String strleftContext, String strContent, String strRightContext) {
        initTitle(0, strleftContext, strContent, strRightContext, 0);
    }

    /**
     * A zero drawable id or a null string hides its slot; any other value shows and fills it. Each
     * view is looked up by id and skipped if the layout lacks it. The left icon and left text both
     * call onClickTitleLeft, and the right icon and right text both call onClickTitleRight. For
     * example, initTitle(icon, null, "Orders", null, 0) shows the left icon and the centre text
     * and hides the other three slots.
     */
    protected final void initTitle(int drawLeft, String strLeftContext, String strContent, String strrightContext, int drawRight) {
        ImageView ivLeft = findViewById(R.id.iv_title_left);
        ImageView iv_title_right = findViewById(R.id.iv_title_right);
        TextView tvLeft = findViewById(R.id.tv_title_left);
        TextView tvContent = findViewById(R.id.tv_title_content);
        TextView tvRight = findViewById(R.id.tv_title_right);

        //drawLeft start

        if (ivLeft != null) {
            if (drawLeft == 0) {
                ivLeft.setVisibility(View.GONE);
            } else {
                ivLeft.setVisibility(View.VISIBLE);
                ivLeft.setImageResource(drawLeft);
                ivLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BaseActivity.this.onClickTitleLeft(v);
                    }
                });
            }
        }
        if (iv_title_right != null) {
            if (drawRight == 0) {
                iv_title_right.setVisibility(View.GONE);
            } else {
                iv_title_right.setVisibility(View.VISIBLE);
                iv_title_right.setImageResource(drawRight);
                iv_title_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BaseActivity.this.onClickTitleRight(v);
                    }
                });
            }
        }


        //drawLeft end

        //strLeftContext start
        if (tvLeft != null) {
            if (strLeftContext == null) {
                tvLeft.setVisibility(View.GONE);
            } else {
                tvLeft.setVisibility(View.VISIBLE);
                tvLeft.setText(strLeftContext);
                tvLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BaseActivity.this.onClickTitleLeft(v);
                    }
                });
            }
        }
        //strLeftContext end


        //strContext start
        if (tvContent != null) {
            // The centre text gets no click listener.
            if (strContent == null) {
                tvContent.setVisibility(View.GONE);
            } else {
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText(strContent);
            }
        }
        //strContext end

        //strRightContext start
        if (tvRight != null) {
            if (strrightContext == null) {
                tvRight.setVisibility(View.GONE);
            } else {
                tvRight.setVisibility(View.VISIBLE);
                tvRight.setText(strrightContext);
                tvRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BaseActivity.this.onClickTitleRight(v);
                    }
                });
            }
        }
        //strRightContext end
    }

    /**
     * Default back behaviour; finish() below also plays the exit animation.
     */
    protected void onClickTitleLeft(View v) {
        this.finish();
    }

    protected void onClickTitleRight(View v) {

    }

    /**
     * Points the static mContext and rxPermissions back at this activity. After returning from
     * another activity, the static helpers then act on the visible one. Glide requests paused in
     * onPause resume here.
     */
    @Override
    protected void onResume() {
        isForeground = true;
        Glide.with(this).resumeRequests();
        super.onResume();
        rxPermissions = new RxPermissions(this);
        mContext = this;
    }

    @Override
    protected void onPause() {
        isForeground = false;
        Glide.with(this).pauseRequests();
        super.onPause();
    }

    /**
     * Overriding finish applies the right-out exit animation to every close path that goes through
     * finish, including the default title-left click.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.right_out);
    }

    /**
     * The static fields are reset only if they still refer to this activity, because another
     * activity may already have been created or resumed and taken them over.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ToastUtils.cancel();
        if (mContext == this) {
            mContext = getApplicationContext();
            rxPermissions = null;
        }
    }

    /**
     * Forces fontScale to 1.0 so the system font-size setting does not resize text. On API 17+ a
     * configuration context supplies new Resources, and scaledDensity is set to density times 1.0.
     * Older versions update the existing Resources in place. For example, with a system fontScale
     * of 1.3 and a density of 3.0, scaledDensity becomes 3.0 instead of 3.9.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        if (resources != null && configuration.fontScale != 1.0f) {
            configuration.fontScale = 1.0f;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Context configurationContext = createConfigurationContext(configuration);
                resources = configurationContext.getResources();
                displayMetrics.scaledDensity = displayMetrics.density
                        * configuration.fontScale;
            } else {
                resources.updateConfiguration(configuration, displayMetrics);
            }
        }
        return resources;
    }

    /**
     * Empty on the main thread; subclasses override it to react to login events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    // 注册事件监听
    public void onLoginEvent(LoginEvent event) {
        //拦截，在子类中重写该方法来完成响应
    }

    /**
     * Same pattern for click events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    // 注册事件监听
    public void onClickEvent(ClickEvent event) {
        //拦截，在子类中重写该方法来完成响应
    }


    /**
     * Shows the navigation apps that AppMapUtil reports as installed in a bottom list and launches
     * the chosen one toward latLng. The choice is matched by its displayed name, so the three case
     * labels must equal the names AppMapUtil returns. Only the third app receives a start point,
     * and only when lngStart is non-null. If no app is found, a toast is shown instead.
     */
    public void showOutMap(Context context, LatLng lngStart, LatLng latLng) {
        List<TypeModel> typeModelList = AppMapUtil.getPhoneMap(context);

        if (typeModelList != null && typeModelList.size() > 0) {
            String[] items = new String[typeModelList.size()];
            for (int i = 0; i < typeModelList.size(); i++) {
                items[i] = typeModelList.get(i).getName();
            }
            new XPopup.Builder(BaseActivity.this)
                    .asBottomList("请选择导航地图", items, null, 0, new OnSelectListener() {
                        @Override
                        public void onSelect(int position, String text) {
                            switch (text) {
                                case "百度地图":
                                    // The destination is passed as "latitude,longitude" text built
                                    // by string concatenation.
                                    AppMapUtil.goToBaiduActivity(context, "", "com.lorrevex.drivers", latLng.latitude + "," + latLng.longitude);
                                    break;
                                case "高德地图":
                                    AppMapUtil.goToGaoDeActivity(context, "AiHao智控D", null, latLng.latitude + "", latLng.longitude + "", "1", "0");
                                    break;
                                case "腾讯地图":
                                    AppMapUtil.goToTencentActivity(context, "drive", null, null, lngStart == null ? null : lngStart.latitude + "," + lngStart.longitude, null, latLng.latitude + "," + latLng.longitude, null, "AiHao智控D");
                                    break;
                            }
                        }
                    }).bindLayout(R.layout.custom_xpopup_center_impl_list2)
                    .bindItemLayout(R.layout.custom_xpopup_adapter_text)
                    .show();
        } else {
            ToastUtils.showLong("未检测到您手机上安装的地图应用，建议使用百度地图");
        }
    }

    /**
     * Confirm opens the location settings with request code 0. Cancel finishes this activity.
     * Neither outside touch nor back press dismisses the popup.
     */
    public void showUnOpenGPS(Context context) {
        new XPopup.Builder(context)
                .setPopupCallback(new SimpleCallback())
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asConfirm("GPS未打开", "为了提高定位精度，请打开GPS", "取消", "确定", new OnConfirmListener() {
            @Override
            public void onConfirm() {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, 0);
            }
        }, new OnCancelListener() {
            @Override
            public void onCancel() {
                finish();
            }
        }, false)
                .bindLayout(R.layout.dialog_normal_title).show();
    }

    /**
     * 弹出电话呼叫框
     */
    public static void showCallPhoneService(Context context, String phone) {
        // The "service" type ignores the phone and order number passed in and reads the number
        // from the saved default_info instead.
        showCallPhone(context, "service", phone, "");

    }

    /**
     * Skips the type handling and the server lookup and confirms the given number directly.
     */
    public static void showCallPhoneDriver(Context context, String phone) {
        callPhonePop(context, "联系司机", phone);
    }

    /**
     * @param type  类型
     */
    public static void showCallPhone(Context context, String type, String phone, String orderNo) {
        // "service" takes its number from default_info below (callers pass "")
        if (StringUtils.isEmpty(phone) && !type.equals("service")) {
            ToastUtils.showShort("手机号码错误");
            return;
        }
        // An unknown type keeps this generic title and still goes through the server lookup below.
        String title = "是否拨打电话";
        switch (type) {
            case "driver":
                title = "拨打司机电话";
                break;
            case "engineer":
                title = "拨打工程师电话";
                break;
            case "service":
                title = "联系客服";
                // A missing saved account record or an empty service number stops here with the
                // error toast.
                AccountInformationModel model = SaveUtils.getObject("default_info", AccountInformationModel.class);

                if (model != null && !StringUtils.isEmpty(model.getCustomerServicePhone())) {
                    phone = model.getCustomerServicePhone();
                } else {
                    ToastUtils.showShort("手机号码错误");
                    return;
                }
                break;
        }


        // The service number is dialled as stored. Every other type goes through the server, which
        // returns the number to call.
        if (type.equals("service")) {
            callPhonePop(context, title, phone);
            return;
        }

        // Sends the order number, the logged-in user's mobile and the target number. The number
        // actually offered for dialling is the one returned in the response data.
        String customerPhone = UserManager.getInstance().getUserModel().getMobileNum();
        String finalTitle = title;
        UserModule.getInstance().getEngineerDriverCall(
                orderNo, customerPhone, phone, new BaseHttpObserver<BaseResBean<String>>() {

                    @Override
                    public void onSuccess(BaseResBean<String> result) {
                        // An empty returned number stops with a toast. onFailure below shows
                        // nothing, so a failed lookup ends silently.
                        String phone2 = result.getData();
                        if (StringUtils.isEmpty(phone2)) {
                            ToastUtils.showShort("手机号码错误");
                            return;
                        }
                        callPhonePop(context, finalTitle, phone2);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {


                    }
                });


    }

    /**
     * Static, so it can be called without an activity instance. The permission request goes
     * through the static rxPermissions, which belongs to the last created or resumed activity, not
     * necessarily to context.
     */
    public static void callPhonePop(Context context, String title, String phone) {
        new XPopup.Builder(context)
                .setPopupCallback(new SimpleCallback()).asConfirm(title, phone, "取消", "拨打", new OnConfirmListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onConfirm() {
                hasCameraPermission();
                // requestEach emits one Permission result. If granted, the number is dialled at
                // once with ACTION_CALL. A denial with "don't ask again" shows a toast, and a
                // plain denial does nothing.
                rxPermissions.requestEach(Manifest.permission.CALL_PHONE).subscribe(new io.reactivex.functions.Consumer<Permission>() { //监听权限请求的状态变化
                    @Override
                    public void accept(Permission permission) {
                        if (permission.granted) {  //  同意权限

                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_CALL);
                            intent.setData(Uri.parse("tel:" + phone));
                            context.startActivity(intent);

                        } else if (!permission.shouldShowRequestPermissionRationale) { // 拒绝权限，且选择了”不再提醒“
                            ToastUtils.showShort("未授权权限，拨打电话功能不能使用");
                        }
                    }
                });
            }
        }, null, false)
                .bindLayout(R.layout.dialog_normal_title)
                .show();
    }


    /**
     * Appends each of the three permissions that is not yet granted to the caller's list and
     * returns true if the list is non-empty afterwards. Entries already in the list also count,
     * and duplicates are not removed. Below API 23 nothing is added.
     */
    public boolean isNeedRequestPermissions(final List<String> permissionsList) {
        //存储权限
        addPermission(permissionsList, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        //GPS权限
        addPermission(permissionsList, Manifest.permission.ACCESS_FINE_LOCATION);
        //电话权限
        addPermission(permissionsList, Manifest.permission.READ_PHONE_STATE);
        return permissionsList.size() > 0;
    }


    /**
     * Runtime permission checks exist only from API 23; on earlier versions permissions are
     * granted at install, so nothing is added.
     */
    private void addPermission(List<String> permissionsList, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission);
        }
    }

    /**
     * The version test repeats the one inside addPermission, so below API 23 this returns false.
     */
    public boolean isNeedCameraPermission() {
        List<String> permissionsList = new ArrayList<>();
        addPermission(permissionsList, Manifest.permission.CAMERA);
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permissionsList.size() > 0;
    }

    public boolean isNeedExternalLPermission() {
        List<String> permissionsList = new ArrayList<>();
        addPermission(permissionsList, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permissionsList.size() > 0;
    }


    /**
     * operationType 1 uses request code 1001 and every other value uses 1002, so onActivityResult
     * can tell the two flows apart.
     */
    public void toIdentifyActivity(int operationType, int identifyType) {
        Intent intent = new Intent(this, IdentifyActivity.class);
        intent.putExtra("type", operationType);
        intent.putExtra("imgType", identifyType);

        if (operationType == 1) {
            startActivityForResult(intent, 1001);
        } else {
            startActivityForResult(intent, 1002);
        }
    }


    //在动态申请权限
    @SuppressLint("CheckResult")
    public void takePhoto(Context context) {
        // The camera permission is requested only when missing. When it is granted, or already
        // held, the picture picker starts with request code 1. A denial opens the app-settings
        // dialog, which casts context to Activity, so callers must pass an Activity.
        if (isNeedCameraPermission()) {
            rxPermissions.request(Manifest.permission.CAMERA).subscribe(new io.reactivex.functions.Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) {
                    if (aBoolean) {
                        Picture.of(context).start(1);
                    } else {
                        new AppSettingsDialog.Builder((Activity) context)
                                .setTitle("相机权限")
                                .setRationale(getString(R.string.app_name) + "需要获取该权限，以便正常工作。\n\n" +
                                        "打开方式：立即设置-应用权限-相机")
                                .setPositiveButton("立即设置")
                                .setNegativeButton("取消")
                                .build()
                                .show();
                    }
                }
            });
        } else {
            Picture.of(context).start(1);
        }
    }
    @SuppressLint("CheckResult")
    public void openLocalAlbum() {
        // Same pattern for storage. The picker is capped at 1024 KB with a 3:4 aspect and request
        // code 2, and it always starts from this activity rather than a passed context. A denial
        // only shows a toast.
        if (isNeedExternalLPermission()) {
            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new io.reactivex.functions.Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) {
                    if (aBoolean) {
                        Picture.of(BaseActivity.this)
                                .withMaxKB(1024)
                                .withAspect(3, 4)
                                .start(2);
                    } else {
                        ToastUtils.showShort("您拒绝了存储权限，无法打开相册");
                    }
                }
            });
        } else {
            Picture.of(this).withMaxKB(1024)
                    .withAspect(3, 4)
                    .start(2);
        }
    }


    /**
     * 打开相机并拍摄
     */
    private void openCamera(String picturePath) {
        // Opens the crop screen with a 4:3 frame ratio, a frame at 0.8 of the image size, and
        // mask, corner and text colours as ARGB ints.
        Intent intent = new Intent(this, CostCropActivity.class);
        //裁剪的宽和高的比例
        intent.putExtra("ratio_width", 4);
        intent.putExtra("ratio_height", 3);

        //矩形框伸缩比例
        intent.putExtra("percent_large", 0.8f);

        //截图没有选中部分的遮罩颜色
        intent.putExtra("mask_color", 0x3f000000);

        //截图框距离TOP部分的偏移量，可在图片中的TOP部分颜色偏移
        intent.putExtra("top_offset", 0);

        //矩形框的四个角颜色的设置
        intent.putExtra("rect_corner_color", 0xff00ff00);

        //文字颜色
        intent.putExtra("text_color", 0xffffffff);

        //提示语
        intent.putExtra("hint_text", "");

        //照片文件存储路径
        String path = FileUtil.initPath(picturePath);

        // An empty path from FileUtil.initPath means no storage directory was found, so the crop
        // screen is not started.
        if (StringUtils.isEmpty(path)) {
            ToastUtils.showShort("找不到存储位置");
            return;
        }

        // The file is named from the current time in milliseconds, so each capture gets a new name
        // unless two start in the same millisecond.
        intent.putExtra("IMAGE_PATH", path + "/" + System.currentTimeMillis() + ".jpg");

        startActivityForResult(intent, 1);

    }


    /**
     * Written only by the popup button callbacks, which run after showSettingPop has already
     * returned.
     */
    boolean clickOk = false;

    /**
     * Blocks a second settings popup while one is open. It is cleared only by the cancel button;
     * confirming leaves it set.
     */
    private boolean isSettingPopShow = false;

    /**
     * requestCodePermission decides what cancel does: "permission" routes to login with that
     * value, "service" finishes this activity, and any other value just closes the popup. Confirm
     * opens this app's details page in system settings with request code 1006.
     */
    public boolean showSettingPop(final String requestCodePermission, String
            title) {
        clickOk=false;
        if (isSettingPopShow) return false;
        new XPopup.Builder(BaseActivity.this)
                .setPopupCallback(new SimpleCallback())
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asConfirm("打开应用权限", "1.点击设置，进入应用信息页\n2.选择“权限”\n3.选择“" + title + "”，勾选'始终允许'", "不了", "设置", new OnConfirmListener() {
            @Override
            public void onConfirm() {
                clickOk=true;
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + LorreVexApplication.getInstance().getPackageName()));
                startActivityForResult(intent, 1006);
                isSettingPopShow = true;
            }
        }, new OnCancelListener() {
            @Override
            public void onCancel() {
                clickOk=false;
                isSettingPopShow = false;
                if (requestCodePermission.equals("permission")) {
                    RouteManager.getInstance().toLogin(LorreVexApplication.getInstance(), requestCodePermission);
                } else if (requestCodePermission.equals("service")) {
                    finish();
                }
            }
        }, true)
                .bindLayout(R.layout.dialog_normal_title_left).show();
        isSettingPopShow = true;
        return clickOk;
    }


    /**
     * 保存用户数据
     */
    public static void saveUserData(LoginModel loginModel, String mobile) {


        // Copies the token and identity data from the login response onto the account object,
        // marks it logged in and saves it through UserManager. The mobile number is stored
        // separately under "phone".
        UserModel user = loginModel.getAccount();

        user.setLoginSuccess(true);

        user.setToken(loginModel.getToken());

        user.setIdentifyStatus(loginModel.getIdentifyStatus());

        user.setIdentifyList(loginModel.getIdentifyList());

        UserManager.getInstance().save(user);

        SaveUtils.save("phone", mobile);

    }


    private boolean isGPSPopShow = false;//防止重复弹窗

    /**
     * Confirm opens location settings with request code 1004; if no settings screen handles the
     * intent, the exception is caught and a toast is shown. Either button clears the flag so the
     * popup can appear again.
     */
    public void showGPSPopup() {
        if (isGPSPopShow) return;
        new XPopup.Builder(BaseActivity.this)
                .setPopupCallback(new SimpleCallback())
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asConfirm("提示", "GPS未开启，无法为您精确派单\n1.点击设置，打开位置信息页\n2.打开'定位服务'", "取消", "设置", new OnConfirmListener() {
            @Override
            public void onConfirm() {
                try {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, 1004);
                } catch (Exception e) {
                    ToastUtils.showShort("跳转失败");
                }

                isGPSPopShow = false;
            }
        }, new OnCancelListener() {
            @Override
            public void onCancel() {
                isGPSPopShow = false;
            }
        }, true)
                .bindLayout(R.layout.dialog_normal_title_left).show();
        isGPSPopShow = true;
    }


    private boolean isNotificationsPopupShow = false;//防止重复弹窗

    /**
     * Confirm opens this app's details page in system settings as a new task, where notifications
     * can be enabled. Failures are logged and shown as a toast, and either button clears the flag.
     */
    public void showNotificationsPopup() {
        if (isNotificationsPopupShow) return;
        new XPopup.Builder(BaseActivity.this)
                .setPopupCallback(new SimpleCallback())
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asConfirm("打开通知权限", "通知权限未开启，无法接收订单信息\n1.点击设置，打开应用信息页\n2.选择'通知管理'\n3.打开'允许通知'", "取消", "设置", new OnConfirmListener() {
            @Override
            public void onConfirm() {
                try {
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // From version 9 the standard details action is used with a package URI. The
                    // branch for version 8 and below names the settings activity by class and
                    // passes the package as an extra.
                    if (Build.VERSION.SDK_INT >= 9) {
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.fromParts("package", "com.lorrevex.drivers", null));
                    } else if (Build.VERSION.SDK_INT <= 8) {
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                        intent.putExtra("com.android.settings.ApplicationPkgName", "com.lorrevex.drivers");
                    }
                    startActivity(intent);

                } catch (Exception e) {
                    LogUtils.e(e.getMessage());
                    ToastUtils.showShort("跳转失败");
                }

                isNotificationsPopupShow = false;

            }
        }, new OnCancelListener() {
            @Override
            public void onCancel() {
                isNotificationsPopupShow = false;
            }
        }, false)
                .bindLayout(R.layout.dialog_normal_title_left).show();
        isNotificationsPopupShow = true;
    }

    private boolean isWindowDialogPopupShow = false;

    /**
     * Confirm opens a settings screen only if overlay permission is missing. For the two listed
     * manufacturers the app-ops check and openSetting are used; otherwise Settings.canDrawOverlays
     * is checked on API 23+. Both paths start the screen with requestCode, and any exception
     * becomes a toast.
     */
    public void showWindowDialogPopup(Context context, String title, int requestCode) {
        if (isWindowDialogPopupShow) return;
        new XPopup.Builder(BaseActivity.this)
                .setPopupCallback(new SimpleCallback())
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asConfirm("提示", title, "取消", "设置", new OnConfirmListener() {
            @Override
            public void onConfirm() {
                try {
                    if ("Xiaomi".equals(Build.MANUFACTURER) ||
                            "Meizu".equals(Build.MANUFACTURER)) {
                        if (!isFloatWindowOpAllowed(context)) {
                            openSetting(requestCode);
                        }
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) {
                            Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
                            startActivityForResult(intent, requestCode);
                        }
                    }
                } catch (Exception e) {
                    ToastUtils.showShort("跳转失败");
                }

                isWindowDialogPopupShow = false;
            }
        }, new OnCancelListener() {
            @Override
            public void onCancel() {
                isWindowDialogPopupShow = false;
            }
        }, true)
                .bindLayout(R.layout.dialog_normal_title_left).show();
        isWindowDialogPopupShow = true;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean isFloatWindowOpAllowed(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return checkOp(context, 24); // AppOpsManager.OP_SYSTEM_ALERT_WINDOW = 24
        } else {
            // Below API 19, tests bit 27 of the application flags: 1 << 27 equals 134217728, so
            // the comparison holds exactly when that bit is set.
            return (context.getApplicationInfo().flags & 1 << 27) == 134217728;
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean checkOp(Context context, int op) {
        if (Build.VERSION.SDK_INT >= 19) {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            try {
                Class.forName(manager.getClass().getName());
                Method method = manager.getClass().getDeclaredMethod("checkOp", int.class, int.class, String.class);
                int property = (Integer) method.invoke(manager, op,
                        Binder.getCallingUid(), context.getPackageName());
                return AppOpsManager.MODE_ALLOWED == property;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 打开“开启浮窗”设置页（小米）
     *
     * @param requestCode requestCode
     */
    public void openSetting(int requestCode) {
        // Tries the vendor permission-editor activity first. If that activity is not found, the
        // standard app-details page opens with the same request code.
        try {
            Intent localIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            localIntent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
            localIntent.putExtra("extra_pkgname", getPackageName());
            startActivityForResult(localIntent, requestCode);
        } catch (ActivityNotFoundException localActivityNotFoundException) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivityForResult(intent, requestCode);

        }
    }

    /**
     * These static checks use the most recently created or resumed activity, so at least one BaseActivity
     * must have been created first.
     */
    public static boolean hasPhoneStatePermission() {
        return EasyPermissions.hasPermissions(mContext, Manifest.permission.READ_PHONE_STATE);
    }

    public static boolean hasStoragePermission() {
        return EasyPermissions.hasPermissions(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean hasLocationPermissions() {
        return EasyPermissions.hasPermissions(mContext, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static boolean hasPhoneStateAndStorageAndLocationPermissions() {
        return EasyPermissions.hasPermissions(mContext, PHONE_STATE_AND_STORAGE_AND_LOCATION);
    }

    public static boolean hasPhoneStateAndStoragePermissions() {
        return EasyPermissions.hasPermissions(mContext, PHONE_STATE_AND_STORAGE);
    }

    public static boolean hasCameraPermission() {
        return EasyPermissions.hasPermissions(mContext, Manifest.permission.CAMERA);
    }

    public static boolean hasCallPhonePermission() {
        return EasyPermissions.hasPermissions(mContext, Manifest.permission.CALL_PHONE);
    }

    /**
     * One-time setup: logging is switched off first, then the VM policy is set, then the map SDK
     * is initialised with the application context and BD09LL coordinates, and finally the
     * object-storage helper.
     */
    public void startInit() {
        initUtils();

        // A VmPolicy built with no detections replaces the current one, so no VM violations are
        // checked from here on.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .build());

        // 在使用 SDK 各组间之前初始化 context 信息，传入 ApplicationContext
        SDKInitializer.initialize(LorreVexApplication.mContext);
        // 设置使用的坐标类型为BD09LL
        SDKInitializer.setCoordType(CoordType.BD09LL);

        //初始化阿里云
        OSSUtils.initOss(LorreVexApplication.mContext);
    }

    /**
     * Turns off the border, console and all output of the utility logger, and disables the app's
     * own logger through init(false).
     */
    private void initUtils() {
        LogUtils.Config config = LogUtils.getConfig();
        config.setBorderSwitch(false);
        config.setConsoleSwitch(false);
        config.setLogSwitch(false);
        com.lorrevex.drivers.utils.LogUtils.init(false);
    }

    /**
     * Removes both tracking keys in a single apply when either is present. apply writes
     * asynchronously, so the on-disk file may lag briefly while in-memory reads already see the
     * removal.
     */
    public void clearTraceStatus() {
        if (LorreVexApplication.trackConf.contains("is_trace_started")
                || LorreVexApplication.trackConf.contains("is_gather_started")) {
            SharedPreferences.Editor editor = LorreVexApplication.trackConf.edit();
            editor.remove("is_trace_started");
            editor.remove("is_gather_started");
            editor.apply();
        }
    }

}
