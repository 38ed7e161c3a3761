/*
 * Shows one bill's details. initData reads the detail id and billTypeSub extras, and getBillData
 * posts both to the billing service and fills the name, amount, labels, time and id from the
 * reply. The loading dialog opens before each request, and both callbacks close it first. A 200
 * reply with null data, a non-200 reply or a request error shows the empty panel instead, and
 * tapping that panel repeats getBillData.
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
import com.google.gson.JsonObject;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.utils.general.DoubleUtils;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.widget.group.TitleView;

@Route(path = "/wallet/bill/details/YuePaoBillDetailsActivity")
public class YuePaoBillDetailsActivity extends BaseActivity {
    @BindView(R.id.empty)
    LinearLayout empty;
    @BindView(R.id.empty_icon)
    ImageView empty_icon;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_empty_refresh)
    TextView tv_empty_refresh;
    @BindView(R.id.bt_back)
    TitleView bt_back;
    @BindView(R.id.TipName)
    TextView TipName;
    @BindView(R.id.payTip)
    TextView payTip;
    @BindView(R.id.payTipContent)
    TextView payTipContent;
    @BindView(R.id.payTime)
    TextView payTime;
    @BindView(R.id.createTime)
    TextView createTime;
    @BindView(R.id.billMoney)
    TextView billMoney;
    @BindView(R.id.detailId)
    TextView DetailId;
    private String detailId;
    /**
     * Sent with the request only; the labels and sign are chosen from the billTypeSub in the
     * reply, not from this value.
     */
    private String billTypeSub;


    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bill_yuepao_details_view;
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
        detailId=getIntent().getStringExtra("detailId");
        billTypeSub=getIntent().getStringExtra("billTypeSub");
        getBillData();
    }

    @OnClick(R.id.empty)
    void onRefresh(){
        getBillData();
    }
    void getBillData(){
        loading();
        // Uses the same operation name as the task bill screen, but builds its parameters from
        // both the detail id and the sub type.
        mRxManage.add(mNetWorkDP.post("https://billing.example/api/v2/user/1/paofuUserBill/", "getBillDetailTaskBonus", ParamValue.getBillMakeDetailId(detailId,billTypeSub))
                .subscribe( apiData -> {
                    showContent();
                    Log.e("账单数据", apiData.toString());
                    if (apiData.get("code").getAsInt() == 200) {
                            // A 200 reply whose data is JSON null shows the empty panel with a
                            // fixed message and returns before any field is read.
                            if (apiData.get("data").toString().equals("null")){
                                empty.setVisibility(View.VISIBLE);
                                empty_icon.setImageResource(R.mipmap.icon_empty_order);
                                tv_empty.setText("暂无账单数据");
                                return;
                            }
                            JsonObject data=apiData.getAsJsonObject("data");
                            // Only the minus is removed from the formatted amount, so the sign
                            // shown is chosen by subType below.
                            String money=DoubleUtils.to2Double(data.get("billMoney").getAsDouble()).replace("-","");

                            if (!data.get("billName").toString().equals("null")) {
                                TipName.setText(data.get("billName").getAsString() + "");
                            }
                            // When billTypeSub is null, the amount view and the three labels keep
                            // their previous text.
                            if (!data.get("billTypeSub").toString().equals("null")) {
                                int subType=data.get("billTypeSub").getAsInt();
                                // Example: subType 3 gives a plus amount with refund labels, 2
                                // gives a plus amount with earning labels, and any other value
                                // such as 1 gives a minus amount with the layout's own labels.
                                if (subType==3){
                                    billMoney.setText("+"+money);
                                    payTip.setText("退款方式");
                                    payTime.setText("退款时间");
                                    payTipContent.setText("退回余额");
                                }else if (subType==2){
                                    billMoney.setText("+"+money);
                                    payTip.setText("收益来源");
                                    payTipContent.setText("约跑奖励");
                                    payTime.setText("收益时间");
                                }else {
                                    billMoney.setText("-"+money);
                                }
                            }
                            if (!data.get("createTime").toString().equals("null")) {
                                createTime.setText(data.get("createTime").getAsString()+"");
                            }
                            DetailId.setText(data.get("detailId").getAsString());
                            // Reached only for 200 replies with non-null data.
                            empty.setVisibility(View.GONE);
                    }else{
                        empty.setVisibility(View.VISIBLE);
                        empty_icon.setImageResource(R.mipmap.icon_empty_order);
                        // Any other code shows the server's message in the empty panel.
                        tv_empty.setText(apiData.get("message").getAsString());
                    }

                }, t -> {
                    // The loading dialog is closed first so that a failed request does not leave
                    // it showing.
                    showContent();
                    empty.setVisibility(View.VISIBLE);
                    // Picks the offline icon and text when the device has no connection, and the
                    // network error ones otherwise.
                    if (!NetworkUtils.isConnected()) {
                        empty_icon.setImageResource(R.mipmap.un_network_empty);
                        tv_empty.setText(Utils.getContext().getString(R.string.un_network));
                    } else {
                        empty_icon.setImageResource(R.mipmap.un_network);
                        tv_empty.setText(Utils.getContext().getString(R.string.network_error));
                    }
                }));
    }
    /**
     * loading加载动画
     */
    public void loading() {
        // Keyed by the local class name; showContent closes the dialog with the same key.
        LoadingUtils.showLoading(getActivity(), getActivity().getLocalClassName());
    }

    /**
     * 显示内容
     */
    public void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    /**
     * 错误返回数据提示
     *
     * @param msg 消息
     */
    public void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }

}
