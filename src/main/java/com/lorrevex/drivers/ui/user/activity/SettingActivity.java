/*
 * Shows the settings screen, whose four rows all share one onClick that routes on the tapped
 * view's id. Account safety opens a web view at Constants.h5AccountSafe, and permissions and about
 * go through RouteManager. Logout goes through a confirmation dialog first, and only that dialog's
 * confirm button posts LoginEvent(false).
 */
package com.lorrevex.drivers.ui.user.activity;

import android.view.View;

import com.lorrevex.drivers.R;
import com.lorrevex.drivers.base.BaseActivity;
import com.lorrevex.drivers.constant.Constants;
import com.lorrevex.drivers.event.LoginEvent;
import com.lorrevex.drivers.manager.RouteManager;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * Settings: account safety (H5), permission settings, about, and logout. Logout posts
 * LoginEvent(false) as the user centre does; MainActivity handles it.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getContentView() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        initTitle(R.mipmap.ic_back, "设置");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // All four ids must exist in activity_setting, because a null from findViewById would
        // throw when its listener is set.
        findViewById(R.id.setting_account_safe).setOnClickListener(this);
        findViewById(R.id.setting_permission).setOnClickListener(this);
        findViewById(R.id.setting_about).setOnClickListener(this);
        findViewById(R.id.setting_logout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any id outside the four checked below falls through every branch and does nothing.
        int id = v.getId();
        if (id == R.id.setting_account_safe) {
            RouteManager.getInstance().toWebView(this, Constants.h5AccountSafe);
        } else if (id == R.id.setting_permission) {
            RouteManager.getInstance().toPermissionSetting(this);
        } else if (id == R.id.setting_about) {
            RouteManager.getInstance().toAbouts(this);
        } else if (id == R.id.setting_logout) {
            // Cancel passes a null listener, so it only closes the dialog and nothing is posted.
            // The dialog layout comes from dialog_normal_title.
            new XPopup.Builder(this)
                    .setPopupCallback(new SimpleCallback())
                    .asConfirm("提示", "您确定退出当前账号登录吗", "取消", "确定", new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // The screen only posts the event and does not finish itself or clear
                            // anything here.
                            EventBus.getDefault().post(new LoginEvent(false));
                        }
                    }, null, false)
                    .bindLayout(R.layout.dialog_normal_title)
                    .show();
        }
    }
}
