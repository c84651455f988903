/*
 * Centralizes screen navigation for the driver app: each to* method packs its arguments into a
 * Bundle under fixed string keys and hands it to one private startActivity, which builds the
 * Intent, adds extras and flags, and launches the target. One lazily created instance is reached
 * through getInstance. It holds no fields, so calls share no state beyond what UserManager,
 * SaveUtils and LorreVexApplication supply. The web-view routes read the access token, account id
 * and a stored server mode to build a URL with a query string. One navigation route converts map
 * coordinates before launching.
 */
package com.lorrevex.drivers.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.lorrevex.drivers.LorreVexApplication;
import com.lorrevex.drivers.MainActivity;
import com.lorrevex.drivers.amap.GPSNaviActivity;
import com.lorrevex.drivers.amap.NavTipActivity;
import com.lorrevex.drivers.model.AddressModel;
import com.lorrevex.drivers.model.CostModel;
import com.lorrevex.drivers.model.CostTypeModel;
import com.lorrevex.drivers.model.DriverCarModel;
import com.lorrevex.drivers.model.FeedBackModel;
import com.lorrevex.drivers.model.InModel;
import com.lorrevex.drivers.model.InsuranceListModel;
import com.lorrevex.drivers.model.MessageModel;
import com.lorrevex.drivers.model.OrderListModel;
import com.lorrevex.drivers.model.UseCarModel;
import com.lorrevex.drivers.model.VeritifyIdCardModel;
import com.lorrevex.drivers.model.response.ResponseStartOrEnd;
import com.lorrevex.drivers.ui.feedback.FeedBackAddActivity;
import com.lorrevex.drivers.ui.feedback.FeedBackDetailActivity;
import com.lorrevex.drivers.ui.feedback.FeedbackListActivity;
import com.lorrevex.drivers.ui.guid.PermissionActivity;
import com.lorrevex.drivers.ui.guid.PermissionManagerActivity;
import com.lorrevex.drivers.ui.guid.PrivacyActivity;
import com.lorrevex.drivers.ui.manager.assign.AssignDriverActivity;
import com.lorrevex.drivers.ui.message.MessageActivity;
import com.lorrevex.drivers.ui.message.MsgDetailsActivity;
import com.lorrevex.drivers.ui.order.confirm.OrderConfirmActivity;
import com.lorrevex.drivers.ui.order.cost.AddCostActivity;
import com.lorrevex.drivers.ui.order.cost.CostEditActivity;
import com.lorrevex.drivers.ui.order.cost.HighStopCostActivity;
import com.lorrevex.drivers.ui.order.details.OrderDetailsActivity;
import com.lorrevex.drivers.ui.order.inservice.InServiceOrderActivity;
import com.lorrevex.drivers.ui.order.list.MyOrderActivity;
import com.lorrevex.drivers.ui.order.points.AddPointActivity;
import com.lorrevex.drivers.ui.order.waiting.WaitingOrderActivity;
import com.lorrevex.drivers.ui.photo.CallCameraActivity;
import com.lorrevex.drivers.ui.photo.PhotoViewActivity;
import com.lorrevex.drivers.ui.user.activity.AboutsActivity;
import com.lorrevex.drivers.ui.user.activity.AccountMangerActivity;
import com.lorrevex.drivers.ui.user.activity.AgreementActivity;
import com.lorrevex.drivers.ui.user.activity.SettingActivity;
import com.lorrevex.drivers.ui.user.activity.UserCenterActivity;
import com.lorrevex.drivers.ui.user.binding.BindingPnActivity;
import com.lorrevex.drivers.ui.user.binding.ScanerCodeActivity;
import com.lorrevex.drivers.ui.user.binding.SettingPnActivity;
import com.lorrevex.drivers.ui.user.car.CarEditActivity;
import com.lorrevex.drivers.ui.user.car.CarInfoDetailActivity;
import com.lorrevex.drivers.ui.user.car.CarManagerActivity;
import com.lorrevex.drivers.ui.user.car.ChooseCarTypeActivity;
import com.lorrevex.drivers.ui.user.forget.ForgetPassActivity;
import com.lorrevex.drivers.ui.user.identify.DriverLicenseActivity;
import com.lorrevex.drivers.ui.user.identify.DriverLicenseEditActivity;
import com.lorrevex.drivers.ui.user.identify.DrivingLicenseActivity;
import com.lorrevex.drivers.ui.user.identify.IdCardIdentifyActivity;
import com.lorrevex.drivers.ui.user.identify.IdCardIdentifyEditActivity;
import com.lorrevex.drivers.ui.user.insurance.InsuranceAddActivity;
import com.lorrevex.drivers.ui.user.insurance.InsuranceDetailActivity;
import com.lorrevex.drivers.ui.user.insurance.InsuranceManagerActivity;
import com.lorrevex.drivers.ui.user.login.LoginActivity;
import com.lorrevex.drivers.ui.user.register.RegisterActivity;
import com.lorrevex.drivers.ui.webview.WebViewActivity;
import com.lorrevex.drivers.ui.works.activity.MapSettingActivity;
import com.lorrevex.drivers.ui.works.area.AddDriveAreaActivity;
import com.lorrevex.drivers.ui.works.setting.WorksSettingActivity;
import com.lorrevex.drivers.utils.SaveUtils;
import com.amap.api.navi.model.NaviLatLng;
import com.baidu.mapapi.model.LatLng;
import com.galnoza.mappointlibrary.AliMapUtil;

