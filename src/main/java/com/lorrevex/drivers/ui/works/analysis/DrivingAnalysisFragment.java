/*
 * A fragment shell that inflates fragment_analysis, sets up the prompt view in initView and then
 * shows a fixed no-data message in initData. It loads no content, and its listener, prompt-click,
 * lazy-load and stop-load hooks add no behaviour of their own.
 */
package com.lorrevex.drivers.ui.works.analysis;

import android.support.annotation.NonNull;
import android.view.View;

import com.lorrevex.drivers.R;
import com.lorrevex.drivers.base.BaseFragment;

public class DrivingAnalysisFragment extends BaseFragment {

    @Override
    protected void initView(@NonNull View view) {
        initPrompt();
    }

    @Override
    protected void initListener(@NonNull View view) {

    }

    @Override
    protected void initData(@NonNull View view) {
        showNoData("敬请期待");
    }

    @Override
    public void onClickPrompt() {
        super.onClickPrompt();

    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_analysis;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void stopLoad() {

    }
}
