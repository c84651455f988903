/*
 * Shows the user agreement screen with two document links and agree/disagree buttons, all handled
 * by one onClick that branches on the view id. The links open their H5 pages through
 * RouteManager.toWebViewNoKey and leave this screen in place. Agreeing starts the permission
 * screen and finishes this one, so Back does not return to it.
 */
package com.lorrevex.drivers.ui.guid;

import android.view.View;

import com.lorrevex.drivers.R;
import com.lorrevex.drivers.base.BaseActivity;
import com.lorrevex.drivers.constant.Constants;
import com.lorrevex.drivers.manager.RouteManager;

/**
 * Privacy consent step for a new user (GuideActivity sends users here while the phone-state and
 * storage permissions are missing). "同意" goes on to the permission step, "不同意" closes the app.
 */
public class PrivacyActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getContentView() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void initView() {
        initTitle("用户协议与隐私政策");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_privacy_electronic).setOnClickListener(this);
        findViewById(R.id.tv_privacy_register).setOnClickListener(this);
        findViewById(R.id.btn_privacy_agree).setOnClickListener(this);
        findViewById(R.id.btn_privacy_disagree).setOnClickListener(this);
    }

    /**
     * Any other clicked id is ignored. toPermission is called before finish() so the new screen is
     * started while this activity can still serve as its context.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_privacy_electronic) {
            RouteManager.getInstance().toWebViewNoKey(this, Constants.h5ElectronicAgreement);
        } else if (id == R.id.tv_privacy_register) {
            RouteManager.getInstance().toWebViewNoKey(this, Constants.h5RegisterAgreement);
        } else if (id == R.id.btn_privacy_agree) {
            RouteManager.getInstance().toPermission(this);
            finish();
        } else if (id == R.id.btn_privacy_disagree) {
            finish();
        }
    }
}
