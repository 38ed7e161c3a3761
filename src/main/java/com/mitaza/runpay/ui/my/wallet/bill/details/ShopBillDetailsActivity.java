/*
 * Shows the details of one merchant-consumption bill. initData reads the "detailId" extra from the
 * launching intent and calls getBillData. getBillData shows a loading overlay and posts the id to
 * the bill service. On reply it either fills the header views from a parsed ShopBillDetailsData or
 * reveals the empty panel with a message. Tapping the empty panel sends the same request again, so
 * an empty or failed load can be retried.
 */
package com.mitaza.runpay.ui.my.wallet.bill.details;

import android.app.Activity;
import android.content.Intent;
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
import com.mitaza.runpay.model.network.OssFileValue;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.ui.my.wallet.bill.data.ShopBillDetailsData;
import com.mitaza.runpay.utils.general.DoubleUtils;
import com.mitaza.runpay.utils.general.ImageUtils;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.widget.group.TitleView;

/**
 * Registered under this path so the router can open the page by path rather than by class.
 */
@Route(path = "/wallet/bill/details/ShopBillDetailsActivity")//账单详情-商家消费
public class ShopBillDetailsActivity extends BaseActivity {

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

    @BindView(R.id.businessIcon)
    ImageView businessIcon;//商家图标
    @BindView(R.id.billName)
    TextView billName;//商家名称
    @BindView(R.id.createTime)
    TextView createTime;//创建时间
    @BindView(R.id.billMoney)
    TextView billMoney;//账单金额
    @BindView(R.id.detailId)
    TextView DetailId;//账单号
    @BindView(R.id.payTypeText)
    TextView payTypeText;//支付类型

    /**
     * Read once from the intent in initData and sent unchanged with every request, including
     * retries; it is null if the caller did not supply the extra.
     */
    private String detailId;

    @Override
    protected int getLayoutId() {
        return R.layout.bill_shop_details_view;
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

        Intent intent = getIntent();
        detailId = intent.getStringExtra("detailId");
        getBillData();
    }

    @OnClick(R.id.empty)
    void onRefresh() {
        getBillData();
    }

    /**
     * Each call adds a new subscription to mRxManage. Both the success and error paths call
     * showContent first, so the loading overlay is closed before any view changes.
     */
    void getBillData() {
        loading();
        mRxManage.add(
                mNetWorkDP.post("https://api.service.example/api/v2/user/1/userBill/", "getBillDetailBusinessConsume", ParamValue.getBillDetailId(detailId))
                        .subscribe(apiData -> {
                            showContent();

                            Log.e("账单数据", apiData.toString());
                            // Only code 200 counts as success; any other code puts the server's
                            // message field into the empty panel.
                            if (apiData.get("code").getAsInt() == 200) {
                                // A JSON null data member turns into the text "null", so this
                                // check catches a successful reply that holds no bill and shows
                                // the empty state instead of parsing.
                                if (apiData.get("data").toString().equals("null")) {
                                    empty.setVisibility(View.VISIBLE);
                                    empty_icon.setImageResource(R.mipmap.icon_empty_order);
                                    tv_empty.setText("暂无账单数据");
                                    return;
                                }

                                JsonObject data = apiData.getAsJsonObject("data");
                                ShopBillDetailsData billData = new Gson().fromJson(data.toString(), ShopBillDetailsData.class);

                                // A missing icon falls back to a local drawable; a present one is
                                // turned into a full URL by OssFileValue and loaded with a circle
                                // crop.
                                if (billData.getBusinessIcon() != null) {
                                    ImageUtils.setCircleCropImageFromNetwork(OssFileValue.getNetUrl("" + billData.getBusinessIcon()), businessIcon);
                                } else {
                                    ImageUtils.setImageFromResources(R.mipmap.bill_money_icon, businessIcon);
                                }

                                if (billData.getBusinessName() != null) {
                                    billName.setText("" + billData.getBusinessName());
                                } else {
                                    billName.setText("");
                                }

                                // Unlike the name, a null time, id, amount or pay mode leaves that
                                // view's previous text in place.
                                if (billData.getCreateTime() != null) {
                                    createTime.setText("" + billData.getCreateTime());
                                }

                                if (billData.getDetailId() != null) {
                                    DetailId.setText("" + billData.getDetailId());
                                }

                                if (billData.getBillMoney() != null) {
                                    // The amount is always shown as a spend. The parsed value is
                                    // formatted, any minus sign is stripped and one minus is put
                                    // in front, so "12.5" and "-12.5" display the same.
                                    billMoney.setText("-" + DoubleUtils.to2Double(Double.parseDouble(billData.getBillMoney())).replace("-", ""));
                                }

                                String type = billData.getPayMode();
                                if (type != null) {
                                    // Pay-mode codes "0", "1" and "2" map to three fixed labels;
                                    // any other code leaves the label unchanged.
                                    if ("0".equals(type)) {
                                        payTypeText.setText("余额");
                                    } else if ("1".equals(type)) {
                                        payTypeText.setText("微信");
                                    } else if ("2".equals(type)) {
                                        payTypeText.setText("支付宝");
                                    }
                                }

                                // The empty panel is hidden only after every field is set, so a
                                // successful retry clears an earlier error state.
                                empty.setVisibility(View.GONE);

                            } else {
                                empty.setVisibility(View.VISIBLE);
                                empty_icon.setImageResource(R.mipmap.icon_empty_order);
                                tv_empty.setText(apiData.get("message").getAsString());
                            }
                        }, throwable -> {
                            showContent();
                            empty.setVisibility(View.VISIBLE);
                            // Connectivity is checked when the error arrives, to choose between
                            // the offline message and the general network-error message.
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
     * The overlay is tagged with this activity's local class name, and showContent closes it by
     * the same tag, so the two must stay in step.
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
