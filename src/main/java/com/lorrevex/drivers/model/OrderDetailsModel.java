/*
 * Carries one order's full detail: driver and car, pickup and drop-off coordinates and addresses,
 * passenger and company, status, times, start and end mode with dashboard photos and mileage,
 * track image, cost breakdown and waypoints. Each member is a field with a plain getter and
 * setter, with no checks and no derived values, so any consistency between fields, such as end
 * mileage not below start mileage, is not enforced here. Java serialization of an instance also
 * serializes the nested OrderCostModel and every element in orderPassPoints, so each of those must
 * be serializable at run time.
 */
package com.lorrevex.drivers.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape; adding, removing
 * or retyping a field changes it and stops older serialized instances from reading back.
 */
public class OrderDetailsModel implements Serializable{

    /**
     * 司机信息
     */
    private String driverId;          // 司机ID
    private String driverName;        // 司机姓名
    private String driverAvatar;      // 司机图像
    private String driverMobileNum;   // 司机电话号码

    /**
     * 车信息
     */
    private String carId;             //代驾用车id
    /**
     * Kept as a single-letter code string; code reading it must match those letters exactly and
     * decide what to do with null or an unknown letter.
     */
    private String carType;           //代驾用用车型号 N-新能源  P-9座车  S-7座车
    private String carNumber;         //车牌
    /**
     * useTypeKey is the value to branch on; useTypeName is only its display text, and nothing here
     * keeps the two in step.
     */
    private String useTypeKey;        //用车类型,业务分类   
    private String useTypeName;       //用车类型名称

    /**
     * Primitive doubles start at 0.0, so a coordinate that was never set reads as 0.0 and can't be
     * told from a real one; check for that before drawing a map point or measuring distance.
     */
    private double upLongitude;       // 上车经度
    private double upLatitude;        // 上车纬度
    private double downLongitude;     // 下车经度
    private double downLatitude;      // 下车纬度
    /**
     * Order id and order number are separate strings, and the setters don't keep them related.
     */
    private String id;                //订单ID
    private String sn;                //订单号
    /**
     * orderStatus holds the code to compare against; orderStatusName is display text and may
     * differ in wording, so don't branch on it.
     */
    private String orderStatus;       //订单状态
    private String orderStatusName;   //订单状态名称
    private String passengerId;       //乘车人id
    private String passengerName;     //乘车人姓名
    private String avatar;            //乘车人头像
    private String passengerMobile;   //乘车人电话
    private String companyName;       //所属分公司
    private String projectName;       //所属项目名
    private String serviceEvaluation; //服务评价
    /**
     * All times here are unparsed strings; ordering or duration maths needs parsing, and
     * servicePeriod is not derived from startTime and endTime.
     */
    private String useCarTime;        //用车时间
    private String startTime;         //开始时间
    private String endTime;           //结束时间
    private String workTypeName;      //工时类型名
    private String servicePeriod;     //服务时长
    private String upAddress;         //上车地点
    private String downAddress;       //下车地点
    private String driverHaviour;     //司机行为评价

    /**
     * Start and end mode are separate fields because a trip can start one way and end the other,
     * for example started by address and ended by code.
     */
    private String orderStartType;    // 开始代驾方式 APP_ADDRESS；APP_CODE
    private String orderEndType;      // 结束代驾方式 APP_ADDRESS；APP_CODE
    private String startOrderImage;   // 开始仪表信息
    /**
     * Mileage is text; to get distance driven, parse both values, e.g. end "1250.5" minus start
     * "1200" gives 50.5, and guard against null or non-numeric input.
     */
    private String startOrderMile;    // 开始里程
    private String endOrderImage;     // 结束仪表信息
    private String endOrderMile;      // 结束里程
    private String orderTrackImage;   // 轨迹地址
    /**
     * Null until set; its own totalCost is stored, not summed, so this object adds no cost checks.
     */
    private OrderCostModel orderCostImageVo;  // 费用信息

    /**
     * The getter returns this same list, so adding or removing waypoints through it changes this
     * order; null means none were set.
     */
    private List<OrderWayPointsModel> orderPassPoints;  // 途径点


    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getDriverName() {
        return driverName;
    }


    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverAvatar() {
        return driverAvatar;
    }

    public void setDriverAvatar(String driverAvatar) {
        this.driverAvatar = driverAvatar;
    }

    public String getDriverMobileNum() {
        return driverMobileNum;
    }

