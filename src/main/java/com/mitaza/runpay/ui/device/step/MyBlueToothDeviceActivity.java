/*
 * Shows the bound wristband's name and offers unbinding or moving on to the data screen. The
 * launch extra "type" controls both choices and the back navigation. With type 1, back and the
 * data button only finish. Any other type makes back disconnect the wristband before finishing and
 * makes the data button open StepBlueToothDataActivity first. Unbinding sends a remove-bond
 * command on a worker thread; on success it clears the stored device data and disconnects.
 */
package com.mitaza.runpay.ui.device.step;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.ui.device.step.model.DeviceData;
import com.mitaza.runpay.ui.dialog.ToastTitleDialog;
import com.mitaza.runpay.utils.general.ActivityUtil;
import com.mitaza.runpay.utils.general.DelayUtils;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.ToastDialogUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.widget.group.TitleView;
import com.wosmart.ukprotocollibary.WristbandManager;

@Route(path = "/device/step/MyBlueToothDeviceActivity")
public class MyBlueToothDeviceActivity extends BaseActivity{

    @BindView(R.id.bt_back)
    TitleView bt_back;

    @BindView(R.id.deviceName)
    TextView deviceName;

    private DeviceData result;
    /**
     * Read from the "type" extra at the end of initData; AddBlueToothDeviceActivity launches this
     * screen with 0.
     */
    private int type = 0;
    /**
     * Only ever set to true here, so goToData acts at most once per activity instance.
     */
    private boolean isClick = false;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_bluetooth_device_view;
    }

    @Override
    protected void initData() {
        bt_back.setOnTitleClickListener(new TitleView.OnTitleClickListener() {
            @Override
            public void onBackClick() {
                // Reads type at click time, so the value set later in initData applies.
                if (type==1) {
                    finish();
                }else {
                    disConnect();
                    finish();
                }
            }

            @Override
            public void onRightClick() {

            }
        });
        String data = ActivityUtil.getBlueToothData();
        if (!data.isEmpty()){
            Gson gson = new Gson();
            result = gson.fromJson(data,DeviceData.class);
            // If address or name is missing, the name view keeps its layout text.
            if ((result.getAddress() != null)&&(result.getName() != null)){
                deviceName.setText("手环 " + result.getName());
            }
        }
        type = getActivity().getIntent().getIntExtra("type", 0);
    }

    @OnClick(R.id.bt_unBind)
    void onUnBind(){
        ToastTitleDialog toastDialog = ToastDialogUtils.commonTitleToast2(
                getActivity(), false, "解除绑定", "解绑手环数据会清空，是否解除绑定？", "是", "否");
        // Only confirming starts removeBind; no other dialog button is given a listener here.
        toastDialog.setOnConfirmListener(v1 -> {
            toastDialog.dialogDismiss();
            removeBind();
        });
    }

    @OnClick(R.id.bt_data)
    void goToData(){
        if (isClick){
            return;
        }
        isClick = true;
        if (type==1){
            finish();
        }else {
            ARouter.getInstance()
                    .build("/device/step/StepBlueToothDataActivity")
                    .navigation();
            finish();
        }
    }

    private void removeBind() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // When the command returns false, nothing changes and no message appears.
                if (WristbandManager.getInstance(MyBlueToothDeviceActivity.this).sendRemoveBondCommand()) {
                    ActivityUtil.setBlueToothData("");
                    toastShow("解除绑定成功");
                    disConnect();
                    if (type==1){
                        // Only type 1 broadcasts the "back" action.
                        getActivity().sendBroadcast(new Intent().setAction("back"));
                    }
                    // The activity finishes 500 ms after success.
                    DelayUtils.interval(500).subscribe(aLong -> finish());
                }
            }
        });
        thread.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the title back button and returns true so the default back handling does not
        // also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (type==1) {
                finish();
            } else {
                disConnect();
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Unlike the add screen's version, exceptions from close are not caught here.
     */
    private void disConnect() {
        WristbandManager.getInstance(this).close();
        WristbandManager.getInstance(this);
        WristbandManager.setManagerInstanceNull();
    }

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
