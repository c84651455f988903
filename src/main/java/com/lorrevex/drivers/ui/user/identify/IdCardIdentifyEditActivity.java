/*
 * Runs the ID-card real-name screen: it loads the account's saved ID card into a mostly read-only
 * form, shows the stored front and back pictures, and submits the form back through UserModule.
 * Pictures returned by capture screens are read by OCR on a worker thread and handed to mHandler
 * on the main looper, which fills the fields and starts an OSS upload. onClickEvent receives the
 * upload path and uses the type field to decide whether it belongs to the front, the back or the
 * liveness photo. A front upload leads into a liveness check, which compares the liveness photo
 * with the front picture. Separately, btn_again starts Aliyun face verification through the
 * presenter and fills the form from the verified result.
 */
package com.lorrevex.drivers.ui.user.identify;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrevex.drivers.LorreVexApplication;
import com.lorrevex.drivers.R;
import com.lorrevex.drivers.base.BaseActivity;
import com.lorrevex.drivers.event.ClickEvent;
import com.lorrevex.drivers.manager.UserManager;
import com.lorrevex.drivers.model.AddressModel;
import com.lorrevex.drivers.model.IdentifyModel;
import com.lorrevex.drivers.model.OperationCity;
import com.lorrevex.drivers.model.VeritifyIdCardModel;
import com.lorrevex.drivers.model.WorksSettingModel;
import com.lorrevex.drivers.net.BaseHttpObserver;
import com.lorrevex.drivers.net.BaseResBean;
import com.lorrevex.drivers.ocr.OCRHttpRequest;
import com.lorrevex.drivers.oss.OSSUtils;
import com.lorrevex.drivers.ui.user.UserModule;
import com.lorrevex.drivers.ui.user.fragment.ChooseCityPopup;
import com.lorrevex.drivers.ui.user.model.CardModel;
import com.lorrevex.drivers.ui.works.setting.WorksSettingContract;
import com.lorrevex.drivers.ui.works.setting.WorksSettingPresenter;
import com.lorrevex.drivers.utils.FileUtil;
import com.lorrevex.drivers.utils.GlideUtils;
import com.lorrevex.drivers.utils.PickerViewUtils;
import com.lorrevex.drivers.utils.SaveUtils;
import com.lorrevex.drivers.utils.TimeUtils;
import com.lorrevex.drivers.widget.xpopup.ImageViewLoader;
import com.aliyun.aliyunface.api.ZIMCallback;
import com.aliyun.aliyunface.api.ZIMFacade;
import com.aliyun.aliyunface.api.ZIMFacadeBuilder;
import com.aliyun.aliyunface.api.ZIMResponse;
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
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import pub.devrel.easypermissions.AppSettingsDialog;

/**
 * 身份证认证页面：
 * 拍照识别身份证、活体识别
 * 阿里云上传图片
 */
