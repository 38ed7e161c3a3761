/*
 * Shows the details of one profit bill. initData reads a detail id and a type from the launching
 * intent and requests the bill; the response either fills the text views or, on failure or missing
 * data, shows the empty-state layout, which can be tapped to request again. When the bill reports
 * a positive lost amount, a second request checks whether the user is certified and sets the loss
 * message and the buy button's label. The fields isLossMoney and isCertify, written by those
 * responses, decide where onBuy navigates. A loading dialog opens before the bill request and
 * closes when a response or error arrives.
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
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.ui.my.wallet.bill.data.ProfitBillData;
import com.mitaza.runpay.utils.general.DoubleUtils;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.widget.group.TitleView;

@Route(path = "/wallet/bill/details/ProfitBillDetailsActivity")
public class ProfitBillDetailsActivity extends BaseActivity {
    //空布局部分
    @BindView(R.id.empty)
    LinearLayout empty;
    @BindView(R.id.empty_icon)
    ImageView empty_icon;
    @BindView( R.id.tv_empty)
    TextView tv_empty;
    @BindView( R.id.tv_empty_refresh)
    TextView tv_empty_refresh;


    @BindView(R.id.bt_back)
    TitleView bt_back;

    @BindView(R.id.billName)
    TextView billName;
    @BindView(R.id.billMoney)
    TextView billMoney;
    @BindView(R.id.loseMoney)
    TextView loseMoney;
    @BindView(R.id.loseMoneyTip)
    TextView loseMoneyTip;
    @BindView(R.id.billDesc)
    TextView billDesc;
    @BindView( R.id.createTime)
    TextView createTime;
    @BindView( R.id.detailId)
    TextView orderDetailId;
    @BindView( R.id.unBlockMoney)
    TextView unBlockMoney;
    @BindView( R.id.blockMoney)
    TextView blockMoney;
    @BindView( R.id.bt_buy)
    TextView bt_buy;

    /**
     * Detail id from the intent extra, sent as the bill request parameter; it is null if the extra
     * is absent.
     */
    private String detailId;
    /**
     * 1 shows the amount with a plus sign and 2 with a minus sign; any other value leaves the
     * amount view as it was.
     */
    private int type = 1;
    private ProfitBillData billData;
    private boolean isLossMoney = false;
    /**
     * Starts true, so until the certification check answers, onBuy goes to the recharge screen.
     */
    private boolean isCertify = true;


    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bill_profit_details_view;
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

        // type falls back to 1 when the intent has no such extra.
        detailId = this.getIntent().getStringExtra("detailId");
        type = this.getIntent().getIntExtra("type",1);
        getBillData();
    }

    //刷新
    @OnClick(R.id.empty)
    void onRefresh(){
        getBillData();
    }

    //购买
    @OnClick(R.id.bt_buy)
    void onBuy(){
        // Certified users go to recharge with type 1 when no loss was recorded and type 2 when one
        // was; everyone else is sent to identity verification first.
        if (isCertify){
            ARouter.getInstance()
                    .build("/wallet/DeLockRechargeActivity")
                    .withInt("type",isLossMoney==false?1:2)
                    .navigation();
        }else {
            ARouter.getInstance()
                    .build("/my/setIdCardVerifyActivity")
                    .navigation();
        }
    }

    //任务账单数据请求
    void getBillData(){
        // Opened here and closed by showContent in both the success and the error callback.
        loading();
        mRxManage.add(mNetWorkDP.post("https://api.example/api/v2/user/"+1+"/userBill/", "getBillDetailTaskBonus",
                ParamValue.getBillDetailId(detailId))
        .subscribe((apiData)->{
            showContent();
            Log.e("任务账单数据",apiData.toString());
            if (apiData.get("code").getAsInt()==200){
                // A JSON null data field prints as the text null, so this catches a success
                // response that carries no bill.
                if (apiData.get("data").toString().equals("null")){
                    showErrorMessage("暂无账单数据");
                }else {
                    JsonObject object = apiData.getAsJsonObject("data");
                    billData = new Gson().fromJson(object.toString(),ProfitBillData.class);

                    if (billData.getBillName()!=null){
                        // For one particular bill name the view keeps whatever text the layout
                        // already has.
                        if(!billData.getBillName().equals("持续收益")) {
                            billName.setText("" + billData.getBillName());
                        }
                    }

                    if (billData.getBillMoney()!=null){
                        // Every plus and minus character is stripped, so the sign shown comes only
                        // from type; for example "-12.5" becomes "12.5", and with type 2 it is
                        // shown as a minus sign followed by the DoubleUtils.to2Double result for
                        // 12.5.
                        String money = billData.getBillMoney().replace("+","").replace("-","");
                        if (type==1){
                            billMoney.setText("+"+ DoubleUtils.to2Double(Double.parseDouble(money)));
                        }else if (type==2){
                            billMoney.setText("-"+ DoubleUtils.to2Double(Double.parseDouble(money)));
                        }
                    }
                    if(billData.getLoseMoney()!=null){
                        // Only a strictly positive lost amount shows the loss rows and starts the
                        // certification request; zero or a negative value hides them. A null value
                        // leaves both visibility and isLossMoney untouched.
                        if (Double.parseDouble(billData.getLoseMoney()) > 0){
                            loseMoney.setVisibility(View.VISIBLE);
                            loseMoneyTip.setVisibility(View.VISIBLE);
                            isLossMoney = true;
                            initAccount();

                        }else {
                            loseMoney.setVisibility(View.GONE);
                            loseMoneyTip.setVisibility(View.GONE);
                            isLossMoney = false;
                        }
                    }

                    if (billData.getBillDesc()!=null){
                        billDesc.setText(""+billData.getBillDesc());
                    }
                    if (billData.getCreateTime()!=null){
                        createTime.setText(""+billData.getCreateTime());
                    }
                    if (billData.getDetailId()!=null){
                        orderDetailId.setText(""+billData.getDetailId());
                    }

                    if (billData.getUnBlockMoney()!=null){
                        unBlockMoney.setText("¥"+DoubleUtils.to2Double(Double.parseDouble(billData.getUnBlockMoney())));
                    }
                    if (billData.getBlockMoney()!=null){
                        blockMoney.setText("¥"+DoubleUtils.to2Double(Double.parseDouble(billData.getBlockMoney())));
                    }

                    // Hidden only after a bill was parsed, so a failed refresh keeps the empty
                    // state on screen.
                    empty.setVisibility(View.GONE);

                }
            }else {
                showErrorMessage(""+apiData.get("message").getAsString());
            }

        },(error)->{
            showContent();
            // An empty message makes showErrorMessage choose its icon and text from the
            // connectivity state.
            showErrorMessage("");
        }));

    }

    private void initAccount() {
        // Runs only when a loss exists; its result sets both the loss sentence and the button's
        // label and destination.
        mRxManage.add(mNetWorkDP.post("https://api.example/api/v2/user/1/auth/", "isStatus", "")
                .subscribe((apiData)->{
                            showContent();
                            if (apiData.get("code").getAsInt()==200){
                                // Stored so a later onBuy tap follows the certification state.
                                isCertify = apiData.getAsJsonObject("data").get("isCertify").getAsBoolean();

                                // Same sign stripping as for the bill amount, so the message
                                // states the credited amount without a sign.
                                String money = billData.getBillMoney().replace("+","").replace("-","");

                                if (isCertify){
                                    loseMoney.setText("由于挑战金金额不足，到账"+DoubleUtils.to2Double(Double.parseDouble(money))+"元，损失"+DoubleUtils.to2Double(Double.parseDouble(billData.getLoseMoney()))+"元");
                                    bt_buy.setText("去购买");
                                }else {
                                    loseMoney.setText("由于未实名认证，到账"+DoubleUtils.to2Double(Double.parseDouble(money))+"元，损失"+DoubleUtils.to2Double(Double.parseDouble(billData.getLoseMoney()))+"元");
                                    bt_buy.setText("去认证");
                                }

                            }else {
                                // On a non-200 code, isCertify keeps its previous value and the
                                // loss text is not set.
                                toastShow(apiData.get("message").getAsString());
                            }
                        },
                        (error)->{
                            showContent();
                            toastShow(Utils.getContext().getString(R.string.txt_network_error));
                        }));
    }


    /**
     * 错误问题
     * */
    private void showErrorMessage(String msg){
        int png;
        String txt;

        // A non-empty message is shown with the empty-order icon; an empty one picks between the
        // offline and the general network-error text.
        if (!msg.isEmpty()){
            png = R.mipmap.icon_empty_order;
            txt = msg;
        }else {
            if (!NetworkUtils.isConnected()){
                png = R.mipmap.un_network_empty;
                txt = Utils.getContext().getString(R.string.un_network);
            }else {
                png = R.mipmap.un_network;
                txt = Utils.getContext().getString(R.string.network_error);
            }
        }

        //显示
        empty_icon.setImageResource(png);
        tv_empty.setText(txt);
        empty.setVisibility(View.VISIBLE);
    };

    public void loading(){
        // The activity's local class name is the key, the same one showContent uses to close this
        // dialog.
        LoadingUtils.showLoading(getActivity(),getActivity().getLocalClassName());
    }

    public void showContent(){
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    public void toastShow(String str){
        ToastTool.showLongToast(str);
    }
}
