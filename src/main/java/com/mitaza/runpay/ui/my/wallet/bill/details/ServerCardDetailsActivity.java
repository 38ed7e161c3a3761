/*
 * Shows one sport-service-card bill in one of two modes, chosen by the intent's amountType. A
 * value of 0 gives a gift-package bill with gift and receive-time rows; any other value gives a
 * card purchase with a pay-type row. initData sets the mode's icon, title and visible rows.
 * getBillData then posts detailId and amountType and fills the rows from the JSON reply. Every
 * error path goes through showErrorMessage, and tapping the empty layout retries the request.
 */
package com.mitaza.runpay.ui.my.wallet.bill.details;

import android.app.Activity;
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
import com.mitaza.runpay.ui.my.wallet.bill.data.ServerCardBillDetailsData;
import com.mitaza.runpay.utils.general.DoubleUtils;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.widget.group.TitleView;
import com.zhy.autolayout.AutoLinearLayout;

@Route(path = "/wallet/bill/details/ServerCardDetailsActivity")
public class ServerCardDetailsActivity extends BaseActivity {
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

    @BindView(R.id.billImg)
    ImageView billImg;
    @BindView(R.id.TipName)
    TextView TipName;
    @BindView(R.id.payTip)
    TextView payTip;
    @BindView(R.id.payTipContent)
    TextView payTipContent;

    @BindView(R.id.nameLayout)
    AutoLinearLayout nameLayout;
    @BindView(R.id.billName)
    TextView billName;
    @BindView(R.id.billGitName)
    TextView billGitName;
    @BindView(R.id.createTime)
    TextView createTime;
    @BindView(R.id.endTime)
    TextView endTime;
    @BindView(R.id.billMoney)
    TextView billMoney;
    @BindView(R.id.detailId)
    TextView DetailId;
    @BindView(R.id.payTypeLayout)
    AutoLinearLayout payTypeLayout;
    @BindView(R.id.gifPageLayout)
    AutoLinearLayout gifPageLayout;
    @BindView(R.id.endTimeLayout)
    AutoLinearLayout endTimeLayout;

    /**
     * Bill id from the "detailId" extra; it is sent together with amountType in the request.
     */
    private String detailId;
    /**
     * 0 selects the gift layout; it is also 0 when the extra is absent.
     */
    private int amountType = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.server_card_details_view;
    }

    @Override
    protected void initData() {
        // All three optional rows start hidden, and the branch below reveals only the ones for the
        // current mode.
        gifPageLayout.setVisibility(View.GONE);
        endTimeLayout.setVisibility(View.GONE);
        payTypeLayout.setVisibility(View.GONE);
        bt_back.setOnTitleClickListener(new TitleView.OnTitleClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        detailId = getIntent().getStringExtra("detailId");
        amountType = getIntent().getIntExtra("amountType", 0);
        // The title set here is provisional; a successful reply overwrites TipName with the bill's
        // own name.
        if (amountType == 0) {
            billImg.setImageResource(R.mipmap.bill_profit_icon);
            TipName.setText("赠送卷包");
            gifPageLayout.setVisibility(View.VISIBLE);
            endTimeLayout.setVisibility(View.VISIBLE);
        } else {
            billImg.setImageResource(R.mipmap.bill_card_icon);
            TipName.setText("购买运动服务卡");
            payTypeLayout.setVisibility(View.VISIBLE);
        }
        getBillData();
    }

    @OnClick(R.id.empty)
    void onRefresh() {
        getBillData();
    }

    void getBillData() {
        loading();
        // Each call, including each retry tap, adds a new subscription to mRxManage.
        mRxManage.add(mNetWorkDP.post("https://api.example/api/v2/user/1/paofuUserBill/", "getSportServiceBillDetail", ParamValue.getServerBillDetailId(detailId, amountType))
                .subscribe(apiData -> {
                    showContent();
                    if (apiData.get("code").getAsInt() == 200) {
                        if ("null".equals(apiData.get("data").toString())) {
                            // A JSON null "data" field shows an empty-bill message instead of
                            // being parsed.
                            showErrorMessage("暂无账单数据");
                            return;
                        }
                        JsonObject data = apiData.getAsJsonObject("data");
                        ServerCardBillDetailsData billData = new Gson().fromJson(data.toString(), ServerCardBillDetailsData.class);
                        // Without an amount, billMoney keeps its previous text.
                        if (billData.getBillAmount() != null) {
                            // Every "-" and "+" is stripped, so the amount reads as an unsigned
                            // price: a formatted "-12.50" becomes "¥12.50".
                            String money = DoubleUtils.to2Double(Double.parseDouble(billData.getBillAmount()))
                                    .replace("-", "").replace("+", "");
                            billMoney.setText("¥" + money);
                        }
                        TipName.setText(billData.getBillName() + "");
                        billName.setText(billData.getGoodsName() + "");
                        billGitName.setText(billData.getGiftName() + "");
                        createTime.setText(billData.getPayTime() + "");
                        endTime.setText(billData.getReceiveTime() + "");
                        DetailId.setText(billData.getOrderNumber() + "");
                        // Pay-type codes 0, 1 and 2 map to balance, WeChat and Alipay; a null or
                        // any other code leaves payTipContent unchanged.
                        Integer payType = billData.getPayType();
                        if (payType != null) {
                            if (payType == 0) {
                                payTipContent.setText("余额");
                            } else if (payType == 1) {
                                payTipContent.setText("微信");
                            } else if (payType == 2) {
                                payTipContent.setText("支付宝");
                            }
                        }
                        empty.setVisibility(View.GONE);
                    } else {
                        // A non-200 reply shows the server's message with the empty-order icon.
                        showErrorMessage(apiData.get("message").getAsString());
                    }
                }, t -> {
                    showContent();
                    // An empty message tells showErrorMessage to pick its text from the network
                    // state instead.
                    showErrorMessage("");
                }));
    }

    /**
     * 显示空布局，msg 为空时按网络状态提示
     */
    private void showErrorMessage(String msg) {
        String message;
        int imgSrc;
        // A non-empty msg always wins, and only an empty one falls through to the connectivity
        // check; msg must not be null, because isEmpty is called on it.
        if (!msg.isEmpty()) {
            imgSrc = R.mipmap.icon_empty_order;
            message = msg;
        } else if (!NetworkUtils.isConnected()) {
            imgSrc = R.mipmap.un_network_empty;
            message = Utils.getContext().getString(R.string.un_network);
        } else {
            imgSrc = R.mipmap.un_network;
            message = Utils.getContext().getString(R.string.network_error);
        }
        empty_icon.setImageResource(imgSrc);
        tv_empty.setText(message);
        // Shown only after the icon and text are set, so the layout never appears with stale
        // content from an earlier error.
        empty.setVisibility(View.VISIBLE);
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    /**
     * The loading dialog is keyed by the local class name, and showContent must close it with the
     * same key.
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
