/*
 * Singleton that maps account, login, vehicle, certificate, insurance, feedback and SMS operations
 * onto UserApiService calls, each passed with the caller's observer to RetrofitHelper.request. The
 * service is built once against the server chosen by the saved "url" value. Bodies are made with
 * body(null, key, value, ...) or with json from a request model; other calls pass their values as
 * separate arguments. Calls made for the logged-in user take its id from accountId(), while login,
 * register, password reset and SMS calls work from a user name or phone number.
 */
package com.lorrevex.drivers.ui.user;

import static com.lorrevex.drivers.net.RetrofitHelper.body;
import static com.lorrevex.drivers.net.RetrofitHelper.json;
import static com.lorrevex.drivers.net.RetrofitHelper.request;

import com.lorrevex.drivers.LorreVexApplication;
import com.lorrevex.drivers.constant.Constants;
import com.lorrevex.drivers.model.DriverCarModel;
import com.lorrevex.drivers.model.FeedBackModel;
import com.lorrevex.drivers.model.InsuranceListModel;
import com.lorrevex.drivers.model.LoginModel;
import com.lorrevex.drivers.model.MsgModel;
import com.lorrevex.drivers.model.OperationCity;
import com.lorrevex.drivers.model.RegisterModel;
import com.lorrevex.drivers.model.TypeModel;
import com.lorrevex.drivers.model.UseCarModel;
import com.lorrevex.drivers.model.request.DrivingLicenseRequest;
import com.lorrevex.drivers.net.BaseHttpObserver;
import com.lorrevex.drivers.net.BaseResBean;
import com.lorrevex.drivers.net.RetrofitHelper;
import com.lorrevex.drivers.ui.user.model.CardModel;
import com.lorrevex.drivers.ui.user.model.DriverIdentifyRequest;
import com.lorrevex.drivers.ui.user.model.DriverIdentifyRequest2;
import com.lorrevex.drivers.utils.SaveUtils;

import java.util.List;

import io.reactivex.Observer;

/**
 * 功能描述：用户
 * 需要 accountId 而调用方未传时，取当前登录用户的 id
 */
public class UserModule {
    private static UserModule model;
    private UserApiService mApiService;

    private UserModule() {
        // 0 is local, 2 is baseUrlOfOnline2, and anything else is baseUrlOfOnline; the value is
        // read only when the instance is first built.
        int value = SaveUtils.getInt("url", 1);
        if (value == 0) {
            mApiService = RetrofitHelper.getInstance(Constants.baseUrlOfLocal)
                    .create(UserApiService.class);
        } else if (value == 2) {
            mApiService = RetrofitHelper.getInstance(Constants.baseUrlOfOnline2)
                    .create(UserApiService.class);
        } else {
            mApiService = RetrofitHelper.getInstance(Constants.baseUrlOfOnline)
                    .create(UserApiService.class);
        }
    }

    /**
     * The first call builds the instance; later calls reuse it and its server choice.
     */
    public static UserModule getInstance() {
        if (model == null) {
            model = new UserModule();
        }
        return model;
    }

    /**
     * Looked up on each call, so it follows whoever is logged in now.
     */
    private static String accountId() {
        return LorreVexApplication.getUserAccountId();
    }

    /** 登录（用户名和密码已由调用方 Encode） */
    public void loginEnc(String userName, String password, BaseHttpObserver<BaseResBean<LoginModel>> observer) {
        // Sends the user name and password as given; no account id exists yet at login.
        request(mApiService.loginEnc(body(null, "username", userName, "password", password)), observer);
    }

    public void register(String userName, String code, String password, BaseHttpObserver<BaseResBean<RegisterModel>> observer) {
        // register sends the user name, SMS code and password, with no account id.
        request(mApiService.register(body(null, "username", userName, "code", code, "password", password)), observer);
    }

    public void createDriverAccount(DriverIdentifyRequest2 request, BaseHttpObserver<BaseResBean<LoginModel>> observer) {
        // Creating the driver account answers with a LoginModel, the same type that loginEnc
        // returns.
        request(mApiService.createDriverAccount(json(request)), observer);
    }

