/*
 * Runs the on-map screen for one running or walking session: it draws the track and live
 * statistics on an AMap map, then submits the finished record. initData reads the session settings
 * from the cached "runData" JSON when a session is being resumed, and from intent extras
 * otherwise. It registers a receiver for "location" and "time" broadcasts, and each broadcast
 * reads the shared SharedSPValue.RunSaveData object. The activity sends "runKeeping", "runStop",
 * "runType" and "taskId" broadcasts of its own, and it starts MapLocaltionService once the start
 * dialog is dismissed. Holding the end button for about one second leads to submitRecord, then
 * upDataRecord, upLoadImg and submitSportData, which check the data, screenshot the map, upload
 * the image and post the record. clearData stops the service and empties both caches so the
 * session is not picked up again.
 */
package com.mitaza.runpay.ui.runplay;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.dataSave.SharedSP;
import com.mitaza.runpay.model.dataSave.SharedSPValue;
import com.mitaza.runpay.model.network.OssFile;
import com.mitaza.runpay.model.network.OssFileValue;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.ui.dialog.OpenRockDialog;
import com.mitaza.runpay.ui.dialog.RedMoneyDialog2;
import com.mitaza.runpay.ui.dialog.RunStartDialog;
import com.mitaza.runpay.ui.dialog.TipContentDialog;
import com.mitaza.runpay.ui.home.evaluator.BizierEvaluator2;
import com.mitaza.runpay.ui.runplay.data.LocationSaveData;
import com.mitaza.runpay.ui.runplay.data.RedMoneyData;
import com.mitaza.runpay.ui.runplay.data.RunData;
import com.mitaza.runpay.ui.runplay.data.TaskData;
import com.mitaza.runpay.utils.audio.VoiceSpeaker;
import com.mitaza.runpay.utils.audio.VoiceTemplate;
import com.mitaza.runpay.utils.general.ActivityUtil;
import com.mitaza.runpay.utils.general.DateUtils;
import com.mitaza.runpay.utils.general.DoubleUtils;
import com.mitaza.runpay.utils.general.ImageBinder;
import com.mitaza.runpay.utils.general.ImageUtils;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.MapUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ScreenUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.utils.permissions.PermissionsUtils;
import com.mitaza.runpay.utils.voice.RunVoiceMgt;
import com.mitaza.runpay.widget.custom.progress.CircleProgress;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Date;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Registered with ARouter under this path; a new session reads its runFlag, taskId, taskRecordId
 * and taskTypeId extras in initData.
 */
