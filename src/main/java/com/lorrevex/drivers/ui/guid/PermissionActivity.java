/*
 * Asks for the phone-state and storage permissions through EasyPermissions and moves on once both
 * are held. onResume hides the explanation row for each permission already granted and goes
 * straight on if both are present. The confirm button either continues or requests both under code
 * 3001. The grant callback continues only when every requested permission came back together. The
 * deny callback opens the app settings dialog for the first permanently denied one, and returning
 * from settings passes through onResume, which checks again.
 */
package com.lorrevex.drivers.ui.guid;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrevex.drivers.R;
import com.lorrevex.drivers.base.BaseActivity;
import com.lorrevex.drivers.manager.RouteManager;
import com.lorrevex.drivers.manager.UserManager;
import com.lorrevex.drivers.utils.LogUtils;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class PermissionActivity extends BaseActivity implements View.OnClickListener
        , EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {
    public static String TAG = "PermissionActivity";

    @BindView(R.id.permission_store)
    RelativeLayout permissionStoreLayout;
    @BindView(R.id.permission_device)
    RelativeLayout permissionDeviceLayout;
    @BindView(R.id.permission_location)
    RelativeLayout permissionLocationLayout;

    /**
     * Routes to the main screen when logged in, otherwise to login with the "permission" tag, then
     * finishes so that back does not return here.
     */
    private void goToNext() {
        if (UserManager.getInstance().isLogin()) {
            RouteManager.getInstance().toMain(PermissionActivity.this);
        } else {
            RouteManager.getInstance().toLogin(PermissionActivity.this, "permission");
        }
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_permission;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked again on every resume, including when the user comes back from system settings.
        if (hasPhoneStatePermission()) {
            permissionPhone = true;
            permissionDeviceLayout.setVisibility(View.GONE);
        } else {
            permissionPhone = false;
            permissionDeviceLayout.setVisibility(View.VISIBLE);
        }

        if (hasStoragePermission()) {
            permissionStorage = true;
            permissionStoreLayout.setVisibility(View.GONE);
        } else {
            permissionStorage = false;
            permissionStoreLayout.setVisibility(View.VISIBLE);
        }

        // With both permissions held, navigation happens without a tap and without startInit,
        // unlike the confirm path.
        if (hasPhoneStateAndStoragePermissions()) {
            goToNext();
        }
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.btn_agreement, R.id.btn_confirm, R.id.btn_service, R.id.btn_think})
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_confirm) {
            // 申请权限
            if (hasPhoneStateAndStoragePermissions()) {
                startInit();
                goToNext();
            } else {
                // 3001 is the request code matched in onPermissionsGranted, and both permissions
                // in PHONE_STATE_AND_STORAGE are requested as one batch.
                EasyPermissions.requestPermissions(this, getString(R.string.app_name) + "需要您的授权，才能正常使用，是否申请应用权限", 3001, PHONE_STATE_AND_STORAGE);
            }
        } else if (id == R.id.btn_think) {
            finish();
        } else if (id == R.id.btn_agreement || id == R.id.btn_service) {
            RouteManager.getInstance().toWebViewNoKey(PermissionActivity.this,"electronic");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        LogUtils.e(TAG, "onPermissionsGranted:" + requestCode + ":" + perms.size());
        // A partial grant, e.g. 1 of 2 permissions, does nothing here; the missing one is handled
        // by onPermissionsDenied or by the next tap.
        if (requestCode == 3001 && perms.size() == PHONE_STATE_AND_STORAGE.length) {
            permissionStorage = true;
            permissionPhone = true;

            goToNext();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        LogUtils.e(TAG, "onPermissionsDenied:" + requestCode + ":" + perms.size());
        // Only a permanent denial leads to a settings prompt. An ordinary denial leaves the screen
        // as it is so the user can tap again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // 访问电话
            if (!hasPhoneStatePermission()) {
                new AppSettingsDialog.Builder(PermissionActivity.this)
                        .setTitle("电话权限")
                        .setRationale(getString(R.string.app_name) + "需要获取该权限，以便正常工作。\n\n打开方式：立即设置-应用权限-电话")
                        .setPositiveButton("立即设置")
                        .build()
                        .show();
                return;
            }
            // 访问存储空间
            if (!hasStoragePermission()) {
                new AppSettingsDialog.Builder(PermissionActivity.this)
                        .setTitle("存储权限")
                        .setRationale(getString(R.string.app_name) + "需要获取该权限，以便正常工作。\n\n打开方式：立即设置-应用权限-存储")
                        .setPositiveButton("立即设置")
                        .build()
                        .show();
                return;
            }
        }

    }

    @Override
    public void onRationaleAccepted(int requestCode) {
        LogUtils.e(TAG, "onRationaleAccepted:" + requestCode);
    }

    @Override
    public void onRationaleDenied(int requestCode) {
        LogUtils.e(TAG, "onRationaleDenied:" + requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only logs the settings result; the actual recheck happens in onResume when this screen
        // comes back to the front.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            LogUtils.e(TAG, "onActivityResult == " + resultCode);
        }
    }
}