import java.io.Serializable;
import java.util.List;

/**
 * Stateless: there are no instance fields, so the single instance needs no setup and any caller
 * can use it in any order.
 */
public class RouteManager {
    private RouteManager() {}
    /**
     * Holder is loaded only when getInstance first touches it, so the instance is built lazily.
     * JVM class initialization guarantees it is built once, even under concurrent first calls.
     */
    private static class Holder {
        private static RouteManager routeManager = new RouteManager();
    }

    public static RouteManager getInstance() {
        return Holder.routeManager;
    }

    /**
     * Shortest overload, with no bundle and no flags. Every overload feeds the five-argument
     * version with requestCode -1, and -1 as the flags value means no flags are added.
     */
    private void startActivity(Context from, Class<?> to){
        this.startActivity(from, to, -1, null, -1);
    }

    private void startActivity(Context from, Class<?> to, int flags){
        this.startActivity(from, to, -1, null, flags);
    }

    private void startActivity(Context from, Class<?> to, Bundle bundle){
        this.startActivity(from, to, -1, bundle, -1);
    }

    /**
     * Same effect as the (Bundle, int) overload below; only the argument order differs.
     */
    private void startActivity(Context from, Class<?> to, int flags, Bundle bundle){
        this.startActivity(from, to, -1, bundle, flags);
    }

    private void startActivity(Context from, Class<?> to, Bundle bundle, int flags){
        this.startActivity(from, to, -1, bundle, flags);
    }

    /**
     * Core launcher. A null context makes the call a silent no-op. From an Activity, any
     * requestCode other than 0 goes through startActivityForResult. Every wrapper passes -1, and a
     * negative code asks for no result, so these launches deliver nothing to onActivityResult.
     * Non-Activity contexts always use plain startActivity, which on Android needs
     * FLAG_ACTIVITY_NEW_TASK among the flags.
     */
    private void startActivity(Context from, Class<?> to, int requestCode, Bundle bundle, int flags) {
        if (from == null) {
            return;
        }
        // The Intent names the target class explicitly, so it resolves to that activity inside the
        // app.
        Intent intent = new Intent(from, to);
        if (bundle != null){
            intent.putExtras(bundle);
        }
        // -1 is the sentinel for no flags; a real combination such as NEW_TASK|CLEAR_TOP is OR-ed
        // onto the intent.
        if (flags != -1) {
            intent.addFlags(flags);
        }
        if (from instanceof Activity){
            if (requestCode == 0){
                from.startActivity(intent);
            }else {
                ((Activity) from).startActivityForResult(intent, requestCode);
            }
        }else {
            from.startActivity(intent);
        }

    }

