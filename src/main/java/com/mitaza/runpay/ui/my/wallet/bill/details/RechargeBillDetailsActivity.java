/*
 * Shows the details of one recharge bill: it reads a request type and a bill id from the launching
 * intent, asks the network layer for that bill, and fills the screen from the JSON reply. initData
 * runs first, wires the back button, and starts getBillData. The empty layout also works as a
 * retry button that calls getBillData again. Each reply path first closes the loading dialog
 * opened by loading(). It then either fills the bill views or makes the empty layout visible, with
 * an icon and message chosen from the response code or the network state.
 */
package com.mitaza.runpay.ui.my.wallet.bill.details;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.ui.my.wallet.data.ReChargeData;
import com.mitaza.runpay.utils.general.DoubleUtils;
import com.mitaza.runpay.utils.general.ImageUtils;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.widget.group.TitleView;

/**
 * Registered under this path so the router can open the screen by path; the caller supplies the
 * "type" and "Id" extras read in initData.
 */
@Route(path = "/wallet/bill/details/RechargeBillDetailsActivity")
public class RechargeBillDetailsActivity extends BaseActivity {

    @BindView(R.id.empty_icon)
    ImageView empty_icon;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_empty_refresh)
    TextView tv_empty_refresh;
    @BindView(R.id.empty)
    LinearLayout empty;
    @BindView(R.id.bt_back)
    TitleView bt_back;

    @BindView(R.id.billId)
    TextView billId;
    @BindView(R.id.billImg)
    ImageView billImg;
    @BindView(R.id.billMoney)
    TextView billMoney;
    @BindView(R.id.billStatus)
    TextView billStatus;
    @BindView(R.id.failReason)
    TextView failReason;
    @BindView(R.id.payTipContent)
    TextView payTipContent;
    @BindView(R.id.payPrice)
    TextView payPrice;
    @BindView(R.id.payTime)
    TextView payTime;
    @BindView(R.id.reChargeNumber)
    TextView reChargeNumber;
    @BindView(R.id.TipName)
    TextView TipName;
    @BindView(R.id.detailsTip)
    TextView detailsTip;

    /**
     * Request type sent with the bill id; it stays 1 when the intent has no "type" extra.
     */
    private int type = 1;
    /**
     * Bill id from the "Id" extra; it is null when that extra is missing and is passed as-is into
     * the request parameters.
     */
    private String id;

    @Override
    protected int getLayoutId() {
        return R.layout.bill_recharge_details_view;
    }

    @Override
    protected void initData() {
        bt_back.setOnTitleClickListener(new TitleView.OnTitleClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        // Hidden up front; only the 27/28/32 branch of getBillData makes it visible.
        failReason.setVisibility(View.GONE);

        type = getIntent().getIntExtra("type", 1);
        id = getIntent().getStringExtra("Id");
        getBillData();
    }

    @OnClick(R.id.empty)
    void onRefresh() {
        getBillData();
    }

    /**
     * Runs on the first load and again on each tap of the empty layout, so every branch sets the
     * visibility of empty explicitly. The resulting subscription is handed to mRxManage.
     */
    void getBillData() {
        loading();
        mRxManage.add(mNetWorkDP.getOther("https://api.example/api/v2/business/1/nearBusinessUserRecharge/", "getBillDetails", ParamValue.getReChargeBillDetailId(type, id))
                .subscribe(apiData -> {
                    // Closing the dialog before any branch means it is closed on every path of
                    // this handler, including the early return below.
                    showContent();
                    Log.e("账单数据", apiData.toString());
                    if (apiData.get("code").getAsInt() == 200) {
                        // A JSON null under "data" prints as the string "null", so a successful
                        // reply with no bill shows the empty-order state instead of being parsed.
                        if ("null".equals(apiData.get("data").toString())) {
                            empty.setVisibility(View.VISIBLE);
                            empty_icon.setImageResource(R.mipmap.icon_empty_order);
                            tv_empty.setText("暂无订单信息");
                            return;
                        }
                        JsonObject data = apiData.getAsJsonObject("data");
                        ReChargeData reChargeData = new Gson().fromJson(data.toString(), ReChargeData.class);
                        // A missing branch code becomes 0, which matches no case in either switch
                        // below, so the icon, amount sign, tip title and tip text keep whatever
                        // they showed before.
                        int typeBack = reChargeData.getMessageTypeBranch() == null ? 0 : reChargeData.getMessageTypeBranch();
                        // faceValue must be a numeric string for parseDouble; the same formatted
                        // value feeds billMoney, which gets a sign, and payPrice, which does not.
                        String money = DoubleUtils.to2Double(Double.parseDouble(reChargeData.getFaceValue()));
                        // Codes 25, 26 and 31 show a "-" amount and hide the failure line; codes
                        // 27, 28 and 32 show a "+" amount and show it. Icons pair across the
                        // groups: 25/27 phone, 26/28 oil, 31/32 recharge. For example, code 28
                        // with money "50.00" gives the oil icon, "+50.00" and a visible failure
                        // line.
                        switch (typeBack) {
                            case 25:
                            case 26:
                            case 31:
                                if (typeBack == 31) {
                                    ImageUtils.setImageFromResources(R.mipmap.bill_recharge_icon, billImg);
                                } else if (typeBack == 25) {
                                    ImageUtils.setImageFromResources(R.mipmap.bill_phone_icon, billImg);
                                } else if (typeBack == 26) {
                                    ImageUtils.setImageFromResources(R.mipmap.bill_oil_icon, billImg);
                                }
                                billMoney.setText("-" + money);
                                failReason.setVisibility(View.GONE);
                                break;
                            case 27:
                            case 28:
                            case 32:
                                if (typeBack == 32) {
                                    ImageUtils.setImageFromResources(R.mipmap.bill_recharge_icon, billImg);
                                } else if (typeBack == 28) {
                                    ImageUtils.setImageFromResources(R.mipmap.bill_oil_icon, billImg);
                                } else if (typeBack == 27) {
                                    ImageUtils.setImageFromResources(R.mipmap.bill_phone_icon, billImg);
                                }
                                billMoney.setText("+" + money);
                                // When the server gives no reason, the failure line still appears,
                                // with a fixed "no explanation" text.
                                if (reChargeData.getReasonForFailure() != null) {
                                    failReason.setText("充值失败原因：" + reChargeData.getReasonForFailure());
                                } else {
                                    failReason.setText("充值失败原因：暂无说明");
                                }
                                failReason.setVisibility(View.VISIBLE);
                                break;
                        }
                        // Uses the same pairing as the icons: 25/27 get the phone-credit title and
                        // tip, 26/28 the fuel-card ones, and 31/32 the entertainment top-up ones.
                        switch (typeBack) {
                            case 25:
                            case 27:
                                TipName.setText("话费充值");
                                detailsTip.setText("话费一般30分钟内到账。月初为充值高峰期，会有延迟到账情况。 若迟迟未到账，可联系客服。");
                                break;
                            case 26:
                            case 28:
                                TipName.setText("油卡充值");
                                detailsTip.setText("订单充值成功，一般15分钟内即可到帐，用户需在加油站完成圈存，方可使用。");
                                break;
                            case 31:
                            case 32:
                                TipName.setText("文娱充值");
                                detailsTip.setText("充值账号：手机号码 \n到账时间：1-10分钟\n到账查询：方式，我的-VIP会员-交易记录 ");
                                break;
                        }
                        // Concatenating with "" forces the CharSequence overload of setText
                        // whatever type the getter returns, and a null value shows as the text
                        // "null".
                        billStatus.setText(reChargeData.getTradingStatus() + "");
                        payTipContent.setText(reChargeData.getProductName() + "");
                        reChargeNumber.setText(reChargeData.getRechargeNumber() + "");
                        payPrice.setText(money + "");
                        payTime.setText(reChargeData.getPaymentTime() + "");
                        billId.setText(reChargeData.getOrderId() + "");
                        // Hidden only after every field is filled, so an earlier error state
                        // disappears after a successful retry.
                        empty.setVisibility(View.GONE);
                    } else {
                        // Non-200 code: the server's "message" text is shown in the empty layout
                        // with the empty-order icon.
                        empty.setVisibility(View.VISIBLE);
                        empty_icon.setImageResource(R.mipmap.icon_empty_order);
                        tv_empty.setText(apiData.get("message").getAsString());
                    }
                }, t -> {
                    // On request failure, the icon and text depend on whether NetworkUtils reports
                    // a connection, which separates "no network" from other errors.
                    showContent();
                    empty.setVisibility(View.VISIBLE);
                    if (!NetworkUtils.isConnected()) {
                        empty_icon.setImageResource(R.mipmap.un_network_empty);
                        tv_empty.setText(Utils.getContext().getString(R.string.un_network));
                    } else {
                        empty_icon.setImageResource(R.mipmap.un_network);
                        tv_empty.setText(Utils.getContext().getString(R.string.network_error));
                    }
                }));
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    /**
     * The loading dialog is keyed by the local class name, and showContent closes it with the same
     * key, so the two calls must stay paired.
     */
    public void loading() {
        LoadingUtils.showLoading(getActivity(), getActivity().getLocalClassName());
    }

    public void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    public void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }


}
