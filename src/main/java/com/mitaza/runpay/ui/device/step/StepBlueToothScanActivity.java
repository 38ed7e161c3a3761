/*
 * Scans for Bluetooth LE wristbands, lists them strongest signal first, and takes a tapped device
 * through connect, login and a function request before opening the step data screen and finishing.
 * Each stage registers its own WristbandManager callback through swapCallback, which drops the
 * stage's previous one, and the next stage is started from inside that callback. The scan,
 * connect, login and hand-over flags are shared across these callbacks and guard every stage
 * against running twice. The order is: scan button, then startScan; row tap, then stopScan and
 * connect; connected, then login after 200 ms; login state 3, then readVersion after 200 ms;
 * function request sent, then navigate.
 */
package com.mitaza.runpay.ui.device.step;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanRecord;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.ui.device.step.adapter.DeviceAdapter;
import com.mitaza.runpay.ui.device.step.model.DeviceData;
import com.mitaza.runpay.ui.device.step.model.SearchResult;
import com.mitaza.runpay.ui.dialog.TipContentDialog;
import com.mitaza.runpay.utils.general.ActivityUtil;
import com.mitaza.runpay.utils.general.DelayUtils;
import com.mitaza.runpay.utils.general.ImageUtils;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.widget.group.TitleView2;
import com.wosmart.ukprotocollibary.WristbandManager;
import com.wosmart.ukprotocollibary.WristbandManagerCallback;
import com.wosmart.ukprotocollibary.WristbandScanCallback;
import com.wosmart.ukprotocollibary.applicationlayer.ApplicationLayerDeviceInfoPacket;
import com.wosmart.ukprotocollibary.applicationlayer.ApplicationLayerFunctionPacket;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * ARouter opens this screen by this path string.
 */
@Route(path = "/device/step/StepBlueToothScanActivity")
public class StepBlueToothScanActivity extends BaseActivity {

