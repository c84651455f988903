package com.lorrevex.drivers.ui.user;

import com.lorrevex.drivers.model.DriverCarModel;
import com.lorrevex.drivers.model.FeedBackModel;
import com.lorrevex.drivers.model.InsuranceListModel;
import com.lorrevex.drivers.model.LoginModel;
import com.lorrevex.drivers.model.MsgModel;
import com.lorrevex.drivers.model.OperationCity;
import com.lorrevex.drivers.model.RegisterModel;
import com.lorrevex.drivers.model.TypeModel;
import com.lorrevex.drivers.model.UseCarModel;
import com.lorrevex.drivers.net.BaseResBean;
import com.lorrevex.drivers.ui.user.model.CardModel;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 用户相关的api接口
 */

public interface UserApiService {

    //登录api
    @POST("/vedm/accountCommonApp/login")
    Observable<BaseResBean<LoginModel>> login(@Body RequestBody body);
    //登录加密接口
    @POST("/vedm/accountCommonApp/loginEnc")
    Observable<BaseResBean<LoginModel>> loginEnc(@Body RequestBody body);
    //注册api
    @POST("/vedm/accountManager/regeditAccount")
    Observable<BaseResBean<RegisterModel>> register(@Body RequestBody body);
    //注册加密接口
    @POST("/vedm/accountManager/regeditAccountEnc")
    Observable<BaseResBean<RegisterModel>> registerEnc(@Body RequestBody body);
    //创建用户账户
    @POST("/vedm/accountApp/createDriverAccount")
    Observable<BaseResBean<LoginModel>> createDriverAccount(@Body RequestBody body);
    //退出登录
    @POST("/vedm/accountCommonApp/logout")
    Observable<BaseResBean<String>> loginOutApp(@Body RequestBody body);
    //设备绑定
    @POST("/vedm/driverApp/terminalBind")
    Observable<BaseResBean<String>> bindingDriverPn(@Body RequestBody body);
    //获取信息
    @POST("/vedm/messageInnerApp/getMessageInner")
    Observable<BaseResBean<MsgModel>> getMessageInner(@Body RequestBody body);
    //申请认证
    @POST("/vedm/accountManager/auditAccountInfo")
    Observable<BaseResBean<String>> auditAccountInfo(@Body RequestBody body);
    //查询用户审核状态
    @POST("/vedm/accountManager/checkAccountActivity")
    Observable<BaseResBean<String>> checkAccountActivity(@Body RequestBody body);
    //运营城市查询
    @GET("/vedm/operationCity/{level}/{parentCode}")
    Observable<List<OperationCity>> operationCity(@Path("level") String level, @Path("parentCode") String parentCode);
    //筛选颜色
    @GET("/admin/dict/type/car_color")
    Observable<BaseResBean<List<UseCarModel>>> getUseCarColorList();
    //筛选动力
    @GET("/admin/dict/type/car_power")
    Observable<BaseResBean<List<UseCarModel>>> getUseCarPowerList();
    //筛选车型
    @GET("/admin/dict/type/vedm_car_type")
    Observable<BaseResBean<List<UseCarModel>>> getUseCarTypeList();
    //新增车辆
    @POST("/vedm/driverH5App/addDriverCarStore")
    Observable<BaseResBean<DriverCarModel>> addDriverCarStore(@Body RequestBody body);
    //查询车辆列表
    @GET("/vedm/driverH5App/driverCarList/{accountId}")
    Observable<BaseResBean<List<DriverCarModel>>> driverCarList(@Path("accountId") String accountId);
    //查询账户订单号
    @GET("/vedm/orderCommonApp/getAccountOrderSn/{type}/{accountId}")
    Observable<BaseResBean<List<String>>> getAccountOrderSn(@Path("type") String type, @Path("accountId") String accountId);
    //删除车辆
    @DELETE("/vedm/driverH5App/delDriverCarStore")
    Observable<BaseResBean<String>> delDriverCarStore(@Query("accountId") String accountId,@Query("carIds") String carIds);
    //更新车辆
    @POST("/vedm/driverH5App/updateDriverCarStore")
    Observable<BaseResBean<String>> updateDriverCarStore(@Body RequestBody body);
    //设置默认车辆
    @POST("/vedm/driverH5App/modifyDefaultCarStore")
    Observable<BaseResBean<String>> modifyDefaultCarStore(@Body RequestBody body);
    //按字典类型查询
    @GET("admin/dict/type/{value}")
    Observable<BaseResBean<List<TypeModel>>> getFeedbackQuestionTypeList(@Path("value") String value);
    //查询账户证书
    @GET("/vedm/accountCertificate/getByAccountId/{accountId}/{type}")
    Observable<BaseResBean<CardModel>> getByAccountId(@Path("accountId") String accountId, @Path("type") String type);
    //更新账户证书
    @PUT("/vedm/accountCertificate")
    Observable<BaseResBean<String>> updateAccountCertificate(@Body RequestBody body);
    //查询账户评价
    @GET("/vedm/accountCommonApp/getAccountEvaluation/{accountId}")
    Observable<BaseResBean<List<FeedBackModel>>> getAccountEvaluation(@Path("accountId") String accountId);
    //新增用户评价
    @POST("/vedm/accountCommonApp/addAccountEvaluation")
    Observable<BaseResBean<String>> addAccountEvaluation(@Body RequestBody body);
    //新增车辆保险（新增单条）
    @POST("/vedm/driverH5App/addCarInsurance")
    Observable<BaseResBean<String>> addCarInsurance(@Body RequestBody body);
    //新增车辆保险（新增多条）
    @POST("/vedm/driverH5App/addCarInsuranceBatch")
    Observable<BaseResBean<String>> addCarInsuranceBatch(@Body RequestBody body);
    //更新车辆保险
    @PUT("/vedm/driverH5App/updateCarInsurance")
    Observable<BaseResBean<String>> updateCarInsurance(@Body RequestBody body);
    //查询车辆所有保险接口
    @GET("/vedm/driverH5App/getCarInsurance/{accountId}/{carId}")
    Observable<BaseResBean<List<InsuranceListModel>>> getCarInsurance(@Path("accountId") String accountId, @Path("carId") String carId);
    //查询单条车辆保险
    @GET("/vedm/driverH5App/viewCarInsurance/{carInsuranceId}")
    Observable<BaseResBean<InsuranceListModel>> viewCarInsurance(@Path("carInsuranceId") String carInsuranceId);
    //绑定双方通话号码
    @GET("/vtn/smallMobile/bindAxb/{serviceType}/{serviceId}/{phoneNoA}/{phoneNoB}/{minute}/{isRecordingEnabled}")
    Observable<BaseResBean<String>> getEngineerDriverCall(@Path("serviceType") String serviceType,
                                                          @Path("serviceId") String serviceId,
                                                          @Path("phoneNoA") String phoneNoA,
                                                          @Path("phoneNoB") String phoneNoB,
                                                          @Path("minute") String minute,
                                                          @Path("isRecordingEnabled") String isRecordingEnabled);
    //忘记密码
    @POST("/vedm/accountCommonApp/engineerForgetPasswd")
    Observable<BaseResBean<String>> forgetPassword(@Body RequestBody body);
    //忘记密码（加密接口）
    @POST("/vedm/accountCommonApp/engineerForgetPasswdEnc")
    Observable<BaseResBean<String>> forgetPasswordEnc(@Body RequestBody body);

