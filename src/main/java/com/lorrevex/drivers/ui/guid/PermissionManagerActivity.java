/*
 * Shows, for six permissions, whether each is on, and sends the user to the system settings to
 * change them. initListener makes this activity the click listener of every row in ROWS. onResume
 * writes each state through showState. It uses checkSelfPermission for the four runtime
 * permissions, NotificationsUtils for notifications and Settings.canDrawOverlays for drawing over
 * other apps.
 */
package com.lorrevex.drivers.ui.guid;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.lorrevex.drivers.R;
import com.lorrevex.drivers.base.BaseActivity;
import com.lorrevex.drivers.utils.NotificationsUtils;

/**
 * Permission settings opened from the user centre: shows whether each permission the app uses is
 * granted. A row opens the app's system settings page; the states are read again on return.
 */
public class PermissionManagerActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Clickable row ids. Their order is unused because onClick treats every row alike, so a new
     * row needs its id here and a matching state line in onResume.
     */
    private static final int[] ROWS = {R.id.permission_location_row, R.id.permission_camera_row,
            R.id.permission_phone_row, R.id.permission_storage_row, R.id.permission_notification_row,
            R.id.permission_overlay_row};

    @Override
    protected int getContentView() {
        return R.layout.activity_permission_manager;
    }

    @Override
    protected void initView() {
        initTitle(R.mipmap.ic_back, "权限设置");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        for (int id : ROWS) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        showState(R.id.permission_location_state, isGranted(Manifest.permission.ACCESS_FINE_LOCATION));
        showState(R.id.permission_camera_state, isGranted(Manifest.permission.CAMERA));
        showState(R.id.permission_phone_state, isGranted(Manifest.permission.READ_PHONE_STATE));
        showState(R.id.permission_storage_state, isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        showState(R.id.permission_notification_state, NotificationsUtils.isNotificationEnabled(this));
        // Settings.canDrawOverlays exists only from API 23 (M); below that the short-circuit
        // reports the overlay as granted without calling it.
        showState(R.id.permission_overlay_state,
                Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this));
    }

    private boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Granted shows "已开启" in grey_500; otherwise it shows "去设置" in main_yellow_color.
     */
    private void showState(int id, boolean granted) {
        TextView tv = findViewById(id);
        tv.setText(granted ? "已开启" : "去设置");
        tv.setTextColor(getResources().getColor(granted ? R.color.grey_500 : R.color.main_yellow_color));
    }

    @Override
    public void onClick(View v) {
        // The app details page holds the permissions, notifications and (from there) the overlay
        // switch.
        openSetting(1006);
    }
}
