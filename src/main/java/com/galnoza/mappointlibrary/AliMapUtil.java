/*
 * Static helpers that sit on top of the AMap SDK. They place markers, circles and text options on
 * an AMap, move its camera, build location-client options, start asynchronous POI and
 * driving-route searches, convert coordinates, and open the Baidu or AMap apps to navigate. The
 * class keeps no state: each method works only on the map, search object or Context it is given.
 * Several helpers call clear() on the map before drawing, which removes every overlay already
 * placed, including ones added by the other helpers here.
 */
package com.galnoza.mappointlibrary;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapException;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.NaviPara;
import com.amap.api.maps.model.TextOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.route.RouteSearch;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.IllegalNaviArgumentException;
import com.baidu.mapapi.navi.NaviParaOption;

import java.util.ArrayList;

public class AliMapUtil {

    /**
     * Scales both sides by 1.2 with filtering, so a 100x50 icon becomes 120x60. A new bitmap is
     * returned.
     */
    private static Bitmap big(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postScale(1.2f, 1.2f); // 长和宽放大缩小的比例
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 添加marker点
     *
     * @param context
     * @param mAMap
     * @param latitude
     * @param longitude
     * @param resId
     * @param isDraggable 是否可拖动
     * @return
     */
    public static Marker addMapCover(Context context, AMap mAMap, double latitude, double longitude, int resId, boolean isDraggable) {
        //获取bitmap
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        // The resource icon is enlarged by big before use. No anchor is set, so the SDK's default
        // anchor applies, and zIndex 9 puts it level with the other helper markers. mAMap must be
        // non-null.
        bitmap = big(bitmap);
        int weight = bitmap.getWidth();
        int height = bitmap.getHeight();
        //创建标记点
        LatLng latLng_sight = new LatLng(latitude, longitude);
        //根据图片路径的 Bitmap 创建标记图片
        BitmapDescriptor bd = BitmapDescriptorFactory
                .fromBitmap(bitmap);
        //添加标注的其他参数
        MarkerOptions markerIcon = new MarkerOptions().position(latLng_sight).icon(bd).zIndex(9).draggable(isDraggable);
        Marker titleMarker = mAMap.addMarker(markerIcon);
        return titleMarker;
    }

    public static Marker addSelfLocation(Context mContext, AMap aMap, double latitude, double longitude, int resId, boolean isDraggable) {
        //获取bitmap
        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), resId);
        // Same enlarged icon as addMapCover, but anchored at its centre (0.5, 0.5), so the image
        // is centred on the point instead of standing on it.
        bitmap = big(bitmap);
        //创建标记点
        LatLng latLng = new LatLng(latitude, longitude);
        //根据图片路径的 Bitmap 创建标记图片
        BitmapDescriptor bd = BitmapDescriptorFactory
                .fromBitmap(bitmap);
        //添加标注的其他参数
        MarkerOptions markerIcon = new MarkerOptions().position(latLng).icon(bd).anchor(0.5f, 0.5f).zIndex(9).draggable(isDraggable);
        // With no map, nothing is drawn and the caller gets null instead of a marker.
        if (aMap != null) {
            return aMap.addMarker(markerIcon);
        }
        return null;
    }

    /**
     * Takes a ready bitmap, for example one from customMarker, and places it unscaled. The (0.5,
     * 1.0) anchor puts the bottom-centre of the image on the coordinate.
     */
    public static Marker addMapCover(Context context, AMap mAMap, double latitude, double longitude, Bitmap bitmap, boolean isDraggable) {
        //创建标记点
        LatLng latLng = new LatLng(latitude, longitude);
        //根据图片路径的 Bitmap 创建标记图片
        BitmapDescriptor bd = BitmapDescriptorFactory
                .fromBitmap(bitmap);
        //添加标注的其他参数
        MarkerOptions markerIcon = new MarkerOptions().position(latLng).icon(bd).anchor(0.5f, 1.0f).zIndex(9).draggable(isDraggable);
        Marker titleMarker = mAMap.addMarker(markerIcon);
        return titleMarker;
    }

    /**
     * dp单位转换为 px 单位
     */

    public static int dp2px(Context ctx, float dpVal) {

        // Adding 0.5 before the int cast rounds to the nearest pixel for positive values; for
        // example, 15dp at density 1.5 gives 22.5 + 0.5 = 23px.
        return (int) (dpVal * ctx.getResources().getDisplayMetrics().density + 0.5f);

    }

    /**
     * 添加马克点
     *
     * @param mContext
     * @param mAMap
     * @param latitude
     * @param longitude
     * @param resId
     */
    public static void addMapCoverCurrent(Context mContext, AMap mAMap, double latitude, double longitude, int resId, boolean isDraggable) {

        //获取bitmap
        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), resId);

        // clear() removes every overlay on the map, not only markers, so the new marker is the
        // only one left. Its zIndex of 10 also puts it above the zIndex-9 markers from the other
        // helpers.
        mAMap.clear();//删除其他的maker

        //创建标记点
        LatLng latLng_sight = new LatLng(latitude, longitude);
        //根据图片路径的 Bitmap 创建标记图片
        BitmapDescriptor bd = BitmapDescriptorFactory
                .fromBitmap(bitmap);
        //添加标注的其他参数
        MarkerOptions markerIcon = new MarkerOptions().position(latLng_sight).icon(bd).anchor(0.5f, 1.0f).zIndex(10).draggable(isDraggable);
        Marker titleMarker = mAMap.addMarker(markerIcon);

    }

    /**
     * 添加马克点
     *
     * @param mContext
     * @param mAMap
     * @param latLng
     * @param resId
     */
    public static void addMapCover(Context mContext, AMap mAMap, LatLng latLng, int resId, boolean isDraggable) {

        //获取bitmap
        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), resId);


        //根据图片路径的 Bitmap 创建标记图片
        BitmapDescriptor bd = BitmapDescriptorFactory
                .fromBitmap(bitmap);
        //添加标注的其他参数
        MarkerOptions markerIcon = new MarkerOptions().position(latLng).icon(bd).anchor(0.5f, 1.0f).zIndex(9).draggable(isDraggable);
        // Unlike addMapCoverCurrent, this keeps existing overlays and uses the icon at its decoded
        // size; nothing is returned to the caller.
        Marker titleMarker = mAMap.addMarker(markerIcon);

    }

    public static Bitmap customMarker(View view) {
        // The view is measured with UNSPECIFIED specs so it takes its natural size, then laid out
        // at that size. This must happen before buildDrawingCache, because a view that has never
        // been laid out has no bounds to draw into.
        view.setDrawingCacheEnabled(true);
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        // The result is the view's drawing cache, so it stays tied to that view.
        Bitmap bitmap = view.getDrawingCache();

        return bitmap;
    }


    /**
     * 添加一组动画Marker
     *
     * @param latitude
     * @param longitude
     * @param resIdArray
     * @param zIndex
     * @param isDraggable
     * @param period
     */
    public static MarkerOptions addMarkerAnimation(double latitude, double longitude, int[] resIdArray, int zIndex, boolean isDraggable, int period) {

        // Builds one descriptor per resource in array order; the marker cycles through them every
        // period. Only options are returned, so the caller must still add them to a map, and an
        // empty array gives an empty icon list.
        ArrayList<BitmapDescriptor> giflist = new ArrayList<BitmapDescriptor>();

        for (int i = 0; i < resIdArray.length; i++) {
            giflist.add(BitmapDescriptorFactory.fromResource(resIdArray[i]));
        }

        LatLng latLng = new LatLng(latitude, longitude);
        MarkerOptions markerOptions = new MarkerOptions().position(latLng).icons(giflist).zIndex(zIndex).draggable(isDraggable).period(period);

        return markerOptions;
    }

    /**
     * 添加文字Marker
     *
     * @param latitude
     * @param longitude
     * @param backgroundColor
     * @param fontSize
     * @param fontColor
     * @param text
     * @param rotate          0-360
     */
    public static TextOptions addTextMarker(double latitude, double longitude, int backgroundColor, int fontSize, int fontColor, String text, float rotate) {
        LatLng latLng = new LatLng(latitude, longitude);
        // Returns options only, and nothing is drawn until the caller passes them to the map.
        TextOptions options = new TextOptions()
                .backgroundColor(backgroundColor).fontSize(fontSize)
                .fontColor(fontColor).text(text)
                .rotate(rotate).position(latLng);
        return options;
    }

    /**
     * 自动定位当前位置坐标，map.getCameraPosition() 能获取当前地图zoom
     *
     * @param aMap
     * @param latitude
     * @param longitude
     */
    public static void locationToCurrentLocation(AMap aMap, double latitude, double longitude) {
        LatLng latLng = new LatLng(latitude, longitude);
        // The current zoom is kept when the camera position is available; otherwise zoom 12 is
        // used.
        if (aMap.getCameraPosition() != null) {
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, aMap.getCameraPosition().zoom));
        } else {
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12));
        }
    }

    /**
     * 指定位置的zoom
     *
     * @param mAMap
     * @param latitude
     * @param longitude
     */
    public static void locationToCurrentLocation(AMap mAMap, double latitude, double longitude, float level) {
        // Does nothing when the map is null, unlike the overload above.
        if (mAMap != null) {
            mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), level));
        }
    }

    public static void locationToProvinceLocation(AMap aMap, double latitude, double longitude) {
        // Recentres while keeping the current zoom; the map and its camera position must be
        // non-null.
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), aMap.getCameraPosition().zoom));
    }

    public static void locationToChinaLocation(AMap map) {
        // Moves to a fixed centre at zoom 4.8, whatever the current zoom is.
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(37.462209, 102.846898), 4.8f));
    }

    /**
     * 手动定位到指定位置
     *
     * @param aMap
     * @param latitude
     * @param longitude
     */
    public static void locationTozoom(AMap aMap, double latitude, double longitude) {
        // Street-level zoom 18, while locationTozoom14 below uses 14 for a wider view.
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 18));
    }

    public static void locationTozoom14(AMap aMap, double latitude, double longitude) {
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 14));
    }

    /**
     * 到达中心点
     *
     * @param map
     * @param latitude
     * @param longitude
     */
    public static void toCenterPoint(AMap map, double latitude, double longitude) {
        // Same as locationToProvinceLocation: it pans without changing zoom.
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), map.getCameraPosition().zoom));
    }

    /**
     * 初始化AMapLocationClientOption对象
     *
     * @param interval  定位间隔
     * @param isOnceLoc 是否单次定位
     * @return
     */
    public static AMapLocationClientOption getDefaultOption(long interval, boolean isOnceLoc) {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        // Battery_Saving mode, a 30-second HTTP timeout and address lookup turned on; interval and
        // single-shot come from the caller.
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);//设置定位模式
        mOption.setHttpTimeOut(30000);
        mOption.setInterval(interval);
        mOption.setOnceLocation(isOnceLoc);
        mOption.setNeedAddress(true);//设置是否返回逆地理地址信息
        mOption.setOnceLocationLatest(true);//是否等待wifi刷新
        // setLocationProtocol is static, so the HTTP protocol applies to every option object in
        // the process, not only the one returned.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议
        mOption.setSensorEnable(false);//设置是否使用传感器
        mOption.setWifiScan(true); //设置是否开启wifi扫描
        mOption.setLocationCacheEnable(true); //设置是否使用缓存定位
        return mOption;
    }

    /**
     * 添加地图覆盖圆形区域
     *
     * @param aMap
     * @param latitude
     * @param longitude
     * @param radius
     */
    public static void createCircleArea(AMap aMap, double latitude, double longitude, int radius) {
        LatLng center = new LatLng(latitude, longitude);
        // Only the Stroke's colour is used, as the circle's outline colour; the outline width
        // comes from strokeWidth(1.8f).
        Stroke stroke = new Stroke(2, 0xAA64B5F6);
        // Colours are ARGB ints: the outline has alpha 0xAA, and the fill's alpha of 0x1A leaves
        // it mostly transparent. The radius is in metres.
        aMap.addCircle(new CircleOptions().center(center).radius(radius)
                .strokeColor(stroke.color).strokeWidth(1.8f)
                .fillColor(0x1A00FFFF));
    }

    /**
     * 设置周边搜索
     *
     * @param poiSearch
     * @param latitude
     * @param longitude
     * @param keyWord
     * @param range
     */
    public static void getBoundsPOI(PoiSearch poiSearch, double latitude, double longitude, String keyWord, int range) {
        LatLonPoint lp = new LatLonPoint(latitude, longitude);
        // Empty category and empty city, so the search is limited only by the keyword and the
        // circular bound set below.
        PoiSearch.Query query = new PoiSearch.Query(keyWord, "", "");//keyWord表示搜索字符串,
        query.setPageSize(50);// 设置每页最多返回多少条poiitem
        query.setPageNum(1);// 设置查第一页

        poiSearch.setQuery(query);
        // range is the bound's radius in metres around the given point.
        poiSearch.setBound(new PoiSearch.SearchBound(lp, range));

        // Returns at once; results arrive through whatever listener the caller has set on
        // poiSearch.
        poiSearch.searchPOIAsyn();
    }

    /**
     * 设置周边搜索
     *
     * @param poiSearch
     * @param city
     * @param keyWord
     */
    public static void getBoundsPOI(PoiSearch poiSearch, String city, String keyWord) {

        // Searches by keyword within the given city; only the first page of up to 50 results is
        // requested.
        PoiSearch.Query query = new PoiSearch.Query(keyWord, "", city);//keyWord表示搜索字符串,
        query.setPageSize(50);// 设置每页最多返回多少条poiitem
        query.setPageNum(1);// 设置查第一页

        poiSearch.setQuery(query);

        poiSearch.searchPOIAsyn();
    }

    /**
     * 精度纬度转换为LatLng
     *
     * @param llp
     * @return
     */
    public static LatLng convertToLatLng(LatLonPoint llp) {
        // Copies latitude and longitude straight across, with no datum conversion.
        LatLng latLng = new LatLng(llp.getLatitude(), llp.getLongitude());
        return latLng;
    }

    /**
     * 驾车规划线路
     *
     * @param aMap
     * @param mRouteSearch
     * @param mStartPoint  起始坐标
     * @param mEndPoint    终点坐标
     */
    public static void routePlan(AMap aMap, RouteSearch mRouteSearch, LatLonPoint mStartPoint, LatLonPoint mEndPoint) {
        // All overlays are cleared before the search so the caller can draw the new route on an
        // empty map.
        aMap.clear();// 清理地图上的所有覆盖物

        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                mStartPoint, mEndPoint);

        // 构造 DriveRouteQuery 类，传入路线规划参数
        // fromAndTo 包含路径规划的起点和终点，drivingMode 表示驾车模式
        // 第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(
                fromAndTo, RouteSearch.DrivingDefault, null,
                null, "");
        mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
    }

    // 将百度地图的坐标转换为高德地图的坐标
    public static LatLng bd09_To_Gcj02(double bd_lat, double bd_lon) {
        // Removes the fixed offsets, turns the point into a radius z and angle theta with small
        // sine and cosine corrections, then converts back. The result lands near the input minus
        // 0.006 in latitude and 0.0065 in longitude.
        double x = bd_lon - 0.0065;
        double y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI);
        //转换后的经纬度
        double gg_lng = z * Math.cos(theta);
        double gg_lat = z * Math.sin(theta);
        return new LatLng(gg_lat, gg_lng);
    }

    /**
     * 启动百度地图客户端导航
     *
     * @param startLat
     * @param startLon
     * @param endLat
     * @param endLon
     */
    public static void getBaiduClientNavi(double startLat, double startLon, double endLat, double endLon, Context context) {
        PackageInfo packageInfo = null;
        try {
            // getPackageInfo throws NameNotFoundException when the app is not installed, which
            // leaves packageInfo null and selects the web route below.
            packageInfo = context.getPackageManager().getPackageInfo("com.baidu.BaiduMap", 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            //没有安装百度地图
        }
        // 未安装百度地图app，使用web
        if (packageInfo == null) {

            com.baidu.mapapi.model.LatLng startLatlng = new com.baidu.mapapi.model.LatLng(startLat, startLon);//百度经纬度坐标
            com.baidu.mapapi.model.LatLng endLatlng = new com.baidu.mapapi.model.LatLng(endLat, endLon);

            NaviParaOption para = new NaviParaOption().startPoint(startLatlng).endPoint(endLatlng);

            try {
                // Web navigation is turned on so openBaiduMapNavi can fall back to a browser page
                // when the app is missing.
                BaiduMapNavigation.setSupportWebNavi(true);
                boolean isopen = BaiduMapNavigation.openBaiduMapNavi(para, context);
                Log.e("百度地图导航", isopen + "");
            } catch (BaiduMapAppNotSupportNaviException ex) {
                ex.printStackTrace();
                Log.e("百度地图导航", "您尚未安装百度地图app或app版本过低");
                Toast.makeText(context.getApplicationContext(), "您尚未安装百度地图app或app版本过低", Toast.LENGTH_SHORT).show();
            } catch (IllegalNaviArgumentException ex) {
                ex.printStackTrace();
                Log.e("百度地图导航", "非法导航参数");
                Toast.makeText(context.getApplicationContext(), "非法导航参数", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("百度地图导航", "其它异常");
                Toast.makeText(context.getApplicationContext(), "其它异常", Toast.LENGTH_SHORT).show();
            }
        } else {
            Intent intent = new Intent();
            intent.setData(Uri.parse("baidumap://map/navi?location=" + endLat + "," + endLon));
            context.startActivity(intent);
        }
    }

    /**
     * 启动高德地图客户端导航
     *
     * @param baiduEndLat
     * @param baiduEndlon
     */
    public static void getAMapClientNavi(double baiduEndLat, double baiduEndlon, Context mContext) {

        NaviPara naviPara = new NaviPara();
        // The Baidu coordinate is converted through the SDK converter before AMap navigates to it.
        naviPara.setTargetPoint(baiduLatLngToAMapLatLng(mContext, baiduEndLat, baiduEndlon));
        naviPara.setNaviStyle(4);// 导航方式
        try {
            AMapUtils.openAMapNavi(naviPara, mContext);
        } catch (AMapException e) {
            e.printStackTrace();
            AMapUtils.getLatestAMapApp(mContext);
        }
    }

    public static LatLng baiduLatLngToAMapLatLng(Context context, double baiduEndLat, double baiduEndlon) {
        // Uses the SDK's CoordinateConverter with source type BAIDU, not the bd09_To_Gcj02 formula
        // above.
        CoordinateConverter converter = new CoordinateConverter(context);
        // CoordType.BAIDU 待转换坐标类型
        converter.from(CoordinateConverter.CoordType.BAIDU);
        // sourceLatLng待转换坐标点 LatLng类型
        converter.coord(new LatLng(baiduEndLat, baiduEndlon));
        // 执行转换操作
        LatLng desLatLng = converter.convert();
        return desLatLng;
    }

    /**
     * 使用高德地图客户端导航到腾讯地图坐标
     *
     * @param tencentEndLat
     * @param tencentEndlon
     */
    public static void getTecentMapClientNavi(double tencentEndLat, double tencentEndlon, Context mContext) {

        NaviPara naviPara = new NaviPara();
        // The coordinate is handed to AMap as it is, with no conversion, unlike getAMapClientNavi.
        naviPara.setTargetPoint(new LatLng(tencentEndLat, tencentEndlon));
        naviPara.setNaviStyle(4);// 导航方式
        try {
            AMapUtils.openAMapNavi(naviPara, mContext);
        } catch (AMapException e) {
            e.printStackTrace();
            AMapUtils.getLatestAMapApp(mContext);
        }
    }

    /**
     * 判断是否在国内
     *
     * @param lat
     * @param lng
     * @return
     */
    public static boolean isInChina(double lat, double lng) {
        // 纬度3~54,经度72~135
        return 3.0 < lat && lat < 54.0 && 72.0 < lng && lng < 135.0;
    }

}
