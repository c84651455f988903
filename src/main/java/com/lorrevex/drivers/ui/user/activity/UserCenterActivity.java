/*
 * Personal-centre screen that shows the user's name, avatar, order count, service hours and
 * verification badges. It first draws the UserModel cached in UserManager. When that model is
 * absent, or when the user pulls to refresh, it asks DrivingSituationPresenter for account
 * information. A successful reply is merged into a new UserModel, saved back to UserManager,
 * stored in the field and drawn again. The click handler sends each row to a screen through
 * RouteManager, and logout is announced as a LoginEvent on the default EventBus.
 */
package com.lorrevex.drivers.ui.user.activity;

import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrevex.drivers.R;
import com.lorrevex.drivers.base.BaseActivity;
import com.lorrevex.drivers.event.ClickEvent;
import com.lorrevex.drivers.event.LoginEvent;
import com.lorrevex.drivers.manager.RouteManager;
import com.lorrevex.drivers.manager.UserManager;
import com.lorrevex.drivers.model.AccountInformationModel;
import com.lorrevex.drivers.model.DriverModel;
import com.lorrevex.drivers.model.UserModel;
import com.lorrevex.drivers.ui.works.situation.DrivingSituationContract;
import com.lorrevex.drivers.ui.works.situation.DrivingSituationPresenter;
import com.lorrevex.drivers.utils.CommonUtil;
import com.lorrevex.drivers.utils.GlideUtils;
import com.lorrevex.drivers.utils.SaveUtils;
import com.lorrevex.drivers.widget.CircleImageView;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.SimpleCallback;

import org.greenrobot.eventbus.EventBus;