public class IdCardIdentifyEditActivity extends BaseActivity implements WorksSettingContract.View, View.OnClickListener {
    @BindView(R.id.identify_id_face)
    ImageView idFace;
    @BindView(R.id.identify_id_back)
    ImageView idBack;
    @BindView(R.id.identify_id_face_icon)
    ImageView identify_id_face_icon;
    @BindView(R.id.identify_id_back_icon)
    ImageView identify_id_back_icon;
    @BindView(R.id.item_identify_name)
    EditText etName;
    @BindView(R.id.item_identify_sex)
    TextView etSex;
    @BindView(R.id.item_identify_birth)
    TextView etBirth;
    @BindView(R.id.item_identify_address)
    EditText etAddress;
    @BindView(R.id.item_identify_area)
    TextView etAddressArea;
    @BindView(R.id.item_identify_num)
    EditText etNum;
    @BindView(R.id.item_identify_start_time)
    TextView etStartTime;
    @BindView(R.id.item_identify_end_time)
    TextView etEndTime;
    @BindView(R.id.item_identify_issue)
    EditText etIssue;
    /**
     * These two views share the click cases of idFace and idBack in onClick, so tapping them opens
     * the stored picture in a viewer rather than starting a new capture.
     */
    @BindView(R.id.driving_license_face_again)
    TextView driving_license_face_again;
    @BindView(R.id.driving_license_back_again)
    TextView driving_license_back_again;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.btn_again)
    TextView btnAgain;
    @BindView(R.id.item_identify_area_layout)
    RelativeLayout item_identify_area_layout;
    @BindView(R.id.id_card_tip)
    TextView id_card_tip;

    private String accountId;//账户ID

    private WorksSettingContract.Presenter presenter;

    /**
     * Holds the server gender code (GENDER-MAN, GENDER-WOMAN or GENDER-NO) that is submitted, kept
     * apart from the display text in etSex; checkItemData refuses to submit while it is empty.
     */
    private String sexStr = "";

    private OptionsPickerView pvSex;
    private List<String> sexOptions;
    private List<String> sexOptionsValue;//性别对应value
    private TimePickerView pvBirthTime;
    private TimePickerView pvDateStart;
    private TimePickerView pvDateEnd;

    private IdentifyModel identifyModel;

    /**
     * IdCardFaceSuccess and IdCardBackSuccess are set to true only inside checkItemData, once the
     * front and back field groups pass; btn_confirm reads them right after that call.
     * checkAccountActivity sets livingIdentifySuccess.
     */
    private boolean IdCardFaceSuccess = false;//正面信息
    private boolean IdCardBackSuccess = false;//反面信息
    private boolean livingIdentifySuccess = false;//活体识别信息
    /**
     * Remote addresses of the front, back and liveness pictures, filled from the saved card, the
     * verification result or an OSS upload; they are set to "" or null when an upload or the
     * liveness check fails.
     */
    private String imageFaceUrl;
    private String imageBackUrl;
    private String imageLivingUrl;

    /**
     * Local file paths returned for requests 1001 and 1002; mHandler decodes them into the image
     * views and passes them to ossInitPutOss.
     */
    private String imageFace;
    private String imageBack;

    private AddressModel addressModel;

    private CardModel cardModel;
    /**
     * Id returned by getAliCertifyId, kept so verifyIdCardSuccess can attach it to the
     * verification result.
     */
    private String certifyId = "";

    /**
     * Bound to the main looper so the OCR callbacks in readIdCard, which run off the UI thread,
     * touch views only here; what is 0 after the front is read, 2 after the back is read, and 1
     * with an error text in obj.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NotNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Fields come from identifyModel, which readIdCard filled before it sent this
                // message, so the values are already in place when the handler runs.
                case 0:
                    String name = identifyModel.getName();
                    String sex = identifyModel.getSex();
                    String birth = identifyModel.getBirth();
                    String address = identifyModel.getAddress();
                    String num = identifyModel.getNum();
                    // Any non-empty sex other than "男" maps to GENDER-WOMAN; an empty value leaves
                    // the previous sexStr unchanged.
                    if (!StringUtils.isEmpty(sex)) {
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

                    // The OCR loading popup is replaced by a processing popup that stays open
                    // until the upload result arrives in onClickEvent.
                    idFace.setImageBitmap(BitmapFactory.decodeFile(imageFace));
                    //上传OSS
                    dismissPopLoading();
                    showPopLoading("正在处理信息");
                    ossInitPutOss(imageFace);
                    break;
                // Closes the OCR loading popup in every case, but shows a toast only when an error
                // text came with the message.
                case 1:
                    dismissPopLoading();
                    if (TextUtils.isEmpty((CharSequence) msg.obj)) return;
                    ToastUtils.showShort((String) msg.obj);
                    break;
                // Only issuing authority and validity dates are read from the back side; the
                // front-side fields are left as they were.
                case 2:
                    String issue = identifyModel.getIssue();
                    etIssue.setText(issue);
                    etStartTime.setText(identifyModel.getStart_date());
                    etEndTime.setText(identifyModel.getEnd_date());
                    idBack.setImageBitmap(BitmapFactory.decodeFile(imageBack));
                    //上传OSS
                    dismissPopLoading();
                    showPopLoading("正在处理信息");
                    ossInitPutOss(imageBack);
                    break;
            }
        }
    };

    /**
     * Gates the sex, birth date, validity date and area pickers in onClick, the area fetch loading
     * and error UI in getCity, and whether initData loads anything; it starts as false.
     */
    private boolean isEditInfo = false;
    /**
     * Set to true when the form is filled from a saved card or from a verification result.
     */
    private boolean loadInfoSuccess = false;

    /**
     * Province, city and county lists for ChooseCityPopup; getCity replaces them level by level,
     * and CHOOSE_PROVINCE empties the lower two.
     */
    private List<OperationCity> provinceList = new ArrayList<>();
    private List<OperationCity> cityList = new ArrayList<>();
    private List<OperationCity> countyList = new ArrayList<>();

    private ChooseCityPopup chooseCityPopup;
    private String mobileNum;

    /**
     * 1：身份证正面照
     * 2：身份证背面照
     * 3：活体识别
     */
    private int type = 1;

    /**
     * 活体识别
     */
    @SuppressLint("CheckResult")
    private void showLivingIdentify() {
        // Camera permission is requested only when isNeedCameraPermission says so; otherwise the
        // liveness prompt opens directly.
        if (isNeedCameraPermission()) {
            rxPermissions
                    .request(Manifest.permission.CAMERA)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) {
                            if (granted) {
                                toIdentifyLiving();
                            } else {
                                // On denial the flow stops and a dialog sends the user to the
                                // app's settings; the liveness prompt is not shown.
                                new AppSettingsDialog.Builder(IdCardIdentifyEditActivity.this)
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
            toIdentifyLiving();
        }
    }

    private void toIdentifyLiving() {
        // The confirm dialog cannot be closed with the back key, so the user must choose cancel or
        // confirm.
        new XPopup.Builder(this)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public boolean onBackPressed() {
                        //返回true表示拦截返回键，弹框不会关闭
                        return true;
                    }
                })
                .asConfirm("活体认证",
                        "您必须进行活体认证才能进行下一步操作",
                        "取消", "确定",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // Setting type to 3 first means the upload started from the
                                // request-1003 result is stored as imageLivingUrl and then
                                // triggers checkAccountActivity.
                                type = 3;
                                Intent intent = new Intent(IdCardIdentifyEditActivity.this, LivingIdentifyActivity.class);
                                startActivityForResult(intent, 1003);
                            }
                        }, null, false)
                .bindLayout(R.layout.dialog_normal_title)
                .show();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_identify_id_card_edit;
    }

    @Override
    protected void init() {
        super.init();
        // mobileNum is passed to presenter.verifyIdCard once face verification succeeds; accountId
        // is read from the application.
        mobileNum = UserManager.getInstance().getUserModel().getMobileNum();
        accountId = LorreVexApplication.getUserAccountId();
        // Stored "id_card" and "id_driver" entries and cached files under "identify" are removed
        // before the screen builds its views.
        SaveUtils.remove("id_card");
        SaveUtils.remove("id_driver");

        //删除缓存的图片
        FileUtil.clearFilesCache("identify");
    }

    @Override
    protected void initView() {
        initTitle(R.mipmap.ic_back, "实名认证");
        identifyModel = new IdentifyModel();
        item_identify_area_layout.setVisibility(View.GONE);
        // Typed fields start locked, so the form can show loaded data without being edited; the
        // picker-backed TextViews are gated separately by isEditInfo.
        setEditTextStatus(false);
    }

    /**
     * Only the four EditTexts change focusability; b true lets them take focus by touch again.
     */
    private void setEditTextStatus(boolean b) {
        etName.setFocusable(b);
        etName.setFocusableInTouchMode(b);
        etAddress.setFocusable(b);
        etAddress.setFocusableInTouchMode(b);
        etNum.setFocusable(b);
        etNum.setFocusableInTouchMode(b);
        etIssue.setFocusable(b);
        etIssue.setFocusableInTouchMode(b);
    }

    @Override
    protected void initListener() {
        // sexOptions and sexOptionsValue are parallel by index: choosing index 1 ("女") shows "女"
        // and sets sexStr to "GENDER-WOMAN", and index 2 gives "GENDER-NO".
        sexOptions = new ArrayList<>();
        sexOptionsValue = new ArrayList<>();
        sexOptions.add("男");
        sexOptions.add("女");
        sexOptions.add("未知");

        sexOptionsValue.add("GENDER-MAN");
        sexOptionsValue.add("GENDER-WOMAN");
        sexOptionsValue.add("GENDER-NO");

        pvSex = PickerViewUtils.initOptionsPickerView(this, "请选择性别", sexOptions, null,
                null, new PickerViewUtils.CallBack() {
                    @Override
                    public void onItemSelect(int options1, int options2, int options3) {
                        etSex.setText(sexOptions.get(options1));
                        sexStr = sexOptionsValue.get(options1);
                    }

                    @Override
                    public void onImageViewSelect() {
                        pvSex.dismiss();
                    }

                    @Override
                    public void onBtnOrderSelect() {
                        // returnData pushes the current wheel selection to the picker's select
                        // listener, which leads to onItemSelect here; dismiss alone, as in
                        // onImageViewSelect, closes without applying it.
                        pvSex.dismiss();
                        pvSex.returnData();
                    }
                });

        pvBirthTime = TimeUtils.initCustomTimePicker(this, "请选择出生日期",
                false, true, new TimeUtils.CallBack() {
                    @Override
                    public void onTimeSelect(int year, int month, int day) {
                        // Month and day are zero-padded to two digits, so month 3 and day 12
                        // become "03" and "12", and the text reads as yyyy-MM-dd.
                        String birthTime =
                                year + "-" + (month < 10 ? "0" + month : ("" + month)) + "-"
                                        + (day < 10 ? "0" + day : ("" + day));
                        etBirth.setText(birthTime);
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

        pvDateStart = TimeUtils.initCustomTimePicker(this, "请选择有效期开始日期",
                false, true, new TimeUtils.CallBack() {
                    @Override
                    public void onTimeSelect(int year, int month, int day) {
                        String birthTime =
                                year + "-" + (month < 10 ? "0" + month : ("" + month)) + "-"
                                        + (day < 10 ? "0" + day : ("" + day));
                        etStartTime.setText(birthTime);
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

        // The end-date picker is set up with its two flags reversed from the birth and start
        // pickers; its selection is formatted the same way.
        pvDateEnd = TimeUtils.initCustomTimePicker(this, "请选择有效期截止日期",
                true, false, new TimeUtils.CallBack() {
                    @Override
                    public void onTimeSelect(int year, int month, int day) {
                        String birthTime =
                                year + "-" + (month < 10 ? "0" + month : ("" + month)) + "-"
                                        + (day < 10 ? "0" + day : ("" + day));
                        etEndTime.setText(birthTime);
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
        // Presenter creation, ZIMFacade.install and loading of the saved card all happen here, so
        // btn_again and the presenter callbacks depend on this having run with isEditInfo false.
        if (!isEditInfo) {
            presenter = new WorksSettingPresenter(this);
            ZIMFacade.install(this);
            getIdCardInfo();
        }
    }

    @OnClick({R.id.driving_license_back_again, R.id.btn_confirm, R.id.identify_id_face, R.id.driving_license_face_again,
            R.id.identify_id_back, R.id.item_identify_birth, R.id.item_identify_sex, R.id.item_identify_area,
            R.id.item_identify_start_time, R.id.item_identify_end_time, R.id.btn_again})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Both front views only preview imageFaceUrl; when it is empty or null a toast reports
            // that the image address is unusable.
            case R.id.identify_id_face:
            case R.id.driving_license_face_again:
                if (!StringUtils.isEmpty(imageFaceUrl)) {
                    new XPopup.Builder(IdCardIdentifyEditActivity.this)
                            .asImageViewer(idFace, imageFaceUrl, new ImageViewLoader())
                            .isShowSaveButton(false)
                            .show();
                } else {
                    ToastUtils.showShort("图片地址不可用");
                }
                break;
            case R.id.identify_id_back:
            case R.id.driving_license_back_again:
                // Only the back-side preview checks connectivity before opening the viewer; the
                // front side opens it without this check.
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort("当前网络不可用,请检查网络");
                    return;
                }
                if (!StringUtils.isEmpty(imageBackUrl)) {
                    new XPopup.Builder(IdCardIdentifyEditActivity.this)
                            .asImageViewer(idBack, imageBackUrl, new ImageViewLoader())
                            .isShowSaveButton(false)
                            .show();
                } else {
                    ToastUtils.showShort("图片地址不可用");
                }
                break;
            case R.id.item_identify_birth:
                // Pickers open only while isEditInfo is true; otherwise these taps do nothing.
                if (isEditInfo) {
                    pvBirthTime.show();
                }
                break;
            case R.id.item_identify_start_time:
                if (isEditInfo) {
                    pvDateStart.show();
                }
                break;
            case R.id.item_identify_end_time:
                if (isEditInfo) {
                    pvDateEnd.show();
                }
                break;
            case R.id.item_identify_sex:
                if (isEditInfo) {
                    pvSex.show();
                }
                break;
            case R.id.item_identify_area:
                if (isEditInfo) {
                    // The popup needs a loaded province list and a ChooseCityPopup, both created
                    // by getCity level 1; with an empty list, the tap starts that fetch and the
                    // user must tap again.
                    if (provinceList != null && provinceList.size() > 0) {
                        new XPopup.Builder(IdCardIdentifyEditActivity.this)
                                .moveUpToKeyboard(false)
                                .setPopupCallback(new SimpleCallback() {
                                    @Override
                                    public void onDismiss() {
                                        super.onDismiss();
                                        // The address is read from the popup when it closes; if
                                        // getAddress returns null, the area text keeps its old
                                        // value.
                                        addressModel = new AddressModel();
                                        addressModel = chooseCityPopup.getAddress();
                                        if (addressModel != null) {
                                            String address = addressModel.getProvinceName() + " " + addressModel.getCityName() +
                                                    " " + addressModel.getAddress();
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
                }
                break;
            case R.id.btn_confirm:
                btnConfirm.setFocusable(true);
                btnConfirm.setSelected(true);

                // checkItemData sets both success flags just before returning true, so after it
                // passes the nested checks always lead to updateIdCardInfo; the else toasts only
                // matter when the flags are read some other way.
                if (checkItemData()) {
                    if (IdCardFaceSuccess) {
                        if (IdCardBackSuccess) {
                            //调取修改接口
                            updateIdCardInfo();
                        } else {
                            ToastUtils.showShort("请上传身份证背面照");
                        }
                    } else {
                        ToastUtils.showShort("请上传身份证正面照");
                    }
                }
                break;
            case R.id.btn_again:
                //进行阿里云实名识别
                String metaInfo = ZIMFacade.getMetaInfos(this);
                presenter.getAliCertifyId(metaInfo);
                break;
        }
    }

    /**
     * 检查相关信息是否填写完成
     */
    private boolean checkItemData() {
        //身份证正面
        if (StringUtils.isEmpty(imageFaceUrl)) {
            // Checks run in order and stop at the first failure, each with its own toast, so the
            // user sees one missing item at a time.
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
        if (StringUtils.isEmpty(etNum.getText().toString())) {
            ToastUtils.showShort("身份证号不能为空");
            return false;
        }
        // A number shorter than 15 characters is rejected, so a 14-character entry fails here
        // while 15- and 18-character numbers go on to the next check.
        if (etNum.getText().toString().length() < 15) {
            ToastUtils.showShort("请输入正确的身份证号");
            return false;
        }
        // A number containing "*" is refused, so a number that shows asterisks must be retyped in
        // full before submitting.
        if (etNum.getText().toString().contains("*")) {
            ToastUtils.showShort("请输入完整的身份证号");
            return false;
        }
        // The front flag is set before the back checks run, so a failure on the back leaves
        // IdCardFaceSuccess true from this call.
        IdCardFaceSuccess = true;

        //身份证反面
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

    @SuppressLint("CheckResult")
    private void takePhoto(int type) {
        // Same permission pattern as showLivingIdentify, but on success it hands type and 100 to
        // toIdentifyActivity.
        if (isNeedCameraPermission()) {
            rxPermissions
                    .request(Manifest.permission.CAMERA)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) {
                            if (granted) {
                                toIdentifyActivity(type, 100);
                            } else {
                                new AppSettingsDialog.Builder(IdCardIdentifyEditActivity.this)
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, such as the user backing out, ends handling here before
        // the request codes are checked.
        switch (resultCode) {
            case RESULT_OK:
                break;
            default:
                return;
        }
        // 1001 is the front capture and 1002 the back; a non-empty result path is kept in
        // imageFace or imageBack and sent to OCR with the matching side string.
        if (requestCode == 1001) {
            if (data != null) {
                String result = data.getStringExtra("result");
                if (!TextUtils.isEmpty(result)) {
                    imageFace = null;
                    imageFace = result;
                    readIdCard(result, "face");
                }
            }
        } else if (requestCode == 1002) {
            if (data != null) {
                String result = data.getStringExtra("result");
                if (!TextUtils.isEmpty(result)) {
                    imageBack = null;
                    imageBack = result;
                    readIdCard(result, "back");
                }
            }
        } else if (requestCode == 1003) {
            // 1003 is the liveness capture: its photo skips OCR and is uploaded directly, and type
            // was already set to 3 when the capture started.
            if (data != null) {
                String result = data.getStringExtra("result");
                if (TextUtils.isEmpty(result)) {
                    ToastUtils.showShort("照片获取失败，请重新拍照");
                    return;
                }
                showPopLoading("正在处理信息");
                ossInitPutOss(result);
            }
        } else {
            // Unknown request codes are only logged.
            LogUtils.e("requestCode=" + requestCode);
        }
    }

    @Override
    public void onClickEvent(ClickEvent event) {
        super.onClickEvent(event);
        switch (event.type) {
            // Handles the upload result from ossInitPutOss; type, not the event, decides which
            // picture the path belongs to.
            case ALIYUN_UPLOAD_URL://上传阿里云成功返回路径
                String path = (String) event.data;
                LogUtils.e("照片路径：" + "type = " + this.type + " ", path);
                if (!StringUtils.isEmpty(path)) {
                    dismissPopLoading();
                    // A front upload opens the liveness prompt, a back upload only stores its
                    // address, and a liveness upload runs checkAccountActivity against the front
                    // picture.
                    if (this.type == 1) {
                        imageFaceUrl = path;
                        showLivingIdentify();
                    } else if (this.type == 2) {
                        imageBackUrl = path;
                    } else {
                        imageLivingUrl = path;
                        //调取活体识别接口
                        checkAccountActivity();
                    }
                } else {
                    // An empty path clears the address for the current type, so checkItemData will
                    // later ask for that picture again.
                    if (this.type == 1) {
                        imageFaceUrl = "";
                    } else if (this.type == 2) {
                        imageBackUrl = "";
                    } else {
                        imageLivingUrl = "";
                    }
                    ToastUtils.showShort("数据处理失败");
                }
                break;
            // An upload failure clears the same address as an empty path would, but shows no
            // toast.
            case ALIYUN_UPLOAD_FAILURE_URL:
                if (this.type == 1) {
                    imageFaceUrl = "";
                } else if (this.type == 2) {
                    imageBackUrl = "";
                } else {
                    imageLivingUrl = "";
                }
                dismissPopLoading();
                break;
            case CHOOSE_PROVINCE://获取城市
                // Choosing a province empties the city and county lists and the popup's lower
                // columns before level 2 is fetched with the province code.
                cityList.clear();
                countyList.clear();
                chooseCityPopup.clearUI();
                getCity(2, "2", (String) event.data);
                break;
            case CHOOSE_CITY://获取县/区
                getCity(3, "3", (String) event.data);
                break;
            // Lets another screen close this one by posting FINISH_ID_CARD.
            case FINISH_ID_CARD:
                finish();
                break;
        }
    }

    /**
     * 识别身份证信息
     *
     * @param path 图片路径
     * @param side face：正面，back：反面
     */
    private void readIdCard(String path, String side) {
        // The loading popup shown here is closed by mHandler: case 1 closes it on failure, and
        // cases 0 and 2 replace it with the upload popup.
        showPopLoading("识别中");
        // The OCR request runs on a new thread; results go back only through mHandler messages,
        // never by touching views directly.
        new Thread(new Runnable() {
            @Override
            public void run() {
                OCRHttpRequest.readIdCardImg(new File(path), side, new OCRHttpRequest.OCRCallBack<IdentifyModel>() {
                    @Override
                    public void onFail(String errMsg) {
                        // Sends what 1 with the error text, so the handler closes the loading
                        // popup and shows a toast.
                        Message message = new Message();
                        message.what = 1;
                        message.obj = errMsg;
                        mHandler.sendMessage(message);
                    }

                    @Override
                    public void onSuccess(IdentifyModel result) {
                        // Any side value other than "face" is treated as the back of the card.
                        if ("face".equals(side)) {
                            identifyModel.setName(result.getName());
                            identifyModel.setSex(result.getSex());
                            if (!StringUtils.isEmpty(result.getBirth())) {
                                // OCR gives the birth date as yyyyMMdd; inserting "-" at 4 and
                                // then at 7 turns "19900101" into "1990-0101" and then
                                // "1990-01-01". Unlike the validity dates, its length is not
                                // checked first.
                                StringBuilder builder = new StringBuilder(result.getBirth());
                                builder.insert(4, "-");
                                builder.insert(7, "-");
                                identifyModel.setBirth(builder.toString());

                                // The same raw yyyyMMdd value also sets the birth picker's wheels,
                                // so opening the picker later starts at the recognized date.
                                Calendar calendar = Calendar.getInstance();
                                long time = TimeUtils.getTimeMillis(result.getBirth(), "yyyyMMdd");
                                calendar.setTimeInMillis(time);
                                pvBirthTime.setDate(calendar);
                            }
                            identifyModel.setAddress(result.getAddress());
                            identifyModel.setNum(result.getNum());

                            // Sent only after identifyModel holds all front fields, so case 0
                            // reads complete data.
                            mHandler.sendEmptyMessage(0);
                        } else {
                            identifyModel.setIssue(result.getIssue());

                            // A start date is reformatted and preset on its picker only when it is
                            // exactly 8 characters; otherwise identifyModel keeps its previous
                            // start date.
                            if (!StringUtils.isEmpty(result.getStart_date())
                                    && result.getStart_date().length() == 8) {
                                StringBuilder builder = new StringBuilder(result.getStart_date());
                                builder.insert(4, "-");
                                builder.insert(7, "-");
                                identifyModel.setStart_date(builder.toString());

                                Calendar calendar = Calendar.getInstance();
                                long time = TimeUtils.getTimeMillis(result.getStart_date(), "yyyyMMdd");
                                calendar.setTimeInMillis(time);
                                pvDateStart.setDate(calendar);
                            }

                            if (!StringUtils.isEmpty(result.getEnd_date())) {
                                // "长期" is stored as-is with no dashes and no picker preset; other
                                // end dates must be 8 characters to be used.
                                if ("长期".equals(result.getEnd_date())) {
                                    identifyModel.setEnd_date(result.getEnd_date());
                                } else {
                                    if (result.getEnd_date().length() == 8) {
                                        StringBuilder builder = new StringBuilder(result.getEnd_date());
                                        builder.insert(4, "-");
                                        builder.insert(7, "-");
                                        identifyModel.setEnd_date(builder.toString());

                                        Calendar calendar = Calendar.getInstance();
                                        long time = TimeUtils.getTimeMillis(result.getEnd_date(), "yyyyMMdd");
                                        calendar.setTimeInMillis(time);
                                        pvDateEnd.setDate(calendar);
                                    }
                                }
                            }
                            // Sent after the back fields are set, including when no usable dates
                            // were recognized.
                            mHandler.sendEmptyMessage(2);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 获取城市信息
     */
    private void getCity(int getCount, String level, String code) {
        // The getCount argument picks the target list (1 province, 2 city, anything else county);
        // level and code go to the server request. Loading and error UI appear only while
        // isEditInfo is true.
        if (isEditInfo) {
            showPopLoading("正在获取省市数据");
        }
        UserModule.getInstance().operationCity(level, code, new Observer<List<OperationCity>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(List<OperationCity> data) {
                if (data != null) {
                    // Level 1 replaces provinceList and creates a new ChooseCityPopup, which
                    // levels 2 and 3 need before they can update its columns.
                    if (getCount == 1) {
                        provinceList = data;
                        chooseCityPopup = new ChooseCityPopup(provinceList, IdCardIdentifyEditActivity.this);
                    } else if (getCount == 2) {
                        cityList = data;
                        chooseCityPopup.updateCityUI(cityList);
                    } else {
                        countyList = data;
                        chooseCityPopup.updateCountyUI(countyList);
                    }
                } else {
                    if (isEditInfo) {
                        ToastUtils.showShort("获取信息失败");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Outside edit mode, errors and a null list are silent, and the form stays as it
                // is.
                if (isEditInfo) {
                    dismissPopLoading();
                    ToastUtils.showShort(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
                if (isEditInfo) {
                    dismissPopLoading();
                }
            }
        });
    }

    private void ossInitPutOss(String path) {
        // The object key nests the account id and current time and ends in the file's MD5 with
        // ".png", so each upload gets its own path under account/idCard.
        OSSUtils.initPutOss(IdCardIdentifyEditActivity.this, path,
                "account/idCard/" + LorreVexApplication.getUserAccountId() + "/" + TimeUtils.getCurrentTime() + "/" +
                        OSSUtils.getFileMD5s(new File(path), 32) + ".png");
    }

    /**
     * 活体识别
     */
    private void checkAccountActivity() {
        // The loading popup stays open until the server answers; the liveness photo URL and front
        // picture URL are sent with the "url" mode string.
        showPopLoading("正在进行活体认证，请耐心等待...");
        UserModule.getInstance().checkAccountActivity(imageLivingUrl, imageFaceUrl, "url", new BaseHttpObserver<BaseResBean<String>>() {
            @Override
            public void onSuccess(BaseResBean<String> bean) {
                dismissPopLoading();
                // Only the data value "PASS" counts as success; any other value clears
                // imageLivingUrl and shows the server message.
                if (bean.getData().equals("PASS")) {
                    livingIdentifySuccess = true;
                } else {
                    imageLivingUrl = null;
                    livingIdentifySuccess = false;
                    ToastUtils.showShort(bean.getMessage());
                }
            }

            @Override
            public void onFailure(int errorType, String message) {
                dismissPopLoading();
                // A request failure clears the liveness photo in the same way as a non-PASS
                // answer.
                imageLivingUrl = null;
                livingIdentifySuccess = false;
                ToastUtils.showShort(message);
            }
        });
    }

    /**
     * 获取已保存的身份证信息
     */
    private void getIdCardInfo() {
        // This is the only place cardModel is loaded. If it fails, the form stays empty and
        // updateIdCardInfo writes into a new model.
        UserModule.getInstance().getByAccountId("CERTIFICATE_TYPE_ID_CARD", new BaseHttpObserver<BaseResBean<CardModel>>() {
            @Override
            public void onSuccess(BaseResBean<CardModel> bean) {
                // A response with no data shows a toast and leaves cardModel null, so the form
                // stays empty.
                if (bean != null && bean.getData() != null) {
                    loadInfoSuccess = true;
                    cardModel = bean.getData();
                    imageFaceUrl = cardModel.getCertificateImages();
                    imageBackUrl = cardModel.getCertificateImagesVerso();
                    // Both pictures are loaded from their remote URLs at 400 by 277 into the image
                    // views.
                    GlideUtils.loadImage(mContext, imageFaceUrl, idFace, 400, 277);
                    GlideUtils.loadImage(mContext, imageBackUrl, idBack, 400, 277);
                    etName.setText(cardModel.getRealName());
                    // Any gender other than GENDER-MAN is shown as "女" and stored as GENDER-WOMAN.
                    if (cardModel.getGender().equals("GENDER-MAN")) {
                        etSex.setText("男");
                        sexStr = "GENDER-MAN";
                    } else {
                        etSex.setText("女");
                        sexStr = "GENDER-WOMAN";
                    }
                    etBirth.setText(cardModel.getBirthday());
                    etAddress.setText(cardModel.getAddress());
                    etNum.setText(cardModel.getCertificateNum());
                    etIssue.setText(cardModel.getIssuingAuthority());
                    etStartTime.setText(cardModel.getValidityPeriodStartTime());
                    etEndTime.setText(cardModel.getValidityPeriodEndTime());
                } else {
                    ToastUtils.showShort("信息获取失败");
                }
            }

            @Override
            public void onFailure(int errorType, String message) {
                // A request failure only shows the message, so cardModel stays null and the image
                // URLs stay unset.
                ToastUtils.showShort(message);
            }
        });
    }

    /**
     * 提交身份证信息
     */
    private void updateIdCardInfo() {
        // The edits are written into the cardModel loaded by getIdCardInfo. When no saved card
        // was loaded, a new model is created here.
        if (cardModel == null) {
            cardModel = new CardModel();
        }
        // Every field is copied from the current form state, including sexStr and both image URLs,
        // so whatever is on screen replaces the saved values.
        cardModel.setRealName(etName.getText().toString());//真实姓名
        cardModel.setCertificateNum(etNum.getText().toString());//证件编号
        cardModel.setAddress(etAddress.getText().toString());//证件地址
        cardModel.setBirthday(etBirth.getText().toString());//出生日期
        cardModel.setGender(sexStr);//性别
        cardModel.setCertificateImages(imageFaceUrl);//证件图片(正面）
        cardModel.setCertificateImagesVerso(imageBackUrl);//证件图片（反面）
        cardModel.setIssuingAuthority(etIssue.getText().toString());//签发机关
        cardModel.setValidityPeriodStartTime(etStartTime.getText().toString());//有效期开始时间
        cardModel.setValidityPeriodEndTime(etEndTime.getText().toString());//有效期结束时间
        // The certificate type is always set to the ID-card value, matching the type getIdCardInfo
        // requests.
        cardModel.setCertificateType("CERTIFICATE_TYPE_ID_CARD");//证件类型:身份证

        UserModule.getInstance().updateAccountCertificate(cardModel, new BaseHttpObserver<BaseResBean<String>>() {
            @Override
            public void onSuccess(BaseResBean<String> bean) {
                // The screen closes only on success; on failure it stays open with the entered
                // data and shows the server message.
                ToastUtils.showShort("提交成功");
                finish();
            }

            @Override
            public void onFailure(int errorType, String message) {
                ToastUtils.showShort(message);
            }
        });
    }

    private void setIdCardData(VeritifyIdCardModel result) {
        // Fills the form from a verification result and shows btnConfirm so the verified data can
        // be submitted through updateIdCardInfo.
        loadInfoSuccess = true;
        btnConfirm.setVisibility(View.VISIBLE);
        imageFaceUrl = result.getCertImageFace();
        imageBackUrl = result.getCerImageBack();
        GlideUtils.loadImage(mContext, imageFaceUrl, idFace, 400, 277);
        GlideUtils.loadImage(mContext, imageBackUrl, idBack, 400, 277);
        etName.setText(result.getCertName());
        // Only "男" maps to GENDER-MAN; any other sex value is shown as "女".
        if (result.getSex().equals("男")) {
            etSex.setText("男");
            sexStr = "GENDER-MAN";
        } else {
            etSex.setText("女");
            sexStr = "GENDER-WOMAN";
        }
        etBirth.setText(result.getBirth());
        etAddress.setText(result.getAddress());
        etNum.setText(result.getCertNo());
        etIssue.setText(result.getAuthority());
        etStartTime.setText(result.getStartDate());
        etEndTime.setText(result.getEndDate());
    }

    @Override
    public void loading(boolean isShow, String msg) {

    }

    @Override
    public void preferenceSettingSuccess(WorksSettingModel result) {
    }

    @Override
    public void preferenceSettingFailure(@NonNull String errorMsg) {

    }

    @Override
    public void getAliCertifyIdSuccess(String certifyId) {
        // The certify id is saved first so verifyIdCardSuccess can attach it, and the same id is
        // given to zimFacade.verify.
        com.lorrevex.drivers.utils.LogUtils.e(certifyId);
        this.certifyId = certifyId;
        // Extra parameters set landscape orientation, video recording and red colors for the OCR
        // button and the face progress indicator.
        final ZIMFacade zimFacade = ZIMFacadeBuilder.create(this);
        HashMap<String, String> extParams = new HashMap<>();
        //设置横屏
        extParams.put("ext_params_key_screen_orientation", "ext_params_val_screen_land");
        //设置是否开启录制视频，注意判断视频录制权限
        extParams.put("ext_params_key_use_video", "true");
        //设置界面颜色
        extParams.put("ext_params_key_ocr_bottom_button_color", "#FF0000");
        extParams.put("ext_params_key_face_progress_color", "#FF0000");

        zimFacade.verify(certifyId, true, extParams, new ZIMCallback() {
            @Override
            public boolean response(ZIMResponse zimResponse) {
                // Only a non-null response with code 1000 leads on to presenter.verifyIdCard with
                // the certify id and the phone number from init; anything else shows a failure
                // toast.
                if (null != zimResponse && 1000 == zimResponse.code) {
                    //成功
                    presenter.verifyIdCard(certifyId, mobileNum);
                } else {
                    ToastUtils.showShort("认证失败");
                }
                return true;
            }
        });
    }

    @Override
    public void getAliCertifyIdFailure(@NonNull String errorMsg) {
        ToastUtils.showShort(errorMsg);
    }

    @Override
    public void verifyIdCardSuccess(VeritifyIdCardModel result) {
        // The certify id from the earlier step is attached to the result before it fills the form.
        result.setCertifyId(certifyId);
        setIdCardData(result);
    }

    @Override
    public void verifyIdCardFailure(@NonNull String errorMsg) {
        ToastUtils.showShort(errorMsg);
    }

    @Override
    public void editPreferenceSuccess(String result) {

    }

    @Override
    public void editPreferenceFailure(@NonNull String errorMsg) {

    }
}
