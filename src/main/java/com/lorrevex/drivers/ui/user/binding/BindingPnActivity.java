/*
 * Screen for binding the driver's vehicle device (the PN). initData reads the stored UserModel:
 * with no PN it reveals the scan option, otherwise it shows the bound PN and the car number.
 * Manual entry opens the PN setting screen with type 1. Scan opens the code scanner, asking for
 * camera permission first when needed. The screen closes when a BINDING_PN_SUCCESS event arrives,
 * which the setting screen posts after a successful bind.
 */
package com.lorrevex.drivers.ui.user.binding;

import android.Manifest;
import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrevex.drivers.R;
import com.lorrevex.drivers.base.BaseActivity;
import com.lorrevex.drivers.event.ClickEvent;
import com.lorrevex.drivers.manager.RouteManager;
import com.lorrevex.drivers.manager.UserManager;
import com.lorrevex.drivers.model.UserModel;
import com.blankj.utilcode.util.StringUtils;

import io.reactivex.functions.Consumer;

import pub.devrel.easypermissions.AppSettingsDialog;

public class BindingPnActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tvManual)
    TextView tvManual;
    @BindView(R.id.tvScan)
    TextView tvScan;
    @BindView(R.id.binding_pn_done)
    LinearLayout bindingPn;
    @BindView(R.id.etPn)
    TextView etPn;
    @BindView(R.id.tvCarNumber)
    TextView tvCarNumber;

    @Override
    protected void initView() {
        initTitle(R.mipmap.ic_back, "车机绑定");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // If no user model is stored, neither view is changed.
        UserModel userModel = UserManager.getInstance().getUserModel();
        if (null != userModel) {
            if (StringUtils.isEmpty(userModel.getPn())) {
                tvScan.setVisibility(View.VISIBLE);
            } else {
                bindingPn.setVisibility(View.VISIBLE);
                etPn.setText(userModel.getPn());
                tvCarNumber.setText("绑定车辆：" + userModel.getCarNumber());
            }
        }
    }

    @Override
    public void onClickEvent(ClickEvent event) {
        // The base class handles the event first; this screen only adds closing on a successful
        // bind and ignores other types.
        super.onClickEvent(event);
        switch (event.type) {
            case BINDING_PN_SUCCESS:
                finish();
                break;
        }
    }

    @SuppressLint("CheckResult")
    @OnClick({R.id.tvManual, R.id.tvScan})
    public void onClick(View v) {
        switch (v.getId()) {
            /**
             * 手动输入
             */
            case R.id.tvManual:
                RouteManager.getInstance().toSettingPn(this, 1, "");
                break;
            /**
             * 扫一扫
             */
            case R.id.tvScan:
                // When isNeedCameraPermission reports that a check is needed, the scanner opens
                // only after the camera permission is granted; a denial instead shows a dialog
                // that points the user to the app's permission settings.
                if (isNeedCameraPermission()) {
                    rxPermissions.request(Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            if (aBoolean) {
                                RouteManager.getInstance().toScanCode(BindingPnActivity.this);
                            } else {
                                new AppSettingsDialog.Builder(BindingPnActivity.this)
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
                    // No permission check is needed, so the scanner opens straight away.
                    RouteManager.getInstance().toScanCode(this);
                }
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_binding_pn;
    }

}
