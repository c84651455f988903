/*
 * Reads the device position through the platform LocationManager and passes each fix to an
 * AndroidGpsInterface. getLocation picks an enabled provider and checks for location permission.
 * It then sends any last known fix through updateLocation and registers a MyLocationListener for
 * updates every period milliseconds, which stopAndroidGPSService unregisters.
 * setAndroidGpsInterface must come before getLocation, because the listener captures the callback
 * when it is created.
 */
package com.galnoza.mappointlibrary;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import java.util.List;

public class AndroidGpsUtils {
    private Context mContext;
    private LocationManager locationManager;
    private AndroidGpsInterface androidGpsInterface;
    /**
     * The one listener currently registered, kept so that a new getLocation call or
     * stopAndroidGPSService can remove it.
     */
    private MyLocationListener listener;

    public AndroidGpsUtils(Context mContext) {
        super();
        this.mContext = mContext;
    }
    //获取GPS数据
    public  void  getLocation(Context mContext, int period){

        locationManager=(LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);

        //创建一个高精度的请求
        Criteria criteria = new Criteria();
        //高精度
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        //是否需要海拔信息
        criteria.setAltitudeRequired(true);
        //是否需要方位信息
        criteria.setBearingRequired(false);
        //是否允许有花费
        criteria.setCostAllowed(true);
        //低功耗
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        //默认使用网络定位
        String locationProvider = LocationManager.NETWORK_PROVIDER;
        //获取所有可用的位置提供器
        List<String> providers = locationManager.getProviders(true);
        // The preference order is network, then GPS, then passive. For example, enabled providers
        // [gps, passive] select gps; if none are enabled, the network default stays.
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            //如果是网络定位
            locationProvider = LocationManager.NETWORK_PROVIDER;
        } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
            //如果是GPS定位
            locationProvider = LocationManager.GPS_PROVIDER;
        } else if (providers.contains(LocationManager.PASSIVE_PROVIDER)) {
            locationProvider = LocationManager.PASSIVE_PROVIDER;
        }
        //没有定位权限时直接返回
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // With neither fine nor coarse permission, the method returns without registering
            // anything and without any failure callback.
            return;
        }

        //获取Location
        Location location = locationManager.getLastKnownLocation(locationProvider);
        if (null != location){

            // A cached fix is reported at once, so the caller may get a result before the first
            // update arrives.
            updateLocation(location);
        }else {
            // Without a cached fix, the first callback comes from the listener registered below.
        }
        //监听位置变化，间隔为period毫秒
        if (listener != null) {
            // Removing the earlier listener keeps a single registration across repeated
            // getLocation calls.
            locationManager.removeUpdates(listener);
        }
        // The listener keeps the callback set at this moment, and a later setAndroidGpsInterface
        // reaches it only after getLocation is called again.
        listener = new MyLocationListener(androidGpsInterface);
        // Updates come at most every period milliseconds, with a minimum distance of 0, so no fix
        // is filtered out by distance. This overload delivers them on the calling thread's Looper.
        locationManager.requestLocationUpdates(locationProvider, period, 0, listener);


    }

    /**
     * A null location produces the failure callback with a fixed message instead of data.
     */
    public void updateLocation(Location location) {
        if (location != null) {
            //获取维度信息
            double latitude = location.getLatitude();
            //获取经度信息
            double longitude = location.getLongitude();
            //获取海拔信息
            double altitude = location.getAltitude();
            Log.d("dingwei1---", "维度：" + latitude + "经度：" + longitude + "高度：" + altitude);
            String speed = location.getSpeed() + "";//获取速度信息
            String direction = location.getBearing() + "";//获取方向信息
            long time = location.getTime();//获取时间
            // Speed and bearing are passed as strings, for example 0.0f becomes "0.0", and the
            // doubles are boxed to match the Double parameters.
            androidGpsInterface.onAndroidGpsInfo(latitude, longitude, altitude, speed, direction, time);
        } else {
            Log.d("dingwei---", "无法获取到位置信息");
            androidGpsInterface.onAndroidGpsfu("无法获取到位置信息");
        }
    }

    /**
     * Static, so it holds no reference to the outer object and gets its callback only through the
     * constructor.
     */
    public static class MyLocationListener implements LocationListener {
        private AndroidGpsInterface androidGpsInterface;

        public MyLocationListener(AndroidGpsInterface androidGpsInterface) {
            this.androidGpsInterface = androidGpsInterface;
        }

        /**
         * Does the same extraction as updateLocation, but has no null branch because it only
         * handles delivered fixes.
         */
        @Override
        public void onLocationChanged(Location location) {
            //获取维度信息
            double latitude = location.getLatitude();
            //获取经度信息
            double longitude = location.getLongitude();
            //获取海拔信息
            double altitude = location.getAltitude();
            String speed = location.getSpeed() + "";//获取速度信息
            String direction = location.getBearing() + "";//获取方向信息
            long time = location.getTime();//获取时间
            Log.d("dingwei2---","-维度："+latitude+"-经度："+longitude+"-高度："+altitude+"-时间："+time);
            androidGpsInterface.onAndroidGpsInfo(latitude, longitude, altitude, speed, direction, time);
        }

        /**
         * Status and provider changes are ignored, so a disabled provider brings no failure
         * callback.
         */
        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {

        }

        @Override
        public void onProviderEnabled(String s) {

        }

        @Override
        public void onProviderDisabled(String s) {
        }
    }
    /*这里的接口作用是为了把gps信息传递给调用的类*/
    public interface AndroidGpsInterface{
        /**
         * The first method receives each fix; the second receives a message when updateLocation is
         * given null.
         */
        void onAndroidGpsInfo(Double latitude, Double longitude, Double altitude, String speed, String direction, long time);
        void onAndroidGpsfu(String fuzhi);
    }

    public void setAndroidGpsInterface(AndroidGpsInterface androidGpsInterface) {
        this.androidGpsInterface = androidGpsInterface;
    }
    /**
     * 停止定位服务
     */
    public void stopAndroidGPSService() {
        // Does nothing if getLocation never got as far as registering a listener.
        if (locationManager != null && listener != null) {
            locationManager.removeUpdates(listener);
        }
    }
}
