/*
 * Shows a navigation-settings screen titled with a back-arrow icon. tvCarNumber is bound through
 * ButterKnife but not used here, and the listener and data hooks are empty.
 */
package com.lorrevex.drivers.ui.works.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.lorrevex.drivers.R;
import com.lorrevex.drivers.base.BaseActivity;

public class MapSettingActivity extends BaseActivity {
    @BindView(R.id.tvCarNumber)
    TextView tvCarNumber;


    @Override
    protected int getContentView() {
        return R.layout.activity_map_setting;
    }


    @Override
    protected void initView() {
        initTitle(R.mipmap.ic_back, "导航设置");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }


}
