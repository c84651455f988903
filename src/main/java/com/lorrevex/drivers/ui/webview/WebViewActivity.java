/*
 * Hosts a web page whose URL comes in the launch intent under WEB_URL, and links that page to
 * native features through WebController and ClickEvent handling. initView builds the bottom
 * image-source dialog before it creates the controller, so the dialog already exists when an
 * UPLOAD_IMAGE event shows it. A captured or picked picture comes back through onActivityResult
 * and is uploaded with OSSUtils under a key made from the account id, the current time and the
 * file MD5. The upload URL then arrives as an ALIYUN_UPLOAD_URL event and is handed back to the
 * page. Other events close the screen, confirm logout or start phone calls.
 */
package com.lorrevex.drivers.ui.webview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.lorrevex.drivers.LorreVexApplication;
import com.lorrevex.drivers.R;
import com.lorrevex.drivers.base.BaseActivity;
import com.lorrevex.drivers.event.ClickEvent;
import com.lorrevex.drivers.event.LoginEvent;
import com.lorrevex.drivers.model.PhoneModel;
import com.lorrevex.drivers.oss.OSSUtils;
import com.lorrevex.drivers.utils.TimeUtils;
import com.lorrevex.drivers.utils.WebController;
import com.lorrevex.library.picture.Picture;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.SimpleCallback;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * Implementing WebController.Callback lets the controller switch the loading popup through
 * loading() and close the screen through onFinish().
 */
public class WebViewActivity extends BaseActivity implements WebController.Callback {
    /**
     * Created in initView. initData skips loading the URL while this is still null.
     */
    private WebController controller;

    /**
     * Intent extra key for the page URL. initData ignores a missing, null or empty value.
     */
    public static final String WEB_URL = "WEB_URL";

    /**
     * Bottom dialog offering camera or album, built once in initImgDialog and shown on each
     * UPLOAD_IMAGE event.
     */
    private Dialog imgDialog;
    /**
     * Storage key of the latest upload. Each successful pick or capture overwrites it.
     */
    private String objectKey;
    /**
     * 拍摄
     */
    private TextView tvCamera;
    /**
     * 打开相册
     */
    private TextView tvAblum;
    /**
     * Bound in initImgDialog and hidden there at once.
     */
    private TextView tvJl;


