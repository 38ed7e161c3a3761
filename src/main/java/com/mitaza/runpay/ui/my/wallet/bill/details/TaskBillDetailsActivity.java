/*
 * Shows the details of one task bill. initData reads a detail id and a type flag from the
 * launching intent, and getBillData posts the id to the billing service and fills the amount, loss
 * note, name, time, id and balance views from the reply. A loading dialog opens before each
 * request and is closed first thing in both the success and the error callback. Non-200 replies
 * and request errors show the empty panel, and tapping that panel calls getBillData again.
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

@Route(path = "/wallet/bill/details/TaskBillDetailsActivity")
public class TaskBillDetailsActivity extends BaseActivity {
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
    @BindView(R.id.billName)
    TextView billName;
    @BindView(R.id.billMoney)
    TextView billMoney;
    @BindView(R.id.loseMoney)
    TextView loseMoney;
    @BindView(R.id.billDesc)
    TextView billDesc;
    @BindView(R.id.createTime)
    TextView createTime;
    @BindView(R.id.detailId)
    TextView orderDetailId;
    @BindView(R.id.unBlockMoney)
    TextView unBlockMoney;
    @BindView(R.id.blockMoney)
    TextView blockMoney;
    private String detailId;
    /**
     * Decides the sign shown on the amount: 2 shows a minus and any other value a plus; 1 is also
     * the default when the intent has no type extra.
     */
    private int type=1;


    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bill_task_details_view;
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
        type=getIntent().getIntExtra("type",1);
        getBillData();
    }

    @OnClick(R.id.empty)
    void onRefresh(){
        getBillData();
    }
    void getBillData(){
        loading();
        // The request is registered with mRxManage from the base class; both callbacks below
        // update views directly.
        mRxManage.add(mNetWorkDP.post("https://billing.example/api/v2/user/1/paofuUserBill/", "getBillDetailTaskBonus", ParamValue.getBillDetailId(detailId))
                .subscribe( apiData -> {
                    showContent();
                    Log.e("任务账单数据", apiData.toString());
                    if (apiData.get("code").getAsInt() == 200) {
                        JsonObject data=apiData.getAsJsonObject("data");
                        // A JSON null prints as the text null, so each field guarded this way is
                        // skipped when the server sends null, and its view keeps its previous
                        // text.
                        if (!data.get("billMoney").toString().equals("null")){
                            // The formatted amount has both plus and minus removed, so the sign
                            // comes only from type: a billMoney of -8.5 shows a leading minus with
                            // type 2 and a leading plus with type 1.
                            String money=DoubleUtils.to2Double(data.get("billMoney").getAsDouble()).replace("+","").replace("-","");
                            if (type==2){
                                billMoney.setText("-"+money);
                            }else {
                                billMoney.setText("+"+money);
                            }
                        }
                        if (!data.get("loseMoney").toString().equals("null")){
                            // A positive loss shows the note with the formatted amount; zero or a
                            // negative value hides it, and a null loseMoney leaves its visibility
                            // unchanged.
                            if (data.get("loseMoney").getAsDouble()>0){
                                loseMoney.setText("由于挑战金不足或未实名认证，损失"+DoubleUtils.to2Double(data.get("loseMoney").getAsDouble())+"元");
                                loseMoney.setVisibility(View.VISIBLE);
                            }else {
                                loseMoney.setVisibility(View.GONE);
                            }
                        }
                        if (!data.get("billName").toString().equals("null")) {
                            // The billName value is written to the billDesc view.
                            billDesc.setText(data.get("billName").getAsString()+"");
                        }
                        if (!data.get("createTime").toString().equals("null")) {
                            createTime.setText(data.get("createTime").getAsString()+"");
                        }
                        if (!data.get("detailId").toString().equals("null")) {
                            orderDetailId.setText(data.get("detailId").getAsString()+"");
                        }
                        if (!data.get("unBlockMoney").toString().equals("null")) {
                            unBlockMoney.setText("¥"+DoubleUtils.to2Double(data.get("unBlockMoney").getAsDouble()));
                        }
                        if (!data.get("blockMoney").toString().equals("null")) {
                            blockMoney.setText("¥"+DoubleUtils.to2Double(data.get("blockMoney").getAsDouble()));
                        }

                        // Only a code of 200 hides the empty panel, and it stays hidden even when
                        // some fields were null.
                        empty.setVisibility(View.GONE);
                    }else{
                        empty.setVisibility(View.VISIBLE);
                        empty_icon.setImageResource(R.mipmap.icon_empty_order);
                        // Any other code shows the server's message text in the empty panel.
                        tv_empty.setText(apiData.get("message").getAsString());
                    }

                }, t -> {
                    // The loading dialog is closed before the error state is shown, so a failed
                    // request does not leave it on screen.
                    showContent();
                    empty.setVisibility(View.VISIBLE);
                    // The icon and text differ depending on whether the device is offline or the
                    // request failed while connected.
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
        // The dialog is keyed by the local class name, and showContent must pass the same key to
        // close it.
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
