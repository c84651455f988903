/*
 * Turns each fix from the AMap location SDK into a LocationInfoModel and hands it to the callback
 * set through setAliLocationInterface. A fix with error code 0 has its coordinates, address parts,
 * speed, bearing, time, accuracy and floor copied into the model, which then goes to
 * onGetAliLocationInfo. Any other code sends only the fix's detail text to
 * onGetAliLocationFailure. The callback must be set before fixes arrive, because onLocationChanged
 * calls it directly.
 */
package com.galnoza.mappointlibrary;

import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.galnoza.mappointlibrary.model.LocationInfoModel;

public class AliMapLocationListener implements AMapLocationListener {
    /**
     * The single receiver of results; each call to setAliLocationInterface replaces it.
     */
    private AliLocationInterface aliLocationInterface;

    public AliMapLocationListener() {
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null fix is dropped, and neither success nor failure is reported.
        if (null == aMapLocation) {
            return;
        }
        LocationInfoModel locationInfoModel = new LocationInfoModel();
        // The SDK marks success with error code 0; every non-zero code takes the failure branch.
        if (aMapLocation.getErrorCode() == 0) {
            // 定位成功回调信息，设置相关消息
            locationInfoModel.setErrorCode(aMapLocation.getErrorCode());
            locationInfoModel.setLatitude(aMapLocation.getLatitude());//获取纬度
            locationInfoModel.setLontitude(aMapLocation.getLongitude());//获取经度
            locationInfoModel.setAltitude(aMapLocation.getAltitude());//获取海拔
            locationInfoModel.setLocationdescribe(aMapLocation.getDescription());//位置信息
            locationInfoModel.setAddrStr(aMapLocation.getAddress());//地址
            // For the four municipalities the model's city field holds the district name instead
            // of the city name, as chosen by getCity.
            locationInfoModel.setCity(getCity(aMapLocation.getCity(), aMapLocation.getDistrict()));
            locationInfoModel.setProvince(aMapLocation.getProvince());
            locationInfoModel.setCityCode(aMapLocation.getCityCode());
            locationInfoModel.setAdCode(aMapLocation.getAdCode());
            locationInfoModel.setPoiName(aMapLocation.getPoiName());
            locationInfoModel.setAoiName(aMapLocation.getAoiName());
            // Speed, bearing, time and accuracy are stored as strings made from their numeric
            // values; for example, a speed of 1.5f becomes "1.5".
            locationInfoModel.setSpeed(String.valueOf(aMapLocation.getSpeed()));
            locationInfoModel.setDirection(String.valueOf(aMapLocation.getBearing()));
            locationInfoModel.setTime(aMapLocation.getTime() + "");
            locationInfoModel.setAccuracy(aMapLocation.getAccuracy() + "");
            locationInfoModel.setFloor(aMapLocation.getFloor());//获取楼层信息
            //定位信息
            aliLocationInterface.onGetAliLocationInfo(locationInfoModel);
            Log.d("entity--", locationInfoModel.toString());
        } else {
            // 定位失败，回调错误详情
            Log.d("entity--", locationInfoModel.toString());
            locationInfoModel.setErrorCode(aMapLocation.getErrorCode());
            locationInfoModel.setErrorCode(aMapLocation.describeContents());

            // The caller gets only the detail string; the model built in this branch is not passed
            // on.
            aliLocationInterface.onGetAliLocationFailure(aMapLocation.getLocationDetail());
        }
    }

    // 直辖市返回区名，其他返回城市名
    private String getCity(String city, String district) {
        // Matching uses contains, so "上海市" matches and its district (for example "浦东新区") is
        // returned. The city argument must be non-null.
        if (city.contains("北京") || city.contains("天津") || city.contains("上海") || city.contains("重庆")) {
            return district;
        }
        return city;

    }

    public void setAliLocationInterface(AliLocationInterface aliLocationInterface) {
        this.aliLocationInterface = aliLocationInterface;
    }

    /**
     * Results contract: one call per non-null fix, either the filled model or a failure message.
     */
    public interface AliLocationInterface {
        void onGetAliLocationInfo(LocationInfoModel locationInfoModel);

        void onGetAliLocationFailure(String errorMessage);
    }
}
