/*
 * Drives the sport tab: it loads the user's sport tasks from the server and shows them in an
 * auto-looping banner, or shows an empty-state layout when there are none. It also shows the
 * cumulative distance and a red-packet icon. Swipe-refresh, the page becoming visible, resuming
 * while the cached "Tap" value is "2", and a "refresh" broadcast all re-run these network loads.
 * The selected task lives in taskSportData, which the task fetch and the banner page listener
 * write and which checkPlayTip and goPlay read. Starting a session checks location permission and
 * GPS, caches the task as JSON under "taskData", then routes to the map screen.
 */
package com.mitaza.runpay.ui.runplay;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.dataSave.SharedSP;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseFragment;
import com.mitaza.runpay.ui.dialog.GpsOpenDialog;
import com.mitaza.runpay.ui.dialog.ToastDialog;
import com.mitaza.runpay.ui.my.play.AllData;
import com.mitaza.runpay.ui.runplay.adapter.TaskBannerAdapter;
import com.mitaza.runpay.ui.runplay.data.TaskData;
import com.mitaza.runpay.ui.runplay.data.TaskTeamMoneyData;
import com.mitaza.runpay.utils.general.DoubleUtils;
import com.mitaza.runpay.utils.general.ImageUtils;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.MapUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastDialogUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.utils.permissions.PermissionsUtils;
import com.mitaza.runpay.widget.custom.indicator.BannerIndicator;
import com.mitaza.runpay.widget.group.VerticalSwipeRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

/****
 * Description : 运动
 ***/
