/*
 * Permission screen driven by RxPermissions: each tap on the confirm button requests the storage
 * and phone-state permissions and emits one result for each. A granted result sets the matching
 * flag, and once both flags are true the user is routed to the main or login screen and the screen
 * closes. A permanent denial opens a settings prompt, and settingPopShow limits this to one prompt
 * until a later grant resets it. initView makes the same routing check at start, and onDestroy
 * disposes the subscription.
 */
package com.lorrevex.drivers.ui.guid;

import android.Manifest;
import android.annotation.SuppressLint;
import android.view.View;

import butterknife.OnClick;

import com.lorrevex.drivers.R;
import com.lorrevex.drivers.base.BaseActivity;
import com.lorrevex.drivers.manager.RouteManager;
import com.lorrevex.drivers.manager.UserManager;
import com.jakewharton.rxbinding2.view.RxView;
import com.tbruyelle.rxpermissions2.Permission;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class PermissionActivity2 extends BaseActivity implements View.OnClickListener {

    private Disposable disposable;
    /**
     * True once a settings prompt has been shown. Any grant clears it, so a later permanent denial
     * can prompt again.
     */
    private boolean settingPopShow = false;

    @Override
    protected int getContentView() {
        return R.layout.activity_permission;
    }

    @Override
    protected void initView() {
        // If both flags are already true before any tap, the screen is skipped entirely.
        if (permissionStorage && permissionPhone) {
            if (UserManager.getInstance().isLogin()) {
                RouteManager.getInstance().toMain(PermissionActivity2.this);
            } else {
                RouteManager.getInstance().toLogin(PermissionActivity2.this, "permission");
            }
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    @Override
    protected void initData() {

    }

    @SuppressLint("CheckResult")
    @Override
    protected void initListener() {
        // ensureEach emits a separate Permission for each of the two names on every click.
        disposable = RxView.clicks(findViewById(R.id.btn_confirm))
                .compose(rxPermissions.ensureEach(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_PHONE_STATE))
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {//该权限已允许
                            // The name is compared with contains, which an exact match also
                            // satisfies.
                            if (permission.name.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                permissionStorage = true;
                                settingPopShow = false;
                            } else if (permission.name.contains(Manifest.permission.READ_PHONE_STATE)) {
                                permissionPhone = true;
                                settingPopShow = false;
                            }
                            if (permissionStorage && permissionPhone) {
                                if (UserManager.getInstance().isLogin()) {
                                    RouteManager.getInstance().toMain(PermissionActivity2.this);
                                } else {
                                    RouteManager.getInstance().toLogin(PermissionActivity2.this, "permission");
                                }
                                finish();
                                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                            }
                        } else if (!permission.shouldShowRequestPermissionRationale) {//有拒绝的 并且勾选了 never再提示
                            // Storage is checked first. Once its prompt shows, the flag blocks a
                            // phone prompt from the same or any later emission until a grant
                            // resets it.
                            if (permission.name.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) && !settingPopShow) {
                                showSettingPop("permission", "存储");
                                settingPopShow = true;
                            }
                            if (permission.name.contains(Manifest.permission.READ_PHONE_STATE) && !settingPopShow) {
                                showSettingPop("permission", "电话");
                                settingPopShow = true;
                            }
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Disposing ends the click subscription, so permission results no longer reach a destroyed
        // activity.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * btn_confirm is not listed because its clicks are handled by the Rx subscription in
     * initListener.
     */
    @OnClick({R.id.btn_agreement, R.id.btn_service, R.id.btn_think})
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if ( id == R.id.btn_agreement || id == R.id.btn_service) {
            RouteManager.getInstance().toWebViewNoKey(PermissionActivity2.this,"electronic");
        } else if (id == R.id.btn_think) {
            finish();
        }
    }
}
