/*
 * Event object that carries a Type tag, the source view, a payload and at most one extra value.
 * The constructor used decides the extra: a position, a string array or a single string. All
 * fields are public and mutable. Extras that the chosen constructor does not set keep their
 * defaults: 0 for position and null for strings and str.
 */
package com.lorrevex.drivers.event;

import android.view.View;

public class ClickEvent {
    public Type type;
    public View view;
    public Object data;
    public String[] strings;
    public int position;
    public String str;
    /**
     * Basic form with no extra; position stays 0, and strings and str stay null.
     */
    public ClickEvent(Type type, View view, Object data){
        this.type = type;
        this.view = view;
        this.data = data;
    }

    /**
     * Adds an int position. Since position also defaults to 0, a set position of 0 cannot be told
     * apart from one that was never set.
     */
    public ClickEvent(Type type, View view, Object data, int position){
        this.type = type;
        this.view = view;
        this.data = data;
        this.position = position;
    }

    /**
     * Adds a string array, kept as the same array reference the caller passed, so later changes to
     * that array show through.
     */
    public ClickEvent(Type type, View view, Object data, String[] strings){
        this.type = type;
        this.view = view;
        this.data = data;
        this.strings = strings;
    }

    /**
     * Adds a single string. A call passing a bare null as the fourth argument matches both this
     * constructor and the String[] one, so it does not compile unless the null is cast.
     */
    public ClickEvent(Type type, View view, Object data, String str){
        this.type = type;
        this.view = view;
        this.data = data;
        this.str = str;
    }

    /**
     * Names of the actions an event can stand for. Each constant's ordinal follows declaration
     * order, so inserting a constant in the middle shifts the ordinals of those after it.
     */
    public enum Type{
        CALL_PHONE,
        CALL_PHONE_H5,
        CALL_PHONE_ENGINEER_H5,
        FRESH_AVATAR,
        FRESH_MAIN,
        FRESH_MAIN_ORDER,
        MAIN_FEEDBACK_POPUP,
        MAIN_FEEDBACK_POPUP_DISMISS,
        REFRESH_FRAGMENT,
        LOGIN_OUT,
        LOGIN_OUT_TOKEN,
        FINISH_USER_CENTER,
        SELECT_ORDER_POP,
        CLOSE_WAITING_ORDER,
        CLOSE_PHOTO_ACTIVITY,
        START_ORDER_SUCCESS,
        START_ORDER_SUCCESS_OTHER,
        CANCEL_CAMERA_OTHER,
        START_ORDER_TIME_OVER,
        MESSAGE_WAITING_REFRESH,
        MESSAGE_SERVICE_REFRESH,
        MESSAGE_CHECK_REFRESH,
        MESSAGE_WAITING_START_ORDER,
        MESSAGE_WAITING_SEARCH_ORDER,
        MESSAGE_CONFIRM_REJECTED_ORDER,
        MESSAGE_CONFIRM_DONE_ORDER,
        MESSAGE_CONFIRM_SEARCH_ORDER,
        GET_CODE_TIME_OVER,
        CLOSE_INSERVICE_ORDER,
        CHANGE_CHECK,
        DRIVING_HAVE_ORDER,
        DRIVING_CLOSE_ORDER,
        DRIVING_LOAD_SUCCESS,
        DRIVING_LOAD_FAILURE,
        SELECT_ADDRESS,
        SELECT_ADDRESS_SUCCESS,
        DELETE_POINTS_ADDRESS,
        DELETE_POINTS_ADDRESS_SUCCESS,
        DELETE_OUT_CAR_TIME,
        REFRESH_ORDER,
        ALIYUN_UPLOAD_URL,
        ALIYUN_UPLOAD_FAILURE_URL,
        CAR_DETAIL_CLOSE,
        ORDER_ADD_DATA,
        PHOTO_SELECT,
        DELETE_PHOTO,
        SELECT_GTF,
        SELECT_GTF_TYPE,
        REFRESH_GTF_LIST,
        HAVE_INSERVICE_ORDER,
        DO_NOT_RECEIVING_LOCATION,
        NO_INSERVICE_ORDER,
        CHOOSE_PROVINCE,
        CHOOSE_CITY,
        FINISH_ID_CARD,
        FINISH_ID_REGISTER, /*注册选择身份证关闭身份证*/
        UPLOAD_IMAGE,
        MANAGER_ASSIGN_ORDER_UN_ASSIGN,//管理员待指派订单未分配的司机弹窗
        MANAGER_ASSIGN_DRIVER_CALL_PHONE,//管理员待指派订单拨打电话
        MANAGER_DRIVER_REASON,//管理员专车详情中拒单原因
        MANAGER_DRIVER_ORDER,//管理员跳转订单详情
        MANAGER_DRIVER_CALL_PHONE,//当前车跟车司机点击电话跳转
        MANAGER_ORDER_CALL_PHONE,//专车订单列表跟车司机拨打电话
        MANAGER_ORDER_CALL_ENGINEER_PHONE,//专车订单列表乘车人拨打电话
        BINDING_PN_SUCCESS,//推送绑定成功回调
        POPUP_SHOW_TIME, //弹窗显示倒计时
        LOCATION_MAIN, // 首页数据
        LOCATION_MAIN_CANCEL, // 不进行定位
        CAR_MANAGER_FRESH, //车辆管理刷新
        CAR_MANAGER_CHOOSE_CAR_TYPE, //车辆管理车辆管理选择车辆类型
        CAR_MANAGER_TO_EDIT, //车辆管理去编辑界面
        CAR_MANAGER_CHOOSE_CAR_TYPE_POPUP, //车辆管理选择车辆类型弹窗点击确认
        CAR_INSURANCE_MANAGER_FRESH, //车辆保险管理刷新
        REMARKS_CANNOT_ASSIGN_DRIVER, //管理员待指派订单司机备注
        MANAGER_ASSIGN_DRIVER, //管理员待指派订单指派
        ADD_FEEDBACK_SUCCESS,  //添加投诉成功
        ORDER_NOTIFICATION,
        START_END_SMILEAGE,
        POPUP_CLICK_CONFIRM, //弹窗确认按钮点击
        MAIN_REFRESH_HAVE_ORDER, // 首页刷新实体订单
        MAIN_REFRESH_NO_ORDER,// 首页刷新非实体订单
        ORDER_NEW,
        ORDER_CANCEL,
        ORDER_REJECTED,
        ORDER_DONE,
        OUT_CAR_CHANGE_SUCCESS, //出车选择车辆点击
        INSERVICE_START_LOCATION,
    }
}
