/*
 * Shows one server-card order fetched by the id passed as the "orderId" extra. initData first
 * hides every section that depends on the order, sets a number font and attaches the item list
 * adapter, then starts the request. On a successful reply the JSON is parsed into detailsData and
 * showDataView reveals sections by order status and combo type. On any failure showErrorMessage
 * fills the empty overlay instead. The copy, logistics and confirm buttons act on what
 * showDataView has filled in.
 */
package com.mitaza.runpay.ui.servercard;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.jxccp.im.chat.common.entity.JXCustomerConfig;
import com.jxccp.im.chat.manager.JXImManager;
import com.jxccp.ui.view.JXInitActivity;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.ui.dialog.ToastDialog;
import com.mitaza.runpay.ui.servercard.adapter.ServerCardOrderItemAdapter;
import com.mitaza.runpay.ui.servercard.data.ServerCardOrderDetailsData;
import com.mitaza.runpay.ui.servercard.data.ServerCardOrderItemData;
import com.mitaza.runpay.utils.general.ActivityUtil;
import com.mitaza.runpay.utils.general.DoubleUtils;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastDialogUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.widget.group.TitleView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/servercard/ServerCardOrderDetailActivity")
public class ServerCardOrderDetailActivity extends BaseActivity {

    @BindView(R.id.bt_back)
    TitleView bt_back;
    @BindView(R.id.empty)
    LinearLayout empty;
    @BindView(R.id.empty_icon)
    ImageView empty_icon;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_empty_refresh)
    TextView tv_empty_refresh;
    @BindView(R.id.orderIcon)
    ImageView orderIcon;
    @BindView(R.id.orderStatus)
    TextView orderStatus;
    @BindView(R.id.orderStatusTip)
    TextView orderStatusTip;
    @BindView(R.id.item_recycler)
    RecyclerView item_recycler;
    @BindView(R.id.giftName)
    TextView giftName;
    @BindView(R.id.giftAmount)
    TextView giftAmount;
    @BindView(R.id.addressLayout)
    AutoLinearLayout addressLayout;
    @BindView(R.id.consignee)
    TextView consignee;
    @BindView(R.id.consigneePhone)
    TextView consigneePhone;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.orderIdContent)
    TextView orderIdContent;
    @BindView(R.id.createTime)
    TextView createTime;
    @BindView(R.id.payTime)
    TextView payTime;
    @BindView(R.id.shipTime)
    TextView shipTime;
    @BindView(R.id.receiveTime)
    TextView receiveTime;
    @BindView(R.id.totalAmount)
    TextView totalAmount;
    @BindView(R.id.totalPrice)
    TextView totalPrice;
    @BindView(R.id.freightLayout)
    AutoLinearLayout freightLayout;
    @BindView(R.id.freight)
    TextView freight;
    @BindView(R.id.discountPrice)
    TextView discountPrice;
    @BindView(R.id.payPrice)
    TextView payPrice;
    @BindView(R.id.bt_copy)
    TextView bt_copy;
    @BindView(R.id.buttonLayout)
    AutoLinearLayout buttonLayout;
    @BindView(R.id.bt_wuliu)
    TextView bt_wuliu;
    @BindView(R.id.bt_sure)
    TextView bt_sure;


    /**
     * Backing list handed to the adapter once in initAdapter; it is cleared on each successful
     * fetch.
     */
    private List<ServerCardOrderItemData> commonDataList = new ArrayList<>();
    private ServerCardOrderItemAdapter commonAdapter; //适配器
    private Typeface typeface; //数字字体
    /**
     * Replaced in initData by the intent extra, which is null when the caller sets none.
     */
    private  String orderId="";
    /**
     * Null until the first successful reply; GotoWuliu reads it, and its button only becomes
     * visible inside showDataView, after this is set.
     */
    private  ServerCardOrderDetailsData detailsData;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.server_card_order_detail_view;
    }

    @Override
    protected void initData() {

        initDataView(); //初始化控件
        initAdapter();

        // The extra is read after the views and adapter are ready, since the reply handler writes
        // to both.
        orderId=getIntent().getStringExtra("orderId");
        initOrderData();
    }

    private void initDataView() {

        typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/DINCond-Black.otf");

        // Everything below starts hidden and is shown only by showDataView, so a failed fetch
        // leaves just the always-present fields.
        addressLayout.setVisibility(View.GONE); //地址
        bt_wuliu.setVisibility(View.GONE); //物流查询
        bt_sure.setVisibility(View.GONE); //确认收货
        freightLayout.setVisibility(View.GONE); //邮费
        buttonLayout.setVisibility(View.GONE); //底部按钮
        payTime.setVisibility(View.GONE); //支付时间
        shipTime.setVisibility(View.GONE); //发货时间
        receiveTime.setVisibility(View.GONE); //接受时间

        totalPrice.setTypeface(typeface);
        freight.setTypeface(typeface);
        discountPrice.setTypeface(typeface);
        payPrice.setTypeface(typeface);

        bt_back.setOnTitleClickListener(new TitleView.OnTitleClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // The local phone number serves as both customer id and phone, and the config must
                // be stored on the chat manager before the chat activity starts.
                JXCustomerConfig customerConfig = new JXCustomerConfig();
                customerConfig.setCid(ActivityUtil.getLocalPhone());
                //这里设置的phone 为用户的手机
                customerConfig.setPhone(ActivityUtil.getLocalPhone());
                //设置配置信息
                JXImManager.Config.getInstance().setCustomerConfig(customerConfig);
                startActivity(new Intent(getActivity(), JXInitActivity.class));
            }
        });
    }

    /**
     * 刷新
     */
    @OnClick(R.id.tv_empty_refresh)
    void onRefresh() {
        // The spinner opened here is closed by showContent in both the success and error branches
        // of initOrderData.
        loading();
        initOrderData();
    }

    /**
     * 复制订单编号
     */
    @OnClick(R.id.bt_copy)
    void copy(){
        ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies whatever orderIdContent shows, which is the order id only after showDataView has
        // run.
        cmb.setText(orderIdContent.getText().toString());
        toastShow("已复制");
    }

    /**
     * 跳转到物流
     */
    @OnClick(R.id.bt_wuliu)
    void GotoWuliu(){
        ARouter.getInstance().build("/make/MakeOrderWuLiuDetailsActivity")
                .withString("orderId",detailsData.getOrderId())
                .navigation();
    }

    /**
     * 确认收货
     */
    @OnClick(R.id.bt_sure)
    void onSure(){
        final ToastDialog toastDialog3 = ToastDialogUtils.commonToast(getActivity(), "确认收货", "是否确认收货？", "确定");
        toastDialog3.setOnConfirmListener(vvv -> {
            toastDialog3.dialogDismiss();
            toastShow("该功能暂未开放");
        });
    }



    private void initAdapter() {

        commonAdapter = new ServerCardOrderItemAdapter(getActivity(), commonDataList,
                new ServerCardOrderItemAdapter.Call() {
                    @Override
                    public void action(ServerCardOrderItemData listData) {

                    }
                });
        item_recycler.setFocusable(false);
        item_recycler.setAdapter(commonAdapter);
    }


    private void initOrderData() {

        // Both result branches call showContent first so the loading indicator closes whatever the
        // outcome.
        mRxManage.add(mNetWorkDP.getOther("https://operate.example/api/v2/ssgoods/1/order/",
                "getOrderDetail", ParamValue.getServerOrderId(orderId))
                .subscribe(data -> {
                    showContent();
                    // Any code other than 200 shows the server's message field in the empty
                    // overlay.
                    if (data.get("code").getAsInt() == 200) {

                        // A JSON null data field prints as "null", so an order with no data shows
                        // 暂无数据 instead of failing in the parse.
                        if ("null".equals(data.get("data").toString())) {
                            showErrorMessage("暂无数据");
                            return;
                        }
                        JsonElement jsonElement = data.getAsJsonObject("data");
                        detailsData = (new Gson()).fromJson(jsonElement.toString(), ServerCardOrderDetailsData.class);

                        if (commonDataList.size() > 0) {
                            commonDataList.clear();
                        }

                        List<ServerCardOrderItemData> itemData=detailsData.getItermList();
                        // setData is called only for a non-empty list, so an order with no items
                        // leaves the adapter with whatever it was last given.
                        if(itemData.size()>0){ //显示物品列表
                            commonAdapter.setData(itemData);
                        }

                        showDataView();

                    } else {
                        showErrorMessage(data.get("message").getAsString());
                    }

                }, throwable -> {
                    showContent();
                    showErrorMessage(""); //出现异常时
                }));

    }


    /**
     * 显示数据异常
     * @param msg 异常信息
     */
    private void showErrorMessage(String msg) {
        // With a message, it is shown with the order icon; with an empty message, the text and
        // icon depend on connectivity: offline gives the no-network pair, online gives the
        // network-error pair.
        String message;
        int imgSrc;
        // The error branch of initOrderData passes "" to reach the connectivity check.
        if (!msg.isEmpty()) {
            message = msg;
            imgSrc = R.mipmap.icon_empty_order;
        } else {
            if (!NetworkUtils.isConnected()) {
                message = Utils.getContext().getString(R.string.un_network);
                imgSrc = R.mipmap.un_network_empty;
            } else {
                message = Utils.getContext().getString(R.string.network_error);
                imgSrc = R.mipmap.un_network;
            }
        }

        empty_icon.setImageResource(imgSrc);
        tv_empty.setText(message);
        empty.setVisibility(View.VISIBLE);
    }

    /**
     * 显示数据内容
     */
    private void showDataView(){

        // Any exception stops filling at that point and is only printed, so later fields stay as
        // they were and the empty overlay is not hidden.
        try{

            int status=detailsData.getOrderStatus();

            // Statuses 1 to 6 each set icon and title; the tip text is written only for 3 and 4,
            // and another value leaves all three as laid out.
            if(status==1){ //待付款
                orderIcon.setImageResource(R.mipmap.order1_icon);
                orderStatus.setText("待付款");
                orderStatusTip.setVisibility(View.GONE);
            }else if(status==2){ //待运动
                orderIcon.setImageResource(R.mipmap.order2_icon);
                orderStatus.setText("待运动");
                orderStatusTip.setVisibility(View.GONE);
            }else if(status==3){ //待发货
                orderIcon.setImageResource(R.mipmap.order3_icon);
                orderStatus.setText("待发货");
                orderStatusTip.setText("包裹会在72小时内发出，请耐心等待");
            }else if(status==4){ //待收货
                orderIcon.setImageResource(R.mipmap.order4_icon);
                orderStatus.setText("待收货");
                orderStatusTip.setText("您的包裹已发出，请注意查收");
            }else if(status==5){ //已完成
                orderIcon.setImageResource(R.mipmap.order6_icon);
                orderStatus.setText("已完成");
                orderStatusTip.setVisibility(View.GONE);
            }else if(status==6){ //已关闭
                orderIcon.setImageResource(R.mipmap.order6_icon);
                orderStatus.setText("已关闭");
                orderStatusTip.setVisibility(View.GONE);
            }

            giftName.setText(""+detailsData.getGiftName()); //礼包名称
            giftAmount.setText("x"+detailsData.getGiftAmount()); //礼包数量

            // Only combo type 2 shows the address and freight rows; other types hide them again.
            if(detailsData.getComboTypeId()==2){ //实体礼包

                addressLayout.setVisibility(View.VISIBLE);
                freightLayout.setVisibility(View.VISIBLE);

                consignee.setText(""+detailsData.getConsigneeName()); //收件人
                consigneePhone.setText(""+detailsData.getConsigneePhone()); //手机号
                address.setText(""+detailsData.getConsigneeFullAddress()); //地址

                // Bottom buttons appear only for type 2: status 4 shows logistics and confirm,
                // status 5 shows logistics only.
                if(status==4 || status==5){
                    buttonLayout.setVisibility(View.VISIBLE); //底部按钮
                    if(status==4){
                        bt_wuliu.setVisibility(View.VISIBLE); //物流查询
                        bt_sure.setVisibility(View.VISIBLE); //确认收货
                    }else if(status==5){
                        bt_wuliu.setVisibility(View.VISIBLE); //物流查询
                    }
                }
            }else{
                addressLayout.setVisibility(View.GONE);
                freightLayout.setVisibility(View.GONE);
            }

            orderIdContent.setText(""+detailsData.getOrderId()); //订单编号
            createTime.setText(""+detailsData.getCreateTime()); //下单时间
            // Each timestamp row appears only when the reply carries that time; initDataView hid
            // all three.
            if(detailsData.getPayTime()!=null){ //支付时间
                payTime.setText(""+detailsData.getPayTime());
                payTime.setVisibility(View.VISIBLE);
            }
            if(detailsData.getShipTime()!=null){ //发货时间
                shipTime.setText(""+detailsData.getShipTime());
                shipTime.setVisibility(View.VISIBLE);
            }
            if(detailsData.getReceiveTime()!=null){ //接受时间
                receiveTime.setText(""+detailsData.getReceiveTime());
                receiveTime.setVisibility(View.VISIBLE);
            }

            // Amounts pass through DoubleUtils.to2Double; the discount gets a leading minus so it
            // reads as a deduction.
            totalPrice.setText("¥"+ DoubleUtils.to2Double(detailsData.getTotalPrice())); //总金额
            freight.setText("¥"+ DoubleUtils.to2Double(detailsData.getFreight())); //邮费
            discountPrice.setText("-¥"+ DoubleUtils.to2Double(detailsData.getDiscountPrice())); //折扣
            payPrice.setText("¥"+ DoubleUtils.to2Double(detailsData.getPayPrice())); //实付款
            totalAmount.setText("共"+detailsData.getTotalAmount()+"件"); //件数

            // Hiding the overlay last means it stays over the content if any step above throws.
            empty.setVisibility(View.GONE);

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void loading() {
        // The activity's local class name is the key, so closeLoading in showContent must use the
        // same name to dismiss this spinner.
        LoadingUtils.showLoading(getActivity(), getActivity().getLocalClassName());
    }

    private void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    private void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }
}
