/*
 * Shows the current run's figures over the lock screen. It reads the RunData JSON that the service
 * caches under "runData2", parses it with Gson and fills the text views; this happens in onResume
 * and on each "time" broadcast, which the service sends every second. Tapping the unlock layout or
 * pressing any key finishes the activity. The receiver is registered in onCreate and unregistered
 * in onDestroy.
 */
package com.mitaza.runpay.ui.yuepao.order.play;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.dataSave.SharedSP;
import com.mitaza.runpay.ui.runplay.data.RunData;
import com.mitaza.runpay.utils.general.DateUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.text.DecimalFormat;

/**
 * 跑步锁屏
 */

public class YuePaoRunScreenActivity extends Activity {


    private TextView kilometre, stepCount, speed, energy, runTimeCount,
            typeText2, typeText3;

    private reFreshBroadcastReceiver runReceiver;
    private IntentFilter intentFilter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lets the window appear above the keyguard and dismiss a non-secure keyguard.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD|
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        this.setContentView(R.layout.run_screen_view);
        intentFilter = new IntentFilter();
        intentFilter.addAction("time");
        runReceiver = new reFreshBroadcastReceiver();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // 仅接收本应用及系统广播
            registerReceiver(runReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(runReceiver, intentFilter);
        }


        // The font is loaded from assets at each creation; a missing file throws here.
        Typeface fontFace = Typeface.createFromAsset(this.getAssets(), "fonts/DINCond-Black.otf");

        this.kilometre = (TextView) this.findViewById(R.id.kilometre);
        this.stepCount = (TextView) this.findViewById(R.id.stepCount);
        this.speed = (TextView) this.findViewById(R.id.speed);
        this.energy = (TextView) this.findViewById(R.id.energy);
        this.runTimeCount = (TextView) this.findViewById(R.id.runTimeCount);

        this.typeText2 = (TextView) this.findViewById(R.id.typeText2);
        this.typeText3 = (TextView) this.findViewById(R.id.typeText3);

        kilometre.setTypeface(fontFace);
        stepCount.setTypeface(fontFace);
        speed.setTypeface(fontFace);
        energy.setTypeface(fontFace);
        runTimeCount.setTypeface(fontFace);

        //点击开锁
        AutoLinearLayout rockLayout = this.findViewById(R.id.rockLayout);
        rockLayout.setOnClickListener(v -> finish());


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads the cache at once, so values show without waiting for the next tick.
        String data = SharedSP.getSPStr("CACHE", "runData2");
        this.onShow(data);
    }


    /**
     * 显示跑步数据
     */
    private void onShow(String data) {
        try {
            // An empty cache leaves the layout's default texts in place.
            if (!data.isEmpty()) {
                RunData runData = (new Gson()).fromJson(data, RunData.class);
                DecimalFormat df = new DecimalFormat("0.00");
                String stepCountStr = runData.getStepCount() + "";
                // The field holds metres; dividing by 1000 with pattern "0.00" turns 1234.5 into
                // "1.23".
                String kilometreStr = df.format(runData.getKilometre() / 1000) + "";
                String energyStr = runData.getEnergy() + "";
                // The elapsed seconds are formatted by DateUtils.getHMS.
                String runTimeStr = DateUtils.getHMS(runData.getRunTimeCount()) + "";
                String speedStr = runData.getSpeed() +"";

                this.kilometre.setText(kilometreStr);
                this.stepCount.setText(stepCountStr);
                this.typeText2.setText("公里");
                this.typeText3.setText("步数");
                this.speed.setText(speedStr);
                this.energy.setText(energyStr);
                this.runTimeCount.setText(runTimeStr);
            }
        } catch (Exception e) {
            // Malformed JSON is caught, and the views keep their previous values.
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(runReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key, including back or volume, closes the screen and is consumed.
        finish();
        return true;
    }

    private class reFreshBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, final Intent intent) {
            // Re-reads the cache on each broadcast, so the view always shows the last saved state
            // rather than data carried in the intent.
            String data = SharedSP.getSPStr("CACHE", "runData2");
            if (intent.getAction().equals("time")) {
                //1秒更新一次
                YuePaoRunScreenActivity.this.onShow(data);
            }
        }
    }
}
