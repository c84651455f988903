/*
 * Lets a driver edit a saved car record that arrives as the serializable intent extra "car". The
 * form starts filled from that record, new photos are recognized or uploaded, and the whole form
 * is then sent again. License face and back photos go through an identify screen and then a
 * background OCR call. Its fields are copied into driverModel and passed to the main-thread
 * mHandler, which fills the form and starts an OSS upload. The other three photos go straight from
 * the camera or album to upload. Each upload stamps uploadType from the shared type field, and its
 * result comes back as a ClickEvent that stores the location in the matching image Url field.
 * Type, color and power pickers are filled through the ChooseUseCar presenter, and checkItemData
 * must pass before checkIdentifyInfo sends the update.
 */
package com.lorrevex.drivers.ui.user.car;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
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
import com.lorrevex.drivers.model.DriverCarModel;
import com.lorrevex.drivers.model.IdentifyDrivingModel;
import com.lorrevex.drivers.model.UseCarModel;
import com.lorrevex.drivers.model.request.DrivingLicenseRequest;
import com.lorrevex.drivers.net.BaseHttpObserver;
import com.lorrevex.drivers.net.BaseResBean;
import com.lorrevex.drivers.ocr.OCRHttpRequest;
import com.lorrevex.drivers.oss.OSSUtils;
import com.lorrevex.drivers.ui.user.UserModule;
import com.lorrevex.drivers.ui.user.common.ChooseUseCarContract;
import com.lorrevex.drivers.ui.user.common.ChooseUseCarPresenter;
import com.lorrevex.drivers.utils.FileUtil;
import com.lorrevex.drivers.utils.GlideUtils;
import com.lorrevex.drivers.utils.PickerViewUtils;
import com.lorrevex.drivers.utils.TimeUtils;
import com.lorrevex.library.picture.Picture;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import pub.devrel.easypermissions.AppSettingsDialog;

/**
 * 修改车辆信息
 */
public class CarEditActivity extends BaseActivity implements View.OnClickListener, ChooseUseCarContract.View {
    /**
     * Shows only the chosen color label; the code that is submitted is kept separately in
     * carColorStr.
     */
    @BindView(R.id.item_identify_carColor)
    TextView carColor;
    @BindView(R.id.item_identify_brandModel)
    TextView brandModel;                        //品牌型号
    @BindView(R.id.item_identify_carNumber)
    EditText carNumber;                         //车牌号码
    /**
     * Category label picked from the presenter's car type list, with its code in carTypeStr. It is
     * separate from carType below, which holds the vehicle type text read from the license.
     */
    @BindView(R.id.item_identify_first_carType)
    TextView itemCarType;
    @BindView(R.id.item_identify_carDai)
    EditText carDai;                            //车辆识别代号
    @BindView(R.id.item_identify_engineNumber)
    EditText engineNumber;                      //发动机号码
    @BindView(R.id.item_identify_ownerName)
    TextView ownerName;                         //车主姓名
    @BindView(R.id.item_identify_address)
    TextView address;                           //行驶证地址
    @BindView(R.id.item_identify_carType)
    TextView carType;                           //车辆类型
    @BindView(R.id.item_identify_mileage)
    EditText carMileage;                        //车辆里程

    @BindView(R.id.item_identify_registerTime)
    TextView registerTime;                      //注册日期
    @BindView(R.id.item_identify_sendCadTime)
    TextView sendCadTime;                       //发证日期
    @BindView(R.id.item_identify_personalNum)
    EditText personalNum;                       //核拢载人数
    @BindView(R.id.item_identify_appQuality)
    EditText appQuality;                        //核拢载质量
    @BindView(R.id.item_identify_fileNumber)
    EditText fileNumber;                        //档案编号
    @BindView(R.id.item_identify_totalQuality)
    EditText totalQuality;                      //总质量
    @BindView(R.id.item_identify_testRecord)
    EditText testRecord;                        //检测记录
    @BindView(R.id.item_identify_outside)
    EditText outside;                       //外廓尺寸
    @BindView(R.id.item_identify_tractionQuality)
    EditText tractionQuality;                   //准牵引总质量
    @BindView(R.id.item_identify_curbWeight)
    EditText curbWeight;                      //车辆整备质量

    /**
     * The two icons act as a radio pair: a tap swaps their selected and unselected images and sets
     * skyLightStr.
     */
    @BindView(R.id.skyNo)
    ImageView skyNo;
    @BindView(R.id.skyYes)
    ImageView skyYes;

    @BindView(R.id.item_identify_carPower)
    TextView carPower;

    /**
     * The five photo previews, matching type and uploadType slots 1 face, 2 back, 3 car, 4 mileage
     * and 5 extinguisher, tripod and spare tyre.
     */
    @BindView(R.id.driving_license_face)
    ImageView idFace;
    @BindView(R.id.driving_license_back)
    ImageView idBack;
    @BindView(R.id.driving_license_car)
    ImageView idCarImg;
    @BindView(R.id.driving_license_mileage)
    ImageView idCarMileage;
    @BindView(R.id.driving_license_other)
    ImageView idCarFireTripod;

