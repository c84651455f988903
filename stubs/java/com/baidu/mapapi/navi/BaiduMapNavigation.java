// Stand-in for the Baidu Map SDK (not served here): hands navigation to the Baidu map app when it is installed.
package com.baidu.mapapi.navi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public class BaiduMapNavigation {

    private static boolean supportWebNavi;

    public static void setSupportWebNavi(boolean support) {
        supportWebNavi = support;
    }

    /**
     * Opens the Baidu map app's navigation to the end point. Without the app it throws
     * BaiduMapAppNotSupportNaviException (there is no web navigation here).
     */
    public static boolean openBaiduMapNavi(NaviParaOption para, Context context) throws BaiduMapAppNotSupportNaviException {
        if (para == null || para.startPoint == null || para.endPoint == null) {
            throw new IllegalNaviArgumentException("start point or end point can not be null");
        }
        try {
            context.getPackageManager().getPackageInfo("com.baidu.BaiduMap", 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new BaiduMapAppNotSupportNaviException("BaiduMap app is not installed");
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("baidumap://map/navi?location="
                + para.endPoint.latitude + "," + para.endPoint.longitude));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }
}
