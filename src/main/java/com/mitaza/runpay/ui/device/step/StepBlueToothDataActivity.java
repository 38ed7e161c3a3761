/*
 * Shows today's step, distance, calorie, sleep, heart-rate, blood-pressure and temperature figures
 * from a connected wristband, and starts single measurements on request. initData registers a
 * broadcast receiver, calls StepSaveData.init() and starts syncData. The sync callback copies
 * packet values into StepSaveData statics. When the sync ends, today's rows are read from
 * GlobalGreenDAO to compute steps, sleep and heart rate, and showDataView renders every figure.
 * The isDataLoading flag, set by syncData and cleared by readStepLocal or a refused request, makes
 * checkRefreshData block most buttons during a sync. Band commands run on short-lived threads, and
 * onDestroy closes the manager.
 */
package com.mitaza.runpay.ui.device.step;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.ui.device.step.model.StepSaveData;
import com.mitaza.runpay.ui.dialog.TipContentDialog;
import com.mitaza.runpay.utils.general.DelayUtils;
import com.mitaza.runpay.utils.general.DoubleUtils;
import com.mitaza.runpay.utils.general.ImageUtils;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.widget.group.TitleView;
import com.wosmart.ukprotocollibary.WristbandManager;
import com.wosmart.ukprotocollibary.WristbandManagerCallback;
import com.wosmart.ukprotocollibary.applicationlayer.ApplicationLayerBeginPacket;
import com.wosmart.ukprotocollibary.applicationlayer.ApplicationLayerBp2ControlPacket;
import com.wosmart.ukprotocollibary.applicationlayer.ApplicationLayerBpItemPacket;
import com.wosmart.ukprotocollibary.applicationlayer.ApplicationLayerBpListItemPacket;
import com.wosmart.ukprotocollibary.applicationlayer.ApplicationLayerBpListPacket;
import com.wosmart.ukprotocollibary.applicationlayer.ApplicationLayerBpPacket;
import com.wosmart.ukprotocollibary.applicationlayer.ApplicationLayerHrpItemPacket;
import com.wosmart.ukprotocollibary.applicationlayer.ApplicationLayerHrpPacket;
import com.wosmart.ukprotocollibary.applicationlayer.ApplicationLayerRateItemPacket;
import com.wosmart.ukprotocollibary.applicationlayer.ApplicationLayerRateListPacket;
import com.wosmart.ukprotocollibary.applicationlayer.ApplicationLayerSleepItemPacket;
import com.wosmart.ukprotocollibary.applicationlayer.ApplicationLayerSleepPacket;
import com.wosmart.ukprotocollibary.applicationlayer.ApplicationLayerSportItemPacket;
import com.wosmart.ukprotocollibary.applicationlayer.ApplicationLayerSportPacket;
import com.wosmart.ukprotocollibary.applicationlayer.ApplicationLayerStepItemPacket;
import com.wosmart.ukprotocollibary.applicationlayer.ApplicationLayerStepPacket;
import com.wosmart.ukprotocollibary.applicationlayer.ApplicationLayerTemperatureControlPacket;
import com.wosmart.ukprotocollibary.applicationlayer.ApplicationLayerTodaySumSportPacket;
import com.wosmart.ukprotocollibary.model.db.GlobalGreenDAO;
import com.wosmart.ukprotocollibary.model.hrp.HrpData;
import com.wosmart.ukprotocollibary.model.sleep.SleepData;
import com.wosmart.ukprotocollibary.model.sport.SportData;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * ARouter path used to open this screen; the title bar's right button opens the device screen by
 * the same mechanism.
 */
@Route(path = "/device/step/StepBlueToothDataActivity")
public class StepBlueToothDataActivity extends BaseActivity {

    /**
     * Guards showTip so repeated disconnect broadcasts open one dialog; cleared only by that
     * dialog's confirm button.
     */
    private boolean isShow = false;
    /**
     * Created and registered in initReceiver with the filter below.
     */
    private MyBroadcastReceiver runReceiver;
    private IntentFilter intentFilter;
    private String tag = "日志";

