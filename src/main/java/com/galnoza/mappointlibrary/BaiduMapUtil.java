/*
 * Collects stateless static helpers that drive a Baidu map and location client. They build and add
 * marker, text and circle overlays, move or fit the map camera, produce LocationClientOption
 * presets, start POI and driving-route searches, convert coordinates, and launch navigation
 * through the Baidu or AMap apps. Callers pass in the BaiduMap, PoiSearch or RoutePlanSearch they
 * own. Search methods only issue requests, so results come back through listeners the caller
 * registers on those objects. Some helpers add overlays directly and return the Marker, while
 * others return OverlayOptions the caller must add. No fields are kept, so calls can be made in
 * any order.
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
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.amap.api.maps.AMapException;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.NaviPara;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.map.TextOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.IllegalNaviArgumentException;
import com.baidu.mapapi.navi.NaviParaOption;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;

import java.util.ArrayList;
import java.util.List;

public class BaiduMapUtil {

    /**
     * 将bitmap按比例放大
     */
    private static Bitmap big(Bitmap bitmap, float value) {
        // Scales both axes by the same factor, and createBitmap with filtering on returns a new
        // bitmap: 100x80 at 0.5 gives 50x40.
        Matrix matrix = new Matrix();
        matrix.postScale(value, value); // 长和宽放大缩小的比例
        Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return resizeBmp;
    }

    /**
     * 将bitmap放大
     */
    private static Bitmap big(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        // Uses a fixed factor of 1.2, so a 40x60 icon becomes 48x72.
        matrix.postScale(1.2f, 1.2f); // 长和宽放大缩小的比例
        Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return resizeBmp;
    }

    /**
     * Decodes the drawable, enlarges it 1.2 times and adds it as a marker at zIndex 9. It returns
     * the added Marker so the caller can move or remove it later. The anchor arguments come from
     * the scaled pixel size: a 40x60 icon becomes 48x72 and gives anchor(-24, -72).
     */
    public static Marker addMapCover(Context mContext, BaiduMap mBaiduMap, double aLatitude, double aLongitude, @DrawableRes int integer, boolean isDraggable) {
        // 初始化图标
        Bitmap bitmap = big(BitmapFactory.decodeResource(mContext.getResources(), integer));
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        LatLng latLng = new LatLng(aLatitude, aLongitude);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
        Marker marker = (Marker) (mBaiduMap.addOverlay(new MarkerOptions().position(latLng)
                .icon(bitmapDescriptor).anchor(-width / 2, -height).zIndex(9).draggable(isDraggable)));
        return marker;
    }

    /**
     * Uses the same scaling as addMapCover, but the anchor is the icon's center (0.5, 0.5) rather
     * than values derived from pixel size.
     */
    public static Marker addSelfLocation(Context mContext, BaiduMap mBaiduMap, double aLatitude, double aLongitude, @DrawableRes int integer, boolean isDraggable) {
        // 初始化图标
        Bitmap bitmap = big(BitmapFactory.decodeResource(mContext.getResources(), integer));
        LatLng latLng = new LatLng(aLatitude, aLongitude);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
        Marker marker = (Marker) (mBaiduMap.addOverlay(new MarkerOptions().position(latLng)
                .icon(bitmapDescriptor).anchor(0.5f, 0.5f).zIndex(9).draggable(isDraggable)));
        return marker;
    }

    /**
     * Takes a ready bitmap instead of a resource id, enlarges it 1.2 times and uses the same
     * anchor rule and zIndex 9. Integer division truncates toward zero, so an odd scaled width of
     * 49 gives -24.
     */
    public static Marker addMapCover(Context mContext, BaiduMap mBaiduMap, double aLatitude, double aLongitude, Bitmap aBitmap, boolean isDraggable) {
        // 初始化图标
        Bitmap bitmap = big(aBitmap);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        LatLng latLng = new LatLng(aLatitude, aLongitude);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
        Marker marker = (Marker) (mBaiduMap.addOverlay(new MarkerOptions().position(latLng)
                .icon(bitmapDescriptor).anchor(-width / 2, -height).zIndex(9).draggable(isDraggable)));
        return marker;
    }

    /**
     * dp转px
     */
    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 3dp at density 1.5 gives 4.5 +
        // 0.5 = 5.0, so 5.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Builds the marker but does not add it; the caller passes the returned options to the map.
     * The icon is scaled by zoom, and the bundle is attached as extra info that can be read back
     * from the added marker. zIndex 11 puts it above the zIndex 9 and 10 markers made here. Unlike
     * the other helpers, the anchor uses the full width rather than half.
     */
    public static OverlayOptions addMapCoverOverlay(Bundle bundle, double aLatitude, double aLongitude, Bitmap aBitmap, boolean isDraggable, float zoom) {
        // 初始化图标
        Bitmap bitmap = big(aBitmap, zoom);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        LatLng latLng = new LatLng(aLatitude, aLongitude);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
        OverlayOptions options = new MarkerOptions().position(latLng).icon(bitmapDescriptor).extraInfo(bundle)
                .anchor(-width, -height).zIndex(11).draggable(isDraggable);
        return options;
    }

    /**
     * Clears every overlay on the map before adding, so only this marker remains afterwards. The
     * icon is used at its decoded size without scaling, at zIndex 10.
     */
    public static void addMapCoverCurrent(Context mContext, BaiduMap mBaiduMap, double aLatitude, double aLongitude, @DrawableRes int integer, boolean isDraggable) {
        // 初始化图标
        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), integer);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        mBaiduMap.clear();
        LatLng latLng = new LatLng(aLatitude, aLongitude);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
        //构建MarkerOption，用
        //于在地图上添加Marker
        OverlayOptions options = new MarkerOptions().position(latLng).icon(bitmapDescriptor).
                anchor(-width / 2, -height).zIndex(10).draggable(isDraggable);
        //在地图上添加Marker，并显示
        mBaiduMap.addOverlay(options);
    }

    /**
     * Adds an unscaled icon at an existing LatLng with zIndex 9 and does not return the marker.
     */
    public static void addMapCover(Context mContext, BaiduMap mBaiduMap, LatLng tmpLatLang, @DrawableRes int integer,
                            boolean isDraggable) {
        // 初始化图标
        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), integer);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        LatLng latLng = tmpLatLang;
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
        // 构建MarkerOption，用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions().position(latLng).icon(bitmapDescriptor)
                .anchor(-width / 2, -height).zIndex(9).draggable(isDraggable);
        // 在地图上添加Marker，并显示
        mBaiduMap.addOverlay(option);
    }

    /**
     * Renders a view to a bitmap for use as a marker icon. Measuring with UNSPECIFIED specs lets
     * the view take its own preferred size. Layout at that size is needed before
     * buildDrawingCache, since a view that has not been laid out has zero width and height.
     */
    public static Bitmap customMarker(View view) {
        view.setDrawingCacheEnabled(true);
        //测量使得view指定大小
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        //调整大小
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        // The returned bitmap is the view's drawing cache, and drawing cache stays enabled on the
        // view after this call.
        return view.getDrawingCache();
    }

    /**
     * 添加动画
     *
     * @param aLatitude  纬度
     * @param aLongitude 经度
     * @param images     资源
     * @param zIndex     层级
     */
    public static OverlayOptions addMarkerAnimation(double aLatitude, double aLongitude, int[] images, int zIndex, boolean isDraggable, int period) {
        // Creates one descriptor per resource id, in array order; the marker cycles through them
        // as frames, with period as the frame interval.
        ArrayList<BitmapDescriptor> bitmaps = new ArrayList<BitmapDescriptor>();

        for (int i = 0; i < images.length; i++) {
            bitmaps.add(BitmapDescriptorFactory.fromResource(images[i]));
        }
        // 设置marker
        LatLng llA = new LatLng(aLatitude, aLongitude);
        // 动画
        OverlayOptions ooA = new MarkerOptions().position(llA).icons(bitmaps).zIndex(zIndex).draggable(isDraggable).period(period);
        return ooA;
    }

    /**
     * 文字水印
     */
    public static OverlayOptions addTextMarker(double aLatitude, double aLongitude, int bgColor, int fontSize, int fontColor, String text, float rotate) {
        // 设置marker
        LatLng llA = new LatLng(aLatitude, aLongitude);
        // Returns options only, so nothing shows until the caller passes them to addOverlay.
        OverlayOptions ooA = new TextOptions().bgColor(bgColor).fontSize(fontSize).fontColor(fontColor).text(text).rotate(rotate).position(llA);
        return ooA;
    }

    /**
     * Updates the my-location layer and recenters on the point while reading the map's current
     * zoom, so the zoom level is kept.
     */
    public static void locationToCurrentLocation(BaiduMap mBaiduMap, double latitude, double longitude) {
        // 构造定位数据
        MyLocationData locData = new MyLocationData.Builder().latitude(latitude).longitude(longitude).build();
        // 设置定位数据
        mBaiduMap.setMyLocationData(locData);
        LatLng llText = new LatLng(latitude, longitude);// 定位到中心
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(llText).zoom(mBaiduMap.getMapStatus().zoom).build()));
    }

    /**
     * 定位到省
     */
    public static void locationToProvinceLocation(BaiduMap mBaiduMap, double latitude, double longitude) {
        LatLng llText = new LatLng(latitude, longitude);
        // Forces zoom 17 whatever the position; unlike locationToCurrentLocation, the my-location
        // data is left unchanged.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(llText).zoom(17.0f).build()));
    }

    public static void locationToChinaLocation(BaiduMap mBaiduMap) {
        // Uses a fixed center and zoom 4.8 for a country-wide view and takes no position input.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(new LatLng(37.462209, 102.846898)).zoom(4.80f).build()));
    }

    public static void locationToZoom(BaiduMap mBaiduMap, double latitude, double longitude) {
        // 构造定位数据
        MyLocationData locData = new MyLocationData.Builder().latitude(latitude).longitude(longitude).build();
        // 设置定位数据
        mBaiduMap.setMyLocationData(locData);
        LatLng llText = new LatLng(latitude, longitude);// 定位到中心
        // Same as locationToCurrentLocation, except the zoom is forced to 18 instead of kept.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(llText).zoom(18.0f).build()));
    }

    public static void setMapStatus(BaiduMap mBaiduMap, LatLng ll, float zoom) {
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(ll).zoom(zoom).build()));

    }

    /**
     * Moves the center without touching my-location data, and the builder is given only a target.
     */
    public static void toCenterPoint(BaiduMap mBaiduMap, double latitude, double longitude) {
        LatLng llText = new LatLng(latitude, longitude);
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(llText).build()));
    }

    /**
     * Fits the map so that all points in latLngs plus center are visible within a viewWidth by
     * viewHeight pixel area. center is included even when it is not in the list.
     */
    public static void zoomToSpan(BaiduMap map, ArrayList<LatLng> latLngs, LatLng center, int viewWidth, int viewHeight) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng latLng : latLngs) {
            builder.include(latLng);
        }
        builder.include(center);
        map.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build(), viewWidth, viewHeight));
    }

    /**
     * 渐变地图显示边界
     *
     * @param mBaiduMap
     * @param bounds
     */
    public static void setBounds(BaiduMap mBaiduMap, ArrayList<LatLng> bounds, int type) {
        // The type argument is used as bottom padding in both calls. The bounds fit pads 100 on
        // the left, top and right and type at the bottom. The view padding then sets 16 on the
        // right and type on the bottom.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(bounds);
        LatLngBounds latlngBounds = builder.build();
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(latlngBounds, 100, 100, 100, type));
        mBaiduMap.setViewPadding(0, 0, 16, type);
    }

    /**
     * Continuous preset: a fix every 1000 ms with GPS on. It uses the coordinate type of BaiduMap
     * itself, so fixes can be placed on the map without conversion.
     */
    public static LocationClientOption setLocationParamter() {
        LocationClientOption clientOption = new LocationClientOption();
        // 设置定位模式，高精度
        clientOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // 设置返回的定位结果坐标系
        String coorType = "bd09ll";
        clientOption.setCoorType(coorType);
        // 设置发起连续定位请求的间隔
        int span = 1000;
        clientOption.setScanSpan(span);
        // 设置是否需要地址信息
        clientOption.setIsNeedAddress(true);
        // 设置是否使用gps
        clientOption.setOpenGps(true);
        // 设置是否当gps有效时按照1S/1次频率输出GPS结果
        clientOption.setLocationNotify(true);
        // 设置是否需要位置语义化结果，可以在BDLocation
        // .getLocationDescribe里得到，结果类似于“在北京天安门附近”
        clientOption.setIsNeedLocationDescribe(true);
        // 设置是否需要POI结果，可以在BDLocation.getPoiList里得到
        clientOption.setIsNeedLocationPoiList(true);
        // 设置是否在停止定位时杀死定位进程
        clientOption.setIgnoreKillProcess(false);
        // 设置是否需要过滤gps仿真结果
        clientOption.setEnableSimulateGps(true);
        return clientOption;
    }

    /**
     * Single-shot preset with scan span 0. GPS is off, and it adds altitude, the newer
     * reverse-geocoding result and a 10000 ms wifi cache timeout, for one position lookup rather
     * than tracking.
     */
    public static LocationClientOption setLocationParamterSign() {
        LocationClientOption clientOption = new LocationClientOption();
        // 设置定位模式，高精度
        clientOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // 设置返回的定位结果坐标系
        String coorType = "bd09ll";
        clientOption.setCoorType(coorType);
        // 设置是否需要地址信息
        clientOption.setIsNeedAddress(true);
        // 设置是否使用gps
        clientOption.setOpenGps(false);
        // 设置是否当gps有效时按照1S/1次频率输出GPS结果
        clientOption.setLocationNotify(false);
        // 0即仅定位一次
        int span = 0;
        clientOption.setScanSpan(span);
        clientOption.setNeedNewVersionRgc(true);
        // 设置是否需要POI结果，可以在BDLocation.getPoiList里得到
        clientOption.setIsNeedLocationPoiList(true);
        clientOption.setIsNeedAltitude(true);
        // 设置是否需要位置语义化结果，可以在BDLocation
        // .getLocationDescribe里得到，结果类似于“在北京天安门附近”
        clientOption.setIsNeedLocationDescribe(true);
        // 首次启动定位时，会先判断当前wifi是否超出有效期，如果超出有效期会先重新扫描wifi，然后定位
        clientOption.setWifiCacheTimeOut(10000);
        return clientOption;

    }

    /**
     * Lets the caller choose the interval, in battery-saving mode with GPS off. The other flags
     * match the 1000 ms preset apart from mode, GPS and location notify.
     */
    public static LocationClientOption setLocationParamter(int span) {
        LocationClientOption clientOption = new LocationClientOption();
        clientOption.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
        String coorType = "bd09ll";
        clientOption.setCoorType(coorType);
        clientOption.setScanSpan(span);
        clientOption.setIsNeedAddress(true);
        clientOption.setOpenGps(false);
        clientOption.setLocationNotify(false);
        clientOption.setIsNeedLocationDescribe(true);
        clientOption.setIsNeedLocationPoiList(true);
        clientOption.setIgnoreKillProcess(false);
        clientOption.setEnableSimulateGps(true);
        return clientOption;
    }

    /**
     * Lets the caller choose the interval, with high accuracy and GPS on. Unlike both
     * setLocationParamter presets, which pass false, it sets ignore-kill to true, and it turns
     * altitude and device direction off.
     */
    public static LocationClientOption setMyLocationParameter(int span) {
        LocationClientOption option = new LocationClientOption();
        // 设置定位模式，高精度
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // 返回的定位结果是百度经纬度
        option.setCoorType("bd09ll");
        // 设置发起定位请求的间隔时间
        option.setScanSpan(span);
        // 返回的定位结果包含地址信息
        option.setIsNeedAddress(true);
        // 返回的定位结果包含地址描述
        option.setIsNeedLocationDescribe(true);
        // 不需要设备方向
        option.setNeedDeviceDirect(false);
        // 设置是否当GPS有效时按照1S/1次频率输出GPS结果
        option.setLocationNotify(false);
        // 定位SDK内部是一个Service，并放到了独立进程。
        // 设置是否在停止定位时杀死这个进程
        option.setIgnoreKillProcess(true);
        // 设置是否需要位置语义化结果，可以在BDLocation
        // .getLocationDescribe里得到，结果类似于"在北京天安门附近"
        option.setIsNeedLocationDescribe(true);
        // 设置是否需要POI结果，可以在BDLocation.getPoiList里得到
        option.setIsNeedLocationPoiList(true);
        // 设置是否收集Crash信息
        option.SetIgnoreCacheException(false);
        // 设置是否需要GPS
        option.setOpenGps(true);
        // 设置是否需要海拔信息
        option.setIsNeedAltitude(false);
        return option;
    }

    /**
     * Adds the circle straight to the map and keeps no handle to it; the stroke width of 2 and
     * both colors are fixed.
     */
    public static void createCircleArea(BaiduMap mBaiduMap, double aLatitude, double aLongitude, int radius) {
        LatLng center = new LatLng(aLatitude, aLongitude);
        //填写自己想要的半径，单位是米
        //用给定的中心点和半径画一个圆
        Stroke stroke = new Stroke(2, 0xAA64B5F6);
        OverlayOptions circleOptions = new CircleOptions().center(center)
                .radius(radius).stroke(stroke)
                .fillColor(0x1A00FFFF);
        //在地图上显示圆
        mBaiduMap.addOverlay(circleOptions);
    }

    /**
     * Issues a nearby search around the point for the first page of up to 50 results, sorted
     * comprehensively, with the citys string as the keyword. The call returns at once, and results
     * arrive through the listener set on poiSearch.
     */
    public static void getBoundsPOI(PoiSearch poiSearch, double aLatitude, double aLongitude, String citys, int poiRadiusDistance) {
        LatLng latLng = new LatLng(aLatitude, aLongitude);
        // 周边搜索
        PoiNearbySearchOption option = new PoiNearbySearchOption();
        option.location(latLng);
        option.keyword(citys);
        option.radius(poiRadiusDistance);
        option.pageNum(0);
        option.pageCapacity(50);
        /**检索结果排序方式*/
        option.sortType(PoiSortType.comprehensive);
        poiSearch.searchNearby(option);
    }

    /**
     * Runs a city-scoped keyword search with the SDK's default paging; results also arrive through
     * the listener on poiSearch.
     */
    public static void getCityPOI(PoiSearch poiSearch, String city, String keyword) {
        PoiCitySearchOption citySearchOption = new PoiCitySearchOption().
                city(city).keyword(keyword);
        /**poi城市内检索请求*/
        poiSearch.searchInCity(citySearchOption);
    }

    /**
     * 线路规划
     * @param mBaiduMap
     * @param mRouteSearch
     * @param sLatLng
     * @param eLatLng
     */
    public static void routePlan(BaiduMap mBaiduMap, RoutePlanSearch mRouteSearch, LatLng sLatLng, LatLng eLatLng) {
        // All overlays are removed before the request, so anything drawn earlier is gone by the
        // time the driving result comes back through the listener on mRouteSearch.
        mBaiduMap.clear();
        PlanNode stMarker = PlanNode.withLocation(sLatLng);
        PlanNode enMarker = PlanNode.withLocation(eLatLng);
        mRouteSearch.drivingSearch((new DrivingRoutePlanOption())
                .from(stMarker).to(enMarker));
    }


    /**
     * Does nothing when the map is null or the list is empty, and latLngs itself must not be null.
     * Otherwise it fits every point inside the view minus the four paddings, in pixels.
     */
    public static void zoomToSpanPaddingBounds(BaiduMap mBaiduMap, ArrayList<LatLng> latLngs, int paddingLeft, int paddingTop, int paddingRight, int paddingButtom) {
        if (mBaiduMap == null)
            return;
        if (latLngs.size() > 0) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (LatLng latLng : latLngs) {
                builder.include(latLng);
            }
            mBaiduMap.setMapStatus(MapStatusUpdateFactory
                    .newLatLngBounds(builder.build(), paddingLeft, paddingTop, paddingRight, paddingButtom));
        }

    }

    /**
     * Closed-form conversion: shift the point by fixed offsets, take the radius z and angle theta
     * of the shifted point, nudge each by a small sine or cosine term, then turn them back into
     * latitude and longitude. The result is returned in a Baidu LatLng object.
     */
    public static LatLng bd09_To_Gcj02(double bdLat, double bdLon) {
        double x = bdLon - 0.0065;
        double y = bdLat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI * 3000.0 / 180.0);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI * 3000.0 / 180.0);
        double gg_lng = z * Math.cos(theta);
        double gg_lat = z * Math.sin(theta);
        return new LatLng(gg_lat, gg_lng);
    }

    /**
     * 如果能，调用百度客户端导航 否则使用web导航
     */
    public static void getBaiduClientNavi(double sLatitude, double sLongitude, double aLatitude, double aLongitude, Context mContext) {
        // Probes for the Baidu Map app by package name. NameNotFoundException leaves packageInfo
        // null, which selects the SDK branch below.
        PackageInfo packageInfo = null;
        try {
            packageInfo = mContext.getPackageManager().getPackageInfo("com.baidu.BaiduMap", 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Opens navigation through the SDK with web navigation allowed, using both the start and
        // end points. Each failure type is logged and shown as a short toast.
        if (packageInfo == null) {
            //用户未安装百度地图app
            LatLng startPt = new LatLng(sLatitude, sLongitude);
            LatLng endPt = new LatLng(aLatitude, aLongitude);
            NaviParaOption para = new NaviParaOption().startPoint(startPt).endPoint(endPt);
            try {
                BaiduMapNavigation.setSupportWebNavi(true);
                Log.e("百度地图导航", BaiduMapNavigation.openBaiduMapNavi(para, mContext) + "");
            } catch (BaiduMapAppNotSupportNaviException e) {
                e.printStackTrace();
                Log.e("百度地图导航", "您尚未安装百度地图app或app版本过低");
                Toast.makeText(mContext.getApplicationContext(),
                        "您尚未安装百度地图app或app版本过低", Toast.LENGTH_SHORT).show();
            } catch (IllegalNaviArgumentException e) {
                e.printStackTrace();
                Log.e("百度地图导航", "非法导航参数");
                Toast.makeText(mContext.getApplicationContext(),
                        "非法导航参数", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("百度地图导航", "其它异常");
                Toast.makeText(mContext.getApplicationContext(),
                        "其它异常", Toast.LENGTH_SHORT).show();
            }
        } else {
            //用户已安装百度地图app
            Intent intent = new Intent();
            // This branch puts only the destination into a map-app URI, so the start coordinates
            // are not used here.
            intent.setData(Uri
                    .parse("baidumap://map/navi?location=" + aLatitude + "," + aLongitude));
            mContext.startActivity(intent);
        }
    }

    /**
     * 使用高德地图导航
     *
     * @param mContext
     */
    public static void getAMapClientNavi(double aLatitude, double aLongitude, Context mContext) {
        // Sets only the destination on the NaviPara. If AMap cannot open navigation, the exception
        // path sends the user to get the latest AMap app instead.
        NaviPara naviPara = new NaviPara();
        naviPara.setTargetPoint(new com.amap.api.maps.model.LatLng(aLatitude,
                aLongitude));
        naviPara.setNaviStyle(4);
        try {
            AMapUtils.openAMapNavi(naviPara, mContext);
        } catch (AMapException e) {
            // 打开地图app，link是该地图app下载预览页面
            e.printStackTrace();
            AMapUtils.getLatestAMapApp(mContext);
        }
    }

    private static com.amap.api.maps.model.LatLng baiduLatLngToAMapLatLng(Context mContext, double startBaiduLatitude, double startBaiDuLongitude) {
        // Uses the AMap converter with source type BAIDU, so the returned point is in the
        // coordinate system of the AMap navigation helpers.
        CoordinateConverter converter = new CoordinateConverter(mContext);
        // 待转换坐标类型
        converter.from(CoordinateConverter.CoordType.BAIDU);
        // 待转换坐标点 LatLng类型
        converter.coord(new com.amap.api.maps.model.LatLng(startBaiduLatitude, startBaiDuLongitude));
        // 执行转换操作
        com.amap.api.maps.model.LatLng desLatLng = converter.convert();
        return desLatLng;
    }

    /**
     * 通过高德地图导航
     *
     * @param mContext
     */
    public static void getTecentMapClientNavi(double aLatitude, double aLongitude, Context mContext) {
        // The body is identical to getAMapClientNavi: same destination, same style, and the same
        // AMap navigation call and fallback.
        NaviPara naviPara = new NaviPara();
        naviPara.setTargetPoint(new com.amap.api.maps.model.LatLng(aLatitude,
                aLongitude));
        naviPara.setNaviStyle(4);
        try {
            AMapUtils.openAMapNavi(naviPara, mContext);
        } catch (AMapException e) {
            // 打开地图app，link是该地图app下载预览页面
            e.printStackTrace();
            AMapUtils.getLatestAMapApp(mContext);
        }
    }

    /**
     * 判断是否安装App
     *
     * @param context 上下文
     * @param packageName 包名
     */
    public static boolean isAvilible(Context context, String packageName) {
        // Collects every installed package name and then checks membership, so a null list from
        // the package manager gives false. The whole list is built for a single lookup.
        final PackageManager packageManager = context.getPackageManager();//获取packagemanager
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);//获取所有已安装程序的包信息
        List<String> pName = new ArrayList<String>();//用于存储所有已安装程序的包名
        //从packageInfos中将包名逐一取出，压入pName list中
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String pn = packageInfos.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packageName);//判断pName中是否有目标程序的包名，有TRUE，没有FALSE
    }
}
