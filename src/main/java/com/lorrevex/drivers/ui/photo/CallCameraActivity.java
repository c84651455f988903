/*
 * Shows a live camera preview for taking an odometer photo at the start or end of an order, then
 * hands the captured image to the photo review screen. The launching intent supplies the source
 * flag, order number, other-type flag, task number and a serialized model. init reads them once,
 * and they are passed on unchanged when routing onward. Tapping the preview asks it to focus, and
 * the shutter button captures only when an order number is present. The capture result arrives
 * through the preview's callback, and decoding and saving run on a new worker thread before the
 * review screen opens and this screen finishes.
 */
package com.lorrevex.drivers.ui.photo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrevex.drivers.R;
import com.lorrevex.drivers.base.BaseActivity;
import com.lorrevex.drivers.manager.RouteManager;
import com.lorrevex.drivers.model.InModel;
import com.lorrevex.drivers.utils.FileUtil;
import com.lorrevex.drivers.widget.camera.CustomCameraPreview;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

/**
 * 调用摄像机;
 */

public class CallCameraActivity extends BaseActivity implements View.OnClickListener {


    /**
     * 相机布局
     */
    @BindView(R.id.camera_surface)
    CustomCameraPreview customCameraPreview;
    /**
     * 拍照来源：start 或 end
     */
    private String from = "";
    /**
     * 裁剪区域容器
     */
    @BindView(R.id.camera_crop_container)
    View containerView;
    /**
     * 裁剪区域图片
     */
    @BindView(R.id.camera_crop)
    ImageView cropView;
    /**
     * 运单号
     */
    private String sn = "";
    /**
     * 是否是其他类型的订单
     */
    private boolean isUseTypeOther = false;
    /**
     * 任务编号
     */
    private String strNum = "";
    /**
     * Serialized model from the "model" extra; it is never read here, only forwarded to the review
     * screen.
     */
    private InModel warningModel;


    @Override
    protected int getContentView() {
        return R.layout.activity_call_camera;
    }
    /**
     * 一些数据的初始化
     */
    @Override
    protected void init() {
        super.init();
        // These reads replace the empty-string defaults; a missing "from", "sn" or "strNum" extra
        // leaves that field null, and a missing "other" extra gives false.
        from = getIntent().getStringExtra("from");
        sn = getIntent().getStringExtra("sn");
        isUseTypeOther = getIntent().getBooleanExtra("other", false);
        strNum = getIntent().getStringExtra("strNum");
        warningModel = (InModel) getIntent().getSerializableExtra("model");
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initView() {
        // Only "start" and "end" set a title; any other source value leaves the base title
        // untouched.
        if (from.equals("start")) {
            initTitle(R.mipmap.ic_back, "记录开始里程数");
        } else if (from.equals("end")) {
            initTitle(R.mipmap.ic_back, "记录结束里程数");
        }

    }

    /**
     * 监听
     */
    @Override
    protected void initListener() {
    }

    /**
     * 数据的绑定
     */
    @Override
    protected void initData() {
        scan();
    }

    @Override
    @OnClick({R.id.camera_surface, R.id.call_camera_start})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.camera_surface:
                customCameraPreview.focus();
                break;
            case R.id.call_camera_start:
                // A null or empty order number blocks capture with a toast, so no image is ever
                // saved without an order to attach it to.
                if (StringUtils.isEmpty(sn)) {
                    ToastUtils.showShort("订单编号错误");
                } else {
                    takePhoto();
                }
                break;
        }
    }

    private void takePhoto() {
        // The preview is disabled before capture so further taps on it are not handled while the
        // picture is being taken.
        customCameraPreview.setEnabled(false);//设置预览不可点击

        customCameraPreview.takePhoto(new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(final byte[] data, final Camera camera) {
                new Thread(new Runnable() {//开启线程来保存
                    @Override
                    public void run() {
                        Bitmap bitmap = null;
                        if (null != data) {
                            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);//data是字节数据，将其解析成位图
                            // The preview is stopped only when image bytes arrived; with null data
                            // nothing is saved, no route happens and the screen stays open.
                            camera.stopPreview();

                        }
                        if (null != bitmap) {
                            // The image is saved first and its location is then read back from
                            // FileUtil.getImgPath, so these two calls must stay in this order.
                            FileUtil.saveBitmapDegree(CallCameraActivity.this,bitmap, "mileage");
                            if (!bitmap.isRecycled()) {
                                // Recycling is safe here because only the saved file's path, not
                                // the bitmap, is handed to the next screen.
                                bitmap.recycle();   //回收图片所占的内存
                            }
                            String imgPath = FileUtil.getImgPath();

                            // Every intent value is forwarded so the review screen can reopen this
                            // camera with the same arguments on cancel or retake.
                            RouteManager.getInstance().toPhotoView(CallCameraActivity.this, from, sn, imgPath, isUseTypeOther, strNum, warningModel);
                            finish();
                        }
                    }
                }).start();
            }
        });
    }

    /**
     * 开启扫描
     */
    private void scan() {

    }

    /**
     * 暂停扫描
     */
    private void stopScan() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // stopScan, like scan in initData, has an empty body, so pausing adds nothing beyond the
        // base class behaviour.
        stopScan();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