    private TextView tvAblum, tvCamera, tvJl;
    private TimePickerView pvRegisterTime, pvCertificateTime;
    private OptionsPickerView pvCarType, pvCarColor, pvCarPower;
    /**
     * Local file paths of the photos taken on this screen, decoded from disk by mHandler for the
     * previews.
     */
    private String imageBack, imageFace, imageCar, imageMileage, imageFireTripod;
    /**
     * Uploaded locations that are actually submitted. initData seeds them from the saved car, so
     * photos left unchanged need no new upload, and onClickEvent blanks a slot when its upload
     * fails.
     */
    private String imageBackUrl, imageFaceUrl, imageCarUrl, imageMileageUrl, imageFireTripodUrl;
    private Dialog imgDialog;
    /**
     * "1" means the car has a skylight and "0" means it does not; it starts as "0" until initData
     * reads the saved value.
     */
    private String skyLightStr = "0";
    /**
     * Holds OCR results. The worker thread in readIdCard writes it before posting to mHandler, and
     * the handler reads it afterwards on the main thread, so the send orders the two accesses.
     */
    private IdentifyDrivingModel driverModel;
    private DriverCarModel carModel;

    private ChooseUseCarContract.Presenter presenter;

    /**
     * Car type entries in the same order as carTypeOptions, so a picker index maps straight to the
     * entry whose value becomes carTypeStr.
     */
    private List<UseCarModel> carModelList = new ArrayList<>();

    /**
     * 车辆类型
     */
    private String carTypeStr = "";

    /**
     * 车辆颜色选项和数据
     */
    private List<UseCarModel> carColorList = new ArrayList<>();
    /**
     * Color code sent as carColor. It is copied from the saved car, so a color the user never
     * touches is resubmitted unchanged.
     */
    private String carColorStr;
    private List<String> carTypeOptions;
    private List<String> carColorOptions;
    /**
     * 车辆动力源选项和数据
     */
    private List<String> carPowerOptions;
    /**
     * Power source entries, index-aligned with carPowerOptions; it stays empty until the first tap
     * on the power field fetches it.
     */
    private List<UseCarModel> carPowerList = new ArrayList<>();
    /**
     * An empty value means no power source is chosen yet, and checkItemData then refuses
     * submission.
     */
    private String carPowerStr = "";

    /**
     * Bound to the main looper so the OCR callbacks, which run on a worker thread, can reach the
     * views. What codes: 0 face recognized, 1 failure with an optional text, 2 back recognized, 3
     * to 5 show the preview for a finished car, mileage or tripod upload.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NotNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Face OCR finished: copy the recognized identity fields into the form, replacing
                // what came from the saved car.
                case 0:
                    String number = driverModel.getPlate_num();
                    String type = driverModel.getVehicle_type();
                    String name = driverModel.getOwner();
                    String addressStr = driverModel.getAddr();
                    String brandModelName = driverModel.getModel();
                    String vin = driverModel.getVin();
                    String engineNum = driverModel.getEngine_num();
                    String registerTimeString = driverModel.getRegister_date();
                    String sendCadTimeDate = driverModel.getIssue_date();

                    carNumber.setText(number);
                    carType.setText(type);
                    ownerName.setText(name);
                    address.setText(addressStr);
                    brandModel.setText(brandModelName);
                    carDai.setText(vin);
                    engineNumber.setText(engineNum);
                    registerTime.setText(registerTimeString);
                    sendCadTime.setText(sendCadTimeDate);

                    // The preview comes from the local file at once, before the upload has
                    // succeeded.
                    idFace.setImageBitmap(BitmapFactory.decodeFile(imageFace));

                    // The "recognizing" popup is swapped for a "processing" one, which stays until
                    // the upload result event dismisses it.
                    dismissPopLoading();

                    showPopLoading("正在处理信息");
                    // Passing true files the object under the license prefix. uploadType takes the
                    // current type, which the face click set to 1, so type must not change while
                    // recognition runs.
                    ossInitPutOss(imageFace, true);
                    break;
                case 1:
                    dismissPopLoading();
                    // Posts from a recognition that returned no usable model carry no obj, and a
                    // null text counts as empty, so only the loading popup is closed. The return
                    // leaves handleMessage at once.
                    if (TextUtils.isEmpty((CharSequence) msg.obj)) {
                        return;
                    }
                    ToastUtils.showShort((String) msg.obj);
                    break;
                // Back-page OCR finished: same flow as code 0, but for the load, mass and record
                // fields.
                case 2:
                    String personalNumText = driverModel.getAppproved_passenger_capacity();//核拢载人数
                    String appQualityText = driverModel.getApproved_load();//核拢载质量
                    String fileNumberText = driverModel.getFile_no();//档案编号
                    String totalQualityText = driverModel.getGross_mass();//总质量
                    String testRecordText = driverModel.getInspection_record();//检测记录
                    String outsideText = driverModel.getOverall_dimension();//外廓尺寸
                    String tractionQualityText = driverModel.getTraction_mass();//准牵引总质量
                    String curbWeightText = driverModel.getUnladen_mass();//空载质量

                    personalNum.setText(personalNumText);
                    appQuality.setText(appQualityText);
                    fileNumber.setText(fileNumberText);
                    totalQuality.setText(totalQualityText);
                    testRecord.setText(testRecordText);
                    outside.setText(outsideText);//外廓尺寸
                    tractionQuality.setText(tractionQualityText);//准牵引总质量
                    curbWeight.setText(curbWeightText);//空载质量

                    idBack.setImageBitmap(BitmapFactory.decodeFile(imageBack));

                    dismissPopLoading();

                    showPopLoading("正在处理信息");
                    ossInitPutOss(imageBack, true);
                    break;
                // Codes 3 to 5 are sent only by onClickEvent after a successful upload, so these
                // previews appear only once a URL is stored.
                case 3:
                    idCarImg.setImageBitmap(BitmapFactory.decodeFile(imageCar));
                    break;
                case 4:
                    idCarMileage.setImageBitmap(BitmapFactory.decodeFile(imageMileage));
                    break;
                case 5:
                    idCarFireTripod.setImageBitmap(BitmapFactory.decodeFile(imageFireTripod));
                    break;
            }
        }
    };

    /**
     * checkItemData sets these as each photo check passes; nothing else sets them.
     */
    private boolean driverFaceSuccess = false, driverBackSuccess = false, driverImgSuccess = false, driverMileageSuccess = false, driverFireTripodSuccess = false;
    /**
     * Slot of the photo being requested, 1 to 5. It is set on the click before capture and read
     * again when the result arrives and when the upload starts.
     */
    private int type = 1;
    // 正在上传的照片类型，上传开始时记录
    private int uploadType = 1;

