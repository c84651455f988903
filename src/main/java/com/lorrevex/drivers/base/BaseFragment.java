/*
 * Abstract fragment base. It inflates the layout from initLayout, binds ButterKnife, registers
 * with EventBus, then runs initView, initListener and initData in that order before it marks the
 * view as created. Lazy loading depends on that flag. If the fragment is already visible to the
 * user when the view is ready, lazyLoad runs at once. Later visibility changes call lazyLoad or
 * stopLoad, and hints that arrive before the view exists are ignored. onDestroyView undoes the
 * registration and the binding. The class also offers a single loading popup, a delayed "no data"
 * prompt that needs initPrompt first, and a call-confirm popup through BaseActivity.
 */
package com.lorrevex.drivers.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorrevex.drivers.R;
import com.lorrevex.drivers.event.ClickEvent;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment 基类：布局、ButterKnife、EventBus、提示 View、加载弹窗，以及可见时的懒加载
 * （视图创建后，可见时调用 lazyLoad，不可见时调用 stopLoad）
 */
public abstract class BaseFragment extends Fragment {

    protected View rootView;
    private Unbinder unbinder;
    /**
     * True only from the end of onViewCreated until onDestroyView; it keeps setUserVisibleHint
     * from starting a load while the views do not exist.
     */
    private boolean isViewCreated = false;

    private LoadingPopupView loadingPopup;
    /**
     * 提示View
     */
    private LinearLayout layPrompt;
    /**
     * 提示图标
     */
    private ImageView ivPromptIcon;
    /**
     * 提示文字
     */
    private TextView tvPromptText;
    /**
     * 延时显示无数据提示的任务
     */
    private Runnable noDataRunnable;

    @LayoutRes
    protected abstract int initLayout();

    protected abstract void initView(@NonNull View view);

    protected abstract void initData(@NonNull View view);

    protected abstract void initListener(@NonNull View view);

    /**
     * 可见时加载数据
     */
    protected abstract void lazyLoad();

    /**
     * 不可见时停止加载
     */
    protected abstract void stopLoad();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(initLayout(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // EventBus throws if the same subscriber is registered twice, so this check matters when
        // onViewCreated runs again. The onClickEvent method below gives every subclass at least
        // one @Subscribe method, which register needs to succeed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView(view);
        initListener(view);
        initData(view);
        // The flag is set only after all init steps, so lazyLoad always sees a fully initialised
        // fragment.
        isViewCreated = true;
        // Handles the case where the hint was already true before the view existed, for example
        // the page a ViewPager shows first. That earlier hint was dropped by setUserVisibleHint,
        // and this call makes up for it.
        if (getUserVisibleHint()) {
            lazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hints that arrive before the view exists are ignored here; the check in onViewCreated
        // starts the load once the view is created.
        if (!isViewCreated) {
            return;
        }
        if (isVisibleToUser) {
            lazyLoad();
        } else {
            stopLoad();
        }
    }

    @Override
    public void onDestroyView() {
        // The flag is cleared first, so a hint that arrives during teardown neither loads nor
        // stops anything.
        isViewCreated = false;
        dismissPopLoading();
        // Pairs with the register call in onViewCreated, so the next onViewCreated can register
        // again.
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    // 注册事件监听
    public void onClickEvent(ClickEvent event) {
        //拦截，在子类中重写该方法来完成响应
    }

    /**
     * 只保留一个加载弹窗，内容为空时显示“加载中”
     */
    protected void showPopLoading(String content) {
        // Closing the previous popup first keeps at most one open; null or empty content falls
        // back to the default text.
        if (loadingPopup != null) {
            loadingPopup.dismiss();
            loadingPopup = null;
        }
        loadingPopup = (LoadingPopupView) new XPopup.Builder(getActivity())
                .hasShadowBg(false)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(true)
                .asLoading(TextUtils.isEmpty(content) ? "加载中" : content).show();
    }

    protected void dismissPopLoading() {
        // Does nothing when no popup was ever shown; the reference is kept after dismiss.
        if (loadingPopup != null) {
            loadingPopup.dismiss();
        }
    }

    /**
     * 布局中需有 layPrompt、ivPromptIcon、tvPromptText，点击图标或文字回调 onClickPrompt
     */
    protected void initPrompt() {
        // rootView is assigned in onCreateView, so this must run after it. If any of the three ids
        // is missing from the layout, findViewById returns null and the calls that follow throw
        // NullPointerException.
        layPrompt = rootView.findViewById(R.id.layPrompt);
        ivPromptIcon = rootView.findViewById(R.id.ivPromptIcon);
        tvPromptText = rootView.findViewById(R.id.tvPromptText);
        layPrompt.setVisibility(View.GONE);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickPrompt();
            }
        };
        ivPromptIcon.setOnClickListener(listener);
        tvPromptText.setOnClickListener(listener);
    }

    /**
     * Does nothing by default; subclasses override it to react to a tap on the prompt icon or
     * text.
     */
    public void onClickPrompt() {

    }

    protected void showNoData() {
        showNoData("暂无数据");
    }

    /**
     * initPrompt 之后才有效，与 BaseActivity 一样延时 500ms 显示
     */
    protected void showNoData(final String msg) {
        // Before initPrompt this returns without doing anything.
        if (layPrompt == null) {
            return;
        }
        // Only the latest task is kept in noDataRunnable, and that task is the only one hidePrompt
        // can cancel.
        noDataRunnable = new Runnable() {
            @Override
            public void run() {
                tvPromptText.setText(msg);
                ivPromptIcon.setImageResource(R.mipmap.ic_net_data);
                layPrompt.setVisibility(View.VISIBLE);
            }
        };
        // Showing is delayed by 500 ms. If hidePrompt runs within that time, for example because
        // data arrived, the prompt never appears.
        layPrompt.postDelayed(noDataRunnable, 500);
    }

    protected void hidePrompt() {
        // A pending show is cancelled first, so calling showNoData and then quickly hidePrompt
        // leaves the prompt hidden.
        if (layPrompt != null && noDataRunnable != null) {
            layPrompt.removeCallbacks(noDataRunnable);
            noDataRunnable = null;
        }
        if (layPrompt == null || layPrompt.getVisibility() == View.GONE) {
            return;
        }
        tvPromptText.setText("");
        // Resource id 0 clears the icon image.
        ivPromptIcon.setImageResource(0);
        layPrompt.setVisibility(View.GONE);
    }

    /**
     * 确认后直接拨打 phone，title 为弹窗标题
     */
    public void showCallPhone(Context context, String title, String phone) {
        BaseActivity.callPhonePop(context, title, phone);
    }
}