    /**
     * Makes onSyncDataEnd run the local reload once per sync: cleared when sendDataRequest accepts
     * a request, set by the first end event that follows.
     */
    private boolean isStartLoading = false;

    /**
     * True from syncData until readStepLocal runs or the band refuses the request;
     * checkRefreshData reads it to block button actions.
     */
    private boolean isDataLoading = false;

    private int min = 0;

    /**
     * One field per kind of callback, so swapCallback can unregister the previous callback of the
     * same kind before registering a new one; each is null until its first use.
     */
    private WristbandManagerCallback syncCallback, hrpCallback, bpCallback, tempCallback;

    @BindView(R.id.stepCount)
    TextView mStepCount;

    @BindView(R.id.distance)
    TextView mDistance;

    @BindView(R.id.calory)
    TextView mCalory;

    @BindView(R.id.temperature)
    TextView mTemperature;

    @BindView(R.id.bp)
    TextView mBp;

    @BindView(R.id.hrp)
    TextView mHrp;

    @BindView(R.id.sleep_h)
    TextView sleep_h;

    @BindView(R.id.sleep_m)
    TextView sleep_m;

    /**
     * Loaded once in initData and applied to all eight number views on each showDataView call.
     */
    private Typeface typeface;

    @BindView(R.id.GotoButton)
    ImageView GotoButton;

    @BindView(R.id.bt_back)
    TitleView bt_back;

    @BindView(R.id.loadImg)
    ImageView loadImg;

    @BindView(R.id.loadingLayout)
    AutoLinearLayout loadingLayout;

    @Override
    protected Activity getActivity() {
        // Hands BaseActivity this activity as the context for dialogs, assets and receivers.
        return this;
    }

    @Override
    protected int getLayoutId() {
        // Layout that supplies every view bound by the BindView fields above.
        return R.layout.step_data_view;
    }

