/*
 * Runs the driver-licence step of driver verification: the user photographs the licence front and
 * its secondary page, then fills in or corrects the text fields and submits. Each photo is read by
 * OCR on a worker thread. The result is posted to mHandler on the main thread, which fills the
 * form and starts an OSS upload. The upload's outcome comes back as a ClickEvent, and the `type`
 * field decides whether it sets imageFaceUrl or imageBackUrl. On submit, the licence data goes
 * either onto the stored ID-card request for an audit (no idCardModel) or onto a stored settings
 * request that creates a new account and needs an SMS code (idCardModel present).
 */
package com.lorrevex.drivers.ui.user.identify;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrevex.drivers.R;
import com.lorrevex.drivers.base.BaseActivity;
import com.lorrevex.drivers.base.app.AppManager;
import com.lorrevex.drivers.event.ClickEvent;
import com.lorrevex.drivers.manager.RouteManager;
import com.lorrevex.drivers.model.IdentifyDriverModel;
import com.lorrevex.drivers.model.LoginModel;
import com.lorrevex.drivers.model.UserModel;
import com.lorrevex.drivers.model.VeritifyIdCardModel;
import com.lorrevex.drivers.net.BaseHttpObserver;
import com.lorrevex.drivers.net.BaseResBean;
import com.lorrevex.drivers.ocr.OCRHttpRequest;
import com.lorrevex.drivers.oss.OSSUtils;
import com.lorrevex.drivers.ui.user.UserModule;
import com.lorrevex.drivers.ui.user.code.CodeContract;
import com.lorrevex.drivers.ui.user.code.CodePresenter;
import com.lorrevex.drivers.ui.user.model.DriverCardVo;
import com.lorrevex.drivers.ui.user.model.DriverIdentifyRequest;
import com.lorrevex.drivers.ui.user.model.DriverIdentifyRequest2;
import com.lorrevex.drivers.utils.CountdownTextViewCode;
import com.lorrevex.drivers.utils.FileUtil;
import com.lorrevex.drivers.utils.GlideUtils;
import com.lorrevex.drivers.utils.LocalData;
import com.lorrevex.drivers.utils.LogUtils;
import com.lorrevex.drivers.utils.PickerViewUtils;
import com.lorrevex.drivers.utils.SaveUtils;
import com.lorrevex.drivers.utils.TimeUtils;
import com.lorrevex.library.utils.PrefsUtils;
import com.lorrevex.library.utils.SystemUtils;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import pub.devrel.easypermissions.AppSettingsDialog;

/**
 * 驾驶证认证
 */
public class DriverLicenseActivity extends BaseActivity implements CodeContract.View, View.OnClickListener{

    @BindView(R.id.driver_license_face)
    ImageView idFace;
    @BindView(R.id.driver_license_back)
    ImageView idBack;
    @BindView(R.id.item_identify_name) // 姓名
            EditText etName;
    @BindView(R.id.item_identify_num) // 驾驶证号
            EditText etNum;
    @BindView(R.id.item_identify_type) // 准驾车型
            TextView etType;
    @BindView(R.id.item_identify_first) // 初次领证日期
            TextView etFirst;
    @BindView(R.id.item_identify_start) // 有效期开始时间
            TextView etStart;
    @BindView(R.id.item_identify_end) // 有效期截止时间
            TextView etEnd;
    @BindView(R.id.item_identify_code) // 档案编号
            EditText etCode;
    /**
     * URL of the uploaded front photo; checkItemData refuses to submit while it is empty, and
     * initData restores it from a saved request.
     */
    private String imageFaceUrl;
    /**
     * Local file path of the latest front photo; mHandler decodes it for the preview and uses it
     * as the upload source.
     */
    private String imageFace;
    private String imageBackUrl;
    private String imageBack;
    private VeritifyIdCardModel idCardModel;
    private IdentifyDriverModel driverModel;
    private OptionsPickerView pvCarType;
    private List<String> carTypeOptions;
    private TimePickerView pvFirstTime, pvStartTime, pvEndTime;
    private String mobileNum, accountId; // 注册手机号, 用户id
    private DriverIdentifyRequest request;
    /**
     * Time in ms of the last accepted submit; it starts at 0, so the first tap always passes the
     * 1500 ms check in checkIdentifyInfo.
     */
    private long lastChickTime;
    /**
     * Both are set only by checkItemData after every field check passes, and onClick reads them
     * right after that call.
     */
    private boolean driverFaceSuccess = false, driverBackSuccess = false;
    private CodeContract.Presenter presenter;
    /**
     * Also read by onClickEvent when an upload result arrives, so it must still name the side that
     * was last photographed.
     */
    private int type = 1; //上传图片类型， 1 正面，  2 副页
    @BindView(R.id.tvCode)
    CountdownTextViewCode btnCode;
    /**
     * isTimeOver is cleared on each code request and gates the button reset in onClickEvent.
     */
    private boolean canGetCode = false, isTimeOver = false;
    /**
     * Shown only when idCardModel is present, because only that submit branch reads a verification
     * code.
     */
    @BindView(R.id.item_identify_code2_layout)
    RelativeLayout item_identify_code2_layout;
    @BindView(R.id.item_identify_code2)
    EditText item_identify_code2;

