/*
 * Runs the vehicle verification screen, where the user photographs both sides of a driving permit
 * and adds three vehicle photos. Permit photos go through OCR on a worker thread, and the
 * recognized fields come back through a main-thread Handler that fills the form and starts the OSS
 * upload of the same image. Vehicle photos come from camera or album and are uploaded straight
 * away. Each uploaded URL arrives later as a ClickEvent and is stored in the slot recorded in
 * uploadType. Color and power pickers are built from intent lists or from the presenter. Submit
 * validates the form, sends a DrivingLicenseRequest through UserModule, then goes on to insurance
 * entry or posts a refresh event.
 */
package com.lorrevex.drivers.ui.user.identify;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrevex.drivers.LorreVexApplication;
import com.lorrevex.drivers.R;
import com.lorrevex.drivers.base.BaseActivity;
import com.lorrevex.drivers.event.ClickEvent;
import com.lorrevex.drivers.manager.RouteManager;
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
 * Describe: 车辆认证
 */
public class DrivingLicenseActivity extends BaseActivity implements View.OnClickListener, ChooseUseCarContract.View {

    /**
     * Labelled 下一步 when opened with from equal to "register" and 提交 otherwise; tapping it runs
     * checkItemData and then the submit request.
     */
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * Filled from the OCR vehicle_type and sent as licenseCarType, separate from carTypeStr, which
     * comes from the intent and is sent as carType.
     */
    @BindView(R.id.item_identify_carType)
    TextView carType;
    @BindView(R.id.item_identify_carPower)
    TextView carPower;
    /**
     * Filled from the OCR plate number but still editable; checkItemData rejects an empty value.
     */
    @BindView(R.id.item_identify_carNumber)
    EditText carNumber;
    //识别
    @BindView(R.id.item_identify_ownerName)
    TextView ownerName;
    @BindView(R.id.item_identify_address)
    TextView address;
    @BindView(R.id.item_identify_brandModel)
    TextView brandModel;
    @BindView(R.id.item_identify_carColor)
    TextView carColor;
    /**
     * Receives the OCR vin and is sent as the vehicle identification; it must not be empty on
     * submit.
     */
    @BindView(R.id.item_identify_carDai)
    EditText carDai;
    @BindView(R.id.item_identify_engineNumber)
    EditText engineNumber;
    /**
     * Set either by OCR, already reformatted to yyyy-MM-dd, or by pvRegisterTime; both dates are
     * required on submit.
     */
    @BindView(R.id.item_identify_registerTime)
    TextView registerTime;
    @BindView(R.id.item_identify_sendCadTime)
    TextView sendCadTime;
    //识别出来的
    @BindView(R.id.item_identify_personalNum)
    EditText personalNum;
    /**
     * This field and the other back-side fields below are written by handler message 2 and sent as
     * typed; checkItemData requires none of them.
     */
    @BindView(R.id.item_identify_appQuality)
    EditText appQuality;
    @BindView(R.id.item_identify_fileNumber)
    EditText fileNumber;
    @BindView(R.id.item_identify_totalQuality)
    EditText totalQuality;
    @BindView(R.id.item_identify_testRecord)
    EditText testRecord;
    @BindView(R.id.item_identify_outside)
    EditText outside;
    @BindView(R.id.item_identify_tractionQuality)
    EditText tractionQuality;
    @BindView(R.id.item_identify_curbWeight)
    EditText curbWeight;

    /**
     * Shows the drivingCarTypeStr extra for display only; no code here changes it.
     */
    @BindView(R.id.item_identify_first_carType)
    TextView firstCarType;

    /**
     * Text is set once from the skyLight extra; the skyNo/skyYes taps change skyLightStr but not
     * this label.
     */
    @BindView(R.id.item_identify_first_skylight)
    TextView firstSkylight;

    @BindView(R.id.item_identify_skylight_layout)
    RelativeLayout firstSkyLightLayout;
    /**
     * Required on submit and sent as initMileCount.
     */
    @BindView(R.id.item_identify_mileage)
    EditText carMileage;

    //正反面
    @BindView(R.id.driving_license_face)
    ImageView idFace;
    @BindView(R.id.driving_license_back)
    ImageView idBack;
    /**
     * Previews for slots 3 to 5 are set only after their upload URL arrives, while the face and
     * back previews appear as soon as OCR succeeds.
     */
    @BindView(R.id.driving_license_car)
    ImageView idCarImg;
    @BindView(R.id.driving_license_mileage)
    ImageView idCarMileage;
    @BindView(R.id.driving_license_other)
    ImageView idCarFireTripod;

    /**
     * Stays null until a non-empty power list exists; a tap on the power row with no picker asks
     * the presenter for the list instead.
     */
    private OptionsPickerView pvCarPower;
    private OptionsPickerView pvCarColor;
    /**
     * Both date pickers are built in initListener; confirming writes the chosen date into the
     * matching TextView.
     */
    private TimePickerView pvRegisterTime;
    private TimePickerView pvCertificateTime;