    public void setDriverMobileNum(String driverMobileNum) {
        this.driverMobileNum = driverMobileNum;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public String getUseTypeKey() {
        return useTypeKey;
    }

    public void setUseTypeKey(String useTypeKey) {
        this.useTypeKey = useTypeKey;
    }

    public String getUseTypeName() {
        return useTypeName;
    }

    public void setUseTypeName(String useTypeName) {
        this.useTypeName = useTypeName;
    }

    public double getUpLongitude() {
        return upLongitude;
    }

    public void setUpLongitude(double upLongitude) {
        this.upLongitude = upLongitude;
    }

    public double getUpLatitude() {
        return upLatitude;
    }

    public void setUpLatitude(double upLatitude) {
        this.upLatitude = upLatitude;
    }

    public double getDownLongitude() {
        return downLongitude;
    }

    public void setDownLongitude(double downLongitude) {
        this.downLongitude = downLongitude;
    }

    public double getDownLatitude() {
        return downLatitude;
    }

    public void setDownLatitude(double downLatitude) {
        this.downLatitude = downLatitude;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderStatusName() {
        return orderStatusName;
    }

    public void setOrderStatusName(String orderStatusName) {
        this.orderStatusName = orderStatusName;
    }

    public String getPassengerId() {
        return passengerId;
    }

    public void setPassengerId(String passengerId) {
        this.passengerId = passengerId;
    }

    public String getPassengerName() {
        return passengerName;
    }

    public void setPassengerName(String passengerName) {
        this.passengerName = passengerName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPassengerMobile() {
        return passengerMobile;
    }

    public void setPassengerMobile(String passengerMobile) {
        this.passengerMobile = passengerMobile;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getServiceEvaluation() {
        return serviceEvaluation;
    }

    public void setServiceEvaluation(String serviceEvaluation) {
        this.serviceEvaluation = serviceEvaluation;
    }

    public String getUseCarTime() {
        return useCarTime;
    }

    public void setUseCarTime(String useCarTime) {
        this.useCarTime = useCarTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getWorkTypeName() {
        return workTypeName;
    }

    public void setWorkTypeName(String workTypeName) {
        this.workTypeName = workTypeName;
    }

    public String getServicePeriod() {
        return servicePeriod;
    }

    public void setServicePeriod(String servicePeriod) {
        this.servicePeriod = servicePeriod;
    }

    public String getUpAddress() {
        return upAddress;
    }

    public void setUpAddress(String upAddress) {
        this.upAddress = upAddress;
    }

    public String getOrderStartType() {
        return orderStartType;
    }

    public void setOrderStartType(String orderStartType) {
        this.orderStartType = orderStartType;
    }

    public String getDownAddress() {
        return downAddress;
    }

    public void setDownAddress(String downAddress) {
        this.downAddress = downAddress;
    }

    public String getOrderEndType() {
        return orderEndType;
    }

    public void setOrderEndType(String orderEndType) {
        this.orderEndType = orderEndType;
    }

    public String getStartOrderImage() {
        return startOrderImage;
    }

    public void setStartOrderImage(String startOrderImage) {
        this.startOrderImage = startOrderImage;
    }

    public String getStartOrderMile() {
        return startOrderMile;
    }

    public void setStartOrderMile(String startOrderMile) {
        this.startOrderMile = startOrderMile;
    }

    public String getEndOrderImage() {
        return endOrderImage;
    }

    public void setEndOrderImage(String endOrderImage) {
        this.endOrderImage = endOrderImage;
    }

    public String getEndOrderMile() {
        return endOrderMile;
    }

    public void setEndOrderMile(String endOrderMile) {
        this.endOrderMile = endOrderMile;
    }

    public String getOrderTrackImage() {
        return orderTrackImage;
    }

    public void setOrderTrackImage(String orderTrackImage) {
        this.orderTrackImage = orderTrackImage;
    }

    /**
     * Behaviour rating text kept apart from serviceEvaluation; the two are set independently.
     */
    public String getDriverHaviour() {
        return driverHaviour;
    }

    public void setDriverHaviour(String driverHaviour) {
        this.driverHaviour = driverHaviour;
    }

    /**
     * Returns the stored reference, so edits through it change this order's cost object.
     */
    public OrderCostModel getOrderCostImageVo() {
        return orderCostImageVo;
    }

    public void setOrderCostImageVo(OrderCostModel orderCostImageVo) {
        this.orderCostImageVo = orderCostImageVo;
    }

    public List<OrderWayPointsModel> getOrderPassPoints() {
        return orderPassPoints;
    }

    public void setOrderPassPoints(List<OrderWayPointsModel> orderPassPoints) {
        this.orderPassPoints = orderPassPoints;
    }
}