    @Override
    protected int getContentView() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initView() {
        initImgDialog();
        // The controller receives this activity both as its context and as its Callback.
        WebView webView = this.findViewById(R.id.webView);
        controller = new WebController(webView, this, this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // With no intent or no extras there is nothing to load, so the WebView keeps whatever it
        // shows by default.
        if (getIntent() == null || getIntent().getExtras() == null) {
            return;
        }
        String url = getIntent().getExtras().getString(WEB_URL, null);
        if (url != null && url.length() > 0 && controller != null) {
            controller.loadUrl(url);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The path is computed for every result, but only the default branch below reads it.
        String path = Picture.getImagePath(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request code 1 is the cropped camera flow started from tvCamera. Its file path
                // is read from the IMAGE_PATH extra, not from getImagePath.
                case 1:
                    String pathTake = data.getStringExtra("IMAGE_PATH");
                    if (pathTake != null) {
                        Log.d("pathTake--", pathTake);
                        objectKey = "account/avatar/" + LorreVexApplication.getUserAccountId() + "/" + TimeUtils.getCurrentTime() + "/" + OSSUtils.getFileMD5s(new File(pathTake), 32) + ".png";
                        OSSUtils.initPutOss(this, pathTake, objectKey);
                    }
                    break;
                // Request code 2, the album flow, lands here, as does any other code. A null or
                // empty path skips the upload.
                default:
                    if (path != null && path.length() > 0) {
                        objectKey = "account/avatar/" + LorreVexApplication.getUserAccountId() + "/" + TimeUtils.getCurrentTime() + "/" + OSSUtils.getFileMD5s(new File(path), 32) + ".png";
                        OSSUtils.initPutOss(this, path, objectKey);
                    }
                    break;
            }
        }
    }

    @Override
    public void loading(boolean show) {
        if (show) {
            showPopLoading("");
        } else {
            dismissPopLoading();
        }
    }

    @Override
    public void onBackPressed() {
        // Back never calls super, so the system's default finish does not run here. The screen
        // closes only through onFinish, a FINISH_USER_CENTER event, or the controller's own
        // handling.
        controller.goBack();
    }

    @Override
    public void onFinish() {
        this.finish();
    }

    /**
     * 上传头像
     */
    private void initImgDialog() {
        //增加弹出框信息
        View viewImg = LayoutInflater.from(this).inflate(R.layout.layout_gtf_dialog, null);
        // Uses the animation_dialog style, anchored to the bottom and stretched to the full
        // display width below.
        imgDialog = new Dialog(this, R.style.animation_dialog);
        imgDialog.setContentView(viewImg);
        Objects.requireNonNull(imgDialog.getWindow()).setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        WindowManager.LayoutParams params = imgDialog.getWindow().getAttributes();
        Resources resources = getResources(); // 这里获取资源
        DisplayMetrics dm = resources.getDisplayMetrics(); // 这里获取显示参数
        // The display width is in pixels, so the dialog spans the whole screen on any density.
        params.width = dm.widthPixels; //设置弹出框宽度
        imgDialog.getWindow().setAttributes(params);

        tvCamera = (TextView) viewImg.findViewById(R.id.tvCamera);
        tvAblum = (TextView) viewImg.findViewById(R.id.tvAblum);
        tvJl = (TextView) viewImg.findViewById(R.id.tvJl);
        tvJl.setVisibility(View.GONE);
        TextView tvTitle = (TextView) viewImg.findViewById(R.id.tvTitle);
        tvTitle.setText("图片来源");

        //拍照
        tvCamera.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onClick(View view) {
                // The camera needs both CAMERA and WRITE_EXTERNAL_STORAGE. The Consumer receives a
                // single Boolean that is true only when every requested permission is granted.
                rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        if (aBoolean) {
                            // Square 1:1 crop. Request code 1 matches the camera branch in
                            // onActivityResult.
                            Picture.of(WebViewActivity.this).crop().withAspect(1, 1).start(1);
                        } else {
                            ToastUtils.showShort("您拒绝了相机权限，无法拍照");
                        }
                    }
                });
                // The dialog is dismissed right away, without waiting for the permission result.
                imgDialog.dismiss();
            }
        });
        //相册
        tvAblum.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onClick(View view) {
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        if (aBoolean) {
                            // Crop with no fixed aspect. Request code 2 is handled by the default
                            // branch of onActivityResult.
                            Picture.of(WebViewActivity.this).crop().start(2);
                        } else {
                            ToastUtils.showShort("您拒绝了打电话权限，无法打开相册");
                        }
                    }
                });

                imgDialog.dismiss();
            }
        });


        Button btnCancel = (Button) viewImg.findViewById(R.id.btnCancel);
        //取消按钮监听事件
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgDialog.dismiss();
            }
        });

    }

    @Override
    public void onClickEvent(ClickEvent event) {
        // The base handling runs first, then this screen's own cases.
        super.onClickEvent(event);
        switch (event.type) {
            case UPLOAD_IMAGE:
                imgDialog.show();
                break;
            case ALIYUN_UPLOAD_URL:
                // 图片上传地址给web
                controller.imgUrl((String) event.data);
                break;
            case FINISH_USER_CENTER:
                finish();
                break;
            case LOGIN_OUT:
                // Confirm dialog with the dialog_normal_title layout. LoginEvent(false) is posted
                // only from the OnCancelListener, and no confirm listener is given.
                new XPopup.Builder(this)
                        // 设置XPopupCallback监听弹窗打开和关闭事件
                        .setPopupCallback(new SimpleCallback())
                        .asConfirm("提示", "您确定退出当前账号登录吗",
                                "确定", "不", null, new OnCancelListener() {
                                    @Override
                                    public void onCancel() {
                                        EventBus.getDefault().post(new LoginEvent(false));
                                    }
                                }, false).bindLayout(R.layout.dialog_normal_title).show();
                break;
            case CALL_PHONE:

                PhoneModel phoneModel = (PhoneModel) event.data;
                if (phoneModel != null) {
                    // A type of "service" calls phone A as a service line. "driver" calls phone A
                    // without an order number. Any other type calls phone B as engineer, with the
                    // order serial.
                    if (phoneModel.getType().equals("service")) {
                        showCallPhoneService(this, phoneModel.getPhoneNoA());
                    } else {
                        if (phoneModel.getType().equals("driver")) {
                            showCallPhone(this, "driver", phoneModel.getPhoneNoA(), "");

                        } else {
                            showCallPhone(this, "engineer", phoneModel.getPhoneNoB(), phoneModel.getOrderSn());
                        }
                    }


                }

                break;

            case CALL_PHONE_H5:
                PhoneModel phoneModel1 = (PhoneModel) event.data;
                // The page-initiated call always dials phone A through showCallPhoneDriver.
                showCallPhoneDriver(this, phoneModel1.getPhoneNoA());
                break;

            case CALL_PHONE_ENGINEER_H5:

                PhoneModel phoneModelEngineer = (PhoneModel) event.data;
                if (phoneModelEngineer != null) {
                    // Dials phone B with the order serial, and does nothing when the event carries
                    // no model.
                    showCallPhone(this, "engineer", phoneModelEngineer.getPhoneNoB(), phoneModelEngineer.getOrderSn());
                }

                break;
        }
    }
}
