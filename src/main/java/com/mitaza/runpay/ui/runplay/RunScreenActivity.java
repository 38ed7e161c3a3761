/*
 * Shows a lock-screen panel with the current run's figures, read as JSON from shared preferences.
 * Both onResume and a receiver for the "time" broadcast call onShow. onShow parses the cached
 * RunData and writes distance, steps, speed, energy and elapsed time into the views, swapping the
 * first two slots between run mode and other modes. The receiver is registered in onCreate and
 * unregistered in onDestroy, so refreshes arrive only while the activity exists. A tap on the rock
 * layout or any key press closes the panel.
 */
package com.mitaza.runpay.ui.runplay;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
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

public class RunScreenActivity extends Activity {

    private reFreshBroadcastReceiver runReceiver;
    private IntentFilter intentFilter;

    private TextView kilometre;
    private TextView stepCount;
    private TextView speed;
    private TextView energy;
    private TextView runTimeCount;
    private TextView typeText2;
    private TextView typeText3;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.run_screen_view);
        // These flags let the panel appear over the keyguard and dismiss a non-secure one, so the
        // figures can be read without unlocking.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        /**----------------广播注册----------------*/
        intentFilter = new IntentFilter();
        intentFilter.addAction("time");
        runReceiver = new reFreshBroadcastReceiver();
        registerReceiver(runReceiver,intentFilter);

        /**----------------页面绑定----------------*/
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/DINCond-Black.otf");

        kilometre = (TextView)findViewById(R.id.kilometre);
        stepCount = (TextView)findViewById(R.id.stepCount);
        speed = (TextView)findViewById(R.id.speed);
        energy = (TextView)findViewById(R.id.energy);
        runTimeCount = (TextView)findViewById(R.id.runTimeCount);

        typeText2 = (TextView)findViewById(R.id.typeText2);
        typeText3 = (TextView)findViewById(R.id.typeText3);

        kilometre.setTypeface(typeface);
        stepCount.setTypeface(typeface);
        speed.setTypeface(typeface);
        energy.setTypeface(typeface);
        runTimeCount.setTypeface(typeface);


        /**----------------按钮点击----------------*/
        AutoLinearLayout rockLayout = (AutoLinearLayout)findViewById(R.id.rockLayout);
        rockLayout.setOnClickListener(view -> {
            finish();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cache is read again on every resume, so figures that changed while the panel was
        // hidden appear at once.
        String str = SharedSP.getSPStr("CACHE", "runData");
        onShow(str);
    }

    //ui显示
    private void onShow(String runData){
        // A parse failure, or a null cached string, is caught and printed, and the previous text
        // stays on screen.
        try {
            if (!runData.isEmpty()){
                Gson gson = new Gson();
                RunData runData1 = gson.fromJson(runData, RunData.class);
                DecimalFormat df = new DecimalFormat("0.00");

                String stepCountStr = runData1.getStepCount() + "";
                // The stored distance is divided by 1000 and shown with two decimals; for example,
                // 1500 becomes "1.50".
                String kilometreStr = df.format(runData1.getKilometre() / 1000.0) + "";
                String energyStr = runData1.getEnergy() + "";
                String runTimeStr = DateUtils.getHMS(runData1.getRunTimeCount()) +"";
                String speedStr = runData1.getSpeed() + "";
                // In run mode the large slot shows distance and the second slot shows steps. Any
                // other type swaps both the values and their unit labels.
                if (runData1.getRunType().equals("run")){
                    RunScreenActivity.this.kilometre.setText(kilometreStr);
                    RunScreenActivity.this.stepCount.setText(stepCountStr);
                    typeText2.setText("公里");
                    typeText3.setText("步数");
                }else{
                    RunScreenActivity.this.kilometre.setText(stepCountStr);
                    RunScreenActivity.this.stepCount.setText(kilometreStr);
                    typeText2.setText("步数");
                    typeText3.setText("公里");
                }
                RunScreenActivity.this.speed.setText(speedStr);
                RunScreenActivity.this.energy.setText(energyStr);
                RunScreenActivity.this.runTimeCount.setText(runTimeStr);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(runReceiver);
        super.onDestroy();
    }

    private class reFreshBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The cache is read before the action is checked, and only the "time" action triggers
            // a redraw.
            String str = SharedSP.getSPStr("CACHE", "runData");
            if (intent.getAction().equals("time")){
                onShow(str);
            }
        }
    }

    /**
     * Every key, not only back, finishes the activity and consumes the event.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        finish();
        return true;
    }
}
