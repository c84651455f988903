/*
 * Collects a driver's identity-card details and photos, runs a liveness check, and saves the
 * result locally before routing to the driver-licence step. Tapping a card side checks the network
 * and camera permission, and the capture screen's path comes back in onActivityResult: 1001 for
 * the portrait side, 1002 for the emblem side, 1003 for the liveness photo. Each card photo is
 * read by OCR on a worker thread, mHandler fills the form on the main thread, and then the photo
 * is uploaded; the upload URL arrives in onClickEvent, where the shared type field decides which
 * image it belongs to. A face URL triggers the liveness prompt, and a liveness URL triggers
 * checkAccountActivity, which compares it with the face URL. The emblem side is only offered after
 * liveness passes, and confirm builds the request only when checkItemData and the liveness flag
 * both pass.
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
import com.lorrevex.drivers.manager.RouteManager;
import com.lorrevex.drivers.model.AddressModel;
import com.lorrevex.drivers.model.IdentifyModel;
import com.lorrevex.drivers.model.OperationCity;
import com.lorrevex.drivers.net.BaseHttpObserver;
import com.lorrevex.drivers.net.BaseResBean;
import com.lorrevex.drivers.ocr.OCRHttpRequest;
import com.lorrevex.drivers.oss.OSSUtils;
import com.lorrevex.drivers.ui.user.UserModule;
import com.lorrevex.drivers.ui.user.fragment.ChooseCityPopup;
import com.lorrevex.drivers.ui.user.model.DriverIdentifyRequest;
import com.lorrevex.drivers.ui.user.model.IdCardVo;
import com.lorrevex.drivers.utils.FileUtil;
import com.lorrevex.drivers.utils.PickerViewUtils;
import com.lorrevex.drivers.utils.SaveUtils;
import com.lorrevex.drivers.utils.TimeUtils;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import pub.devrel.easypermissions.AppSettingsDialog;

//身份证识别
public class IdCardIdentifyActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.identify_id_face)
    ImageView idFace;//身份证正面
    @BindView(R.id.identify_id_back)
    ImageView idBack;//身份证背面
    @BindView(R.id.item_identify_name)
    EditText etName;//姓名
    @BindView(R.id.item_identify_sex)
    TextView etSex;//性别
    @BindView(R.id.item_identify_birth)
    TextView etBirth;//出生
    @BindView(R.id.item_identify_area)
    TextView etAddressArea;//地址区域
    @BindView(R.id.item_identify_address)
    EditText etAddress;//地址详情
    @BindView(R.id.item_identify_num)
    EditText etNum;//身份证号码

    @BindView(R.id.item_identify_issue)
    EditText etIssue;//证件签发机关
    @BindView(R.id.item_identify_start_time)
    TextView etStartTime;//有效期开始时间
    @BindView(R.id.item_identify_end_time)
    TextView etEndTime;//有效期截止时间
    @BindView(R.id.btn_confirm)
    Button btnConfirm;//确认

    /**
     * Shared between the OCR worker thread, which writes fields into it, and mHandler, which reads
     * them after the matching message; one object is reused for both sides, so fields from an
     * earlier read persist until overwritten.
     */
    private IdentifyModel identifyModel;
    /**
     * Built only when the province list arrives in getCity, so it is null until then; the area
     * click checks provinceList first, and city or county updates only follow a province chosen
     * inside this popup.
     */
    private ChooseCityPopup chooseCityPopup;
    private TimePickerView pvDateStart;//有效期开始时间选择
    private TimePickerView pvDateEnd;//有效期截止时间选择
    private TimePickerView pvBirthTime;//出生时间选择

    private OptionsPickerView pvSex;//性别选择
    /**
     * Parallel lists where the picker index selects both the shown label and the code stored in
     * sexStr, so index 0 pairs 男 with GENDER-MAN; their order must stay aligned.
     */
    private List<String> sexOptions, sexOptionsValue;
    /**
     * Holds the gender code sent in the request, not the displayed text; it stays empty until OCR
     * or the picker sets it, and checkItemData rejects it while empty.
     */
    private String sexStr = "";

    private String mobileNum, accountId;//手机号码、账号
    /**
     * imageFace and imageBack are local photo paths used to show the captured images, while the
     * Url fields hold upload results and are reset to empty strings when an upload fails.
     */
    private String imageFace, imageFaceUrl, imageBack, imageBackUrl, imageLivingUrl;
    /**
     * Set to true only inside checkItemData as each half of the form passes; once set it is never
     * reset.
     */
    private boolean IdCardFaceSuccess = false;
    private boolean IdCardBackSuccess = false;
    /**
     * Written only by checkAccountActivity: true on a PASS result, false on any other result or a
     * request failure.
     */
    private boolean livingIdentifySuccess = false;
    /**
     * Null until the area popup is dismissed with a selection; checkItemData requires it, and the
     * confirm branch reads its province, city and county codes.
     */
    private AddressModel addressModel;//地址信息

    // 消息处理
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NotNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: {//身份证正面数据回来
                    //身份证信息
                    String name = identifyModel.getName();
                    String sex = identifyModel.getSex();
                    String birth = identifyModel.getBirth();
                    String address = identifyModel.getAddress();
                    String num = identifyModel.getNum();

                    if (!StringUtils.isEmpty(sex)) {
                        // Any non-empty OCR sex other than the exact text 男 becomes GENDER-WOMAN;
                        // an empty value leaves the previous sexStr unchanged.
                        if (sex.equals("男")) {
                            sexStr = "GENDER-MAN";
                        } else {
                            sexStr = "GENDER-WOMAN";
                        }
                    }
                    etName.setText(name);
                    etSex.setText(sex);
                    etBirth.setText(birth);
                    etAddress.setText(address);
                    etNum.setText(num);
                    idFace.setImageBitmap(BitmapFactory.decodeFile(imageFace));

                    // The OCR loading dialog is swapped for a processing one before the upload;
                    // type is still 1 from the click, so the upload event is treated as the face
                    // image.
                    dismissPopLoading();
                    showPopLoading("正在处理信息");
                    ossInitPutOss(imageFace);//oss 上传
                }
                break;
                case 1://身份证识别错误
                    dismissPopLoading();
                    // With an empty error text the loading dialog is closed but no toast is shown.
                    if (TextUtils.isEmpty((String) msg.obj)) {
                        return;
                    }
                    ToastUtils.showShort((String) msg.obj);
                    break;
                case 2: {//身份证反面数据回来
                    //身份证信息
                    String issue = identifyModel.getIssue();
                    etIssue.setText(issue);
                    etStartTime.setText(identifyModel.getStart_date());
                    etEndTime.setText(identifyModel.getEnd_date());
                    idBack.setImageBitmap(BitmapFactory.decodeFile(imageBack));

                    dismissPopLoading();
                    showPopLoading("正在处理信息");
                    // type was set to 2 when the emblem side was tapped, so this upload's URL is
                    // stored as imageBackUrl.
                    ossInitPutOss(imageBack);//oss 上传

                }
                break;
                default:
                    break;
            }
        }
    };

    private List<OperationCity> provinceList = new ArrayList<>();//省集合
    private List<OperationCity> cityList = new ArrayList<>();//市集合
    private List<OperationCity> countyList = new ArrayList<>();//区/县集合

    /**
     * A single field routes every upload event, so an event is assigned to whichever value is
     * current when it arrives; a new tap or the liveness confirmation changes it before the
     * matching upload starts.
     */
    private int type = 1;//当前上传的图片：1 正面，2 反面，3 活体

    @Override
    protected int getContentView() {
        return R.layout.activity_identify_id_card;
    }

    @Override
    protected void init() {
        super.init();
        // Both extras are only passed on to the driver-licence route after confirmation.
        mobileNum = getIntent().getStringExtra("mobileNum");
        accountId = getIntent().getStringExtra("accountId");

        //清楚缓存
        SaveUtils.remove("id_card");
        SaveUtils.remove("id_driver");
        FileUtil.clearFilesCache("identify");
    }

    @Override
    protected void initView() {
        initTitle(R.mipmap.ic_back, "身份认证");
        // Created here so the OCR callbacks always have an object to write into.
        identifyModel = new IdentifyModel();

    }

    @Override
    protected void initListener() {
        sexOptions = new ArrayList<>();
        sexOptionsValue = new ArrayList<>();
        sexOptions.add("男");
        sexOptions.add("女");
        sexOptions.add("未知");
        sexOptionsValue.add("GENDER-MAN");
        sexOptionsValue.add("GENDER-WOMAN");
        sexOptionsValue.add("GENDER-NO");

        // Picking a row calls onItemSelect with the row index in options1, which sets both the
        // shown text and sexStr; the confirm button dismisses the picker and calls returnData to
        // deliver the current selection.
        pvSex = PickerViewUtils.initOptionsPickerView(this, "请选择性别", sexOptions, null, null, new PickerViewUtils.CallBack() {
            @Override
            public void onItemSelect(int options1, int option2, int option3) {
                etSex.setText(sexOptions.get(options1));
                sexStr = sexOptionsValue.get(options1);
            }

            @Override
            public void onImageViewSelect() {
                pvSex.dismiss();
            }

            @Override
            public void onBtnOrderSelect() {
                pvSex.dismiss();
                pvSex.returnData();
            }
        });
        pvBirthTime = TimeUtils.initCustomTimePicker(this, "请选择出生日期", false, true, new TimeUtils.CallBack() {
            @Override
            public void onTimeSelect(int year, int month, int day) {
                // Month and day are zero-padded to two digits, so year 1990, month 3 and day 7
                // become 1990-03-07, the same form the OCR reformatting produces.
                String date = year + "-" + (month < 10 ? "0" + month : month) + "-" + (day < 10 ? "0" + day : day);
                etBirth.setText(date);
            }

            @Override
            public void onImageViewSelect() {
                pvBirthTime.dismiss();
            }

            @Override
            public void onBtnOrderSelect() {
                pvBirthTime.dismiss();
                pvBirthTime.returnData();
            }
        });
        pvDateStart = TimeUtils.initCustomTimePicker(this, "请选择有效期开始日期", false, true, new TimeUtils.CallBack() {
            @Override
            public void onTimeSelect(int year, int month, int day) {
                String date = year + "-" + (month < 10 ? "0" + month : month) + "-" + (day < 10 ? "0" + day : day);
                etStartTime.setText(date);
            }

            @Override
            public void onImageViewSelect() {
                pvDateStart.dismiss();

            }

            @Override
            public void onBtnOrderSelect() {
                pvDateStart.dismiss();
                pvDateStart.returnData();
            }
        });
        pvDateEnd = TimeUtils.initCustomTimePicker(this, "请选择有效期截止日期", true, false, new TimeUtils.CallBack() {
            @Override
            public void onTimeSelect(int year, int month, int day) {
                String date = year + "-" + (month < 10 ? "0" + month : month) + "-" + (day < 10 ? "0" + day : day);
                etEndTime.setText(date);
            }

            @Override
            public void onImageViewSelect() {
                pvDateEnd.dismiss();
            }

            @Override
            public void onBtnOrderSelect() {
                pvDateEnd.dismiss();
                pvDateEnd.returnData();
            }
        });
    }

    @Override
    protected void initData() {
        // Starts with the province level: type 1, operation type "1", parent code "1".
        getCity(1, "1", "1");
    }

    @Override
    @OnClick({R.id.item_identify_sex, R.id.item_identify_birth, R.id.item_identify_area, R.id.btn_confirm, R.id.identify_id_face
            , R.id.item_identify_start_time, R.id.identify_id_back, R.id.item_identify_end_time})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.identify_id_face://拍摄身份证人像面
                // The OCR and the upload that follow a capture both need the network, so the
                // capture is refused while offline.
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort("当前网络不可用,请检查网络");
                    return;
                }
                type = 1;
                takePhoto(1);
                break;
            case R.id.identify_id_back://拍摄身份证国徽面
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort("当前网络不可用,请检查网络");
                    return;
                }
                type = 2;
                // The emblem side can only be captured after liveness has passed; otherwise the
                // liveness prompt is shown and type stays 2 until it is confirmed.
                if (livingIdentifySuccess) {//活体认证成功
                    takePhoto(2);
                } else {
                    showLivingIdentify();
                }
                break;
            case R.id.btn_confirm://确认
                btnConfirm.setFocusable(true);
                btnConfirm.setSelected(true);
                // checkItemData sets both side flags as it passes, so on a true return only
                // livingIdentifySuccess decides whether the request is built or the liveness
                // prompt is shown again.
                if (checkItemData()) {
                    if (IdCardFaceSuccess) {
                        if (livingIdentifySuccess) {//活体认证成功
                            if (IdCardBackSuccess) {
                                IdCardVo idCardVo = new IdCardVo();
                                idCardVo.setName(etName.getText().toString());
                                idCardVo.setIdCardNo(etNum.getText().toString());
                                idCardVo.setAddress(etAddress.getText().toString());
                                idCardVo.setBirthday(etBirth.getText().toString());
                                idCardVo.setGender(sexStr);
                                idCardVo.setIdCardImageA(imageFaceUrl);
                                idCardVo.setIdCardImageB(imageBackUrl);
                                idCardVo.setIssuingAuthority(etIssue.getText().toString());
                                // The two dates are joined with a tilde, so a start of 2015-06-01
                                // and an end of 长期 give 2015-06-01~长期.
                                idCardVo.setValidityPeriodDate(etStartTime.getText().toString() + "~" + etEndTime.getText().toString());

                                // addressModel is non-null here because checkItemData has already
                                // rejected a missing area.
                                idCardVo.setProvinceCode(addressModel.getProvinceCode());
                                idCardVo.setCityCode(addressModel.getCityCode());
                                idCardVo.setCountyCode(addressModel.getCountyCode());
                                DriverIdentifyRequest req = new DriverIdentifyRequest();
                                req.setIdCardVo(idCardVo);

                                //本地保存身份证信息
                                SaveUtils.saveObject("id_card", req);
                                //跳转到驾驶证页面
                                RouteManager.getInstance().toDriverLicense(this, mobileNum, accountId, null);

                            } else {
                                ToastUtils.showShort("请上传身份证背面照");
                            }
                        } else {//跳转到活体认证
                            showLivingIdentify();
                        }

                    } else {
                        ToastUtils.showShort("请上传身份证正面照");
                    }
                }
                break;
            case R.id.item_identify_sex://选择性别
                pvSex.show();
                break;
            case R.id.item_identify_birth://选择出生日期
                pvBirthTime.show();
                break;
            case R.id.item_identify_area://地区
                // The list starts empty and is filled only by a successful province fetch; without
                // it the popup cannot be built, so the fetch is retried instead.
                if (provinceList != null && provinceList.size() > 0) {
                    new XPopup.Builder(IdCardIdentifyActivity.this)
                            .moveUpToKeyboard(false) //弹窗不随软键盘上移
                            .setPopupCallback(new SimpleCallback() {
                                @Override
                                public void onDismiss() {
                                    super.onDismiss();
                                    // Runs on every dismissal; if the popup returns null,
                                    // addressModel ends up null and checkItemData asks for the
                                    // area again.
                                    addressModel = new AddressModel();
                                    addressModel = chooseCityPopup.getAddress();
                                    if (addressModel != null) {
                                        String address = addressModel.getProvinceName()
                                                + " " + addressModel.getCityName()
                                                + " " + addressModel.getAddress();
                                        etAddressArea.setText(address);
                                    }
                                }
                            })
                            .asCustom(chooseCityPopup)
                            .show();
                } else {
                    ToastUtils.showShort("地区获取失败，请重试");
                    getCity(1, "1", "1");
                }
                break;
            case R.id.item_identify_start_time://有效期开始时间
                pvDateStart.show();
                break;
            case R.id.item_identify_end_time://有效期截止时间
                pvDateEnd.show();
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in form order and stop at the first failure with a toast: the face image and
     * face-side fields first, then the emblem image and validity dates.
     */
    private boolean checkItemData() {
        if (StringUtils.isEmpty(imageFaceUrl)) {
            ToastUtils.showShort("请上传身份证正面照");
            return false;
        }
        if (StringUtils.isEmpty(etName.getText().toString())) {
            ToastUtils.showShort("姓名不能为空");
            return false;
        }
        if (StringUtils.isEmpty(sexStr)) {
            ToastUtils.showShort("性别不能为空");
            return false;
        }
        if (StringUtils.isEmpty(etBirth.getText().toString())) {
            ToastUtils.showShort("出生日期不能为空");
            return false;
        }
        if (StringUtils.isEmpty(etAddress.getText().toString())) {
            ToastUtils.showShort("身份证地址不能为空");
            return false;
        }
        if (addressModel == null) {
            ToastUtils.showShort("请选择身份证所在的地区");
            return false;
        }
        if (StringUtils.isEmpty(etNum.getText().toString())) {
            ToastUtils.showShort("身份证号不能为空");
            return false;
        }
        // Only a minimum length is enforced, so 15- and 18-character numbers pass while a
        // 14-character one fails; the content is not checked.
        if (etNum.getText().toString().length() < 15) {
            ToastUtils.showShort("请输入正确的身份证号");
            return false;
        }
        // Set as soon as the face side passes, so it stays true even when the emblem-side checks
        // below fail.
        IdCardFaceSuccess = true;
        if (StringUtils.isEmpty(imageBackUrl)) {
            ToastUtils.showShort("请上传身份证背面照");
            return false;
        }
        if (StringUtils.isEmpty(etStartTime.getText().toString())) {
            ToastUtils.showShort("有效期开始日期不能为空");
            return false;
        }
        if (StringUtils.isEmpty(etEndTime.getText().toString())) {
            ToastUtils.showShort("有效期截止日期不能为空");
            return false;
        }
        IdCardBackSuccess = true;
        return true;
    }

    //是否需要相机权限
    @SuppressLint("CheckResult")
    private void takePhoto(int type) {
        // The type parameter shadows the field and is passed on as the side to capture; a refused
        // CAMERA permission opens a dialog pointing to the app settings instead.
        if (isNeedCameraPermission()) {
            rxPermissions.request("android.permission.CAMERA").subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) {
                    if (aBoolean) {
                        toIdentifyActivity(type, 100);
                    } else {//权限未通过
                        new AppSettingsDialog.Builder(IdCardIdentifyActivity.this)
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
            toIdentifyActivity(type, 100);
        }

    }

    //总回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled, so a cancelled capture leaves the paths and the
        // form unchanged.
        if (resultCode == RESULT_OK) { // 识别成功回调
            if (requestCode == 1001) {//身份证人像面返回结果
                if (data != null) {
                    String imagePath = data.getStringExtra("result");
                    if (!TextUtils.isEmpty(imagePath)) {
                        imageFace = null;
                        // Kept so mHandler can decode and show the captured image once OCR
                        // returns.
                        imageFace = imagePath;
                        readIdCard(imagePath, "face");
                    }
                }
            } else if (requestCode == 1002) {//国徽面返回结果
                if (data != null) {
                    String imagePath = data.getStringExtra("result");
                    if (!TextUtils.isEmpty(imagePath)) {
                        imageBack = null;
                        imageBack = imagePath;
                        readIdCard(imagePath, "back");
                    }
                }
            } else if (requestCode == 1003) {//活体照回调
                if (data != null) {
                    String imagePath = data.getStringExtra("result");
                    if (TextUtils.isEmpty(imagePath)) {
                        ToastUtils.showShort("照片获取失败，请重新拍照");
                        return;
                    }
                    showPopLoading("正在处理信息");
                    ossInitPutOss(imagePath);//oss 上传
                }
            } else {
                LogUtils.e("requestCode=" + requestCode);
            }
        }
    }

    @Override
    public void onClickEvent(ClickEvent event) {
        super.onClickEvent(event);
        switch (event.type) {
            // An empty path counts as a failed upload: the URL for the current type is cleared, a
            // toast is shown, and no further step runs.
            case ALIYUN_UPLOAD_URL://获取到图片路径
                String path = (String) event.data;
                LogUtils.e("照片路径：type = " + type + " ", path);
                if (StringUtils.isEmpty(path)) {
                    if (type == 1) {
                        imageFaceUrl = "";
                    } else if (type == 2) {
                        imageBackUrl = "";
                    } else {
                        imageLivingUrl = "";
                    }
                    ToastUtils.showShort("数据处理失败");
                    dismissPopLoading();
                    return;
                }
                dismissPopLoading();
                // A face URL leads straight to the liveness prompt, an emblem URL is only stored,
                // and a liveness URL starts the server comparison against imageFaceUrl.
                if (type == 1) {
                    imageFaceUrl = path;
                    showLivingIdentify();
                } else if (type == 2) {
                    imageBackUrl = path;
                } else {//活体图片处理完成
                    imageLivingUrl = path;
                    checkAccountActivity();
                }
                break;
            case ALIYUN_UPLOAD_FAILURE_URL://oss 上传失败
                // A failed upload clears the URL for the current type without a toast, so
                // checkItemData will ask for that photo again.
                if (type == 1) {
                    imageFaceUrl = "";
                } else if (type == 2) {
                    imageBackUrl = "";
                } else {
                    imageLivingUrl = "";
                }
                dismissPopLoading();
                break;
            case CHOOSE_PROVINCE://选择省份
                // Lower-level lists and popup columns are cleared before the cities of the new
                // province are fetched, so no county from the previous province remains.
                cityList.clear();
                countyList.clear();
                chooseCityPopup.clearUI();
                getCity(2, "2", (String) event.data);
                break;
            case CHOOSE_CITY://选择城市
                // Fetches the counties under the chosen city code; type 3 lands in the county
                // branch of getCity.
                getCity(3, "3", (String) event.data);
                break;
            case FINISH_ID_CARD:
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * 身份证识别
     *
     * @param path 路径
     * @param side face：正面照，back：反面照
     */
    private void readIdCard(final String path, String side) {
        // The loading dialog is shown on the UI thread before the worker starts; results reach the
        // views only through mHandler messages.
        this.showPopLoading("识别中");
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(path);
                OCRHttpRequest.readIdCardImg(file, side, new OCRHttpRequest.OCRCallBack<IdentifyModel>() {
                    @Override
                    public void onFail(String errorMessage) {
                        //识别失败
                        Message message = new Message();
                        message.what = 1;
                        message.obj = errorMessage;
                        mHandler.sendMessage(message);
                    }

                    @Override
                    public void onSuccess(IdentifyModel result) {
                        if ("face".equals(side)) {
                            //正面
                            //姓名
                            identifyModel.setName(result.getName());
                            //性别
                            identifyModel.setSex(result.getSex());
                            //出生日期
                            if (!StringUtils.isEmpty(result.getBirth())) {
                                // The eight-digit OCR date gets dashes at index 4 and then 7, so
                                // 19900307 becomes 1990-0307 and then 1990-03-07, and the birth
                                // picker is preset to the same day.
                                StringBuilder startSb = new StringBuilder(result.getBirth());
                                startSb.insert(4, "-");
                                startSb.insert(7, "-");
                                identifyModel.setBirth(startSb.toString());

                                Calendar calendar = Calendar.getInstance();
                                calendar.setTimeInMillis(TimeUtils.getTimeMillis(result.getBirth(), "yyyyMMdd"));
                                pvBirthTime.setDate(calendar);
                            }
                            // 住址
                            identifyModel.setAddress(result.getAddress());
                            //公民身份证号码
                            identifyModel.setNum(result.getNum());
                            // Sent only after every face field is set, so the handler reads a
                            // complete set of values.
                            mHandler.sendEmptyMessage(0);
                        } else {
                            //反面
                            //签发机关
                            identifyModel.setIssue(result.getIssue());
                            //有效期开始时间
                            if (!StringUtils.isEmpty(result.getStart_date())) {
                                // Only an eight-character start date is reformatted; any other
                                // value leaves identifyModel with whatever start date it held
                                // before.
                                if (result.getStart_date().length() == 8) {//长度为8
                                    StringBuilder startSb = new StringBuilder(result.getStart_date());
                                    startSb.insert(4, "-");
                                    startSb.insert(7, "-");
                                    identifyModel.setStart_date(startSb.toString());

                                    Calendar calendar = Calendar.getInstance();
                                    calendar.setTimeInMillis(TimeUtils.getTimeMillis(result.getStart_date(), "yyyyMMdd"));
                                    pvDateStart.setDate(calendar);
                                }
                            }
                            //有效期截止时间
                            if (!StringUtils.isEmpty(result.getEnd_date())) {
                                // 长期 or any value that is not eight characters is kept as-is and
                                // the end picker is not preset; eight digits such as 20350601
                                // become 2035-06-01.
                                if ("长期".equals(result.getEnd_date()) || result.getEnd_date().length() != 8) {//长期
                                    identifyModel.setEnd_date(result.getEnd_date());
                                } else {//长度为8
                                    StringBuilder endSb = new StringBuilder(result.getEnd_date());
                                    endSb.insert(4, "-");
                                    endSb.insert(7, "-");
                                    identifyModel.setEnd_date(endSb.toString());

                                    Calendar calendar = Calendar.getInstance();
                                    calendar.setTimeInMillis(TimeUtils.getTimeMillis(result.getEnd_date(), "yyyyMMdd"));
                                    pvDateEnd.setDate(calendar);
                                }
                            }
                            // Sent only after the issuing authority and dates are stored, for the
                            // handler to show.
                            mHandler.sendEmptyMessage(2);
                        }
                    }
                });
            }
        }).start();
    }


    /**
     * 获取省记市数据
     */
    private void getCity(int type, String operationType, String parentCode) {
        // type picks the level the result fills: 1 stores provinces and builds the popup, 2
        // updates the city column, and any other value updates the county column; operationType
        // and parentCode are sent as the query.
        this.showPopLoading("正在获取省市数据");
        UserModule.getInstance().operationCity(operationType, parentCode, new Observer<List<OperationCity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<OperationCity> operationCities) {
                if (operationCities != null) {
                    if (type == 1) {
                        provinceList = operationCities;
                        // A new popup is built on every province fetch, including the retry from
                        // the area click, replacing any earlier one.
                        chooseCityPopup = new ChooseCityPopup(provinceList, IdCardIdentifyActivity.this);
                    } else if (type == 2) {
                        cityList = operationCities;
                        chooseCityPopup.updateCityUI(cityList);
                    } else {
                        countyList = operationCities;
                        chooseCityPopup.updateCountyUI(countyList);
                    }
                } else {
                    // A null list only shows a toast; the loading dialog is still closed by
                    // onComplete or onError.
                    ToastUtils.showShort("获取信息失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                dismissPopLoading();
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onComplete() {
                dismissPopLoading();
            }
        });
    }

    /**
     * 初始化 oss 上传
     *
     * @param imagePath 本地图片路径
     */
    private void ossInitPutOss(String imagePath) {
        // The object key is made of the account id, the current time and a digest of the file from
        // OSSUtils.getFileMD5s, and it always ends in .png; for example
        // account/idCard/<id>/<time>/<digest>.png.
        String objectKey = "account/idCard/" + LorreVexApplication.getUserAccountId() + "/" + TimeUtils.getCurrentTime() + "/" + OSSUtils.getFileMD5s(new File(imagePath), 32) + ".png";
        // onClickEvent handles the upload-URL and upload-failure events that report the result.
        OSSUtils.initPutOss(this, imagePath, objectKey);
    }

    /**
     * 显示活体认证
     */
    private void showLivingIdentify() {
        // The back key is blocked while the prompt is open and cancel does nothing, so only
        // confirming moves the flow forward.
        new XPopup.Builder(this)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public boolean onBackPressed() {//返回键 是否返回 true-屏蔽了
                        return true;
                    }
                })
                .asConfirm("活体认证", "您必须进行活体认证才能进行下一步操作", "取消", "确定",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // Set before the liveness screen starts so that the upload of its
                                // photo, started from the 1003 result, is assigned to the liveness
                                // branch.
                                type = 3;
                                //开始活体认证
                                Intent intent = new Intent(IdCardIdentifyActivity.this, LivingIdentifyActivity.class);
                                startActivityForResult(intent, 1003);
                            }
                        }, null, false)
                .bindLayout(R.layout.dialog_normal_title)
                .show();
    }


    /**
     * 活体认证完成
     */
    private void checkAccountActivity() {
        // Sends the liveness URL and the face URL with the mode "url"; only a data value of PASS
        // sets the flag, and any other value or a request failure clears the liveness URL so a new
        // photo is needed.
        showPopLoading("正在进行活体认证，请耐心等待...");
        UserModule.getInstance().checkAccountActivity(imageLivingUrl, imageFaceUrl, "url", new BaseHttpObserver<BaseResBean<String>>() {
            @Override
            public void onSuccess(BaseResBean<String> bean) {
                dismissPopLoading();
                // A pass only sets the flag; the user continues by tapping the emblem side or
                // confirm, both of which check livingIdentifySuccess.
                if (bean.getData().equals("PASS")) {
                    livingIdentifySuccess = true;
                } else {
                    imageLivingUrl = null;
                    livingIdentifySuccess = false;
                    ToastUtils.showShort(bean.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                dismissPopLoading();
                imageLivingUrl = null;
                livingIdentifySuccess = false;
                ToastUtils.showShort(msg);
            }
        });
    }

}