    @Override
    protected int getContentView() {
        return R.layout.activity_driver_license;
    }

    @Override
    protected void init() {
        super.init();
        // Loads a half-finished attempt saved under "id_driver"; checkIdentifyInfo writes this key
        // before the audit call and removes it on success, so a failed submit can be restored
        // here.
        request = SaveUtils.getObject("id_driver", DriverIdentifyRequest.class);
        mobileNum = getIntent().getStringExtra("mobileNum");
        accountId = getIntent().getStringExtra("accountId");
        // A non-null model switches checkIdentifyInfo to the account-creation branch and makes
        // initView show the code field.
        idCardModel = (VeritifyIdCardModel) getIntent().getSerializableExtra("model");
    }

    @Override
    protected void initView() {
        initTitle(R.mipmap.ic_back, "驾驶证认证");
        driverModel = new IdentifyDriverModel();
        if (idCardModel != null){
            item_identify_code2_layout.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void initListener() {
        // 准驾车型
        carTypeOptions = new ArrayList<>();
        // The same list backs the type picker's indices and the OCR match in readIdCard, so both
        // must use this one list.
        carTypeOptions = LocalData.getCarTypeList();
        pvCarType = PickerViewUtils.initOptionsPickerView(this, "请选择准驾车型", carTypeOptions, null, null, new PickerViewUtils.CallBack() {
            @Override
            public void onItemSelect(int option1, int option2, int option3) {
                // option1 is the wheel index into carTypeOptions.
                etType.setText(carTypeOptions.get(option1));
            }
            @Override
            public void onImageViewSelect() {
                pvCarType.dismiss();
            }
            @Override
            public void onBtnOrderSelect() {
                pvCarType.dismiss();
                // After dismissing, returnData asks the picker to report its current selection.
                pvCarType.returnData();
            }});

        // 初次领证日期
        pvFirstTime = TimeUtils.initCustomTimePicker(this, "请选择初次领证日期", false, true, new TimeUtils.CallBack() {
            @Override
            public void onTimeSelect(int year, int month, int day) {
                // Zero-pads month and day to yyyy-MM-dd; for example month 3 and day 9 become "03"
                // and "09", the same shape readIdCard builds from OCR dates.
                String date = year + "-" + (month < 10 ? ("0" + month) : month) + "-" + (day < 10 ? ("0" + day) : day);
                etFirst.setText(date);
            }

            @Override
            public void onImageViewSelect() {
                pvFirstTime.dismiss();
            }

            @Override
            public void onBtnOrderSelect() {
                pvFirstTime.dismiss();
                pvFirstTime.returnData();
            }
        });

        // 有效期开始时间
        pvStartTime = TimeUtils.initCustomTimePicker(this, "请选择有效期开始日期", false, true, new TimeUtils.CallBack() {
            @Override
            public void onTimeSelect(int year, int month, int day) {
                String date = year + "-" + (month < 10 ? ("0" + month) : month) + "-" + (day < 10 ? ("0" + day) : day);
                etStart.setText(date);
            }

            @Override
            public void onImageViewSelect() {
                pvStartTime.dismiss();
            }

            @Override
            public void onBtnOrderSelect() {
                pvStartTime.dismiss();
                pvStartTime.returnData();
            }
        });

        // 有效期截止时间
        pvEndTime = TimeUtils.initCustomTimePicker(this, "请选择有效期截止日期", true, false, new TimeUtils.CallBack() {
            @Override
            public void onTimeSelect(int year, int month, int day) {
                String date = year + "-" + (month < 10 ? ("0" + month) : month) + "-" + (day < 10 ? ("0" + day) : day);
                etEnd.setText(date);
            }

            @Override
            public void onImageViewSelect() {
                pvEndTime.dismiss();
            }

            @Override
            public void onBtnOrderSelect() {
                pvEndTime.dismiss();
                pvEndTime.returnData();
            }
        });
    }

    @Override
    protected void initData() {
        // The presenter must exist before the tvCode click, which calls getMobileCode on it.
        presenter = new CodePresenter(this);
        // 如果存储的有驾照信息需要初始化
        if (request != null){
            // The saved DriverCardVo is used without a null check, so any saved request is
            // expected to carry one.
            DriverCardVo driverCardVo = request.getDriverCardVo();
            // 照片信息
            GlideUtils.loadImage(this, driverCardVo.getDriverCardImageA(), idFace);
            GlideUtils.loadImage(this, driverCardVo.getDriverCardImageB(), idBack);
            imageFaceUrl = driverCardVo.getDriverCardImageA();
            imageBackUrl = driverCardVo.getDriverCardImageB();
            // 文字信息
            etName.setText(driverCardVo.getName());
            etNum.setText(driverCardVo.getDriverNum());
            etType.setText(driverCardVo.getDrivingModels());
            etFirst.setText(driverCardVo.getIssueDate());
            String validityPeriodDate = driverCardVo.getValidityPeriodDate();
            // The validity period is stored as "start~end", the format that checkIdentifyInfo
            // joins, so split[0] is the start and split[1] the end.
            if (!StringUtils.isEmpty(validityPeriodDate) && validityPeriodDate.contains("~")){
                String[] split = validityPeriodDate.split("~");
                etStart.setText(split[0]);
                etEnd.setText(split[1]);
            }
            etCode.setText(driverCardVo.getFileNumber());
        }
    }

    @OnClick({R.id.btn_confirm, R.id.driver_license_back_rl, R.id.driver_license_back_again,
            R.id.driver_license_face_rl, R.id.driver_license_face_again,
            R.id.item_identify_type, R.id.item_identify_first, R.id.item_identify_start, R.id.item_identify_end, R.id.tvCode})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm: // 提交
                // checkItemData runs first and sets both success flags when it passes, so
                // submission is reached only with all required fields filled.
                if (checkItemData()){
                    if (driverFaceSuccess){
                        if (driverBackSuccess){
                            checkIdentifyInfo();
                        } else {
                            ToastUtils.showShort("请上传驾驶证副页");
                        }
                    } else {
                        ToastUtils.showShort("请上传驾驶证正面");
                    }
                }
                break;
            case R.id.driver_license_face_rl: // 拍摄驾驶证正面
            case R.id.driver_license_face_again:
                // Checks the network before the camera opens, because the OCR read and the upload
                // that follow need it.
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort("当前网络不可用,请检查网络");
                    return;
                }
                // type is set before the camera opens so the later upload event is credited to the
                // front side.
                type = 1;
                takePhoto(type);
                break;
            case R.id.driver_license_back_rl: // 拍摄驾驶副页
            case R.id.driver_license_back_again:
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort("当前网络不可用,请检查网络");
                    return;
                }
                type = 2;
                takePhoto(type);
                break;
            case R.id.item_identify_type: // 准驾车型
                pvCarType.show();
                break;
            case R.id.item_identify_first: // 初次领证日期
                pvFirstTime.show();
                break;
            case R.id.item_identify_start: // 有效期开始时间
                pvStartTime.show();
                break;
            case R.id.item_identify_end: // 有效期截止时间
                pvEndTime.show();
                break;
            case R.id.tvCode: // 获取验证码
                // Clears isTimeOver so a later GET_CODE_TIME_OVER event can reset the button; the
                // code goes to the mobileNum from the launch intent.
                isTimeOver = false;
                presenter.getMobileCode(mobileNum);
                break;
        }
    }

    // 检查驾驶证输入项
    private boolean checkItemData() {

        // Only the uploaded URLs are checked, not the local paths, so a photo whose upload failed
        // or is still running blocks submission.
        if (StringUtils.isEmpty(imageFaceUrl)){ // 驾驶证正面图片
            ToastUtils.showShort("请上传驾驶证正面");
            return false;
        }
        if (StringUtils.isEmpty(imageBackUrl)){ // 驾驶证副页
            ToastUtils.showShort("请上传驾驶证副页");
            return false;
        }

        if (StringUtils.isEmpty(etName.getText().toString())){ // 姓名
            ToastUtils.showShort("姓名不能为空");
            return false;
        }

        if (StringUtils.isEmpty(etNum.getText().toString())){ // 驾驶证号
            ToastUtils.showShort("驾驶证号不能为空");
            return false;
        }

        if (StringUtils.isEmpty(etType.getText().toString())){ // 准驾车型
            ToastUtils.showShort("准驾车型不能为空");
            return false;
        }
        if (StringUtils.isEmpty(etFirst.getText().toString())){ // 初次领证日期
            ToastUtils.showShort("初次领证日期不能为空");
            return false;
        }

        if (StringUtils.isEmpty(etStart.getText().toString())){ // 有效期开始时间
            ToastUtils.showShort("有效期开始时间不能为空");
            return false;
        }

        if (StringUtils.isEmpty(etEnd.getText().toString())){ // 有效期截止时间
            ToastUtils.showShort("有效期截止日期不能为空");
            return false;
        }

        // Reached only after every check above passes; any early return leaves the flags as they
        // were.
        driverFaceSuccess = true;
        driverBackSuccess = true;

        return true;
    }

    // 提交驾驶证认证
    private void checkIdentifyInfo() {
        // 防连点
        if (System.currentTimeMillis() - lastChickTime > 1500){
            lastChickTime = System.currentTimeMillis();

            // With no ID-card model, licence data is attached to the ID-card request saved by the
            // earlier step and sent for audit.
            if (idCardModel == null){
                // 读取存储在本地的信息，如果没有信息，需要重新认证
                DriverIdentifyRequest request = SaveUtils.getObject("id_card", DriverIdentifyRequest.class);
                if (request == null || request.getIdCardVo() == null){
                    ToastUtils.showShort("身份证信息存储失败，请重新认证");
                    return;
                }
                // 存储的身份证信息有，添加手机号，驾驶证信息
                request.setMobileNum(mobileNum);
                request.setAccountId(accountId);
                DriverCardVo cardVo = new DriverCardVo();
                // 姓名
                cardVo.setName(etName.getText().toString());
                // 准驾车型
                cardVo.setDrivingModels(etType.getText().toString());
                // 档案编号
                cardVo.setFileNumber(etCode.getText().toString());
                // 初次领证日期
                cardVo.setIssueDate(etFirst.getText().toString());
                // 有效期开始时间  和  截止时间
                cardVo.setValidityPeriodDate(etStart.getText().toString() + "~" + etEnd.getText().toString());
                // 驾驶正面图片
                cardVo.setDriverCardImageA(imageFaceUrl);
                // 驾驶证副页
                cardVo.setDriverCardImageB(imageBackUrl);
                // 驾驶证号
                cardVo.setDriverNum(etNum.getText().toString());
                // The card fields are built from the form's current text, so edits made after OCR
                // are what get submitted.
                request.setDriverCardVo(cardVo);

                // Saved before the network call so the entries survive a failed submit and
                // initData can restore them next time.
                SaveUtils.saveObject("id_driver", request);

                showPopLoading("正在提交信息");
                // 去认证
                UserModule.getInstance().auditAccountInfo(request, new BaseHttpObserver<BaseResBean<String>>() {
                    @Override
                    public void onSuccess(BaseResBean<String> response) {
                        // On success both saved requests and the "identify" file cache are
                        // cleared, so the next visit starts empty.
                        SaveUtils.remove("id_card");
                        SaveUtils.remove("id_driver");
                        FileUtil.clearFilesCache("identify");

                        dismissPopLoading();
                        ToastUtils.showShort(response.getMessage());
                        // 延时0.5秒跳转
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.FINISH_ID_CARD, null,null));
                                EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.FINISH_ID_REGISTER, null,null));
                                // Passes the accountId from the launch intent together with false,
                                // unlike the creation branch, which passes the new account's id
                                // and true.
                                RouteManager.getInstance().toChooseCarType(DriverLicenseActivity.this, accountId, false);
                                finish();
                            }
                        }, 500);
                    }

                    @Override
                    public void onFailure(int status, String des) {
                        dismissPopLoading();
                        ToastUtils.showShort(des);
                    }
                });
            } else {
                // This branch needs the SMS code typed into item_identify_code2, which is visible
                // only when idCardModel is set.
                String code = item_identify_code2.getText().toString();
                if (StringUtils.isEmpty(code)){
                    ToastUtils.showShort("请输入验证码");
                    return;
                }
                // 读取存储在本地的信息，如果没有信息，需要重新认证
                DriverIdentifyRequest2 request = SaveUtils.getObject("id_setting", DriverIdentifyRequest2.class);
                if (request == null){
                    ToastUtils.showShort("偏好信息获取失败，请重新认证");
                    return;
                }
                // 新注册账号
                request.setAccountId("create");
                // 认证id
                request.setCertifyId(idCardModel.getCertifyId());
                // 验证码
                request.setCode(code);

                DriverCardVo cardVo = new DriverCardVo();
                // 姓名
                cardVo.setName(etName.getText().toString());
                // 准驾车型
                cardVo.setDrivingModels(etType.getText().toString());
                // 档案编号
                cardVo.setFileNumber(etCode.getText().toString());
                // 初次领证日期
                cardVo.setIssueDate(etFirst.getText().toString());
                // 有效期开始时间  和  截止时间
                cardVo.setValidityPeriodDate(etStart.getText().toString() + "~" + etEnd.getText().toString());
                // 驾驶正面图片
                cardVo.setDriverCardImageA(imageFaceUrl);
                // 驾驶证副页
                cardVo.setDriverCardImageB(imageBackUrl);
                // 驾驶证号
                cardVo.setDriverNum(etNum.getText().toString());
                request.setDriverCardVo(cardVo);

                showPopLoading("正在提交信息");
                // 去认证
                UserModule.getInstance().createDriverAccount(request, new BaseHttpObserver<BaseResBean<LoginModel>>() {
                    @Override
                    public void onSuccess(BaseResBean<LoginModel> resBean) {
                        SaveUtils.remove("id_card");
                        SaveUtils.remove("id_driver");
                        FileUtil.clearFilesCache("identify");

                        dismissPopLoading();
                        ToastUtils.showShort(resBean.getMessage());
                        // 注册成功后保持存储用户信息
                        saveUserData(resBean.getData(), mobileNum);
                        // The login flag key ends with the app's version code, so with version
                        // code 12 the key is "IS_LOGIN12".
                        PrefsUtils.write(DriverLicenseActivity.this, "IS_LOGIN" + SystemUtils.getVersionCode(DriverLicenseActivity.this), true);
                        // 延时0.5秒跳转
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.FINISH_ID_CARD, null,null));
                                RouteManager.getInstance().toChooseCarType(DriverLicenseActivity.this, resBean.getData().getAccount().getId(), true);
                                
                                // Closes every tracked activity, this one included, after routing
                                // to the car-type screen.
                                AppManager.getAppManager().finishAllActivity();
                            }
                        }, 500);
                    }

                    @Override
                    public void onFailure(int status, String des) {
                        dismissPopLoading();
                        ToastUtils.showShort(des);
                    }
                });

            }
        } else {
            // Shown when a tap falls inside the 1500 ms window.
            ToastUtils.showShort("您点击的太快了");
        }
    }

    // 去拍摄驾驶证
    @SuppressLint("CheckResult")
    private void takePhoto(int type) {
        // 判断是否需要相机权限
        if (isNeedCameraPermission()) {
            // 申请相机权限
            rxPermissions.request(Manifest.permission.CAMERA).subscribe(new io.reactivex.functions.Consumer<Boolean>() {
                @Override
                public void accept(Boolean granted) {
                    if (granted) { // 申请成功
                        // The request code 200 is passed along with the side type.
                        toIdentifyActivity(type, 200);
                    } else {  //申请失败
                        new AppSettingsDialog.Builder(DriverLicenseActivity.this)
                                .setTitle("相机权限")
                                .setRationale(getString(R.string.app_name) + "需要获取该权限，以便正常工作。\n\n打开方式：立即设置-应用权限-相机")
                                .setPositiveButton("立即设置")
                                .setNegativeButton("取消")
                                .build()
                                .show();
                    }
                }
            });
        } else {
            toIdentifyActivity(type, 200);
        }
    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed capture leaves the current photo and fields untouched.
        if (resultCode != RESULT_OK)
            return;
        // 用户重新拍摄了驾驶证正面
        if (requestCode == 1001){
            if (data != null) {
                String path = data.getStringExtra("result");
                if (!TextUtils.isEmpty(path)) {
                    imageFace = null;
                    imageFace = path;
                    // Only the local path is updated here; the URL changes after OCR and upload
                    // finish.
                    readIdCard(path, "face");
                }
            }
        } else if (requestCode == 1002){
            if (data != null){
                String path = data.getStringExtra("result");
                if (!TextUtils.isEmpty(path)){
                    imageBack = null;
                    imageBack = path;
                    readIdCard(path, "back");
                }
            }
        }
    }

    // 识别重新拍摄的证件照
    private void readIdCard(final String path, final String side) {
        // The loading popup opened here is dismissed by mHandler when OCR finishes, whether it
        // succeeds or fails.
        showPopLoading("识别中");
        final File file = new File(path);
        // The OCR request runs on a new thread, and every UI update is routed back through
        // mHandler on the main looper.
        new Thread(new Runnable() {
            @Override
            public void run() {
                OCRHttpRequest.readDriverCardImg(file, side, new OCRHttpRequest.OCRCallBack<IdentifyDriverModel>() {
                    @Override
                    public void onFail(String description) {
                        // Failures are sent as what=1 with the description in obj, which case 1
                        // shows as a toast.
                        Message message = new Message();
                        message.what = 1;
                        message.obj = description;
                        mHandler.sendMessage(message);
                    }

                    @Override
                    public void onSuccess(IdentifyDriverModel model) {
                        // The front side fills name, number, type and dates, while the back side
                        // yields only the archive number.
                        if ("face".equals(side)){
                            if (model != null && model.isSuccess()){
                                driverModel.setName(model.getName());
                                driverModel.setNum(model.getNum());
                                driverModel.setVehicle_type(model.getVehicle_type());
                                if (carTypeOptions != null && carTypeOptions.size() > 0){
                                    // Falls back to index 0 when the OCR type matches no option,
                                    // so an unrecognised type preselects the first entry.
                                    int vehicleTypeId = 0; // 驾照类型
                                    for (int i = 0; i < carTypeOptions.size(); i++) {
                                        if (carTypeOptions.get(i).equals(model.getVehicle_type())) {
                                            vehicleTypeId = i;
                                            break;
                                        }
                                    }
                                    pvCarType.setSelectOptions(vehicleTypeId);
                                }
                                // Only 8-character yyyyMMdd values are formatted: inserting "-" at
                                // 4 gives yyyy-MMdd, then the second insert at 7 (shifted by the
                                // first) gives yyyy-MM-dd.
                                if (!StringUtils.isEmpty(model.getStart_date()) && model.getStart_date().length() == 8){
                                    StringBuilder startDate = new StringBuilder(model.getStart_date());
                                    startDate.insert(4, "-");
                                    startDate.insert(7, "-");
                                    driverModel.setStart_date(startDate.toString());

                                    try {
                                        Calendar start = Calendar.getInstance();
                                        // Sets the picker's initial date from the raw yyyyMMdd
                                        // value; a parse failure is only logged and the formatted
                                        // text is still kept.
                                        start.setTimeInMillis(TimeUtils.getTimeMillis(model.getStart_date(), "yyyyMMdd"));
                                        pvStartTime.setDate(start);
                                    } catch (Exception e){
                                        LogUtils.e(e.getMessage());
                                    }
                                }
                                if (!StringUtils.isEmpty(model.getEnd_date()) && model.getEnd_date().length() == 8){
                                    StringBuilder endDate = new StringBuilder(model.getEnd_date());
                                    endDate.insert(4, "-");
                                    endDate.insert(7, "-");
                                    driverModel.setEnd_date(endDate.toString());
                                    try {
                                        Calendar end = Calendar.getInstance();
                                        end.setTimeInMillis(TimeUtils.getTimeMillis(model.getEnd_date(), "yyyyMMdd"));
                                        pvEndTime.setDate(end);
                                    } catch (Exception e){
                                        LogUtils.e(e.getMessage());
                                    }

                                }

                                if (!StringUtils.isEmpty(model.getIssue_date()) && model.getIssue_date().length() == 8){
                                    StringBuilder issueDate = new StringBuilder(model.getIssue_date());
                                    issueDate.insert(4, "-");
                                    issueDate.insert(7, "-");
                                    driverModel.setIssue_date(issueDate.toString());
                                    try {
                                        Calendar issue = Calendar.getInstance();
                                        issue.setTimeInMillis(TimeUtils.getTimeMillis(model.getIssue_date(), "yyyyMMdd"));
                                        pvFirstTime.setDate(issue);
                                    } catch (Exception e){
                                        LogUtils.e(e.getMessage());
                                    }
                                }
                                driverModel.setSex(model.getSex());
                                driverModel.setAddr(model.getAddr());
                                // what=0 makes mHandler copy driverModel into the form and upload
                                // the front photo.
                                mHandler.sendEmptyMessage(0);
                            } else {
                                // A null or unsuccessful front result is reported as a failure
                                // message through case 1.
                                mHandler.obtainMessage(1, "识别失败").sendToTarget();
                            }
                        } else {
                            // The back-side result is read only for its archive number, then
                            // what=2 triggers the back upload.
                            driverModel.setArchive_no(model.getArchive_no());
                            mHandler.sendEmptyMessage(2);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Bound to the main looper, so the view updates below are safe to make from the OCR worker
     * thread; case 0 handles the front, 1 a failure, 2 the back.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NotNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    String name = driverModel.getName(); // 姓名
                    String num = driverModel.getNum(); // 驾驶证号码
                    String vehicle_type = driverModel.getVehicle_type(); // 准驾车型
                    String issue_date = driverModel.getIssue_date(); // 初次领证日期
                    String start_date = driverModel.getStart_date(); // 有效期起始时间
                    String end_date = driverModel.getEnd_date(); // 有效期截止时间
                    // 姓名
                    etName.setText(name);
                    etNum.setText(num);
                    etType.setText(vehicle_type);
                    etFirst.setText(issue_date);
                    etStart.setText(start_date);
                    etEnd.setText(end_date);

                    // The preview is decoded straight from the local file; the upload that follows
                    // reports back through the ALIYUN_UPLOAD events.
                    idFace.setImageBitmap(BitmapFactory.decodeFile(imageFace));
                    dismissPopLoading();
                    showPopLoading("正在处理信息");
                    OSSUtils.initPutOss(DriverLicenseActivity.this, imageFace, "account/driverLicense/" + accountId + "/" + TimeUtils.getCurrentTime() + "/" + OSSUtils.getFileMD5s(new File(imageFace), 32) + ".png");
                    break;
                case 1: // 识别失败
                    dismissPopLoading();
                    // An empty failure description only closes the popup, with no toast.
                    if (TextUtils.isEmpty((String) msg.obj)) return;
                    ToastUtils.showShort((String) msg.obj);
                    break;
                case 2: // 获取档案编号
                    String code = driverModel.getArchive_no();
                    etCode.setText(code);

                    idBack.setImageBitmap(BitmapFactory.decodeFile(imageBack));
                    dismissPopLoading();
                    showPopLoading("正在处理信息");
                    OSSUtils.initPutOss(DriverLicenseActivity.this, imageBack, "account/driverLicense/" + accountId + "/" + TimeUtils.getCurrentTime() + "/" + OSSUtils.getFileMD5s(new File(imageBack), 32) + ".png");
                    break;
            }
        }
    };

    /**
     * Upload results arrive here as events, and `type` decides which side they belong to.
     */
    @Override
    public void onClickEvent(ClickEvent event) {
        super.onClickEvent(event);
        switch (event.type){
            case GET_CODE_TIME_OVER:
                if (!isTimeOver){
                    btnCode.setText("重新获取");
                    btnCode.reSet();
                    btnCode.setClickable(true);
                    btnCode.setBackground(getResources().getDrawable(R.drawable.bg_code));
                }
                break;
            case ALIYUN_UPLOAD_URL:
                String urlSuccess = (String) event.data;
                com.blankj.utilcode.util.LogUtils.e("照片路径：" +"type = " + type + " ", urlSuccess);
                // An empty URL clears the current side's URL, so checkItemData will ask for that
                // photo again.
                if (StringUtils.isEmpty(urlSuccess)){ // 照片地址为空
                    if (type == 1){
                        imageFaceUrl = "";
                    } else {
                        imageBackUrl = "";
                    }
                    ToastUtils.showShort("数据处理失败");
                    dismissPopLoading();
                    return;
                }
                // 照片地址不为空
                if (type == 1){ // 正面
                    imageFaceUrl = urlSuccess;
                } else {
                    imageBackUrl = urlSuccess;
                }
                dismissPopLoading();
                break;
            // A failed upload clears the URL for whichever side `type` names, even if an older URL
            // was set.
            case ALIYUN_UPLOAD_FAILURE_URL:
                if (type == 1){
                    imageFaceUrl = "";
                } else {
                    imageBackUrl = "";
                }
                dismissPopLoading();
                break;
        }
    }

    /**
     * Registration success shows a toast, routes to login and closes this screen.
     */
    @Override
    public void registerSuccess(UserModel model) {
        ToastUtils.showShort("注册成功");
        RouteManager.getInstance().toLogin(this);
        finish();
    }

    @Override
    public void registerFailure(String des) {
        ToastUtils.showShort(des);
        com.blankj.utilcode.util.LogUtils.e(des);
    }

    @Override
    public void getMobileCodeSuccess(String des) {
        // 验证码获取成功
        ToastUtils.showShort("验证码发送成功，请注意查收");
    }

    /**
     * A status of 200 starts the countdown, focuses the code field and disables the button; any
     * status shows des as a toast.
     */
    @Override
    public void getMobileCodeFailure(int status, String des) {
        // 状态码为200时开始倒计时
        if (status == 200) {
            item_identify_code2.requestFocus();
            // The countdown is started with 120; its end is reported through the
            // GET_CODE_TIME_OVER event handled in onClickEvent.
            btnCode.start(120);
            btnCode.setClickable(false);
            btnCode.setBackground(getResources().getDrawable(R.drawable.bg_code_grey));
        }
        ToastUtils.showShort(des);
    }

    @Override
    public void loading(boolean isShow, String des) {
        if (isShow) {
            showPopLoading(des);
        } else {
            dismissPopLoading();
        }
    }

    @Override
    protected void onDestroy() {
        // Resets the countdown view before teardown; the null check covers views that were never
        // bound.
        if (btnCode != null) {
            btnCode.reSet();
        }
        super.onDestroy();
    }
}
