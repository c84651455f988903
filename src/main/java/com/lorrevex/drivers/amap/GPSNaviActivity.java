package com.lorrevex.drivers.amap;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorrevex.drivers.R;
import com.lorrevex.drivers.base.BaseActivity;
import com.lorrevex.drivers.model.TypeModel;
import com.lorrevex.drivers.utils.AppMapUtil;
import com.amap.api.navi.model.NaviLatLng;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.util.List;

/**
 * Navigation screen (RouteManager.toGPSNavi): shows the car and the route's start and end (AMap
 * coordinates, GCJ-02) and hands navigation on to an installed map app, telling each app that
 * the coordinates are GCJ-02. SINGLE_TOP: a new route arrives through onNewIntent.
 */
public class GPSNaviActivity extends BaseActivity implements View.OnClickListener {

    private NaviLatLng start;
    private NaviLatLng end;

    @Override
    protected int getContentView() {
        return R.layout.activity_gps_navi;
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
        start = extras.getParcelable("start");
        end = extras.getParcelable("end");
        String from = extras.getString("from");
        initTitle(R.mipmap.ic_back, StringUtils.isEmpty(from) ? "导航" : from);
        ((TextView) findViewById(R.id.navi_info)).setText("车牌号：" + extras.getString("carNum", "")
                + "\n车型：" + extras.getString("target", "")
                + "\n起点：" + (start == null ? "" : start.getLatitude() + "," + start.getLongitude())
                + "\n终点：" + (end == null ? "" : end.getLatitude() + "," + end.getLongitude()));
    }

    @Override
    public void onClick(View v) {
        if (start == null || end == null) {
            ToastUtils.showShort("导航位置错误");
            return;
        }
        final List<TypeModel> maps = AppMapUtil.getPhoneMap(this);
        if (maps.isEmpty()) {
            ToastUtils.showLong("未检测到您手机上安装的地图应用，建议使用高德地图");
            return;
        }
        String[] items = new String[maps.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = maps.get(i).getName();
        }
        new XPopup.Builder(this)
                .asBottomList("请选择导航地图", items, null, 0, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        String app = getString(R.string.app_name);
                        String to = end.getLatitude() + "," + end.getLongitude();
                        switch (maps.get(position).getKey()) {
                            case "0":
                                AppMapUtil.goToBaiduActivity(GPSNaviActivity.this, "gcj02", getPackageName(), to);
                                break;
                            case "1":
                                AppMapUtil.goToGaoDeActivity(GPSNaviActivity.this, app, null,
                                        end.getLatitude() + "", end.getLongitude() + "", "0", "0");
                                break;
                            case "2":
                                AppMapUtil.goToTencentActivity(GPSNaviActivity.this, "drive", null, null,
                                        start.getLatitude() + "," + start.getLongitude(), "终点", to, null, app);
                                break;
                        }
                    }
                }).bindLayout(R.layout.custom_xpopup_center_impl_list2)
                .bindItemLayout(R.layout.custom_xpopup_adapter_text)
                .show();
    }
}