    /**
     * Taken from the intent, then replaced by the logged-in account in initView unless opening for
     * registration; used as ownerId and inside the OSS object key.
     */
    private String accountId;

    /**
     * Bottom sheet that offers camera or album for photo slots 3 to 5; tvJl is hidden.
     */
    private Dialog imgDialog;
    private TextView tvAblum, tvCamera, tvJl;

    /**
     * Created in initData; its callbacks arrive in the ChooseUseCarContract.View methods below.
     */
    private ChooseUseCarContract.Presenter presenter;
    /**
     * Index i of carColorList matches index i of carColorOptions, because the options are always
     * rebuilt from the list in order; the picker relies on this pairing.
     */
    private List<UseCarModel> carColorList;
    private List<UseCarModel> carPowerList;
    private List<String> carColorOptions;
    private List<String> carPowerOptions;
    /**
     * Holds the value of the picked color entry, not its label, and stays null until a color is
     * picked.
     */
    private String carColorStr;
    /**
     * Starts as "" so checkItemData rejects submission until a power source is picked.
     */
    private String carPowerStr = "";
    private String carTypeStr;
    private String drivingCarTypeStr;
    /**
     * Holds "1" for a skylight and "0" otherwise; init overwrites the default with the skyLight
     * extra.
     */
    private String skyLightStr = "0";

    /*初始化传进来的行驶证正反面图片数据*/
    private String imageFace;
    /**
     * Local file paths per photo slot; they are the upload source and the files decoded for
     * previews.
     */
    private String imageBack;
    private String imageCar;
    private String imageMileage;
    private String imageFireTripod;
    //模型
    private IdentifyDrivingModel driverModel;

    /*初始化服务器返回的图片数据*/
    private String imageFaceUrl;
    /**
     * URLs returned by the upload per slot; null or empty means no usable upload, which
     * checkItemData rejects, and failure events reset them to "".
     */
    private String imageBackUrl;
    private String imageCarUrl;
    private String imageMileageUrl;
    private String imageFireTripodUrl;
    /**
     * Intent extra that picks the flow; must be non-null because initView and the submit callback
     * call equals on it.
     */
    private String from;

    //  1：行驶证人像页
    //  2：行驶证国徽页
    //  3：车辆照片
    //  4：车辆里程表照片
    //  5：车辆灭火器三脚架及备胎照片
    private int type = 1;
    // 正在上传的照片类型，上传开始时记录
    private int uploadType = 1;

    /**
     * Bound to the main looper so that OCR results produced on a worker thread touch views only on
     * the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(@NotNull Message msg) {
            super.handleMessage(msg);
            // 0 and 2 carry OCR data already stored in driverModel, 1 carries an error text in
            // obj, and 3 to 5 only refresh a preview.
            switch (msg.what) {
                case 0://行驶证正面
                    // The face fields are read from driverModel, which readIdCard filled before
                    // posting 0, so the model must be written before the message is sent.
                    String owner = driverModel.getOwner();
                    String plate_num = driverModel.getPlate_num();
                    String vehicle_type = driverModel.getVehicle_type();
                    String addr = driverModel.getAddr();
                    String model = driverModel.getModel();
                    String vin = driverModel.getVin();
                    String engine_num = driverModel.getEngine_num();
                    String register_date = driverModel.getRegister_date();
                    String issue_date = driverModel.getIssue_date();

                    carNumber.setText(plate_num);
                    carType.setText(vehicle_type);
                    ownerName.setText(owner);
                    address.setText(addr);
                    brandModel.setText(model);
                    carDai.setText(vin);
                    engineNumber.setText(engine_num);
                    registerTime.setText(register_date);
                    sendCadTime.setText(issue_date);

                    Bitmap bitmap = BitmapFactory.decodeFile(imageFace);
                    idFace.setImageBitmap(bitmap);

                    // The recognition dialog is swapped for a processing dialog that stays up
                    // until the upload event dismisses it.
                    dismissPopLoading();
                    showPopLoading("正在处理信息");
                    // uploadType must be set before the upload starts, since the URL event says
                    // nothing about which slot it belongs to.
                    uploadType = 1;
                    ossInitPutOss(imageFace, true);
                    break;
                case 1:
                    dismissPopLoading();
                    // A null or empty message only closes the loading dialog without a toast.
                    if (TextUtils.isEmpty((String) msg.obj)) return;
                    ToastUtils.showShort((String) msg.obj);
                    break;
                case 2://行驶证反面
                    // Back-side results do not go through the success check used for the face, so
                    // these values are whatever OCR returned.
                    String appproved_passenger_capacity = driverModel.getAppproved_passenger_capacity();
                    String approved_load = driverModel.getApproved_load();
                    String file_no = driverModel.getFile_no();
                    String gross_mass = driverModel.getGross_mass();
                    String inspection_record = driverModel.getInspection_record();
                    String overall_dimension = driverModel.getOverall_dimension();
                    String traction_mass = driverModel.getTraction_mass();
                    String unladen_mass = driverModel.getUnladen_mass();

                    personalNum.setText(appproved_passenger_capacity);
                    appQuality.setText(approved_load);
                    fileNumber.setText(file_no);
                    totalQuality.setText(gross_mass);
                    testRecord.setText(inspection_record);
                    outside.setText(overall_dimension);
                    tractionQuality.setText(traction_mass);
                    curbWeight.setText(unladen_mass);

                    Bitmap background = BitmapFactory.decodeFile(imageBack);
                    idBack.setImageBitmap(background);

                    dismissPopLoading();
                    showPopLoading("正在处理信息");
                    // Same order as the face case: set the slot to 2, then upload the back image.
                    uploadType = 2;
                    ossInitPutOss(imageBack, true);
                    break;
                case 3://车辆照片
                    // Posted from onClickEvent after the car photo URL is stored, so the preview
                    // appears only for an uploaded photo.
                    Bitmap car = BitmapFactory.decodeFile(imageCar);
                    idCarImg.setImageBitmap(car);
                    break;
                case 4://车辆里程表
                    Bitmap mileage = BitmapFactory.decodeFile(imageMileage);
                    idCarMileage.setImageBitmap(mileage);
                    break;
                case 5://车辆灭火器三脚架及备胎照片
                    Bitmap other = BitmapFactory.decodeFile(imageFireTripod);
                    idCarFireTripod.setImageBitmap(other);
                    break;
            }
        }
    };

    /**
     * Set only inside checkItemData as each check passes; no other code resets them.
     */
    private boolean driverFaceSuccess = false;//行驶证正面是否成功
    private boolean driverBackSuccess = false;//行驶证国徽页是否成功
    private boolean driverImgSuccess = false;//车辆照片是否成功
    private boolean driverMileageSuccess = false;//车辆里程表照片是否成功
    private boolean driverFireTripodSuccess = false;//车辆灭火器三脚架及备胎照片是否成功

