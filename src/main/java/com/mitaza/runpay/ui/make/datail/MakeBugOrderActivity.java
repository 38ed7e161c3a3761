/*
 * Builds the order confirmation screen for one goods item, then creates the order and takes
 * payment for it. initData reads the goods JSON, quantity and type from the launching Intent,
 * shows prices, properties, freight and totals, and copies the order values into static fields of
 * OrderData. It then loads the user's addresses. Submitting checks the account status, posts the
 * order, asks for a pay type and pays; a successful payment opens the order detail page and
 * broadcasts "refresh". The returned order id and the formatted total are kept in fields, because
 * the later callbacks and the payment Handler read them.
 */
package com.mitaza.runpay.ui.make.datail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jxccp.im.chat.common.entity.JXCustomerConfig;
import com.jxccp.im.chat.manager.JXImManager;
import com.jxccp.ui.view.JXInitActivity;
import com.mitaza.runpay.R;
import com.mitaza.runpay.entity.Address;
import com.mitaza.runpay.entity.PayResult;
import com.mitaza.runpay.model.network.OssFileValue;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.ui.dialog.MakePayPwdDialog;
import com.mitaza.runpay.ui.dialog.SelectPayTypeDialog;
import com.mitaza.runpay.ui.dialog.ToastDialog;
import com.mitaza.runpay.utils.general.ActivityUtil;
import com.mitaza.runpay.utils.general.DoubleUtils;
import com.mitaza.runpay.utils.general.ImageUtils;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastDialogUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.utils.lianlianpay.Md5Algorithm;
import com.mitaza.runpay.widget.group.TitleView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Description 生成订单
 **/
@Route(path = "/make/MakeBugOrderActivity")
public class MakeBugOrderActivity extends BaseActivity {

