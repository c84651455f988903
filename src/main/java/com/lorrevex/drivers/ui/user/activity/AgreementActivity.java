/*
 * Shows the privacy policy screen from activity_agreement under a back-icon title; initView then
 * calls userContext, the hook for the content view. The class also has a pixel-to-dp converter
 * that uses the screen density.
 */
package com.lorrevex.drivers.ui.user.activity;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.lorrevex.drivers.R;
import com.lorrevex.drivers.base.BaseActivity;

public class AgreementActivity extends BaseActivity {

    @BindView(R.id.tvContent)
    TextView tvContent;

    @Override
    protected int getContentView() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void initView() {
        initTitle(R.mipmap.ic_back, "隐私政策");
        userContext();
    }

    @Override
    protected void initData() {

    }

    public void userContext() {

    }

    /**
     * 根据手机的分辨率从 px 的单位 转成为 dp
     */
    public int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest whole dp: 45 px at
        // density 2.0 gives 22.5 + 0.5 = 23.0, which becomes 23.
        return (int) (pxValue / scale + 0.5f);
    }

    @Override
    protected void initListener() {

    }

}
