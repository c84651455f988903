/*
 * Shows the account and security screen from activity_account_manger under a back-icon title. One
 * click handler receives taps from four rows, and RouteManager opens the next screen.
 */
package com.lorrevex.drivers.ui.user.activity;

import android.view.View;

import butterknife.OnClick;

import com.lorrevex.drivers.R;
import com.lorrevex.drivers.base.BaseActivity;
import com.lorrevex.drivers.manager.RouteManager;

public class AccountMangerActivity extends BaseActivity implements View.OnClickListener {


    @Override
    protected int getContentView() {
        return R.layout.activity_account_manger;
    }

    @Override
    protected void initView() {
        initTitle(R.mipmap.ic_back,"账户与安全");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    @OnClick({R.id.manager_name_rl,R.id.manager_driver_rl,R.id.manager_car_rl,R.id.manager_car_info_rl})
    public void onClick(View view) {

        // Only the car-info row is matched, and it opens car management with this activity as the
        // context.
        if (view.getId() == R.id.manager_car_info_rl) {
            RouteManager.getInstance().toCarManager(this);
        }

    }
}