    /**
     * Views are injected by ButterKnife from make_bug_order_view. The address and empty-address
     * layouts toggle against each other, and sportLayout is shown only when type is 1.
     */
    @BindView(R.id.bt_back)
    TitleView bt_back;
    @BindView(R.id.addressLayout)
    AutoLinearLayout addressLayout;
    @BindView(R.id.emptyAddressLayout)
    AutoLinearLayout emptyAddressLayout;
    @BindView(R.id.goodsImg)
    ImageView goodsImg;
    @BindView(R.id.taskName)
    TextView taskName;
    @BindView(R.id.taskSubheading)
    TextView taskSubheading;
    @BindView(R.id.goodsProperties)
    TextView goodsProperties;
    @BindView(R.id.contacts)
    TextView contacts;
    @BindView(R.id.userPhone)
    TextView userPhone;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.goodsName)
    TextView goodsName;
    @BindView(R.id.goodsPrice)
    TextView goodsPrice;
    @BindView(R.id.goodsPrice2)
    TextView goodsPrice2;
    @BindView(R.id.allCount)
    TextView allCount;
    @BindView(R.id.goodsNum)
    TextView goodsNum;
    @BindView(R.id.allMoney)
    TextView allMoney;
    @BindView(R.id.freight)
    TextView freight;
    @BindView(R.id.allMoney2)
    TextView allMoney2;
    @BindView(R.id.orderRemarkContent)
    EditText orderRemarkContent;

    @BindView(R.id.sportLayout)
    AutoLinearLayout sportLayout;

    /**
     * Pay type dialog. It is kept in a field so its own callback can dismiss it.
     */
    private SelectPayTypeDialog dialog;
    /**
     * Goods JSON from the "data" Intent extra. initData reads the name, picture, prices,
     * properties, freight and ids from it.
     */
    private JSONObject data = new JSONObject();
    /**
     * Quantity as text. The "goodsNum" extra replaces it, and it is parsed with Integer.parseInt
     * for every total, so text that is not a number stops initData at the catch.
     */
    private String goodsCount = "1";
    /**
     * Selects the pricing path: 1 uses sportPrice and fills the task fields of OrderData, 0 uses
     * marketPrice. The same value is also sent with the order and payment requests.
     */
    private int type = 1;
    /**
     * Unit price taken from sportPrice or marketPrice. It stays 0 when that value is JSON null.
     */
    private double allPrice = 0;
    /**
     * Formatted grand total (unit price × quantity + freight). It is shown in both dialogs and
     * sent as the payment amount.
     */
    private String payMoney = "0";
    /**
     * Set from the submit response. mHandler reads it after a payment, because that callback
     * receives no id.
     */
    private String orderId = "";

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.make_bug_order_view;
    }

    /**
     * The instance is created, but every assignment in this class goes through the OrderData class
     * name, so the values sit in static fields.
     */
    OrderData orderData = null;

    /**
     * Values a pay type from SelectPayTypeDialog is compared against. Only the first one asks for
     * a password.
     */
    private int payAmountType = 0;
    private int payWxChatType = 1;
    private int payAliType = 2;

    @Override
    protected void initData() {
        // consigneeId is cleared on every start so a submit without an address is refused, even if
        // an earlier screen left one behind.
        orderData = new OrderData();
        OrderData.consigneeId = "";
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(),
                "fonts/DINCond-Black.otf");
        goodsPrice.setTypeface(typeface);
        goodsPrice2.setTypeface(typeface);
        allMoney.setTypeface(typeface);
        allMoney2.setTypeface(typeface);
        try {
            // Everything up to the catch runs as one block. A missing key or a bad number skips
            // the rest of it, but the title listener and the address fetch after the catch still
            // run.
            data = new JSONObject(getIntent().getStringExtra("data"));
            goodsCount = getIntent().getStringExtra("goodsNum");
            type = getIntent().getIntExtra("type", 1);
            taskName.setText(data.getString("taskName") + "");
            ImageUtils.setImageFromNetwork(OssFileValue.getNetUrl(data.getString("ossAddress")), goodsImg);
            taskSubheading.setText(data.getString("taskSubheading") + "");
            goodsName.setText(data.getString("goodsName") + "");

            if (type == 1) {
                sportLayout.setVisibility(View.VISIBLE);
                // JSON null is detected by its string form "null", so a null price leaves allPrice
                // at 0 and the price views unset.
                if (data.get("sportPrice") != null && !data.get("sportPrice").toString().equals("null")) {
                    allPrice = data.getDouble("sportPrice");
                    String Price = DoubleUtils.to2Double(data.getDouble("sportPrice"));
                    // The formatted price is split at the dot into large and small text. For
                    // "12.50", goodsPrice shows "12." and goodsPrice2 shows "50"; a string with no
                    // dot, such as "12", shows "12." and "00".
                    String[] arrs = Price.split("\\.");
                    if (arrs.length == 2) {
                        goodsPrice.setText(arrs[0] + ".");
                        goodsPrice2.setText(arrs[1] + "");
                    } else {
                        goodsPrice.setText(arrs[0] + ".");
                        goodsPrice2.setText("00");
                    }
                }
            } else if (type == 0) {
                sportLayout.setVisibility(View.GONE);
                if (data.get("marketPrice") != null && !data.get("marketPrice").toString().equals("null")) {
                    allPrice = data.getDouble("marketPrice");
                    String Price = DoubleUtils.to2Double(data.getDouble("marketPrice"));
                    String[] arrs = Price.split("\\.");
                    if (arrs.length == 2) {
                        goodsPrice.setText(arrs[0] + ".");
                        goodsPrice2.setText(arrs[1] + "");
                    } else {
                        goodsPrice.setText(arrs[0] + ".");
                        goodsPrice2.setText("00");
                    }
                }
            }
            goodsNum.setText("x" + goodsCount);

            // Properties are joined as name:content pairs with two spaces between them. For
            // example, [{Color,Red},{Size,L}] gives "Color:Red  Size:L", and an empty array leaves
            // the text empty.
            JSONArray dataArray = data.getJSONArray("properties");
            String content = "";
            for (int i = 0; i < dataArray.length(); i++) {
                if (i == 0) {
                    content = dataArray.getJSONObject(i).getString("propertyName") + ":" + dataArray.getJSONObject(i).getString("propertyContent");
                } else {
                    content = content + "  " + dataArray.getJSONObject(i).getString("propertyName") + ":" + dataArray.getJSONObject(i).getString("propertyContent");
                }
            }
            goodsProperties.setText(content);

            double freightPrice = 0;

            // A null freight shows "¥ 0.00" and adds nothing. Otherwise the raw double is shown
            // unformatted and added to the totals.
            if (!data.get("freight").toString().equals("null")) {
                freight.setText("¥ " + data.getDouble("freight"));
                freightPrice = data.getDouble("freight");
            } else {
                freight.setText("¥ 0.00");
            }

            // Example: allPrice 12.5, goodsCount "3" and freight 6 give 37.5 for the goods, 43.5
            // for allMoney2, and payMoney set to the formatted 43.5.
            allMoney.setText("¥" + DoubleUtils.to2Double(allPrice * Integer.parseInt(goodsCount)));
            allMoney2.setText("¥" + DoubleUtils.to2Double(allPrice * Integer.parseInt(goodsCount) + freightPrice));
            payMoney = DoubleUtils.to2Double(allPrice * Integer.parseInt(goodsCount) + freightPrice);

            allCount.setText("共" + goodsCount + "件");

            //赋值订单数据
            OrderData.clientPhone = ActivityUtil.getLocalPhone();
            // goodsId and skuId are read as strings and parsed to long. A value that is not
            // numeric throws here and leaves the remaining order fields unset.
            OrderData.goodsId = Long.parseLong(data.getString("goodsId"));
            OrderData.goodsName = data.getString("goodsName");
            OrderData.skuId = Long.parseLong(data.getString("skuId"));
            OrderData.goodsPictureUrl = data.getString("ossAddress");
            OrderData.goodsAmount = Integer.parseInt(goodsCount);
            OrderData.freight = freightPrice;
            OrderData.orderPrice = allPrice * Integer.parseInt(goodsCount) + freightPrice;
            // The task fields and the unit goodsPrice are filled only for type 1. For type 0 they
            // keep whatever values the static fields already hold.
            if (type == 1) {
                OrderData.taskId = Long.parseLong(data.getString("taskId"));
                OrderData.taskName = data.getString("taskName");
                OrderData.taskSubheading = data.getString("taskSubheading");
                OrderData.goodsPrice = data.getDouble("sportPrice");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        bt_back.setOnTitleClickListener(new TitleView.OnTitleClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                JXCustomerConfig config = new JXCustomerConfig();
                config.setCid(ActivityUtil.getLocalPhone());
                config.setPhone(ActivityUtil.getLocalPhone());
                JXImManager.Config.getInstance().setCustomerConfig(config);
                startActivity(new Intent(getActivity(), JXInitActivity.class));
            }
        });

        // The address request starts after the views are filled. Its callback sets the consignee
        // fields that submit depends on.
        getClientAddress();

    }


    @OnClick({R.id.addressLayout, R.id.selectAddress, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.addressLayout:
            case R.id.selectAddress:
                // Opens the address list with request code 1, which onActivityResult matches to
                // receive the chosen address.
                ARouter.getInstance().build("/my/setAddressActivity").withBoolean("address_flag", true).navigation(this, 1);
                break;
            case R.id.submit:
                // The order can only go forward once selectAddress has stored a non-empty
                // consigneeId. The remark is read at submit time, so edits made up to then are
                // included.
                if (OrderData.consigneeId.isEmpty()) {
                    toastShow("请添加收货地址");
                } else {
                    OrderData.orderRemark = orderRemarkContent.getText().toString();
                    initAccount();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked: any return that carries Intent data is parsed as Address JSON
        // and applied.
        if (requestCode == 1 && data != null) {
            String addressJson = data.getStringExtra("address");
            Gson gson = new Gson();
            Address address1 = gson.fromJson(addressJson, Address.class);
            Log.e("选择的地址", address1.getClientAddress());
            selectAddress(address1);
        }
    }


    /**
     * 提交订单
     */
    void submitOrder(OrderData orderData) {
        // Does not show a loading view itself. initAccount's loading2 is still open when this
        // runs, and both callbacks here close it. A 200 response carries the new order id as a
        // string in "data".
        mRxManage.
                add(mNetWorkDP.post("https://api.shop.example/api/v2/earninggoods/1/", "submitOrder", ParamValue.setOrderData(orderData, type))
                        .subscribe(apiData -> {
                            showContent();
                            Log.e("提交订单数据", apiData.toString());
                            if (apiData.get("code").getAsInt() == 200) {
                                orderId = apiData.get("data").getAsString();
                                selectPayType(orderId);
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
                        })
                );
    }


    /**
     * 选择支付类型
     */
    private void selectPayType(String orderId) {
        // The dialog shows payMoney and reports a payType. Since setCancelable(false) is applied,
        // a choice is the way out of it. Any value that is not one of the three known types goes
        // straight to the order detail page without paying.
        dialog = new SelectPayTypeDialog(getActivity(),
                R.style.dialog,
                payMoney, "",
                payType -> {
                    dialog.dialogDismiss();
                    if (payType == payAmountType) {
                        // Only the payAmountType path asks for a password. If the password dialog
                        // is cancelled, the user is sent to the detail page of the already-created
                        // order, a "refresh" broadcast goes out, and this screen closes.
                        MakePayPwdDialog makePayPwdDialog = new MakePayPwdDialog(payMoney, getActivity(), R.style.dialog, pwd -> {
                            payOrder(orderId, pwd, payType);
                        });
                        makePayPwdDialog.dialogShow();
                        makePayPwdDialog.setCancelListener(v -> {
                            makePayPwdDialog.dialogDismiss();
                            ARouter.getInstance().build("/make/MakeOrderDetalisActivity").
                                    withString("orderId", orderId).navigation();
                            getActivity().sendBroadcast(new Intent().setAction("refresh"));
                            finish();
                        });
                    } else if (payType == payWxChatType) {
                        payOrder(orderId, "", payType);
                    } else if (payType == payAliType) {
                        payOrder(orderId, "", payType);
                    } else {
                        ARouter.getInstance().build("/make/MakeOrderDetalisActivity").
                                withString("orderId", orderId).navigation();
                        getActivity().sendBroadcast(new Intent().setAction("refresh"));
                        finish();
                    }
                });
        dialog.dialogShow();
        dialog.setCancelable(false);
    }

    /**
     * 支付订单
     */
    private void payOrder(String orderId, String psw, int payType) {
        // Sends the order id, payMoney, the Md5Algorithm digest of the password (computed even for
        // the empty password of the other pay types), the goods type and the pay type.
        loading2();
        mRxManage.add(mNetWorkDP.postOther2("https://api.shop.example/api/v2/earninggoods/1/", "payForGoodsOrder",
                ParamValue.getPayData(orderId, payMoney, Md5Algorithm.getInstance().getMD5Str(psw), type, payType))
                .subscribe(apiData -> {
                    showContent();
                    Log.e("支付响应数据", apiData.toString());
                    if (apiData.get("code").getAsInt() == 200) {
                        // On payAmountType the payment is settled by the response itself, so the
                        // screen moves on immediately. The other types need a further step.
                        if (payType == payAmountType) {
                            ARouter.getInstance().build("/make/MakeOrderDetalisActivity").
                                    withString("orderId", orderId).navigation();
                            getActivity().sendBroadcast(new Intent().setAction("refresh"));
                            finish();
                        } else if (payType == payWxChatType) {

                        } else if (payType == payAliType) {
                            // For payAliType, "data" is the order string for the Alipay SDK.
                            // PayTask.payV2 blocks until the user finishes, so it runs on a new
                            // thread, and its result map is posted to mHandler to be handled on
                            // the thread that owns the Handler.
                            String orderInfo = apiData.get("data").getAsString();
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(getActivity());
                                    Map<String, String> result = alipay.payV2(orderInfo, true);
                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result;
                                    mHandler.sendMessage(msg);
                                }
                            };

                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        }
                    } else {
                        // A rejected payment still leads to the order detail page, because the
                        // order already exists after submitOrder.
                        toastShow(apiData.get("message").getAsString());
                        ARouter.getInstance().build("/make/MakeOrderDetalisActivity").
                                withString("orderId", orderId).navigation();
                        getActivity().sendBroadcast(new Intent().setAction("refresh"));
                        finish();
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
     * Marks the messages that carry the PayTask result map from the payment thread.
     */
    private static final int SDK_PAY_FLAG = 1;

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ARouter.getInstance().build("/make/MakeOrderDetalisActivity").
                                withString("orderId", orderId).navigation();
                        getActivity().sendBroadcast(new Intent().setAction("refresh"));
                        finish();
                    } else {
                        // On any other status the SDK's result text is shown and the user stays on
                        // this screen with the order still unpaid.
                        toastShow(resultInfo);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 获取收获地址
     */
    private void getClientAddress() {
        // The response "data" array is converted with Gson into Address objects. One address is
        // used directly. With several, the first whose isDefault is 1 is chosen, and the return
        // ends the callback right away. If none is marked, the first one is used. An empty list
        // shows the empty-address layout instead.
        loading();
        mRxManage.add(mNetWorkDP.post("https://api.shop.example/api/v2/user/1/userAddress/", "userAddress", "")
                .subscribe(apiData -> {
                    showContent();
                    Log.e("地址数据", apiData.toString());
                    if (apiData.get("code").getAsInt() == 200) {
                        JsonElement data = apiData.getAsJsonArray("data");
                        Gson gson = new Gson();
                        List<Address> addresses = gson.fromJson(data.toString(),
                                new TypeToken<List<Address>>() {
                                }.getType());
                        if (addresses.size() > 0) {
                            emptyAddressLayout.setVisibility(View.GONE);
                            addressLayout.setVisibility(View.VISIBLE);
                            if (addresses.size() == 1) {
                                selectAddress(addresses.get(0));
                            } else {
                                boolean isFlag = false;
                                for (Address ad : addresses) {
                                    if (ad.getIsDefault() == 1) {
                                        selectAddress(ad);
                                        return;
                                    }
                                }
                                Log.e("message", "默认地址" + isFlag);
                                if (!isFlag) {
                                    selectAddress(addresses.get(0));
                                }
                            }
                        } else {
                            emptyAddressLayout.setVisibility(View.VISIBLE);
                            addressLayout.setVisibility(View.GONE);
                        }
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

    void initAccount() {
        // Checks the account before submitting. If it is not certified, a dialog links to ID
        // verification. If no pay password is set, it links to password setup. Only when both pass
        // is submitOrder called, and in that branch the loading view is deliberately left open for
        // submitOrder to close.
        loading2();
        mRxManage.add(mNetWorkDP.
                post("https://api.shop.example/api/v2/user/1/auth/", "isStatus", "")
                .subscribe(apiData -> {
                    Log.e("状态数据", apiData.toString());
                    if (apiData.get("code").getAsInt() == 200) {
                        JsonObject data = apiData.getAsJsonObject("data");
                        if (!data.get("isCertify").getAsBoolean()) {
                            showContent();
                            ToastDialog toastDialog = ToastDialogUtils.commonToast(getActivity(),
                                    "认证提示",
                                    "您的账户未实名认证，请先实名。", "去认证");
                            toastDialog.setOnConfirmListener(v1 -> {
                                toastDialog.dialogDismiss();
                                ARouter.getInstance().build("/my/setIdCardVerifyActivity").navigation();
                            });
                        } else if (data.get("isPayPwd").getAsBoolean()) {
                            submitOrder(orderData);
                        } else {
                            showContent();
                            ToastDialog toastDialog = ToastDialogUtils.commonToast(getActivity(),
                                    "支付密码",
                                    "您未设置支付密码，请先去设置。", "去设置");
                            toastDialog.setOnConfirmListener(v1 -> {
                                toastDialog.dialogDismiss();
                                ARouter.getInstance().build("/my/setPwdPhoneCodeActivity")
                                        .withString("phone", ActivityUtil.getLocalPhone())
                                        .withBoolean("isPayPwd", false).navigation();
                            });
                        }
                    } else {
                        showContent();
                        toastShow(apiData.get("message").getAsString());
                    }
                }, t -> {
                    showContent();
                    // Unlike the other requests, a failure here always shows the same network
                    // error text, whatever the connection state.
                    toastShow(Utils.getContext().getString(R.string.txt_network_error));
                }));
    }

    /**
     * 选择收货地址
     */
    void selectAddress(Address address1) {
        // Fills the address views and the consignee fields of OrderData. The shown address is
        // province + city + county + town + street, while the detail address sent with the order
        // is only town + street. Setting consigneeId here is what lets submit go ahead.
        contacts.setText(address1.getContacts() + "");
        userPhone.setText(address1.getUserPhone() + "");
        address.setText(address1.getProvince() + address1.getCity() + address1.getCounty() + address1.getTown() + address1.getClientAddress());

        OrderData.consigneeProvince = address1.getProvince();
        OrderData.consigneeCity = address1.getCity();
        OrderData.consigneeRegion = address1.getCounty();
        OrderData.consigneeId = address1.getAddressId();
        OrderData.consignee = address1.getContacts();
        OrderData.consigneePhone = address1.getUserPhone();
        OrderData.consigneeDetailAddress = address1.getTown() + address1.getClientAddress();
        emptyAddressLayout.setVisibility(View.GONE);
        addressLayout.setVisibility(View.VISIBLE);
    }

    public void loading() {
        // Loading views are keyed by the activity's local class name, so showContent closes
        // whichever of loading or loading2 was opened.
        LoadingUtils.showLoading(getActivity(), getActivity().getLocalClassName());
    }


    public void loading2() {
        LoadingUtils.showLoading2(getActivity(), getActivity().getLocalClassName(), "提交中");
    }

    public void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    public void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }


}
