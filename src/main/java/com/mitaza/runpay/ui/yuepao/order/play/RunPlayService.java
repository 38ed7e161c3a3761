/*
 * Runs as a background service that tracks one running session's elapsed time, steps, distance,
 * pace and calories in a single RunData object, and writes it as JSON to the cache key "runData2"
 * after each change. A one-second RxJava timer advances the time, derives steps from the
 * StepCounter minus a baseline and pause offsets, saves the data and broadcasts "time". AMap
 * location fixes are sorted by MapRule.isUse into GPS, time-based or step-based distance updates.
 * A private receiver toggles the pause flag, stores a task id and opens the lock-screen activity
 * when the screen turns off. onCreate restores any cached session before onStartCommand starts
 * location.
 */
package com.mitaza.runpay.ui.yuepao.order.play;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;

import androidx.annotation.Nullable;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.dataSave.SharedSP;
import com.mitaza.runpay.model.dataSave.SharedSPValue;
import com.mitaza.runpay.ui.runplay.StepCounter;
import com.mitaza.runpay.ui.runplay.data.LocationSaveData;
import com.mitaza.runpay.ui.runplay.data.MapRule;
import com.mitaza.runpay.ui.runplay.data.RunData;
import com.mitaza.runpay.utils.general.ActivityUtil;
import com.mitaza.runpay.utils.general.ToastTool;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * 定位与计算
 */

public class RunPlayService extends Service {

    /* 公里相关 */
    private List<LocationSaveData> LocationSaveDataList; //经纬度缓存
    /**
     * Reference point that the next fix is measured against; initRunData clears it, and each
     * branch of saveLocation moves it forward.
     */
    private LocationSaveData lastLocationSaveData;  //上一个定位点

    private reFreshBroadcastReceiver runReceiver;
    private IntentFilter intentFilter;
    private PowerManager.WakeLock wakeLock;//锁屏唤醒
    private PowerManager pm;

    private RunData runData = null;  //数据封装类

    private StepCounter stepCounter = null;
    /**
     * Sensor reading taken as the zero point for this service instance; while it is -1 or 0 the
     * timer captures a new reading instead of computing steps.
     */
    private long firstStepCount = 0; //第一次加载的计步数

    private long timeCount = 0; //计时
    private long stepCount = 0; //实际步数
    private boolean isStop = false; //计步是否暂停
    /**
     * While paused, recalculated each tick as the steps taken beyond the running total. Example:
     * old 0, baseline 100, 50 steps at pause, sensor 180 gives 30; on resume at sensor 200,
     * stepCount = 0 + 200 - 100 - 30 = 70.
     */
    private long stepStopCount = 0; //本次暂停步数
    private long stopCount = 0; //下次开始跑要减去的步数
    /**
     * Step count restored from the cached session, so the total keeps growing across a service
     * restart.
     */
    private long stepOldCount = 0; //上次跑步的步数

    protected Subscription timerSubscription = null; //计步定时器

    //定位
    private AMapLocationClient locationClient = null; //定位实体
    private AMapLocationClientOption locationOption = null; //定位参数
    /**
     * Length of the last GPS segment that was accepted; changeSecondToKm uses it as the lower
     * bound for time-based distance.
     */
    private double lastDistance = 0; //上次移动距离

