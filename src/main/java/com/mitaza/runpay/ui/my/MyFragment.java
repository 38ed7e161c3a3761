/*
 * Builds the "my" tab: the user's profile card, VIP level icon, unblocked wallet amount, sport
 * totals and unread-message badge, each loaded by a network request added to mRxManage, plus click
 * routing to other screens through ARouter. initData sets up the scroll fade, registers the
 * broadcast receiver, wires pull-to-refresh and does the first profile and wallet load. Later
 * reloads come from pull-to-refresh, from onResume when the cached "Tap" value is "4", and from
 * setUserVisibleHint. VipType is shared between the profile response and the VIP click. The
 * receiver registered in initReceiver is released in onDestroy.
 */
package com.mitaza.runpay.ui.my;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jxccp.im.chat.common.entity.JXCustomerConfig;
import com.jxccp.im.chat.manager.JXImManager;
import com.jxccp.ui.JXUiHelper;
import com.jxccp.ui.view.JXInitActivity;
import com.mitaza.runpay.R;
import com.mitaza.runpay.entity.MessageData;
import com.mitaza.runpay.entity.UserData;
import com.mitaza.runpay.model.dataSave.SharedSP;
import com.mitaza.runpay.model.network.OssFileValue;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseFragment;
import com.mitaza.runpay.ui.dialog.ToastDialog;
import com.mitaza.runpay.ui.im.InitImUtils;
import com.mitaza.runpay.ui.my.play.AllData;
import com.mitaza.runpay.utils.general.ActivityUtil;
import com.mitaza.runpay.utils.general.DoubleUtils;
import com.mitaza.runpay.utils.general.ImageUtils;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.ToastDialogUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.widget.group.VerticalSwipeRefreshLayout;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class MyFragment extends BaseFragment {

    /**
     * Shows the level icon picked in initUserData; tapping it opens the VIP screen with the
     * current VipType.
     */
    @BindView(R.id.bt_VIP)
    ImageView bt_VIP;

    /**
     * Holds the last non-null userLevel from the profile response and stays 0 until one arrives; a
     * value outside 0 to 9 is stored but leaves the icon as it was.
     */
    private int VipType = 0;
    @BindView(R.id.userImg)
    ImageView userImg;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.userSign)
    TextView userSign;
    @BindView(R.id.msgCount)
    TextView msgCount;

    /**
     * Filled by getMoney with the unBlockMoney wallet field after DoubleUtils.to2Double
     * formatting.
     */
    @BindView(R.id.unBlockMoney)
    TextView unBlockMoney;
    /**
     * Set by initSportData to the summed run and walk energy.
     */
    @BindView(R.id.allEnergy)
    TextView allEnergy;
    /**
     * Set by initSportData to the summed run and walk time divided by 60.
     */
    @BindView(R.id.allTime)
    TextView allTime;

    @BindView(R.id.runTip)
    TextView runTip;

    @BindView(R.id.walletTip)
    TextView walletTip;

    /**
     * Loaded once in initData from the bundled font asset and applied only to unBlockMoney and
     * allTime.
     */
    private Typeface typeface;

    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tabLayout)
    LinearLayout tabLayout;
    /**
     * Pull-to-refresh container, enabled only while the scroll view is at the top.
     */
    @BindView(R.id.rl_refresh)
    VerticalSwipeRefreshLayout rlRefresh;
    /**
     * Hidden for good once a TaskHide broadcast arrives.
     */
    @BindView(R.id.taskCenterLayout)
    AutoLinearLayout taskCenterLayout;
    /**
     * Non-null only after initReceiver ran, so onDestroy uses it to tell whether runReceiver was
     * registered.
     */
    private IntentFilter intentFilter;
    private mainBroadcastReceiver runReceiver;
    /**
     * Set to true when the TaskHide broadcast hides the task center.
     */
    private boolean isHide=false;
    @Override
    public int getLayoutId() {
        return R.layout.my_fragment;
    }



    @Override
    public void initData() {
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/DINCond-Black.otf");
        unBlockMoney.setTypeface(typeface);
        allTime.setTypeface(typeface);
        // The badge stays hidden until initMessageData finds a positive total.
        msgCount.setVisibility(View.GONE);
        // The header starts fully transparent; the scroll listener below raises the alpha.
        tabLayout.getBackground().setAlpha(0);
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Allowing refresh only at scrollY 0 keeps the pull gesture from fighting normal
                // scrolling, and any spinner still running is stopped as soon as the page moves.
                rlRefresh.setEnabled(scrollY == 0 ? true : false);
                if (scrollY != 0) rlRefresh.setRefreshing(false);
                try {
                    // The alpha grows with the offset, for example scrollY 60 gives 50 + 60 = 110;
                    // at 120 it is 170, and past 120 it jumps to fully opaque 255. The try/catch
                    // absorbs a failure from a missing background drawable.
                    if (scrollY > 120) {
                        tabLayout.getBackground().setAlpha(255);
                    } else {
                        tabLayout.getBackground().setAlpha(50 + scrollY);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The receiver is registered before any request is sent.
        initReceiver();
        initRefreshLayout();
        initUserData();
        getMoney();
    }

    private void initRefreshLayout() {
        // A pull reloads only the profile and wallet. The spinner is stopped in both initUserData
        // callbacks, while getMoney never touches it.
        rlRefresh.setProgressBackgroundColorSchemeResource(android.R.color.white);
        rlRefresh.setColorSchemeResources(R.color.color1_FF6010, R.color.color2_FF6010, R.color.color3_FF6010);
        rlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initUserData();
                getMoney();
            }
        });
    }

    @OnClick({R.id.personData, R.id.run_data, R.id.my_TuiGuang, R.id.setting, R.id.make_order, R.id.message,
            R.id.taskCupLayout, R.id.taskLayout, R.id.serviceCard, R.id.my_wallet_layout,
            R.id.bt_VIP, R.id.bt_No, R.id.my_collect, R.id.scan, R.id.hellp_Center, R.id.kefu})
    public void onViewClicked(View view) {
        // Each clickable id maps to one route; only scan is gated, by camera permission and then
        // by the real-name check in initAccount.
        switch (view.getId()) {

            case R.id.taskCupLayout:

                ARouter.getInstance().build("/wallet/DeLockRechargeActivity").navigation();
                break;
            case R.id.taskLayout:

                ARouter.getInstance().build("/runplay/TaskActivity").navigation();
                break;
            case R.id.personData:
                ARouter.getInstance().build("/my/setUserDataActivity").navigation();
                break;
            case R.id.run_data:
                ARouter.getInstance().build("/my/playPlayActivity").navigation();
                break;
            case R.id.serviceCard:
                ARouter.getInstance().build("/my/playcardServerCardActivity").navigation();
                break;
            case R.id.my_wallet_layout:
                ARouter.getInstance().build("/wallet/WalletActivity").navigation();
                break;
            case R.id.message:
                ARouter.getInstance().build("/message/MessageActivity").navigation();
                break;
            case R.id.kefu:

                // The local phone serves as both customer id and phone, and the config is set on
                // the IM manager before the chat entry activity starts, so that activity sees it.
                JXCustomerConfig config = new JXCustomerConfig();
                config.setCid(ActivityUtil.getLocalPhone());
                config.setPhone(ActivityUtil.getLocalPhone());
                JXImManager.Config.getInstance().setCustomerConfig(config);
                JXUiHelper.getInstance().setSendImgToRobotEnable(true);

                startActivity(new Intent(getActivity(), JXInitActivity.class));
                break;
            case R.id.hellp_Center:

                // Opens the in-app web page with a fixed title and help-center URL.
                ARouter.getInstance().build("/web/WebActivity")
                        .withString("title", "帮助中心")
                        .withString("url", "https://plus.service.example/#/helpCenter")
                        .navigation();
                break;
            case R.id.setting:
                ARouter.getInstance().build("/my/setSetActivity").navigation();
                break;
            case R.id.my_TuiGuang:
                ARouter.getInstance().build("/my/extensionExtensionActivity").navigation();
                break;
            case R.id.my_collect:
                ARouter.getInstance().build("/my/collectCollectActivity").navigation();
                break;
            case R.id.make_order:
                ARouter.getInstance().build("/my/orderMyOrderActivity").navigation();
                break;
            case R.id.bt_No:
                // This button only writes an empty log line.
                Log.e("message","");
                break;
            case R.id.bt_VIP:
                // Passes the level from the last profile load, or 0 if none has succeeded yet.
                ARouter.getInstance().build("/my/setVipActivity").withInt("vipType", VipType).navigation();
                break;
            case R.id.scan:
                // Without camera permission this requests it with request code 1, shows a hint and
                // returns; initAccount runs only on a later tap once permission is held.
                if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.CAMERA}, 1);
                    toastShow("请去授权手机摄像头的权限");

                    return;
                }
                initAccount();
                break;

        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (SharedSP.getSPStr("CACHE", "Tap").equals("4")) {
            initUserData();
            getMoney();
            initMessageData();
        }
    }

    private void initAccount() {

        // Shows a blocking loader; both callbacks call showContent so it is always closed.
        loading();
        mRxManage.add(mNetWorkDP.post("https://pro.service.example/api/v2/user/1/auth/", "isStatus", "").subscribe(apiData ->
        {
            showContent();
            // A 200 with isCertify false shows a dialog whose confirm button opens ID
            // verification; isCertify true goes straight to the scanner, and any other code shows
            // the server's message.
            if (apiData.get("code").getAsInt() == 200) {
                if (!apiData.getAsJsonObject("data").get("isCertify").getAsBoolean()) {
                    ToastDialog toastDialog = ToastDialogUtils.commonToast(getActivity(), "认证提示", "您的账户未实名认证，请先实名。", "去认证");
                    toastDialog.setOnConfirmListener(v1 -> {
                        toastDialog.dialogDismiss();
                        ARouter.getInstance().build("/my/setIdCardVerifyActivity").navigation();
                    });
                } else {
                    ARouter.getInstance().build("/code/ZxingScanActivity").navigation();
                }
            } else {
                toastShow(apiData.get("message").getAsString());
            }

        }, t -> {
            showContent();
            toastShow(Utils.getContext().getString(R.string.txt_network_error));
        }));
    }

    /**
     * Parses the data object into UserData and updates the avatar, cached values, name, signature
     * and level icon. The spinner is stopped first in both callbacks, and any parse or UI
     * exception is caught, so views set before the failure keep their new values.
     */
    private void initUserData() {
        mRxManage.add(mNetWorkDP.post("https://pro.service.example/api/v2/user/1/paofuUserDetail/",
                "userDetail", ParamValue.userId())
                .subscribe(apiData ->
                {
                    rlRefresh.setRefreshing(false);
                    if (apiData.get("code").getAsInt() == 200) {
                        try {
                            JsonObject data = apiData.getAsJsonObject("data");
                            Gson gson = new Gson();
                            UserData userData = gson.fromJson(data.toString(), UserData.class);
                            // A null avatar shows the default head and clears the cached icon.
                            // Otherwise the image is loaded circle-cropped from the OSS URL, the
                            // raw key is cached, and the nick (or "匿名" when null) plus the URL are
                            // handed to InitImUtils.
                            if (userData.getAvtor() == null) {
                                ImageUtils.setImageFromResources(R.mipmap.img_user_head, userImg);
                                SharedSP.saveCache("userIcon", "");
                            } else {
                                ImageUtils.setCircleCropImageFromNetwork(OssFileValue.getNetUrl(userData.getAvtor()), userImg, R.mipmap.img_user_head);
                                SharedSP.saveCache("userIcon", userData.getAvtor());
                                InitImUtils.setIconUrl(userData.getNick() == null ? "匿名" : userData.getNick(), OssFileValue.getNetUrl(userData.getAvtor()));
                            }

                            // Invite code and sex are stored as text through string concatenation.
                            SharedSP.saveCache("inviteCode", userData.getInviteCode() + "");
                            ActivityUtil.setUserSex(userData.getRealSex() + "");
                            userName.setText(userData.getNick());
                            ActivityUtil.setUserName(userData.getNick() == null ? "" : userData.getNick());
                            // Null or empty signatures show the placeholder; longer ones are cut,
                            // so a 14-character signature shows its first 10 characters plus
                            // "...", while exactly 10 characters show unchanged.
                            if (userData.getPersonalSignature() == null || userData.getPersonalSignature().equals("")) {
                                userSign.setText("这个人很懒，什么都没有留下~");
                            } else {
                                String sign = userData.getPersonalSignature();
                                if (sign.length() > 10) {
                                    userSign.setText(sign.substring(0, 10) + "...");
                                } else {
                                    userSign.setText(sign);
                                }
                            }
                            // Levels 0 to 9 map to icons v0 to v9; a null level keeps the previous
                            // VipType and icon.
                            if (userData.getUserLevel() != null) {
                                VipType = userData.getUserLevel();
                                if (VipType == 0) {
                                    bt_VIP.setImageResource(R.mipmap.v0);
                                } else if (VipType == 1) {
                                    bt_VIP.setImageResource(R.mipmap.v1);
                                } else if (VipType == 2) {
                                    bt_VIP.setImageResource(R.mipmap.v2);
                                } else if (VipType == 3) {
                                    bt_VIP.setImageResource(R.mipmap.v3);
                                } else if (VipType == 4) {
                                    bt_VIP.setImageResource(R.mipmap.v4);
                                } else if (VipType == 5) {
                                    bt_VIP.setImageResource(R.mipmap.v5);
                                } else if (VipType == 6) {
                                    bt_VIP.setImageResource(R.mipmap.v6);
                                } else if (VipType == 7) {
                                    bt_VIP.setImageResource(R.mipmap.v7);
                                } else if (VipType == 8) {
                                    bt_VIP.setImageResource(R.mipmap.v8);
                                } else if (VipType == 9) {
                                    bt_VIP.setImageResource(R.mipmap.v9);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, t ->
                {
                    rlRefresh.setRefreshing(false);
                    toastShow(Utils.getContext().getString(R.string.txt_network_error));
                }));
    }

    private void getMoney() {

        mRxManage.add(mNetWorkDP.post("https://pro.service.example/api/v2/user/1/paofuUserWallet/",
                "detail", ParamValue.userId())
                .subscribe(apiData ->
                {
                    // Gson renders a JSON null as "null", so a null data object leaves the
                    // displayed amount unchanged.
                    if (apiData.get("code").getAsInt() == 200) {
                        if (!apiData.get("data").toString().equals("null")) {
                            JsonObject data = apiData.getAsJsonObject("data");
                            String lock_Money = DoubleUtils.to2Double(data.get("blockMoney").getAsDouble());
                            String unBlock_Money = DoubleUtils.to2Double(data.get("unBlockMoney").getAsDouble());
                            String all_Money = DoubleUtils.to2Double(data.get("blockMoney").getAsDouble()+data.get("unBlockMoney").getAsDouble());
                            // Only the unblocked amount reaches the screen.
                            unBlockMoney.setText((unBlock_Money));
                        }
                    }

                }, t ->
                {
                    toastShow(Utils.getContext().getString(R.string.txt_network_error));
                }));
    }

    private void initSportData() {
        // Loaded only from setUserVisibleHint, not from initData or pull-to-refresh.
        mRxManage.add(mNetWorkDP.getOther("https://pro.service.example/api/v2/task/1/", "getSportAmount", ParamValue.getEmpty())
                .subscribe(apiData -> {
                    if (apiData.get("code").getAsInt() == 200) {
                        // A null data object shows zero for both time and energy.
                        if (apiData.get("data").toString().equals("null")) {
                            allTime.setText("0");
                            allEnergy.setText("总消耗0千卡");
                        } else {
                            JsonObject data = apiData.getAsJsonObject("data");
                            Gson gson = new Gson();
                            AllData allData = gson.fromJson(data.toString(), AllData.class);

                            // Times are parsed as doubles and summed before dividing by 60, for
                            // example 1800 + 600 = 2400 gives 40; energies are parsed as longs and
                            // summed.
                            double time = Double.parseDouble(allData.getRunTime()) + Double.parseDouble(allData.getWalkTime());
                            allTime.setText(DoubleUtils.to2Double(time / 60));
                            long energy = Long.parseLong(allData.getRunEnergy()) + Long.parseLong(allData.getWalkEnergy());
                            allEnergy.setText("总消耗" + energy + "千卡");
                        }
                    }
                }, throwable -> {

                }));
    }


    private void initMessageData() {
        mRxManage.add(mNetWorkDP.post("https://pro.service.example/api/v2/user/1/paofuMessage/",
                "getMessageCenterListPro", "")
                .subscribe(apiData ->
                {
                    // Closes the loader keyed by the activity class name, as initAccount's
                    // callbacks do.
                    showContent();
                    if (apiData.get("code").getAsInt() == 200) {

                        JsonArray data = apiData.getAsJsonArray("data");
                        Gson gson = new Gson();
                        List<MessageData> messageDataList = gson.fromJson(data.toString(),
                                new TypeToken<List<MessageData>>() {
                                }.getType());
                        // An empty list leaves the badge as it was.
                        if (messageDataList.size() > 0) {

                            int messageCount = 0;

                            // Counts from all entries are summed, for example 3 + 98 = 101, which
                            // shows as "99+".
                            for (MessageData messageData : messageDataList) {
                                messageCount += messageData.getMessageCount();
                            }
                            if (messageCount > 0) {
                                msgCount.setVisibility(View.VISIBLE);
                                msgCount.setText((messageCount > 99 ? "99+" : messageCount + ""));
                            } else {
                                msgCount.setVisibility(View.GONE);
                                msgCount.setText("0");
                            }
                        }
                    }

                }, t ->
                {
                    showContent();
                }));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            getMoney();
            initSportData();
            initMessageData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the application context, the same context used in initReceiver, and
        // only when initReceiver has run.
        if (intentFilter != null) {
            getActivity().getApplicationContext().unregisterReceiver(runReceiver);
        }
    }
    /**
     * Reacts only to TaskHide; the "refresh" action in the filter reaches it but does nothing.
     */
    private class mainBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("TaskHide".equals(intent.getAction())) {
                isHide=true;
                taskCenterLayout.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Registered on the application context rather than the activity, so it stays registered until
     * onDestroy removes it.
     */
    private void initReceiver() {
        intentFilter = new IntentFilter();
        intentFilter.addAction("refresh");
        intentFilter.addAction("TaskHide");
        runReceiver = new mainBroadcastReceiver();
        getActivity().getApplicationContext().registerReceiver(runReceiver, intentFilter);
    }
    /**
     * The loader is keyed by the activity's local class name, and showContent closes it with the
     * same key, so the two must stay paired.
     */
    private void loading() {
        LoadingUtils.showLoading2(getActivity(), getActivity().getLocalClassName(), "加载中");
    }

    private void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    /**
     * Every message from this fragment goes through this long toast.
     */
    private void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }
}
