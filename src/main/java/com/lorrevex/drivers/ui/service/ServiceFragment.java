/*
 * A placeholder screen with no features yet: it inflates its layout, sets up the prompt view and
 * shows a fixed no-data message, while its listener, lazy-load and stop-load hooks do nothing.
 */
package com.lorrevex.drivers.ui.service;

import android.support.annotation.NonNull;
import android.view.View;

import com.lorrevex.drivers.R;
import com.lorrevex.drivers.base.BaseFragment;

public class ServiceFragment extends BaseFragment {

    @Override
    protected int initLayout() {
        return R.layout.fragment_service;
    }

    @Override
    protected void initView(@NonNull View view) {
        initPrompt();
    }

    @Override
    protected void initData(@NonNull View view) {
        showNoData("敬请期待");
    }

    @Override
    protected void initListener(@NonNull View view) {

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void stopLoad() {
        
    }
}