public class UserCenterActivity extends BaseActivity implements View.OnClickListener, DrivingSituationContract.View {
    @BindView(R.id.ivUser)
    CircleImageView ivUser;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvAllOrder)
    TextView tvAllOrder;
    @BindView(R.id.tvAllTime)
    TextView tvAllTime;
    @BindView(R.id.iv_title_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title_content)
    TextView tcTitle;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.user_center_identify_status)
    TextView identifyStatus;
    @BindView(R.id.user_center_car_status)
    TextView carStatus;
    @BindView(R.id.tvBaseUrl)
    TextView tvBaseUrl;
    @BindView(R.id.tvVersionCode)
    TextView tvVersionCode;
    @BindView(R.id.user_layout)
    NestedScrollView userLayout;

    /**
     * Created in initView; both the refresh listener and updateUiView call it, so it must exist
     * before either of them runs.
     */
    private DrivingSituationContract.Presenter presenter;
    /**
     * Read from UserManager in init and replaced after each successful fetch; while it is null,
     * updateUiView fetches instead of drawing.
     */
    private UserModel userModel;

    @Override
    protected int getContentView() {
        return R.layout.activity_user_center;
    }

    @Override
    protected void init() {
        super.init();
        userModel = UserManager.getInstance().getUserModel();
    }

    @Override
    protected void initView() {
        ivLeft.setImageResource(R.mipmap.ic_back);
        ivLeft.setVisibility(View.VISIBLE);
        tcTitle.setText("个人中心");

        // The presenter gets this activity as its view, so its results come back through
        // getSituationInfoSuccess and getSituationInfoFailure.
        presenter = new DrivingSituationPresenter(this);

        // Only pull-down refresh is active, since load-more and auto load-more are both switched
        // off; the refresh target is the scrolling user layout.
        ProgressLayout headerView = new ProgressLayout(this);
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setFloatRefresh(true);
        refreshLayout.setHeaderHeight(100);
        refreshLayout.setMaxHeadHeight(200);
        refreshLayout.setBottomHeight(40);
        refreshLayout.setTargetView(userLayout);
        refreshLayout.setAutoLoadMore(false);
        refreshLayout.setEnableLoadmore(false);
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // The Handler is created on the thread that delivers the refresh callback and runs
                // the fetch 500 ms later, with refresh set to true.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.getSituationInfo(true);
                    }
                }, 500);
            }
        });

    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initData() {
        try {
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            int versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            tvVersionCode.setText("版本号：" + versionName + "." + versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        updateUiView();
    }

    @SuppressLint("SetTextI18n")
    private void updateUiView() {

        // With no cached model, nothing is drawn; the fetch's success handler stores a model and
        // calls this method again, and that second pass does the drawing.
        if (userModel != null) {
            GlideUtils.avatar(this, userModel.getAvatar(), ivUser);

            // Falls back to the mobile number when the name is null or empty.
            if (!StringUtils.isEmpty(userModel.getName())) {
                tvName.setText(userModel.getName());
            } else {
                tvName.setText(userModel.getMobileNum());
            }
            String serviceCount;
            // A null or empty count shows as "总单数：0单".
            if (StringUtils.isEmpty(userModel.getServiceCount())) {
                serviceCount = "0";
            } else {
                serviceCount = userModel.getServiceCount();
            }

            tvAllOrder.setText("总单数：" + serviceCount + "单");
            // The total period is already in hours, because getSituationInfoSuccess converts it
            // from seconds before saving.
            tvAllTime.setText("总时长：" + userModel.getServicedTotalPeriod() + "小时");
            // Only identify status 1 gets the highlighted background and white text; any other
            // value is drawn grey.
            if (userModel.getIdentifyStatus() == 1) {
                identifyStatus.setBackgroundResource(R.drawable.bg_work_type);
                identifyStatus.setTextColor(getResources().getColor(R.color.white));
            } else {
                identifyStatus.setBackgroundResource(R.drawable.bg_work_type_grey);
                identifyStatus.setTextColor(getResources().getColor(R.color.grey_500));
            }

            // Only a car audit status equal to "1" is highlighted; a null, empty or other value
            // gets the grey style.
            if (StringUtils.isEmpty(userModel.getCarAuditStatus())) {
                carStatus.setBackgroundResource(R.drawable.bg_work_type_grey);
                carStatus.setTextColor(getResources().getColor(R.color.grey_500));
            } else {
                if (userModel.getCarAuditStatus().equals("1")){
                    carStatus.setBackgroundResource(R.drawable.bg_work_type);
                    carStatus.setTextColor(getResources().getColor(R.color.white));
                }else {
                    carStatus.setBackgroundResource(R.drawable.bg_work_type_grey);
                    carStatus.setTextColor(getResources().getColor(R.color.grey_500));

                }
            }
        } else {
            presenter.getSituationInfo(false);
        }
    }

    @Override
    @OnClick({R.id.iv_messagelist, R.id.iv_title_left,
            R.id.reConnectKf, R.id.tvMyOrder, R.id.tvCarMachine, R.id.reLawRule,
            R.id.reLawRule2, R.id.reAppHelp, R.id.reFeedback, R.id.reAbouts, R.id.reZhAq,
            R.id.ivUser, R.id.reSetting, R.id.tvMyCars, R.id.reLoginOut, R.id.rePermission})
    public void onClick(View view) {
        // Each case only opens a screen, except the back button, which closes this one, and the
        // logout row, which asks for confirmation first.
        switch (view.getId()) {
            case R.id.reSetting: {
                RouteManager.getInstance().toDriverLicenseEdit();
            }
            break;
            case R.id.ivUser: {
                RouteManager.getInstance().toWebView(this, "personalInfo");
            }
            break;
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.iv_messagelist:
                RouteManager.getInstance().toMyMessage(this);
                break;
            case R.id.tvMyCars: {
                RouteManager.getInstance().toCarManager(UserCenterActivity.this);
            }
            break;
            case R.id.reConnectKf: {

                RouteManager.getInstance().toIdentifyIdCardEdit();
            }
            break;
            case R.id.tvCarMachine: {
                // Binding the device needs a car number, so with no model or an empty car number
                // the handler shows a toast and returns without navigating.
                if (userModel == null || StringUtils.isEmpty(userModel.getCarNumber())) {
                    ToastUtils.showShort("请先添加车辆信息");
                    return;
                }
                RouteManager.getInstance().toBindingPn(this);
            }
            break;
            case R.id.tvMyOrder: {
                RouteManager.getInstance().toWebView(this, "allorders");
            }
            break;
            case R.id.reLawRule:
            // Both law-rule rows, and the help and about rows below, open the same "aboutUs" web
            // page.
            case R.id.reLawRule2: {
                RouteManager.getInstance().toWebView(this, "aboutUs");
            }
            break;
            case R.id.reFeedback: {
                RouteManager.getInstance().toFeedBackList(UserCenterActivity.this);
            }
            break;
            case R.id.reAppHelp: {
                RouteManager.getInstance().toWebView(this, "aboutUs");
            }
            break;
            case R.id.reAbouts: {
                RouteManager.getInstance().toWebView(this, "aboutUs");
            }
            break;
            case R.id.reZhAq: {
                RouteManager.getInstance().toWebView(this, "accountSafe");
            }
            break;
            case R.id.rePermission: {
                RouteManager.getInstance().toPermissionSetting(this);
            }
            break;

            case R.id.reLoginOut: {
                // The "确定" button is bound as the cancel button; pressing it logs out
                new XPopup.Builder(this)
                        .setPopupCallback(new SimpleCallback())
                        .asConfirm("提示", "您确定退出当前账号登录吗",
                                "确定", "不", null, new OnCancelListener() {
                                    @Override
                                    public void onCancel() {
                                        // Logout itself is left to whichever subscriber receives
                                        // LoginEvent(false); the "不" button has a null listener
                                        // and only closes the dialog.
                                        EventBus.getDefault().post(new LoginEvent(false));
                                    }
                                }, false)
                        .bindLayout(R.layout.dialog_normal_title)
                        .show();

                break;
            }


        }
    }


    @Override
    public void getSituationInfoSuccess(boolean refresh, AccountInformationModel value) {
        // A null reply only stops the refresh spinner and leaves the shown data unchanged.
        if (value != null) {
            // An empty phone code in the account is treated as signed out: it posts
            // LoginEvent(false) and returns before anything is saved or redrawn.
            if (StringUtils.isEmpty(value.getAccount().getPhoneCode())) {
                EventBus.getDefault().post(new LoginEvent(false));
                refreshLayout.finishRefreshing();
                return;
            }

            // The full reply is cached under "default_info" before its parts are merged into the
            // user model.
            SaveUtils.saveObject("default_info", value);

            UserModel userModel = value.getAccount();
            // The identify status from the model held before overwrites the status that came with
            // the fresh account.
            if (this.userModel != null) {
                userModel.setIdentifyStatus(this.userModel.getIdentifyStatus());
            }
            userModel.setIdentifyList(value.getIdentityList());
            userModel.setLoginSuccess(true);
            // Car number and audit status are copied only when a car store is present; otherwise
            // the account's own values stay.
            if (value.getCarStore() != null) {
                userModel.setCarNumber(value.getCarStore().getCarNumber());
                userModel.setCarAuditStatus(value.getCarStore().getAuditStatus());
            }
            DriverModel drivermodel = value.getDriver();
            if (drivermodel != null) {
                userModel.setPn(drivermodel.getPn());
                userModel.setServiceCount(drivermodel.getServiceCount());

                if (drivermodel.getServicedTotalPeriod() == 0) {
                    userModel.setServicedTotalPeriod(0.0);
                } else {
                    // seconds to hours
                    double floor = drivermodel.getServicedTotalPeriod() / 60.0 / 60.0;
                    // Converts seconds to hours: 5400 s gives 1.5; formatDouble's text is parsed
                    // back with Double.valueOf, so it must be a plain number.
                    userModel.setServicedTotalPeriod(
                            Double.valueOf(CommonUtil.formatDouble(floor)));
                }

                if (drivermodel.getServicedTotalDistance() == 0) {
                    userModel.setServicedTotalDistance(0.0);
                } else {
                    userModel.setServicedTotalDistance(drivermodel.getServicedTotalDistance());
                }


            }
            // Saved to UserManager before the field changes and the redraw, so other screens that
            // read UserManager see the merged model.
            UserManager.getInstance().save(userModel);

            this.userModel = userModel;
            updateUiView();
            // The FRESH_AVATAR event lets other screens reload the avatar after the model changes.
            EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.FRESH_AVATAR, null, null));
            refreshLayout.finishRefreshing();
        } else {
            refreshLayout.finishRefreshing();
        }
    }

    @Override
    public void getSituationInfoFailure(boolean refresh, @NonNull String errMsg) {
        // The presenter's error text is shown as it is, and the spinner stops so the user can pull
        // again.
        ToastUtils.showShort(errMsg);
        refreshLayout.finishRefreshing();
    }

    @Override
    public void loading(boolean isShow) {

    }
}