    //意见反馈主题
    @GET("/admin/dict/type/vedm_driver_app_complaint_feedback_type")
    Observable<BaseResBean<List<TypeModel>>> getFeedbackTypeList();
    //获取短信验证码（新用户）
    @GET("/vedm/accountCommonApp/getSmsCode4CreateUser")
    Observable<BaseResBean<String>> getSmsCode4CreateUser(@Query("phone") String phone);
    //发送短信验证码
    @GET("/vedm/accountCommonApp/sendSmsCode/{mobileNum}/{type}")
    Observable<BaseResBean<String>> sendSmsCode(@Path("mobileNum") String mobileNum,@Path("type") String type);
    //发送短信验证码（加密接口）
    @POST("/vedm/accountCommonApp/sendSmsCodeEnc")
    Observable<BaseResBean<String>> sendSmsCodeEnc(@Body RequestBody body);
    //检查手机号是否已注册
    @POST("/vedm/accountCommonApp/checkMobileNum")
    Observable<BaseResBean<String>> checkMobileNum(@Query("mobile") String mobile);
    //检查手机号是否已注册(加密接口)
    @POST("/vedm/accountCommonApp/checkMobileNumEnc")
    Observable<BaseResBean<String>> checkMobileNumEnc(@Query("mobile") String mobile);
}
