package com.mitaza.runpay.ui.yuepao;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.provider.Settings;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.OssFile;
import com.mitaza.runpay.model.network.OssFileValue;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseFragment;
import com.mitaza.runpay.ui.base.adapter.BaseFragmentPagerAdapter;
import com.mitaza.runpay.ui.dialog.GpsOpenDialog;
import com.mitaza.runpay.ui.dialog.ToastDialog;
import com.mitaza.runpay.ui.dialog.YuePaoCancelOrderPayDialog;
import com.mitaza.runpay.ui.dialog.YuePaoPayPwdDialog;
import com.mitaza.runpay.ui.im.ImListenerService;
import com.mitaza.runpay.ui.im.InitImUtils;
import com.mitaza.runpay.ui.im.SignData;
import com.mitaza.runpay.ui.map.location.LocationManagement;
import com.mitaza.runpay.utils.edit.FilterUtil;
import com.mitaza.runpay.utils.general.ActivityUtil;
import com.mitaza.runpay.utils.general.DoubleUtils;
import com.mitaza.runpay.utils.general.ImageUtils;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.MapUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.PhoneUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.utils.lianlianpay.Md5Algorithm;
import com.mitaza.runpay.widget.group.NoScrollViewPager;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class YuePaoFragment extends BaseFragment {
    @BindView(R.id.viewPager)
    NoScrollViewPager vp;
    @BindView(R.id.avtorImg)
    ImageView avtorImg;
    @BindView(R.id.avtorLayout)
    AutoLinearLayout avtorLayout;
    @BindView(R.id.nick)
    EditText nick;
    @BindView(R.id.Tip)
    TextView Tip;
    @BindView(R.id.messageCount)
    TextView messageCount;

    private List<Fragment> fragmentList = new ArrayList<>();
    private BaseFragmentPagerAdapter adapter;
    private Typeface typeface;
    private String avtorImgUrl = "";
    private YuePaoCancelOrderPayDialog dialog = null;
    //接收刷新消息数量的广播
    private reFreshBroadcastReceiver runReceiver;
    //intentFilter实例
    private IntentFilter intentFilter;


    @Override
    public int getLayoutId() {
        return R.layout.yuepao_fragment;
    }

    @Override
    public void initData() {
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/DINCond-Black.otf");
        fragmentList.add(new NearUserFragment());
        adapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), fragmentList);
        vp.setAdapter(adapter);
        vp.setOffscreenPageLimit(3);
        vp.setNoScroll(false);

        intentFilter = new IntentFilter();
        intentFilter.addAction("message");
        runReceiver = new reFreshBroadcastReceiver();
        getActivity().getApplicationContext().registerReceiver(runReceiver, intentFilter);
        nick.setFilters(new InputFilter[]{FilterUtil.getInputFilterProhibitEmoji(), new InputFilter.LengthFilter(15)});
        imLogin();
    }

    /**
     * 登录IM并启动消息接收服务
     */
    private void imLogin() {
        mRxManage.add(mNetWorkDP.post("https://api.service.example/api/v2/user/1/im/", "getUserSig", "").subscribe(response -> {
            if (response.get("code").getAsInt() == 200) {
                SignData signData = new Gson().fromJson(response.get("data").toString(), SignData.class);
                InitImUtils.imLogin(getActivity(), signData.getAccount(), signData.getUserSig());
                getActivity().startService(new Intent(getActivity(), ImListenerService.class));
            }
        }, throwable -> {
            if (!NetworkUtils.isConnected()) {
                toastShow(Utils.getContext().getString(R.string.un_network));
            } else {
                toastShow(Utils.getContext().getString(R.string.network_error));
            }
        }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().getApplicationContext().unregisterReceiver(runReceiver);
    }

    @OnClick({R.id.avtorImg, R.id.bt_goYuePao, R.id.bt_No, R.id.menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.avtorImg:
                selectUserImg();
                break;
            case R.id.bt_goYuePao:
                if (avtorImgUrl.isEmpty()) {
                    toastShow("请选择头像");
                    return;
                }
                if (nick.getText().toString().isEmpty()) {
                    toastShow("请输入您的昵称");
                    return;
                }
                upDateUserNickInfo(avtorImgUrl, nick.getText().toString());
                break;
            case R.id.bt_No:
                Log.e("message", "");
                break;
            case R.id.menu:
                ARouter.getInstance().build("/yuepao/UserMessageActivity").navigation();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //刷新未读消息数量
        reFreshMessageCount(InitImUtils.getImMessageCount());

    }

    /**
     * 刷新消息数量
     */
    private void reFreshMessageCount(long t) {
        try {
            if (t > 0) {
                if(t>99){
                    messageCount.setText("99+");
                }else {
                    messageCount.setText("" + t);
                }

                messageCount.setVisibility(View.VISIBLE);
            } else {
                messageCount.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 选择头像
     */
    private void selectUserImg() {
        PhoneUtils.initPictureSelector(getActivity(), 1, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                uploadIcon(result.get(0));
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 上传到oss
     */
    private void uploadIcon(LocalMedia localMedia) {
        String imagePath = localMedia.getCompressPath();   //压缩路径
        //上传
        String objectName = OssFileValue.getUserprofileUrl(ActivityUtil.getLocalPhone(), localMedia.getFileName());
        OssFile.put(objectName, imagePath, new OssFile.Callback() {
            @Override
            public void onSuccess(String url) {
                Log.e("上传图片", "---->http://oss.service.example/" + url);
                avtorImgUrl = url;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ImageUtils.setCircleCropImageFromNetwork(OssFileValue.getNetUrl(avtorImgUrl), avtorImg);
                    }
                });
            }

            @Override
            public void onFailure(String clientExcepion) {
                showContent();
                toastShow("头像上传失败");
            }
        });
    }


    /**
     * fragment显示消失时执行的方法
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (MapUtils.isGpsOpen(getActivity())) {
                LocationManagement.getOneLocation(getContext(), amapLocation -> {
                    ActivityUtil.setLocalCity(amapLocation.getCity());
                    if (amapLocation.getLatitude() > 0 && amapLocation.getLongitude() > 0) {
                        upDateUserLocation(amapLocation.getLatitude(), amapLocation.getLongitude());
                    }
                });
            } else {
                onShowSetting();
            }
            //检查违约金
            checkUserPay();
            checkUserInfo();
            //刷新数量
            Intent intent = new Intent();
            intent.setAction("message");
            getContext().sendBroadcast(intent);
        }
    }

    /**
     * 跳转设置页面开启定位
     */
    private void onShowSetting() {
        GpsOpenDialog dialog = new GpsOpenDialog(getContext(), R.style.dialog, new GpsOpenDialog.Call() {
            @Override
            public void action() {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            }
        });
        dialog.dialogShow();
    }

    /**
     * 上传定位位置
     */
    private void upDateUserLocation(double lat, double lng) {
        mRxManage.add(mNetWorkDP.post("https://api.service.example/api/v2/runtravel/1/inviteAuth/", "submitUserLocation", ParamValue.getUserLocation(lat, lng)).subscribe(response -> {
            Log.e("定位上传", response.toString());
            int code = response.get("code").getAsInt();
        }, throwable -> {

        }));
    }


    /**
     * 检查个人违约金
     */
    private void checkUserPay() {
        mRxManage.add(mNetWorkDP.getOther2("https://api.service.example/api/v2/runtravel/1/inviteAuth/", "userPromiseStatus", ParamValue.getEmpty()).subscribe(response -> {
            int code = response.get("code").getAsInt();
            if (code == 200) {
                JsonObject data = response.getAsJsonObject("data");
                if (!data.get("status").toString().equals("null") && data.get("status").getAsInt() == 1) {
                    //需要支付违约金
                    JsonArray arr = data.getAsJsonArray("orderNo");
                    if (arr.size() > 0) {
                        String payOrderId = "";
                        for (int i = 0; i < arr.size(); i++) {
                            if (i == 0) {
                                payOrderId = arr.get(0).getAsString();
                            } else {
                                payOrderId = payOrderId + "," + arr.get(i).getAsString();
                            }
                        }
                        onPayDialog(DoubleUtils.to2Double(arr.size() * 10), payOrderId);
                    }
                }
            }
        }, throwable -> {

        }));
    }

    private void onPayDialog(String payMoney, String payOrderId) {
        dialog = new YuePaoCancelOrderPayDialog(getActivity(), payMoney, R.style.dialog);
        dialog.dialogShow();
        dialog.setOnCloseListener(v -> {
            Intent intent = new Intent();
            intent.setAction("home");
            getActivity().sendBroadcast(intent);
            dialog.dialogDismiss();
        });
        dialog.setOnConfirmListener(v -> {
            //支付
            getMoney(payMoney, payOrderId);
        });
    }


    final void payCancelMoney(String payOrderId, String userpass) {
        loading();
        //支付
        mRxManage.add(mNetWorkDP.post("https://api.service.example/api/v2/runtravel/1/paofuRunTravelRel/", "payPromiseMoney", ParamValue.getPayOrderId(payOrderId, userpass)).subscribe(response -> {
            showContent();
            Log.e("参与者支付违约金数据", response.toString());
            int code = response.get("code").getAsInt();
            if (code == 200) {
                if (dialog != null) {
                    dialog.dialogDismiss();
                    dialog = null;
                }
            } else {
                showContent();
                toastShow(response.get("message").getAsString());
            }
        }, throwable -> {
            showContent();
            if (!NetworkUtils.isConnected()) {
                toastShow(Utils.getContext().getString(R.string.un_network));
            } else {
                toastShow(Utils.getContext().getString(R.string.network_error));
            }
        }));
    }

    void getMoney(String money, String payOrderId) {
        loading();
        mRxManage.add(mNetWorkDP.post("https://api.service.example/api/v2/user/1/paofuUserWallet/", "detail", "").subscribe(response -> {
            showContent();
            int code = response.get("code").getAsInt();
            if (code == 200) {
                String unBlockedMoney = "0.00";
                if (!response.get("data").toString().equals("null")) {
                    JsonObject data = response.getAsJsonObject("data");
                    unBlockedMoney = DoubleUtils.to2Double(data.get("unBlockMoney").getAsDouble());
                }
                YuePaoPayPwdDialog dialog = new YuePaoPayPwdDialog(getActivity(), R.style.dialog, money, unBlockedMoney, "约跑-违约金", pwd -> payCancelMoney(payOrderId, Md5Algorithm.getInstance().getMD5Str(pwd)));
                dialog.dialogShow();
            } else {
                toastShow(response.get("message").getAsString());
            }
        }, t -> {
            showContent();
            if (!NetworkUtils.isConnected()) {
                toastShow(Utils.getContext().getString(R.string.un_network));
            } else {
                toastShow(Utils.getContext().getString(R.string.network_error));
            }
        }));
    }

    /**
     * 上传个人信息
     */
    private void upDateUserNickInfo(String avtorUrl, String nickName) {
        loading();
        mRxManage.add(mNetWorkDP.getOther2("https://api.service.example/api/v2/runtravel/1/inviteAuth/", "settingAvtorAndNick", ParamValue.setNickData(avtorUrl, nickName)).subscribe(response -> {
            showContent();
            int code = response.get("code").getAsInt();
            if (code == 200) {
                checkUserInfo();
            } else {
                toastShow(response.get("message").getAsString());
            }
        }, throwable -> {
            showContent();
            if (!NetworkUtils.isConnected()) {
                toastShow(Utils.getContext().getString(R.string.un_network));
            } else {
                toastShow(Utils.getContext().getString(R.string.network_error));
            }
        }));
    }

    /**
     * 检查信息是否完善
     */
    private void checkUserInfo() {
        mRxManage.add(mNetWorkDP.getOther2("https://api.service.example/api/v2/user/1/auth/", "querySettingHeightAndWeight", ParamValue.getEmpty()).subscribe(response -> {
            int code = response.get("code").getAsInt();
            if (code == 200) {
                JsonObject data = response.getAsJsonObject("data");
                avtorLayout.setVisibility(View.GONE);
                if (data.get("status").getAsInt() == 1) {
                    //跳转身高提醒
                    ARouter.getInstance().build("/my/setUserWeightHeightActivity").navigation();
                    getActivity().finish();
                } else if (data.get("status").getAsInt() == 2) {
                    //提示立即完善个人信息
                    showInfoDialog();
                }
            }
        }, throwable -> {

        }));
    }


    private void showInfoDialog() {
        ToastDialog toast = new ToastDialog(getActivity(), R.style.dialog);
        toast.dialogShow();
        toast.setCancelable(false);
        toast.setTitle("温馨提示");
        toast.setContent("为了更好地体验，请上传头像，设置昵称");
        toast.setConfirmTxt("去完善");
        toast.setOnConfirmListener(v -> {
            toast.dialogDismiss();
            ARouter.getInstance().build("/my/setEditUserDataActivity").navigation(getActivity(),101);
        });
        toast.setCancelListener(v -> {
            toast.dialogDismiss();
            getActivity().getApplicationContext().sendBroadcast(new Intent().setAction("my"));
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 101){
            checkUserInfo();
        }
    }

    private void loading() {
        LoadingUtils.showLoading(getActivity(), getActivity().getLocalClassName());
    }

    private void loading2() {
        LoadingUtils.showLoading2(getActivity(), getActivity().getLocalClassName(), "提交中");
    }

    private void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    private void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }


    /**
     * 刷新数据的广播接收者
     */
    private class reFreshBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("message")) {
                //更新ui
                reFreshMessageCount(InitImUtils.getImMessageCount());
            }
        }
    }

}
