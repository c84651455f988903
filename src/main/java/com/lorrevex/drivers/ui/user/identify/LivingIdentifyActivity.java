package com.lorrevex.drivers.ui.user.identify;

import android.widget.TextView;

import com.lorrevex.drivers.R;

/**
 * Takes the living (face) photo for IdCardIdentify(Edit)Activity (request 1003) and returns its
 * path as the "result" extra, the same way IdentifyActivity returns a card photo.
 */
public class LivingIdentifyActivity extends IdentifyActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_living_identify;
    }

    @Override
    protected void initView() {
        cameraPreview = findViewById(R.id.identify_camera);
        initTitle(R.mipmap.ic_back, "人脸拍照");
        ((TextView) findViewById(R.id.identify_hint)).setText("请正对手机，确保光线充足，将本人正脸放入框内");
    }
}
