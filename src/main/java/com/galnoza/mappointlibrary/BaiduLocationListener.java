/*
 * Turns each location fix from the Baidu location SDK into a LocationInfoModel and hands it to a
 * single registered BaiduLocationInterface. onReceiveLocation accepts only GPS and network fix
 * types. For those it copies coordinates, motion, accuracy and address fields and calls
 * onGetLocationInfo; for any other type it calls onGetLocationFailure instead.
 * setBaiduLocationInterface must be called before fixes arrive, because onReceiveLocation calls
 * the stored receiver directly. getCity swaps the city name for the district name in four
 * municipalities.
 */
package com.galnoza.mappointlibrary;

import android.util.Log;

import com.lorrevex.library.utils.StringUtils;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.Poi;
import com.galnoza.mappointlibrary.model.LocationInfoModel;

import java.util.List;

public class BaiduLocationListener extends BDAbstractLocationListener {

    /**
     * Single receiver of results: a later setter call replaces the earlier one, and it is used
     * without a null check.
     */
    private BaiduLocationInterface baiduLocationInterface;

    /**
     * For each non-null location exactly one of these runs: onGetLocationInfo for a GPS or network
     * fix, onGetLocationFailure otherwise.
     */
    public interface BaiduLocationInterface {
        void onGetLocationInfo(LocationInfoModel locationInfoModel);
        void onGetLocationFailure(String msg);
    }

    public void setBaiduLocationInterface(BaiduLocationInterface baiduLocationInterface) {
        this.baiduLocationInterface = baiduLocationInterface;
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // A null fix is dropped silently, and neither callback runs.
        if (bdLocation == null) {
            return;
        }
        LocationInfoModel locationInfoModel = new LocationInfoModel();
        StringBuffer sb = new StringBuffer(256);
        // Any loc type other than these two is reported as a failure with a fixed message, and no
        // model is delivered.
        if (bdLocation.getLocType() != BDLocation.TypeGpsLocation && bdLocation.getLocType() != BDLocation.TypeNetWorkLocation) {
            baiduLocationInterface.onGetLocationFailure("定位失败");
        } else {
            // The error code field carries the SDK loc type, so a receiver can tell a GPS fix from
            // a network fix.
            locationInfoModel.setErrorCode(bdLocation.getLocType());
            locationInfoModel.setLatitude(bdLocation.getLatitude());
            locationInfoModel.setLontitude(bdLocation.getLongitude());
            locationInfoModel.setAltitude(bdLocation.getAltitude());
            // Speed, direction and accuracy are stored as text; accuracy is the radius, so a
            // radius of 35.0 becomes "35.0".
            locationInfoModel.setSpeed(String.valueOf(bdLocation.getSpeed()));
            locationInfoModel.setDirection(String.valueOf(bdLocation.getDirection()));
            locationInfoModel.setTime(bdLocation.getTime());
            locationInfoModel.setAccuracy("" + bdLocation.getRadius());
            locationInfoModel.setFloor(bdLocation.getFloor());
            if (bdLocation.getLocType() == BDLocation.TypeGpsLocation) {
                sb.append("gps定位成功");
                locationInfoModel.setLocationdescribe(bdLocation.getLocationDescribe());
                locationInfoModel.setAddrStr(bdLocation.getAddrStr());
                // City goes through getCity, so in the four municipalities the city field holds
                // the district name.
                locationInfoModel.setCity(getCity(bdLocation.getCity(), bdLocation.getDistrict()));
                locationInfoModel.setProvince(bdLocation.getProvince());
                locationInfoModel.setCityCode(bdLocation.getCityCode());
            } else if (bdLocation.getLocType() == BDLocation.TypeNetWorkLocation) {
                sb.append("网络定位成功");
                locationInfoModel.setLocationdescribe(bdLocation.getLocationDescribe());
                locationInfoModel.setAddrStr(bdLocation.getAddrStr());
                locationInfoModel.setCity(getCity(bdLocation.getCity(), bdLocation.getDistrict()));
                locationInfoModel.setProvince(bdLocation.getProvince());
                locationInfoModel.setCityCode(bdLocation.getCityCode());
            } else if (bdLocation.getLocType() == BDLocation.TypeNetWorkException) {
                sb.append("\ndescribe : ");
                sb.append("网络不同导致定位失败，请检查网络是否通畅");
                baiduLocationInterface.onGetLocationFailure("网络不同导致定位失败，请检查网络是否通畅");
            } else if (bdLocation.getLocType() == BDLocation.TypeCriteriaException) {
                sb.append("\ndescribe : ");
                baiduLocationInterface.onGetLocationFailure("无法获取有效定位依据导致定位失败");
            }
            sb.append("\nlocationdescribe : ");
            sb.append(bdLocation.getLocationDescribe());
            List<Poi> list = bdLocation.getPoiList();
            if (list != null) {
                sb.append("\npoilist size = : ");
                sb.append(list.size());
                for (Poi p : list) {
                    sb.append("\npoi= : ");
                    sb.append(p.getId() + " " + p.getName() + " " + p.getRank());
                }
            }
            // Delivered only after every field above is set, with a fresh model object for each
            // fix.
            baiduLocationInterface.onGetLocationInfo(locationInfoModel);
            Log.d("location---", locationInfoModel.toString());
        }
    }

    /**
     * 直辖市返回区名，其他返回城市名
     */
    private String getCity(String city, String district) {
        // A null or empty city yields null without looking at district.
        if (StringUtils.isEmpty(city)) {
            return null;
        }
        // This is a substring match, so city 上海市 with district 浦东新区 returns 浦东新区; any other city
        // is returned unchanged.
        if (city.contains("北京") || city.contains("天津") || city.contains("上海") || city.contains("重庆")) {
           return district;
        }
        return city;
    }
}
