/*
 * Holds one location fix in a single shape. Coordinates and address parts are stored as they are
 * given. Speed, direction and accuracy arrive as text and are turned into floats once, when they
 * are set, by toFloat, so their getters only return the stored numbers. Several fields have a
 * setter but no getter (errorCode, locationdescribe, cityCode, adCode, poiName, aoiName), so
 * toString is the only place in this class where they are read back. No range checks are made on
 * any value.
 */
package com.galnoza.mappointlibrary.model;

/**
 * 百度 / 高德定位结果的统一形式。速度、方向、精度以文本传入，按数值读出（无法解析时为 0）
 */
public class LocationInfoModel {

    /**
     * There is a setter but no getter for this field; it is read only by toString.
     */
    private int errorCode;
    private double latitude;
    /**
     * The field keeps the spelling "lontitude", and so do its getter, its setter and its label in
     * toString.
     */
    private double lontitude;
    private double altitude;
    private float speed;
    private float direction;
    private float accuracy;
    private String time;
    private String floor;
    private String locationdescribe;
    private String addrStr;
    private String city;
    private String province;
    private String cityCode;
    private String adCode;
    private String poiName;
    private String aoiName;

    /**
     * Null gives 0. Otherwise the text is trimmed and then parsed, so " 12.5 " gives 12.5f and
     * "1e3" gives 1000f. Text such as "", "abc" or "12,5" throws NumberFormatException and also
     * falls back to 0. A stored 0 therefore cannot be told apart from missing or malformed input.
     */
    private static float toFloat(String value) {
        try {
            return value == null ? 0 : Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLontitude() {
        return lontitude;
    }

    public void setLontitude(double lontitude) {
        this.lontitude = lontitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        // The parse happens here rather than in getSpeed, so bad text turns into 0 at set time and
        // never raises an exception later; the same applies to direction and accuracy.
        this.speed = toFloat(speed);
    }

    public float getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = toFloat(direction);
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(String accuracy) {
        this.accuracy = toFloat(accuracy);
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public void setLocationdescribe(String locationdescribe) {
        this.locationdescribe = locationdescribe;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public void setAddrStr(String addrStr) {
        this.addrStr = addrStr;
    }

    /**
     * 详细地址，与 addrStr 相同
     */
    public String getAddress() {
        return addrStr;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public void setAoiName(String aoiName) {
        this.aoiName = aoiName;
    }

    /**
     * String fields are wrapped in single quotes, so an unset one prints as 'null'; numeric fields
     * are printed without quotes.
     */
    @Override
    public String toString() {
        return "LocationInfoModel{errorCode=" + errorCode + ", latitude=" + latitude + ", lontitude=" + lontitude
                + ", altitude=" + altitude + ", speed=" + speed + ", direction=" + direction + ", accuracy=" + accuracy
                + ", time='" + time + "', floor='" + floor + "', locationdescribe='" + locationdescribe
                + "', addrStr='" + addrStr + "', city='" + city + "', province='" + province + "', cityCode='" + cityCode
                + "', adCode='" + adCode + "', poiName='" + poiName + "', aoiName='" + aoiName + "'}";
    }
}