    public void auditAccountInfo(DriverIdentifyRequest request, BaseHttpObserver<BaseResBean<String>> observer) {
        // auditAccountInfo takes DriverIdentifyRequest while createDriverAccount takes
        // DriverIdentifyRequest2; both go through json.
        request(mApiService.auditAccountInfo(json(request)), observer);
    }

    public void loginOutApp(BaseHttpObserver<BaseResBean<String>> observer) {
        // Logout posts only the account id, so it has to run while accountId() still returns the
        // user being logged out.
        request(mApiService.loginOutApp(body(null, "accountId", accountId())), observer);
    }

    public void bindingDriverPn(String pn, BaseHttpObserver<BaseResBean<String>> observer) {
        request(mApiService.bindingDriverPn(body(null, "accountId", accountId(), "pn", pn)), observer);
    }

    public void getMessageInner(int pageNum, int pageSize, BaseHttpObserver<BaseResBean<MsgModel>> observer) {
        // pageNum and pageSize go into the body as ints.
        request(mApiService.getMessageInner(body(null, "accountId", accountId(),
                "pageNum", pageNum, "pageSize", pageSize)), observer);
    }

    /** 活体照片与身份证正面照片比对，type 为 "url" 时两者都是图片地址 */
    public void checkAccountActivity(String livingUrl, String faceUrl, String type, BaseHttpObserver<BaseResBean<String>> observer) {
        // type is passed through as a string; both image values travel in the body next to the
        // account id.
        request(mApiService.checkAccountActivity(body(null, "accountId", accountId(),
                "livingUrl", livingUrl, "faceUrl", faceUrl, "type", type)), observer);
    }

    public void operationCity(String level, String parentCode, Observer<List<OperationCity>> observer) {
        // Unlike every other method here, the observer takes the List itself rather than a
        // BaseResBean wrapper, and no account id is sent.
        request(mApiService.operationCity(level, parentCode), observer);
    }

    public void getUseCarColorList(BaseHttpObserver<BaseResBean<List<UseCarModel>>> observer) {
        request(mApiService.getUseCarColorList(), observer);
    }

    public void getUseCarPowerList(BaseHttpObserver<BaseResBean<List<UseCarModel>>> observer) {
        request(mApiService.getUseCarPowerList(), observer);
    }

    public void getUseCarTypeList(BaseHttpObserver<BaseResBean<List<UseCarModel>>> observer) {
        request(mApiService.getUseCarTypeList(), observer);
    }

    public void addDriverCarStore(DrivingLicenseRequest request, BaseHttpObserver<BaseResBean<DriverCarModel>> observer) {
        request(mApiService.addDriverCarStore(json(request)), observer);
    }

    public void getDriverCarList(BaseHttpObserver<BaseResBean<List<DriverCarModel>>> observer) {
        // The method name differs from the service's driverCarList; only the account id is sent.
        request(mApiService.driverCarList(accountId()), observer);
    }

    /** 订单号列表（司机端，type 为 "driver"） */
    public void getAccountOrderSn(BaseHttpObserver<BaseResBean<List<String>>> observer) {
        // The "driver" argument is fixed here, so this wrapper never asks for another role's order
        // numbers.
        request(mApiService.getAccountOrderSn("driver", accountId()), observer);
    }

    /** carIds 多个以逗号分隔 */
    public void delDriverCarStore(String carIds, BaseHttpObserver<BaseResBean<String>> observer) {
        // Several cars are deleted in one call by joining their ids into carIds.
        request(mApiService.delDriverCarStore(accountId(), carIds), observer);
    }

    public void updateDriverCarStore(DrivingLicenseRequest request, BaseHttpObserver<BaseResBean<String>> observer) {
        request(mApiService.updateDriverCarStore(json(request)), observer);
    }

    public void modifyDefaultCarStore(String carId, BaseHttpObserver<BaseResBean<String>> observer) {
        // Only carId and the account id are sent; the previous default car is not passed.
        request(mApiService.modifyDefaultCarStore(body(null, "accountId", accountId(), "carId", carId)), observer);
    }

    public void getFeedbackQuestionTypeList(String type, BaseHttpObserver<BaseResBean<List<TypeModel>>> observer) {
        request(mApiService.getFeedbackQuestionTypeList(type), observer);
    }

