/*
 * Shows and changes the two settings a run needs to keep tracking: location permission and
 * exemption from battery optimization. initData wires both rows to onViewClicked, which either
 * asks for a missing grant or opens the matching system settings page. showStatus re-reads both
 * states and writes one label per row. It runs in onResume, so coming back from any settings page
 * updates the rows, and again after the permission dialog answers.
 */
package com.mitaza.runpay.ui.my.set;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.widget.group.TitleView;

/**
 * 类名: StartRunSettingActivity
 * 简述: 跑步设置：跑步时持续记录轨迹所需的定位权限与后台运行（忽略电池优化），显示当前状态，点击去开启
 */
@Route(path = "/my/setStartRunSettingActivity")
public class StartRunSettingActivity extends BaseActivity {

    /**
     * Status label for the location row; only showStatus writes to it.
     */
    private TextView locationStatus;
    private TextView backgroundStatus;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_run_setting;
    }

    @Override
    protected void initData() {
        ((TitleView) findViewById(R.id.bt_back)).setOnTitleClickListener(this);
        // Both status views must be found here, before onResume first calls showStatus.
        locationStatus = findViewById(R.id.run_set_location_status);
        backgroundStatus = findViewById(R.id.run_set_background_status);
        findViewById(R.id.run_set_location).setOnClickListener(this::onViewClicked);
        findViewById(R.id.run_set_background).setOnClickListener(this::onViewClicked);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从系统设置页回来时刷新状态
        showStatus();
    }

    /**
     * A granted state opens the system page where the user can change it; a missing one is asked
     * for directly.
     */
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.run_set_location://定位权限
                if (isLocationGranted()) {
                    startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName())));
                } else {
                    // Fine and coarse location are requested together, but isLocationGranted
                    // checks only fine, so the row shows as on only when fine location is allowed.
                    // Request code 1 is not checked in onRequestPermissionsResult.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
                }
                break;
            case R.id.run_set_background://后台运行
                // Below API 23 this branch does nothing, and showStatus already reports the row as
                // on because isIgnoringBatteryOptimizations returns true there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (isIgnoringBatteryOptimizations()) {
                        startActivity(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
                    } else {
                        // Opens the system dialog that asks to exempt this package, passed as a
                        // package: URI.
                        startActivity(new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:" + getPackageName())));
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Refreshes on any request code, so any permission result updates both rows.
        showStatus();
    }

    private void showStatus() {
        locationStatus.setText(isLocationGranted() ? "已开启" : "去开启");
        backgroundStatus.setText(isIgnoringBatteryOptimizations() ? "已开启" : "去开启");
    }

    private boolean isLocationGranted() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 忽略电池优化后，锁屏跑步时定位服务不会被系统停掉；Android 6.0 以下没有这一限制
     */
    private boolean isIgnoringBatteryOptimizations() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        return powerManager.isIgnoringBatteryOptimizations(getPackageName());
    }
}
