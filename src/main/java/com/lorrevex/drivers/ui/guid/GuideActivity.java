/*
 * Splash screen that waits one second and then moves on. On API 23 and up, if the phone-state and
 * storage permissions are missing, it sends logged-in users to the main screen and others to the
 * privacy screen, without calling startInit. Otherwise it runs startInit and sends users to the
 * main or login screen. Both paths finish this activity with a fade transition.
 */
package com.lorrevex.drivers.ui.guid;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;

import com.lorrevex.drivers.R;
import com.lorrevex.drivers.base.BaseActivity;
import com.lorrevex.drivers.manager.RouteManager;
import com.lorrevex.drivers.manager.UserManager;

public class GuideActivity extends BaseActivity {

    private final Handler mHandler = new Handler();

    @SuppressLint("CheckResult")
    @Override
    protected void onStart() {
        super.onStart();
        // Clears any queued runnables, so reaching onStart again does not schedule a second
        // navigation.
        mHandler.removeCallbacksAndMessages(null);
        // Below API 23 permissions are granted at install time, so the check is skipped and the
        // normal path runs.
        if (Build.VERSION.SDK_INT >= 23) {
            if (!hasPhoneStateAndStoragePermissions()) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (UserManager.getInstance().isLogin()) {
                            RouteManager.getInstance().toMain(GuideActivity.this);
                        } else {
                            RouteManager.getInstance().toPrivacy(GuideActivity.this);
                        }
                        finish();
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    }
                }, 1000);
                // Returning here keeps the second runnable from also being posted.
                return;
            }
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // start init
                startInit();
                if (UserManager.getInstance().isLogin()) {
                    RouteManager.getInstance().toMain(GuideActivity.this);
                } else {
                    RouteManager.getInstance().toLogin(GuideActivity.this);
                }
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        }, 1*1000);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_guide;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeMessages(0);
    }

    private static String getMobileType() {
        return Build.MANUFACTURER;
    }
}
