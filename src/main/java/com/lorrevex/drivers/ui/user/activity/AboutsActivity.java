/*
 * Shows a screen built from the activity_abouts layout with a back-icon title. initView sets that
 * title and then calls aboutsUs, the hook meant to fill the bound tvContent view.
 */
package com.lorrevex.drivers.ui.user.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.lorrevex.drivers.R;
import com.lorrevex.drivers.base.BaseActivity;

public class AboutsActivity extends BaseActivity  {

    @BindView(R.id.tvContent)
    TextView tvContent;

    @Override
    protected int getContentView() {
        return R.layout.activity_abouts;
    }

    @Override
    protected void initView() {
        initTitle(R.mipmap.ic_back, "关于我们");
        aboutsUs();
    }

    @Override
    protected void initData() {

    }

    public void aboutsUs() {

    }


    @Override
    protected void initListener() {

    }
}
