/*
 * Shows an order form for the combo whose id arrives as the intent extra "comboId", keeps its
 * price totals current, picks a shipping address when needed and submits the order. initData loads
 * the font and builds the adapter, then onInitData calls initOrderData, whose response fills
 * submitOrderData and the item list, runs countPriceData and, for combo type 2, getClientAddress.
 * countPriceData recomputes the totals from submitOrderData and commonDataList after each load and
 * after each adapter callback, and asks the server for the gift amount through countGifMoney. The
 * submit click reads submitOrderData, commonDataList, PageCount and userAddressId, so a first load
 * must have succeeded before an order can be placed.
 */
package com.mitaza.runpay.ui.servercard;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.mitaza.runpay.R;
import com.mitaza.runpay.entity.Address;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.ui.servercard.adapter.SubmitCardOrderItemAdapter;
import com.mitaza.runpay.ui.servercard.data.SubmitOrderData;
import com.mitaza.runpay.ui.servercard.data.SubmitOrderItemData;
import com.mitaza.runpay.ui.servercard.data.SubmitOrderResultData;
import com.mitaza.runpay.utils.general.DoubleUtils;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.widget.group.TitleView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 提交商品订单
 */
@Route(path = "/servercard/SubmitServerCardOrderActivity")
public class SubmitServerCardOrderActivity extends BaseActivity {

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
    @BindView(R.id.item_recycler)
    RecyclerView item_recycler;
    @BindView(R.id.emptyAddressLayout)
    AutoLinearLayout emptyAddressLayout; //添加收货地址
    @BindView(R.id.addressLayout)
    AutoLinearLayout addressLayout;  //选择收货地址
    @BindView(R.id.contacts)
    TextView contacts;   //收件人
    @BindView(R.id.userPhone)
    TextView userPhone;  //收件人电话
    @BindView(R.id.address)
    TextView address;    //收件人地址
    @BindView(R.id.countNum)
    TextView countNum;   //商品总数
    @BindView(R.id.allPrice)
    TextView allPrice;   //商品原价
    @BindView(R.id.cutPrice)
    TextView cutPrice;   //优惠金额
    @BindView(R.id.payPrice)
    TextView payPrice;   //需要支付
    @BindView(R.id.acountPrice)
    TextView acountPrice; //共计支付
    @BindView(R.id.allCount)
    TextView allCount;   //支付数量
    @BindView(R.id.pageName)
    TextView pageName;   //礼包名称
    @BindView(R.id.pageNum)
    TextView pageNum;    //礼包数量
    @BindView(R.id.freightLayout)
    AutoLinearLayout freightLayout; //运费layout
    @BindView(R.id.freightPrice)
    TextView freightPrice; //运费
    @BindView(R.id.gifMoney)
    TextView gifMoney;  //赠送金额

    /**
     * Font loaded once in initData and applied to the six price views.
     */
    private Typeface typeface;
    private SubmitCardOrderItemAdapter commonAdapter;
    /**
     * The same list instance is handed to the adapter, and countPriceData and the submit click
     * iterate it to build totals and the request items.
     */
    private List<SubmitOrderItemData> commonDataList = new ArrayList<>();
    private SubmitOrderData submitOrderData;
    /**
     * Empty means no address chosen yet; selectAddress sets it, and submitting a type 2 combo is
     * refused while it stays empty.
     */
    private String userAddressId = "";     //用户收货地址
    /**
     * Overwritten by each successful initOrderData from the response's combo type; 2 shows the
     * freight row and triggers the address lookup.
     */
    private int comboTypeId = 1;   //礼包类型，2-需要配送
    private String comboId = "";
    /**
     * Set while an order request is in flight so repeated submit taps send no duplicate request;
     * cleared on both success and error.
     */
    private boolean isLoading = false;

