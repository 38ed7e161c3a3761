/*
 * Lets the user cancel a run and, when the cancel is liable, pay the penalty. On open, initData
 * reads id and type, shows the rule text and asks the server whether cancelling now is liable,
 * then shows the answer in cancelTip. Confirming in the dialog calls cancelOrder. A successful
 * cancel sets RESULT_OK and either finishes or, when liable, loads the wallet balance in getMoney
 * and shows the payment-password dialog. payCancelMoney sends the hashed password; failure reopens
 * the dialog through getMoney, and success or backing out finishes. Every request closes the
 * loading overlay first, and failures show an offline or a general network message.
 */
package com.mitaza.runpay.ui.yuepao.order;

import android.app.Activity;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.JsonObject;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.ui.dialog.ToastDialog;
import com.mitaza.runpay.ui.dialog.YuePaoPayPwdDialog;
import com.mitaza.runpay.utils.general.DoubleUtils;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastDialogUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.utils.lianlianpay.Md5Algorithm;
import com.mitaza.runpay.widget.group.TitleView;

/**
 * 取消跑步：id 为行程单 id，type 1 发布者取消、2 参与者取消。
 * 先查询本次取消是否有责（有责需支付违约金10元），确认取消后若有责则用余额支付违约金；取消成功即返回 RESULT_OK。
 */
@Route(path = "/yuepao/CancelOrderActivity")
public class CancelOrderActivity extends BaseActivity {

    @BindView(R.id.bt_back)
    TitleView bt_back;
    @BindView(R.id.cancelRule)
    TextView cancelRule;//取消规则
    @BindView(R.id.cancelTip)
    TextView cancelTip;//是否有责提示