    @Override
    protected int getContentView() {
        return R.layout.activity_car_edit;
    }

    @Override
    protected void init() {
        super.init();
        // Every later step reads carModel. If the extra is missing, the screen shows a toast and
        // finishes.
        carModel = (DriverCarModel) getIntent().getSerializableExtra("car");
        if (carModel == null) {
            ToastUtils.showShort("车辆信息加载失败");
            finish();
        }
    }

    @Override
    protected void initView() {
        initTitle(R.mipmap.ic_back, "车辆认证");
        // One model per screen, so fields from a face scan and a back scan add up in the same
        // object.
        driverModel = new IdentifyDrivingModel();
        // The source dialog is built once and reused for slots 3, 4 and 5.
        initImgDialog();
    }

    @Override
    protected void initData() {
        // Saved photos are loaded from their display URLs at a fixed 400 by 277 size.
        GlideUtils.loadImage(this, OSSUtils.getShowOssUrl(carModel.getDrivingPermitFace()), idFace, 400, 277);
        GlideUtils.loadImage(this, OSSUtils.getShowOssUrl(carModel.getDrivingPermitBack()), idBack, 400, 277);
        GlideUtils.loadImage(this, OSSUtils.getShowOssUrl(carModel.getCarImg()), idCarImg, 400, 277);
        GlideUtils.loadImage(this, OSSUtils.getShowOssUrl(carModel.getMileImage()), idCarMileage, 400, 277);
        GlideUtils.loadImage(this, OSSUtils.getShowOssUrl(carModel.getTripodFireExtinguisherImg()), idCarFireTripod, 400, 277);

        // Only non-empty saved values are copied, so a photo missing from the saved car leaves its
        // URL null and checkItemData asks for it.
        if (!StringUtils.isEmpty(carModel.getDrivingPermitFace())) {
            imageFaceUrl = carModel.getDrivingPermitFace();
        }
        if (!StringUtils.isEmpty(carModel.getDrivingPermitBack())) {
            imageBackUrl = carModel.getDrivingPermitBack();
        }
        if (!StringUtils.isEmpty(carModel.getCarImg())) {
            imageCarUrl = carModel.getCarImg();
        }
        if (!StringUtils.isEmpty(carModel.getMileImage())) {
            imageMileageUrl = carModel.getMileImage();
        }
        if (!StringUtils.isEmpty(carModel.getTripodFireExtinguisherImg())) {
            imageFireTripodUrl = carModel.getTripodFireExtinguisherImg();
        }

        carMileage.setText(carModel.getInitMileCount());
        // An empty value and any value other than "1" both count as no skylight.
        if (StringUtils.isEmpty(carModel.getHasSkylight())) {
            skyLightStr = "0";
            skyNo.setImageResource(R.mipmap.ic_big_selected);
            skyYes.setImageResource(R.mipmap.ic_big_no_selected);
        } else {
            if (carModel.getHasSkylight().equals("1")) {
                skyLightStr = "1";
                skyNo.setImageResource(R.mipmap.ic_big_no_selected);
                skyYes.setImageResource(R.mipmap.ic_big_selected);
            } else {
                skyLightStr = "0";
                skyNo.setImageResource(R.mipmap.ic_big_selected);
                skyYes.setImageResource(R.mipmap.ic_big_no_selected);
            }
        }

        // With no saved type name the code is cleared too. The placeholder "--" is not empty text,
        // so checkItemData catches the missing type only through the carTypeStr test.
        if (StringUtils.isEmpty(carModel.getCarTypeName())) {
            carTypeStr = "";
            itemCarType.setText("--");
        } else {
            carTypeStr = carModel.getCarType();
            itemCarType.setText(carModel.getCarTypeName());
        }

        // With no saved power, carPowerStr stays "" and the user must pick one before submitting.
        if (StringUtils.isEmpty(carModel.getCarPower())) {
            carPower.setText("");
        } else {
            carPowerStr = carModel.getCarPower();
            carPower.setText(carModel.getCarPowerName());
        }

        carNumber.setText(carModel.getCarNumber());//车牌号码
        carType.setText(carModel.getLicenseCarType());//车辆类型
        ownerName.setText(carModel.getOwnerName());//车主姓名
        address.setText(carModel.getAddress());//行驶证地址
        brandModel.setText(carModel.getBrandModel());//品牌型号
        carColor.setText(carModel.getCarColorName());//车辆颜色
        carColorStr = carModel.getCarColor();
        carDai.setText(carModel.getCarVehicleIdentification());//车辆识别代号
        engineNumber.setText(carModel.getEngineNumber());//发动机号码
        registerTime.setText(carModel.getRegisterTime());//注册日期
        sendCadTime.setText(carModel.getSendCadTime());//发证日期

        personalNum.setText(carModel.getPersonsApprovedNum());//核拢载人数
        appQuality.setText(carModel.getApprovedQuality());//核拢载质量
        fileNumber.setText(carModel.getFileNumber());//档案编号
        totalQuality.setText(carModel.getTotalQuality());//总质量
        testRecord.setText(carModel.getTestRecord());//检测记录
        outside.setText(carModel.getOutsideDimensions());//外廓尺寸
        tractionQuality.setText(carModel.getTractionTotalQuality());//准牵引总质量
        curbWeight.setText(carModel.getCurbWeight());//空载质量

        // The false flag loads the type list quietly so the saved type can be preselected; the
        // picker only opens on a tap.
        presenter = new ChooseUseCarPresenter(this);
        presenter.getUseCarTypeList(false);
    }