    /**
     * The font is loaded before syncData, because the sync-end callbacks call showDataView, which
     * applies it. StepSaveData.init() also runs before the sync, so the sync callbacks write over
     * values that have already been initialized.
     */
    @Override
    protected void initData() {

        //正在同步数据布局
        loadingLayout.setVisibility(View.GONE);
        ImageUtils.setGifImage(R.mipmap.loading_icon2, loadImg);//加载动画


        ImageUtils.setGifImage(R.mipmap.goto_bg, GotoButton);

        //加载字体
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/DINCond-Black.otf");

        // Back closes this screen; the right button opens the device screen with the int extra
        // "type" set to 1.
        bt_back.setOnTitleClickListener(new TitleView.OnTitleClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                ARouter.getInstance().build("/device/step/MyBlueToothDeviceActivity")
                        .withInt("type", 1).navigation();
            }
        });

        //启动广播接收器
        initReceiver();

        //数据初始化
        StepSaveData.init();

        //同步数据
        syncData();

    }


    /**
     * Each action runs only when checkRefreshData returns false. lookData only makes the check, so
     * during a sync it shows the wait toast and otherwise does nothing.
     */
    @OnClick({R.id.GotoButton, R.id.bt_data, R.id.bt_hrp, R.id.warnButton,
            R.id.bt_Bp, R.id.bt_temperature, R.id.lookData})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.GotoButton:
                if (!checkRefreshData()) {
                    ARouter.getInstance().build("/device/step/StepBlueToothOrderActivity").navigation();
                }
                break;
            case R.id.bt_data:
                if (!checkRefreshData()) {
                    syncData();
                }
                break;
            case R.id.bt_hrp:
                if (!checkRefreshData()) {
                    startHrpMeasure();
                }
                break;
            case R.id.warnButton:
                if (!checkRefreshData()) {
                    ARouter.getInstance().build("/device/step/StepBlueToothWarnActivity").navigation();
                }
                break;
            case R.id.bt_Bp:
                if (!checkRefreshData()) {
                    startBpMeasure();
                }
                break;
            case R.id.bt_temperature:
                if (!checkRefreshData()) {
                    startTemp();
                }
                break;
            case R.id.lookData:
                checkRefreshData();
                break;
        }
    }


    /**
     * Returns true, after showing a long toast, while a sync is running; callers skip their action
     * on true.
     */
    private boolean checkRefreshData() {

        if (isDataLoading) {
            toastShow("正在同步数据，请稍后再试！");
            return true;
        }
        return false;
    }


    /**
     * Renders the StepSaveData statics as they stand; it can be called several times per sync,
     * once from each local loader that finds data.
     */
    private void showDataView() {

        mStepCount.setTypeface(typeface);
        mDistance.setTypeface(typeface);
        mCalory.setTypeface(typeface);
        mTemperature.setTypeface(typeface);
        mBp.setTypeface(typeface);
        mHrp.setTypeface(typeface);
        sleep_h.setTypeface(typeface);
        sleep_m.setTypeface(typeface);

        mStepCount.setText("" + StepSaveData.stepCount);
        //km
        mDistance.setText(DoubleUtils.to2Double(StepSaveData.distance / 1000) + "");
        mCalory.setText(DoubleUtils.to0Double(StepSaveData.calory / 1000) + "");
        //C
        mTemperature.setText(DoubleUtils.to1Double(StepSaveData.temperature) + "");
        mBp.setText(StepSaveData.bp_h + "/" + StepSaveData.bp_l);
        mHrp.setText(StepSaveData.hrp + "");

        // Sleep is stored in minutes and split into hours and remainder: 485 minutes shows 8 and
        // 5.
        sleep_h.setText((int) (StepSaveData.sleepTime / 60) + "");
        sleep_m.setText((int) (StepSaveData.sleepTime % 60) + "");

    }


    /**
     * Listens for the plain action strings "back" and "disConnect", sent as broadcasts by other
     * code in the app.
     */
    private void initReceiver() {
        intentFilter = new IntentFilter();
        intentFilter.addAction("back");
        intentFilter.addAction("disConnect");
        runReceiver = new MyBroadcastReceiver();
        getActivity().registerReceiver(runReceiver, intentFilter);
    }

    /**
     * "back" closes this screen. "disConnect" shows a non-cancelable tip whose confirm button also
     * closes it.
     */
    private class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("back".equals(intent.getAction())) {
                finish();
            } else if ("disConnect".equals(intent.getAction())) {
                showTip("手环已断开连接，请退出重新连接！");
            }
        }
    }

    /**
     * Does nothing while a tip is already open. Any exception from building or showing the dialog
     * is printed and swallowed.
     */
    private void showTip(String tip) {
        try {
            if (isShow) {
                return;
            }

            TipContentDialog tipContentDialog = new TipContentDialog(getActivity(), "温馨提示", tip, R.style.dialog);

            tipContentDialog.dialogShow();

            // Set only after dialogShow returns, so if showing throws, the flag stays false and a
            // later broadcast can try again.
            isShow = true;

            // Not cancelable, so the confirm listener is the only path that clears isShow and
            // finishes the activity.
            tipContentDialog.setCancelable(false);

            tipContentDialog.setContentCenter();

            tipContentDialog.setOnConfirmListener(confirmView -> {

                isShow = false;

                tipContentDialog.dialogDismiss();

                finish();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Unregisters the previous callback when there is one, registers the new one and returns it,
     * so the caller can store it back in the same field. On the first call old is null and only
     * the registration happens.
     */
    private WristbandManagerCallback swapCallback(WristbandManagerCallback old, WristbandManagerCallback callback) {
        WristbandManager manager = WristbandManager.getInstance(this);
        if (old != null) {
            manager.unRegisterCallback(old);
        }
        manager.registerCallback(callback);
        return callback;
    }

    private void syncData() {
        // Reset at the start of each sync.
        min = 0;
        // While this is set, checkRefreshData refuses the button actions until readStepLocal
        // clears it, or the band refuses the request below.
        isDataLoading = true;
        // Shows the syncing layout; readStepLocal or a refused request hides it again.
        loadingLayout.setVisibility(View.VISIBLE);

        // The packet handlers below copy values into StepSaveData as the band streams them. Loops
        // that filter on a positive value keep the last positive item: heart-rate items 68, 0, 72
        // leave hrp at 72.
        syncCallback = swapCallback(syncCallback, new WristbandManagerCallback() {

            @Override
            public void onSyncDataBegin(ApplicationLayerBeginPacket result) {
                super.onSyncDataBegin(result);
                Log.e(tag, "sync begin");
            }

            @Override
            public void onStepDataReceiveIndication(ApplicationLayerStepPacket stepPacket) {
                super.onStepDataReceiveIndication(stepPacket);
                for (ApplicationLayerStepItemPacket stepItem : stepPacket.getStepsItems()) {
                }
            }

            @Override
            public void onSleepDataReceiveIndication(ApplicationLayerSleepPacket sleepPacket) {
                super.onSleepDataReceiveIndication(sleepPacket);
                for (ApplicationLayerSleepItemPacket sleepItem : sleepPacket.getSleepItems()) {
                }
            }

            @Override
            public void onHrpDataReceiveIndication(ApplicationLayerHrpPacket hrpPacket) {
                super.onHrpDataReceiveIndication(hrpPacket);
                //心率数据：
                for (ApplicationLayerHrpItemPacket hrpItem : hrpPacket.getHrpItems()) {
                    if (hrpItem.getValue() > 0) {
                        StepSaveData.hrp = hrpItem.getValue();
                    }
                }

            }

            @Override
            public void onRateList(ApplicationLayerRateListPacket rateListPacket) {
                super.onRateList(rateListPacket);
                for (ApplicationLayerRateItemPacket rateItem : rateListPacket.getRateList()) {
                }
            }

            @Override
            public void onSportDataReceiveIndication(ApplicationLayerSportPacket sportPacket) {
                super.onSportDataReceiveIndication(sportPacket);
                for (ApplicationLayerSportItemPacket sportItem : sportPacket.getSportItems()) {
                }
            }

            @Override
            public void onTemperatureData(ApplicationLayerHrpPacket hrpPacket) {
                super.onTemperatureData(hrpPacket);

                //体温数据
                for (ApplicationLayerHrpItemPacket hrpItem : hrpPacket.getHrpItems()) {
                    // Zero temperatures are skipped, so a packet with only zeros leaves the
                    // previous value in place.
                    if (hrpItem.getTemperature() > 0) {
                        StepSaveData.temperature = hrpItem.getTemperature();
                    }
                }

            }

            @Override
            public void onTemperatureList(ApplicationLayerRateListPacket rateListPacket) {
                super.onTemperatureList(rateListPacket);

                //体温数据
                for (ApplicationLayerRateItemPacket hrpItem : rateListPacket.getRateList()) {
                    if (hrpItem.getTemperature() > 0) {
                        StepSaveData.temperature = hrpItem.getTemperature();
                    }
                }
            }

            @Override
            public void onSyncDataEnd(ApplicationLayerTodaySumSportPacket sumSportPacket) {
                super.onSyncDataEnd(sumSportPacket);

                // Runs the local reload once even if the end event arrives again. Sleep is loaded
                // first, then steps, which also ends the loading state, then heart rate, so the
                // heart rate from the database overwrites any value the packets stored.
                if (!isStartLoading) {
                    isStartLoading = true;

                    loadSleepLocal();

                    readStepLocal();

                    loadHrpLocal();

                    Log.e("数据同步", "sync end");
                }

            }

            @Override
            public void onBpList(ApplicationLayerBpListPacket bpListPacket) {
                super.onBpList(bpListPacket);

                for (ApplicationLayerBpListItemPacket bpListItem : bpListPacket.getBpListItemPackets()) {
                    // High and low come from the same item and are taken only when the high value
                    // is positive.
                    if (bpListItem.getmHighValue() > 0) {
                        StepSaveData.bp_h = bpListItem.getmHighValue();
                        StepSaveData.bp_l = bpListItem.getmLowValue();
                    }
                }

            }
        });
        // The flag is cleared only when the request is accepted. If sendDataRequest returns false,
        // the flag keeps its old value. After an earlier finished sync that value is true, so
        // onSyncDataEnd would skip the local reload. A refused request ends the sync at once.
        if (WristbandManager.getInstance(this).sendDataRequest()) {
            isStartLoading = false;
        } else {
            isDataLoading = false;
            loadingLayout.setVisibility(View.GONE);
        }

    }


    private void readStepLocal() {

        // Today's date from the device clock; Calendar.MONTH counts from 0, hence the +1.
        Calendar calendar = Calendar.getInstance();

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        //计步
        List<SportData> stepList = GlobalGreenDAO.getInstance().loadSportDataByDate(year, month, day);

        // A null list leaves StepSaveData and the views untouched.
        if (stepList != null) {
            long totalStep = 0;
            long totalDistance = 0;
            long totalCalory = 0;
            for (SportData sport : stepList) {
                //循环遍历列表
                totalStep += sport.getStepCount();
                totalDistance += sport.getDistance();
                totalCalory += sport.getCalory();
            }
            StepSaveData.stepCount = totalStep;
            // Distance is taken as 0.7 per step: 10000 steps give 7000, shown as 7 after the
            // division by 1000 in showDataView.
            StepSaveData.distance = totalStep * 0.7;
            StepSaveData.calory = totalCalory;
            showDataView();
        }
        // The sync ends here whether or not the query returned a list, so the guarded buttons
        // work again.
        isDataLoading = false;

        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * 按 id 升序排序
     */

    public static List<SleepData> listSorting(List<SleepData> listData) {
        Comparator<SleepData> comparator = new Comparator<SleepData>() {
            @Override
            public int compare(SleepData details1, SleepData details2) {

                if (details1.getId() > details2.getId()) {
                    return 1;
                } else {
                    return -1;
                }
            }
        };

        // Collections.sort mutates listData, so the caller's list is reordered too.
        Collections.sort(listData, comparator);

        return listData;
    }

    /**
     * 读取睡眠本地数据
     */
    private void loadSleepLocal() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        //查询某个日期的记录
        List<SleepData> sleepList = GlobalGreenDAO.getInstance().loadSleepDataByDate(year, month, day);

        // The list must be non-empty, because getAllMinutes reads the first and last elements.
        if (sleepList != null && sleepList.size() > 0) {
            sleepList = listSorting(sleepList);
            long totalMin = getAllMinutes(sleepList);
            long subMin = getSubMinutes(sleepList);
            StepSaveData.sleepTime = totalMin - subMin;
            showDataView();
        }
    }

    /**
     * Span in minutes from the first record to the last, with 1440 added for each distinct day
     * beyond the first. Example: a record on day 14 at 1380 and another on day 15 at 420 give two
     * days, so 1440 + 420 − 1380 = 480.
     */
    private long getAllMinutes(List<SleepData> sleepList) {

        List<Integer> dayList = new ArrayList<Integer>();

        long totalMin = 0;
        long beginMin = sleepList.get(0).getMinutes();
        long endMin = sleepList.get(sleepList.size() - 1).getMinutes();

        //防止跨天 减去重复天 1440表示一天的分钟数
        int subDay = 0;

        boolean isExit;
        // Collects the distinct day values in order of first appearance with a linear search; only
        // their count is used.
        for (SleepData sleep : sleepList) {
            isExit = false;
            for (int i = 0; i < dayList.size(); i++) {
                if (sleep.getDay() == dayList.get(i)) {
                    isExit = true;
                    break;
                }
            }
            if (!isExit) {
                dayList.add(sleep.getDay());
            }
        }
        // With a non-empty list this holds, and subDay is the number of distinct days minus one.
        if (dayList.size() > 0) {
            subDay = dayList.size() - 1;
        }
        totalMin = subDay * 1440 + endMin - beginMin;

        return totalMin;
    }

    /**
     * For each consecutive pair whose first record has mode 3, adds the minutes until the next
     * record. The last record never starts an interval, because the loop stops one short of the
     * end.
     */
    private long getSubMinutes(List<SleepData> sleepList) {

        long subSleep = 0;

        for (int i = 0; i < sleepList.size() - 1; i++) {
            if (sleepList.get(i).getDay() == sleepList.get(i + 1).getDay()) {
                if (sleepList.get(i).getMode() == 3) {
                    // Same day: mode 3 at 120 followed by a record at 150 adds 30.
                    subSleep += sleepList.get(i + 1).getMinutes() - sleepList.get(i).getMinutes();
                }
            } else {
                if (sleepList.get(i).getMode() == 3) {
                    // Across a day change, the rest of the first day is added plus the next
                    // record's minutes: mode 3 at 1430, next at 30, adds 10 + 30 = 40.
                    long minRight = 1440 - sleepList.get(i).getMinutes();
                    subSleep = subSleep + minRight + sleepList.get(i + 1).getMinutes();
                }
            }
        }

        return subSleep;
    }


    /**
     * 开始心率测量
     */
    private void startHrpMeasure() {

        loading("正在测量中");

        hrpCallback = swapCallback(hrpCallback, new WristbandManagerCallback() {

            @Override
            public void onHrpDataReceiveIndication(ApplicationLayerHrpPacket hrpPacket) {
                super.onHrpDataReceiveIndication(hrpPacket);
                // Keeps the last positive value, closes the loading dialog, redraws, then asks the
                // band to stop reading.
                for (ApplicationLayerHrpItemPacket hrpItem : hrpPacket.getHrpItems()) {

                    //如果有数据返回
                    if (hrpItem.getValue() > 0) {
                        StepSaveData.hrp = hrpItem.getValue();
                    }
                }

                //关闭加载框
                showContent();

                showDataView();

                //关闭心率
                stopHrpMeasure();
            }

            @Override
            public void onDeviceCancelSingleHrpRead() {
                super.onDeviceCancelSingleHrpRead();
                showContent();
                Log.e(tag, "停止心率测量 ");
            }
        });

        Thread mStartHrpThread = new Thread(new Runnable() {
            public void run() {
                WristbandManager.getInstance(StepBlueToothDataActivity.this).readHrpValue();
            }
        });
        mStartHrpThread.start();
    }

    /**
     * 读取心率本地数据
     */
    private void loadHrpLocal() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        //查询某个日期的记录
        List<HrpData> hrpList = GlobalGreenDAO.getInstance().loadHrpDataByDate(year, month, day);

        if (hrpList != null) {

            for (HrpData hrpItem : hrpList) {

                //如果有数据返回
                if (hrpItem.getValue() > 0) {
                    StepSaveData.hrp = hrpItem.getValue();
                }
            }

            showDataView();
        }
    }


    /**
     * 停止心率
     */
    private void stopHrpMeasure() {

        Thread mStopHrpThread = new Thread(new Runnable() {
            public void run() {
                WristbandManager.getInstance(StepBlueToothDataActivity.this).stopReadHrpValue();
            }
        });
        mStopHrpThread.start();
    }


    /**
     * 开始血压测量
     */
    private void startBpMeasure() {

        loading("正在测量中");

        bpCallback = swapCallback(bpCallback, new WristbandManagerCallback() {

            @Override
            public void onBpDataReceiveIndication(ApplicationLayerBpPacket bpPacket) {
                super.onBpDataReceiveIndication(bpPacket);
                // Unlike onBpList during a sync, every item is copied, zero values included, so
                // the last item decides both numbers.
                for (ApplicationLayerBpItemPacket bpItem : bpPacket.getBpItems()) {
                    StepSaveData.bp_h = bpItem.getmHighValue();
                    StepSaveData.bp_l = bpItem.getmLowValue();
                }

                //关闭加载框
                showContent();

                showDataView();

                //关闭血压
                stopBpMeasure();

            }

            @Override
            public void onDeviceCancelSingleBpRead() {
                super.onDeviceCancelSingleBpRead();

                Log.e(tag, "停止测量血压 ");
                //关闭加载框
                showContent();
            }

            @Override
            public void onBp2Control(ApplicationLayerBp2ControlPacket bp2Packet) {
                super.onBp2Control(bp2Packet);
            }
        });


        Thread mStartBpThread = new Thread(new Runnable() {
            public void run() {
                WristbandManager.getInstance(StepBlueToothDataActivity.this).readBpValue();
            }
        });
        mStartBpThread.start();
    }


    /**
     * 停止血压测量
     */
    private void stopBpMeasure() {

        Thread mStopBpThread = new Thread(new Runnable() {
            public void run() {
                WristbandManager.getInstance(StepBlueToothDataActivity.this).stopReadBpValue();
            }
        });
        mStopBpThread.start();
    }

    /**
     * 开始体温测量
     */
    private void startTemp() {

        loading("正在测量中");

        tempCallback = swapCallback(tempCallback, new WristbandManagerCallback() {


            @Override
            public void onTemperatureData(ApplicationLayerHrpPacket hrpPacket) {
                super.onTemperatureData(hrpPacket);

                // Every item is copied, zeros included, unlike the sync handler that skips
                // non-positive temperatures.
                for (ApplicationLayerHrpItemPacket hrpItem : hrpPacket.getHrpItems()) {

                    StepSaveData.temperature = hrpItem.getTemperature();
                }

                showContent();

                showDataView();

                // The stop command is sent from a DelayUtils.interval(1000) subscription rather
                // than at once.
                DelayUtils.interval(1000).subscribe(aLong -> {
                    stopTempMeasure();
                });
            }

            @Override
            public void onTemperatureMeasureSetting(ApplicationLayerTemperatureControlPacket packet) {
                super.onTemperatureMeasureSetting(packet);
                showContent();
            }

            @Override
            public void onTemperatureMeasureStatus(int status) {
                super.onTemperatureMeasureStatus(status);
                showContent();
            }
        });

        setTempSetting(true);

    }

    /**
     * 开始温度测量
     */
    private void startTempMeasure() {
        Thread mTempMeasuresThread = new Thread(new Runnable() {
            public void run() {

                WristbandManager.getInstance(StepBlueToothDataActivity.this).setTemperatureStatus(true);
            }
        });
        mTempMeasuresThread.start();
    }

    /**
     * 停止温度测量
     */
    private void stopTempMeasure() {
        Thread mTempMeasuresThread = new Thread(new Runnable() {
            public void run() {

                WristbandManager.getInstance(StepBlueToothDataActivity.this).setTemperatureStatus(false);
            }
        });

        mTempMeasuresThread.start();
    }

    /**
     * 温度测量设置
     */
    private void setTempSetting(boolean isSetting) {
        Thread mTempSettingThread = new Thread(new Runnable() {
            public void run() {
                ApplicationLayerTemperatureControlPacket packet = new ApplicationLayerTemperatureControlPacket();
                packet.setShow(isSetting);
                packet.setAdjust(isSetting);
                packet.setCelsiusUnit(isSetting);

                boolean mcheck = WristbandManager.getInstance(StepBlueToothDataActivity.this).setTemperatureControl(packet);

                if (mcheck) {
                    startTempMeasure();
                }
            }
        });
        mTempSettingThread.start();
    }


    /**
     * 断开连接
     */
    private void disConnect() {
        try {
            WristbandManager.getInstance(StepBlueToothDataActivity.this).close();
            WristbandManager.getInstance(StepBlueToothDataActivity.this);
            WristbandManager.setManagerInstanceNull();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            disConnect();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载中
     */
    public void loading(String content) {
        LoadingUtils.showLoading2(getActivity(), getActivity().getLocalClassName(), content);
    }

    /**
     * 加载完成
     */
    public void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    /**
     * 显示吐司
     */
    public void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }

}
