/*
 * Shows either an add-device panel or the saved wristband, depending on stored device JSON, and
 * runs the connect, login and function-request steps when the saved wristband is tapped. Tapping
 * it starts connect(), whose success callback saves the device data and calls login() after 200
 * ms. A successful login leads to readVersion(), whose worker thread opens
 * MyBlueToothDeviceActivity. Each step has a boolean flag that blocks a second start while it
 * runs, and a callback field registered through swapCallback. onDestroy unregisters those
 * callbacks from the shared WristbandManager.
 */
package com.mitaza.runpay.ui.device.step;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.ui.device.step.model.DeviceData;
import com.mitaza.runpay.ui.dialog.TipContentDialog;
import com.mitaza.runpay.utils.general.ActivityUtil;
import com.mitaza.runpay.utils.general.DelayUtils;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.widget.group.TitleView;
import com.wosmart.ukprotocollibary.WristbandManager;
import com.wosmart.ukprotocollibary.WristbandManagerCallback;
import com.wosmart.ukprotocollibary.applicationlayer.ApplicationLayerDeviceInfoPacket;
import com.wosmart.ukprotocollibary.applicationlayer.ApplicationLayerFunctionPacket;
import com.zhy.autolayout.AutoLinearLayout;

@Route(path = "/device/step/AddBlueToothDeviceActivity")
public class AddBlueToothDeviceActivity extends BaseActivity{

    @BindView(R.id.bt_back)
    TitleView bt_back;

    @BindView(R.id.add_layout)
    AutoLinearLayout add_layout;

    @BindView(R.id.device_layout)
    AutoLinearLayout device_layout;

    @BindView(R.id.deviceName)
    TextView deviceName;

    /**
     * Parsed from the stored JSON by onRefreshData; onConnect reads its address and name, and a
     * successful connection writes it back as JSON.
     */
    private DeviceData result;

    /**
     * Re-entry guards for connect, login and readVersion: each is set when its step starts and
     * cleared when its callback reports an outcome, or just before the next step runs.
     */
    private boolean isConnect = false;
    private boolean isLogin = false;
    private boolean isGoOn = false;

    /**
     * Kept so each step can replace its own previous callback and so onDestroy can unregister all
     * three.
     */
    private WristbandManagerCallback connectCallback;
    private WristbandManagerCallback loginCallback;
    private WristbandManagerCallback versionCallback;

    /**
     * Unregisters the old callback, if any, before registering the new one, so repeated attempts
     * do not leave a step's earlier listener still receiving events; callers must store the
     * returned value back into the field.
     */
    private WristbandManagerCallback swapCallback(WristbandManagerCallback old, WristbandManagerCallback cb) {
        if (old != null) {
            WristbandManager.getInstance(this).unRegisterCallback(old);
        }
        WristbandManager.getInstance(this).registerCallback(cb);
        return cb;
    }

    @Override
    protected void onDestroy() {
        // Without this, the shared manager would keep references to callbacks that point back at
        // this finished activity.
        WristbandManager manager = WristbandManager.getInstance(this);
        if (connectCallback != null) manager.unRegisterCallback(connectCallback);
        if (loginCallback != null) manager.unRegisterCallback(loginCallback);
        if (versionCallback != null) manager.unRegisterCallback(versionCallback);
        super.onDestroy();
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.add_bluetooth_device_view;
    }