    /**
     * Trip id from the intent. The check and cancel requests parse it with Long.parseLong, which
     * throws on null or non-digit text, so it must be a numeric string.
     */
    private String id = "";
    /**
     * A value of 1 picks the publisher endpoint and method, and any other value picks the
     * participant ones; the value is also sent with the liability check.
     */
    private int type = 1;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cancel_order_view;
    }

    @Override
    protected void initData() {
        id = getIntent().getStringExtra("id");
        type = getIntent().getIntExtra("type", 1);
        bt_back.setOnTitleClickListener(new TitleView.OnTitleClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        cancelRule.setText("待确认跑步订单取消以及待运动跑步订单到达起点前三个小时前取消为无责取消。\n" +
                "待运动跑步订单到达起点前三小时内取消订单为有责取消需支付10元违约金，取消后需要3小时内完成支付，3小时内未支付则系统自动取消用户所有跑步订单。");
        // The liability check runs on open, so the tip shows the server's answer before the user
        // confirms.
        checkBreakPromise();
    }

    @OnClick(R.id.bt_submit)
    void onSubmit() {
        // Nothing is sent until the user confirms in this dialog.
        ToastDialog toastDialog = ToastDialogUtils.commonToast(getActivity(), "提示", "确定要取消本次跑步吗？", "确定");
        toastDialog.setOnConfirmListener(view -> {
            toastDialog.dialogDismiss();
            cancelOrder();
        });
    }

    /**
     * 查询本次取消是否有责
     */
    private void checkBreakPromise() {
        mRxManage.add(mNetWorkDP.getOther2("https://backend.example/api/v2/runtravel/1/paofuRunPromiseTime/", "queryRunIsPromiseAndBreakTime", ParamValue.getCheckCancelOrderId(Long.parseLong(id), type)).subscribe(apiData -> {
            Log.e("查询取消是否有责", apiData.toString());
            // Only code 200 reads data; any other code shows the server message and leaves the tip
            // text unchanged.
            if (apiData.get("code").getAsInt() == 200) {
                JsonObject data = apiData.getAsJsonObject("data");
                if (data.get("isBreakPromise").getAsBoolean()) {
                    cancelTip.setText("距离出发不足3小时，本次取消为有责取消，需支付违约金¥10元");
                } else {
                    cancelTip.setText("本次取消为无责取消");
                }
            } else {
                toastShow(apiData.get("message").getAsString());
            }
        }, throwable -> {
            // Failures are split by connectivity: offline shows the no-network string, otherwise
            // the general network error. The other requests use the same split.
            if (!NetworkUtils.isConnected()) {
                toastShow(Utils.getContext().getString(R.string.un_network));
            } else {
                toastShow(Utils.getContext().getString(R.string.network_error));
            }
        }));
    }

    /**
     * 取消行程：发布者 paofuRunTravel，参与者 paofuRunTravelRel
     */
    private void cancelOrder() {
        loading2();
        String url = type == 1 ? "https://backend.example/api/v2/runtravel/1/paofuRunTravel/" : "https://backend.example/api/v2/runtravel/1/paofuRunTravelRel/";
        String method = type == 1 ? "cancelOrderByPublisher" : "cancelOrderByParticipant";
        mRxManage.add(mNetWorkDP.post(url, method, ParamValue.getTravelId(Long.parseLong(id))).subscribe(apiData -> {
            showContent();
            Log.e("取消行程", apiData.toString());
            if (apiData.get("code").getAsInt() == 200) {
                // RESULT_OK is set before branching, so the caller sees success even if the
                // penalty is left unpaid.
                setResult(RESULT_OK);
                JsonObject data = apiData.getAsJsonObject("data");
                // A liable cancel moves on to paying the fixed penalty of 10; otherwise the screen
                // closes at once.
                if (data.get("isBreakPromise").getAsBoolean()) {
                    getMoney();
                } else {
                    toastShow("取消成功");
                    finish();
                }
            } else {
                toastShow(apiData.get("message").getAsString());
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
     * 获取钱包余额后输入支付密码支付违约金
     */
    private void getMoney() {
        // Uses the plain loading overlay, unlike the submit actions, which use loading2 with a
        // label.
        loading();
        mRxManage.add(mNetWorkDP.post("https://backend.example/api/v2/user/1/paofuUserWallet/", "detail", "").subscribe(apiData -> {
            showContent();
            if (apiData.get("code").getAsInt() == 200) {
                String unBlockMoney = "0.00";
                // A JSON null data prints as "null", so the balance then stays at 0.00.
                if (!apiData.get("data").toString().equals("null")) {
                    unBlockMoney = DoubleUtils.to2Double(apiData.getAsJsonObject("data").get("unBlockMoney").getAsDouble());
                }
                // The dialog shows the amount 10 formatted by DoubleUtils.to2Double beside the
                // balance. The entered password is hashed with Md5Algorithm before payCancelMoney
                // sends it.
                YuePaoPayPwdDialog dialog = new YuePaoPayPwdDialog(getActivity(), R.style.dialog,
                        DoubleUtils.to2Double(10), unBlockMoney, "约跑-违约金",
                        payPwd -> payCancelMoney(Md5Algorithm.getInstance().getMD5Str(payPwd)));
                dialog.dialogShow();
                // Backing out of payment still finishes the screen, leaving the trip cancelled
                // with the penalty owed.
                dialog.setCancelListener(v -> {
                    dialog.dialogDismiss();
                    toastShow("已取消，请在3小时内支付违约金");
                    finish();
                });
            } else {
                toastShow(apiData.get("message").getAsString());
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
     * 支付违约金
     */
    private void payCancelMoney(String payPwd) {
        loading2();
        // The payment call sends the id string as it is, together with the hashed password.
        mRxManage.add(mNetWorkDP.post("https://backend.example/api/v2/runtravel/1/paofuRunTravelRel/", "payPromiseMoney", ParamValue.getPayOrderId(id, payPwd)).subscribe(apiData -> {
            showContent();
            if (apiData.get("code").getAsInt() == 200) {
                toastShow("支付成功");
                finish();
            } else {
                toastShow(apiData.get("message").getAsString());
                // A rejected payment reloads the balance and shows the password dialog again, so
                // the user can retry until they pay or back out.
                getMoney();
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
     * Loading overlays are keyed by the local class name, so showContent closes whichever of the
     * two overlays was shown.
     */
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
}