    @Override
    protected void initListener() {
        // Both date pickers pad month and day to two digits, so month 3, day 7 gives "-03-07". The
        // close icon only dismisses, while the confirm button also calls returnData to deliver the
        // chosen value.
        pvRegisterTime = TimeUtils.initCustomTimePicker(this, "请选择注册日期", false, true,
                new TimeUtils.CallBack() {
                    @Override
                    public void onTimeSelect(int year, int month, int day) {
                        String data = year + "-" + (month < 10 ? "0" + month : month + "") + "-" + (day < 10 ? "0" + day : day + "");
                        registerTime.setText(data);
                    }

                    @Override
                    public void onImageViewSelect() {
                        pvRegisterTime.dismiss();
                    }

                    @Override
                    public void onBtnOrderSelect() {
                        pvRegisterTime.dismiss();
                        pvRegisterTime.returnData();
                    }
                });
        pvCertificateTime = TimeUtils.initCustomTimePicker(this, "请选择发证日期", false, true,
                new TimeUtils.CallBack() {
                    @Override
                    public void onTimeSelect(int year, int month, int day) {
                        String data = year + "-" + (month < 10 ? "0" + month : month + "") + "-" + (day < 10 ? "0" + day : day + "");
                        sendCadTime.setText(data);
                    }

                    @Override
                    public void onImageViewSelect() {
                        pvCertificateTime.dismiss();
                    }

                    @Override
                    public void onBtnOrderSelect() {
                        pvCertificateTime.dismiss();
                        pvCertificateTime.returnData();
                    }
                });
    }

