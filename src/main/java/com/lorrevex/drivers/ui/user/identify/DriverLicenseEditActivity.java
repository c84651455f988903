/*
 * Shows the driver licence record fetched from the server as read-only, and the confirm button
 * switches to an edit mode where the face and back photos can be retaken, read by OCR, uploaded
 * and submitted. A new photo comes back in onActivityResult. readIdCard then runs OCR on a new
 * thread and posts message 0 (face), 2 (back) or 1 (error) to mHandler on the main looper, which
 * fills the fields, shows the image and starts the OSS upload. The upload result arrives in
 * onClickEvent, which stores the link in imageFaceUrl or imageBackUrl according to the shared type
 * field set by the last photo tap. Submitting writes the fields into cardModel, which only
 * getDriverCardInfo sets, so the record must have loaded first.
 */
package com.lorrevex.drivers.ui.user.identify;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrevex.drivers.LorreVexApplication;
import com.lorrevex.drivers.R;
import com.lorrevex.drivers.base.BaseActivity;
import com.lorrevex.drivers.event.ClickEvent;
import com.lorrevex.drivers.manager.UserManager;
import com.lorrevex.drivers.model.IdentifyDriverModel;
import com.lorrevex.drivers.net.BaseHttpObserver;
import com.lorrevex.drivers.net.BaseResBean;
import com.lorrevex.drivers.ocr.OCRHttpRequest;
import com.lorrevex.drivers.oss.OSSUtils;
import com.lorrevex.drivers.ui.user.UserModule;
import com.lorrevex.drivers.ui.user.model.CardModel;
import com.lorrevex.drivers.utils.GlideUtils;
import com.lorrevex.drivers.utils.LocalData;
import com.lorrevex.drivers.utils.LogUtils;
import com.lorrevex.drivers.utils.PickerViewUtils;
import com.lorrevex.drivers.utils.TimeUtils;
import com.lorrevex.drivers.widget.xpopup.ImageViewLoader;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import pub.devrel.easypermissions.AppSettingsDialog;

/**
 * 驾驶证信息编辑
 */