    @Override
    protected int getContentView() {
        return R.layout.activity_driving_license;
    }

    @Override
    protected void init() {
        super.init();
        // Every extra is read here, before initView and initData use them; carColorList and
        // carPowerList may be absent, and the lists are fetched later in that case.
        from = getIntent().getStringExtra("from");
        skyLightStr = getIntent().getStringExtra("skyLight");
        carTypeStr = getIntent().getStringExtra("carType");
        drivingCarTypeStr = getIntent().getStringExtra("carTypeStr");
        // Unchecked cast of a Serializable extra; a missing extra yields null, which initData
        // handles.
        carColorList = (List<UseCarModel>) getIntent().getSerializableExtra("carColorList");
        carPowerList = (List<UseCarModel>) getIntent().getSerializableExtra("carPowerList");
        accountId = getIntent().getStringExtra("accountId");
    }

    @Override
    protected void initView() {
        initTitle(R.mipmap.ic_back, "车辆认证");

        driverModel = new IdentifyDrivingModel();

        initImgDialog();

        // Registration continues into the insurance step after submit, so the button reads 下一步
        // there and 提交 elsewhere.
        if (from.equals("register")) {
            btnConfirm.setText("下一步");
        } else {
            // Outside registration the car is filed under the current user's account rather than
            // the passed one.
            accountId = LorreVexApplication.getUserAccountId();
            btnConfirm.setText("提交");
        }
        firstCarType.setText(drivingCarTypeStr);

        // Only the exact string "1" counts as having a skylight; any other non-null value shows
        // 没有.
        if (skyLightStr.equals("1")) {
            firstSkylight.setText("有");
        } else {
            firstSkylight.setText("没有");
        }


    }