    /**
     * Sum of every item's amount; recomputed and shown as the "共N件" count in countPriceData.
     */
    private int Count = 0;//总个数
    /**
     * Amount of the item whose type is "combo"; it multiplies every unit price in countPriceData
     * and is not reset there, so it keeps its last value when no such item exists.
     */
    private int comboCount = 0;//组合数量
    /**
     * Set to comboCount by countPriceData and sent as the gift amount when the order is submitted.
     */
    private int PageCount = 1;//礼包个数
    /**
     * The three totals below are zeroed and rebuilt from submitOrderData on every countPriceData
     * call.
     */
    private double AllPrice = 0.00;//商品共需要多少金额
    private double CutPrice = 0.00;//优惠多少金额
    private double PayPrice = 0.00; //共支付多少金额

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.submit_server_card_order_view;
    }

    @Override
    protected void initData() {
        // Font files are read from the app's assets, so this path must exist under assets/fonts or
        // the call fails.
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/DINCond-Black.otf");//加载自定义字体
        allPrice.setTypeface(typeface);
        cutPrice.setTypeface(typeface);
        payPrice.setTypeface(typeface);
        acountPrice.setTypeface(typeface);
        freightPrice.setTypeface(typeface);
        gifMoney.setTypeface(typeface);

        // Both sections stay hidden until the order data tells whether the combo needs delivery.
        addressLayout.setVisibility(View.GONE);
        freightLayout.setVisibility(View.GONE);
        bt_back.setOnTitleClickListener(new TitleView.OnTitleClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        // The adapter must exist before onInitData, because the response handler calls
        // commonAdapter.setData.
        initAdapter();
        onInitData();
    }

    private void onInitData() {
        // Read again on each retry from the empty view, so a retry reloads the same combo.
        comboId = getIntent().getStringExtra("comboId");
        initOrderData(comboId);
    }


    /**
     * Reached through the debounced listeners set up by the view binding for these four ids.
     */
    @OnClick({R.id.addressLayout, R.id.empty, R.id.selectAddress, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.addressLayout:
            case R.id.selectAddress:
                //添加收货地址
                ARouter.getInstance().build("/my/setAddressActivity")
                        .withBoolean("address_flag", true).navigation(this, 1);
                break;
            case R.id.empty:
                onInitData();
                break;
            case R.id.submit:
                // Null until initOrderData succeeds, for example when the first load failed and
                // the error view is showing.
                if (submitOrderData == null) {
                    toastShow("订单数据不能为空");
                    return;
                }

                // Only type 2 combos need delivery, so only they require a selected address.
                if (submitOrderData.getComboTypeId() == 2 && userAddressId.isEmpty()) {
                    toastShow("请添加收货地址");
                    return;
                }

                // Each item becomes a map with the keys itermAmount, itermId and itermType, as the
                // order request expects.
                List<Map<String, Object>> itermList = new ArrayList<>();
                for (SubmitOrderItemData data : commonDataList) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("itermAmount", data.getItermAmount());
                    map.put("itermId", data.getItermId());
                    map.put("itermType", data.getItermType());
                    itermList.add(map);
                }
                // PageCount is the combo amount from the last countPriceData run, not a value read
                // at click time.
                submitOrderData(submitOrderData.getComboTypeId(), PageCount, submitOrderData.getGiftId(), itermList, userAddressId);
                break;
        }
    }


    /**
     * 数据适配器
     */
    private void initAdapter() {
        // The callback recomputes all totals and the gift amount each time the adapter calls
        // action.
        commonAdapter = new SubmitCardOrderItemAdapter(getActivity(), commonDataList, new SubmitCardOrderItemAdapter.Call() {
            @Override
            public void action() {
                countPriceData();
            }
        });
        // Keeps the list from taking focus.
        item_recycler.setFocusable(false);
        item_recycler.setAdapter(commonAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result code is not checked; any returned intent with an "address" extra is parsed as
        // JSON into an Address and shown.
        if (requestCode == 1) {
            if (data != null) {
                String addressJson = data.getStringExtra("address");
                Address address = new Gson().fromJson(addressJson, Address.class);
                selectAddress(address);
            }
        }
    }

    /**
     * 获取用户收货地址
     */
    private void getClientAddress() {
        loading();
        // Fetches the user's saved addresses; the loading dialog is closed first in both the
        // result and the error handler.
        mRxManage.add(mNetWorkDP.post("https://operate.example/api/v2/user/1/userAddress/", "userAddress", "").subscribe((apiData) -> {
            showContent();
            if (apiData.get("code").getAsInt() == 200) {
                JsonElement data = apiData.getAsJsonArray("data");
                List<Address> addresses = new Gson().fromJson(data.toString(), new TypeToken<List<Address>>() {
                }.getType());
                // With one address it is used directly; with several, the first whose isDefault is
                // 1 is chosen and the handler returns, otherwise the first in the list. For
                // example [A(0), B(1), C(1)] selects B.
                if (addresses.size() > 0) {
                    emptyAddressLayout.setVisibility(View.GONE);
                    addressLayout.setVisibility(View.VISIBLE);
                    if (addresses.size() == 1) {
                        selectAddress(addresses.get(0));
                    } else {
                        boolean isFlag  = false;
                        for (Address ad : addresses) {
                            if (ad.getIsDefault() == 1) {
                                selectAddress(ad);
                                return;
                            }
                        }
                        if (isFlag == false) {
                            selectAddress(addresses.get(0));
                        }
                    }
                } else {
                    // No saved address: the "add address" prompt shows and userAddressId stays as
                    // it was.
                    emptyAddressLayout.setVisibility(View.VISIBLE);
                    addressLayout.setVisibility(View.GONE);
                }
            } else {
                toastShow(apiData.get("message").getAsString());
            }
        }, (e) -> {
            showContent();
            if (!NetworkUtils.isConnected()) {
                toastShow(Utils.getContext().getString(R.string.un_network));
            } else {
                toastShow(Utils.getContext().getString(R.string.network_error));
            }
        }));
    }

    /**
     * 提交订单
     * @param comboTypeId  商品类型
     * @param giftAmount  商品数量
     * @param giftId  礼包ID
     * @param itermList  商品列表
     * @param userAddressId  收货地址ID
     */
    private void submitOrderData(int comboTypeId, int giftAmount, String giftId, List<Map<String, Object>> itermList, String userAddressId) {
        // Guard against a second tap while the previous submission is still pending.
        if (isLoading)
            return;
        isLoading = true;
        loading2();
        mRxManage.add(mNetWorkDP.post("https://operate.example/api/v2/ssgoods/1/order/", "submitOrder", ParamValue.getComboOrderData(comboTypeId, giftAmount, giftId, itermList, userAddressId))
                .subscribe((apiData) -> {
            showContent();
            isLoading = false;
                    Log.e("订单数据",apiData.toString());
            if (apiData.get("code").getAsInt() == 200) {
                // A JSON null data field prints as "null", so this separates a 200 response with a
                // result from one without.
                if (!"null".equals(apiData.get("data").toString())) {
                    JsonElement data = apiData.getAsJsonObject("data");
                    SubmitOrderResultData resultData = new Gson().fromJson(data.toString(), SubmitOrderResultData.class);
                    // The parsed result is passed on as a Parcelable, and this screen closes so
                    // going back skips the submitted form.
                    ARouter.getInstance().build("/wallet/DeLockRechargePayActivity")
                            .withParcelable("data", resultData).navigation();
                    finish();
                } else {
                    toastShow(apiData.get("message").getAsString());
                }
            } else {
                toastShow(apiData.get("message").getAsString());
            }
        }, (e) -> {
            isLoading = false;
            showContent();
            if (!NetworkUtils.isConnected()) {
                toastShow(Utils.getContext().getString(R.string.un_network));
            } else {
                toastShow(Utils.getContext().getString(R.string.network_error));
            }
        }));
    }

    /**
     * 获取赠送金额
     * @param comboId  礼包ID
     * @param comboAmount  礼包数量
     */
    private void countGifMoney(String comboId, int comboAmount) {
        // Errors are ignored here, so the gift amount keeps its previous text when this request
        // fails.
        mRxManage.add(mNetWorkDP.getOther("https://operate.example/api/v2/ssgoods/1/order/", "getGiftMoney", ParamValue.getGifData(comboId, comboAmount))
                .subscribe((apiData) -> {
                    showContent();
                    if (apiData.get("code").getAsInt() == 200) {
                        String money = apiData.get("data").getAsString();
                        // The server returns the amount as a string; it is parsed and shown with
                        // two decimals.
                        gifMoney.setText("¥ " + DoubleUtils.to2Double(Double.parseDouble(money)));
                    } else {
                        toastShow(apiData.get("message").getAsString());
                    }
                }, (e) -> {
                }));
    }

    /**
     * 获取下单数据
     */
    private void initOrderData(String comboId) {
        // Loads the combo's ordering info; success fills the form, while failure or a non-200 code
        // shows the empty view, whose click calls onInitData again.
        loading();
        mRxManage.add(mNetWorkDP.getOther("https://operate.example/api/v2/ssgoods/1/order/", "getOrderingInfo", ParamValue.getComboId(comboId))
                .subscribe((apiData) -> {
                    showContent();
                    if (apiData.get("code").getAsInt() == 200) {
                        JsonElement data = apiData.getAsJsonObject("data");
                        submitOrderData = new Gson().fromJson(data.toString(), SubmitOrderData.class);
                        // Cleared before new data arrives so a reload does not keep items from the
                        // previous response.
                        if (commonDataList.size() > 0) {
                            commonDataList.clear();
                        }
                        List<SubmitOrderItemData> submitOrderItemDataList = submitOrderData.getItermList();
                        // With an empty item list, setData and countPriceData are skipped and the
                        // totals keep their earlier text.
                        if (submitOrderItemDataList.size() > 0) {
                            commonAdapter.setData(submitOrderItemDataList);
                            commonAdapter.setMaxCount(submitOrderData.getLimitNumber());
                            countPriceData();
                        }
                        comboTypeId = submitOrderData.getComboTypeId();
                        // Type 2 shows freight and loads an address; any other type hides both the
                        // freight and address sections.
                        if (comboTypeId == 2) {
                            freightLayout.setVisibility(View.VISIBLE);
                            getClientAddress();
                        } else {
                            freightLayout.setVisibility(View.GONE);
                            addressLayout.setVisibility(View.GONE);
                        }
                        empty.setVisibility(View.GONE);
                    } else {
                        showErrorMessage(apiData.get("message").getAsString());
                    }
                }, (e) -> {
                    showContent();
                    showErrorMessage("");
                }));
    }

    /**
     * 显示错误信息
     *
     * @param msg 错误信息，为空时按网络状态显示
     */
    private void showErrorMessage(String msg) {
        int imgSrc;
        String message;
        // A non-empty server message is shown with the empty-order icon; an empty string selects a
        // message from the current network state.
        if (!msg.isEmpty()) {
            imgSrc = R.mipmap.icon_empty_order;
            message = msg;
        } else {
            if (!NetworkUtils.isConnected()) {
                imgSrc = R.mipmap.un_network_empty;
                message = Utils.getContext().getString(R.string.un_network);
            } else {
                imgSrc = R.mipmap.un_network;
                message = Utils.getContext().getString(R.string.network_error);
            }
        }
        empty_icon.setImageResource(imgSrc);
        tv_empty.setText(message);
        empty.setVisibility(View.VISIBLE);
    }

    /**
     * 计算价格
     */
    private void countPriceData() {
        Count = 0;
        PageCount = 1;
        AllPrice = 0.00;//商品共需要多少金额
        CutPrice = 0.00;//优惠多少金额
        PayPrice = 0.00; //共支付多少金额
        // Called from the adapter callback too, which can happen before the order data has
        // arrived; the totals stay zero and the views untouched.
        if (submitOrderData == null) {
            return;
        }
        if (commonDataList.size() > 0) {
            for (SubmitOrderItemData data : commonDataList) {
                Count += data.getItermAmount();
                // Every item adds to Count, but only "combo" items set comboCount; with several,
                // the last one wins.
                if (data.getItermType().equals("combo")) {
                    comboCount = data.getItermAmount();
                }
            }

            // Example: discount 10, combo price 50, freight 8, total price 60 and comboCount 2
            // give CutPrice 20, PayPrice 50*2+8=108 and AllPrice 120; freight is added once, not
            // per combo.
            CutPrice = submitOrderData.getDiscountPrice() * comboCount;
            PayPrice = (submitOrderData.getComboPrice() * comboCount) + submitOrderData.getFreight();
            AllPrice = submitOrderData.getTotalPrice() * comboCount;
        }
        PageCount = comboCount;
        allPrice.setText("¥ " + DoubleUtils.to2Double(AllPrice));
        cutPrice.setText("-¥ " + DoubleUtils.to2Double(CutPrice));
        payPrice.setText("¥ " + DoubleUtils.to2Double(PayPrice));

        freightPrice.setText("¥ " + DoubleUtils.to2Double(submitOrderData.getFreight()));

        // The bottom bar repeats the same amount as payPrice.
        acountPrice.setText("¥ " + DoubleUtils.to2Double(PayPrice));
        allCount.setText("共" + Count + "件");

        pageName.setText("" + submitOrderData.getGiftName());
        pageNum.setText("x" + comboCount);

        // Sends a new gift request on every recalculation, using the comboId read from the intent.
        countGifMoney(comboId, comboCount);

    }

    /**
     * 选择配送地址
     * @param address1 收货地址
     */
    private void selectAddress(Address address1) {
        contacts.setText("" + address1.getContacts());
        userPhone.setText("" + address1.getUserPhone());
        // The parts are joined with no separators in province, city, county, town, street order.
        address.setText(address1.getProvince() + address1.getCity() + address1.getCounty() + address1.getTown() + address1.getClientAddress());
        emptyAddressLayout.setVisibility(View.GONE);
        addressLayout.setVisibility(View.VISIBLE);
        // This id is what the submit click checks and sends with the order.
        userAddressId = address1.getAddressId();
    }

    /**
     * 加载中
     */
    public void loading() {
        // The class name is used as the dialog key, and showContent closes it with the same key.
        LoadingUtils.showLoading(getActivity(), getActivity().getLocalClassName());
    }
    /**
     * 加载中
     */
    public void loading2() {
        // Same key as loading, with a "提交中" label for order submission.
        LoadingUtils.showLoading2(getActivity(), getActivity().getLocalClassName(), "提交中");
    }

    /**
     * 加载成功关闭弹窗
     */
    public void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    /**
     * 弹出提示
     * @param msg 显示的内容
     */
    public void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }
}
