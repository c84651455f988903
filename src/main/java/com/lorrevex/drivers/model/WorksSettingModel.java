/*
 * Holds a driver's work preferences: the maximum empty-driving value, a base outing address with
 * coordinates, integer status codes for area and time, and the lists of chosen outing areas and
 * outing time slots. The outer object only stores and returns these values. The nested
 * OutCarAreaList and OutCarTimeList types each describe one list item and carry extra booleans,
 * isAdded and isChange, that callers can flip alongside the other fields. Only the nested item
 * types implement Serializable, so an item can be serialized alone while the outer object cannot.
 */
package com.lorrevex.drivers.model;

import java.io.Serializable;
import java.util.List;

/**
 * Not Serializable even though its items are; writing a WorksSettingModel into an object stream
 * throws NotSerializableException.
 */
public class WorksSettingModel {

    private String accountId;
    /**
     * Primitive int, so 0 both when unset and when truly zero.
     */
    private int maxEmptyDriving;
    private String outCarAddress;
    /**
     * Status codes held as ints; their meaning isn't defined here, and both read 0 until set.
     */
    private int outCarAreaStatus;
    /**
     * Base coordinates start at 0.0, so an unset base point reads as 0.0, 0.0.
     */
    private double outCarLatitude;
    private double outCarLongitude;
    private int outCarTimeStatus;
    /**
     * Null until set; the getters return these same lists, so callers editing them change this
     * object.
     */
    private List<OutCarAreaList> outCarAreaList;
    private List<OutCarTimeList> outCarTimeList;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public int getMaxEmptyDriving() {
        return maxEmptyDriving;
    }

    public void setMaxEmptyDriving(int maxEmptyDriving) {
        this.maxEmptyDriving = maxEmptyDriving;
    }

    public String getOutCarAddress() {
        return outCarAddress;
    }

    public void setOutCarAddress(String outCarAddress) {
        this.outCarAddress = outCarAddress;
    }

    public int getOutCarAreaStatus() {
        return outCarAreaStatus;
    }

    public void setOutCarAreaStatus(int outCarAreaStatus) {
        this.outCarAreaStatus = outCarAreaStatus;
    }

    public double getOutCarLatitude() {
        return outCarLatitude;
    }

    public void setOutCarLatitude(double outCarLatitude) {
        this.outCarLatitude = outCarLatitude;
    }

    public double getOutCarLongitude() {
        return outCarLongitude;
    }

    public void setOutCarLongitude(double outCarLongitude) {
        this.outCarLongitude = outCarLongitude;
    }

    public int getOutCarTimeStatus() {
        return outCarTimeStatus;
    }

    public void setOutCarTimeStatus(int outCarTimeStatus) {
        this.outCarTimeStatus = outCarTimeStatus;
    }

    public List<OutCarAreaList> getOutCarAreaList() {
        return outCarAreaList;
    }

    public void setOutCarAreaList(List<OutCarAreaList> outCarAreaList) {
        this.outCarAreaList = outCarAreaList;
    }

    public List<OutCarTimeList> getOutCarTimeList() {
        return outCarTimeList;
    }

    public void setOutCarTimeList(List<OutCarTimeList> outCarTimeList) {
        this.outCarTimeList = outCarTimeList;
    }

    /**
     * One chosen outing area: address text, province, city and county names with their codes,
     * coordinates, and ids for the account, the area config entry and the address.
     */
    public static class OutCarAreaList implements Serializable {
        private String accountId;
        private String address;
        private String areaConfigId;
        /**
         * Integer flag; nothing here filters items by it, so readers of the list must check it
         * themselves.
         */
        private int delFlag;
        private double latitude;
        private double longitude;
        /**
         * Starts true, unlike OutCarTimeList, so an area item built with new counts as added until
         * setAdded(false) is called.
         */
        private boolean isAdded = true;
        private String provinceName;
        private String cityName;
        private String countyName;
        private String provinceCode;
        private String cityCode;
        private String countyCode;
        private String addressId;

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getCountyName() {
            return countyName;
        }

        public void setCountyName(String countyName) {
            this.countyName = countyName;
        }

        public String getProvinceCode() {
            return provinceCode;
        }

        public void setProvinceCode(String provinceCode) {
            this.provinceCode = provinceCode;
        }

        public String getCityCode() {
            return cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public String getCountyCode() {
            return countyCode;
        }

        public void setCountyCode(String countyCode) {
            this.countyCode = countyCode;
        }

        public String getAddressId() {
            return addressId;
        }

        public void setAddressId(String addressId) {
            this.addressId = addressId;
        }

        /**
         * The accessor pair is isAdded and setAdded, so JavaBeans introspection sees this property
         * as added, not isAdded.
         */
        public boolean isAdded() {
            return isAdded;
        }

        public void setAdded(boolean added) {
            isAdded = added;
        }

        public String getAccountId() {
            return accountId;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAreaConfigId() {
            return areaConfigId;
        }

        public void setAreaConfigId(String areaConfigId) {
            this.areaConfigId = areaConfigId;
        }

        public int getDelFlag() {
            return delFlag;
        }

        public void setDelFlag(int delFlag) {
            this.delFlag = delFlag;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }
    }

    /**
     * One outing time slot: a display name, a data type, the time text and ids for the account and
     * the time config entry, plus two booleans.
     */
    public static class OutCarTimeList implements Serializable {
        /**
         * Starts false, the opposite default to OutCarAreaList, so a time slot built with new is
         * not added until setAdded(true).
         */
        private boolean isAdded = false;
        private String accountId;
        private String dataName;
        private String dataType;
        private int delFlag;
        /**
         * Time kept as a string; nothing here parses or orders slots, so sorting by time needs
         * parsing first.
         */
        private String outCarTime;
        private String timeConfigId;
        /**
         * Starts false and only changes through setChange; nothing here sets it when other fields
         * change.
         */
        private boolean isChange = false;

        public boolean isChange() {
            return isChange;
        }

        public void setChange(boolean change) {
            isChange = change;
        }

        public boolean isAdded() {
            return isAdded;
        }

        public void setAdded(boolean added) {
            isAdded = added;
        }

        public String getDataName() {
            return dataName;
        }

        public void setDataName(String dataName) {
            this.dataName = dataName;
        }

        public String getAccountId() {
            return accountId;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public String getDataType() {
            return dataType;
        }

        public void setDataType(String dataType) {
            this.dataType = dataType;
        }

        public int getDelFlag() {
            return delFlag;
        }

        public void setDelFlag(int delFlag) {
            this.delFlag = delFlag;
        }

        public String getOutCarTime() {
            return outCarTime;
        }

        public void setOutCarTime(String outCarTime) {
            this.outCarTime = outCarTime;
        }

        public String getTimeConfigId() {
            return timeConfigId;
        }

        public void setTimeConfigId(String timeConfigId) {
            this.timeConfigId = timeConfigId;
        }
    }
}
