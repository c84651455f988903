package com.lorrevex.drivers.amap;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorrevex.drivers.R;
import com.lorrevex.drivers.base.BaseActivity;
import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

/**
 * Navigation tip (RouteManager.toGPSNavTip): shows the car and the route's start and end (Baidu
 * coordinates) and hands navigation on to an installed map app through showOutMap. SINGLE_TOP:
 * a new route arrives through onNewIntent.
 */
public class NavTipActivity extends BaseActivity implements View.OnClickListener {

    private LatLng start;
    private LatLng end;

    @Override
    protected int getContentView() {
        return R.layout.activity_nav_tip;
    }

    @Override
    protected void initView() {
        showRoute();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        findViewById(R.id.navi_start).setOnClickListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        showRoute();
    }

    private void showRoute() {
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        start = point(extras, "start");
        end = point(extras, "end");
        String from = extras.getString("from");
        initTitle(R.mipmap.ic_back, StringUtils.isEmpty(from) ? "导航" : from);
        ((TextView) findViewById(R.id.navi_info)).setText("车牌号：" + extras.getString("carNum", "")
                + "\n车型：" + extras.getString("target", "")
                + "\n起点：" + (start == null ? "" : start.latitude + "," + start.longitude)
                + "\n终点：" + (end == null ? "" : end.latitude + "," + end.longitude));
    }

    /**
     * A point of the route from the extras (Baidu LatLng here).
     */
    protected LatLng point(Bundle extras, String key) {
        return extras.getParcelable(key);
    }

    @Override
    public void onClick(View v) {
        if (start == null || end == null) {
            ToastUtils.showShort("导航位置错误");
            return;
        }
        showOutMap(this, start, end);
    }
}