    public void getByAccountId(String certificateType, BaseHttpObserver<BaseResBean<CardModel>> observer) {
        // certificateType selects which certificate of the current account is fetched.
        request(mApiService.getByAccountId(accountId(), certificateType), observer);
    }

    public void updateAccountCertificate(CardModel cardModel, BaseHttpObserver<BaseResBean<String>> observer) {
        // The update sends the caller's CardModel as it is; no account id is added here.
        request(mApiService.updateAccountCertificate(json(cardModel)), observer);
    }

    public void getAccountEvaluation(BaseHttpObserver<BaseResBean<List<FeedBackModel>>> observer) {
        request(mApiService.getAccountEvaluation(accountId()), observer);
    }

    public void addAccountEvaluation(FeedBackModel feedBackModel, BaseHttpObserver<BaseResBean<String>> observer) {
        // Like the other json-based writes, this adds no account id of its own.
        request(mApiService.addAccountEvaluation(json(feedBackModel)), observer);
    }

    public void addCarInsurance(InsuranceListModel insurance, BaseHttpObserver<BaseResBean<String>> observer) {
        request(mApiService.addCarInsurance(json(insurance)), observer);
    }

    public void addCarInsuranceBatch(List<InsuranceListModel> list, BaseHttpObserver<BaseResBean<String>> observer) {
        // The whole list goes through json in one request, unlike addCarInsurance, which sends a
        // single model.
        request(mApiService.addCarInsuranceBatch(json(list)), observer);
    }

    public void getCarInsurance(String carId, BaseHttpObserver<BaseResBean<List<InsuranceListModel>>> observer) {
        request(mApiService.getCarInsurance(accountId(), carId), observer);
    }

    /** 隐号通话：A 为本机号码，B 为对方号码，通话 3 分钟，不录音 */
    public void getEngineerDriverCall(String serviceId, String phoneNoA, String phoneNoB, BaseHttpObserver<BaseResBean<String>> observer) {
        // The fixed arguments "vedm", "3" and "false" are sent as strings; only serviceId and the
        // two phone numbers come from the caller.
        request(mApiService.getEngineerDriverCall("vedm", serviceId, phoneNoA, phoneNoB, "3", "false"), observer);
    }

    public void forgetPassword(String mobileNum, String code, String password, BaseHttpObserver<BaseResBean<String>> observer) {
        // Works from mobileNum and the SMS code, with no account id, so it can run without a
        // login.
        request(mApiService.forgetPassword(body(null, "mobileNum", mobileNum, "code", code, "password", password)), observer);
    }

    public void getFeedbackTypeList(BaseHttpObserver<BaseResBean<List<TypeModel>>> observer) {
        request(mApiService.getFeedbackTypeList(), observer);
    }

    public void getSmsCode4CreateUser(String phone, BaseHttpObserver<BaseResBean<String>> observer) {
        request(mApiService.getSmsCode4CreateUser(phone), observer);
    }

    public void sendSmsCode(String mobileNum, String type, BaseHttpObserver<BaseResBean<String>> observer) {
        // sendSmsCode passes the mobile number and type as separate arguments, while
        // sendSmsCodeEnc below posts them in a body.
        request(mApiService.sendSmsCode(mobileNum, type), observer);
    }

    /** 手机号已由调用方 Encode */
    public void sendSmsCodeEnc(String mobileNum, String type, BaseHttpObserver<BaseResBean<String>> observer) {
        request(mApiService.sendSmsCodeEnc(body(null, "mobileNum", mobileNum, "type", type)), observer);
    }

    public void checkMobileNum(String mobile, BaseHttpObserver<BaseResBean<String>> observer) {
        request(mApiService.checkMobileNum(mobile), observer);
    }

    /** 手机号已由调用方 Encode */
    public void checkMobileNumEnc(String mobile, BaseHttpObserver<BaseResBean<String>> observer) {
        // Unlike sendSmsCodeEnc, the encoded number is passed as a plain argument, not in a body.
        request(mApiService.checkMobileNumEnc(mobile), observer);
    }
}
