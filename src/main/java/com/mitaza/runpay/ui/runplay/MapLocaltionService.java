/*
 * Records a run in the background, using location updates, a step counter and a one-second timer
 * to produce time, steps, distance, pace and energy in a RunData. onCreate restores the run from
 * the cached JSON or starts a fresh one. It then starts the step counter and timer, registers a
 * receiver for pause, resume, run type, task ids and screen on/off, and takes a wake lock.
 * onStartCommand starts continuous location with a foreground notification, and each update passes
 * through saveLocation, where MapRule.isUse chooses whether distance grows from the GPS segment,
 * from new steps or from elapsed seconds. The timer and saveLocation lock the same monitor (the
 * service), while isStop, set by the receiver, is read by both. Every tick persists runData and
 * broadcasts "time"; accepted points broadcast "location".
 */
package com.mitaza.runpay.ui.runplay;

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
 * 后台定位服务，配合StepCounter实现位移，时间，配速等参数的计算与传递
 */
public class MapLocaltionService extends Service {
    /**
     * The one record of the run; the timer, the location callback and the receiver all write to
     * it, and saveData publishes it both as SharedSPValue.RunSaveData and as cached JSON.
     */
    private RunData runData = null;
    private StepCounter stepCounter = null;
    /**
     * -1 from initRunData means "no baseline yet"; the timer's first tick replaces it with the
     * counter's reading, and while the reading stays 0 or less it is re-read on each tick.
     */
    private long firstStepCount = 0;//第一次计步数值
    /**
     * 时间计数
     */
    private long timeCount = 0;
    /**
     * 步数计数
     */
    private long stepCount = 0;
    /**
     * 是否暂停
     */
    private boolean isStop = false;
    /**
     * 暂停增加的步数值
     */
    private long stepStopCount = 0;
    /**
     * 暂停前步数值
     */
    private long stopCount = 0;
    /**
     * 缓存中恢复的步数
     */
    private long stepOldCount = 0;
    /**
     * 是否关屏或锁屏
     */
    private boolean isSCREEN = true;
    private reFreshBroadcastReceiver runReceiver;
    protected Subscription timerSubscription = null;
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    private List<LocationSaveData> LocationSaveDataList;
    private LocationSaveData lastLocationSaveData;
    /**
     * The last GPS segment that was added to the distance; changeSecondToKm uses it as a lower
     * bound for a time-based guess.
     */
    private double lastDistance = 0;
    private int errorCount = 0;
    /*
     * 上次成功定位时的秒数
     * */
    private long lastTimeCount = 0;
    private IntentFilter intentFilter;
    /**
     * initRunData runs before the receiver is registered, so runData already exists when the
     * receiver first writes to it.
     */
    @SuppressLint("InvalidWakeLockTag")
    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("启动","定位计步服务");
        initRunData();

