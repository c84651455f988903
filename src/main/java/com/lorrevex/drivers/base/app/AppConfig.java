/*
 * Sets up app-wide helper libraries at startup and answers whether a user is logged in, with the
 * enum's single constant serving as the shared instance. initConfig needs the Application before
 * the toast and utility helpers are used. isLogin reads the user state held by UserManager.
 */
package com.lorrevex.drivers.base.app;

import android.app.Application;
import android.view.Gravity;

import com.lorrevex.drivers.R;
import com.lorrevex.drivers.manager.UserManager;
import com.lorrevex.library.LorreVexSystem;
import com.lorrevex.library.utils.SystemUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * 功能描述：应用程序配置管理
 */
public enum AppConfig {

    INSTANCE;

    /**
     * 初始化配置
     */
    public void initConfig(Application application) {
        Utils.init(application);
        ToastUtils.setGravity(Gravity.CENTER, -1,-1);
        ToastUtils.setBgColor(application.getResources().getColor(R.color.grey_333));
        ToastUtils.setMsgColor(application.getResources().getColor(R.color.white));

        BaseLifecycleCallback.getInstance().init(application);
        LorreVexSystem.getInstance().init(application);
    }

    /**
     * Bugly 初始化
     */
    private void initBugly(Application application) {
        String packageName = application.getPackageName();
        String processName = SystemUtils.getProcessName(
                android.os.Process.myPid());
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(
                application);
        // 仅主进程上报
        strategy.setUploadProcess(processName == null
                || processName.equals(packageName));
        CrashReport.initCrashReport(application, "YOUR_BUGLY_APP_ID", true,
                strategy);
    }

    public boolean isLogin() {
        // Returns false when there is no user model; otherwise the model's login-success flag
        // decides.
        return UserManager.getInstance().getUserModel() != null && UserManager.getInstance().getUserModel().isLoginSuccess();
    }
}