@Route(path = "/runplay/RunMapActivity")
public class RunMapActivity extends BaseActivity {

    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.bt_back)
    ImageView bt_back;
    @BindView(R.id.bt_finish)
    TextView bt_finish;
    @BindView(R.id.bt_share)
    AutoLinearLayout bt_share;
    @BindView(R.id.layoutSpeed)
    AutoLinearLayout layoutSpeed;
    @BindView(R.id.pauseLayout)
    AutoLinearLayout pauseLayout;
    @BindView(R.id.pauseLayout2)
    AutoRelativeLayout pauseLayout2;
    @BindView(R.id.endLayout)
    AutoLinearLayout endLayout;
    @BindView(R.id.gpsImg)
    ImageView gpsImg;
    @BindView(R.id.gpsImg2)
    ImageView gpsImg2;
    @BindView(R.id.gpsTip)
    TextView gpsTip;
    @BindView(R.id.runStepTip)
    TextView runStepTip;
    /**
     * Shows kilometres in run mode and the step count in step mode; setViewData picks which value
     * goes here.
     */
    @BindView(R.id.runDistance)
    TextView runDistance;
    /**
     * runEnergy1, runTime1 and runSpeed1 mirror runEnergy, runTime and runSpeed in a second panel;
     * setViewData always writes the same values to both sets.
     */
    @BindView(R.id.runEnergy1)
    TextView runEnergy1;
    @BindView(R.id.runTime1)
    TextView runTime1;
    @BindView(R.id.runSpeed1)
    TextView runSpeed1;
    @BindView(R.id.runEnergy)
    TextView runEnergy;
    @BindView(R.id.runTime)
    TextView runTime;
    @BindView(R.id.runSpeed)
    TextView runSpeed;
    @BindView(R.id.speedTip)
    TextView speedTip;
    @BindView(R.id.runTypeTip)
    TextView runTypeTip;
    @BindView(R.id.typeTip1)
    TextView typeTip1;
    @BindView(R.id.dataView)
    AutoLinearLayout dataView;
    @BindView(R.id.headBackLayout)
    AutoRelativeLayout headBackLayout;
    @BindView(R.id.locationLayout)
    AutoLinearLayout locationLayout;
    /**
     * Fields of the share layout shown after submission; in step mode runShareKilometre holds
     * steps and runShareSpeed holds the distance.
     */
    @BindView(R.id.runShareKilometre)
    TextView runShareKilometre;
    @BindView(R.id.runShareSpeed)
    TextView runShareSpeed;
    @BindView(R.id.runShareTime)
    TextView runShareTime;
    @BindView(R.id.runShareEnergy)
    TextView runShareEnergy;
    @BindView(R.id.shareBottomLayout)
    AutoLinearLayout shareBottomLayout;

    @BindView(R.id.taskBonusPrice)
    TextView taskBonusPrice;
    @BindView(R.id.taskBonus)
    TextView taskBonus;
    @BindView(R.id.finishLayout)
    AutoLinearLayout finishLayout;
    @BindView(R.id.taskIcon)
    ImageView taskIcon;
    @BindView(R.id.taskName)
    TextView taskName;
    /**
     * Task completion bar from 0 to 100, filled by setViewData from doneQuantity plus the current
     * session against taskQuantity.
     */
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
    /**
     * Circular indicator that fills while the end button is held; it goes from 0 to 100 in steps
     * of 10.
     */
    @BindView(R.id.progress)
    CircleProgress progress;
    @BindView(R.id.endTip)
    ImageView endTip;
    @BindView(R.id.taskContent)
    TextView taskContent;
    /**
     * RT1 and RT2 label the start and target of the task progress bar, set in checkTaskData
     * according to the sport type.
     */
    @BindView(R.id.RT1)
    TextView RT1;
    @BindView(R.id.RT2)
    TextView RT2;
    @BindView(R.id.taskNameTip)
    TextView taskNameTip;
    @BindView(R.id.taskBonusPriceLayout)
    AutoLinearLayout taskBonusPriceLayout;
    @BindView(R.id.dateTime)
    TextView dateTime;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.userIcon)
    ImageView userIcon;
    /**
     * Track polyline width in pixels; initTextStyle sets 12 for displays narrower than 1080 px and
     * 18 otherwise.
     */
    private int lineWeight = 12;
    private AMap aMap;
    /**
     * The single polyline currently on the map; drawLine removes it and adds a fresh one on each
     * update.
     */
    private Polyline trackLine;
    /**
     * Service intent kept only while this activity has started MapLocaltionService; stopRunService
     * uses it and then clears it, so a second stop does nothing.
     */
    private Intent intent;
    private Typeface typeface;
    /**
     * Either "run" or "step"; with any other value the mode labels stay unset and submitRecord
     * refuses to save.
     */
    private String runFlag = "step";
    /**
     * Task identifiers, where an empty string means there is no task; submitSportData sends an
     * empty taskId or taskRecordId as 0.
     */
    private String taskId = "";
    private String taskRecordId = "";
    private int taskTypeId = 0;

    private IntentFilter intentFilter;//创建IntentFilter对象
    private reFreshBroadcastReceiver runReceiver;//创建内部类广播BroadcastReceiver对象

    /**
     * voiceRunType is "run_" or "walk_", and voiceSxeType is "_m" or "_wm"; both are passed to
     * RunVoiceMgt to pick the voice prompts.
     */
    private String voiceRunType, voiceSxeType;
    /**
     * Highest whole kilometre (run) or thousand steps (step) already announced; it only grows, so
     * each milestone is spoken once.
     */
    protected int voiceCount = 0;

    /**
     * Most recent track point, used by the location button; it stays null until the first track is
     * drawn.
     */
    private LatLng lastLatLng;
    /**
     * Replaced with the list held by RunSaveData on every location broadcast and on resume;
     * submitSportData sends its points as the route.
     */
    private List<LocationSaveData> locationSaveList = new ArrayList<>();
    /**
     * LatLng copy of the track built in onZoomMap and used there to place the end marker.
     */
    private List<LatLng> locationSaveLatLngList = new ArrayList<>();
    /**
     * Set once the share view is shown; after that, back clears the session and closes the screen.
     */
    private boolean isFinish = false;

    /**
     * Task from the "taskData" cache. Quantities are in metres for running, because RT2 scales by
     * 0.001 and progress scales km by 1000, and in steps for walking.
     */
    private TaskData taskSportData;
    private int taskQuantity = 0;
    private int doneQuantity = 0;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        // On Lollipop and later the status bar becomes transparent, the layout draws under it, and
        // status icons are dark.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        return R.layout.run_map_view;
    }

    @Override
    protected void initData() {
        // The AMap MapView needs its onCreate call before setMap asks it for the map.
        mapView.onCreate(savedInstanceState);
        try {
            isFinish = false;
            // Any sex value other than "1" selects the "_wm" voice set.
            String sxe= ActivityUtil.getUserSex();
            voiceCount = 0;
            voiceSxeType="1".equals(sxe)?"_m":"_wm";
            initTextStyle();
            setMap();

            // A non-empty cached runData means an unfinished session is being resumed, because
            // only clearData empties it; its settings win over the intent, and the server is not
            // told again that a sport started.
            String data = SharedSP.getSPStr("CACHE", "runData");
            if (!data.isEmpty()) {
                RunData runData = new Gson().fromJson(data, RunData.class);
                runFlag = runData.getRunType();
                taskTypeId = runData.getTaskTypeId();
                taskId = runData.getTaskId();
                taskRecordId = runData.getTaskRecordId();
            } else {
                try {
                    // Missing extras leave the field defaults: "step" mode, empty task ids and
                    // type 0.
                    if (getIntent().getStringExtra("runFlag") != null) {
                        runFlag = getIntent().getStringExtra("runFlag");
                    }
                    if (getIntent().getStringExtra("taskId") != null) {
                        taskId = getIntent().getStringExtra("taskId");
                    }
                    if (getIntent().getStringExtra("taskRecordId") != null) {
                        taskRecordId = getIntent().getStringExtra("taskRecordId");
                    }
                    taskTypeId = getIntent().getIntExtra("taskTypeId", 0);
                    // Only a new session reports its start to the server.
                    submitStartSportStatus();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Any mode other than "run" gets the walking voice prefix.
            voiceRunType=this.runFlag.equals("run")?"run_":"walk_";
            if (this.runFlag.equals("run")) {
                runStepTip.setText("公里");
                runTypeTip.setText("跑步进行中");
                typeTip1.setText("公里");
                runDistance.setText("0.0");
            } else if (this.runFlag.equals("step")) {
                runStepTip.setText("步");
                runTypeTip.setText("行走进行中");
                typeTip1.setText("步");
                runDistance.setText("0");
            }

            // Registered here and unregistered in onDestroy; the receiver feeds both the stats
            // panel and the track.
            intentFilter = new IntentFilter();//实例化
            intentFilter.addAction("location");//添加要监听的 对应请求字符串
            intentFilter.addAction("time");//添加要监听的 对应请求字符串
            runReceiver = new reFreshBroadcastReceiver();//创建广播接收者
            registerReceiver(runReceiver, intentFilter);//注册广播接收者

            // MapLocaltionService starts only when this dialog is dismissed, so tracking begins
            // after the start countdown or prompt closes.
            showRunStartDialog();
            checkPermission();
            // Runs after the runFlag and taskTypeId setup because the task icon choice depends on
            // taskTypeId.
            checkTaskData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkTaskData() {
        String taskData = SharedSP.getSPStr("CACHE", "taskData");
        // Quantities are parsed as double and truncated, so "5000.0" becomes 5000; with no task
        // cached, taskQuantity stays 0.
        if (!taskData.isEmpty() && !taskData.equals("")) {
            taskSportData = new Gson().fromJson(taskData, TaskData.class);
            Integer sportType = taskSportData.getSportType();
            if (taskSportData.getTaskQuantity() != null) {
                taskQuantity = (int) Double.parseDouble(taskSportData.getTaskQuantity());
            }
            if (taskSportData.getDoneQuantity() != null) {
                doneQuantity = (int) Double.parseDouble(taskSportData.getDoneQuantity());
            }
            if (sportType != null) {
                if (sportType == 1) {
                    RT1.setText("0km");
                    // A run target of 5000 metres gives 5000 * 0.001 = 5.0, which
                    // DoubleUtils.to1Double formats before "km" is appended.
                    RT2.setText(DoubleUtils.to1Double(taskQuantity * 0.001) + "km");
                    ImageUtils.setImageFromResources(R.mipmap.icon_run, taskIcon);
                }
                if (sportType == 2) {
                    RT1.setText("0步");
                    RT2.setText(taskQuantity + "步");
                    ImageUtils.setImageFromResources(R.mipmap.icon_step, taskIcon);
                }
            }

            // Type 10 replaces the sport icon, and a network icon, when present, replaces both;
            // the last call wins.
            if (taskTypeId == 10) {
                ImageUtils.setImageFromResources(R.mipmap.task_huoyue_icon, taskIcon);
            }

            if (taskSportData.getTaskIcon() != null) {
                ImageUtils.setCircleCropImageFromNetwork(OssFileValue.getNetUrl(taskSportData.getTaskIcon()+""), taskIcon);
            }

            taskNameTip.setText(taskSportData.getTaskName()+"");
            // The bonus row is hidden by default and shown only when a non-empty bonus description
            // exists.
            taskBonusPriceLayout.setVisibility(View.GONE);
            if(taskSportData.getBonusDescription() != null){
                if("".equals(taskSportData.getBonusDescription())){
                    taskNameTip.setText(taskSportData.getTaskName()+"");
                }else{
                    taskBonusPrice.setText("+"+deleteStr(taskSportData.getBonusDescription()+""));
                    taskBonusPriceLayout.setVisibility(View.VISIBLE);
                }
            }
            taskContent.setText(taskSportData.getTaskDescription()+"");
        }
    }

    private String deleteStr(String str) {
        // Removes every occurrence of the two fixed phrases, leaving the rest of the description
        // to follow the plus sign.
        return str.replace("最高解封","").replace("元","");
    }

    private void checkPermission() {
        // Background location is requested only on Q and later; ACTIVITY_RECOGNITION is appended
        // by growing the array by one slot. The request code is 101 in both branches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
                    , Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION};
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                perms = Arrays.copyOf(perms, perms.length + 1);
                perms[perms.length - 1] = Manifest.permission.ACTIVITY_RECOGNITION;
            }
            ActivityCompat.requestPermissions(this, perms, 101);
        } else {
            String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
                    , Manifest.permission.ACCESS_COARSE_LOCATION};
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                perms = Arrays.copyOf(perms, perms.length + 1);
                perms[perms.length - 1] = Manifest.permission.ACTIVITY_RECOGNITION;
            }
            ActivityCompat.requestPermissions(this, perms, 101);
        }
    }

    /**
     * Reached when the end-button hold completes. A run needs a parsed distance above 0 and a walk
     * needs a step count above 0. Each rejection speaks the end prompt and goes through showTip,
     * which deletes the session; text that will not parse as a number lands in the catch with the
     * same outcome.
     */
    private void submitRecord() {
        if (this.runFlag.equals("run")) {
            try {
                if (distance.isEmpty()) {
                    RunVoiceMgt.end("run_",voiceSxeType);
                    showTip("系统检测到此次运动任务异常，本次记录将不保存到用户记录里面!");
                } else {
                    // The default distance is "0", so a run with no location updates is rejected
                    // here as too short.
                    if (Double.parseDouble(distance) > 0) {
                        upDataRecord();
                    } else {
                        RunVoiceMgt.end("run_",voiceSxeType);
                        showTip("系统检测到此次运动距离过短，本次记录将不保存到用户记录里面!");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                RunVoiceMgt.end("run_",voiceSxeType);
                showTip("系统检测到此次运动任务异常，本次记录将不保存到用户记录里面!");
            }
        } else if (this.runFlag.equals("step")) {
            try {
                if (stepCount.isEmpty()) {
                    RunVoiceMgt.end("walk_",voiceSxeType);
                    showTip("系统检测到此次运动任务异常，本次记录将不保存到用户记录里面!");
                } else {
                    if (Double.parseDouble(stepCount) > 0) {
                        upDataRecord();
                    } else {
                        RunVoiceMgt.end("walk_",voiceSxeType);
                        showTip("系统检测到此次运动无步数，本次记录将不保存到用户记录里面!");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                RunVoiceMgt.end("walk_",voiceSxeType);
                showTip("系统检测到此次运动任务异常，本次记录将不保存到用户记录里面!");
            }
        } else {
            // An unknown mode is rejected without a voice prompt.
            showTip("系统检测到此次运动任务异常，本次记录将不保存到用户记录里面!");
        }
    }

    /**
     * Message shown through showError when the server answers with code 4100.
     */
    private String tip = "系统检测到您在使用分身软件。此类软件扰乱平台公平秩序，侵害正常消费者的合法权益，违反《刑法》相关规定。您此次记录无效，请保持一个设备登录一个账号。";

    private void showTip(String tip) {
        // Clearing before the dialog opens means the rejected session cannot be resumed even if
        // the process dies while the dialog is shown.
        clearData();
        TipContentDialog tipContentDialog = new TipContentDialog(getActivity(), "记录提示", tip, R.style.dialog);
        tipContentDialog.dialogShow();
        // Not cancelable, so only the confirm button closes the dialog.
        tipContentDialog.setCancelable(false);
        tipContentDialog.setOnConfirmListener(clickedView -> {
            clearData();
            // clearData has just emptied runData, so this check passes and the screen closes.
            if (SharedSP.getSPStr("CACHE", "runData").equals("")) {
                tipContentDialog.dialogDismiss();
                finish();
            }
        });
    }

    private void showRunStartDialog() {
        // The dialog style matches the mode; any mode other than "run" uses the walk variant.
        RunStartDialog dialog = new RunStartDialog(getActivity(), R.style.dialog2, "run".equals(runFlag) ? RunStartDialog.Run_TYPE_RUN : RunStartDialog.RUN_TYPE_WALK);
        dialog.dialogShow();
        dialog.setOnDismissListener(dialog1 -> {
            startRunService();
        });
    }


    private void initTextStyle() {
        // One typeface loaded from assets is shared by every numeric label.
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/DINCond-Black.otf");
        runDistance.setTypeface(typeface);
        runEnergy1.setTypeface(typeface);
        runTime1.setTypeface(typeface);
        runSpeed1.setTypeface(typeface);
        runEnergy.setTypeface(typeface);
        runTime.setTypeface(typeface);
        runSpeed.setTypeface(typeface);
        runShareKilometre.setTypeface(typeface);
        runShareSpeed.setTypeface(typeface);
        runShareTime.setTypeface(typeface);
        runShareEnergy.setTypeface(typeface);

        taskBonusPrice.setTypeface(typeface);

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Uses the display width in pixels: 1080 and above gets the thicker line.
        if (size.x < 1080) {
            lineWeight = 12;
        } else {
            lineWeight = 18;
        }


        // The hold-to-end button is looked up directly; its touch listener drives the timer and
        // the circular progress.
        playEnd = (android.widget.ImageView) findViewById(R.id.playEnd);
        // A maximum of 100 matches the setValue(progressIndex * 10) steps; each step animates over
        // 50 ms.
        progress.setMaxValue(100);
        progress.setAnimTime(50);
        onImgTouch();
    }

    /**
     * Non-null only while the end button is held; the touch UP handler, the tenth tick and
     * onDestroy all cancel it and set it to null.
     */
    private Timer timer = null;
    /**
     * Count of 100 ms ticks since the hold began; ten ticks finish the hold.
     */
    private int progressIndex = 0;
    private ImageView playEnd;
    /**
     * Message 1 begins a hold and message 2 ends one; both arrive from the playEnd touch listener
     * and run on the main thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        // Fits the whole track into the upper part of the view before the hold, so
                        // the screenshot taken on submission shows the route.
                        onZoomMap(true);
                        progressIndex = 0;
                        progress.setValue(progressIndex);
                        progress.setVisibility(View.VISIBLE);
                        endTip.setVisibility(View.GONE);
                        // The guard keeps a repeated DOWN from starting a second timer.
                        if (timer == null) {
                            timer = new Timer();
                            // First tick after 100 ms, then every 100 ms. Ticks run on a timer
                            // thread, so the work is posted to the UI thread.
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            progressIndex++;
                                            // The tenth tick, about one second after DOWN, stops
                                            // the timer and submits; earlier ticks show
                                            // progressIndex * 10, so the fourth tick shows 40.
                                            if (progressIndex >= 10) {
                                                if (timer != null) {
                                                    timer.cancel();
                                                    timer = null;
                                                }
                                                progress.setValue(100);
                                                submitRecord();
                                            } else {
                                                progress.setValue(progressIndex * 10);
                                            }
                                        }
                                    });
                                }
                            }, 100, 100);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    // Releasing early hides the indicator, restores the end hint and resets the
                    // count, so the next hold starts again from zero.
                    progress.setVisibility(View.GONE);
                    progressIndex = 0;
                    progress.setValue(progressIndex);
                    endTip.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    private void onImgTouch() {
        // Returning true consumes the whole gesture, which is what lets the UP event reach this
        // listener after DOWN.
        playEnd.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Message message = new Message();
                        message.what = 1;
                        mHandler.sendMessage(message);
                        break;
                    case MotionEvent.ACTION_UP:
                        // The timer is cancelled here on the touch thread, before message 2 is
                        // handled, so no further tick can submit after release.
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }
                        Message message1 = new Message();
                        message1.what = 2;
                        mHandler.sendMessage(message1);
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Saving the screenshot needs external storage access. On API 30 and later this means
     * all-files access; otherwise it means WRITE_EXTERNAL_STORAGE. When access is missing, the
     * user is sent to grant it and the method returns, so the end button must be held again
     * afterwards.
     */
    private void upDataRecord() {
        if (Build.VERSION.SDK_INT >= 30) {
            if (!Environment.isExternalStorageManager()) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                // Opens the system settings page for this package with request code 1001; the
                // progress is reset so the circle does not stay full.
                getActivity().startActivityForResult(intent, 1001);
                progressIndex = 0;
                progress.setValue(progressIndex);
                return;
            }
        } else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                toastShow("请开启应用读写权限");
                // The callback is empty, so granting the permission does not resume the upload by
                // itself.
                PermissionsUtils.allWritePermissions(this, () -> {

                });
                return;
            }
        }
        upLoadImg();
    }

    private void setMap() {
        aMap = mapView.getMap();
        aMap.setMyLocationEnabled(false);
        // The zoom is limited to levels 10 through 19 and starts at 17, with the default map
        // controls hidden.
        aMap.setMinZoomLevel(10);
        aMap.setMaxZoomLevel(19);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
        UiSettings mUiSettings = aMap.getUiSettings();//实例化UiSettings类对象
        mUiSettings.setScaleControlsEnabled(false);//控制比例尺控件是否显示
        mUiSettings.setZoomControlsEnabled(false);//控制缩放按钮是否显示
        mUiSettings.setCompassEnabled(false);//指南针图层
        mUiSettings.setMyLocationButtonEnabled(false);//是否显示默认的定位按钮
        // The data panel consumes every touch, so drags on it never reach the map underneath.
        dataView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    @OnClick({R.id.bt_back, R.id.bt_back2, R.id.bt_finish, R.id.playKeeping, R.id.setting, R.id.mapLocationImg, R.id.bt_location, R.id.bt_share, R.id.playLock, R.id.playStop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Resume: broadcasts "runKeeping", restores the running layout and label, and plays
            // the restart prompt.
            case R.id.playKeeping:
                bt_share.setVisibility(View.GONE);
                pauseLayout.setVisibility(View.VISIBLE);
                pauseLayout2.setVisibility(View.VISIBLE);
                endLayout.setVisibility(View.GONE);
                endTip.setVisibility(View.GONE);
                sendBroadcast(new Intent("runKeeping"));
                if (this.runFlag.equals("run")) {
                    runTypeTip.setText("跑步进行中");
                    RunVoiceMgt.restart("run_",voiceSxeType);
                } else if (this.runFlag.equals("step")) {
                    runTypeTip.setText("行走进行中");
                    RunVoiceMgt.restart("walk_",voiceSxeType);
                }
                break;
            // Lock: hides the pause controls until OpenRockDialog calls back, at which point both
            // pause layouts are shown again.
            case R.id.playLock:
                pauseLayout2.setVisibility(View.GONE);
                OpenRockDialog openRockDialog = new OpenRockDialog(getActivity(), R.style.dialog, new OpenRockDialog.Call() {
                    @Override
                    public void action() {
                        pauseLayout.setVisibility(View.VISIBLE);
                        pauseLayout2.setVisibility(View.VISIBLE);
                    }
                });
                openRockDialog.dialogShow();
                break;
            // Pause: broadcasts "runStop", shows the end layout with its hold-to-finish button,
            // and plays the pause prompt.
            case R.id.playStop:
                bt_share.setVisibility(View.GONE);
                pauseLayout.setVisibility(View.GONE);
                pauseLayout2.setVisibility(View.GONE);
                endLayout.setVisibility(View.VISIBLE);
                endTip.setVisibility(View.VISIBLE);
                sendBroadcast(new Intent("runStop"));
                if (this.runFlag.equals("run")) {
                    runTypeTip.setText("跑步已暂停");
                    RunVoiceMgt.pause("run_",voiceSxeType);
                } else if (this.runFlag.equals("step")) {
                    runTypeTip.setText("行走已暂停");
                    RunVoiceMgt.pause("walk_",voiceSxeType);
                }
                break;
            // Both back buttons restore the three panels that mapLocationImg or the share view had
            // hidden; neither one leaves the screen.
            case R.id.bt_back:
                dataView.setVisibility(View.VISIBLE);
                headBackLayout.setVisibility(View.VISIBLE);
                locationLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.bt_back2:
                dataView.setVisibility(View.VISIBLE);
                headBackLayout.setVisibility(View.VISIBLE);
                locationLayout.setVisibility(View.VISIBLE);
                break;
            // Shown only on the share view; the session is cleared before closing.
            case R.id.bt_finish:
                clearData();
                finish();
                break;
            case R.id.setting:
                ARouter.getInstance().build("/my/setStartRunSettingActivity").navigation();
                break;
            // Hides the data panel to expose the map; back or a back button brings it back.
            case R.id.mapLocationImg:
                dataView.setVisibility(View.GONE);
                break;
            case R.id.bt_location:
                // Ignored until at least one track point has been drawn; zoom 16 is one level
                // wider than the drawing zoom.
                if (lastLatLng != null)
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(lastLatLng, 16));
                break;
            case R.id.bt_share:
                ShareMapBitmap();
                break;
        }
    }

    private void showShareView() {
        // Falls back to the bundled head image both when the user has no icon and, through the
        // placeholder argument, for the network load.
        if (!ActivityUtil.getUserIcon().equals("")) {
            ImageUtils.setCircleCropImageFromNetwork(OssFileValue.getNetUrl(ActivityUtil.getUserIcon()), userIcon,
                    R.mipmap.img_user_head);
        } else {
            ImageUtils.setImageFromResources(R.mipmap.img_user_head, userIcon);
        }
        userName.setText(ActivityUtil.getUserName());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // java.sql.Date extends java.util.Date, so SimpleDateFormat accepts it; the output looks
        // like 2020-01-31 08:05:09.
        Date date = new Date(System.currentTimeMillis());
        String time = simpleDateFormat.format(date);
        dateTime.setText(time);

        // From here on, back closes the screen instead of restoring panels.
        isFinish = true;
        bt_share.setVisibility(View.VISIBLE);
        headBackLayout.setVisibility(View.GONE);
        locationLayout.setVisibility(View.GONE);
        dataView.setVisibility(View.GONE);
        bt_finish.setVisibility(View.VISIBLE);
        shareBottomLayout.setVisibility(View.VISIBLE);
        if (this.runFlag.equals("run")) {
            RunVoiceMgt.end("run_",voiceSxeType);
        } else if (this.runFlag.equals("step")) {
            RunVoiceMgt.end("walk_",voiceSxeType);
        }
    }

    /**
     * Posts the finished record, with wayPicture being the uploaded map image URL. On code 200 it
     * shows any task reward, stops the service, clears the session and shows the share view. Codes
     * 4100 and 4200 end the session through showError. Other codes and network errors only show a
     * toast, which leaves the cached session so the user can hold end again.
     */
    private void submitSportData(String wayPicture) {
        try {
            String paceOrWalks = "";
            if (this.runFlag.equals("run")) {
                // A run sends the pace string and a walk sends the step count in the same field.
                paceOrWalks = this.speed;
            } else {
                paceOrWalks = stepCount;
            }
            int sportType;
            if (this.runFlag.equals("run")) {
                sportType = 1;
            } else {
                sportType = 2;
            }
            long recordId;
            // No task record is sent as 0; a non-numeric id throws and is reported by the catch
            // below.
            if (taskRecordId.equals("") || taskRecordId.isEmpty()) {
                recordId = 0;
            } else {
                recordId = Long.parseLong(taskRecordId);
            }

            // Expects hours:minutes:seconds, so "01:02:03" gives 3600 + 120 + 3 = 3723 seconds.
            // The field default "00.00.00" has no colons, so reading T[1] throws and the catch
            // reports the error.
            String T[] = time.split(":");
            int Time = Integer.parseInt(T[0]) * 3600 + Integer.parseInt(T[1]) * 60 + Integer.parseInt(T[2]);
            int dis = 0;
            if (!distance.isEmpty()) {
                // Kilometre string to whole metres, so "2.35" becomes 2350 and any fraction of a
                // metre is dropped.
                dis = (int) (Double.parseDouble(distance) * 1000);
            }
            List<Map<String, Object>> sportWay = new ArrayList<>();
            // The route is sent as a list of latitude/longitude maps in recorded order.
            for (int i = 0; i < locationSaveList.size(); i++) {
                Map<String, Object> map = new HashMap<>();
                map.put("latitude", locationSaveList.get(i).latitude);
                map.put("longitude", locationSaveList.get(i).longitude);
                sportWay.add(map);
            }
            // Energy is truncated to an int; a non-numeric string throws and ends in the catch
            // toast.
            int Energy = (int) Double.parseDouble(energy);
            mRxManage.add(mNetWorkDP.post("https://api.sportapp.example/api/v2/task/1/", "commitSportRecordPro", ParamValue.getSportData(dis, Energy
                    , paceOrWalks, sportType, sportWay, taskTypeId, taskId.equals("") ? 0L : Long.parseLong(taskId), recordId, Time,wayPicture)).subscribe(apiData -> {
                // Every response first closes the loading dialog opened in upLoadImg.
                showContent();
                if (apiData.get("code").getAsInt() == 200) {
                    // A JSON null data field prints as "null", which is how a record without a
                    // reward is recognised.
                    if (!"null".equals(apiData.get("data").toString())) {
                        JsonObject data = apiData.getAsJsonObject("data");
                        RedMoneyData redMoneyData = new Gson().fromJson(data.toString(), RedMoneyData.class);
                        if (redMoneyData.getTaskName() != null) {
                            finishLayout.setVisibility(View.VISIBLE);
                            taskName.setText(redMoneyData.getTaskName() + "");
                            if (redMoneyData.getTaskBonus() != null) {
                                double taskBounus = Double.parseDouble(redMoneyData.getTaskBonus());
                                // Any bonus of 0 or more is shown and opens the wallet dialog; a
                                // negative value hides the row.
                                if (taskBounus >= 0) {
                                    taskBonus.setVisibility(View.VISIBLE);
                                    taskBonus.setText("解封红包" + DoubleUtils.to2Double(taskBounus) + "元");
                                    openWallet(DoubleUtils.to2Double(taskBounus));
                                } else {
                                    taskBonus.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            finishLayout.setVisibility(View.GONE);
                        }
                    } else {
                        finishLayout.setVisibility(View.GONE);
                    }
                    // Success ends the session only after the reward views are set, then switches
                    // to the share view.
                    stopRunService();
                    clearData();
                    showShareView();
                } else if (apiData.get("code").getAsInt() == 4100) {
                    showError(tip);
                } else if (apiData.get("code").getAsInt() == 4200) {
                    showError(apiData.get("message").getAsString());
                } else {
                    toastShow(apiData.get("message").getAsString());
                }
            }, throwable -> {
                showContent();
                // The error toast depends on whether a connection is present at the time of
                // failure.
                if (!NetworkUtils.isConnected()) {
                    toastShow(Utils.getContext().getString(R.string.un_network));
                } else {
                    toastShow(Utils.getContext().getString(R.string.network_error));
                }
            }));
        } catch (Exception e) {
            e.printStackTrace();
            showContent();
            toastShow("提交运动数据出错了");
        }
    }

    private void showError(String message) {
        // Stops tracking and deletes the session before the dialog opens, so the rejected session
        // cannot be resumed; the only way out is the confirm button, which closes the screen.
        stopRunService();
        clearData();
        TipContentDialog tipContentDialog = new TipContentDialog(getActivity(), "温馨提示", message, R.style.dialog);
        tipContentDialog.dialogShow();
        tipContentDialog.setCancelable(false);
        tipContentDialog.setContentCenter();
        tipContentDialog.setOnConfirmListener(clickedView -> {
            tipContentDialog.dialogDismiss();
            clearData();
            finish();
        });
    }

    private void submitStartSportStatus() {
        try {
            // The device id is logged and cached under "deviceId" before the start call. Both
            // success and failure of the request are otherwise ignored.
            String deviceId = ActivityUtil.getDeviceId(getActivity());
            Log.e("设备码", deviceId + "");
            SharedSP.saveCache("deviceId", deviceId);
            mRxManage.add(mNetWorkDP.post("https://api.sportapp.example/api/v2/task/1/", "startSport"
                    , ParamValue.getDeviceId()).subscribe(commonBean -> {
                        Log.e("运动开始", commonBean.toString());
                    },
                    throwable -> {
                    }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private RedMoneyDialog2 dialog;
    /**
     * Set when the wallet dialog first opens and never reset, so at most one reward dialog appears
     * per activity.
     */
    private boolean isShow = false;

    private void openWallet(String money) {
        if (isShow)
            return;
        dialog = new RedMoneyDialog2(getActivity(), R.style.dialog, money, new RedMoneyDialog2.Call() {
            @Override
            public void action() {
                dialog.dialogDismiss();
                // After dismissal a coin flies from the screen centre toward the reward row.
                playAnimation(new int[]{ScreenUtils.getScreenWidth() / 2, ScreenUtils.getScreenHeight() / 2});
            }
        });
        dialog.dialogShow();
        isShow = true;
    }

    /**
     * Flies a temporary coin image over all views by adding it to the window decor view and moving
     * it along a curve built by BizierEvaluator2 from the start, control and end points. With the
     * centre of a 1080 x 1920 screen passed in, the start is (270, 910), and the control point is
     * ((270 + 100) / 2, 910) = (185, 910). The view is removed when the animation ends.
     */
    private void playAnimation(int[] position) {
        //启动动画
        VoiceSpeaker.getInstance().speak(new VoiceTemplate().prefix("gold").gen());

        ImageView mImg = new ImageView(getActivity());
        mImg.setImageResource(R.mipmap.img_gold2);
        mImg.setScaleType(ImageView.ScaleType.MATRIX);

        ViewGroup rootView = (ViewGroup) getActivity().getWindow().getDecorView();
        rootView.addView(mImg);

        int[] des = new int[2];
        finishLayout.getLocationInWindow(des);

        Point startPosition = new Point(position[0] / 2, position[1] - 50);
        // Ends at x = 100, at the finishLayout window top minus half its height.
        Point endPosition = new Point(100, des[1] - finishLayout.getHeight() / 2);

        int pointX = (startPosition.x + endPosition.x) / 2;
        int poinY = startPosition.y;

        Point controllpoint = new Point(pointX, poinY);

        ValueAnimator valueAnimator = ValueAnimator.ofObject(new BizierEvaluator2(controllpoint), startPosition, endPosition);
        valueAnimator.start();
        valueAnimator.setDuration(1500);
        valueAnimator.addUpdateListener(animation -> {
            Point point = (Point) animation.getAnimatedValue();
            mImg.setX(point.x);
            mImg.setY(point.y);
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ViewGroup rootView = (ViewGroup) getActivity().getWindow().getDecorView();
                rootView.removeView(mImg);
            }
        });
    }

    /**
     * Ends the session everywhere: stops the service started here, empties the runData and
     * taskData caches, and drops the shared RunSaveData. After this the receiver ignores
     * broadcasts, and a later launch starts a new session.
     */
    private void clearData() {
        stopRunService();
        SharedSP.saveCache("runData", "");
        SharedSP.saveCache("taskData", "");
        SharedSPValue.RunSaveData = null;
    }


    /**
     * Latest values from setViewData. Defaults are used when no time broadcast has arrived;
     * distance and stepCount then stay "0", which submitRecord rejects.
     */
    private String stepCount = "0";
    private String distance = "0";
    private String energy = "0";
    private String time = "00.00.00";
    private String speed = "00'00'";

    /**
     * Stores the values for submission and sharing, then writes them to all panels. The text used
     * for distance, the progress bar and the voice milestones depends on the mode.
     */
    private void setViewData(String stepCount, String distance, String energy, String time, String speed) {
        this.stepCount = stepCount;
        this.distance = distance;
        this.energy = energy;
        this.time = time;
        this.speed = speed;
        runEnergy.setText(energy);
        runTime.setText(time);
        runSpeed.setText(speed);

        runEnergy1.setText(energy);
        runTime1.setText(time);
        runSpeed1.setText(speed);

        runShareSpeed.setText(speed);
        runShareTime.setText(time);
        runShareEnergy.setText(energy);

        if (this.runFlag.equals("run")) {
            runShareKilometre.setText(distance);
            runDistance.setText(distance);

            double progress = 0;
            // Distance is in km and task quantities are in metres: 1000 done plus "1.50" km
            // against 5000 gives 2500 / 5000 = 0.5, or 50. A taskQuantity of 0 divides to
            // infinity, which shows 100, or to NaN when the numerator is also 0, which casts to 0.
            progress = (doneQuantity + Double.parseDouble(distance) * 1000) / taskQuantity;
            if (progress >= 1) {
                progress_bar.setProgress(100);
            } else {
                progress_bar.setProgress((int) (progress * 100));
            }
            try {
                // Whole kilometres, so "2.99" announces 2 only if voiceCount is still below 2.
                int count = (int) Double.parseDouble(distance);
                if (voiceCount < count) {
                    voiceCount = count;
                    RunVoiceMgt.countKM(count, voiceRunType,voiceSxeType);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (this.runFlag.equals("step")) {
            runShareKilometre.setText(stepCount);
            runDistance.setText(stepCount);
            // In step mode the share speed slot shows the distance instead, and its unit label
            // changes to kilometres.
            runShareSpeed.setText(distance);
            speedTip.setText("公里");
            double progress = 0;
            // Steps against the step target; 2000 done plus 1500 now against 5000 gives 0.7, or
            // 70.
            progress = (doneQuantity + Double.parseDouble(stepCount)) / taskQuantity;
            if (progress >= 1) {
                progress_bar.setProgress(100);
            } else {
                progress_bar.setProgress((int) (progress * 100));
            }
            try {
                // One prompt per thousand steps: 3450 steps gives count 3.
                int count = (int) (Double.parseDouble(stepCount) / 1000);
                if (voiceCount < count) {
                    voiceCount = count;
                    RunVoiceMgt.countStep(count,voiceRunType,voiceSxeType);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * A null startMarker tells drawLine to create both markers again; clearing the map sets both
     * to null.
     */
    private Marker endMarker = null;
    private Marker startMarker = null;

    /**
     * Ensures the camera centres on the start point once, even on the first draw after a resume
     * that clears the map.
     */
    private boolean isFirst = true;

    /**
     * Redraws the track from the given points. The list must not be empty, because the first point
     * anchors the markers; both callers check this. When isClearMapView is true, the map is wiped
     * and the markers rebuilt, as on resume. Otherwise only the polyline is swapped.
     */
    private void drawLine(boolean isClearMapView, List<LocationSaveData> locationData) {
        List<LatLng> mOriginList = new ArrayList<>();
        for (LocationSaveData location : locationData) {
            mOriginList.add(new LatLng(location.latitude, location.longitude));
        }

        if (isClearMapView) {
            aMap.clear();
            startMarker = null;
            endMarker = null;
        }
        if (startMarker == null) {
            View startMarkerView = LayoutInflater.from(this).inflate(R.layout.marker_start, mapView, false);
            View endMarkerView = LayoutInflater.from(this).inflate(R.layout.marker_start_run, mapView, false);
            LatLng startLat = mOriginList.get(0);
            // The start marker and the moving end marker both begin at the first point; the end
            // marker is moved after the line is drawn.
            startMarker = aMap.addMarker(new MarkerOptions()
                    .position(startLat)
                    .icon(BitmapDescriptorFactory.fromView(startMarkerView))
                    .anchor(0.5f, 0.5f));
            endMarker = aMap.addMarker(new MarkerOptions()
                    .position(startLat)
                    .icon(BitmapDescriptorFactory.fromView(endMarkerView))
                    .anchor(0.5f, 0.5f));
            if (!isClearMapView) {
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(startLat, 17));
            }
            if (isFirst) {
                isFirst = false;
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(startLat, 17));
            }
            lastLatLng = startLat;
        }
        if (trackLine != null) {
            trackLine.remove();
            trackLine = null;
        }
        // The polyline shows the output of PathSmoothTool at intensity 3, not the raw points; the
        // end marker and lastLatLng follow the last point of that output.
        PathSmoothTool mpathSmoothTool = new PathSmoothTool();
        mpathSmoothTool.setIntensity(3);
        List<LatLng> pathOptimizeList = mpathSmoothTool.pathOptimize(mOriginList);
        if (pathOptimizeList.size() > 0) {
            trackLine = aMap.addPolyline(new PolylineOptions()
                    .zIndex(200f)
                    .addAll(pathOptimizeList)
                    .width(lineWeight).geodesic(true)//设置线为大地曲线
                    .color(Utils.getContext().getResources().getColor(R.color.color4_FF6010)));
            lastLatLng = pathOptimizeList.get(pathOptimizeList.size() - 1);
            endMarker.setPosition(lastLatLng);
        }
    }

    /**
     * Fits the camera to the recorded track and puts a finish marker on its last point. For two or
     * more points, the larger of the north-south and east-west spans in metres selects the zoom
     * through MapUtils.getLatLngZoom, centred on the midpoint of the extremes. A single point
     * zooms to 17 on it. isTop moves the map centre to a quarter of the screen height.
     */
    private void onZoomMap(boolean isTop) {
        if (locationSaveList.size() > 0) {
            List<LatLng> mOriginList = new ArrayList<>();
            for (LocationSaveData location : locationSaveList) {
                mOriginList.add(new LatLng(location.latitude, location.longitude));
            }
            locationSaveLatLngList = mOriginList;
            if(mOriginList.size()>1){
                LatLng MaxLatitude = MapUtils.getMaxLatitude(locationSaveLatLngList);
                LatLng MinLatitude = MapUtils.getMinLatitude(locationSaveLatLngList);
                LatLng MaxLongitude = MapUtils.getMaxLongitude(locationSaveLatLngList);
                LatLng MinLongitude = MapUtils.getMinLongitude(locationSaveLatLngList);
                double distance1 = AMapUtils.calculateLineDistance(MaxLatitude, MinLatitude);
                double distance2 = AMapUtils.calculateLineDistance(MaxLongitude, MinLongitude);
                double distance = distance1 > distance2 ? distance1 : distance2;
                // Midpoint of the latitude range, with abs keeping the half-span positive; the
                // longitude line below works the same way.
                double lat = MinLatitude.latitude + Math.abs((MaxLatitude.latitude - MinLatitude.latitude) / 2);
                double lng = MinLongitude.longitude + Math.abs((MaxLongitude.longitude - MinLongitude.longitude) / 2);
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), MapUtils.getLatLngZoom(distance)));
            }else {
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(locationSaveList.get(0).getLatitude(),locationSaveList.get(0).getLongitude()), 17));
            }

        }
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;//屏幕宽度（像素）
        int height = dm.heightPixels;//屏幕高度（像素）
        if (isTop)
            aMap.setPointToCenter(width / 2, height / 4);
        // Any end marker is replaced by the finish-style marker from marker_end.
        if (endMarker != null) {
            endMarker.remove();
            endMarker = null;
        }
        // Uses the list from the last onZoomMap call that found points; if none has run, no marker
        // is added.
        if (locationSaveLatLngList.size() > 0) {
            View endMarkerView = LayoutInflater.from(this).inflate(R.layout.marker_end, mapView, false);
            LatLng endLat = new LatLng(locationSaveLatLngList.get(locationSaveLatLngList.size() - 1).latitude
                    , locationSaveLatLngList.get(locationSaveLatLngList.size() - 1).longitude);
            endMarker = aMap.addMarker(new MarkerOptions()
                    .position(endLat)
                    .icon(BitmapDescriptorFactory.fromView(endMarkerView))
                    .anchor(0.5f, 0.5f));
        }
    }

    /**
     * Screenshots the map, keeps the top half, saves it with saveFile and uploads it to OSS; a
     * successful upload passes the image URL to submitSportData. A failure to save or upload shows
     * a toast and leaves the session intact.
     */
    private void upLoadImg() {
//设置截屏监听
        aMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
            @Override
            public void onMapScreenShot(Bitmap bitmap) {
                // Crops to the top half of the screenshot, which is the region onZoomMap(true)
                // centred the track into.
                Bitmap bitmap2 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight() / 2);
                File path = saveFile(bitmap2);
                if (path == null) {
                    toastShow("运动图片上传失败");
                    return;
                }
                // The millisecond clock cast to int only makes the image name differ between
                // uploads; OssFileValue.getMapImg combines it with the user's phone.
                int time = (int) System.currentTimeMillis();
                String imgName = OssFileValue.getMapImg(ActivityUtil.getLocalPhone(), "map" + time);
                String msg = "记录提交中";
                // A task with an id shows the reward-calculation message, unless it also has an
                // icon, in which case the plain submitting message is used.
                if (taskSportData != null) {
                    if (taskSportData.getTaskId() != null) {
                        msg = "红包计算中";
                    } else {
                        msg = "记录提交中";
                    }
                    if (taskSportData.getTaskIcon() != null) {
                        msg = "记录提交中";
                    }
                }
                loading(msg);
                OssFile.put(imgName, path.getPath(), new OssFile.Callback() {
                    @Override
                    public void onSuccess(String url) {
                        Log.e("上传图片", "---->" + "http://oss.sportapp.example/" + url);
                        submitSportData(url);
                    }

                    @Override
                    public void onFailure(String message) {
                        showContent();
                        toastShow("运动图片上传失败");
                    }
                });
            }

            @Override
            public void onMapScreenShot(Bitmap bitmap, int i) {
            }
        });
    }

    /**
     * Writes the bitmap as map.jpg in a folder under external storage, overwriting any earlier
     * file. It returns null when writing fails.
     */
    private File saveFile(Bitmap bm) {
        String path = Environment.getExternalStorageDirectory() + "/paofu/";
        File dirFile = new File(path);
//      判断文件夹是否存在，如果不存在则创建文件夹
        if (!dirFile.exists()) {
            // mkdir creates only the last folder level, which is enough because the storage root
            // already exists.
            dirFile.mkdir();
        }
        FileOutputStream fos = null;
        File myCaptureFile = new File(path, "map.jpg");
        try {
            fos = new FileOutputStream(myCaptureFile);
//以最低质量压缩保存
            bm.compress(Bitmap.CompressFormat.JPEG, 1, fos);
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // The stream is closed in every case, including after an exception.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return myCaptureFile;
    }

    /**
     * Opens ShareMapImgActivity with the full map screenshot and the latest stats as string
     * extras, so the share screen shows the same numbers as this one.
     */
    private void ShareMapBitmap() {
//设置截屏监听
        aMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
            @Override
            public void onMapScreenShot(Bitmap bitmap) {
                Intent intent = new Intent(getActivity(), ShareMapImgActivity.class);
                Bundle bundle = new Bundle();
                // The bitmap goes through putBinder inside ImageBinder rather than as a parcelled
                // extra; putBinder exists from API 18, so older devices get no image.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    bundle.putBinder("bitmap", new ImageBinder(bitmap));
                }
                intent.putExtras(bundle);
                intent.putExtra("stepCount", stepCount);
                intent.putExtra("distance", distance);
                intent.putExtra("energy", energy);
                intent.putExtra("time", time);
                intent.putExtra("speed", speed);
                intent.putExtra("runFlag", runFlag);
                startActivity(intent);
            }

            @Override
            public void onMapScreenShot(Bitmap bitmap, int i) {
            }
        });
    }

    private void startRunService() {
        try {
            // The intent is kept so that stopRunService stops only a service this activity
            // started.
            intent = new Intent(this, MapLocaltionService.class);
            startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopRunService() {
        if (intent != null) {
            stopService(intent);
            intent = null;
        }
    }

    //广播接受者
    private class reFreshBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // "location" redraws the track from RunSaveData without clearing the map. "time"
            // refreshes the stats and GPS indicator, and sends the mode and task back when the
            // shared data lacks them. Both are ignored once clearData has set RunSaveData to null.
            if (intent.getAction().equals("location")) {//判断接收的广播过滤器
                try {
                    if (SharedSPValue.RunSaveData != null) {
                        RunData runData = SharedSPValue.RunSaveData;
                        locationSaveList = runData.getLatLngList();
                        if (locationSaveList.size() > 0) {
                            drawLine(false, locationSaveList);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (intent.getAction().equals("time")) {//判断接收的广播过滤器
                try {
                    if (SharedSPValue.RunSaveData != null) {
                        RunData runData = SharedSPValue.RunSaveData;
                        // Locale.US keeps a dot as the decimal separator, so Double.parseDouble in
                        // setViewData and submitSportData can read it. For example, 1234 metres
                        // formats as "1.23".
                        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
                        String stepCount = runData.getStepCount() + "";
                        String distance = df.format(runData.getKilometre() / 1000.0) + "";
                        String energy = runData.getEnergy() + "";
                        String time = DateUtils.getHMS(runData.getRunTimeCount()) + "";
                        String speed = runData.getSpeed() + "";
                        setViewData(stepCount, distance, energy, time, speed);
                        // Status -1 means no signal, 0 weak and 1 good; any other value leaves the
                        // icons unchanged.
                        switch (runData.getGpsAccuracyStatus()) {
                            case -1:
                                gpsImg.setImageResource(R.mipmap.gps1_0);
                                gpsImg2.setImageResource(R.mipmap.gps0);
                                gpsTip.setText("无信号，请移到空旷的地方");
                                break;
                            case 0:
                                gpsImg2.setImageResource(R.mipmap.gps1_1);
                                gpsImg.setImageResource(R.mipmap.gps1);
                                gpsTip.setText("信号弱，数据准确度差");
                                break;
                            case 1:
                                gpsImg.setImageResource(R.mipmap.gps1_3);
                                gpsImg2.setImageResource(R.mipmap.gps3);
                                gpsTip.setText("信号好，数据准确度高");
                                break;
                        }
                        // With status -1, an accuracy below 35 still shows the medium-signal icons
                        // and text.
                        if (runData.getGpsAccuracyStatus() == -1) {
                            if (runData.getAccuracy() < 35) {
                                gpsImg.setImageResource(R.mipmap.gps1_2);
                                gpsImg2.setImageResource(R.mipmap.gps2);
                                gpsTip.setText("信号一般，数据准确度良好");
                            }
                        }
                        // If the shared data has no mode yet, this screen's runFlag is broadcast
                        // as "runType".
                        if (runData.getRunType().isEmpty() || runData.getRunType().equals("")) {
                            Intent intent1 = new Intent("runType");
                            intent1.putExtra("runType", runFlag);
                            sendBroadcast(intent1);
                        }
                        // If the shared data has no task while this screen has one, the task ids
                        // are broadcast as "taskId".
                        if (runData.getTaskId().isEmpty() || runData.getTaskId().equals("")) {
                            if (!taskId.equals("")) {
                                Intent intent2 = new Intent("taskId");
                                intent2.putExtra("taskTypeId", taskTypeId);
                                intent2.putExtra("taskId", taskId);
                                intent2.putExtra("taskRecordId", taskRecordId);
                                sendBroadcast(intent2);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Rebuilds the screen from RunSaveData after returning to it. The stats are formatted as in
     * the time broadcast. Then the camera is fitted to the track and the track is redrawn with a
     * cleared map, so markers and line match the full stored list.
     */
    private void onResumeLine() {
        try {
            if (SharedSPValue.RunSaveData != null) {
                RunData runData = SharedSPValue.RunSaveData;
                DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
                String stepCount = runData.getStepCount() + "";
                String distance = df.format(runData.getKilometre() / 1000.0) + "";
                String energy = runData.getEnergy() + "";
                String time = DateUtils.getHMS(runData.getRunTimeCount()) + "";
                String speed = runData.getSpeed() + "";
                setViewData(stepCount, distance, energy, time, speed);
                locationSaveList = runData.getLatLngList();
                if (locationSaveList != null) {
                    if (locationSaveList.size() > 0) {
                        onZoomMap(false);
                        drawLine(true, locationSaveList);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // AMap's MapView has to receive the activity's resume, pause and destroy calls.
        mapView.onResume();
        onResumeLine();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        try {
            // A hold in progress is cancelled so no tick can submit after the activity is gone.
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            if (runReceiver != null)
                unregisterReceiver(runReceiver);
            // Leaving the screen stops a service started here; the cached runData is kept, so the
            // session can be resumed on the next launch.
            stopRunService();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // super is never called, so during a session back only restores hidden panels and cannot
        // leave the screen.
        if (isFinish) {
            clearData();
            finish();
        } else {
            if (dataView.getVisibility() == View.GONE) {
                dataView.setVisibility(View.VISIBLE);
                headBackLayout.setVisibility(View.VISIBLE);
                locationLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private void loading(String message) {
        try {
            // The loading dialog is keyed by the class name, and showContent closes it with the
            // same key.
            LoadingUtils.showLoading2(getActivity(), getActivity().getLocalClassName(), message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showContent() {
        try {
            LoadingUtils.closeLoading(getActivity().getLocalClassName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void toastShow(String message) {
        // All messages use the long toast duration.
        ToastTool.showLongToast(message);
    }
}
