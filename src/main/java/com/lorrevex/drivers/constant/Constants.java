/*
 * Holds values shared across the app: status codes written as group name, hyphen and state; page
 * and image limits; base server and H5 page URLs; H5 route names; storage names; and timing
 * values. Many status fields are public static but not final, so code elsewhere can reassign them
 * at run time. baseHostUrl starts as the online URL, and baseImageUrl copies it once when the
 * class loads.
 */
package com.lorrevex.drivers.constant;

public class Constants {

    public static final int imageNum = 8;
    public static final int pageSize = 10;
    public static final String costImagePath = "cost";
    public static final String mileageImagePath = "mileage";
    public static final String identifyImagePath = "identify";

    public static final String clientType = "android";

    /**
     * The order status strings here and the car, cost and feedback codes below are not final,
     * unlike the car and insurance statuses further down.
     */
    public static String ORDER_STATE_PENDING_AUDIT = "ORDER_STATUS-PENDING_AUDIT";
    public static String ORDER_STATE_PENDING_SERVICE = "ORDER_STATUS-PENDING_SERVICE";
    public static String ORDER_STATE_ALLOCATING = "ORDER_STATUS-ALLOCATING";
    public static String ORDER_STATE_IN_SERVICE = "ORDER_STATUS-IN_SERVICE";
    public static String ORDER_STATE_CANCELED = "ORDER_STATUS-CANCELED";
    public static String ORDER_STATE_REJECTED = "ORDER_STATUS-REJECTED";
    public static String ORDER_STATE_PERFECTION = "ORDER_STATUS-PERFECTION";

    public static String CAR_TYPE_NORMAL = "CAR_TYPE-CAR";
    public static String USE_CAR_TYPE_NORMAL = "USE_TYPE-ENGINEER";
    public static String USE_CAR_TYPE_SPECIAL = "USE_TYPE-SPECIAL";
    public static String USE_CAR_TYPE_OTHER = "USE_TYPE-OTHER_PERSON";

    //订单产生的费用
    public static String ORDER_COST_TYPE_STOP = "ORDER_COST_TYPE-STOPPING_COST";
    public static String ORDER_COST_TYPE_HIGH = "ORDER_COST_TYPE-HIGH_SPEED_COST";
    public static String ORDER_COST_TYPE_OTHER = "ORDER_COST_TYPE-OTHER_COST";

    public static String FEEDBACK_STATUS_PENDING = "COMPLAINT_FEEDBACK_STATUS-PENDING";
    public static String FEEDBACK_STATUS_PERFECTION = "COMPLAINT_FEEDBACK_STATUS-PERFECTION";
    public static String FEEDBACK_STATUS_CANCEL = "COMPLAINT_FEEDBACK_STATUS-CANCEL";

    /**
     * 车辆状态 预约
     */
    public static final String CAR_STATUS_APPOINTMENT = "CAR_STATUS-APPOINTMENT";

    /**
     * 车辆状态 使用中
     */
    public static final String CAR_STATUS_IN_SERVICE = "CAR_STATUS-IN_SERVICE";

    /**
     * 车辆状态 停运
     */
    public static final String CAR_STATUS_STOPPING = "CAR_STATUS-STOPPING";

    /**
     * 车辆状态 停运中
     */
    public static final String CAR_STATUS_STOPPING_SERVICE = "CAR_STATUS-STOPPING_SERVICE";

    /**
     * 车辆状态 限号
     */
    public static final String CAR_STATUS_LIMIT_NUMBER = "CAR_STATUS-LIMIT_NUMBER";

    /**
     * 车辆状态 空闲
     */
    public static final String CAR_STATUS_FREE = "CAR_STATUS-FREE";

    /**
     * 车辆保险已失效
     */
    public static final String INSURANCE_STATE_INVALID = "INSURANCE_STATUS-INVALID";
    /**
     * 车辆保险待审核
     */
    public static final String INSURANCE_STATE_PENDING_AUDIT = "INSURANCE_STATUS-PENDING_AUDIT";
    /**
     * 车辆保险已驳回
     */
    public static final String INSURANCE_STATE_REJECTED = "INSURANCE_STATUS-REJECTED";
    /**
     * 车辆保险有效
     */
    public static final String INSURANCE_STATE_VALID = "INSURANCE_STATUS-VALID";

    public static final String baseUrlOfLocal = "http://172.16.1.121:9999";

    public static final String baseUrlOfOnline2 = "http://gateway.example";

    public static final String baseUrlOfOnline = "http://gateway.example";

    /**
     * Mutable; it starts equal to the online base URL.
     */
    public static String baseHostUrl = baseUrlOfOnline;

    public static final String baseImageUrl;

    static {
        // Copied only once, during class initialisation, so assigning baseHostUrl later leaves
        // baseImageUrl at the value it had then.
        baseImageUrl = Constants.baseHostUrl;
    }

    public static final String baseH5UrlOnline2 = "http://h5.example/#/";

    public static final String baseH5UrlOnline = "http://h5.example/#/";

    public static final String baseH5UrlLocal = "http://172.16.1.7:1889/#/";

    /**
     * Route names for H5 pages; each H5 base URL above ends with a "#/" route prefix.
     */
    public static final String h5AboutHelp = "aboutUs";
    public static final String h5AccountSafe = "accountSafe";
    public static final String h5Message = "infoDetails";
    public static final String h5OrdersList = "allorders";
    public static final String h5OrdersDetails = "allorderslist_driver";
    public static final String h5Platform = "platformusage";
    public static final String h5RegisterAgreement = "userregistration";
    public static final String h5UserInfo = "personalInfo";
    public static final String h5ElectronicAgreement = "electronic";

    public static final boolean isLocalDataWorking = false;
    public static final boolean isNeedEnc = true; //是否加密
    /**
     * 60 * 60 evaluates to 3600.
     */
    public static final int TIME_CACHE = 60 * 60; //缓存时间

    public static final String loginKey = "driver";
    public static final String versionCode = "0.0.3";
    public static final String HAVE_NEW_ORDER = "HAVE_NEW_ORDER";

    public static final String SP_DEFAULT_INFO = "default_info";
    public static final String SP_TARGET_ADDRESS = "target_address";

    public static final int TIMEOUT = 30;  //超时时间
    /**
     * Mutable running total that starts at zero.
     */
    public static long totalFileSize = 0;

    public static final String KEY = "YOUR_16_BYTE_KEY"; // 密钥  16位

    /**
     * Evaluates to 3000, and FRESH_TIME2 to 30000, ten times as long; the animation value is 300,
     * a tenth of FRESH_TIME.
     */
    public static final int FRESH_TIME = 3 * 1000; // 刷新间隔时间
    public static final int FRESH_ANIM_TIME = 300; // 刷新动画时间
    public static final int FRESH_TIME2 = 30 * 1000; // 刷新间隔时间

    /**
     * debug信息tag
     */
    public final static String TAG="LorreVex_Driver3.0";

    public final static String SP_NAME = "drivers";


}
