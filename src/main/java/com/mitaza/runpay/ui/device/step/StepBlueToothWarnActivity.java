/*
 * Builds three health messages from the band readings stored in StepSaveData. initData wires the
 * back button and sets each text from hrpWarn, bpWarn and temperatureWarn. Each helper treats zero
 * or below as no measurement, then compares the value with fixed limits.
 */
package com.mitaza.runpay.ui.device.step;

import android.app.Activity;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.ui.device.step.model.StepSaveData;
import com.mitaza.runpay.utils.general.DoubleUtils;
import com.mitaza.runpay.widget.group.TitleView;

/**
 * 手环健康提醒：把手环最近一次的心率、血压、体温与常见正常范围比较并给出提醒
 */
@Route(path = "/device/step/StepBlueToothWarnActivity")
public class StepBlueToothWarnActivity extends BaseActivity {

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.step_warn_view;
    }

    @Override
    protected void initData() {
        ((TitleView) findViewById(R.id.bt_back)).setOnTitleClickListener(new TitleView.OnTitleClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
        ((TextView) findViewById(R.id.hrpWarn)).setText(hrpWarn(StepSaveData.hrp));
        ((TextView) findViewById(R.id.bpWarn)).setText(bpWarn(StepSaveData.bp_h, StepSaveData.bp_l));
        ((TextView) findViewById(R.id.temperatureWarn)).setText(temperatureWarn(StepSaveData.temperature));
    }

    //心率：60~100 次/分为正常
    private static String hrpWarn(long hrp) {
        // Both limits count as normal: 60 and 100 are normal, 59 is low and 101 is high.
        if (hrp <= 0) return "心率：暂无数据，请先测量";
        if (hrp < 60) return "心率 " + hrp + " 次/分，偏低";
        if (hrp > 100) return "心率 " + hrp + " 次/分，偏高";
        return "心率 " + hrp + " 次/分，正常";
    }

    //血压：收缩压 90~139、舒张压 60~89 为正常
    private static String bpWarn(long high, long low) {
        // Only the systolic value is checked for a missing reading, so 120/0 reaches the range
        // checks and reads as 偏低.
        if (high <= 0) return "血压：暂无数据，请先测量";
        String bp = "血压 " + high + "/" + low + " mmHg，";
        // High is tested first, so a reading that is high on one side and low on the other, such
        // as 150/55, is reported as 偏高.
        if (high >= 140 || low >= 90) return bp + "偏高";
        // 90/60 is normal; 89/70 and 120/59 are low.
        if (high < 90 || low < 60) return bp + "偏低";
        return bp + "正常";
    }

    //体温：36.0~37.2 ℃ 为正常
    private static String temperatureWarn(double temperature) {
        if (temperature <= 0) return "体温：暂无数据，请先测量";
        // Only the displayed value is rounded by to1Double; the comparisons below use the raw
        // value.
        String t = "体温 " + DoubleUtils.to1Double(temperature) + " ℃，";
        // 37.2 is normal and 37.3 high; 36.0 is normal and 35.9 low.
        if (temperature >= 37.3) return t + "偏高";
        if (temperature < 36.0) return t + "偏低";
        return t + "正常";
    }
}