public class RunPlayFragment1 extends BaseFragment {
    @BindView(R.id.stepDistance)
    TextView stepDistance;
    @BindView(R.id.bannerLayout)
    AutoLinearLayout bannerLayout;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.runLayoutEmpty)
    AutoLinearLayout runLayoutEmpty;
    @BindView(R.id.stepDistanceTip)
    TextView stepDistanceTip;
    @BindView(R.id.TypeTip)
    TextView TypeTip;
    @BindView(R.id.bt_device)
    TextView bt_device;
    @BindView(R.id.bt_GoLeft)
    ImageView bt_GoLeft; //更多  点击后跳转去钱包页面
    @BindView(R.id.bt_GoRight)
    ImageView bt_GoRight;//去完成任务
    @BindView(R.id.redPageImg)
    ImageView redPageImg;

    private Typeface typeface;
    /**
     * Last task list parsed by initSettingSportTask; the banner page listener indexes into it by
     * page position.
     */
    private List<TaskData> taskDataList;
    /**
     * Task the start button acts on: the first record after a fetch, the current banner page after
     * a swipe, or null when there are no tasks.
     */
    private TaskData taskSportData;
    /**
     * Sport mode: 1 selects running and 2 selects walking; it picks the request parameters,
     * labels, record type and fallback task.
     */
    private int selectIndex = 1;
    private boolean isFirst = true;
    @BindView(R.id.rl_refresh)
    VerticalSwipeRefreshLayout rlRefresh;
    @BindView(R.id.goPlayTip)
    TextView goPlayTip;
    @BindView(R.id.taskIcon)
    ImageView taskIcon;
    @BindView(R.id.taskName)
    TextView taskName;

    /**
     * Registered on the application context in initReceiver and unregistered in onDestroy.
     */
    private mainBroadcastReceiver runReceiver;
    private IntentFilter intentFilter;

    @Override
    public int getLayoutId() {
        return R.layout.run_play_fragment;
    }

    @Override
    public void initData() {
        // The receiver is registered first, so the null check on intentFilter in onDestroy tells
        // whether there is something to unregister.
        initReceiver();
        // Starts in the no-task state, with the empty layout shown and the banner hidden, until
        // the first fetch finishes.
        taskSportData = null;
        bannerLayout.setVisibility(View.GONE);
        runLayoutEmpty.setVisibility(View.VISIBLE);

        redPageImg.setVisibility(View.GONE);
        bt_device.setVisibility(View.GONE);
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/DINCond-Black.otf");
        this.stepDistance.setTypeface(typeface);
        initRefreshLayout();
        showEmptyTask();


    }

    private void initRefreshLayout() {
        rlRefresh.setProgressBackgroundColorSchemeResource(android.R.color.white);
        rlRefresh.setColorSchemeResources(R.color.color1_FF6010, R.color.color2_FF6010, R.color.color3_FF6010);
        rlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull re-runs both the task list and the distance total; initSettingSportTask
                // is the call that stops the spinner.
                initSettingSportTask();
                initSportData();
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads only the task list when the page becomes visible, for example when a pager
        // switches to this tab; distance and red packet are not refreshed here.
        if (isVisibleToUser) {
            initSettingSportTask();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Data is reloaded on resume only when the cached "Tap" value under "CACHE" is "2", so
        // resuming while another tab is marked does no network work.
        if(SharedSP.getSPStr("CACHE","Tap").equals("2")){
            initSettingSportTask();
            initSportData();
            checkInMoney();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // intentFilter is set only by initReceiver, so this skips unregistering when registration
        // never ran.
        if (intentFilter != null) {
            getActivity().getApplicationContext().unregisterReceiver(runReceiver);
        }
    }

    private void initReceiver() {
        intentFilter = new IntentFilter();
        intentFilter.addAction("refresh");
        intentFilter.addAction("TaskHide");
        runReceiver = new mainBroadcastReceiver();
        getActivity().getApplicationContext().registerReceiver(runReceiver, intentFilter);
    }

    private class mainBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Matching is on the action string alone; the same actions are added to the filter in
            // initReceiver.
            if ("refresh".equals(intent.getAction())) {
                initSettingSportTask();
                checkInMoney();
            } else if ("TaskHide".equals(intent.getAction())) {
                // TaskHide is received but needs no action
            }
        }
    }

    private void setHide(){
        bt_GoLeft.setVisibility(View.GONE);
        bt_GoRight.setVisibility(View.GONE);

    }


    @OnClick({R.id.bt_record, R.id.GoPaly, R.id.bt_GoLeft, R.id.bt_GoRight, R.id.playVideoLayout, R.id.playCenterLayout, R.id.bt_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_GoLeft:
                ARouter.getInstance().build("/wallet/DeLockRechargeActivity").navigation();//更多
                break;
            case R.id.bt_GoRight:
                ARouter.getInstance().build("/runplay/TaskActivity").navigation(); //去完成任务
                break;
            case R.id.GoPaly:
                goPlay();
                break;

            case R.id.bt_record:
                // The record screen gets type 2 for running and 3 for walking; any other
                // selectIndex opens nothing.
                if(selectIndex == 1){
                    ARouter.getInstance().build("/my/playPlayActivity").withInt("type",2).navigation();
                }else if(selectIndex== 2){
                    ARouter.getInstance().build("/my/playPlayActivity").withInt("type",3).navigation();
                }

                break;
            case R.id.playCenterLayout:
                ARouter.getInstance().build("/runplay/SportServerCenterActivity").navigation();
                break;
            case R.id.playVideoLayout:
                ARouter.getInstance().build("/playvideo/TeachingVideoActivity").navigation();
                break;
        }
    }


    /**
     * Sizes the banner from the raw screen width in pixels, then attaches the indicator, adapter,
     * five-second auto loop and page listener.
     */
    private void setBanner(List<TaskData> taskDataList) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        int screenWidth = outMetrics.widthPixels;

        LinearLayout.LayoutParams bannerLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Wide screens get 45 px margins on each side and narrower ones get 30; for example a 1080
        // px screen gives a 990 px banner and a 720 px screen gives 660 px.
        if (screenWidth >= 1080) {
            bannerLP.width = screenWidth - 90;
            bannerLP.setMargins(45, 0, 45, 0);
        } else {
            bannerLP.width = screenWidth - 60;
            bannerLP.setMargins(30, 0, 30, 0);
        }
        banner.setLayoutParams(bannerLP);


        BannerIndicator indicator = new BannerIndicator(getActivity(), screenWidth);
        banner.setIndicator(indicator);
        banner.setIndicatorGravity(1);
        banner.setAdapter(new TaskBannerAdapter(getActivity(), taskDataList));
        banner.isAutoLoop(true);
        banner.setLoopTime(5000);
        // Each call adds another listener to the same banner, so repeated fetches each register
        // one.
        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The position indexes the latest list held in the field, which is the list the
                // adapter shows.
                if (RunPlayFragment1.this.taskDataList.size() > 0) {
                    taskSportData = RunPlayFragment1.this.taskDataList.get(position);
                    checkPlayTip();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    //检查提示文字
    private void checkPlayTip() {
        // Switches between the banner and the empty layout, and sets the start-button caption from
        // the task type.
        if (taskSportData != null) {
            bannerLayout.setVisibility(View.VISIBLE);
            runLayoutEmpty.setVisibility(View.GONE);

            // A null type id leaves the caption unchanged; type 7 gets the shopping caption and
            // every other type gets the challenge-money caption.
            if( taskSportData.getTaskTypeId() !=null ){
                if (taskSportData.getTaskTypeId() == 7) {
                    goPlayTip.setText("运动购物");
                } else {
                    goPlayTip.setText("解封挑战金");
                }
            }
        } else {
            bannerLayout.setVisibility(View.GONE);
            runLayoutEmpty.setVisibility(View.VISIBLE);
            goPlayTip.setText("普通运动");
        }
    }

    private void goPlay() {

        // Without fine location the permission request is started and goPlay returns; the user
        // must tap again after granting.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            PermissionsUtils.locationPermissions(getActivity(), () -> {
            });
            return;
        }
        //GPS 未开启时
        if (!MapUtils.isGpsOpen(getActivity())) {
            onShowSetting();//提示去开启GPS
            return;
        }

        if (taskSportData != null) {
            if (taskSportData.getTaskProgressStatus() != null) {
                // Status 2 returns with no message, while status 4 (already done today) and refund
                // status 1 show a toast before returning.
                if (taskSportData.getTaskProgressStatus() == 2) {
                    return;
                }
                if (taskSportData.getTaskProgressStatus() == 4) {
                    toastShow("今日任务已完成，去邀请好友帮忙吧！");
                    return;
                }
            }

            if(taskSportData.getRefundStatus() != null && taskSportData.getRefundStatus()==1){
                toastShow("商品正在退款处理中，无法继续去完成任务");
                return;
            }

            // The task is cached before navigation so the map screen can read it back from
            // "taskData".
            setTaskData(taskSportData);
            // A sportType of 1 sends "run" and any other value sends "step"; a null type id
            // becomes 0 and null ids become empty strings.
            ARouter.getInstance().build("/runplay/RunMapActivity")
                    .withString("runFlag", taskSportData.getSportType() == 1 ? "run" : "step")
                    .withInt("taskTypeId", taskSportData.getTaskTypeId() == null ? 0 : taskSportData.getTaskTypeId())
                    .withString("taskRecordId", taskSportData.getTaskRecordId() == null ? "" : taskSportData.getTaskRecordId())
                    .withString("taskId", taskSportData.getTaskId() == null ? "" : taskSportData.getTaskId()).navigation();
        } else {
            // With no task the user is asked to confirm a free session; nothing happens until the
            // confirm button is pressed.
            ToastDialog toastDialog = ToastDialogUtils.commonToast(getContext(), "提示", "当前无运动任务，是否继续去运动？", "确定");
            toastDialog.setOnConfirmListener(v -> {
                toastDialog.dialogDismiss();
                // A built-in default task for the current mode overwrites "taskData", and the map
                // screen gets empty ids and type 0.
                if (selectIndex == 2) {
                    setStepTaskData();
                } else if (selectIndex == 1) {
                    setRunTaskData();
                }
                ARouter.getInstance().build("/runplay/RunMapActivity").withString("runFlag", selectIndex == 1 ? "run" : "step")
                        .withString("taskId", "").withInt("taskTypeId", 0).withString("taskRecordId", "").navigation();
            });


        }

    }

    /***
     * 缓存任务数据
     * @param taskSportData
     */
    private void setTaskData(TaskData taskSportData) {
        // Serialized with fastjson, although the network responses in this class are parsed with
        // Gson.
        String taskStr = JSON.toJSONString(taskSportData);
        SharedSP.saveCache("taskData", taskStr);
    }

    /**
     * 设置无任务状态下得普通运动任务
     */
    private void setStepTaskData() {
        // Default walking task: sportType 2, target quantity "5000", nothing done yet, and an
        // empty task id marking it as not tied to a server task.
        TaskData taskData = new TaskData();
        taskData.setTaskId("");
        taskData.setTaskName("普通运动");
        taskData.setTaskDescription("每天完成一个小目标");
        taskData.setSportType(2);
        taskData.setBonusDescription("");
        taskData.setTaskQuantity("5000");
        taskData.setDoneQuantity("0");
        taskData.setRate(0);

        String taskStr = JSON.toJSONString(taskData);
        SharedSP.saveCache("taskData", taskStr);

    }

    private void setRunTaskData() {
        // Default running task: the same as the walking one except sportType 1 and target "10000".
        TaskData taskData = new TaskData();
        taskData.setTaskId("");
        taskData.setTaskName("普通运动");
        taskData.setTaskDescription("每天完成一个小目标");
        taskData.setSportType(1);
        taskData.setBonusDescription("");
        taskData.setTaskQuantity("10000");
        taskData.setDoneQuantity("0");
        taskData.setRate(0);

        String taskStr = JSON.toJSONString(taskData);
        SharedSP.saveCache("taskData", taskStr);
    }

    private void onShowSetting() {
        // The dialog's callback opens the system location settings, and the user has to come back
        // and tap start again.
        GpsOpenDialog goOpen = new GpsOpenDialog(getContext(), R.style.dialog, new GpsOpenDialog.Call() {// 将接口作为匿名内部类的形式，传入到dialog.里面
            @Override
            public void action() {
                // 打开系统定位设置
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            }
        });
        goOpen.dialogShow();
    }


    private void initSettingSportTask() {
        // Requests the first page of task settings for the current mode; ParamValue builds the
        // body from selectIndex and page 1.
        mRxManage.add(mNetWorkDP.post("https://operate.example/api/v2/task/1/",
                "selectSettingTaskPage", ParamValue.getTaskSettingPage(selectIndex, 1))
                .subscribe(apiData -> {
                    // The spinner and loading overlay are closed before the code is checked, so
                    // they close on both success and error codes.
                    rlRefresh.setRefreshing(false);
                    showContent();
                    // Cleared before parsing so a failed or empty result never keeps a task from
                    // an earlier load.
                    taskSportData = null;
                    if (apiData.get("code").getAsInt() == 200) {
                        // A JSON null data field stringifies to "null", which is how an absent
                        // payload is detected here.
                        if (!apiData.get("data").toString().equals("null")) {
                            JsonObject jsonObject = apiData.getAsJsonObject("data");
                            JsonArray taskArray = jsonObject.getAsJsonArray("records");
                            if (taskArray.size() > 0) {
                                Gson gson = new Gson();
                                TypeToken<List<TaskData>> typeToken = new TypeToken<List<TaskData>>() {
                                };
                                // The list is rebuilt from the records array with a TypeToken, and
                                // then the first record becomes the selected task to match banner
                                // page 0.
                                taskDataList = gson.fromJson(taskArray.toString(), typeToken.getType());
                                setBanner(taskDataList);
                                taskSportData = taskDataList.get(0);
                            } else {
                                taskSportData = null;
                                showEmptyTask();
                            }
                        } else {
                            taskSportData = null;
                            showEmptyTask();
                        }
                        // Runs after both the list and empty branches to switch layouts and
                        // captions; error codes skip it and keep the current layout.
                        checkPlayTip();
                    } else {
                        showContent();
                        toastShow(apiData.get("message").getAsString());
                    }
                }, t -> {
                    rlRefresh.setRefreshing(false);
                    showContent();
                    // Request failures show a message only when the device is offline; any other
                    // failure shows nothing.
                    if (!NetworkUtils.isConnected()) {
                        toastShow(Utils.getContext().getString(R.string.un_network));
                    }
                }));

    }

    /**
     * 无任务状态下得布局
     */
    private void showEmptyTask() {
        // Both modes use the kilometre unit label; only the icon and the caption change.
        if (selectIndex == 1) {
            ImageUtils.setImageFromResources(R.mipmap.icon_run,taskIcon);
            TypeTip.setText("累计跑步距离");
            stepDistanceTip.setText("公里");
        } else if (selectIndex == 2) {
            ImageUtils.setImageFromResources(R.mipmap.icon_step,taskIcon);
            TypeTip.setText("累计行走距离");
            stepDistanceTip.setText("公里");
        }
    }


    private void initSportData() {
        mRxManage.add(mNetWorkDP.getOther("https://operate.example/api/v2/task/1/",
                "getSportAmount", ParamValue.getEmpty())
                .subscribe(apiData -> {

                    if (apiData.get("code").getAsInt() == 200) {
                        // A null data payload leaves the previous distance text in place.
                        if ("null".equals(apiData.get("data").toString())) {
                            return;
                        }
                        JsonObject jsonObject = apiData.getAsJsonObject("data");

                        AllData allData = new Gson().fromJson(jsonObject.toString(), AllData.class);
                        if (selectIndex == 1) {
                            // Totals are scaled by 0.001 to match the kilometre label; a run total
                            // of "12345" becomes 12.345 before to2Double formats it.
                            double distance = Double.parseDouble(allData.getRunTotal()) * 0.001;
                            stepDistance.setText("" + DoubleUtils.to2Double(distance));
                        } else if (selectIndex == 2) {
                            double distance = Double.parseDouble(allData.getWalkTotal()) * 0.001;
                            stepDistance.setText("" + DoubleUtils.to2Double(distance));
                        }

                    }

                }, throwable -> {

                }));

    }



    private void checkInMoney() {
        // Checks whether a team red packet is waiting; failures are ignored and leave the icon as
        // it was.
        mRxManage.add(mNetWorkDP.getOther2("https://operate.example/api/v2/user/1/paofuTeamRedPacket/",
                "checkHaveRedPacketV3", ParamValue.getEmpty()).subscribe(apiData -> {
            if (apiData.get("code").getAsInt() == 200) {
                try {
                    // Hidden first so that an empty or zero result clears an icon from an earlier
                    // check.
                    redPageImg.setVisibility(View.GONE);

                    // Concatenating with an empty string gives "null" both for a JSON null and for
                    // a missing field, since Java turns a null reference into "null".
                    if ("null".equals(apiData.get("data") + "")) {
                        return;
                    }
                    JsonObject jsonObject = apiData.getAsJsonObject("data");
                    TaskTeamMoneyData taskTeamMoneyData = new Gson().fromJson(jsonObject.toString(), TaskTeamMoneyData.class);
                    // The icon shows only when the amount parses to a number above zero; an amount
                    // that fails to parse is caught below and leaves the icon hidden.
                    if (taskTeamMoneyData != null && taskTeamMoneyData.getAmount() != null && Double.parseDouble(taskTeamMoneyData.getAmount()) > 0) {
                        redPageImg.setVisibility(View.VISIBLE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }, t -> {
        }));

    }

    public void loading() {
        // The activity's local class name is the key for the overlay, and showContent closes it
        // with the same key.
        LoadingUtils.showLoading(getActivity(), getActivity().getLocalClassName());
    }

    public void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    public void toastShow(String s) {
        ToastTool.showLongToast(s);
    }
}