    /**
     * NEW_TASK lets this start from a non-Activity context. CLEAR_TOP closes any activities
     * stacked above an existing PermissionActivity in that task.
     */
    public void toPermission(Context from){
        startActivity(from, PermissionActivity.class,Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    public void toPrivacy(Context from){
        startActivity(from, PrivacyActivity.class,Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    public void toLogin(Context from){
        startActivity(from, LoginActivity.class,Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    /**
     * Same launch as toLogin(Context), plus the caller's tag stored under the key "from".
     */
    public void toLogin(Context from, String from1){
        Bundle bundle = new Bundle();
        bundle.putString("from",from1);
        startActivity(from, LoginActivity.class,Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP,bundle);
    }

    /**
     * NEW_TASK|CLEAR_TOP brings MainActivity forward and finishes the screens above it, so Back
     * from main does not return to them.
     */
    public void toMain(Context from){
        startActivity(from, MainActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    public void toRegister(Context from){
        startActivity(from, RegisterActivity.class);
    }

    /**
     * isAdd is stored as a boolean under "from", so ChooseCarTypeActivity must read it with
     * getBoolean("from").
     */
    public void toChooseCarType(Context from, String accountId, boolean isAdd) {
        Bundle bundle = new Bundle();
        bundle.putString("accountId",accountId);
        bundle.putBoolean("from",isAdd);
        startActivity(from, ChooseCarTypeActivity.class, bundle);
    }

    /**
     * mobileNum and psw are put into the bundle as plain string extras, exactly as given.
     */
    public void toWorksSetting(Context from, String from1, String mobileNum, String psw) {
        Bundle bundle = new Bundle();
        bundle.putString("from",from1);
        bundle.putString("mobileNum",mobileNum);
        bundle.putString("psw",psw);
        startActivity(from, WorksSettingActivity.class, bundle);
    }

    public void toUserCenter(Context from) {
        startActivity(from, UserCenterActivity.class);
    }

    public void toSetting(Context from){
        startActivity(from, SettingActivity.class);
    }

    public void toPermissionSetting(Context from){
        startActivity(from, PermissionManagerActivity.class);
    }

    public void toAbouts(Context from) {
        startActivity(from, AboutsActivity.class);
    }

    public void toAgreement(Context from) {
        startActivity(from, AgreementActivity.class);
    }

    /**
     * The moreTime argument is stored under "from", not under a key of its own name.
     */
    public void toFindPass(Context from, String mobileNum, String moreTime) {
        Bundle bundle = new Bundle();
        bundle.putString("mobileNum",mobileNum);
        bundle.putString("from",moreTime);
        startActivity(from, ForgetPassActivity.class, bundle);
    }

    public void toIdentifyIdCard(Context from, String mobileNum, String accountId) {
        Bundle bundle = new Bundle();
        bundle.putString("mobileNum",mobileNum);
        bundle.putString("accountId",accountId);
        startActivity(from, IdCardIdentifyActivity.class, bundle);
    }

    /**
     * Uses the application context from LorreVexApplication instead of a caller context, so this
     * route can run without an Activity; FLAG_ACTIVITY_NEW_TASK is required for that. If mContext
     * is null, nothing starts.
     */
    public void toIdentifyIdCardEdit() {
        startActivity(LorreVexApplication.mContext, IdCardIdentifyEditActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public void toDriverLicense(Context from, String mobileNum, String accountId, VeritifyIdCardModel model) {
        Bundle bundle = new Bundle();
        bundle.putString("mobileNum",mobileNum);
        bundle.putString("accountId",accountId);
        // The model is passed by serialization, so VeritifyIdCardModel must implement Serializable
        // for this put to compile.
        bundle.putSerializable("model",model);
        startActivity(from, DriverLicenseActivity.class, bundle);
    }

    /**
     * The empty bundle adds no extras, so the launch matches one with no bundle at all.
     */
    public void toDriverLicenseEdit() {
        Bundle bundle = new Bundle();
        startActivity(LorreVexApplication.mContext, DriverLicenseEditActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK, bundle);
    }

    /**
     * Arguments map to keys by position, not by name: mobileNum becomes "carType", moreTime
     * becomes "carTypeStr" and psw becomes "from". Both lists are cast to Serializable, so they
     * must be a serializable implementation such as ArrayList, or the cast throws
     * ClassCastException.
     */
    public void toDrivingLicense(Context from, String mobileNum, String moreTime,
                                 String skyLight, List<UseCarModel> list, List<UseCarModel> listPower,
                                 String psw, String accountId) {
        Bundle bundle = new Bundle();
        bundle.putString("carType",mobileNum);
        bundle.putString("carTypeStr",moreTime);
        bundle.putString("skyLight",skyLight);
        bundle.putSerializable("carColorList", (Serializable) list);
        bundle.putSerializable("carPowerList", (Serializable) listPower);
        bundle.putString("from",psw);
        bundle.putString("accountId",accountId);
        startActivity(from, DrivingLicenseActivity.class, bundle);
    }

    public void toBindingPn(Context from) {
        startActivity(from, BindingPnActivity.class);
    }

    public void toScanCode(Context from) {
        startActivity(from, ScanerCodeActivity.class);
    }

    public void toSettingPn(Context from, int type, String pn) {
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        bundle.putString("pn",pn);
        startActivity(from, SettingPnActivity.class, bundle);
    }

    public void toCarManager(Context from) {
        startActivity(from, CarManagerActivity.class);
    }

    /**
     * Uses the same three keys as toCarInfoDetail, so the edit and detail screens read identical
     * extras. The list casts carry the same Serializable requirement.
     */
    public void toCarEdit(Context from, DriverCarModel carModel, List<UseCarModel> list, List<UseCarModel> listPower) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("car",carModel);
        bundle.putSerializable("carColorList", (Serializable) list);
        bundle.putSerializable("carPowerList", (Serializable) listPower);
        startActivity(from, CarEditActivity.class, bundle);
    }

    public void toCarInfoDetail(Context from, DriverCarModel carModel, List<UseCarModel> list, List<UseCarModel> listPower) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("car",carModel);
        bundle.putSerializable("carColorList", (Serializable) list);
        bundle.putSerializable("carPowerList", (Serializable) listPower);
        startActivity(from, CarInfoDetailActivity.class, bundle);
    }

    public void toCarInsuranceManager(Context from, String carId) {
        Bundle bundle = new Bundle();
        bundle.putString("carId",carId);
        startActivity(from, InsuranceManagerActivity.class, bundle);
    }

    /**
     * type is an int and is stored with putInt, so the receiver must read it with getInt("type").
     */
    public void toCarInsuranceDetailManager(Context from, int type, InsuranceListModel insuranceModel, String carId) {
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        bundle.putSerializable("model", insuranceModel);
        bundle.putString("carId",carId);
        startActivity(from, InsuranceDetailActivity.class, bundle);
    }

    /**
     * fromName is put with putSerializable rather than putString; String is Serializable, so it
     * still lands under "from".
     */
    public void toCarInsuranceAdd(Context from, int type, String fromName, String carId, String accountId) {
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        bundle.putSerializable("from", fromName);
        bundle.putString("carId",carId);
        bundle.putString("accountId",accountId);
        startActivity(from, InsuranceAddActivity.class, bundle);
    }

    public void toMyOrderList(Context from) {
        startActivity(from, MyOrderActivity.class);
    }

    public void toAccountManager(Context from) {
        startActivity(from, AccountMangerActivity.class);
    }

    /**
     * Builds the H5 URL from the stored server mode plus a query string of session data. The key
     * is the first identify entry, or empty when the list is null or empty. With ["A","B"] the
     * query carries key=A; with an empty list it carries key= followed directly by
     * &identify=driver.
     */
    public void toWebView(Context from, @NonNull String path) {
        List<String> list = UserManager.getInstance().getUserModel().getIdentifyList();
        String key = "";
        if (list != null && list.size() > 0){
            key = list.get(0);
        }
        // Stored "url" setting picks the H5 server: 0 = local test, anything else = online
        int mode = SaveUtils.getInt("url", 1);
        String url;
        if (mode == 0) {
            url = "http://172.16.1.7:1889/#/" + path;
        }else if (mode == 2){
            url = "https://h5.example/#/" + path;
        }else {
            url = "https://h5.example/#/" + path;
        }
        Bundle bundle = new Bundle();
        // The path sits after the hash, so the parameters follow the route inside the fragment;
        // for example, path "orders" gives .../#/orders?token=...&type=android. Values are
        // concatenated as-is, so a null token or account id appears as the text "null".
        bundle.putString("WEB_URL",
                url + "?token=" + UserManager.getInstance().getAccessToken() +
                        "&id=" + LorreVexApplication.getUserAccountId() +
                        "&key=" + key +
                        "&identify=driver" +
                        "&type=android");
        startActivity(from, WebViewActivity.class, bundle);
    }

    /**
     * Same URL construction as toWebView, but it tags identify=engineer and appends orderSn with
     * the given sn before type=android.
     */
    public void toWebViewWithSn(Context from, @NonNull String path, String sn) {
        List<String> list = UserManager.getInstance().getUserModel().getIdentifyList();
        String key = "";
        if (list != null && list.size() > 0){
            key = list.get(0);
        }
        int mode = SaveUtils.getInt("url", 1);
        String url;
        if (mode == 0) {
            url = "http://172.16.1.7:1889/#/" + path;
        }else if (mode == 2){
            url = "https://h5.example/#/" + path;
        }else {
            url = "https://h5.example/#/" + path;
        }
        Bundle bundle = new Bundle();
        bundle.putString("WEB_URL",
                url + "?token=" + UserManager.getInstance().getAccessToken() +
                        "&id=" + LorreVexApplication.getUserAccountId() +
                        "&key=" + key +
                        "&identify=engineer" +
                        "&orderSn=" + sn +
                        "&type=android");
        startActivity(from, WebViewActivity.class, bundle);
    }

    /**
     * Only type=android follows the path, so no token, account id or key reaches the page.
     */
    public void toWebViewNoKey(Context from, @NonNull String path) {
        int mode = SaveUtils.getInt("url", 1);
        String url;
        if (mode == 0) {
            url = "http://172.16.1.7:1889/#/" + path;
        }else if (mode == 2){
            url = "https://h5.example/#/" + path;
        }else {
            url = "https://h5.example/#/" + path;
        }
        Bundle bundle = new Bundle();
        bundle.putString("WEB_URL", url + "?type=android");
        startActivity(from, WebViewActivity.class, bundle);
    }

    public void toMyMessage(Context from) {
        startActivity(from, MessageActivity.class);
    }

    /**
     * type is stored as an int next to the serialized message, under the keys "type" and "model".
     */
    public void toMsgDetails(Context from, MessageModel messageModel, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        bundle.putSerializable("model",messageModel);
        startActivity(from, MsgDetailsActivity.class, bundle);
    }

    /**
     * CLEAR_TOP without NEW_TASK applies within the caller's task. If a WaitingOrderActivity is
     * already there, the screens above it close and, in standard launch mode, it is recreated with
     * the new sn instead of a second copy being stacked.
     */
    public void toWaitingOrder(Context from, String sn) {
        Bundle bundle = new Bundle();
        bundle.putString("sn",sn);
        startActivity(from, WaitingOrderActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TOP, bundle);
    }

    /**
     * Same CLEAR_TOP behaviour as toWaitingOrder, here for InServiceOrderActivity keyed by "sn".
     */
    public void toServiceOrder(Context from, String sn) {
        Bundle bundle = new Bundle();
        bundle.putString("sn",sn);
        startActivity(from, InServiceOrderActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TOP, bundle);
    }

    public void toOrderDetails(Context from, String sn) {
        Bundle bundle = new Bundle();
        bundle.putString("sn",sn);
        startActivity(from, OrderDetailsActivity.class ,bundle);
    }

    /**
     * isAdd travels under "other", next to the serialized start-or-end response under "model".
     */
    public void toOrderConfirm(Context from, String sn, ResponseStartOrEnd response, boolean isAdd) {
        Bundle bundle = new Bundle();
        bundle.putString("sn",sn);
        bundle.putSerializable("model",response);
        bundle.putBoolean("other",isAdd);
        startActivity(from, OrderConfirmActivity.class ,bundle);
    }

    /**
     * mobileNum goes under "from" and moreTime under "sn". toPhotoView uses the same keys, plus
     * "url".
     */
    public void toCallCamera(Context from, String mobileNum, String moreTime,
                             boolean other, String strNum, InModel model) {
        Bundle bundle = new Bundle();
        bundle.putString("from",mobileNum);
        bundle.putString("sn",moreTime);
        bundle.putBoolean("other",other);
        bundle.putString("strNum",strNum);
        bundle.putSerializable("model",model);
        startActivity(from, CallCameraActivity.class ,bundle);
    }

    public void toPhotoView(Context from, String mobileNum, String moreTime, String url, boolean other, String strNum, InModel model) {
        Bundle bundle = new Bundle();
        bundle.putString("from",mobileNum);
        bundle.putString("sn",moreTime);
        bundle.putString("url",url);
        bundle.putBoolean("other",other);
        bundle.putString("strNum",strNum);
        bundle.putSerializable("model",model);
        startActivity(from, PhotoViewActivity.class ,bundle);
    }

    /**
     * The cost type list is stored under "allType"; the cast needs a Serializable list
     * implementation, or it throws.
     */
    public void toOrderAddData(Context from, String sn, String costType, List<CostTypeModel> list) {
        Bundle bundle = new Bundle();
        bundle.putString("sn",sn);
        bundle.putString("costType",costType);
        bundle.putSerializable("allType", (Serializable) list);
        startActivity(from, AddCostActivity.class, bundle);
    }

    public void toAddPoint(Context from, String sn) {
        Bundle bundle = new Bundle();
        bundle.putString("sn",sn);
        startActivity(from, AddPointActivity.class, bundle);
    }

    /**
     * The more flag is stored under "show".
     */
    public void toHighStopCost(Context from, String sn, boolean more) {
        Bundle bundle = new Bundle();
        bundle.putString("sn",sn);
        bundle.putBoolean("show",more);
        startActivity(from, HighStopCostActivity.class, bundle);
    }

    /**
     * Shares the "model" and "allType" keys with the other cost screens; the list cast carries the
     * same Serializable requirement.
     */
    public void toCostEdit(Context from, CostModel model, List<CostTypeModel> list) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("model",model);
        bundle.putSerializable("allType", (Serializable) list);
        startActivity(from, CostEditActivity.class, bundle);
    }

    public void toSettingMap(Context from) {
        startActivity(from, MapSettingActivity.class);
    }

    /**
     * The address list is cast to Serializable, so it must be a serializable implementation such
     * as ArrayList.
     */
    public void toAddDriverArea(Context from, List<AddressModel> list) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", (Serializable) list);
        startActivity(from, AddDriveAreaActivity.class, bundle);
    }

    public void toAssignDriver(Context from, OrderListModel model) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("model",model);
        startActivity(from, AssignDriverActivity.class, bundle);

    }

    public void toFeedBackList(Context from) {
        startActivity(from, FeedbackListActivity.class);
    }

    /**
     * Keys are crossed relative to the parameter names: time is stored under "from" and pn under
     * "time", while sn keeps its own key.
     */
    public void toFeedBack(Context from, String sn, String pn, String time) {
        Bundle bundle = new Bundle();
        bundle.putString("sn",sn);
        bundle.putString("from",time);
        bundle.putString("time",pn);
        startActivity(from, FeedBackAddActivity.class, bundle);
    }

    public void toFeedBackDetail(Context from, FeedBackModel model) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("model",model);
        startActivity(from, FeedBackDetailActivity.class, bundle);
    }

    /**
     * Both points must be non-null, since their fields are read directly. Each is passed through
     * AliMapUtil.baiduLatLngToAMapLatLng with the context, and the converted values are wrapped in
     * AMap NaviLatLng parcels for GPSNaviActivity.
     */
    public void toGPSNavi(Context from, LatLng startPoint, LatLng endPoint, String carNum,
                          String carType, String typeStr) {

        com.amap.api.maps.model.LatLng start = AliMapUtil.baiduLatLngToAMapLatLng(from,
                startPoint.latitude, startPoint.longitude);
        com.amap.api.maps.model.LatLng end = AliMapUtil.baiduLatLngToAMapLatLng(from,
                endPoint.latitude, endPoint.longitude);
        Bundle bundle = new Bundle();
        bundle.putParcelable("start",new NaviLatLng(start.latitude, start.longitude));
        bundle.putParcelable("end",new NaviLatLng(end.latitude, end.longitude));
        bundle.putString("carNum",carNum);
        bundle.putString("target",carType);
        bundle.putString("from",typeStr);
        // SINGLE_TOP reuses a GPSNaviActivity already at the top of the stack, which receives the
        // new points through onNewIntent instead of a new instance being started.
        startActivity(from, GPSNaviActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, bundle);
    }

    /**
     * Unlike toGPSNavi, the Baidu LatLng objects are stored unconverted as Parcelables, so
     * NavTipActivity gets the original coordinates. carType and typeStr use the same "target" and
     * "from" keys.
     */
    public void toGPSNavTip(Context from, LatLng startPoint, LatLng endPoint, String carNum,
                            String carType, String typeStr) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("start",startPoint);
        bundle.putParcelable("end",endPoint);
        bundle.putString("carNum",carNum);
        bundle.putString("target",carType);
        bundle.putString("from",typeStr);
        startActivity(from, NavTipActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, bundle);

    }
}