    @Override
    @OnClick({R.id.driving_license_face_rl, R.id.driving_license_face_again, R.id.driving_license_back_rl, R.id.driving_license_back_again, R.id.item_identify_sendCadTime, R.id.item_identify_registerTime,
            R.id.skyYes, R.id.skyNo, R.id.btn_confirm, R.id.driving_license_car_rl, R.id.driving_license_car_again, R.id.driving_license_mileage_rl, R.id.driving_license_mileage_again, R.id.driving_license_other_rl,
            R.id.driving_license_other_again, R.id.item_identify_carColor, R.id.item_identify_carPower,
            R.id.item_identify_first_carType, R.id.item_identify_first_carType_layout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                // checkItemData shows a toast and returns false at the first missing item, so the
                // request is sent only when every check passes.
                if (checkItemData()) {
                    if (!driverFaceSuccess) {
                        ToastUtils.showShort("请上传驾驶证正面");
                    }
                    if (!driverBackSuccess) {
                        ToastUtils.showShort("请上传驾驶证副页");
                    }
                    if (!driverImgSuccess) {
                        ToastUtils.showShort("请上传车辆照片");
                    }
                    if (!driverMileageSuccess) {
                        ToastUtils.showShort("请上传车辆里程表照片");
                    }
                    if (!driverFireTripodSuccess) {
                        ToastUtils.showShort("请上传车辆灭火器三脚架及备胎照片");
                    }
                    // Sends the update request built from the current form.
                    checkIdentifyInfo();
                }
                break;
            case R.id.driving_license_face_rl:
            case R.id.driving_license_face_again:
                // A new photo is recognized or uploaded straight away, so capture is blocked while
                // the device is offline.
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort("当前网络不可用,请检查网络");
                    return;
                }
                // Face and back photos go through takePhoto to the identify screen. Slots 3 to 5
                // use the camera/album dialog instead.
                type = 1;
                takePhoto(1);
                break;
            case R.id.driving_license_back_rl:
            case R.id.driving_license_back_again:
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort("当前网络不可用,请检查网络");
                    return;
                }
                type = 2;
                takePhoto(2);
                break;
            case R.id.driving_license_car_rl:
            case R.id.driving_license_car_again:
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort("当前网络不可用,请检查网络");
                    return;
                }
                type = 3;
                imgDialog.show();
                break;
            case R.id.driving_license_mileage_rl:
            case R.id.driving_license_mileage_again:
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort("当前网络不可用,请检查网络");
                    return;
                }
                type = 4;
                imgDialog.show();
                break;
            case R.id.driving_license_other_rl:
            case R.id.driving_license_other_again:
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort("当前网络不可用,请检查网络");
                    return;
                }
                type = 5;
                imgDialog.show();
                break;
            case R.id.item_identify_sendCadTime:
                pvCertificateTime.show();
                break;
            case R.id.item_identify_registerTime:
                pvRegisterTime.show();
                break;
            case R.id.item_identify_carColor:
                // The color list loads lazily. If it is empty, fetch it and open the picker when
                // it arrives. Otherwise reuse the picker, or rebuild labels and picker from the
                // cached list.
                if (carColorList == null || carColorList.size() <= 0) {
                    presenter.getUseCarColorList(true);
                } else {
                    if (pvCarColor != null) {
                        pvCarColor.show();
                    } else {
                        carColorOptions = new ArrayList<>();
                        for (int i = 0; i < carColorList.size(); i++) {
                            carColorOptions.add(carColorList.get(i).getLabel());
                        }
                        initUseCarColorPicker();
                    }
                }
                break;
            case R.id.item_identify_first_carType:
            case R.id.item_identify_first_carType_layout:
                // pvCarType normally exists once initData's quiet fetch has returned. If it has
                // not, fetch again and open the picker on arrival.
                if (pvCarType != null) {
                    pvCarType.show();
                } else {
                    presenter.getUseCarTypeList(true);
                }
                break;
            case R.id.item_identify_carPower:
                if (carPowerList == null || carPowerList.size() <= 0) {
                    presenter.getUseCarPowerList(true);
                } else {
                    if (pvCarPower != null) {
                        pvCarPower.show();
                    } else {
                        carPowerOptions = new ArrayList<>();
                        for (int i = 0; i < carPowerList.size(); i++) {
                            carPowerOptions.add(carPowerList.get(i).getLabel());
                        }
                        initUseCarPowerPicker();
                    }
                }
                break;
            // Updates only the in-memory choice; it is sent as hasSkylight on submit.
            case R.id.skyNo:
                skyLightStr = "0";
                skyYes.setImageResource(R.mipmap.ic_big_no_selected);
                skyNo.setImageResource(R.mipmap.ic_big_selected);
                break;
            case R.id.skyYes:
                skyLightStr = "1";
                skyNo.setImageResource(R.mipmap.ic_big_no_selected);
                skyYes.setImageResource(R.mipmap.ic_big_selected);
                break;
        }
    }

    /**
     * 车辆数据校验
     *
     * @return false 不通过，true 通过
     */
    private boolean checkItemData() {
        // Checks run in a fixed order and the first failure wins. License photos are checked
        // through their URL fields, so saved photos that were never re-taken still count.
        if (StringUtils.isEmpty(imageFaceUrl)) {
            ToastUtils.showShort("请上传行驶证正面");
            return false;
        }
        if (StringUtils.isEmpty(imageBackUrl)) {
            ToastUtils.showShort("请上传行驶证副页");
            return false;
        }
        // itemCarType shows "--" when no type was saved, which is non-empty, so this test passes
        // in that case.
        if (StringUtils.isEmpty(itemCarType.getText().toString())) {
            ToastUtils.showShort("车辆类型不能为空");
            return false;
        }
        if (StringUtils.isEmpty(carMileage.getText().toString())) {
            ToastUtils.showShort("请输入车辆里程");
            return false;
        }
        if (StringUtils.isEmpty(carPowerStr)) {
            ToastUtils.showShort("请选择车辆动力源");
            return false;
        }
        if (StringUtils.isEmpty(carNumber.getText().toString())) {
            ToastUtils.showShort("车牌号码不能为空");
            return false;
        }
        // Needs both the license vehicle type text and the chosen category code, even though the
        // toast names only the license type.
        if (StringUtils.isEmpty(carType.getText().toString()) || StringUtils.isEmpty(carTypeStr)) {
            ToastUtils.showShort("行驶证车辆类型不能为空");
            return false;
        }
        if (StringUtils.isEmpty(carDai.getText().toString())) {
            ToastUtils.showShort("车辆识别代号不能为空");
            return false;
        }
        if (StringUtils.isEmpty(registerTime.getText().toString())) {
            ToastUtils.showShort("注册日期不能为空");
            return false;
        }
        if (StringUtils.isEmpty(sendCadTime.getText().toString())) {
            ToastUtils.showShort("发证日期不能为空");
            return false;
        }
        // Both license flags are set only after every text field has passed.
        driverFaceSuccess = true;
        driverBackSuccess = true;
        if (StringUtils.isEmpty(imageCarUrl)) {
            ToastUtils.showShort("请上传车辆照片");
            return false;
        }
        driverImgSuccess = true;
        if (StringUtils.isEmpty(imageMileageUrl)) {
            ToastUtils.showShort("请上传车辆里程表照片");
            return false;
        }
        driverMileageSuccess = true;
        if (StringUtils.isEmpty(imageFireTripodUrl)) {
            ToastUtils.showShort("请上传车辆灭火器三脚架及备胎照片");
            return false;
        }
        driverFireTripodSuccess = true;
        return true;
    }

    /**
     * 提交认证的数据
     */
    private void checkIdentifyInfo() {
        // The request takes its id from the saved car, so the server updates that record. Text
        // comes from the views and codes from the picker fields.
        showPopLoading("正在提交信息");
        DrivingLicenseRequest request = new DrivingLicenseRequest();
        request.setId(carModel.getId());
        request.setOwnerId(LorreVexApplication.getUserAccountId());//车主账号id
        request.setDrivingPermitFace(imageFaceUrl);//行驶证正面
        request.setDrivingPermitBack(imageBackUrl);//行驶证反面
        request.setCarImg(imageCarUrl);//车辆图片
        request.setMileImage(imageMileageUrl);//车辆里程表图片
        request.setTripodFireExtinguisherImg(imageFireTripodUrl);//灭火器三脚架图片
        request.setLicenseCarType(carType.getText().toString());//行驶证车辆类型
        request.setCarPower(carPowerStr);//动力源
        request.setCarNumber(carNumber.getText().toString());//车牌号码
        request.setCarType(carTypeStr);//车辆类型编码
        request.setOwnerName(ownerName.getText().toString());//车主姓名
        request.setAddress(address.getText().toString());//车辆地址
        request.setBrandModel(brandModel.getText().toString());//品牌型号
        request.setCarColor(carColorStr);//车辆颜色编码
        request.setCarVehicleIdentification(carDai.getText().toString());//车辆识别代号
        request.setEngineNumber(engineNumber.getText().toString());//发动机号
        request.setRegisterTime(registerTime.getText().toString());
        request.setSendCadTime(sendCadTime.getText().toString());
        request.setPersonsApprovedNum(personalNum.getText().toString());//核拢载人数
        request.setApprovedQuality(appQuality.getText().toString());//核拢载质量
        request.setFileNumber(fileNumber.getText().toString());//档案编号
        request.setTotalQuality(totalQuality.getText().toString());//总质量
        request.setTestRecord(testRecord.getText().toString());//检测记录
        request.setOutsideDimensions(outside.getText().toString());//外廓尺寸
        request.setTractionTotalQuality(tractionQuality.getText().toString());//准牵引总质量
        request.setCurbWeight(curbWeight.getText().toString());//空载质量
        request.setHasSkylight(skyLightStr);//是否有天窗
        request.setInitMileCount(carMileage.getText().toString());//车辆里程
        UserModule.getInstance().updateDriverCarStore(request, new BaseHttpObserver<BaseResBean<String>>() {
            @Override
            public void onSuccess(BaseResBean<String> resBean) {
                // On success it closes the car detail screen, clears the "identify" file cache,
                // refreshes the car list, shows the server message and finishes. On failure the
                // screen stays open with the entries intact.
                EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.CAR_DETAIL_CLOSE, null, null));
                FileUtil.clearFilesCache("identify");
                dismissPopLoading();
                EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.CAR_MANAGER_FRESH, null, null));
                ToastUtils.showShort(resBean.getMessage());
                finish();
            }

            @Override
            public void onFailure(int e, String string) {
                dismissPopLoading();
                ToastUtils.showShort(string);
            }
        });
    }

    @SuppressLint("CheckResult")
    private void takePhoto(int type) {
        // The camera permission is requested only when isNeedCameraPermission says so. A refusal
        // opens a settings dialog that describes where to grant it.
        if (isNeedCameraPermission()) {
            rxPermissions.request(Manifest.permission.CAMERA)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) {
                            if (granted) {
                                toIdentifyActivity(type, 300);
                            } else {
                                new AppSettingsDialog.Builder(CarEditActivity.this)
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
            toIdentifyActivity(type, 300);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // The returned "result" path is kept as the local face file and then sent to OCR,
            // which triggers the upload.
            if (requestCode == 1001) {
                if (data != null) {
                    String imgPath = data.getStringExtra("result");
                    if (!TextUtils.isEmpty(imgPath)) {
                        imageFace = null;
                        imageFace = imgPath;
                        readIdCard(imgPath, "face");
                    }
                }
            } else if (requestCode == 1002) {
                if (data != null) {
                    String imgPath = data.getStringExtra("result");
                    if (!TextUtils.isEmpty(imgPath)) {
                        imageBack = null;
                        imageBack = imgPath;
                        readIdCard(imgPath, "back");
                    }
                }
            } else {
                // Request code 1, the camera, reads the IMAGE_PATH extra, and the result of
                // Picture.getImagePath is unused there. The album code uses that result instead.
                if (data != null) {
                    String result = Picture.getImagePath(requestCode, resultCode, data);
                    if (requestCode == 1) {
                        String imgPath = data.getStringExtra("IMAGE_PATH");
                        if (imgPath != null) {
                            // The slot comes from type, set when the dialog was opened. A type
                            // outside 3 to 5 stores no local path, but the upload still starts.
                            if (type == 3) {
                                imageCar = null;
                                imageCar = imgPath;
                            } else if (type == 4) {
                                imageMileage = null;
                                imageMileage = imgPath;
                            } else if (type == 5) {
                                imageFireTripod = null;
                                imageFireTripod = imgPath;
                            }
                            // false files the object under the car image prefix rather than the
                            // license prefix.
                            ossInitPutOss(imgPath, false);
                        }
                    } else {
                        if (result != null && result.length() > 0) {
                            if (type == 3) {
                                imageCar = null;
                                imageCar = result;
                            } else if (type == 4) {
                                imageMileage = null;
                                imageMileage = result;
                            } else if (type == 5) {
                                imageFireTripod = null;
                                imageFireTripod = result;
                            }
                            ossInitPutOss(result, false);
                        }
                    }

                }
            }

        }
    }

    /**
     * Shows a loading popup, then runs the OCR request on a new thread. Its callbacks only fill
     * driverModel and post to mHandler, which does all view work; the type string "face" or "back"
     * picks which fields are copied.
     */
    private void readIdCard(String imgPath, String type) {
        showPopLoading("正在识别");
        new Thread(new Runnable() {
            @Override
            public void run() {
                OCRHttpRequest.readDrivingCardImg(new File(imgPath), type, new OCRHttpRequest.OCRCallBack<IdentifyDrivingModel>() {
                    @Override
                    public void onFail(String string) {
                        // The failure text rides in obj, so handler code 1 can show it as a toast.
                        Message message = new Message();
                        message.what = 1;
                        message.obj = string;
                        mHandler.sendMessage(message);
                    }

                    @Override
                    public void onSuccess(IdentifyDrivingModel idModel) {
                        if ("face".equals(type)) {
                            // Fields are copied only for a non-null result that reports success;
                            // anything else posts code 1 with no text.
                            if (idModel != null && idModel.isSuccess()) {
                                driverModel.setOwner(idModel.getOwner());//车主姓名
                                driverModel.setPlate_num(idModel.getPlate_num());//车牌号码
                                driverModel.setVehicle_type(idModel.getVehicle_type());//行驶证车辆类型
                                driverModel.setAddr(idModel.getAddr());//车辆地址
                                driverModel.setModel(idModel.getModel());//品牌型号
                                driverModel.setVin(idModel.getVin());//车辆识别代号
                                driverModel.setEngine_num(idModel.getEngine_num());//发动机号
                                // Only 8-character dates are reformatted: "-" is inserted at index
                                // 4 and then at index 7, so YYYYMMDD becomes YYYY-MM-DD. Other
                                // lengths leave the model's previous date in place.
                                if (!StringUtils.isEmpty(idModel.getRegister_date()) && idModel.getRegister_date().length() == 8) {
                                    StringBuilder time = new StringBuilder(idModel.getRegister_date());
                                    time.insert(4, "-");
                                    time.insert(7, "-");
                                    driverModel.setRegister_date(time.toString());//注册时间
                                }
                                if (!StringUtils.isEmpty(idModel.getIssue_date()) && idModel.getIssue_date().length() == 8) {
                                    StringBuilder time = new StringBuilder(idModel.getIssue_date());
                                    time.insert(4, "-");
                                    time.insert(7, "-");
                                    driverModel.setIssue_date(time.toString());//发证日期
                                }
                                // From here the handler shows the fields and starts the upload.
                                mHandler.sendEmptyMessage(0);
                            } else {
                                mHandler.sendEmptyMessage(1);
                            }
                        } else {
                            if (idModel != null && idModel.isSuccess()) {
                                driverModel.setAppproved_passenger_capacity(idModel.getAppproved_passenger_capacity());//核拢载人数
                                driverModel.setApproved_load(idModel.getApproved_load());//核拢载质量
                                driverModel.setFile_no(idModel.getFile_no());//档案编号
                                driverModel.setGross_mass(idModel.getGross_mass());//总质量
                                driverModel.setInspection_record(idModel.getInspection_record());//检测记录
                                driverModel.setOverall_dimension(idModel.getOverall_dimension());//外廓尺寸
                                driverModel.setTraction_mass(idModel.getTraction_mass());//准牵引总质量
                                driverModel.setUnladen_mass(idModel.getUnladen_mass());//空载质量
                                mHandler.sendEmptyMessage(2);
                            } else {
                                mHandler.sendEmptyMessage(1);
                            }
                        }
                    }
                });
            }
        }).start();

    }

    /**
     * An upload result carries only the URL, so its slot is chosen from uploadType, the value of
     * type recorded when the upload was started. An empty URL
     * or a failure event blanks that slot, even one loaded from the saved car, so checkItemData
     * refuses submission until the photo is uploaded again.
     */
    @Override
    public void onClickEvent(ClickEvent message) {
        super.onClickEvent(message);
        switch (message.type) {
            case ALIYUN_UPLOAD_URL://阿里云上传地址
                String url = (String) message.data;
                LogUtils.e("照片路径：type = " + uploadType + " ", url);
                if (StringUtils.isEmpty(url)) {
                    if (uploadType == 1) {
                        imageFaceUrl = "";
                    } else if (uploadType == 2) {
                        imageBackUrl = "";
                    } else if (uploadType == 3) {
                        imageCarUrl = "";
                    } else if (uploadType == 4) {
                        imageMileageUrl = "";
                    } else if (uploadType == 5) {
                        imageFireTripodUrl = "";
                    }
                    ToastUtils.showShort("数据处理失败");
                    return;
                }
                // Slots 1 and 2 need no handler message, because their previews were already set
                // when recognition finished.
                if (uploadType == 1) {
                    imageFaceUrl = url;
                } else if (uploadType == 2) {
                    imageBackUrl = url;
                } else if (uploadType == 3) {
                    imageCarUrl = url;
                    mHandler.sendEmptyMessage(3);
                } else if (uploadType == 4) {
                    imageMileageUrl = url;
                    mHandler.sendEmptyMessage(4);
                } else if (uploadType == 5) {
                    imageFireTripodUrl = url;
                    mHandler.sendEmptyMessage(5);
                }
                dismissPopLoading();
                break;
            case ALIYUN_UPLOAD_FAILURE_URL:
                if (uploadType == 1) {
                    imageFaceUrl = "";
                } else if (uploadType == 2) {
                    imageBackUrl = "";
                } else if (uploadType == 3) {
                    imageCarUrl = "";
                } else if (uploadType == 4) {
                    imageMileageUrl = "";
                } else if (uploadType == 5) {
                    imageFireTripodUrl = "";
                }
                dismissPopLoading();
                break;
        }
    }

    private void initImgDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_gtf_dialog, null);
        imgDialog = new Dialog(this, R.style.animation_dialog);
        imgDialog.setContentView(view);
        Objects.requireNonNull(imgDialog.getWindow()).setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = imgDialog.getWindow().getAttributes();
        layoutParams.width = this.getResources().getDisplayMetrics().widthPixels;
        imgDialog.getWindow().setAttributes(layoutParams);
        tvCamera = view.findViewById(R.id.tvCamera);
        tvAblum = view.findViewById(R.id.tvAblum);
        tvJl = view.findViewById(R.id.tvJl);
        tvJl.setVisibility(View.GONE);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText("图片来源");
        tvCamera.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onClick(View v) {
                //拍照
                rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) {
                                if (granted) {
                                    Picture.of(CarEditActivity.this).start(1);
                                } else {
                                    ToastUtils.showShort("您拒绝了相机权限，无法拍照");
                                }
                            }
                        });
                imgDialog.dismiss();
            }
        });

        tvAblum.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onClick(View v) {
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) {
                                if (granted) {
                                    Picture.of(CarEditActivity.this).start(2);
                                } else {
                                    ToastUtils.showShort("您拒绝了存储权限，无法打开相册");
                                }
                            }
                        });
                imgDialog.dismiss();
            }
        });

        Button btnCancel = view.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgDialog.dismiss();
            }
        });
    }

    /**
     * Lets the presenter show or hide the shared loading popup while it fetches lists.
     */
    @Override
    public void loading(boolean setLoading) {
        if (setLoading) {
            showPopLoading("");
        } else {
            dismissPopLoading();
        }
    }

    @Override
    public void getUseCarTypeListSuccess(List<UseCarModel> useCarModelList, boolean needShowPicker) {
        if (useCarModelList != null && useCarModelList.size() > 0) {
            carModelList.clear();
            carModelList = useCarModelList;
            carTypeOptions = new ArrayList<>();
            for (int i = 0; i < carModelList.size(); i++) {
                carTypeOptions.add(carModelList.get(i).getLabel());
            }
            pvCarType = PickerViewUtils.initOptionsPickerView(this, "请选择车辆类型", carTypeOptions, null, null, new PickerViewUtils.CallBack() {
                @Override
                public void onItemSelect(int option1, int option2, int option3) {
                    itemCarType.setText(carTypeOptions.get(option1));
                    carTypeStr = carModelList.get(option1).getValue();
                }

                @Override
                public void onImageViewSelect() {
                    pvCarType.dismiss();
                }

                @Override
                public void onBtnOrderSelect() {
                    pvCarType.dismiss();
                    pvCarType.returnData();
                }
            });
            if (pvCarType != null) {
                if (needShowPicker) {
                    pvCarType.show();
                } else {
                    // For the quiet initData fetch this preselects the entry whose value equals
                    // the saved carTypeStr. If several match the last wins, and if none match
                    // nothing is preselected.
                    for (int i = 0; i < carModelList.size(); i++) {
                        if (carModelList.get(i).getValue().equals(carTypeStr)) {
                            pvCarType.setSelectOptions(i);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void getUseCarTypeListFailure(@NonNull String string) {
        ToastUtils.showShort(string);
    }

    @Override
    public void getUseCarColorListSuccess(List<UseCarModel> useCarModelList, boolean needShowPicker) {
        if (useCarModelList != null && useCarModelList.size() > 0) {
            carColorList.clear();
            carColorList = useCarModelList;
            carColorOptions = new ArrayList<>();
            for (int i = 0; i < carColorList.size(); i++) {
                carColorOptions.add(carColorList.get(i).getLabel());
            }
            initUseCarColorPicker();
            if (pvCarColor != null && needShowPicker) {
                pvCarColor.show();
            }
        }
    }

    /**
     * Depends on carColorOptions and carColorList being in the same order, which is why both
     * callers build the options before calling this.
     */
    private void initUseCarColorPicker() {
        pvCarColor = PickerViewUtils.initOptionsPickerView(this, "请选择车辆颜色", carColorOptions, null, null, new PickerViewUtils.CallBack() {
            @Override
            public void onItemSelect(int option1, int option2, int option3) {
                carColor.setText(carColorOptions.get(option1));
                carColorStr = carColorList.get(option1).getValue();
            }

            @Override
            public void onImageViewSelect() {
                pvCarColor.dismiss();
            }

            @Override
            public void onBtnOrderSelect() {
                pvCarColor.dismiss();
                pvCarColor.returnData();
            }
        });
    }

    @Override
    public void getUseCarColorListFailure(@NonNull String string) {
        ToastUtils.showShort(string);
    }

    @Override
    public void getUseCarPowerListSuccess(List<UseCarModel> useCarModelList, boolean needShowPicker) {
        if (useCarModelList != null && useCarModelList.size() > 0) {
            carPowerList.clear();
            carPowerList = useCarModelList;
            carPowerOptions = new ArrayList<>();
            for (int i = 0; i < carPowerList.size(); i++) {
                carPowerOptions.add(carPowerList.get(i).getLabel());
            }
            initUseCarPowerPicker();
            if (pvCarPower != null && needShowPicker) {
                pvCarPower.show();
            }
        }
    }

    @Override
    public void getUseCarPowerListFailure(@NonNull String string) {
        ToastUtils.showShort(string);
    }

    /**
     * Stamps uploadType from type before starting, so the result event can be matched to its slot.
     * The object key is the prefix, the account id, the current time and a 32-length MD5 of the
     * file, plus ".png"; for account 42 a license photo lands under "car/license/42/".
     */
    private void ossInitPutOss(String imagePath, boolean owner_type) {//owner_type true 行驶证照片  false 车辆照片
        uploadType = type;
        if (owner_type) {
            OSSUtils.initPutOss(this, imagePath, "car/license/" + LorreVexApplication.getUserAccountId() + "/" + TimeUtils.getCurrentTime() + "/" + OSSUtils.getFileMD5s(new File(imagePath), 32) + ".png");
        } else {
            OSSUtils.initPutOss(this, imagePath, "car/carImage/" + LorreVexApplication.getUserAccountId() + "/" + TimeUtils.getCurrentTime() + "/" + OSSUtils.getFileMD5s(new File(imagePath), 32) + ".png");
        }
    }

    /**
     * Built from carPowerOptions and carPowerList, which must be in the same order, as for the
     * color picker.
     */
    private void initUseCarPowerPicker() {
        pvCarPower = PickerViewUtils.initOptionsPickerView(this, "请选择车辆动力源", carPowerOptions, null, null, new PickerViewUtils.CallBack() {
            @Override
            public void onItemSelect(int option1, int option2, int option3) {
                carPower.setText(carPowerOptions.get(option1));
                carPowerStr = carPowerList.get(option1).getValue();
            }

            @Override
            public void onImageViewSelect() {
                pvCarPower.dismiss();
            }

            @Override
            public void onBtnOrderSelect() {
                pvCarPower.dismiss();
                pvCarPower.returnData();
            }
        });
    }
}
