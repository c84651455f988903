package com.lorrevex.drivers.ui.user.binding;

import android.view.SurfaceView;
import android.view.View;

import com.lorrevex.drivers.R;
import com.lorrevex.drivers.manager.RouteManager;
import com.zbar.lib.ScanCodeActivity;

/**
 * Scans the in-car terminal's QR code and hands the text to SettingPnActivity as type 2, which
 * takes the PN out of it and locks the field.
 */
public class ScanerCodeActivity extends ScanCodeActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_scaner_code;
    }

    @Override
    protected void initView() {
        initTitle(R.mipmap.ic_back, "扫一扫");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected SurfaceView getPreviewView() {
        return findViewById(R.id.scan_preview);
    }

    @Override
    protected View getCropView() {
        return findViewById(R.id.scan_crop);
    }

    @Override
    protected void onScanResult(String text) {
        RouteManager.getInstance().toSettingPn(this, 2, text);
        finish();
    }
}
