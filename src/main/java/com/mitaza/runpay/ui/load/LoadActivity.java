/*
 * Splash screen that decides where the app goes on launch. onCreate clears the cached password,
 * starts the version-check service and then takes one of three paths. If the agreement flag is not
 * set, it shows the agreement dialog. If the "isOpen" flag is set, it starts a 3-tick timer and
 * loads a splash ad. Otherwise it navigates at once. Every path ends in jump(), which picks login
 * or main from the stored login token. isFinish makes sure only the first of the timer, the ad
 * callbacks or the dialog gets to navigate.
 */
package com.mitaza.runpay.ui.load;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.NetworkConfig;
import com.mitaza.runpay.model.dataSave.SharedSP;
import com.mitaza.runpay.model.network.NetworkDP;
import com.mitaza.runpay.service.CheckVersionService;
import com.mitaza.runpay.ui.MainActivity;
import com.mitaza.runpay.ui.dialog.ToastAgreementDialog;
import com.mitaza.runpay.ui.login.LoginMainActivity;
import com.mitaza.runpay.utils.general.DelayUtils;
import com.mitaza.runpay.utils.rx.RxManage;
import com.ralbevel.ad.sdk.core.listener.SplashAdListener;
import com.ralbevel.ad.sdk.core.loader.SplashAdLoader;
import com.ralbevel.ad.sdk.core.rsp.AdError;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @Description 欢迎页面
 */
@Route(path = "/load/LoadActivity")
public class LoadActivity extends Activity {

    private FrameLayout adsParent;
    private boolean isFirst = true;
    private ImageView bgImg;


    public NetworkDP mNetWorkDP = NetworkDP.newInstance();
    protected RxManage mRxManage = RxManage.newInstance();
    private boolean canJumpImmediately = false;
    /**
     * Set true only by gotoLogin/gotoMain. jump() and the back key read it, so a second caller
     * finds navigation already done.
     */
    private boolean isFinish=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 28 and below, the resources are updated with a default Configuration. Settings
        // such as font scale are reset to their defaults before the layout is inflated.
        if (Build.VERSION.SDK_INT <= 28) {
            Resources res = super.getResources();
            Configuration config = new Configuration();
            config.setToDefaults();
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        ScreenHide();
        setContentView(R.layout.activity_load);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN; // 隐藏任务栏
        getWindow().setAttributes(lp);

        bgImg = findViewById(R.id.bgImg);
        container = findViewById(R.id.container);
        // Runs on every launch, so no cached password survives past the splash screen.
        SharedSP.saveCache("password", "");
        //不管协议是否同意  都要启动检查版本过程
        startVersionService();

        // The agreement dialog shows until its confirm button stores the isFirst flag. Cancel
        // finishes the activity without navigating.
        if (!SharedSP.getSPBoolean("CACHE","isFirst")){
            onShowAgreement();
        }else {
            try {
                // The timer starts before the ad. If the ad never shows, the timer still calls
                // jump() after about three seconds. Any exception on this path falls back to
                // jumping directly.
                if (SharedSP.getSPBoolean("CACHE","isOpen")) {
                    onStartTime();
                    showAd();
                } else {
                    jump();
                }
            }catch (Exception e){
                e.printStackTrace();
                jump();
            }
        }
    }