    /**
     * Counts type-3 fixes; it goes back to 0 once it passes 5, or when a type 1 or 2 fix arrives.
     */
    private int errorCount = 0;  //定位信号丢失次数
    /**
     * Value of timeCount (seconds) at the latest fix; onRestartLocation compares against it.
     */
    private long lastTimeCount = 0; //上次定位时的计时

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound; it is only started.
        return null;
    }

    @Override
    @SuppressLint("InvalidWakeLockTag")
    /**
     *  创建时注册锁屏广播,加载Shared数据到变量,保持锁屏运行，创建步数计步器实体
     */
    public void onCreate() {
        super.onCreate();
        Log.e("启动","定位计步服务");
        // Runs before the receiver is registered, so runData exists by the time a "taskId"
        // broadcast can arrive.
        initRunData();
        intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction("runStop");
        intentFilter.addAction("runKeeping");
        intentFilter.addAction("runType");
        intentFilter.addAction("taskId");
        // 注册屏幕广播
        runReceiver = new reFreshBroadcastReceiver();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // 仅接收本应用及系统广播
            registerReceiver(runReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(runReceiver, intentFilter);
        }
        // Keeps the CPU running so the timer and location updates go on while the screen is off.
        acquirePowerLock();
    }

    private void acquirePowerLock() {
        try {
            // Any earlier lock is released first, so repeated calls hold at most one lock; the new
            // lock has no timeout and is released in onDestroy.
            if (wakeLock != null) {
                wakeLock.release();
                wakeLock = null;
            }
            pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, getClass().getCanonicalName());
            wakeLock.acquire();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 初始化第一次的数据
     */
    void initRunData() {
        // Clears the shared in-memory copy until the first saveData of this session.
        SharedSPValue.RunYuePaoSaveData = null;
        runData = new RunData();
        lastLocationSaveData = null;
        LocationSaveDataList = new ArrayList<>();
        runData.setRun(true);//跑步状态是否继续//界面第一次设置
        // Cached JSON from an earlier or interrupted session. When present it replaces the fresh
        // RunData as a whole and seeds timeCount and stepOldCount.
        String data = SharedSP.getSPStr("CACHE", "runData2");
        if (!data.isEmpty()) {
            try {
                runData = (new Gson()).fromJson(data, RunData.class);
                timeCount = runData.getRunTimeCount();
                stepOldCount = runData.getStepCount();

            } catch (Exception e) {
                // On a parse failure the exception is printed, and the RunData created above is
                // kept with the counters at their current values.
                e.printStackTrace();
            }
        } else {
            runData.setLatLngList(new ArrayList<LocationSaveData>());//路径
            runData.setStepCount(0);//步数
            runData.setEnergy("0.0");//卡路里
            runData.setTaskId("");
            runData.setKilometre(0);//公里数
            runData.setSpeed("00'00'");//配速
            timeCount = 0;
            stepOldCount = 0;
        }
        // The date is reset to now even for a restored session.
        runData.setDate(System.currentTimeMillis());//设置时间
        // With -1 the first timer tick only captures the sensor baseline and computes no steps.
        firstStepCount = -1;
        stepCount = 0;
        stopCount = 0;
        stepStopCount = 0;
        isStop = false;
        startStepCounter();//创建计步器

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command rebuilds the location client, while initRunData runs only once in
        // onCreate.
        initLocation();//初始化定位
        // START_STICKY lets the system recreate the service after it is killed; onCreate then
        // resumes from the cache.
        return START_STICKY;
    }

    /**
     * 创建计步器
     */
    private void startStepCounter() {
        // Unregisters any earlier counter and cancels the old timer, so only one of each is
        // active; the location listener calls this again if the timer has been unsubscribed.
        if (stepCounter != null) {
            stepCounter.unRegister();
            stepCounter = null;
        }
        stepCounter = new StepCounter(getApplicationContext());
        stepCounter.register();
        if (timerSubscription != null) {
            timerSubscription.unsubscribe();
            timerSubscription = null;
        }
        // First tick after 100 ms, then every 1000 ms, on RxJava's computation scheduler rather
        // than the main thread.
        timerSubscription = Observable.interval(100, 1000, TimeUnit.MILLISECONDS).subscribe(new Action1<Long>() {
            @Override
            @SuppressLint("WrongConstant")
            public void call(Long aLong) {
                if (runData != null) {
                    if (!isStop) {
                        // The value is stored before the increment, so on a fresh start the first
                        // tick stores 0 and timeCount becomes 1; while paused the time is frozen.
                        runData.setRunTimeCount(timeCount); //设置每秒时间到上面
                        timeCount++;
                    }
                    //公里数据
                    if (firstStepCount <= 0) {
                        // If the sensor still reports 0, the baseline stays at or below zero and
                        // is captured again on the next tick.
                        firstStepCount = stepCounter.getStepCount();
                    } else {
                        if (!isStop) {
                            stopCount = stepStopCount;
                            // Running total = restored steps + sensor steps since the baseline -
                            // steps taken while paused. Example: 0 + 260 - 100 - 30 = 130.
                            stepCount = stepOldCount + stepCounter.getStepCount() - firstStepCount - stopCount;
                            runData.setStepCount(Math.abs(stepCount));
                        } else {
                            // Steps are not stored during a pause; the difference grows here and
                            // becomes stopCount on resume.
                            stepStopCount = stepOldCount + stepCounter.getStepCount() - firstStepCount - stepCount;
                        }
                    }
                    // Saving every second keeps the cache current for the lock-screen view and for
                    // a restart.
                    saveData();
                    Intent intent = new Intent();
                    intent.setAction("time");
                    // 允许后台接收者收到广播
                    intent.addFlags(0x01000000);
                    // The "time" broadcast makes YuePaoRunScreenActivity reload the cache.
                    sendBroadcast(intent);
                }
            }
        });
    }

    /*****************************************************
     * 定位功能
     *****************************************************/

    private void initLocation() {
        // Destroys any existing client so that repeated start commands do not leave two clients
        // reporting.
        if (null != locationClient) {
            // 关闭后台定位
            locationClient.disableBackgroundLocation(true);
            //销毁定位客户端，同时销毁本地定位服务。
            locationClient.onDestroy();
            locationClient = null;
        }

        //初始化client
        locationClient = new AMapLocationClient(this.getApplicationContext());
        locationOption = getDefaultOption();
        locationClient.setLocationOption(locationOption);
        locationClient.setLocationListener(locationListener);
        // Runs location in the foreground with notification id 1001 built by buildNotification.
        locationClient.enableBackgroundLocation(1001, buildNotification());
        locationClient.startLocation();
    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度
        mOption.setGpsFirst(true);//设置gps优先
        mOption.setHttpTimeOut(20 * 1000);//设置网络请求超时时间
        // A fix every 4 s; onRestartLocation treats a gap of more than 10 timer seconds as a
        // stall.
        mOption.setInterval(4 * 1000);//设置定位间隔
        mOption.setNeedAddress(true);//设置返回逆地理地址信息
        mOption.setOnceLocation(false);//设置持续定位
        mOption.setOnceLocationLatest(false);//不等待wifi刷新
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议
        mOption.setSensorEnable(true);//设置使用传感器
        mOption.setWifiScan(true); //设置开启wifi扫描
        mOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Sport); //设置场景模式
        mOption.setLocationCacheEnable(false);  //取消缓存
        mOption.setMockEnable(true);
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.ZH);
        return mOption;
    }

    /**
     * 距上次定位超过10秒时重新获取唤醒锁
     */
    private void onRestartLocation() {
        try {
            // timeCount counts seconds, so more than ten ticks without a fix causes the wake lock
            // to be acquired again.
            if (timeCount - lastTimeCount > 10.0) {
                acquirePowerLock();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 定位监听
     */
    AMapLocationListener locationListener = new AMapLocationListener() {

        @Override
        @SuppressLint("WrongConstant")
        public void onLocationChanged(AMapLocation location) {
            try {
                // A cancelled timer is rebuilt along with a new StepCounter, so time and steps
                // start again.
                if (timerSubscription != null && timerSubscription.isUnsubscribed()) {
                    startStepCounter();//计步是否停止
                }
                if (null == location) {
                    return;
                }
                if (location != null) {
                    runData.setGpsAccuracyStatus(location.getGpsAccuracyStatus());
                }
                // Records the tick count of this fix for the stall check in onRestartLocation.
                lastTimeCount = timeCount;
                Log.e("定位：","精度：" + location.getAccuracy() + "经度：" + location.getLatitude() + "纬度：" + location.getLongitude());
                saveLocation(location, System.currentTimeMillis());

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    private int firstStepNumber = 0; //第一步的步数

    @SuppressLint("WrongConstant")
    private void saveLocation(AMapLocation location, long timeCode) {
        // Accuracy is stored even when the fix is rejected below.
        runData.setAccuracy(location.getAccuracy());
        // A latitude or longitude at or below zero is treated as a failed fix: a toast is shown
        // and nothing else changes.
        if (location.getLatitude() <= 0 || location.getLongitude() <= 0 || location == null) {
            toastShow("定位失败，请检查你的网络或GPS是否开启");
            return;
        }
        LocationSaveData currentLocationSaveData = new LocationSaveData(location.getLatitude(), location.getLongitude(), timeCode);
        // The first valid fix becomes the reference point, even if its accuracy is too poor to
        // record.
        if (lastLocationSaveData == null) {
            lastLocationSaveData = currentLocationSaveData;
        }
        // No path point is recorded until a fix with accuracy under 200 arrives; until then, every
        // later fix comes back to this branch.
        if (LocationSaveDataList.size() <= 0) {
            if (location.getAccuracy() < 200) {  //第一点
                lastLocationSaveData = currentLocationSaveData;
                LocationSaveDataList.add(currentLocationSaveData);
                runData.getLatLngList().add(lastLocationSaveData);
                // Besides pace and calories, this sets the step baseline (firstStepNumber) for
                // step-based distance.
                reFreshStepData();
                saveData();
                sendBroadcast(new Intent("location"));
                Log.e("定位：","第一个定位点：" + lastLocationSaveData.latitude + "***" + lastLocationSaveData.longitude);
            }
        } else {
            /**
             * 计算速度
             */
            int type = MapRule.isUse(lastLocationSaveData, currentLocationSaveData);
            // Step-sensor movement is required before a GPS segment adds distance in case 1.
            boolean isMove = stepCounter.isSensorMove();
            Log.e("速计算类型", "****类型:" + type + "*********走动:" + isMove);
            // Only results 1, 2 and 3 are handled; any other value from MapRule.isUse leaves
            // distance, path and reference point unchanged.
            switch (type) {
                case 3:
                    errorCount++;
                    if (errorCount > 5) {
                        errorCount = 0;

                    }
                    // The cast applies to the absolute milliseconds, which are then divided by
                    // 1000. Example: 4200 ms gives 4 seconds.
                    int second = (int) Math.abs(currentLocationSaveData.date - lastLocationSaveData.date) / 1000;
                    // While paused no distance is added.
                    if (!isStop) {
                        // Unlike case 1, the point is still passed to saveLastLocationData while
                        // paused.
                        changeSecondToKm(second);
                    }
                    saveLastLocationData(currentLocationSaveData);
                    break;
                case 1: //定位点
                    try {
                        if (!isStop) {
                            // Distances are in metres: the kilometre field holds metres, and the
                            // screen and calorie code divide it by 1000.
                            double distance = getDistance(lastLocationSaveData, currentLocationSaveData);
                            double kil = runData.getKilometre() + distance;
                            // A zero-length segment, or one with no sensor movement, adds nothing,
                            // but the reference point still moves on, so that segment is never
                            // counted later.
                            if (distance > 0 && isMove) { //接受移动的数据 && 判断是否走动
                                //设置公里数
                                runData.setKilometre(Math.abs(kil));
                                //保存本次定位数据
                                lastDistance = distance;
                            }
                            errorCount = 0;
                            // Only runs when not paused; while paused, type-1 fixes leave the
                            // reference point and the path unchanged.
                            saveLastLocationData(currentLocationSaveData);
                        }
                        /**
                         * 根据实际情况来判断是否移动
                         */
                        if (runData.getLatLngList().size() > 2) {
                            // Once the path holds more than two points, the first point is dropped
                            // if its first segment is longer than 15 m. Example: points A,B,C with
                            // A–B 20 m removes A.
                            double distance = getDistance(runData.getLatLngList().get(0), runData.getLatLngList().get(1));
                            if (distance > 15) { //移动距离大于15米
                                runData.getLatLngList().remove(0);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2: //步数
                    // Only the reference point moves here. Nothing is added to the path. While paused
                    // only the step baseline moves on, so steps taken in the pause add nothing.
                    lastLocationSaveData = currentLocationSaveData;
                    errorCount = 0;
                    // While paused, only the step baseline is reset, so steps taken in the pause
                    // never turn into distance.
                    if (isStop) {
                        reFreshStepData();
                    } else {
                        changeStepToKm();
                    }
                    break;
            }
        }
    }

    /**
     * 刷新数据
     */
    private void reFreshStepData() {
        // Step baseline for changeStepToKm; it is reset on every refresh, so each step-based
        // update only counts steps since the last refresh.
        firstStepNumber = stepCounter.getSensorCount();
        // 配速计算
        runData.setSpeed(MapRule.pace(runData.getKilometre(), runData.getRunTimeCount()));
        // 卡路里计算 公里
        String sxe = ActivityUtil.getUserSex();
        // Metres are converted to kilometres; the second argument is 57 when getUserSex returns
        // "1", otherwise 63.
        runData.setEnergy(MapRule.runEnergy(runData.getKilometre() / 1000, "1".equals(sxe) ? 57 : 63));
    }

    /// 通过步数来增加公里数
    private void changeStepToKm() {
        // Each step since the baseline adds 0.7 m. Example: baseline 1000, sensor 1010 gives 10
        // steps and 7 m; the refresh then moves the baseline to 1010.
        int number = stepCounter.getSensorCount() - firstStepNumber;
        if (number > 0) {
            //设置公里数
            double kil = runData.getKilometre() + (number * 0.7);
            runData.setKilometre(Math.abs(kil));
            /**
             * 刷新界面
             */
            reFreshStepData();
            Log.e("步数计算公里数", "*****" + kil + "*****步数：" + number);
        }
    }

    /// 通过秒数来增加公里数
    private void changeSecondToKm(int second) {
        int number = stepCounter.getSensorCount() - firstStepNumber;
        // Needs both elapsed time and steps since the baseline; standing still adds nothing.
        if (second > 0 && number > 0) {
            // Adds the larger of the last GPS segment and 3 m per second. Example: 4 s with
            // lastDistance 10 gives max(10, 12) = 12 m.
            double addedDistance = (lastDistance > (second * 3) ? lastDistance : (second * 3));
            double kil = runData.getKilometre() + addedDistance;
            // Rounds the total to two decimals with a '.' separator whatever the device locale, so
            // parseDouble accepts it. Example: 1234.5678 becomes "1234.57".
            DecimalFormat df = new DecimalFormat(".##", DecimalFormatSymbols.getInstance(Locale.US));
            String s = df.format(Math.abs(kil));
            kil = Double.parseDouble(s);
            //设置公里数
            runData.setKilometre(Math.abs(kil));
            Log.e("秒数计算公里数", "*****" + kil + "*****秒：" + second + "****步数：" + number);
        }
    }


    /**
     * 保存最后一次经度
     */
    private void saveLastLocationData(LocationSaveData currentLocationSaveData) {
        // The path is not empty here: this runs only after the first point was added, and trimming
        // only happens when the path has more than two points.
        LocationSaveData lastLatLngData = runData.getLatLngList().get(runData.getLatLngList().size() - 1);
        // With status 0 the previous reference point is appended, not the current fix, so the
        // drawn path trails the latest fix by one point.
        int status = MapRule.checkStatus(lastLatLngData, lastLocationSaveData, currentLocationSaveData);
        if (status == 0) {
            runData.getLatLngList().add(lastLocationSaveData);
        }
        /**
         * 保存最后一次点
         */
        lastLocationSaveData = currentLocationSaveData;
        // Refreshes pace, calories and the step baseline after every saved point, including type-3
        // fixes.
        reFreshStepData();
        Intent intent = new Intent();
        intent.setAction("location");
        sendBroadcast(intent);
    }

    /**
     * 两点之间求距离
     */
    private double getDistance(LocationSaveData lastLocationSaveData, LocationSaveData currentLocationSaveData) {
        return MapRule.getDistance(new LatLng(lastLocationSaveData.latitude, lastLocationSaveData.longitude), new LatLng(currentLocationSaveData.latitude, currentLocationSaveData.longitude));
    }

    /**
     * 保存数据信息
     */
    private void saveData() {
        try {
            if (runData != null) {
                SharedSPValue.RunYuePaoSaveData = runData;
                // Publishes the same object to SharedSPValue for in-process readers and writes the
                // JSON that the lock screen and the next onCreate read; failures are only printed.
                SharedSP.saveCache("runData2", (new Gson()).toJson(runData));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除数据信息
     */
    private void clearData() {
        // An empty string makes initRunData start a fresh session.
        SharedSP.saveCache("runData2", "");
    }

    private static final String NOTIFICATION_CHANNEL_NAME = "BackgroundLocation";
    private NotificationManager notificationManager = null;
    /**
     * Makes sure the notification channel is created only once per service instance.
     */
    boolean isCreateChannel = false;

    @SuppressLint("NewApi")
    private Notification buildNotification() {

        Notification.Builder builder = null;
        Notification notification = null;
        if (null == notificationManager) {
            notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            //Android O 及以上需要通过通知渠道创建通知栏
            String channelId = this.getPackageName();
            if (!isCreateChannel) {
                NotificationChannel notificationChannel = new NotificationChannel(channelId, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.enableLights(true);//开启指示灯
                notificationChannel.setLightColor(Color.BLUE);//指示灯颜色
                notificationChannel.setShowBadge(true);//是否在久按桌面图标时显示此渠道的通知
                notificationManager.createNotificationChannel(notificationChannel);
                isCreateChannel = true;
            }
            builder = new Notification.Builder(getApplicationContext(), channelId);
        } else {
            builder = new Notification.Builder(getApplicationContext());
        }
        Intent runAddIntent = new Intent(this, GoPlayActivity.class);
        runAddIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Tapping the notification brings GoPlayActivity back as single-top; FLAG_UPDATE_CURRENT
        // replaces the extras of an existing PendingIntent with request code 1001.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 1001, runAddIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);
        builder.setSmallIcon(R.mipmap.icon_app_logo)
                .setContentTitle("跑付")
                .setContentText("跑付正在记录你的运动")
                .setWhen(System.currentTimeMillis());

        notification = builder.build();
        return notification;

    }

    @Override
    /**
     * 删除数据，kill
     */
    public void onDestroy() {
        super.onDestroy();
        // The timer is stopped before the counter is unregistered and nulled, so no new tick reads
        // a null stepCounter.
        if (timerSubscription != null) {
            timerSubscription.unsubscribe();
            timerSubscription = null;
        }
        if (stepCounter != null) {
            stepCounter.unRegister();
            stepCounter = null;
        }
        if (locationClient != null) {
            // 关闭后台定位
            locationClient.disableBackgroundLocation(true);
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            locationClient.onDestroy();
            locationClient = null;
        }
        // The timer tick checks runData for null; the cached JSON is kept, so a recreated service
        // resumes the session.
        if (runData != null) {
            runData = null;
        }

        if (runReceiver != null) {
            unregisterReceiver(runReceiver);
            runReceiver = null;
        }
        if (wakeLock != null) {
            // Releases the lock acquired in acquirePowerLock.
            wakeLock.release();
        }

    }

    public void toastShow(String string) {
        ToastTool.showLongToast(string);
    }

    /**
     * onReceive runs on the main thread, while the timer reads isStop and runData on the
     * computation thread.
     */
    private class reFreshBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, final Intent intent) {
            if (intent == null) {
                return;
            }
            if ("runStop".equals(intent.getAction())) {
                // Pausing freezes timeCount and the stored step count, and stops distance from
                // growing; "runKeeping" resumes.
                isStop = true;
            }
            if ("runKeeping".equals(intent.getAction())) {
                isStop = false;
            }
            if ("taskId".equals(intent.getAction())) {
                // The task id is stored and written to the cache by the next timer tick.
                runData.setTaskId(intent.getStringExtra("taskId"));
            }
            if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                Log.e("屏幕", "亮屏了");
            }
            // 屏幕息屏
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {

                // Screen-off opens the lock-screen view; FLAG_ACTIVITY_NEW_TASK is needed because
                // it is started from the application context, and it is kept out of recents.
                Intent screenIntent = new Intent(getApplicationContext(), YuePaoRunScreenActivity.class);
                screenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                Log.e("屏幕", "熄屏了");
                getApplicationContext().startActivity(screenIntent);
            }

        }
    }
}