    @Override
    protected void initListener() {
        // Last two boolean arguments are passed through to TimeUtils unchanged; the callback only
        // formats and displays the picked date.
        pvRegisterTime = TimeUtils.initCustomTimePicker(this, "请选择注册日期", false, true, new TimeUtils.CallBack() {
            @Override
            public void onTimeSelect(int year, int month, int day) {
                final String tempMonth = month + "";
                final String tempDay = day + "";
                // Month and day are zero-padded to two digits, e.g. year 2020, month 3, day 7
                // gives "2020-03-07", matching the format OCR dates are converted to.
                String date = year + "-" + (month < 10 ? "0" + tempMonth : tempMonth) + "-" + (day < 10 ? "0" + tempDay : tempDay);
                registerTime.setText(date);
            }

            @Override
            public void onImageViewSelect() {
                pvRegisterTime.dismiss();
            }

            @Override
            public void onBtnOrderSelect() {
                pvRegisterTime.dismiss();
                // Dismiss then returnData commits the wheel's current value; the icon path only
                // dismisses, so no date is written.
                pvRegisterTime.returnData();
            }
        });

        // Same construction as the register-date picker, but it writes into sendCadTime.
        pvCertificateTime = TimeUtils.initCustomTimePicker(this, "请选择发证日期", false, true, new TimeUtils.CallBack() {
            @Override
            public void onTimeSelect(int year, int month, int day) {
                final String tempMonth = month + "";
                final String tempDay = day + "";
                String date = year + "-" + (month < 10 ? "0" + tempMonth : tempMonth) + "-" + (day < 10 ? "0" + tempDay : tempDay);
                sendCadTime.setText(date);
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
    protected void initData() {
        // Presenter must exist before the list fetches below and before any picker tap falls back
        // to it.
        presenter = new ChooseUseCarPresenter(this);
        // Lists passed in the intent build the picker at once; otherwise an empty list is created
        // so the success callback can clear it, and the fetch runs with isShow false so no picker
        // pops up on entry.
        if (carColorList != null && carColorList.size() > 0) {
            carColorOptions = new ArrayList<>();

            for (int i = 0; i < carColorList.size(); i++)
                carColorOptions.add(carColorList.get(i).getLabel());

            initUseCarPicker();
        } else {
            carColorList = new ArrayList<>();

            presenter.getUseCarColorList(false);
        }
        if (carPowerList != null && carPowerList.size() > 0) {
            carPowerOptions = new ArrayList<>();

            for (int i = 0; i < carPowerList.size(); i++)
                carPowerOptions.add(carPowerList.get(i).getLabel());

            initUseCarPowerPicker();
        } else {
            carPowerList = new ArrayList<>();

            presenter.getUseCarPowerList(false);
        }
    }

    @SuppressLint("CheckResult")
    private void takePhoto(int type) {
        // Camera permission is requested only when the base class says it is needed; otherwise the
        // recognition screen opens directly.
        if (isNeedCameraPermission()) {
            rxPermissions.request(Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean granted) {
                    if (granted) {
                        // The type passed in, 1 for face or 2 for back, and 300 go to the
                        // base-class helper that opens the capture screen.
                        toIdentifyActivity(type, 300);
                    } else {
                        // On denial the user gets a settings dialog instead of the capture screen,
                        // and nothing else changes.
                        new AppSettingsDialog.Builder(DrivingLicenseActivity.this)
                                .setTitle("相机权限")
                                .setRationale(getString(R.string.app_name) + "需要获取该权限，以便正常工作。" + "\n\n" + "打开方式：立即设置-应用权限-相机")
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
        // -1 is Activity.RESULT_OK; cancelled or failed results leave every slot untouched.
        if (resultCode == -1) {

            // 1001 and 1002 carry a file path in the "result" extra and map to the face and back
            // sides; an empty path is ignored.
            if (requestCode == 1001) {

                if (data != null) {
                    String filePath = data.getStringExtra("result");
                    if (!TextUtils.isEmpty(filePath)) {
                        imageFace = null;
                        imageFace = filePath;
                        // Starts OCR; the upload of this image begins only after recognition
                        // succeeds, from handler message 0.
                        readIdCard(imageFace, "face");
                    }
                }
            } else if (requestCode == 1002) {

                if (data != null) {
                    String filePath = data.getStringExtra("result");
                    if (!TextUtils.isEmpty(filePath)) {
                        imageBack = null;
                        imageBack = filePath;
                        readIdCard(imageBack, "back");
                    }
                }
            } else {

                // All other request codes are treated as vehicle photos from the Picture library:
                // start(1) is camera and start(2) is album.
                if (data != null) {
                    String imagePath = Picture.getImagePath(requestCode, resultCode, data);

                    // Camera results give the path in the IMAGE_PATH extra; album results are
                    // resolved through Picture.getImagePath.
                    if (requestCode == 1) {
                        String path = data.getStringExtra("IMAGE_PATH");

                        if (path != null) {

                            // The slot comes from the type field set when the row was tapped;
                            // types 1 and 2 fall through here, yet the path is still uploaded
                            // under that slot.
                            if (type == 3) {
                                imageCar = null;
                                imageCar = path;
                            } else if (type == 4) {
                                imageMileage = null;
                                imageMileage = path;
                            } else if (type == 5) {
                                imageFireTripod = null;
                                imageFireTripod = path;
                            }

                            // Vehicle photos skip OCR and upload at once with the carImage key
                            // prefix.
                            uploadType = type;
                            ossInitPutOss(path, false);
                        }
                    } else {

                        // An empty or null album path is ignored, so the slot keeps its previous
                        // photo and URL.
                        if (imagePath != null && imagePath.length() > 0) {

                            if (type == 3) {
                                imageCar = null;
                                imageCar = imagePath;
                            } else if (type == 4) {
                                imageMileage = null;
                                imageMileage = imagePath;
                            } else if (type == 5) {
                                imageFireTripod = null;
                                imageFireTripod = imagePath;
                            }

                            uploadType = type;
                            ossInitPutOss(imagePath, false);
                        }
                    }
                }
            }
        }
    }

    //解析本地行驶证图片
    private void readIdCard(String path, String side) {
        // Shown here and closed by handler message 0, 1 or 2 depending on the OCR outcome.
        showPopLoading("正在识别");

        // OCR runs off the main thread; its callbacks write driverModel and then signal the
        // handler, never touching views directly.
        new Thread(new Runnable() {
            @Override
            public void run() {
                OCRHttpRequest.readDrivingCardImg(new File(path), side, new OCRHttpRequest.OCRCallBack<IdentifyDrivingModel>() {
                    @Override
                    public void onFail(String message) {
                        // Any OCR failure becomes message 1 with the library's error text as obj.
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = message;
                        mHandler.sendMessage(msg);
                    }

                    @Override
                    public void onSuccess(IdentifyDrivingModel result) {
                        // Only a face result that is non-null and reports success updates the
                        // model and posts 0. A failed face result posts 1.
                        if ("face".equals(side)) {
                            if (result != null && result.isSuccess()) {
                                driverModel.setOwner(result.getOwner());
                                driverModel.setPlate_num(result.getPlate_num());
                                driverModel.setVehicle_type(result.getVehicle_type());
                                driverModel.setAddr(result.getAddr());
                                driverModel.setModel(result.getModel());
                                driverModel.setVin(result.getVin());
                                driverModel.setEngine_num(result.getEngine_num());
                                //格式化日期
                                if (!StringUtils.isEmpty(result.getRegister_date()) && result.getRegister_date().length() == 8) {
                                    StringBuilder builder = new StringBuilder(result.getRegister_date());
                                    builder.insert(4, "-");
                                    builder.insert(7, "-");
                                    driverModel.setRegister_date(builder.toString());
                                }
                                if (!StringUtils.isEmpty(result.getIssue_date()) && result.getIssue_date().length() == 8) {
                                    StringBuilder builder = new StringBuilder(result.getIssue_date());
                                    builder.insert(4, "-");
                                    builder.insert(7, "-");
                                    driverModel.setIssue_date(builder.toString());
                                }

                                // Posted only after every face field is copied, so the handler
                                // reads a complete model.
                                mHandler.sendEmptyMessage(0);
                            } else {
                                mHandler.sendMessage(mHandler.obtainMessage(1, "识别失败"));
                            }
                        } else {
                            // Back-side values are copied without a success or null check on
                            // result, then message 2 fills the form.
                            driverModel.setAppproved_passenger_capacity(result.getAppproved_passenger_capacity());
                            driverModel.setApproved_load(result.getApproved_load());
                            driverModel.setFile_no(result.getFile_no());
                            driverModel.setGross_mass(result.getGross_mass());
                            driverModel.setInspection_record(result.getInspection_record());
                            driverModel.setOverall_dimension(result.getOverall_dimension());
                            driverModel.setTraction_mass(result.getTraction_mass());
                            driverModel.setUnladen_mass(result.getUnladen_mass());

                            mHandler.sendEmptyMessage(2);
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    @OnClick({R.id.driving_license_face_rl, R.id.driving_license_face_again, R.id.driving_license_back_rl, R.id.driving_license_back_again
            , R.id.driving_license_car_rl, R.id.driving_license_car_again, R.id.driving_license_mileage_rl, R.id.driving_license_mileage_again
            , R.id.driving_license_other_rl, R.id.driving_license_other_again, R.id.item_identify_carType, R.id.item_identify_carColor, R.id.item_identify_carPower
            , R.id.item_identify_registerTime, R.id.item_identify_sendCadTime, R.id.skyNo, R.id.skyYes, R.id.btn_confirm})
    public void onClick(View v) {
        // Photo taps need a network connection first, because every photo is uploaded right away.
        switch (v.getId()) {
            case R.id.btn_confirm://下一步
                // Submission goes ahead only when checkItemData passes, and by then it has set all
                // five success flags to true.
                if (checkItemData()) {
                    if (!driverFaceSuccess)
                        ToastUtils.showShort("请上传驾驶证正面");
                    if (!driverBackSuccess)
                        ToastUtils.showShort("请上传驾驶证副页");
                    if (!driverImgSuccess)
                        ToastUtils.showShort("请上传车辆照片");
                    if (!driverMileageSuccess)
                        ToastUtils.showShort("请上传车辆里程表照片");
                    if (!driverFireTripodSuccess)
                        ToastUtils.showShort("请上传车辆灭火器三脚架及备胎照片");
                    // Sends the request; its callback decides whether the screen closes.
                    checkIdentifyInfo();
                }
                break;
            case R.id.driving_license_face_rl://识别行驶证正面
            case R.id.driving_license_face_again://再次识别行驶证正面
                // With no connection the tap returns before type changes, so a pending upload
                // keeps its slot.
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort("当前网络不可用,请检查网络");
                    return;
                }
                // type is set before takePhoto so later result handling knows the slot.
                type = 1;
                takePhoto(1);
                break;
            case R.id.driving_license_back_rl://识别行驶证国徽页
            case R.id.driving_license_back_again://再次识别行驶证国徽页
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort("当前网络不可用,请检查网络");
                    return;
                }
                type = 2;
                takePhoto(2);
                break;
            case R.id.driving_license_car_rl://车辆照片
            case R.id.driving_license_car_again:
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort("当前网络不可用,请检查网络");
                    return;
                }
                // Vehicle slots open the source dialog; the chosen slot is read back in
                // onActivityResult.
                type = 3;
                imgDialog.show();
                break;
            case R.id.driving_license_mileage_rl://车辆里程表照片
            case R.id.driving_license_mileage_again:
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort("当前网络不可用,请检查网络");
                    return;
                }
                type = 4;
                imgDialog.show();
                break;
            case R.id.driving_license_other_rl://车辆灭火器三脚架及备胎照片
            case R.id.driving_license_other_again:
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort("当前网络不可用,请检查网络");
                    return;
                }
                type = 5;
                imgDialog.show();
                break;
            case R.id.item_identify_carColor://车辆颜色
                // With no picker yet, the presenter fetch runs with isShow true, so the picker
                // opens once the list arrives.
                if (pvCarColor != null) {
                    pvCarColor.show();
                } else {
                    //获取可选的车辆颜色
                    presenter.getUseCarColorList(true);
                }
                break;
            case R.id.item_identify_carPower://车辆动力来源
                if (pvCarPower != null) {
                    pvCarPower.show();
                } else {
                    presenter.getUseCarPowerList(true);
                }
                break;
            case R.id.item_identify_registerTime://注册日期
                pvRegisterTime.show();
                break;
            case R.id.item_identify_sendCadTime://发证日期
                pvCertificateTime.show();
                break;
            // These taps only change the value sent as hasSkylight.
            case R.id.skyNo:
                skyLightStr = "0";
                break;
            case R.id.skyYes:
                skyLightStr = "1";
                break;
            default:
                break;
        }
    }

    /**
     * 检查提交的数据是否完整
     *
     * @return boolean
     */
    private boolean checkItemData() {
        // Checks run in a fixed order and stop at the first failure with a toast naming it; later
        // fields are not checked until earlier ones pass.
        if (StringUtils.isEmpty(imageFaceUrl)) {
            ToastUtils.showShort("请上传行驶证正面");
            return false;
        }
        if (StringUtils.isEmpty(imageBackUrl)) {
            ToastUtils.showShort("请上传行驶证副页");
            return false;
        }

        if (StringUtils.isEmpty(carNumber.getText().toString())) {
            ToastUtils.showShort("车牌号码不能为空");
            return false;
        }
        if (StringUtils.isEmpty(carType.getText().toString()) || StringUtils.isEmpty(carTypeStr)) {
            ToastUtils.showShort("行驶证车辆类型不能为空");
            return false;
        }
        if (StringUtils.isEmpty(carMileage.getText().toString())) {
            ToastUtils.showShort("请输入车辆当前里程表数");
            return false;
        }
        if (StringUtils.isEmpty(carPowerStr)) {
            ToastUtils.showShort("请选择车辆动力源");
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
        // Reaching here means both permit uploads exist, so their flags are set before the vehicle
        // photo checks.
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
     * 提交行驶证信息
     */
    private void checkIdentifyInfo() {
        // Dismissed in both the success and failure callbacks.
        showPopLoading("正在提交信息");

        DrivingLicenseRequest request = new DrivingLicenseRequest();

        // Each image field gets the stored upload URL, not the local path, so only uploaded photos
        // are sent.
        request.setOwnerId(accountId);
        request.setDrivingPermitFace(imageFaceUrl);
        request.setDrivingPermitBack(imageBackUrl);
        request.setCarImg(imageCarUrl);
        request.setMileImage(imageMileageUrl);
        request.setTripodFireExtinguisherImg(imageFireTripodUrl);

        // Text fields are sent as shown, including values OCR filled and the user edited;
        // carColorStr and carPowerStr send the picked values.
        request.setLicenseCarType(carType.getText().toString());
        request.setCarPower(carPowerStr);
        request.setCarNumber(carNumber.getText().toString());
        request.setCarType(carTypeStr);
        request.setOwnerName(ownerName.getText().toString());
        request.setAddress(address.getText().toString());
        request.setBrandModel(brandModel.getText().toString());
        request.setCarColor(carColorStr);
        request.setCarVehicleIdentification(carDai.getText().toString());
        request.setEngineNumber(engineNumber.getText().toString());
        request.setRegisterTime(registerTime.getText().toString());
        request.setSendCadTime(sendCadTime.getText().toString());
        request.setPersonsApprovedNum(personalNum.getText().toString());
        request.setApprovedQuality(appQuality.getText().toString());
        request.setFileNumber(fileNumber.getText().toString());
        request.setTotalQuality(totalQuality.getText().toString());
        request.setTestRecord(testRecord.getText().toString());
        request.setOutsideDimensions(outside.getText().toString());
        request.setTractionTotalQuality(tractionQuality.getText().toString());
        request.setCurbWeight(curbWeight.getText().toString());
        request.setHasSkylight(skyLightStr);
        request.setInitMileCount(carMileage.getText().toString());

        // The observer runs with the server reply; on success the response's data id becomes the
        // car id passed on.
        UserModule.getInstance().addDriverCarStore(request, new BaseHttpObserver<BaseResBean<DriverCarModel>>() {
            @Override
            public void onSuccess(BaseResBean<DriverCarModel> beans) {
                dismissPopLoading();

                //清除图片缓存
                FileUtil.clearFilesCache("identify");

                // Shows the server message, then clears the cached identify images before leaving.
                ToastUtils.showShort(beans.getMessage());

                // Registration moves on to insurance entry with the new car id and account;
                // otherwise listeners get a car-list refresh event.
                if (from.equals("register")) {
                    RouteManager.getInstance().toCarInsuranceAdd(DrivingLicenseActivity.this, 2, from, beans.getData().getId(), accountId);
                } else {
                    EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.CAR_MANAGER_FRESH, null, null));
                }

                // The screen closes in both flows after success.
                finish();
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // On failure the screen stays open with all entered data so the user can retry.
                dismissPopLoading();

                ToastUtils.showShort(errorMessage);
            }
        });
    }

    @Override
    public void onClickEvent(ClickEvent event) {
        // The base class handles the event first; only the two upload event types are handled
        // below.
        super.onClickEvent(event);

        switch (event.type) {
            case ALIYUN_UPLOAD_URL://阿里云上传照片路径
                // The upload event carries no slot of its own, so the URL is filed under the
                // photo slot recorded in uploadType when the upload was started.
                String urlParam = (String) event.data;
                // Logged with the slot so a URL can be traced to its photo.
                LogUtils.e("照片路径：type = " + uploadType + " ", urlParam);

                // An empty URL counts as a failed upload: the slot's URL becomes "" so
                // checkItemData rejects it.
                if (StringUtils.isEmpty(urlParam)) {
                    switch (uploadType) {
                        case 1:
                            imageFaceUrl = "";
                            break;
                        case 2:
                            imageBackUrl = "";
                            break;
                        case 3:
                            imageCarUrl = "";
                            break;
                        case 4:
                            imageMileageUrl = "";
                            break;
                        case 5:
                            imageFireTripodUrl = "";
                            break;
                    }

                    ToastUtils.showShort("数据处理失败");
                } else {
                    switch (uploadType) {
                        case 1:
                            imageFaceUrl = urlParam;
                            break;
                        case 2:
                            imageBackUrl = urlParam;
                            break;
                        case 3:
                            imageCarUrl = urlParam;
                            // The preview is posted only after the URL is stored, so a displayed
                            // vehicle photo always has an upload behind it.
                            mHandler.sendEmptyMessage(3);
                            break;
                        case 4:
                            imageMileageUrl = urlParam;
                            mHandler.sendEmptyMessage(4);
                            break;
                        case 5:
                            imageFireTripodUrl = urlParam;
                            mHandler.sendEmptyMessage(5);
                            break;
                    }

                    // Closes the processing dialog opened for permit uploads.
                    dismissPopLoading();
                }
                break;
            case ALIYUN_UPLOAD_FAILURE_URL://阿里云上传失败
                // An upload failure only clears the slot's URL; its local path and preview stay as
                // they were.
                switch (uploadType) {
                    case 1:
                        imageFaceUrl = "";
                        break;
                    case 2:
                        imageBackUrl = "";
                        break;
                    case 3:
                        imageCarUrl = "";
                        break;
                    case 4:
                        imageMileageUrl = "";
                        break;
                    case 5:
                        imageFireTripodUrl = "";
                        break;
                }

                dismissPopLoading();
                break;
        }
    }

    //初始化拍照/相册弹出框
    private void initImgDialog() {
        // Inflated without a parent because a Dialog hosts it; called from initView, so imgDialog
        // exists before any vehicle-photo tap.
        @SuppressLint("InflateParams") View view = LayoutInflater.from(this).inflate(R.layout.layout_gtf_dialog, null);
        imgDialog = new Dialog(this, R.style.animation_dialog);
        imgDialog.setContentView(view);

        // The window is anchored to the bottom and stretched to the full screen width.
        Objects.requireNonNull(imgDialog.getWindow()).setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = imgDialog.getWindow().getAttributes();

        params.width = getResources().getDisplayMetrics().widthPixels;
        imgDialog.getWindow().setAttributes(params);

        tvCamera = view.findViewById(R.id.tvCamera);
        tvAblum = view.findViewById(R.id.tvAblum);
        tvJl = view.findViewById(R.id.tvJl);
        // The third option is hidden, leaving only camera and album.
        tvJl.setVisibility(View.GONE);

        TextView tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText("图片来源");

        tvCamera.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onClick(View v) {//拍照
                // RxPermissions reports true only when both camera and storage permissions are
                // granted; start(1) leads back to onActivityResult with request code 1.
                rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        if (granted) Picture.of(DrivingLicenseActivity.this).start(1);
                        else ToastUtils.showShort("您拒绝了相机权限，无法拍照");
                    }
                });
                // The dialog closes right away, without waiting for the permission answer.
                imgDialog.dismiss();
            }
        });

        tvAblum.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onClick(View v) {//相册
                // Album needs only storage permission; start(2) returns through the Picture path
                // branch of onActivityResult.
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        if (granted) Picture.of(DrivingLicenseActivity.this).start(2);
                        else ToastUtils.showShort("您拒绝了存储权限，无法打开相册");
                    }
                });
                imgDialog.dismiss();
            }
        });

        Button btnCancel = view.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//取消
                imgDialog.dismiss();
            }
        });
    }

    @Override
    public void loading(boolean isLoading) {
        // Presenter hook that shows a loading dialog with an empty message or closes it.
        if (isLoading)
            showPopLoading("");
        else dismissPopLoading();
    }

    @Override
    public void getUseCarColorListSuccess(List<UseCarModel> beans, boolean isShow) {
        // An empty or null list changes nothing, so the old picker, or null, stays in place.
        if (beans != null && beans.size() > 0) {
            carColorList.clear();
            // The field is switched to the presenter's list, and the labels are rebuilt from it so
            // indices match again.
            carColorList = beans;
            carColorOptions = new ArrayList<>();

            for (int i = 0; i < carColorList.size(); i++)
                carColorOptions.add(carColorList.get(i).getLabel());

            initUseCarPicker();

            // Opens the new picker only for a fetch started by a tap, not for the one in initData.
            if (pvCarColor != null && isShow)
                pvCarColor.show();
        }
    }

    /**
     * 初始化车辆色彩数据
     */
    private void initUseCarPicker() {
        // The picker shows a single level; only options1 is used.
        pvCarColor = PickerViewUtils.initOptionsPickerView(this, "请选择车辆颜色", carColorOptions, null, null, new PickerViewUtils.CallBack() {
            @Override
            public void onItemSelect(int options1, int options2, int options3) {
                carColor.setText(carColorOptions.get(options1));

                // options1 indexes carColorList too, which works only while both lists come from
                // the same rebuild.
                carColorStr = carColorList.get(options1).getValue();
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
    public void getUseCarColorListFailure(@NonNull String errorMessage) {
        ToastUtils.showShort(errorMessage);
    }

    /**
     * Car type comes from intent extras, so these type-list callbacks do nothing here.
     */
    @Override
    public void getUseCarTypeListSuccess(List<UseCarModel> beans, boolean isShow) {

    }

    @Override
    public void getUseCarTypeListFailure(@NonNull String errorMessage) {

    }

    @Override
    public void getUseCarPowerListSuccess(List<UseCarModel> beans, boolean isShow) {
        // Same rebuild as for colors: ignore empty results, replace the list, rebuild labels and
        // the picker, and show it only when a tap asked for it.
        if (beans != null && beans.size() > 0) {
            carPowerList.clear();
            carPowerList = beans;
            carPowerOptions = new ArrayList<>();

            for (int i = 0; i < carPowerList.size(); i++)
                carPowerOptions.add(carPowerList.get(i).getLabel());

            initUseCarPowerPicker();

            if (pvCarPower != null && isShow)
                pvCarPower.show();
        }
    }

    private void initUseCarPowerPicker() {
        // The selection stores the value in carPowerStr, which checkItemData requires and the
        // request sends.
        pvCarPower = PickerViewUtils.initOptionsPickerView(this, "请选择车辆动力源", carPowerOptions, null, null, new PickerViewUtils.CallBack() {
            @Override
            public void onItemSelect(int options1, int options2, int options3) {
                carPower.setText(carPowerOptions.get(options1));
                // options1 indexes carPowerList in the same order as carPowerOptions.
                carPowerStr = carPowerList.get(options1).getValue();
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

    @Override
    public void getUseCarPowerListFailure(@NonNull String errorMessage) {
        ToastUtils.showShort(errorMessage);
    }

    /**
     * The key is car/license/ for permit images and car/carImage/ for vehicle photos, then
     * accountId, the current time and a 32-character file MD5, ending in .png; the URL is expected
     * back as an upload event.
     */
    private void ossInitPutOss(String filePath, boolean isLicense) {
        if (isLicense) {
            // The MD5 is computed on the file at filePath, so the file must still exist when the
            // upload starts.
            OSSUtils.initPutOss(this, filePath, "car/license/" + accountId
                    + "/" + TimeUtils.getCurrentTime() + "/" + OSSUtils.getFileMD5s(new File(filePath), 32) + ".png");
        } else {
            OSSUtils.initPutOss(this, filePath, "car/carImage/" + accountId
                    + "/" + TimeUtils.getCurrentTime() + "/" + OSSUtils.getFileMD5s(new File(filePath), 32) + ".png");
        }
    }
}
