/*
 * Fragment that inflates fragment_have_order, binds its root layout and runs no setup, data or
 * load logic of its own.
 */
package com.lorrevex.drivers.ui.works.fragment;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.lorrevex.drivers.R;
import com.lorrevex.drivers.base.BaseFragment;

public class HaveOrderFragment extends BaseFragment {
    /**
     * Filled in by HaveOrderFragment_ViewBinding from the inflated view and set back to null on
     * unbind.
     */
    @BindView(R.id.fragment_have_order)
    RelativeLayout haveOrderLayout;

    @Override
    protected int initLayout() {
        return R.layout.fragment_have_order;
    }

    @Override
    protected void initView(@NonNull View view) {

    }

    @Override
    protected void initData(@NonNull View view) {

    }

    @Override
    protected void initListener(@NonNull View view) {

    }

    /**
     * lazyLoad and stopLoad are left empty, so this fragment loads nothing.
     */
    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void stopLoad() {

    }
}
