/*
 * Drives the task centre screen. It loads the user's task list and wallet balances from the server
 * and shows them in a recycler and money counters. Each task action is routed to a run screen, a
 * share, a dialog or another page. Alongside this runs a team red packet flow: checkInMoney stores
 * a packet in taskTeamMoneyData, openRedMoney1 shows an offer dialog and starts a one-second
 * countdown, and the user either goes to exercise or watches a rewarded video whose onReward
 * callback claims the packet through getInMoney and shows the result in openRedMoney2. The
 * floating packet icon, the countdown and the dialogs share isShow, dialog1, dialog2 and
 * countdownTimer, and onDestroy cancels the timer and the pulse animator.
 */
package com.mitaza.runpay.ui.runplay;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindColor;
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
import com.mitaza.runpay.model.NetworkConfig;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseFragment;
import com.mitaza.runpay.ui.dialog.OrderCenterRedMoneyDialog1;
import com.mitaza.runpay.ui.dialog.OrderCenterRedMoneyDialog2;
import com.mitaza.runpay.ui.dialog.TipContentDialog;
import com.mitaza.runpay.ui.dialog.ToastDialog;
import com.mitaza.runpay.ui.my.wallet.data.WalletData;
import com.mitaza.runpay.ui.runplay.adapter.TaskCenterAdapter;
import com.mitaza.runpay.ui.runplay.data.TaskCenterData;
import com.mitaza.runpay.ui.runplay.data.TaskCenterItemData;
import com.mitaza.runpay.ui.runplay.data.TaskData;
import com.mitaza.runpay.ui.runplay.data.TaskTeamMoneyData;
import com.mitaza.runpay.utils.audio.VoiceSpeaker;
import com.mitaza.runpay.utils.audio.VoiceTemplate;
import com.mitaza.runpay.utils.general.DateTransform;
import com.mitaza.runpay.utils.general.DelayUtils;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastDialogUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.utils.mob.ShareUtils;
import com.mitaza.runpay.widget.custom.DragLayoutView;
import com.mitaza.runpay.widget.custom.RunnTextView;
import com.mitaza.runpay.widget.group.VerticalSwipeRefreshLayout;
import com.ralbevel.ad.sdk.core.listener.RewardAdListener;
import com.ralbevel.ad.sdk.core.loader.RewardAdLoader;
import com.ralbevel.ad.sdk.core.rsp.AdError;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.AutoLinearLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class TaskCenterFragment extends BaseFragment {

    @BindView(R.id.item_recycler)
    RecyclerView item_recycler;
    @BindView(R.id.recordLayout)
    AutoLinearLayout recordLayout;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.TopLayout)
    LinearLayout TopLayout;

    @BindView(R.id.rl_refresh)
    VerticalSwipeRefreshLayout rlRefresh;
    @BindView(R.id.redTimeImg)
    ImageView redTimeImg;
    @BindView(R.id.redTimeLayout)
    DragLayoutView redTimeLayout;

    @BindView(R.id.unBlockMoney)
    RunnTextView unBlockMoney;
    @BindView(R.id.unBlockMoney2)
    RunnTextView unBlockMoney2;
    @BindView(R.id.blockMoney)
    RunnTextView blockMoney;
    @BindView(R.id.blockMoney2)
    RunnTextView blockMoney2;
    @BindView(R.id.taskCount)
    TextView taskCount;
    @BindView(R.id.time)
    TextView time;

    @BindColor(R.color.color_FF6010)
    int selectColor;
    @BindColor(R.color.color_D6892F)
    int normalColor;

    /**
     * Loaded once in initData from the app assets and applied to the five money and count
     * counters.
     */
    private Typeface typeface;

    private TaskCenterAdapter taskCenterAdapter;
    /**
     * Starts empty when the adapter is built; each successful task-list response replaces the
     * reference with a freshly parsed list.
     */
    private List<TaskCenterData> taskCenterDataList = new ArrayList<>();
    private boolean isClick = true;
    /**
     * Scroll offset past which the pinned TopLayout appears; 160 is only the starting value until
     * the first global layout pass recomputes it from recordLayout.
     */
    private int scrollHeight = 160;
    /**
     * True while dialog1 is showing. openRedMoney1 builds no new dialog while it is set, and
     * hideRedMoneyImg or the reward callbacks clear it.
     */
    private boolean isShow = false;


    private OrderCenterRedMoneyDialog1 dialog1;
    private OrderCenterRedMoneyDialog2 dialog2 = null;
    private Timer countdownTimer = null;
    /**
     * Whole seconds elapsed since onTime last started, incremented on the timer thread and
     * compared with the packet's countDown.
     */
    private int timeCount = 0;

    /**
     * Share texts filled by onShare just before each share; they keep the values from the last
     * share afterwards.
     */
    String title = "";
    String link = "";
    String content = "";

    /**
     * Lets only the first onResume show the loading view.
     */
    private boolean isFirstFlag = true;
    /**
     * Latest packet from checkInMoney, or null after a rejected or failed check. The offer dialog,
     * the countdown display and the reward callback all read this field.
     */
    private TaskTeamMoneyData taskTeamMoneyData = null;
    /**
     * Created once in initLoader and reused for every video request from the offer dialog.
     */
    private RewardAdLoader loader = null;
    /**
     * Held so a later initAnimator call or onDestroy can cancel the running pulse.
     */
    private ValueAnimator redAnimator = null;

    @Override
    public int getLayoutId() {
        return R.layout.task_center_fragment;
    }

    @Override
    public void initData() {
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/DINCond-Black.otf");
        unBlockMoney.setTypeface(typeface);
        blockMoney.setTypeface(typeface);
        unBlockMoney2.setTypeface(typeface);
        blockMoney2.setTypeface(typeface);
        taskCount.setTypeface(typeface);


        // The icon starts hidden and isShow cleared; it reappears only through the dialog's second
        // action or a later check.
        hideRedMoneyImg();
        initRefreshLayout();
        initAdapter();

        onRedTimeListener();
        initAnimator();
        // true defers the first offer dialog through DelayUtils.interval(500L) instead of opening
        // it inside the response callback.
        checkInMoney(true);
        // openRedMoney1's video button calls loader.loadAndShow, so the loader must exist before
        // the user can press that button.
        initLoader();

    }

    /**
     * Tapping the floating icon re-queries the server with isTime false, so the offer dialog opens
     * at once if an amount is still available; checkInMoney's callbacks close the loading view.
     */
    private void onRedTimeListener() {
        redTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loading();
                checkInMoney(false);
            }
        });
    }

    /**
     * Offer texts depend on the packet's type and taskType: for "team" or "performance", taskType
     * "1" offers a timed exercise chance with a go-exercise button, and any other taskType offers
     * a video-for-reward button. Other types keep the generic text and an empty button label. The
     * countdown restarts even when isShow blocks a second dialog.
     */
    private void openRedMoney1() {
        if (taskTeamMoneyData == null) {
            return;
        }
        onTime();
        String text = "获得一个红包奖励";
        String btText = "";
        if (taskTeamMoneyData.getType().equals("team")) {
            if (taskTeamMoneyData.getTaskType().equals("1")) {
                text = "获得限时解封挑战金的运动机会";
                btText = "去运动";
            } else {
                text = "获得一个活跃红包奖励";
                btText = "看视频领取";
            }

        } else if (taskTeamMoneyData.getType().equals("performance")) {
            if (taskTeamMoneyData.getTaskType().equals("1")) {
                text = "获得限时解封挑战金的运动机会";
                btText = "去运动";
            } else {
                text = "获得一个随机额外红包奖励";
                btText = "看视频领取";
            }
        }


        try {

            // Prevents stacking a second dialog1 while one is already open.
            if (!isShow) {
                dialog1 = new OrderCenterRedMoneyDialog1(getActivity(), R.style.dialog, "恭喜您", "" + taskTeamMoneyData.getTips(), text, btText, new OrderCenterRedMoneyDialog1.Call() {
                    @Override
                    public void action(int type) {
                        // Action 0 is the main button. Exercise packets start the task through
                        // settingTaskPlay with the packet's record. Other packets start the
                        // rewarded video, whose listener callbacks finish the claim.
                        if (type == 0) {
                            if (taskTeamMoneyData.getTaskType().equals("1")) {
                                // Without a record there is no task to start, so the dialog stays
                                // open and only a toast shows.
                                if (taskTeamMoneyData.getTaskRecordListVo() != null) {
                                    dialog1.dialogDismiss();
                                    settingTaskPlay(taskTeamMoneyData.getTaskRecordListVo());
                                } else {
                                    toastShow("无任务数据，无法去运动");
                                }

                            } else {
                                loading3("视频加载中");
                                loader.loadAndShow();
                            }
                        } else if (type == 1) {
                            // Action 1 keeps the offer reachable through the floating icon.
                            // Tapping the icon runs checkInMoney, whose hideRedMoneyImg clears
                            // isShow before the dialog is rebuilt.
                            showRedMoneyImg();
                        }
                    }
                });
                dialog1.dialogShow();
                isShow = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Shows the claim result. amount and lossAmount both default to 0 and are parsed only when
     * amount is present, so a null packet or a null amount shows zeros.
     */
    private void openRedMoney2(TaskTeamMoneyData taskTeamMoneyData) {

        double amount = 0;
        double lossAmount = 0;
        if (taskTeamMoneyData != null) {
            if (taskTeamMoneyData.getAmount() != null) {
                amount = Double.parseDouble(taskTeamMoneyData.getAmount());
                lossAmount = Double.parseDouble(taskTeamMoneyData.getLossAmount());
            }

        }

        // The icon goes away because this packet has just been claimed.
        hideRedMoneyImg();
        dialog2 = new OrderCenterRedMoneyDialog2(getActivity(), R.style.dialog, amount, lossAmount, new OrderCenterRedMoneyDialog2.Call() {
            @Override
            public void action(int type) {
                // Any action of the result dialog only dismisses it.
                dialog2.dialogDismiss();
            }
        });
        dialog2.dialogShow();
    }

    /**
     * Besides hiding the icon, clears isShow so the next openRedMoney1 can build a fresh dialog.
     * Called on each 200 check response, on countdown expiry, when showing a claim result and
     * before leaving for a task.
     */
    private void hideRedMoneyImg() {
        isClick = true;
        isShow = false;
        redTimeLayout.setVisibility(View.GONE);
    }

    /**
     * Leaves isShow untouched, so an already-open dialog1 still blocks a second one.
     */
    private void showRedMoneyImg() {
        isClick = true;
        redTimeLayout.setVisibility(View.VISIBLE);
    }

    /*红包计时器*/
    private void onTime() {
        // Restarts the countdown from zero. Any earlier timer is cancelled first so two timers
        // never tick the same counter. The task fires after 10 ms and then every 1000 ms on a
        // timer thread, and all view work is posted to the UI thread.
        timeCount = 0;
        try {

            stopTime();
            countdownTimer = new Timer();
            countdownTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    timeCount++;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (taskTeamMoneyData != null) {
                                if (taskTeamMoneyData.getCountDown() != null) {
                                    // Example with countDown 5: ticks 1 to 4 show 4, 3, 2 and 1
                                    // seconds left. At tick 4, T - timeCount is 1, so the icon is
                                    // hidden, the timer stopped and both dialogs dismissed. A null
                                    // or non-positive countDown leaves the timer running with no
                                    // display change.
                                    int T = taskTeamMoneyData.getCountDown();
                                    if (T > 0) {
                                        if (timeCount < T) {
                                            time.setText(DateTransform.getTime(T - timeCount));

                                            if (T - timeCount <= 1) {
                                                hideRedMoneyImg();//隐藏红包图标
                                                try {
                                                    stopTime();
                                                    // Dialogs are nulled after dismissal so a later
                                                    // expiry does not dismiss them twice; openRedMoney1
                                                    // creates dialog1 anew.
                                                    if (dialog2 != null) {
                                                        dialog2.dialogDismiss();
                                                        dialog2 = null;
                                                    }

                                                    if (dialog1 != null) {
                                                        dialog1.dialogDismiss();
                                                        dialog1 = null;
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                        }
                    });
                }
            }, 10, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nulling the reference makes repeated calls harmless, so onTime, the expiry branch and
     * onDestroy can all call it.
     */
    private void stopTime() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }


    /**
     * The adapter reports the tapped item and an action index. The item's taskTypeId picks the
     * behaviour and type picks which button was pressed. Ids not listed in the switch do nothing.
     */
    private void initAdapter() {

        taskCenterAdapter = new TaskCenterAdapter(getActivity(), taskCenterDataList, new TaskCenterAdapter.Call() {

            @Override
            public void action(TaskCenterItemData taskCenterItemData, int type) {

                switch (taskCenterItemData.getTaskTypeId()) {

                    // Broadcasts two application-wide actions, "home" then "make", and closes the
                    // host activity.
                    case 0:
                        getActivity().getApplicationContext().sendBroadcast(new Intent().setAction("home"));
                        getActivity().getApplicationContext().sendBroadcast(new Intent().setAction("make"));
                        getActivity().finish();
                        break;
                    // Opens ID verification only when the server reports the account is not yet
                    // verified.
                    case 8://完善实名认证信息
                        checkAccountVerify2();
                        break;
                    // Same pattern as id 0, but the second broadcast action is "shop".
                    case 4:
                        getActivity().getApplicationContext().sendBroadcast(new Intent().setAction("home"));
                        getActivity().getApplicationContext().sendBroadcast(new Intent().setAction("shop"));
                        getActivity().finish();
                        break;
                    // Sends the same broadcasts as id 0, but only after the user confirms the
                    // notice that rewards arrive seven days after the order completes.
                    case 3:
                        ToastDialog toastDialog = ToastDialogUtils.commonToast(getActivity(),
                                "提示", "奖励将在订单完成七天后自动发放", "确定");
                        toastDialog.setOnConfirmListener(dialogView -> {
                            toastDialog.dialogDismiss();
                            getActivity().getApplicationContext().sendBroadcast(new Intent().setAction("home"));
                            getActivity().getApplicationContext().sendBroadcast(new Intent().setAction("make"));
                            getActivity().finish();
                        });
                        break;
                    // Ids 1, 2 and 10 start the task directly. Id 7 starts it on action 0 and, on
                    // action 1, shows the rules for unlocking challenge money by helping friends.
                    case 1:
                    case 2://去运动
                    case 10:
                    case 7:
                        if (taskCenterItemData.getTaskTypeId() == 7) {

                            if (type == 0) {
                                settingTaskPlay(taskCenterItemData);
                            } else if (type == 1) {
                                String tip = "1、帮好友完成运动任务，每天可解封1次 挑战金，最高可解封88元挑战金。\n" +
                                        "2、奖励将在好友订单完成七天后自动发放。\n" +
                                        "3、免费领商品不参与帮好友运动解封挑战金。\n" +
                                        "4、要求：必须实名认证后才可以解封挑战 金，未实名不可以解封挑战金。";
                                TipContentDialog tipContentDialog = new TipContentDialog(getActivity(), "解封挑战金说明", tip, R.style.dialog);
                                tipContentDialog.dialogShow();
                                tipContentDialog.setButtonText2("确定");
                                tipContentDialog.setOnConfirmListener(view -> {
                                    tipContentDialog.dialogDismiss();
                                });
                            }
                        } else {
                            settingTaskPlay(taskCenterItemData);
                        }
                        break;
                    // Ids 5 and 6 share one pattern: action 0 opens the invite details page, 1 the
                    // share-code page, 2 shares to WeChat and 3 copies the invite code. Id 5
                    // targets users and id 6 merchants, and both copy the same cached code.
                    case 5:// 邀请新用户
                        if (type == 0) {
                            ARouter.getInstance()
                                    .build("/my/extensionInviteUserDetailsActivity")
                                    .navigation();
                        } else if (type == 1) {
                            ARouter.getInstance()
                                    .build("/code/UserShareCodeActivity")
                                    .navigation();
                        } else if (type == 2) {
                            onShare(1);
                        } else if (type == 3) {
                            copyInviteCode();
                        }

                        break;

                    case 6:// 邀请新商家
                        if (type == 0) {
                            ARouter.getInstance()
                                    .build("/my/extensionInviteShopDetailsActivity")
                                    .navigation();
                        } else if (type == 1) {
                            ARouter.getInstance()
                                    .build("/code/ShopShareCodeActivity")
                                    .navigation();
                        } else if (type == 2) {
                            onShare(2);
                        } else if (type == 3) {
                            copyInviteCode();
                        }
                        break;


                }
            }

        });

        item_recycler.setFocusable(false);
        item_recycler.setAdapter(taskCenterAdapter);

        item_recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Refresh is enabled only while the first attached child's top is at or below the
                // list top, or when the list is empty (0). A swipe down inside a scrolled list
                // therefore scrolls the list instead of refreshing.
                int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                rlRefresh.setEnabled(topRowVerticalPosition >= 0);
            }
        });

    }

    /**
     * Type 1 shares the user invitation and any other value the merchant invitation. The link
     * comes from ShareUtils, and all three texts are stored in fields before the WeChat share.
     */
    void onShare(int type) {

        if (type == 1) {
            title = "悦动-让运动改变生活";
            content = "我正在悦动运动，加入悦动和我一起不断超越吧！";
            link = ShareUtils.shareInviteUser();
        } else {
            title = "悦动-商家入驻 客源翻倍";
            content = "悦动商家入驻，千万粉丝导流让你生意爆发性增长，快来入驻吧！";
            link = ShareUtils.shareInviteBusiness();
        }

        ShareUtils.shareWeChat(title, link, content);
    }

    /**
     * Copies the invite code cached under CACHE/inviteCode as plain text with an empty clip label,
     * then confirms with a toast.
     */
    private void copyInviteCode() {
        String inviteCode = SharedSP.getSPStr("CACHE", "inviteCode");
        ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("", inviteCode);
        cm.setPrimaryClip(mClipData);
        toastShow("邀请码已复制");
    }

    /*去完成任务*/
    private void settingTaskPlay(TaskCenterItemData taskCenterItemData) {

        //是否已完成
        if (taskCenterItemData.getTaskProgressStatus() != null) {
            // Status 2 returns silently, and 4 means today's task is done, so only a toast shows.
            // A null or any other status continues.
            if (taskCenterItemData.getTaskProgressStatus() == 2) {
                return;
            } else if (taskCenterItemData.getTaskProgressStatus() == 4) {
                toastShow("今日任务已完成，去邀请好友帮忙吧！");
                return;
            }
        }

        if (taskCenterItemData.getRefundStatus() != null) {

            // A refund in progress (refundStatus 1) blocks the task with a toast.
            if (taskCenterItemData.getRefundStatus() == 1) {
                toastShow("商品正在退款处理中，无法继续去完成任务");
                return;
            }
        }

        // The task summary is written to the cache before RunMapActivity is launched.
        setTaskData(taskCenterItemData);
        // sportType 1 selects "run" and any other value "step". A null taskId or taskRecordId is
        // sent as "0", and a null taskTypeId as 0.
        ARouter.getInstance()
                .build("/runplay/RunMapActivity")
                .withString("runFlag", taskCenterItemData.getSportType() == 1 ? "run" : "step")
                .withString("taskId", taskCenterItemData.getTaskId() == null ? "0" : taskCenterItemData.getTaskId())
                .withInt("taskTypeId", taskCenterItemData.getTaskTypeId() == null ? 0 : taskCenterItemData.getTaskTypeId())
                .withString("taskRecordId", taskCenterItemData.getTaskRecordId() == null ? "0" : taskCenterItemData.getTaskRecordId())
                .navigation();
        // Hides the icon and clears isShow because the user is leaving for the run screen.
        hideRedMoneyImg();
    }

    /*设置任务数据*/
    private void setTaskData(TaskCenterItemData taskData) {
        // Copies the display fields of the task into a TaskData, serializes it with fastjson and
        // stores it in the cache under "taskData".
        TaskData taskSportData = new TaskData();
        taskSportData.setTaskId(taskData.getTaskId());
        taskSportData.setTaskIcon(taskData.getGoodsPictureUrl());
        taskSportData.setTaskName(taskData.getTaskName());
        taskSportData.setTaskDescription(taskData.getTaskDescription());
        taskSportData.setSportType(taskData.getSportType());

        // Id 7 stores an empty bonus text. Other ids wrap the bonus as an unlock-up-to amount, so
        // a bonus description of 88 becomes 最高解封88元.
        if (taskData.getTaskTypeId() == 7) {
            taskSportData.setBonusDescription("");
        } else {
            taskSportData.setBonusDescription("最高解封" + taskData.getBonusDescription() + "元");
        }

        taskSportData.setTaskQuantity(taskData.getTaskQuantity());
        taskSportData.setDoneQuantity(taskData.getDoneQuantity());
        taskSportData.setRate(taskData.getRate());

        String data = JSON.toJSONString(taskSportData);
        SharedSP.saveCache("taskData", data);
    }


    /**
     * bt_null is bound here but falls through the switch, so taps on it do nothing.
     */
    @OnClick({R.id.bt_null, R.id.bt_back1, R.id.bt_back2, R.id.bt_cashIn, R.id.bt_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.bt_back1:
            case R.id.bt_back2:
                getActivity().finish();
                break;
            case R.id.bt_cashIn://挑战金转入
                ARouter.getInstance()
                        .build("/wallet/DeLockRechargeActivity")
                        .navigation();
                break;
            case R.id.bt_record://记录
                ARouter.getInstance()
                        .build("/runplay/TaskRecordActivity")
                        .navigation();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so the timer thread stops posting UI updates once the fragment is
        // gone.
        stopTime();
        if (redAnimator != null) {
            // The pulse animation repeats without end, so it is cancelled here and the reference
            // dropped.
            redAnimator.cancel();
            redAnimator = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only the first resume shows the loading view. Later resumes, such as returning from the
        // run screen, refresh silently, and initTaskListData's callbacks close the loading view.
        if (isFirstFlag) {
            isFirstFlag = false;
            loading();
        }

        // Balance and tasks are re-fetched on every resume so progress made on other screens shows
        // up.
        getMoney();
        initTaskListData();
    }

    private void initRefreshLayout() {
        rlRefresh.setProgressBackgroundColorSchemeResource(android.R.color.white);
        rlRefresh.setColorSchemeResources(R.color.color1_FF6010, R.color.color2_FF6010, R.color.color3_FF6010);

        rlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Reloads both balance and tasks; only getMoney's callbacks stop the refresh
                // spinner.
                getMoney();
                initTaskListData();
            }
        });

        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // Past scrollHeight the pinned header shows, and its background alpha rises from
                // 121 to 250 as scrollY goes from scrollHeight + 1 to scrollHeight + 130, then
                // stays at 255. For example, with scrollHeight 160, scrollY 200 gives alpha 40 +
                // 120 = 160.
                if (scrollY > scrollHeight) {
                    TopLayout.setVisibility(View.VISIBLE);
                    if (scrollY > scrollHeight + 130) {
                        TopLayout.getBackground().setAlpha(255);
                    } else {
                        int alpha = scrollY - scrollHeight;
                        TopLayout.getBackground().setAlpha(alpha + 120);
                    }
                } else {

                    TopLayout.setVisibility(View.GONE);
                }

            }
        });


        ViewTreeObserver vto = recordLayout.getViewTreeObserver();
        // One-shot listener: it removes itself on the first callback, then sets scrollHeight to
        // recordLayout's top minus its height. The older removal call covers API levels below 16.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //兼容不同版本
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    recordLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    recordLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }

                scrollHeight = recordLayout.getTop() - recordLayout.getHeight();// 需要隐藏的高度

            }
        });
    }

    /**
     * Replaces taskCenterDataList with the parsed records but pushes it to the adapter only when
     * it is non-empty, so an empty result leaves the previous rows on screen. The loading view is
     * closed on every outcome.
     */
    private void initTaskListData() {

        mRxManage.add(mNetWorkDP.getOther2("https://service.example/api/v2/task/1/", "getAllTaskListPro", ParamValue.getEmpty()).subscribe(apiData -> {
            showContent();
            //判断是否正确
            if (apiData.get("code").getAsInt() == 200) {

                JsonObject jsonData = apiData.getAsJsonObject("data");
                JsonArray data = jsonData.getAsJsonArray("records");
                taskCenterDataList = new Gson().fromJson(data, new TypeToken<List<TaskCenterData>>() {
                }.getType());
                if (taskCenterDataList.size() > 0) {
                    taskCenterAdapter.setData(taskCenterDataList);
                }

                // A JSON null count prints as "null" and is shown as 0.
                if ("null".equals("" + jsonData.get("count").toString())) {
                    taskCount.setText("0");
                } else {
                    taskCount.setText("" + jsonData.get("count").getAsString());
                }

            } else {
                // A non-200 response keeps the current rows and shows the server's message.
                toastShow(apiData.get("message").getAsString());
            }
        }, t -> {
            showContent();
            // The toast tells a lost connection apart from other request failures.
            if (!NetworkUtils.isConnected()) {
                toastShow(Utils.getContext().getString(R.string.un_network));
            } else {
                toastShow(Utils.getContext().getString(R.string.network_error));
            }

        }));
    }

    /**
     * Shows the loading view for the status request; both callbacks close it.
     */
    private void checkAccountVerify2() {
        loading();
        mRxManage.add(mNetWorkDP.post("https://service.example/api/v2/user/1/auth/", "isStatus", "").subscribe(apiData -> {
            showContent();
            //判断是否正确
            if (apiData.get("code").getAsInt() == 200) {
                JsonObject data = apiData.getAsJsonObject("data");
                // isCertify false opens ID verification; true only tells the user the account is
                // already verified.
                if (!data.get("isCertify").getAsBoolean()) {

                    ARouter.getInstance()
                            .build("/my/setIdCardVerifyActivity")
                            .navigation();
                } else {
                    toastShow("当前账号已实名认证");
                }


            } else {
                toastShow(apiData.get("message").getAsString());
            }
        }, t -> {
            // A failed request only closes the loading view, with no message.
            showContent();
        }));
    }

    /*查询账户金额*/
    private void getMoney() {
        // A missing or JSON null data object leaves the counters unchanged. Each amount fills two
        // counters, the main and the second set. A zero or missing amount is written as the
        // literal text 0.00, and any other value goes through setMoney.
        mRxManage.add(mNetWorkDP.post("https://service.example/api/v2/user/1/paofuUserWallet/", "detail", ParamValue.userId()).subscribe(apiData -> {
            // The spinner is stopped on success and failure alike.
            rlRefresh.setRefreshing(false);
            //判断是否正确
            if (apiData.get("code").getAsInt() == 200) {
                if (!apiData.get("data").toString().equals("null")) {
                    JsonObject data = apiData.getAsJsonObject("data");
                    WalletData walletData = new Gson().fromJson(data.toString(), WalletData.class);

                    float block_Money = 0;
                    float unBlock_Money = 0;


                    if (walletData.getBlockMoney() != null) {
                        block_Money = Float.parseFloat(walletData.getBlockMoney());
                    }

                    if (walletData.getUnBlockMoney() != null) {
                        unBlock_Money = Float.parseFloat(walletData.getUnBlockMoney());
                    }


                    if (block_Money == 0) {
                        blockMoney.setText("0.00");
                        blockMoney2.setText("0.00");
                    } else {
                        blockMoney.setMoney(block_Money);
                        blockMoney2.setMoney(block_Money);
                    }

                    if (unBlock_Money == 0) {
                        unBlockMoney.setText("0.00");
                        unBlockMoney2.setText("0.00");
                    } else {
                        unBlockMoney.setMoney(unBlock_Money);
                        unBlockMoney2.setMoney(unBlock_Money);
                    }

                }

            }
        }, t -> {
            rlRefresh.setRefreshing(false);
        }));
    }

    /*检查团队红包*/
    private void checkInMoney(boolean isTime) {
        // isTime true (first load) defers the dialog through DelayUtils.interval(500L); false
        // (icon tap) opens it at once. The loading view is closed on every outcome.
        mRxManage.add(mNetWorkDP.getOther2("https://service.example/api/v2/user/1/paofuTeamRedPacket/", "checkHaveRedPacketV3", ParamValue.getEmpty()).subscribe(apiData -> {
            showContent();
            Log.e("团队红包数据", apiData.toString());
            //判断是否正确
            if (apiData.get("code").getAsInt() == 200) {

                try {

                    // Runs on every 200 response before parsing, so a response with no data or a
                    // zero amount leaves no icon and no open-dialog flag behind.
                    hideRedMoneyImg();
                    if (!"null".equals("" + apiData.get("data"))) {
                        JsonObject jsonData = apiData.getAsJsonObject("data");
                        taskTeamMoneyData = new Gson().fromJson(jsonData.toString(), TaskTeamMoneyData.class);
                        if (taskTeamMoneyData != null) {
                            if (taskTeamMoneyData.getAmount() != null) {
                                // Only a positive amount triggers the offer; an unparseable amount
                                // is caught below and shows nothing.
                                if (Double.parseDouble(taskTeamMoneyData.getAmount()) > 0) {
                                    if (isTime) {
                                        mRxManage.add(DelayUtils.interval(500L).subscribe(aLong -> openRedMoney1()));
                                    } else {
                                        openRedMoney1();
                                    }
                                }
                            }
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Clearing the packet also stops the countdown display from updating, because the
                // timer's UI step reads this field.
                taskTeamMoneyData = null;
                toastShow(apiData.get("message").getAsString());
            }
        }, t -> {
            showContent();
            taskTeamMoneyData = null;
        }));
    }

    private void initLoader() {
        if (loader == null) {
            // The listener callbacks close the loading view that the video button opened.
            loader = new RewardAdLoader(getActivity(), NetworkConfig.JH_REWARD_POS_ID, new RewardAdListener() {
                // 激励视频展示失败回调
                @Override
                public void onAdShowError(AdError error) {
                    // A failed show keeps dialog1 open, so the user can press the video button
                    // again.
                    showContent();
                    toastShow("视频加载失败，请重试！");
                    Log.e("日志", "" + error.getMsg());
                }

                // 激励视频展示回调
                @Override
                public void onAdShow() {
                    showContent();
                    // Records a show event with the analytics helper.
                    upDateUmeng("UM_DYMobAd_rewarded_show", "激励视频展示");
                }

                // 激励视频点击回调
                @Override
                public void onAdClick() {
                }

                // 激励视频满足奖励回调
                @Override
                public void onReward() {
                    try {
                        // Reward and completion both dismiss the offer dialog and clear isShow.
                        // The try block absorbs a dialog1 already nulled by countdown expiry.
                        dialog1.dialogDismiss();
                        isShow = false;
                        showContent();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    upDateUmeng("UM_DYMobAd_rewarded_finish", "激励视频展示完成");

                    // The claim runs 500 ms later using the packet type from the last check.
                    mRxManage.add(DelayUtils.interval(500L).subscribe(aLong -> {
                        getInMoney(taskTeamMoneyData.getType());
                    }));
                }

                // 激励视频播放结束回调
                @Override
                public void onAdComplete() {
                    try {
                        dialog1.dialogDismiss();
                        isShow = false;
                        showContent();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // 激励视频关闭回调
                @Override
                public void onAdDismiss() {
                }
            });
        }
    }

    /*友盟上传*/
    private void upDateUmeng(String id, String status) {
        //时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        // Each event carries the local time formatted as yyyy-MM-dd HH:mm:ss and a status label,
        // sent under the given event id.
        String myDate = sdf.format(new Date());
        Map<String, Object> data = new HashMap<>();
        data.put("dateTime", myDate);
        data.put("status", status);

        Log.e("上传数据", data.toString());
        MobclickAgent.onEventObject(getActivity(), id, data);
    }

    /*领取团队金额*/
    private void getInMoney(String redType) {
        // The local taskTeamMoneyData shadows the field, so the claimed result goes only to the
        // result dialog and the field keeps the last check. On success the result dialog shows,
        // the balance reloads and the coin sound plays. A 200 response with JSON null data does
        // nothing.
        mRxManage.add(mNetWorkDP.getOther2("https://service.example/api/v2/user/1/paofuTeamRedPacket/", "receiveRedPacketV2", ParamValue.getType(redType)).subscribe(apiData -> {
            //判断是否正确
            if (apiData.get("code").getAsInt() == 200) {
                if (!"null".equals("" + apiData.get("data"))) {
                    JsonObject jsonData = apiData.getAsJsonObject("data");
                    TaskTeamMoneyData taskTeamMoneyData = new Gson().fromJson(jsonData.toString(), TaskTeamMoneyData.class);
                    openRedMoney2(taskTeamMoneyData);
                    getMoney();//刷新余额
                    onBeLing();
                }
            } else {
                toastShow(apiData.get("message").getAsString());
            }
        }, t -> {
            // The toast tells a lost connection apart from other request failures.
            if (!NetworkUtils.isConnected()) {
                toastShow(Utils.getContext().getString(R.string.un_network));
            } else {
                toastShow(Utils.getContext().getString(R.string.network_error));
            }
        }));
    }


    private void onBeLing() {
        try {
            // Speech runs on its own thread so the response callback that triggers it returns at
            // once.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    VoiceSpeaker.getInstance().speak(new VoiceTemplate()
                            .prefix("gold")
                            .gen());

                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*开启动画*/
    private void initAnimator() {
        // Pulses the icon image between 102% and 86% scale, reversing on each repeat. Any previous
        // animator is cancelled and replaced, so only one pulse runs.
        ValueAnimator valueAnimator = ObjectAnimator.ofFloat(1.02f, 0.86f);
        valueAnimator.addUpdateListener(animation -> {
            animation.setDuration(600);
            animation.setRepeatCount(ValueAnimator.INFINITE);
            valueAnimator.setRepeatMode(ValueAnimator.REVERSE);
            if (animation.getAnimatedValue() instanceof Float) {
                if (redTimeImg != null) {
                    redTimeImg.setScaleX((Float) animation.getAnimatedValue());
                    redTimeImg.setScaleY((Float) animation.getAnimatedValue());
                }
            }
        });
        if (redAnimator != null) {
            redAnimator.cancel();
        }
        redAnimator = valueAnimator;
        valueAnimator.start();
    }

    public void loading() {
        // Loading views are keyed by the host activity's local class name; showContent closes by
        // the same key.
        LoadingUtils.showLoading(getActivity(), getActivity().getLocalClassName());
    }

    public void loading2() {
        // Same key as loading, with a fixed claiming-in-progress message.
        LoadingUtils.showLoading2(getActivity(), getActivity().getLocalClassName(), "正在领取中");
    }

    public void loading3(String msg) {
        // Same key as loading, with a caller-supplied message, such as the video-loading text.
        LoadingUtils.showLoading2(getActivity(), getActivity().getLocalClassName(), msg);
    }

    public void showContent() {
        // Closes the loading view opened by any of the three loading helpers under this key.
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    public void toastShow(String msg) {
        // Every message in this screen uses the long toast duration.
        ToastTool.showLongToast(msg);
    }

}
