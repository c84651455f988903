/*
 * Builds deep-link URIs for three navigation apps, launches them with intents, and detects which
 * of those apps are on the device. Each goTo method concatenates its arguments into a query
 * string, parses it with Uri.parse and calls startActivity directly. If no activity matches, the
 * framework throws ActivityNotFoundException, so callers should check installation first.
 * getPhoneMap uses the two detection methods to build the choice list.
 */
package com.lorrevex.drivers.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.lorrevex.drivers.model.TypeModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AppMapUtil {
    /**
     * Scheme and host prefix; only goToTencentActivity uses it.
     */
    public static final String BASE_URL = "qqmap://map/";

    /**
     * 高德地图导航
     *
     * @param sName    应用名称
     * @param poiname  位置名称
     * @param lat      纬度
     * @param lon      经度
     * @param dev      坐标是经过加密的还是标准坐标
     * @param sIndex   导航方式
     */
    public static void goToGaoDeActivity(Context context, String sName, String poiname, String lat, String lon, String dev, String sIndex) {
        StringBuffer sb = new StringBuffer();
        sb.append("androidamap://navi?sourceApplication=").append(sName);//源应用名称
        if (!TextUtils.isEmpty(poiname)) {
            sb.append("&poiname=").append(poiname);//位置名称
        }
        sb.append("&lat=").append(lat)//纬度
                .append("&lon=").append(lon)//经度
                .append("&dev=").append(dev) //坐标是经过加密的还是标准坐标
                .append("&style=").append(sIndex);//导航方式

        Intent intent = new Intent("android.intent.action.VIEW",
                Uri.parse(sb.toString()));
        // Restricting the intent to this package means only that app can resolve the URI, with no
        // chooser. It fails with ActivityNotFoundException when the app is absent.
        intent.setPackage("com.autonavi.minimap");
        context.startActivity(intent);
    }

    /**
     * 腾讯地图
     */
    public static void goToTencentActivity(Context context, @NonNull String mode, String coordType, String from, String fromCoord, @NonNull String to, @NonNull String toCoord, String policy, @NonNull String appName) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(BASE_URL);
        buffer.append("routeplan?");
        buffer.append("type=");
        buffer.append(mode);//(必选参数)路线类型，如drive（驾车），bus（公交），walk（步行）
        buffer.append("&to=");
        buffer.append(to);//(必选参数)终点的名称
        buffer.append("&tocoord=");
        buffer.append(toCoord);//(必选参数)终点的纬度和经度，用逗号分隔，纬度在前，经度在后
        buffer.append("&referer=");
        buffer.append(appName);//(必选参数)调用方标识
        if (!TextUtils.isEmpty(from)) {
            buffer.append("&from=");
            buffer.append(from);//起点名称
        }
        if (!TextUtils.isEmpty(fromCoord)) {
            buffer.append("&fromcoord=");
            buffer.append(fromCoord);//起点的纬度和经度
        }
        if (!TextUtils.isEmpty(policy)) {
            buffer.append("&policy=");
            buffer.append(policy);//路线策略
        }
        if (!TextUtils.isEmpty(coordType)) {
            buffer.append("&coord_type=");
            buffer.append(coordType);//标记使用的坐标系
        }

        // No package is set here, so any activity registered for the URI's scheme may handle it.
        Intent intent = new Intent();
        intent.setData(Uri.parse(buffer.toString()));
        context.startActivity(intent);
    }

    public static void goToBaiduActivity(Context context, String coordType, @NonNull String src, @NonNull String location) {
        StringBuffer data = new StringBuffer();
        data.append("baidumap://map/navi?");
        if (!TextUtils.isEmpty(coordType)) {//坐标类型
            data.append("coord_type=");
            data.append(coordType);
        }
        data.append("&src=");
        data.append(src);//调用方标识
        data.append("&location=");
        data.append(location);//目的地坐标

        Intent intent = new Intent();
        intent.setData(Uri.parse(data.toString()));
        context.startActivity(intent);
    }

    public static boolean isInstallByRead(String packageName) {
        // Checks whether the app's data directory path exists on disk instead of asking the
        // package manager. It returns true only if this process can see that path.
        return new File("/data/data/" + packageName).exists();
    }

    /**
     * 判断手机中是否装了相应的软件
     *
     * @param context     上下文
     * @param packageName 应用包名
     * @return true为装有，false为未安装
     */
    public static boolean isAvilible(Context context, String packageName) {
        PackageManager packageManager =
                context.getPackageManager();
        // 获取所有安装的apk包的信息
        List<PackageInfo> packageInfos = packageManager
                .getInstalledPackages(0);
        List<String> packageNames = new ArrayList<String>();
        // A null result leaves the list empty, so the method then returns false.
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        // 判断包名是否存在于以上集合中，true为有，false为没有
        return packageNames.contains(packageName);
    }

    /**
     * 得到手机中存在的地图类
     *
     * @return 地图类型对象的集合，key是地图类型标识
     */
    public static List<TypeModel> getPhoneMap(Context context) {
        // The order of the checks fixes the list order and the keys: "0", "1", "2". If none of the
        // apps is found, an empty list is returned.
        List<TypeModel> list = new ArrayList<>();
        if (isAvilible(context, "com.baidu.BaiduMap")) {
            TypeModel model = new TypeModel();
            model.setKey("0");
            model.setName("百度地图");
            list.add(model);
        }
        if (isAvilible(context, "com.autonavi.minimap")) {
            TypeModel model = new TypeModel();
            model.setKey("1");
            model.setName("高德地图");
            list.add(model);
        }
        // This entry is detected with the directory check rather than isAvilible.
        if (isInstallByRead("com.tencent.map")) {
            TypeModel model = new TypeModel();
            model.setKey("2");
            model.setName("腾讯地图");
            list.add(model);
        }
        return list;
    }
}