    private void startVersionService(){
        // startService is called from a separate thread. A failure is only printed and does not
        // block the splash flow.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Intent intent = new Intent(getApplicationContext(), CheckVersionService.class);
                    startService(intent);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void ScreenHide(){
        //隐藏刘海
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // Lets the layout extend into the display cutout on the short edges. Combined with the
            // layout-fullscreen flags, content draws behind the status bar area.
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        //全屏显示
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void onShowAgreement(){
        try {
            ToastAgreementDialog toastAgreementDialog = new ToastAgreementDialog(this, R.style.dialog);
            toastAgreementDialog.dialogShow();
            toastAgreementDialog.setOnConfirmListener(v -> {
                toastAgreementDialog.dialogDismiss();
                SharedSP.saveCache("isFirst",true);
                jump();
            });
            toastAgreementDialog.setCancelListener(v -> finish());
        }catch (Exception e){
            e.printStackTrace();
            jump();
        }
    }

    private void jump() {
        onStopTime();
        if (isFinish){
            return;
        }
        String token= SharedSP.getSPStr("LOGIN","LOGIN_TOKEN");
        if (token.isEmpty()){
            gotoLogin();
        }else{
            gotoMain();
        }
    }

    private void gotoLogin() {
        isFinish=true;
        canJumpImmediately = false;
        Intent intent = new Intent(this, LoginMainActivity.class);
        startActivity(intent);
        finish();
    }

    private void gotoMain() {
        isFinish=true;
        canJumpImmediately = false;
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    private LinearLayout container;
    /**
     * Counts consecutive ad show errors. It is reset to 0 when the retry limit is hit.
     */
    private int loadCount=0;
    private SplashAdLoader loader = null;

    /**
     * Each call builds a new SplashAdLoader into the adsRl container, so a retry replaces the
     * previous loader.
     */
    private void showAd(){
        ViewGroup adContainer = findViewById(R.id.adsRl);
        loader = new SplashAdLoader(this, NetworkConfig.JH_SPLASH_POS_ID, adContainer, 5000, new SplashAdListener() {
            @Override
            public void onAdShow() {
                upDateUmeng("UM_DYMobAd_splash_show","开屏广告展示");
                // Once the ad shows, the timer is stopped. From then on only onAdDismiss or
                // onAdShowError will navigate.
                container.setVisibility(View.VISIBLE);
                onStopTime();
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdDismiss() {
                // The finish event is recorded only while count is within timeCount, i.e. the
                // timer had not yet passed three ticks.
                if(count <=timeCount){
                    upDateUmeng("UM_DYMobAd_splash_finish","开屏广告完成");
                }
                jump();
            }

            @Override
            public void onAdShowError(AdError adError) {
                Log.e(" onAdShowError",count+"********"+adError.getMsg());
                // First error: loadCount becomes 1 and showAd() is retried after 1000 ms. Second
                // error: loadCount reaches 2, is reset to 0 and jump() navigates. The timer keeps
                // running during a retry and can navigate first.
                loadCount++;
                if (loadCount >=2){
                    loadCount=0;
                    jump();
                }else{
                    DelayUtils.interval(1000L).subscribe(aLong -> showAd());
                }

            }
        });
        if(loader!=null){
            loader.loadAndShow();
        }
    }

    /**
     * Sends an analytics event named by id. Its map carries the current time, formatted as
     * yyyy-MM-dd HH:mm:ss in the device locale, and the given status text.
     */
    private void upDateUmeng(String id,String status){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String myDate = sdf.format(new Date());

        Map<String,Object> map = new HashMap<>();
        map.put("dateTime",myDate);
        map.put("status",status);
        MobclickAgent.onEventObject(LoadActivity.this, id, map);
    }


    private Timer timer = null;
    private int count = 0;
    private int timeCount=3; //广告时间
    /**
     * Any previous timer is cancelled and count is reset, so calling this again restarts the
     * countdown. Ticks run on the Timer's own thread, first after 10 ms, then every 1000 ms.
     */
    private void onStartTime(){
        if(timer!=null){
            timer.cancel();
            timer = null;
        }
        count = 0 ;

        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                count ++;
                // count passes timeCount (3) on the fourth tick, about 3.01 s after start, and
                // only then does the timer navigate.
                if(count>timeCount){
                    onStopTime();
                    jump();
                }
            }
        }, 10,1000);
    }

    /**
     * Safe to call repeatedly: a null timer is skipped. jump() calls it first, so the countdown
     * cannot fire after navigation starts.
     */
    private void onStopTime(){
        if(timer!=null){
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the timer so a tick can't call jump() after the activity is destroyed.
        onStopTime();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private boolean isFirstOpen() {
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before navigation, back returns false without calling super, so the default back
        // handling does not close the splash. After navigation it just finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(isFinish){
                finish();
                return true;
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
