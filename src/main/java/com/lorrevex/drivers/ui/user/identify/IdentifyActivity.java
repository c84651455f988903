/*
 * Camera screen for certificate photos. initView picks the title and hint from the intent extras,
 * and initListener wires tap-to-focus on the preview and the shutter button. A shutter press
 * disables the preview and captures a frame. The frame is decoded and saved on a new thread, then
 * onSaved runs back on the UI thread and either finishes with the path or re-arms the camera.
 */
package com.lorrevex.drivers.ui.user.identify;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.view.View;
import android.widget.TextView;

import com.lorrevex.drivers.R;
import com.lorrevex.drivers.base.BaseActivity;
import com.lorrevex.drivers.utils.FileUtil;
import com.lorrevex.drivers.widget.camera.CustomCameraPreview;
import com.blankj.utilcode.util.ToastUtils;

/**
 * Takes a photo of a certificate (BaseActivity.toIdentifyActivity: "type" 1 = front, else back;
 * "imgType" 100 = ID card, 200 = driver licence, 300 = driving licence), saves it upright as JPEG
 * under the app's files and returns its path as the "result" extra with RESULT_OK.
 */
public class IdentifyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Protected so LivingIdentifyActivity can assign it in its own initView; initListener
     * dereferences it, so it must be assigned before listeners are set up.
     */
    protected CustomCameraPreview cameraPreview;

    @Override
    protected int getContentView() {
        return R.layout.activity_identify;
    }

    @Override
    protected void initView() {
        cameraPreview = findViewById(R.id.identify_camera);
        // A missing "type" extra defaults to 1, so the front-side hint is shown.
        boolean front = getIntent().getIntExtra("type", 1) == 1;
        String title;
        String hint;
        // A missing "imgType" defaults to 100, and any value other than 200 or 300 also falls
        // through to the ID card texts.
        switch (getIntent().getIntExtra("imgType", 100)) {
            case 200:
                title = "拍摄驾驶证";
                hint = front ? "请将驾驶证正页放入框内" : "请将驾驶证副页放入框内";
                break;
            case 300:
                title = "拍摄行驶证";
                hint = front ? "请将行驶证正页放入框内" : "请将行驶证副页放入框内";
                break;
            default:
                title = "拍摄身份证";
                hint = front ? "请将身份证人像面放入框内" : "请将身份证国徽面放入框内";
                break;
        }
        initTitle(R.mipmap.ic_back, title);
        ((TextView) findViewById(R.id.identify_hint)).setText(hint);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        cameraPreview.setOnClickListener(this);
        findViewById(R.id.identify_take).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.identify_camera) {
            cameraPreview.focus();
        } else if (v.getId() == R.id.identify_take) {
            // Disabling the preview blocks a second capture while this one is being saved; it is
            // re-enabled only on the failure path, because success finishes the activity.
            cameraPreview.setEnabled(false);
            cameraPreview.takePhoto(new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(final byte[] data, final Camera camera) {
                    // Decoding and JPEG writing run on a new thread. onSaved is posted back with
                    // runOnUiThread because it shows toasts, touches views and finishes the
                    // activity.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            final String path = save(data);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    onSaved(path, camera);
                                }
                            });
                        }
                    }).start();
                }
            });
        }
    }

    /** Saves the photo upright in the "identify" folder; returns its path, or null when it fails. */
    private String save(byte[] data) {
        // Null data and bytes that BitmapFactory cannot decode both lead to a null path, which
        // onSaved treats as failure.
        Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap == null) {
            return null;
        }
        String path = FileUtil.saveBitmapDegree(this, bitmap, "identify");
        // The bitmap is not used after saving, so its pixel memory is released right away.
        bitmap.recycle();
        return path;
    }

    private void onSaved(String path, Camera camera) {
        // On failure the user can retry: the preview is re-enabled and the camera preview
        // restarted, since an Android Camera stops previewing after taking a picture.
        if (path == null) {
            ToastUtils.showShort("照片保存失败，请重新拍照");
            cameraPreview.setEnabled(true);
            if (camera != null) {
                camera.startPreview();
            }
            return;
        }
        // The caller reads the saved file's path from the "result" extra in onActivityResult.
        setResult(RESULT_OK, new Intent().putExtra("result", path));
        finish();
    }
}