        /**
         * 注册跑步状态
         */
        intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction("runStop");
        intentFilter.addAction("runKeeping");
        intentFilter.addAction("runType");
        intentFilter.addAction("taskId");
        runReceiver = new reFreshBroadcastReceiver();
        // From API 33 the flagged overload is used, so the app's own custom actions such as
        // "runStop" reach the receiver without it being exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(runReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(runReceiver, intentFilter);
        }
        acquirePowerLock();
    }

    private PowerManager pm;
    private PowerManager.WakeLock wakeLock;

    /**
     * Releases any lock this service already holds before taking a new one, so repeated calls
     * never stack locks. The partial lock, taken with no timeout, keeps the CPU running so the
     * timer and step counter go on with the screen off, and onDestroy releases it. A failure is
     * only logged, and the service then runs without a lock.
     */
    private void acquirePowerLock() {
        try {
            if (wakeLock != null) {
                wakeLock.release();
                wakeLock = null;
            }
            pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, getClass().getCanonicalName());
            wakeLock.acquire();// 申请设备电源锁

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the run state. A non-empty "runData" cache entry is parsed back, so the time
     * continues from the saved runTimeCount and the saved step count becomes the stepOldCount
     * offset that is added to new sensor steps. An empty entry gives zeroed defaults. It ends by
     * restarting the step counter and timer.
     */
    void initRunData() {
        SharedSPValue.RunSaveData = null;
        runData = new RunData();
        lastLocationSaveData = null;
        LocationSaveDataList = new ArrayList<LocationSaveData>();
        String jsonNetData = SharedSP.getSPStr("CACHE", "runData");
        if (!jsonNetData.equals("")) {
            try {
                Gson gson = new Gson();
                runData = gson.fromJson(jsonNetData, RunData.class);
                timeCount = runData.getRunTimeCount();
                stepOldCount = runData.getStepCount();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        } else {
            runData.setLatLngList(new ArrayList<LocationSaveData>());
            runData.setStepCount(0);
            runData.setEnergy("0.0");
            runData.setTaskId("");
            runData.setKilometre(0);
            runData.setSpeed("00'00'");
            timeCount = 0;
            stepOldCount = 0;
        }
        // In both branches the run is marked as running and stamped with the current time. The
        // pause and step baselines are cleared so that counting starts again from the next sensor
        // reading.
        runData.setRun(true);
        runData.setDate(System.currentTimeMillis());
        firstStepCount = -1;
        stepCount = 0;
        stopCount = 0;
        stepStopCount = 0;
        isStop = false;
        startStepCounter();
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Each start request rebuilds the location client, because initLocation destroys any earlier
     * one. START_STICKY asks the system to recreate a killed service, and onCreate then resumes
     * the run from the cache.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        initLocation();
        return Service.START_STICKY;
    }

    /**
     * 开启计步更新数据
     */
    private void startStepCounter() {
        // Any earlier counter and timer are torn down first, so only one of each is ever live. The
        // interval first fires after 100 ms and then every 1000 ms.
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
        timerSubscription = Observable.interval(100, 1000, TimeUnit.MILLISECONDS).subscribe(new Action1<Long>() {
            @SuppressLint("WrongConstant")
            @Override
            public void call(Long aLong) {
                /** aLong刷新时间,刷新步数,刷新实时数据广播（每秒）*/
                synchronized (MapLocaltionService.this) {
                if (runData != null) {
                    if (!isStop) {
                        // The stored runTimeCount is written before the increment, so it is one
                        // tick behind timeCount. Ticks during a pause add no time.
                        runData.setRunTimeCount(timeCount);
                        timeCount++;
                    }
                    if (firstStepCount <= 0) {
                        firstStepCount = stepCounter.getStepCount();//获取第一次开始步数
                    } else {
                        // Example: restored stepOldCount 100, baseline 5000, counter 5300 and no
                        // pause give stepCount 100+5300-5000-0 = 400. If a pause lets the counter
                        // reach 5350, stepStopCount becomes 5450-5000-400 = 50. Because stepCount
                        // already excludes earlier pauses, stepStopCount adds up the steps of
                        // every pause so far.
                        if (isStop) {
                            /*
                             * 暂停中步数加重新计数
                             * 暂停前步数
                             * 然后做减法
                             * */
                            stepStopCount = (stepOldCount + stepCounter.getStepCount()) - firstStepCount - stepCount;
                        } else {
                            // On resume the accumulated pause steps are fixed as stopCount, so at
                            // counter 5400 the count is 100+5400-5000-50 = 450 and the steps taken
                            // during the pause are left out.
                            stopCount = stepStopCount;
                            stepCount = (stepOldCount + stepCounter.getStepCount()) - firstStepCount - stopCount;
                            runData.setStepCount(Math.abs(stepCount));
                        }
                    }
                    //刷新当前新的步数（广播）每秒
                    saveData();
                    // The snapshot is saved and "time" is broadcast on every tick, paused or not,
                    // so listeners can read the fresh SharedSPValue.RunSaveData.
                    Intent intent = new Intent();
                    intent.setAction("time");
                    // 让后台注册的接收者也能收到
                    intent.addFlags(16777216);
                    sendBroadcast(intent);
                }
                }
            }
        }, new Action1<Throwable>() {
            // An error ends the interval and is ignored here. The next location update finds the
            // subscription unsubscribed and calls startStepCounter again.
            @Override
            public void call(Throwable throwable) {
            }
        });
    }

    /**
     * 初始化定位并开启后台定位
     */
    private void initLocation() {
        // Any old client has background location turned off and is destroyed before the new one is
        // built, so two clients never deliver updates at once. enableBackgroundLocation runs
        // location in the foreground under notification id 1001. Failures are only logged, and
        // then no updates arrive.
        try {
            if (locationClient != null) {
                locationClient.disableBackgroundLocation(true);
                locationClient.onDestroy();
                locationClient = null;
            }
            locationClient = new AMapLocationClient(getApplicationContext());
            locationOption = getDefaultOption();
            locationClient.setLocationOption(locationOption);

            locationClient.setLocationListener(locationListener);
            locationClient.enableBackgroundLocation(1001, buildNotification());
            locationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 地图定位回调消息
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @SuppressLint("WrongConstant")
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            try {
                // Restarts the counter and timer if the interval has ended.
                if (timerSubscription != null && timerSubscription.isUnsubscribed()) {
                    startStepCounter();
                }
                AMapLocation location = null;
                if (amapLocation != null) {
                    location = amapLocation;
                    runData.setGpsAccuracyStatus(amapLocation.getGpsAccuracyStatus());
                }
                if (location == null) {
                    return;
                }
                // Remembers the timer second of the latest non-null location.
                lastTimeCount = timeCount;
                Log.e("定位：","精度："+location.getAccuracy()+"经度："+location.getLatitude()+"纬度："+location.getLongitude());
                saveLocation(location, System.currentTimeMillis());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private void onRestartLocation() {
        try {
            double lastTime = timeCount - lastTimeCount;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据不同需求设置不同定位模式
     */
    private AMapLocationClientOption getDefaultOption() {
        // Requests an update every 4000 ms, which sets how often saveLocation runs. Mock locations
        // are accepted. setLocationProtocol is static, so it applies to the location client as a
        // whole rather than to this option object alone.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        //设置定位模式
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//高精度
        mOption.setGpsFirst(true);//设置gps优先
        mOption.setHttpTimeOut(20000);//设置网络请求超时时间
        mOption.setInterval(4000);//设置定位间隔
        mOption.setNeedAddress(true);//设置返回逆地理地址信息
        mOption.setOnceLocation(false);//设置为持续定位
        mOption.setOnceLocationLatest(false);//不等待wifi刷新
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议
        mOption.setSensorEnable(true);//设置使用传感器
        mOption.setWifiScan(true); //设置开启wifi扫描
        mOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Sport);//设置定位场景
        //关闭定位缓存机制
        mOption.setLocationCacheEnable(false);
        mOption.setMockEnable(true);
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.ZH);
        return mOption;
    }

    /**
     * 计算两点之间的位移，并计算配速参数
     */
    @SuppressLint("WrongConstant")
    private synchronized void saveLocation(AMapLocation location, long time) {
        //记录定位精度
        runData.setAccuracy(location.getAccuracy());
        // Accuracy is recorded before this check, even for failed results. Any non-zero error code
        // counts as a failure and only shows a toast.
        if (location != null && location.getErrorCode() == 0) {
            LocationSaveData nowLatLng = new LocationSaveData(location.getLatitude(), location.getLongitude(), time);
            //如果是第一次计算自身就是上一点
            if (lastLocationSaveData == null) {
                // The very first successful result in this service instance becomes the reference
                // point, even if it is too inaccurate to be the start.
                lastLocationSaveData = nowLatLng;
            }
            //如果是第一个坐标点
            if (LocationSaveDataList.size() <= 0) {
                // LocationSaveDataList only marks whether the start point has been taken. It
                // starts empty even when a run is restored, so after a restart the first result
                // with accuracy below 200 is appended to the restored path. Less accurate results
                // are dropped until one passes.
                if (location.getAccuracy() < 200) {
                    lastLocationSaveData = nowLatLng;
                    LocationSaveDataList.add(nowLatLng);
                    runData.getLatLngList().add(lastLocationSaveData);
                    //刷新配速能量
                    reFreshStepData();
                    //保存数据
                    saveData();
                    //刷新地图坐标点
                    sendBroadcast(new Intent("location"));
                    Log.e("定位：","第一个定位点："+lastLocationSaveData.latitude+"***"+lastLocationSaveData.longitude);
                }
            } else {
                // isUse grades the move from the reference point to the new point. Type 1 adds the
                // GPS segment, type 2 adds distance from steps and type 3 adds distance from
                // elapsed time; any other value changes nothing. The sensor's moving flag only
                // affects type 1.
                int type = MapRule.isUse(lastLocationSaveData, nowLatLng);
                boolean isMove = stepCounter.isSensorMove();
                Log.e("速计算类型", "****类型:" + type + "*********走动:" + isMove);
                switch (type) {
                    //1初步可用
                    case 1:
                        try {
                            // While paused, nothing is added and the reference point stays where
                            // the pause began.
                            if (!isStop) {
                                /*静止时位移不计算*/
                                double segment = getDistance(lastLocationSaveData, nowLatLng);
                                double distanceKm = runData.getKilometre() + segment;
                                // The segment counts only when it is positive and the sensor
                                // reports movement. Otherwise the reference point still moves on,
                                // so the skipped stretch is not added later.
                                if (segment > 0 && isMove) {
                                    runData.setKilometre(Math.abs(distanceKm));
                                    lastDistance = segment;
                                }
                                errorCount = 0;
                                saveLastLocationData(nowLatLng);
                            }
                            // Drops the first path point when it lies more than 15 away from the
                            // second, once the path has more than two points. At most one point is
                            // removed per update.
                            if (runData.getLatLngList().size() > 2) {
                                double firstSegment = getDistance(runData.getLatLngList().get(0), runData.getLatLngList().get(1));
                                if (firstSegment > 15) {
                                    runData.getLatLngList().remove(0);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    //开始计算
                    case 2:
                        // The new point becomes the reference but is not added to the path, and no
                        // "location" broadcast is sent.
                        lastLocationSaveData = nowLatLng;
                        errorCount = 0;
                        // Distance comes from steps counted since the last refresh, at 0.7 per
                        // step. For example, 30 steps add 21. While paused only the step baseline
                        // moves on, so steps taken in the pause add nothing.
                        if (isStop) {
                            reFreshStepData();
                        } else {
                            changeStepToKm();
                        }
                        break;
                    case 3:
                        //延迟
                        if (++errorCount > 5) {
                            errorCount = 0;
                        }
                        // Seconds between the two points, for example 12000 ms gives 12.
                        int second = (int) Math.abs(nowLatLng.date - lastLocationSaveData.date) / 1000;
                        // While paused no distance is added.
                        if (!isStop) {
                            changeSecondToKm(second);
                        }
                        // As with type 1, the reference advances and the previous point may be
                        // added to the path.
                        saveLastLocationData(nowLatLng);
                        break;
                }
            }
        } else {
            toastShow("定位失败，请检查你的网络或GPS是否开启");
        }
    }

    /**
     * The sensor count at the last refresh. It is the baseline for both step-based and time-based
     * distance, so each addition uses only steps taken since then.
     */
    private int firstStepNumber = 0;

    /*
     * 刷新步数能量
     * */
    private void reFreshStepData() {
        // Moving the step baseline here is what keeps the next changeStepToKm from counting the
        // same steps twice.
        firstStepNumber = stepCounter.getSensorCount();
        runData.setSpeed(MapRule.pace(runData.getKilometre(), runData.getRunTimeCount()));
        String sxe = ActivityUtil.getUserSex();
        // Energy uses the kilometre value divided by 1000, with 57 passed when the user's sex is
        // "1" and 63 otherwise.
        runData.setEnergy(MapRule.runEnergy(runData.getKilometre() / 1000, "1".equals(sxe) ? 57 : 63));
    }

    /*
     * 步数计算公里数
     * */
    private void changeStepToKm() {
        // With no new steps nothing changes and the baseline stays, so steps build up until a
        // later update counts them.
        int newSteps = stepCounter.getSensorCount() - firstStepNumber;
        if (newSteps > 0) {
            double kmDistances = newSteps * 0.7;
            double distances = runData.getKilometre() + kmDistances;
            runData.setKilometre(Math.abs(distances));
            reFreshStepData();
            Log.e("步数计算公里数", "*****" + distances + "*****步数：" + newSteps);
        }
    }

    /*
     * 时间计算公里数
     * */
    private void changeSecondToKm(int second) {
        // Adds the larger of lastDistance and 3 per second, but only if steps were taken since the
        // baseline. Example: 10 s with lastDistance 25 adds 30, so 1234.567 becomes 1264.567,
        // which is rounded to "1264.57". Locale.US keeps the decimal point that Double.parseDouble
        // expects. The baseline is moved later by saveLastLocationData.
        int newSteps = stepCounter.getSensorCount() - firstStepNumber;
        if (second > 0 && newSteps > 0) {
            double kmDistances = lastDistance > second * 3 ? lastDistance : second * 3;
            double distances = runData.getKilometre() + kmDistances;
            DecimalFormat df = new DecimalFormat(".##", DecimalFormatSymbols.getInstance(Locale.US));
            String dis = df.format(Math.abs(distances));
            distances = Double.parseDouble(dis);
            runData.setKilometre(Math.abs(distances));
            Log.e("秒数计算公里数", "*****" + distances + "*****秒：" + second + "****步数：" + newSteps);
        }
    }

    /**
     * 判断过去点是否跟随现在移动了正确路线
     */
    private void saveLastLocationData(LocationSaveData nowLatLng) {
        // The path must not be empty. checkStatus compares the path's tail, the previous reference
        // and the new point, and status 0 appends the previous reference rather than the new
        // point, so the drawn path runs one update behind.
        LocationSaveData lastLatLngData = runData.getLatLngList().get(runData.getLatLngList().size() - 1);
        int status = MapRule.checkStatus(lastLatLngData, lastLocationSaveData, nowLatLng);
        if (status == 0) {
            runData.getLatLngList().add(lastLocationSaveData);
        }
        lastLocationSaveData = nowLatLng;
        //刷新配速
        reFreshStepData();
        Intent intent = new Intent();
        intent.setAction("location");
        sendBroadcast(intent);
    }

    /*
     * 计算两点之间的距离
     * */
    private double getDistance(LocationSaveData lastLocationSaveData, LocationSaveData nowLatLng) {
        // Wraps both points as LatLng and leaves the distance calculation to MapRule.
        return MapRule.getDistance(new LatLng(lastLocationSaveData.latitude, lastLocationSaveData.longitude), new LatLng(nowLatLng.latitude, nowLatLng.longitude));
    }

    /**
     * 实时存档
     */
    private synchronized void saveData() {
        // Called on every timer tick and for the first path point. It holds the same lock as
        // saveLocation, so a half-updated run is never written. Errors are logged and the last
        // good cache entry stays.
        try {
            if (runData != null) {
                SharedSPValue.RunSaveData = runData;
                SharedSP.saveCache("runData", new Gson().toJson(runData));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除缓存
     */
    private void clearData() {
        // Empty cache values make the next initRunData start a new run instead of resuming.
        SharedSP.saveCache("runData", "");
        SharedSP.saveCache("taskData", "");
    }

    static final private String NOTIFICATION_CHANNEL_NAME = "BackgroundLocation";
    private NotificationManager notificationManager = null;
    boolean isCreateChannel = false;

    @SuppressLint("NewApi")
    private Notification buildNotification() {
        Notification.Builder builder = null;
        if (notificationManager == null) {
            notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            String channelId = getPackageName();
            if (!isCreateChannel) {
                NotificationChannel notificationChannel = new NotificationChannel(channelId,
                        NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.enableLights(true);//开启指示灯
                notificationChannel.setLightColor(Color.BLUE);//指示灯颜色
                notificationChannel.setShowBadge(true); //是否在久按桌面图标时显示此渠道的通知
                notificationManager.createNotificationChannel(notificationChannel);
                isCreateChannel = true;
            }
            builder = new Notification.Builder(getApplicationContext(), channelId);
        } else {
            builder = new Notification.Builder(getApplicationContext());
        }
        Intent nfIntent = new Intent(this, RunMapActivity.class);
        nfIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 1001, nfIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setContentIntent(pendingIntent);
        builder.setSmallIcon(R.mipmap.icon_app_logo).setContentTitle("跑付").setContentText("跑付正在记录你的运动").setWhen(System.currentTimeMillis());
        return builder.build();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timerSubscription != null) {
            timerSubscription.unsubscribe();
            timerSubscription = null;
        }
        if (stepCounter != null) {
            stepCounter.unRegister();
            stepCounter = null;
        }
        if (locationClient != null) {
            locationClient.disableBackgroundLocation(true);
            locationClient.onDestroy();
            locationClient = null;
        }
        if (runData != null) {
            runData = null;
        }
        if (runReceiver != null) {
            unregisterReceiver(runReceiver);
            runReceiver = null;
        }
        if (wakeLock != null) {
            wakeLock.release();
        }
    }

    /**
     * Each action is checked on its own. runStop and runKeeping set isStop, which both the timer
     * and saveLocation read. Run type and task fields are written into runData and reach the cache
     * on the next tick.
     */
    private class reFreshBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            if ("runStop".equals(intent.getAction())) {
                isStop = true;
            }
            if ("runKeeping".equals(intent.getAction())) {
                isStop = false;
            }
            if ("runType".equals(intent.getAction())) {
                runData.setRunType(intent.getStringExtra("runType"));
            }
            if ("taskId".equals(intent.getAction())) {
                runData.setTaskTypeId(intent.getIntExtra("taskTypeId", 0));
                runData.setTaskId(intent.getStringExtra("taskId"));
                runData.setTaskRecordId(intent.getStringExtra("taskRecordId"));
            }
            if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                Log.e("屏幕", "亮屏了");
                isSCREEN = true;
            }
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                Log.e("屏幕", "熄屏了");
                isSCREEN = false;
                // Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK.
                // The screen activity is also kept out of recents.
                Intent intent1 = new Intent(getApplicationContext(), RunScreenActivity.class);
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                getApplicationContext().startActivity(intent1);
            }
        }
    }

    /**
     * Shows the message as a long toast.
     */
    public void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }
}
