/*
 * Shows the team-management page as a web page inside a WebView. initView wraps the bound WebView
 * in a WebController, with this fragment as its callback. initData builds the page address and
 * hands it to that controller. The controller reports progress back through loading, which toggles
 * the base fragment's popup spinner.
 */
package com.lorrevex.drivers.ui.manager;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;

import com.lorrevex.drivers.LorreVexApplication;
import com.lorrevex.drivers.R;
import com.lorrevex.drivers.base.BaseFragment;
import com.lorrevex.drivers.event.ClickEvent;
import com.lorrevex.drivers.manager.UserManager;
import com.lorrevex.drivers.utils.SaveUtils;
import com.lorrevex.drivers.utils.WebController;

/**
 * 车队管理
 */
public class ManagerFragment extends BaseFragment implements View.OnClickListener, WebController.Callback {

    public static final String WEB_URL ="WEB_URL";

    @BindView(R.id.webView)
    WebView webView;

    private WebController controller;

    @Override
    protected int initLayout() {
        return R.layout.fragment_manager;
    }

    @Override
    protected void initView(@NonNull View v) {
        // The controller needs the host activity as well as the view; it must exist before
        // initData, which only loads through it.
        controller = new WebController(webView, this, getActivity());
    }

    @Override
    protected void initData(@NonNull View v) {
        // A saved "url" setting picks the host; when nothing is saved the default of 1 falls to
        // the final else branch.
        int type = SaveUtils.getInt("url", 1);
        String weburl;
        // Only 0 picks the first host; 2 and every other value load the same second address.
        if (type == 0) {
            weburl = "http://203.0.113.7:1889/#/homeManager";
        } else if (type == 2) {
            weburl = "https://h5.company.example/#/homeManager";
        } else {
            weburl = "https://h5.company.example/#/homeManager";
        }
        // The access token and account id go on after the "#/" fragment, so they reach the page's
        // own script rather than the server request. For example, token "abc" and id "42" add
        // "?token=abc&id=42".
        weburl += "?token=" + UserManager.getInstance().getAccessToken()+ "&id=" + LorreVexApplication.getUserAccountId();
        // If initView has not yet created the controller, nothing is loaded and no error is
        // raised.
        if (controller != null) {
            controller.loadUrl(weburl);
        }
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initListener(@NonNull View v) {
    }

    @Override
    public void onClickEvent(ClickEvent event) {
        super.onClickEvent(event);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void stopLoad() {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void loading(boolean visibility) {
        // true shows the base fragment's popup loading view with empty text; false dismisses it.
        if (visibility) {
            showPopLoading("");
        } else {
            dismissPopLoading();
        }
    }
}
