/*
 * Shows the driver-identification layout under a back-arrow title; it sets no listeners and loads
 * no data, as both hooks are empty.
 */
package com.lorrevex.drivers.ui.user.car;

import com.lorrevex.drivers.R;
import com.lorrevex.drivers.base.BaseActivity;

/**
 * 描述: 车主认证
 */
public class CarOwnerIdentifyActivity extends BaseActivity {
    @Override
    protected int getContentView() {
        return R.layout.activity_car_identify;
    }

    @Override
    protected void initView() {
        initTitle(R.mipmap.ic_back, "司机认证");

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

}