    @Override
    protected void initData() {
        // Both panels start hidden; onResume → onRefreshData picks which one to show.
        add_layout.setVisibility(View.GONE);
        device_layout.setVisibility(View.GONE);
        bt_back.setOnTitleClickListener(new TitleView.OnTitleClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared on every return to the screen so a later tap can reach readVersion again, even
        // if an earlier run left the flag set.
        isGoOn = false;
        onRefreshData();
    }

    /**
     * The device panel appears only when the stored JSON is non-empty, has address, name and
     * userPhone, and its userPhone equals the local phone; e.g. a record saved under a different
     * phone falls through to the add panel.
     */
    private void onRefreshData(){
        String data = ActivityUtil.getBlueToothData();
        if (!data.isEmpty()){
            Gson gson = new Gson();
            result = gson.fromJson(data,DeviceData.class);
            if ((result.getAddress() != null)&&(result.getName() != null)&&(result.getUserPhone() != null)){
                if (result.getUserPhone().equals(ActivityUtil.getLocalPhone())){
                    deviceName.setText("手环"+result.getName());
                    add_layout.setVisibility(View.GONE);
                    device_layout.setVisibility(View.VISIBLE);
                }else {
                    add_layout.setVisibility(View.VISIBLE);
                    device_layout.setVisibility(View.GONE);
                }
            }else {
                add_layout.setVisibility(View.VISIBLE);
                device_layout.setVisibility(View.GONE);
            }
        }else {
            add_layout.setVisibility(View.VISIBLE);
            device_layout.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.bt_add)
    void add(){
        // After scanning, returning here triggers onResume, which re-reads the stored data and may
        // switch to the device panel.
        ARouter.getInstance()
                .build("/device/step/StepBlueToothScanActivity")
                .navigation();
    }

    /**
     * Set while a showTip dialog is open, so repeated errors do not stack several dialogs.
     */
    private boolean isShow = false;
    @OnClick(R.id.device_layout)
    void onConnect(){
        BluetoothAdapter blueAdapter = BluetoothAdapter.getDefaultAdapter();
        // With Bluetooth off, the dialog's confirm button asks the adapter to enable it and
        // nothing connects; the user must tap the device again afterwards.
        if (!blueAdapter.isEnabled()) {
            String tip = "设备连接需要开启蓝牙，请先打开蓝牙，再重试！";
            TipContentDialog tipContentDialog = new TipContentDialog(getActivity(), "温馨提示", tip, R.style.dialog);
            tipContentDialog.dialogShow();
            tipContentDialog.setCancelable(false);
            tipContentDialog.setOnConfirmListener(view1 -> {
                tipContentDialog.dialogDismiss();
                blueAdapter.enable();
            });
            return;
        }
        connect(result.getAddress(),result.getName());
    }

    private void connect(String mac,String name){
        // Ignores taps while a connection attempt is pending; the flag is cleared when the
        // connection state callback fires.
        if (isConnect){
            return;
        }
        loading("正在连接中");
        isConnect = true;
        connectCallback = swapCallback(connectCallback, new WristbandManagerCallback() {
            @Override
            public void onConnectionStateChange(boolean state) {
                super.onConnectionStateChange(state);
                // On connect: saves result, then after 200 ms clears isConnect and logs in. On
                // disconnect: clears both flags, closes loading, tears down the manager, shows a
                // toast and broadcasts the "disConnect" action.
                if (state) {
                    ActivityUtil.setBlueToothData(new Gson().toJson(result));
                    DelayUtils.interval(200).subscribe(aLong -> {
                        isConnect = false;
                        login();
                    });
                } else {
                    isConnect = false;
                    isLogin = false;
                    showContent();
                    disConnect();
                    toastShow("设备连接失败，请重新连接！");
                    getActivity().sendBroadcast(new Intent().setAction("disConnect"));
                }
            }

            @Override
            public void onError(int errorCode) {
                super.onError(errorCode);
                showContent();
                // Clearing the stored data means onRefreshData will show the add panel next time;
                // tip type 0 finishes this activity when confirmed.
                ActivityUtil.setBlueToothData("");
                showTip("当前手环设备已断开连接,如果已绑定过其它账号，请先解除账号绑定，再重新尝试！",0);
            }
        });
        WristbandManager.getInstance(this).connect(mac);
    }

    /**
     * Closes the manager and clears its shared instance; any exception is printed and swallowed so
     * the failure path continues.
     */
    private void disConnect() {
        try {
            WristbandManager.getInstance(this).close();
            WristbandManager.getInstance(this);
            WristbandManager.setManagerInstanceNull();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Starts the login handshake with the local phone number; the isLogin flag makes repeat calls
     * return until the login callback reports a status.
     */
    public void login() {
        if (isLogin){
            return;
        }
        isLogin = true;
        loginCallback = swapCallback(loginCallback, new WristbandManagerCallback() {
            @Override
            public void onLoginStateChange(int status) {
                super.onLoginStateChange(status);
                // only login state 3 goes on to read the device functions
                if (status == 3) {
                    DelayUtils.interval(200).subscribe(aLong -> {
                        isLogin = false;
                        readVersion();
                    });
                } else {
                    isLogin = false;
                    showContent();
                }
            }
        });
        WristbandManager.getInstance(this).startLoginProcess(ActivityUtil.getLocalPhone());
    }

    private void readVersion() {
        if (isGoOn){
            return;
        }
        isGoOn = true;
        // Both overrides only call super; registering this callback mainly replaces any earlier
        // versionCallback.
        versionCallback = swapCallback(versionCallback, new WristbandManagerCallback() {
            @Override
            public void onDeviceInfo(ApplicationLayerDeviceInfoPacket deviceInfoPacket) {
                super.onDeviceInfo(deviceInfoPacket);
            }

            @Override
            public void onDeviceFunction(ApplicationLayerFunctionPacket functionPacket) {
                super.onDeviceFunction(functionPacket);
            }
        });
        // sendFunctionReq runs on a worker thread. True closes the loading dialog and opens
        // MyBlueToothDeviceActivity with type 0. False clears isGoOn and closes the loading dialog
        // so a later attempt can run.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (WristbandManager.getInstance(AddBlueToothDeviceActivity.this).sendFunctionReq()) {
                    showContent();
                    ARouter.getInstance()
                            .build("/device/step/MyBlueToothDeviceActivity")
                            .withInt("type",0)
                            .navigation();
                }else {
                    isGoOn = false;
                    showContent();
                }
            }
        });
        thread.start();
    }

    /**
     * Type 0 finishes the activity on confirm, other types only dismiss; exceptions while building
     * the dialog are printed and ignored.
     */
    private void showTip(String tip, int type){
        try {
            if (isShow){
                return;
            }
            TipContentDialog tipContentDialog = new TipContentDialog(getActivity(), "温馨提示", tip, R.style.dialog);
            tipContentDialog.dialogShow();
            isShow = true;
            tipContentDialog.setCancelable(false);
            tipContentDialog.setContentCenter();
            tipContentDialog.setOnConfirmListener(view1 -> {
                isShow = false;
                tipContentDialog.dialogDismiss();
                if (type == 0){
                    finish();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Loading is keyed by this activity's local class name, so showContent closes exactly the
     * dialog opened here.
     */
    public void loading(String content) {
        LoadingUtils.showLoading2(getActivity(),getActivity().getLocalClassName(), content);
    }


    public void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }


    public void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }

}