    @BindView(R.id.bt_back)
    TitleView2 bt_back;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.bt_scan_tip)
    TextView bt_scan_tip;
    @BindView(R.id.item_recycler)
    RecyclerView item_recycler;
    @BindView(R.id.deviceLayout)
    AutoLinearLayout deviceLayout;
    @BindView(R.id.loadImg)
    ImageView loadImg;

    /**
     * Built around the same list instance as devices, so adding or sorting devices and then
     * calling notifyDataSetChanged refreshes the rows.
     */
    private DeviceAdapter adapter;
    /**
     * Row positions index this list, and it is re-sorted on every new find.
     */
    private List<SearchResult> devices;

    /**
     * True from a row tap until connection fails, errors, login ends in a state other than 3, or
     * the function request returns.
     */
    private boolean isConnecting = false;
    private boolean isScanning = false;
    /**
     * True while a showTip dialog is open, so only one such dialog can show at a time.
     */
    private boolean isShow = false;
    private boolean isLogin = false;
    /**
     * Set once the function request starts and reset only if it fails; onDestroy reads it to
     * decide whether the connect callback stays registered.
     */
    private boolean isGoOn = false;

    /**
     * Kept so swapCallback can unregister the previous callback of the same stage and onDestroy
     * can unregister them all.
     */
    private WristbandManagerCallback connectCallback;
    private WristbandManagerCallback loginCallback;
    private WristbandManagerCallback versionCallback;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {

        // setStatusBarColor needs API 21, so on older devices the layout keeps the normal status
        // bar.
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        return R.layout.step_scan_view;
    }

    @Override
    protected void initData() {
        //初始化界面
        deviceLayout.setVisibility(View.GONE);
        // The GIF is loaded once here; the scan callbacks only toggle its visibility.
        loadImg.setVisibility(View.GONE);
        ImageUtils.setGifImage(R.mipmap.loading_icon1, loadImg);
        bt_back.setOnTitleClickListener(new TitleView2.OnTitleClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });

        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY > 10)
                    bt_back.setBackgroundColor(Color.parseColor("#00ffffff"));
                else
                    bt_back.setBackgroundColor(Color.parseColor("#00ffffff"));
            }
        });

        //设备列表
        devices = new ArrayList<>();
        adapter = new DeviceAdapter(StepBlueToothScanActivity.this, devices);
        adapter.setListener(new DeviceAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int pos) {

                // While a connection is in progress a tap only shows a toast and changes nothing.
                if (isConnecting) {
                    toastShow("正在连接中，请稍后再试！");
                } else {
                    // Stops new finds from being added and re-sorted while the tapped device is
                    // being connected.
                    stopScan();

                    SearchResult result = devices.get(pos);
                    refreshConnectStatus(pos);
                    connect(result.getAddress(), result.getName(), result);
                }
            }
        });
        item_recycler.setAdapter(adapter);

    }

    /**
     * Clears the connecting mark on every row, then marks row pos; for example pos 2 marks only
     * the third row, and pos -1 leaves every row unmarked.
     */
    private void refreshConnectStatus(int pos) {
        for (SearchResult result : devices) {
            result.setConnecting(false);
        }
        if (pos > -1) {
            devices.get(pos).setConnecting(true);
        }
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.bt_scan)
    void checkBlueToothState() {

        BluetoothAdapter blueAdapter = BluetoothAdapter.getDefaultAdapter();
        // With Bluetooth off, the dialog's confirm button only asks the adapter to enable; no scan
        // starts, so the user must tap the scan button again.
        if (!blueAdapter.isEnabled()) {

            String tip = "查找设备需要开启蓝牙，请先打开蓝牙，再重试！";
            TipContentDialog tipContentDialog = new TipContentDialog(getActivity(), "温馨提示", tip, R.style.dialog);
            tipContentDialog.dialogShow();
            tipContentDialog.setCancelable(true);
            tipContentDialog.setOnConfirmListener(view -> {
                tipContentDialog.dialogDismiss();
                blueAdapter.enable();
            });

        } else {

            // A second tap during a scan is ignored.
            if (isScanning) {
                //已在扫描中，不重复扫描
                return;
            } else {
                startScan();
            }
        }
    }

    //扫描蓝牙设备
    private void startScan() {

        // Set before the library reports onStartLeScan, so a quick double tap cannot start two
        // scans.
        isScanning = true;

        bt_scan_tip.setText("查找中");

        WristbandManager.getInstance(this).startScan(true, new WristbandScanCallback() {
            @Override
            public void onWristbandDeviceFind(BluetoothDevice device, int rssi, byte[] scanRecord) {
                super.onWristbandDeviceFind(device, rssi, scanRecord);

                // Results are deduplicated by SearchResult's equals, so whatever it treats as
                // equal is listed once.
                SearchResult result = new SearchResult(device, rssi, scanRecord);

                if (!devices.contains(result)) {
                    devices.add(result);
                    // Sorted after every add; finds at -80, -50 and -65 dBm are shown as -50, -65,
                    // -80.
                    Collections.sort(devices, new RssiComparable());
                    adapter.notifyDataSetChanged();
                    // The device area stays hidden until the first device is found.
                    deviceLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onWristbandDeviceFind(BluetoothDevice device, int rssi, ScanRecord scanRecord) {
                super.onWristbandDeviceFind(device, rssi, scanRecord);

                // This overload receives a parsed ScanRecord, which is not kept; the result gets a
                // null record.
                SearchResult result = new SearchResult(device, rssi, null);
                if (!devices.contains(result)) {
                    devices.add(result);
                    Collections.sort(devices, new RssiComparable());
                    adapter.notifyDataSetChanged();
                    deviceLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onLeScanEnable(boolean isEnable) {
                super.onLeScanEnable(isEnable);
            }

            @Override
            public void onWristbandLoginStateChange(boolean loginPass) {
                super.onWristbandLoginStateChange(loginPass);
            }

            @Override
            public void onStartLeScan() {
                super.onStartLeScan();

                isScanning = true;

                loadImg.setVisibility(View.VISIBLE);
                bt_scan_tip.setText("查找中");

                toastShow("查找中，请等候");
            }

            @Override
            public void onStopLeScan() {
                super.onStopLeScan();

                loadImg.setVisibility(View.GONE);
                bt_scan_tip.setText("查找手环");
                isScanning = false;

                // A scan that ends with no devices found shows a blocking tip; showTip's isShow
                // flag prevents a second copy.
                if (devices.size() <= 0) {

                    showTip("查找不到蓝牙设备，请检测您的手环设备是否已开启或是否在身边！", 0);
                }
            }

            @Override
            public void onCancelLeScan() {
                super.onCancelLeScan();

                loadImg.setVisibility(View.GONE);
                bt_scan_tip.setText("查找手环");
                isScanning = false;

                if (devices.size() <= 0) {

                    showTip("查找不到蓝牙设备，请检测您的手环设备是否已开启或是否在身边！", 0);
                }
            }
        });
    }

    //按信号强度从强到弱排序
    private class RssiComparable implements Comparator<SearchResult> {

        @Override
        public int compare(SearchResult arg0, SearchResult arg1) {
            // The arguments are swapped to sort in descending order: arg0 -70 and arg1 -50 gives
            // compare(-50, -70) = 1, so the -70 entry goes after the -50 one.
            return Integer.compare(arg1.rssi, arg0.rssi);
        }

        @Override
        public boolean equals(Object obj) {
            return false;
        }
    }

    //停止扫描
    private void stopScan() {
        WristbandManager.getInstance(this).stopScan();
    }

    /**
     * Returns at once if a connection is already under way; otherwise it registers the connect
     * callback before calling connect so that no state change is missed.
     */
    private void connect(final String mac, final String name, SearchResult result) {

        if (isConnecting) {
            return;
        } else {

            isConnecting = true;

            connectCallback = swapCallback(connectCallback, new WristbandManagerCallback() {

                @Override
                public void onConnectionStateChange(boolean connect) {
                    super.onConnectionStateChange(connect);

                    //连接成功
                    if (connect) {

                        //保存当前手环数据
                        DeviceData deviceData = new DeviceData();
                        deviceData.setAddress(mac);
                        deviceData.setName(name);
                        deviceData.setUserPhone(ActivityUtil.getLocalPhone());

                        // Stores the device address, name and local phone as JSON; failure paths
                        // below overwrite it with an empty string.
                        ActivityUtil.setBlueToothData(new Gson().toJson(deviceData));

                        // Waits 200 ms before starting login; login() returns early while isLogin
                        // is true.
                        DelayUtils.interval(200L).subscribe(aLong -> login());

                    } else {

                        // On disconnect the flags are reset and every row is unmarked so another
                        // device can be tapped, and a "disConnect" broadcast is sent for any other
                        // screen listening.
                        isConnecting = false;
                        isLogin = false;

                        ActivityUtil.setBlueToothData("");

                        refreshConnectStatus(-1);

                        toastShow("设备连接失败，请重新连接！");

                        getActivity().sendBroadcast(new Intent().setAction("disConnect"));

                    }
                }

                @Override
                public void onError(int errorCode) {
                    super.onError(errorCode);

                    isConnecting = false;
                    isLogin = false;
                    ActivityUtil.setBlueToothData("");

                    refreshConnectStatus(-1);

                    // Unlike a plain disconnect, an error shows a blocking dialog instead of a
                    // toast.
                    showTip("当前手环设备已断开连接,如果已绑定过其它账号，请先解除账号绑定，再重新尝试！", 0);
                }
            });

            //连接过程
            WristbandManager.getInstance(this).connect(mac);

        }
    }

    /**
     * The dialog cannot be cancelled, so only its confirm button clears isShow; until then every
     * later tip is dropped.
     */
    private void showTip(String tip, int type) {

        try {

            if (isShow) {
                return;
            }

            TipContentDialog tipContentDialog = new TipContentDialog(this, "温馨提示", tip, R.style.dialog);
            tipContentDialog.dialogShow();
            isShow = true;
            tipContentDialog.setCancelable(false);
            tipContentDialog.setContentCenter();
            tipContentDialog.setOnConfirmListener(view -> {
                isShow = false;
                tipContentDialog.dialogDismiss();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the connection, then clears the shared manager instance, so the next getInstance call
     * builds a fresh manager.
     */
    private void disConnect() {
        WristbandManager.getInstance(this).close();
        WristbandManager.getInstance(this);
        WristbandManager.setManagerInstanceNull();
    }

    /**
     * Unregisters old if present, registers the new callback, and returns it for the caller to
     * store; with a null old value it only registers.
     */
    private WristbandManagerCallback swapCallback(WristbandManagerCallback old, WristbandManagerCallback callback) {
        WristbandManager manager = WristbandManager.getInstance(StepBlueToothScanActivity.this);
        if (old != null) {
            manager.unRegisterCallback(old);
        }
        manager.registerCallback(callback);
        return callback;
    }

    /**
     * Starts the login process with the locally stored phone number; isLogin blocks a second login
     * until the login state callback resets it.
     */
    public void login() {

        if (isLogin) {
            return;
        } else {
            isLogin = true;
            //注册设备返回的回调函数
            loginCallback = swapCallback(loginCallback, new WristbandManagerCallback() {
                @Override
                public void onLoginStateChange(int loginState) {

                    super.onLoginStateChange(loginState);

                    // Only state 3 moves on, after a 200 ms delay, to readVersion; any other state
                    // ends the attempt and clears isConnecting so a row can be tapped again.
                    if (loginState == 3) {
                        DelayUtils.interval(200L).subscribe(aLong -> {
                            isLogin = false;
                            readVersion();
                        });
                    } else {
                        isLogin = false;
                        isConnecting = false;
                    }
                }
            });
            WristbandManager.getInstance(StepBlueToothScanActivity.this).startLoginProcess(ActivityUtil.getLocalPhone());
        }
    }

    /**
     * isGoOn blocks a second request; it stays true after a successful hand-over, which tells
     * onDestroy to keep the connect callback registered.
     */
    private void readVersion() {

        if (isGoOn) {
            return;
        } else {
            isGoOn = true;
            //返回设备功能界面回调函数
            versionCallback = swapCallback(versionCallback, new WristbandManagerCallback() {

                // Both overrides only call super; registering them gives the library a callback
                // for device info and function replies.
                @Override
                public void onDeviceInfo(ApplicationLayerDeviceInfoPacket infoPacket) {
                    super.onDeviceInfo(infoPacket);
                }

                @Override
                public void onDeviceFunction(ApplicationLayerFunctionPacket functionPacket) {
                    super.onDeviceFunction(functionPacket);
                }
            });

            // sendFunctionReq runs on a new thread; if it returns true the screen opens the data
            // screen and finishes, and if false it resets isGoOn and isConnecting so the user can
            // retry.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    //向设备发送功能请求，返回true表示发送成功
                    if (WristbandManager.getInstance(StepBlueToothScanActivity.this).sendFunctionReq()) {

                        showContent();
                        isConnecting = false;

                        ARouter.getInstance().build("/device/step/StepBlueToothDataActivity").navigation();

                        finish();

                    } else {
                        showContent();
                        isGoOn = false;
                        isConnecting = false;
                    }
                }
            });
            thread.start();
        }
    }

    /**
     * The login and version callbacks are always unregistered here, and a running scan is stopped;
     * an exception from stopping is only printed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        WristbandManager manager = WristbandManager.getInstance(this);
        // After a hand-over to the data screen the connect callback stays, so its "disConnect"
        // broadcast still reaches that screen; closing the data screen drops the manager.
        if (connectCallback != null && !isGoOn) {
            manager.unRegisterCallback(connectCallback);
        }
        if (loginCallback != null) {
            manager.unRegisterCallback(loginCallback);
        }
        if (versionCallback != null) {
            manager.unRegisterCallback(versionCallback);
        }

        try {

            if (isScanning) {
                stopScan();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*<-----------------------------------------加载框及提示信息-------------------------------------------->*/
    public void loading(String text) {
        // The loading dialog is keyed by this activity's class name, so showContent closes the
        // same one.
        LoadingUtils.showLoading2(getActivity(), getActivity().getLocalClassName(), text);
    }

    public void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    public void toastShow(String data) {
        ToastTool.showLongToast(data);
    }
}
