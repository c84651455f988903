/*
 * Application subclass whose onCreate stores the instance and its context in static fields, reads
 * the screen width, opens the "track_conf" preferences, gets the notification manager, runs
 * AppConfig initialisation and starts RemindService. After that, static fields hold app-wide
 * values and flags that other code reads and changes: device or account id, track service id,
 * gather and pack intervals, and location span. These statics are only filled once onCreate has
 * run. initNotification builds the shared notification and stores it in the static notification
 * field; it does not post it.
 */
package com.lorrevex.drivers;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import com.galnoza.mappointlibrary.BaiduTraceUtils;
import com.lorrevex.drivers.base.app.AppConfig;
import com.lorrevex.drivers.manager.UserManager;
import com.lorrevex.drivers.model.UserModel;
import com.lorrevex.drivers.service.RemindService;

/**
 * 应用程序：全局的定位、轨迹和通知状态
 */
public class LorreVexApplication extends Application {

    private static final String CHANNEL_ID = "order";

    /**
     * Set in onCreate, so getInstance returns null until the Application has been created.
     */
    private static LorreVexApplication instance;

    public static Context mContext;
    /**
     * 设备标识，登录后为账号id（轨迹和推送的标识）
     */
    public static String androidId = "";
    public static String entyName = "";
    /**
     * 鹰眼轨迹服务id
     */
    public static long serviceId = 200001;
    /**
     * 采集周期、打包周期（秒）
     */
    public static int gatherInterval = 5;
    public static int packInterval = 30;
    /**
     * 定位间隔（秒）
     */
    public static int span = 5;
    public static int screenWidth;
    public static boolean JPushOpen = true;
    public static boolean postPoints = true;
    public static boolean reLoginShow = false;
    public static SharedPreferences trackConf;
    public static Notification notification;
    public static BaiduTraceUtils baiduTraceUtils;

    public NotificationManager notificationManager;
    public boolean isTraceStarted = false;
    public boolean isGatherStarted = false;
    public boolean isRegisterReceiver = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance and context are assigned before initConfig and startService run, so
        // anything those calls reach through getInstance or mContext already sees them set.
        instance = this;
        mContext = getApplicationContext();
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        trackConf = getSharedPreferences("track_conf", Context.MODE_PRIVATE);
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        AppConfig.INSTANCE.initConfig(this);
        startService(new Intent(this, RemindService.class));
    }

    public static LorreVexApplication getInstance() {
        return instance;
    }

    /**
     * 当前登录账号的id，未登录时为空串
     */
    public static String getUserAccountId() {
        UserModel user = UserManager.getInstance().getUserModel();
        // Returns "" instead of null both when no user is saved and when the saved user has no id,
        // so callers can concatenate or compare the result without a null check.
        return user == null || user.getId() == null ? "" : user.getId();
    }

    /**
     * 初始化通知（进行中的订单），点击回到主界面
     *
     * @param title   标题
     * @param content 发出通知的界面
     * @param ongoing 是否常驻
     */
    public void initNotification(String title, String content, boolean ongoing) {
        // The field is public and can have been set to null, so it is fetched again before use.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 with the same intent gives the same PendingIntent on every call.
        // FLAG_IMMUTABLE states the mutability flag that Android 12 requires for apps targeting
        // it.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder;
        // From Android 8.0 a notification needs a channel. Creating a channel whose id already
        // exists does not add a second one; it only updates its name, so calling this method
        // repeatedly is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        // The result only replaces the static field; posting it is left to whoever reads
        // notification.
        notification = builder.setContentTitle(title)
                .setContentText(getString(R.string.app_name))
                .setSmallIcon(R.mipmap.icon)
                .setContentIntent(pendingIntent)
                .setOngoing(ongoing)
                .build();
    }
}