public class DriverLicenseEditActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The view fields below are bound by ButterKnife from activity_driver_license_edit, so they
     * are only usable after the content view is set; the two ImageViews show the face and back
     * photos.
     */
    @BindView(R.id.driver_license_face)
    ImageView idFace;
    @BindView(R.id.driver_license_back)
    ImageView idBack;
    /**
     * Name, number and archive code are typed fields whose focusability setEditTextStatus toggles;
     * the type and date TextViews below are filled only by pickers, OCR or the server record.
     */
    @BindView(R.id.item_identify_name)
    EditText etName;
    @BindView(R.id.item_identify_num)
    EditText etNum;
    @BindView(R.id.item_identify_type)
    TextView etType;
    @BindView(R.id.item_identify_first)
    TextView etFirst;
    @BindView(R.id.item_identify_start)
    TextView etStart;
    @BindView(R.id.item_identify_end)
    TextView etEnd;
    @BindView(R.id.item_identify_code)
    EditText etCode;

    /**
     * The icons, retake labels and tip start hidden here and are made visible together when the
     * confirm button enters edit mode.
     */
    @BindView(R.id.driver_license_face_icon)
    ImageView driver_license_face_icon;
    @BindView(R.id.driver_license_back_icon)
    ImageView driver_license_back_icon;
    @BindView(R.id.driver_license_face_again)
    TextView driver_license_face_again;
    @BindView(R.id.driver_license_back_again)
    TextView driver_license_back_again;
    @BindView(R.id.id_driver_tip)
    TextView id_driver_tip;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;


    /**
     * These two flags are checked on submit, but only checkItemData sets them, and it sets both to
     * true whenever it passes, so after a passing check the submit always reaches
     * updateDriverCardInfo.
     */
    private boolean driverFaceSuccess = false;
    private boolean driverBackSuccess = false;

    /**
     * One options picker for the vehicle class and three date pickers; all are built in
     * initListener and shown from onClick only in edit mode.
     */
    private OptionsPickerView pvCarType;
    private TimePickerView pvFirstTime, pvStartTime, pvEndTime;
    private List<String> carTypeOptions;

    /**
     * Local file paths of the last captured face and back photos, kept so the handler can decode
     * them for display and upload them to OSS.
     */
    private String imageFace;
    private String imageBack;

    /**
     * Collects the OCR output for both sides; the handler reads it back on the main thread to fill
     * the fields.
     */
    private IdentifyDriverModel driverModel;
    private String mobileNum;
    private String accountId;

    /**
     * Set to 1 or 2 by each photo tap in edit mode and read again in onClickEvent to decide which
     * link an upload result belongs to, so it must still name the side being uploaded when the
     * event arrives.
     */
    private int type = 1;   //拍正面、反面照片标识
    private boolean isEditInfo = false;//是否为编辑状态

    /**
     * Server record loaded by getDriverCardInfo; loadInfoSuccess is true only once it is set, and
     * edit mode requires that flag, so updateDriverCardInfo never runs without it.
     */
    private CardModel cardModel;
    private boolean loadInfoSuccess = false;

    /**
     * Remote image links; filled from the server record, replaced by upload results, and cleared
     * to an empty string when an upload fails, which then blocks checkItemData.
     */
    private String imageFaceUrl,imageBackUrl;//阿里云照片链接

    @Override
    protected void init() {
        super.init();
        // Account id is used later as a folder in the OSS object key for uploaded photos.
        mobileNum = UserManager.getInstance().getUserModel().getMobileNum();
        accountId = LorreVexApplication.getUserAccountId();
    }

    @Override
    protected void initView() {
        initTitle(R.mipmap.ic_back, "司机认证");
        driverModel = new IdentifyDriverModel();
        // Starts in read-only mode; the three EditTexts cannot take focus until edit mode calls
        // this with true.
        setEditTextStatus(false);
    }

    private void setEditTextStatus(boolean showTag) {
        etName.setFocusable(showTag);
        etName.setFocusableInTouchMode(showTag);
        etCode.setFocusable(showTag);
        etCode.setFocusableInTouchMode(showTag);
        etNum.setFocusable(showTag);
        etNum.setFocusableInTouchMode(showTag);
    }

    @Override
    protected void initListener() {

//### 选择准驾车型
        carTypeOptions = new ArrayList<>();
        // The same list feeds the vehicle class picker and the index lookup that matches the OCR
        // result in readIdCard.
        carTypeOptions = LocalData.getCarTypeList();

        pvCarType = PickerViewUtils.initOptionsPickerView(this, "请选择准驾车型", carTypeOptions, null, null, new PickerViewUtils.CallBack() {
            @Override
            public void onItemSelect(int options1, int option2, int options3) {
                // options1 is the selected wheel index, used directly as an index into
                // carTypeOptions.
                etType.setText(carTypeOptions.get(options1));
            }

            @Override
            public void onImageViewSelect() {
                // The close icon path only dismisses, while the confirm path also calls
                // returnData, so the field text changes only on confirm.
                pvCarType.dismiss();
            }

            @Override
            public void onBtnOrderSelect() {
                pvCarType.dismiss();
                pvCarType.returnData();
            }
        });

//### 选择初次领证日期
        pvFirstTime = TimeUtils.initCustomTimePicker(this, "请选择初次领证日期", false, true, new TimeUtils.CallBack() {
            @Override
            public void onTimeSelect(int year, int month, int day) {
                // Month and day are zero-padded to two digits, so month 3 and day 7 give the
                // suffix -03-07 and all three pickers write YYYY-MM-DD, the same shape OCR dates
                // are converted to.
                String carTime = year + "-" + (month < 10 ? ("0" + month) : ("" + month)) + "-" + (day < 10 ? ("0" + day) : ("" + day));
                etFirst.setText(carTime);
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

//### 选择有效期开始日期
        pvStartTime = TimeUtils.initCustomTimePicker(this, "请选择有效期开始日期", false, true, new TimeUtils.CallBack() {
            @Override
            public void onTimeSelect(int year, int month, int day) {
                String startTime = year + "-" + (month < 10 ? ("0" + month) : ("" + month)) + "-" + (day < 10 ? ("0" + day) : ("" + day));
                etStart.setText(startTime);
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

//### 选择有效期截止日期
        pvEndTime = TimeUtils.initCustomTimePicker(this, "请选择有效期截止日期", true, false, new TimeUtils.CallBack() {
            @Override
            public void onTimeSelect(int year, int month, int day) {
                String endTime = year + "-" + (month < 10 ? ("0" + month) : ("" + month)) + "-" + (day < 10 ? ("0" + day) : ("" + day));
                etEnd.setText(endTime);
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
        // isEditInfo starts false, so the record is fetched unless edit mode has already been
        // entered.
        if (!isEditInfo) {
            getDriverCardInfo();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_driver_license_edit;
    }

    @Override
    @OnClick({R.id.btn_confirm, R.id.driver_license_face_rl, R.id.driver_license_back_rl, R.id.item_identify_type, R.id.item_identify_first, R.id.item_identify_start, R.id.item_identify_end, R.id.driver_license_face_again, R.id.driver_license_back_again})
    public void onClick(View v) {
        switch (v.getId()) {
            // In view mode the face tap also needs a network connection even though it only opens
            // the image viewer; the back tap checks the network only in edit mode.
            case R.id.driver_license_face_rl:
            case R.id.driver_license_face_again:
                if(!NetworkUtils.isConnected()) {
                    ToastUtils.showShort("当前网络不可用,请检查网络");
                    return;
                }
                // In edit mode the tap retakes the photo; type is set first because the later
                // upload event reads it to decide which link to store.
                if (isEditInfo) {
                    type = 1;
                    takePhoto(1);
                } else {
                    // In view mode the tap opens a full-screen viewer of the stored link, without
                    // a save button, and does nothing while the link is empty.
                    if (!StringUtils.isEmpty(imageFaceUrl)) {
                        new XPopup.Builder(this)
                                .asImageViewer(idFace, imageFaceUrl, new ImageViewLoader())
                                .isShowSaveButton(false)
                                .show();
                    }
                }
                break;
            case R.id.driver_license_back_rl:
            case R.id.driver_license_back_again:
                if (isEditInfo) {
                    if(!NetworkUtils.isConnected()) {
                        ToastUtils.showShort("当前网络不可用,请检查网络");
                        return;
                    }
                    type = 2;
                    takePhoto(2);
                } else {
                    if (!StringUtils.isEmpty(imageBackUrl)) {
                        new XPopup.Builder(this)
                                .asImageViewer(idBack, imageBackUrl, new ImageViewLoader())
                                .isShowSaveButton(false)
                                .show();
                    }
                }
                break;

            case R.id.item_identify_type:
                // Each picker opens only in edit mode, so in view mode these rows are plain
                // labels.
                if (isEditInfo) {
                    pvCarType.show();
                }
                break;
            case R.id.item_identify_first:
                if (isEditInfo) {
                    pvFirstTime.show();
                }
                break;
            case R.id.item_identify_start:
                if (isEditInfo) {
                    pvStartTime.show();
                }
                break;
            case R.id.item_identify_end:
                if (isEditInfo) {
                    pvEndTime.show();
                }
                break;
            case R.id.btn_confirm:
                // In edit mode the button submits after validation; in view mode it switches the
                // screen into edit mode.
                if (isEditInfo) {
                    if (checkItemData()) {
                        if (driverFaceSuccess) {
                            if (driverBackSuccess) {
                                updateDriverCardInfo();
                            } else {
                                ToastUtils.showShort("请上传驾驶证副页");
                            }
                        } else {
                            ToastUtils.showShort("请上传驾驶证正面");
                        }
                    }
                } else {
                    // Edit mode is refused until the server record has loaded, because submit
                    // writes into cardModel.
                    if(loadInfoSuccess){
                        // Entering edit mode makes the text fields focusable, reveals the retake
                        // controls and tip, and relabels the button, so the next press goes down
                        // the submit branch.
                        isEditInfo = true;
                        setEditTextStatus(true);
                        driver_license_face_icon.setVisibility(View.VISIBLE);
                        driver_license_back_icon.setVisibility(View.VISIBLE);
                        driver_license_face_again.setVisibility(View.VISIBLE);
                        driver_license_back_again.setVisibility(View.VISIBLE);
                        id_driver_tip.setVisibility(View.VISIBLE);
                        btnConfirm.setText("提交");
                    }else{
                        ToastUtils.showShort("信息获取失败，无法编辑");
                    }

                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, showing one toast: both image
     * links, then name, number, vehicle class and the three dates; the archive code is not
     * required.
     */
    private boolean checkItemData() {
        if (StringUtils.isEmpty(imageFaceUrl)) {
            ToastUtils.showShort("请上传驾驶证正面");
            return false;
        } else if (StringUtils.isEmpty(imageBackUrl)) {
            ToastUtils.showShort("请上传驾驶证副页");
            return false;
        } else if (StringUtils.isEmpty(etName.getText().toString())) {
            ToastUtils.showShort("姓名不能为空");
            return false;
        } else if (StringUtils.isEmpty(etNum.getText().toString())) {
            ToastUtils.showShort("驾驶证号不能为空");
            return false;
        } else if (etNum.getText().toString().contains("*")) {
            ToastUtils.showShort("请输入完整的驾驶证号");
            return false;
        } else if (StringUtils.isEmpty(etType.getText().toString())) {
            ToastUtils.showShort("准驾车型不能为空");
            return false;
        } else if (StringUtils.isEmpty(etFirst.getText().toString())) {
            ToastUtils.showShort("初次领证日期不能为空");
            return false;
        } else if (StringUtils.isEmpty(etStart.getText().toString())) {
            ToastUtils.showShort("有效期开始时间不能为空");
            return false;
        } else if (StringUtils.isEmpty(etEnd.getText().toString())) {
            ToastUtils.showShort("有效期截止日期不能为空");
            return false;
        }

        // Reaching here means every field passed, so both photo flags are set just before the
        // caller checks them.
        driverFaceSuccess = true;
        driverBackSuccess = true;
        return true;
    }

    @SuppressLint("CheckResult")
    private void takePhoto(int type) {
        // When the camera permission is needed it is requested first; the camera screen opens only
        // if it is granted, otherwise a dialog points the user to the app settings.
        if (isNeedCameraPermission()) {
            rxPermissions
                    .request("android.permission.CAMERA")
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) {
                            if (granted) {
                                toIdentifyActivity(type, 200);
                            } else {
                                new AppSettingsDialog.Builder(DriverLicenseEditActivity.this)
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
            // Without a permission request the camera screen opens directly; the parameter shadows
            // the type field, which onClick has already set to the same value.
            toIdentifyActivity(type, 200);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, leaving the previous photo, fields and link
        // unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Request code 1001 carries the face photo and 1002 the back; each returns a file path in
        // the result extra, and an empty path is ignored.
        if (requestCode == 1001) {// 识别正面
            if (data == null) {
                return;
            }
            String filePath = data.getStringExtra("result");
            if (!TextUtils.isEmpty(filePath)) {
                imageFace = null;
                imageFace = filePath;
                readIdCard(filePath, "face");
            }
        } else if (requestCode == 1002) {// 识别反面
            if (data == null) {
                return;
            }
            String filePath = data.getStringExtra("result");
            if (!TextUtils.isEmpty(filePath)) {
                imageBack = null;
                imageBack = filePath;
                readIdCard(filePath, "back");
            }
        }

    }

    /**
     * OCR runs on a new thread so the request does not block the UI; every outcome goes through
     * mHandler, which hides the loading popup shown here.
     */
    private void readIdCard(final String path, final String keyType) {
        showPopLoading("识别中");
        new Thread(new Runnable() {
            @Override
            public void run() {
                OCRHttpRequest.readDriverCardImg(new File(path), keyType, new OCRHttpRequest.OCRCallBack<IdentifyDriverModel>() {

                    @Override
                    public void onFail(String error) {
                        // Failures use message code 1 with the error text as obj; the handler
                        // dismisses the loading popup and shows the text.
                        Message message = new Message();
                        message.what = 1;
                        message.obj = error;
                        mHandler.sendMessage(message);
                    }

                    @Override
                    public void onSuccess(IdentifyDriverModel result) {
                        // keyType is the value passed from onActivityResult: face copies identity,
                        // class and dates, while any other value is treated as the back side and
                        // copies only the archive number.
                        if ("face".equals(keyType)) {
                            if (result != null && result.isSuccess()) {
                                driverModel.setName(result.getName());
                                driverModel.setNum(result.getNum());
                                driverModel.setVehicle_type(result.getVehicle_type());
                                //### 显示驾照车型
                                if (carTypeOptions != null && carTypeOptions.size() > 0) {
                                    // If the OCR vehicle class matches no entry, carTypePos stays
                                    // 0 and the picker preselects the first option.
                                    int carTypePos = 0;
                                    for (int i = 0; i < carTypeOptions.size(); i++) {
                                        if (carTypeOptions.get(i).equals(result.getVehicle_type())) {
                                            carTypePos = i;
                                            break;
                                        }
                                    }
                                    pvCarType.setSelectOptions(carTypePos);
                                }
                                //### 显示有效期限开始
                                if (!StringUtils.isEmpty(result.getStart_date()) && result.getStart_date().length() == 8) {
                                    // An 8-character YYYYMMDD value gets a dash at index 4, giving
                                    // YYYY-MMDD, then at index 7, which now falls between month
                                    // and day, giving YYYY-MM-DD; values of any other length are
                                    // skipped.
                                    StringBuilder timeStartSb = new StringBuilder(result.getStart_date());
                                    timeStartSb.insert(4, "-");
                                    timeStartSb.insert(7, "-");
                                    driverModel.setStart_date(timeStartSb.toString());
                                    // The picker date is parsed from the original undashed string;
                                    // a parse error is only logged, so the field text is still set
                                    // while the picker keeps its old date.
                                    try {
                                        Calendar calendarStart = Calendar.getInstance();
                                        calendarStart.setTimeInMillis(TimeUtils.getTimeMillis(result.getStart_date(), "yyyyMMdd"));
                                        pvStartTime.setDate(calendarStart);
                                    } catch (Exception e) {
                                        LogUtils.e(e.getMessage());
                                    }
                                }
                                //### 显示有效期限结束
                                if (!StringUtils.isEmpty(result.getEnd_date()) && result.getEnd_date().length() == 8) {
                                    StringBuilder timeEndSb = new StringBuilder(result.getEnd_date());
                                    timeEndSb.insert(4, "-");
                                    timeEndSb.insert(7, "-");
                                    driverModel.setEnd_date(timeEndSb.toString());
                                    try {
                                        Calendar calendarEnd = Calendar.getInstance();
                                        calendarEnd.setTimeInMillis(TimeUtils.getTimeMillis(result.getEnd_date(), "yyyyMMdd"));
                                        pvEndTime.setDate(calendarEnd);
                                    } catch (Exception e) {
                                        LogUtils.e(e.getMessage());
                                    }
                                }
                                //### 初次领证日期
                                if (!StringUtils.isEmpty(result.getIssue_date()) && result.getIssue_date().length() == 8) {
                                    StringBuilder timeFirstSb = new StringBuilder(result.getIssue_date());
                                    timeFirstSb.insert(4, "-");
                                    timeFirstSb.insert(7, "-");
                                    driverModel.setIssue_date(timeFirstSb.toString());
                                    try {
                                        Calendar calendarFirst = Calendar.getInstance();
                                        calendarFirst.setTimeInMillis(TimeUtils.getTimeMillis(result.getIssue_date(), "yyyyMMdd"));
                                        pvFirstTime.setDate(calendarFirst);
                                    } catch (Exception e) {
                                        LogUtils.e(e.getMessage());
                                    }
                                }
                                //### 其它条件
                                driverModel.setSex(result.getSex());
                                driverModel.setAddr(result.getAddr());
                                // Message 0 is sent only after driverModel is fully filled, so the
                                // handler reads complete face data on the main thread.
                                mHandler.sendEmptyMessage(0);
                            } else {
                                onFail("识别失败");
                            }
                        } else {
                            if (result != null && result.isSuccess()) {
                                driverModel.setArchive_no(result.getArchive_no());
                                mHandler.sendEmptyMessage(2);
                            } else {
                                onFail("识别失败");
                            }
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Bound to the main looper, so all field, image and popup updates from the OCR thread run on
     * the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NotNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: {// 面页
                    String name = driverModel.getName();
                    String num = driverModel.getNum();
                    String typr = driverModel.getVehicle_type();
                    String first = driverModel.getIssue_date();
                    String start = driverModel.getStart_date();
                    String end = driverModel.getEnd_date();

                    etName.setText(name);
                    etNum.setText(num);
                    etType.setText(typr);
                    etFirst.setText(first);
                    etStart.setText(start);
                    etEnd.setText(end);
                    // The image is decoded from the local path at full size; the same file is then
                    // uploaded, and the loading popup stays open until the upload event closes it.
                    idFace.setImageBitmap(BitmapFactory.decodeFile(imageFace));
                    dismissPopLoading();
                    showPopLoading("正在处理信息");
                    // The object key is account/driverLicense/<accountId>/<current
                    // time>/<getFileMD5s value>.png; the upload result comes back through
                    // onClickEvent, not a return value.
                    OSSUtils.initPutOss(DriverLicenseEditActivity.this, imageFace, "account/driverLicense/" + accountId + "/" + TimeUtils.getCurrentTime() + "/" + OSSUtils.getFileMD5s(new File(imageFace), 32) + ".png");
                    break;
                }
                case 1: {
                    dismissPopLoading();
                    String errorStr = (String) msg.obj;
                    // An empty error text returns without a toast, but the loading popup has
                    // already been dismissed.
                    if(TextUtils.isEmpty(errorStr)) return;
                    ToastUtils.showShort(errorStr);
                    break;
                }
                case 2: {// 反页
                    String code = driverModel.getArchive_no();
                    // The back side only fills the archive code; the rest of the fields keep their
                    // current values.
                    etCode.setText(code);
                    idBack.setImageBitmap(BitmapFactory.decodeFile(imageBack));
                    dismissPopLoading();
                    showPopLoading("正在处理信息");
                    OSSUtils.initPutOss(DriverLicenseEditActivity.this,imageBack, "account/driverLicense/" + accountId + "/" + TimeUtils.getCurrentTime() + "/" + OSSUtils.getFileMD5s(new File(imageBack), 32) + ".png");
                    break;
                }
                default:
                    break;
            }
        }
    };


    /**
     * Upload results come in as click events; the shared type field decides whether the face or
     * back link is updated, with 1 meaning face and any other value meaning back.
     */
    @Override
    public void onClickEvent(ClickEvent event) {
        super.onClickEvent(event);
        String url;
        switch (event.type) {
            case ALIYUN_UPLOAD_URL:
                url = (String) event.data;
                com.blankj.utilcode.util.LogUtils.e("照片路径：type = " + type + " ", url);
                // An empty link counts as a failure: the matching link is cleared and a toast is
                // shown, so submit is blocked until that side is retaken.
                if (StringUtils.isEmpty(url)) {
                    if (type == 1) {
                        imageFaceUrl = "";
                    } else {
                        imageBackUrl = "";
                    }
                    ToastUtils.showShort("数据处理失败");
                } else {
                    if (type == 1) {
                        imageFaceUrl = url;
                    } else {
                        imageBackUrl = url;
                    }
                }
                dismissPopLoading();
                break;
            // An explicit failure clears the matching link without a toast; in both cases the
            // loading popup opened by the handler is dismissed.
            case ALIYUN_UPLOAD_FAILURE_URL:
                if (type == 1) {
                    imageFaceUrl = "";
                } else {
                    imageBackUrl = "";
                }
                dismissPopLoading();
                break;
            default:
                break;
        }
    }

    /**
     * 获取驾驶证信息
     */
    private void getDriverCardInfo() {
        // Loads the saved driver licence certificate for the current account and fills every field
        // and both images; it is the only place cardModel and loadInfoSuccess are set.
        UserModule.getInstance().getByAccountId("CERTIFICATE_TYPE_DRIVERS_LICENSE", new BaseHttpObserver<BaseResBean<CardModel>>() {
            @Override
            public void onSuccess(BaseResBean<CardModel> response) {
                // A response without data leaves loadInfoSuccess false, so the confirm button will
                // refuse to enter edit mode.
                if (response != null && response.getData() != null) {
                    loadInfoSuccess = true;
                    cardModel = response.getData();
                    //显示
                    imageFaceUrl = cardModel.getCertificateImages();
                    imageBackUrl = cardModel.getCertificateImagesVerso();
                    GlideUtils.loadImage(mContext, imageFaceUrl, idFace, 400, 277);
                    GlideUtils.loadImage(mContext, imageBackUrl, idBack, 400, 277);
                    etName.setText(cardModel.getRealName());
                    etNum.setText(cardModel.getCertificateNum());
                    etType.setText(cardModel.getDrivingModels());
                    etFirst.setText(cardModel.getIssueDate());
                    etStart.setText(cardModel.getValidityPeriodStartTime());
                    etEnd.setText(cardModel.getValidityPeriodEndTime());
                    etCode.setText(cardModel.getFileNumber());
                } else {
                    ToastUtils.showShort("信息获取失败");
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // A network or server failure only shows the message; the screen stays read-only
                // because loadInfoSuccess stays false.
                ToastUtils.showShort(msg);
            }
        });
    }

    /**
     * Copies the current field text and both links into the loaded cardModel, fixing the
     * certificate type, and sends it as the update; it is reached only after checkItemData has
     * passed.
     */
    private void updateDriverCardInfo() {
        cardModel.setRealName(etName.getText().toString());
        cardModel.setCertificateNum(etNum.getText().toString());
        cardModel.setCertificateImages(imageFaceUrl);
        cardModel.setCertificateImagesVerso(imageBackUrl);
        cardModel.setDrivingModels(etType.getText().toString());
        cardModel.setCertificateType("CERTIFICATE_TYPE_DRIVERS_LICENSE");
        cardModel.setIssueDate(etFirst.getText().toString());
        cardModel.setValidityPeriodStartTime(etStart.getText().toString());
        cardModel.setValidityPeriodEndTime(etEnd.getText().toString());
        cardModel.setFileNumber(etCode.getText().toString());

        UserModule.getInstance().updateAccountCertificate(cardModel, new BaseHttpObserver<BaseResBean<String>>() {
            @Override
            public void onSuccess(BaseResBean<String> response) {
                // On success the screen closes; on failure the server message is shown and edit
                // mode stays open, so the user can retry.
                ToastUtils.showShort("提交成功");
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }

}
