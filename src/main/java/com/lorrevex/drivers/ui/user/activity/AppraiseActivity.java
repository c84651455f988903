/*
 * Shows the my-reviews screen from activity_appraise, whose only setup is a back-icon title.
 */
package com.lorrevex.drivers.ui.user.activity;

import com.lorrevex.drivers.R;
import com.lorrevex.drivers.base.BaseActivity;

public class AppraiseActivity extends BaseActivity {



    @Override
    protected int getContentView() {
        return R.layout.activity_appraise;
    }

    @Override
    protected void initView() {
        initTitle(R.mipmap.ic_back, "我的评价");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }
}
