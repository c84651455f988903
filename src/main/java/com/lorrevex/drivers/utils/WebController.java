/*
 * Hosts one H5 page in the given WebView and connects it both ways. Page scripts reach native code
 * only through the JsBridge methods; most of them turn a call into a ClickEvent on the default
 * EventBus. finish instead hops to the UI thread and calls Callback.onFinish. Native code answers
 * the page through imgUrl, which runs the page's global imgUrl function. goBack walks the WebView
 * history before closing.
 */
package com.lorrevex.drivers.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.lorrevex.drivers.event.ClickEvent;
import com.lorrevex.drivers.model.PhoneModel;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * H5 页面容器：开启 JavaScript，注入名为 "android" 的桥接对象，页面的请求以 ClickEvent 发出；
 * 页面加载时回调 loading，无可返回页面或页面要求关闭时回调 onFinish
 */
public class WebController {

    /**
     * loading is called with true at each page start and false at each page finish. onFinish is
     * called by goBack when there is no history left, and by the bridge's finish on the UI thread.
     */
    public interface Callback {
        void loading(boolean show);

        void onFinish();
    }

    private final WebView webView;
    private final Callback callback;
    private final Activity activity;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public WebController(WebView webView, Callback callback, Activity activity) {
        this.webView = webView;
        this.callback = callback;
        this.activity = activity;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Registering the bridge in the constructor means pages opened later through loadUrl
        // already find window.android.
        webView.addJavascriptInterface(new JsBridge(), "android");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // WebViewClient callbacks arrive on the UI thread, so the Callback may touch views
                // here directly.
                WebController.this.callback.loading(true);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                WebController.this.callback.loading(false);
            }
        });
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    /**
     * 有上一页时返回上一页，否则关闭
     */
    public void goBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            callback.onFinish();
        }
    }

    /**
     * 把上传后的图片地址交给页面的 imgUrl(url)
     */
    public void imgUrl(String url) {
        // JSONObject.quote wraps the URL in double quotes and escapes quotes and backslashes, so
        // the value stays one JavaScript string literal. evaluateJavascript is meant to be called
        // on the UI thread. The script's return value is dropped because no result callback is
        // passed.
        webView.evaluateJavascript("imgUrl(" + JSONObject.quote(url) + ")", null);
    }

    /**
     * 页面调用：window.android.xxx(...)，在 JavaBridge 线程执行
     */
    private class JsBridge {

        /** 选择图片上传（头像） */
        @JavascriptInterface
        public void uploadImage() {
            // EventBus subscribers receive the event; their thread mode decides which thread they
            // run on, so nothing here touches views.
            EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.UPLOAD_IMAGE, null, null));
        }

        /** 退出登录 */
        @JavascriptInterface
        public void loginOut() {
            EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.LOGIN_OUT, null, null));
        }

        /** 关闭用户中心 */
        @JavascriptInterface
        public void finishUserCenter() {
            EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.FINISH_USER_CENTER, null, null));
        }

        /** 关闭页面 */
        @JavascriptInterface
        public void finish() {
            // Unlike the other bridge methods, this one acts directly. It posts to the UI thread
            // because onFinish may close the screen, and the bridge thread must not do that.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.onFinish();
                }
            });
        }

        /** 拨打电话，json：{"type":"service/driver/engineer","phoneNoA":"","phoneNoB":"","orderSn":""} */
        @JavascriptInterface
        public void callPhone(String json) {
            postPhone(ClickEvent.Type.CALL_PHONE, json);
        }

        /** 拨打司机电话（phoneNoA） */
        @JavascriptInterface
        public void callPhoneH5(String json) {
            postPhone(ClickEvent.Type.CALL_PHONE_H5, json);
        }

        /** 拨打工程师电话（phoneNoB、orderSn） */
        @JavascriptInterface
        public void callPhoneEngineerH5(String json) {
            postPhone(ClickEvent.Type.CALL_PHONE_ENGINEER_H5, json);
        }

        /**
         * Gson returns null for a null or empty string, and then no event is posted. Every phone
         * request shares this parsing and differs only in the event type.
         */
        private void postPhone(ClickEvent.Type type, String json) {
            PhoneModel phoneModel = new Gson().fromJson(json, PhoneModel.class);
            if (phoneModel != null) {
                EventBus.getDefault().post(new ClickEvent(type, null, phoneModel));
            }
        }
    }
}
