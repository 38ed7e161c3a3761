/*
 * Shows one shop-consumption bill. initData reads "detailId" and "billTypeSub" from the intent,
 * and getBillData posts both through ParamValue.getBillMakeDetailId with the
 * getBillDetailShopConsume action. A successful reply is parsed with Gson into MakeBillData; its
 * billTypeSub (1, 2 or 3) chooses the title, the amount's sign, the image and the payment-row
 * texts. Goods name, create time and detail id are then filled whatever the type. Error replies
 * and failures show the tappable empty panel, which reloads, and tapping the order row opens the
 * order screen with the same id.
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
import com.mitaza.runpay.model.network.OssFileValue;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.ui.my.wallet.bill.data.MakeBillData;
import com.mitaza.runpay.utils.general.DoubleUtils;
import com.mitaza.runpay.utils.general.ImageUtils;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.widget.group.TitleView;
import com.zhy.autolayout.AutoLinearLayout;

@Route(path = "/wallet/bill/details/MakeBillDetailsActivity")
public class MakeBillDetailsActivity extends BaseActivity {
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
    @BindView(R.id.billImg)
    ImageView billImg;
    @BindView(R.id.billName)
    TextView billName;
    @BindView(R.id.TipName)
    TextView TipName;
    @BindView(R.id.billMoney)
    TextView billMoney;
    @BindView(R.id.payTip)
    TextView payTip;
    @BindView(R.id.payTipContent)
    TextView payTipContent;
    @BindView(R.id.payTime)
    TextView payTime;
    @BindView(R.id.createTime)
    TextView createTime;
    @BindView(R.id.detailId)
    TextView DetailId;
    @BindView(R.id.nameLayout)
    AutoLinearLayout nameLayout;

    /**
     * Serves both as the bill id in the request and as the orderId passed to the order screen.
     */
    private String detailId;
    /**
     * Sent with the request only; the display branches use the billTypeSub in the reply.
     */
    private String billTypeSub;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bill_make_details_view;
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

        detailId = getIntent().getStringExtra("detailId");
        billTypeSub = getIntent().getStringExtra("billTypeSub");
        getBillData();

    }
    /**
     * The path string must match the order screen's route, otherwise ARouter finds no destination.
     */
    @OnClick(R.id.orderLayout)
    void gotoOrder() {
        ARouter.getInstance().build("/make/MakeOrderDetalisActivity")
                .withString("orderId", detailId)
                .navigation();
    }
    @OnClick(R.id.empty)
    void onRefresh() {
        getBillData();
    }

    void getBillData() {
        loading();
        mRxManage.add(mNetWorkDP.post("https://operate.example/api/v2/user/1/userBill/", "getBillDetailShopConsume", ParamValue.getBillMakeDetailId(detailId, billTypeSub)).subscribe(apiData -> {
            showContent();
            Log.e("账单数据", apiData.toString());
            if (apiData.get("code").getAsInt() == 200) {
                // A JSON null data renders as the text null, so this shows the "no bill data"
                // state and stops before any parsing.
                if ("null".equals(apiData.get("data").toString())) {
                    empty.setVisibility(View.VISIBLE);
                    empty_icon.setImageResource(R.mipmap.icon_empty_order);
                    tv_empty.setText("暂无账单数据");
                    return;
                }
				JsonObject data = apiData.getAsJsonObject("data");

				// The data object is turned back into a string and parsed into MakeBillData's
				// fields by Gson.
				MakeBillData billData = new Gson().fromJson(data.toString(), MakeBillData.class);

				// Formats the amount to two decimals and then strips every minus sign, so the
				// shown sign comes only from the sub-type. For example, "-8" loses its minus here,
				// and sub-type 1 adds "-" back.
				String money = DoubleUtils.to2Double(Double.parseDouble(billData.getBillMoney())).replace("-", "");
				// payMode is a string code: "0", "1" and "2" map to balance, WeChat and Alipay. A
				// null code defaults to balance, and any other code leaves the row's text as it
				// was.
				String type = billData.getPayMode();
				if (billData.getBillTypeSub() != null) {
					// The Integer is unboxed for the comparisons below; a null value never gets
					// here because of the check above.
					Integer subType = billData.getBillTypeSub();
					if (subType == 1) {//运动购物-扣款
						TipName.setText("运动购物");
						billMoney.setText("-" + money);
						if (billData.getGoodsPictureUrl() != null) {
							ImageUtils.setCircleCropImageFromNetwork(OssFileValue.getNetUrl("" + billData.getGoodsPictureUrl()), billImg);
						}
						if (type != null) {
							if ("0".equals(type)) {//余额支付
								payTipContent.setText("余额");
							} else if ("1".equals(type)) {//微信支付
								payTipContent.setText("微信");
							} else if ("2".equals(type)) {//支付宝支付
								payTipContent.setText("支付宝");
							}
						} else {
							payTipContent.setText("余额");
						}
					} else if (subType == 2) {//运动购物-退款

						// A refund shows a plus sign, relabels the payment rows as refund method
						// and refund time with the original-route text, and uses a fixed local
						// icon instead of the goods picture.
						TipName.setText("运动购物-退款");
						billMoney.setText("+" + money);

						payTip.setText("退款方式");
						payTime.setText("退款时间");
						payTipContent.setText("原路退回");

                        // The goods-name check below runs afterwards and decides the final
                        // visibility of this row.
                        nameLayout.setVisibility(View.VISIBLE);
						ImageUtils.setImageFromResources(R.mipmap.bill_make_icon2, billImg);

					} else if (subType == 3) {//运动购物-提前购

						// Same as sub-type 1 apart from the title: a minus sign, the goods picture
						// if present, and the same payment-method mapping.
						TipName.setText("运动购物-提前购");
						billMoney.setText("-" + money);
						if (billData.getGoodsPictureUrl() != null) {
							ImageUtils.setCircleCropImageFromNetwork(OssFileValue.getNetUrl("" + billData.getGoodsPictureUrl()), billImg);
						}
						if (type != null) {
							if ("0".equals(type)) {//余额支付
								payTipContent.setText("余额");
							} else if ("1".equals(type)) {//微信支付
								payTipContent.setText("微信");
							} else if ("2".equals(type)) {//支付宝支付
								payTipContent.setText("支付宝");
							}
						} else {
							payTipContent.setText("余额");
						}
					}
				}
				// Runs for every sub-type, including when billTypeSub is null. A null name hides
				// the whole row.
				if (billData.getGoodsName() != null) {
					billName.setText("" + billData.getGoodsName());
					nameLayout.setVisibility(View.VISIBLE);
				} else {
					nameLayout.setVisibility(View.GONE);
				}
				if (billData.getCreateTime() != null) {
					createTime.setText("" + billData.getCreateTime());
				}
				if (billData.getDetailId() != null) {
					DetailId.setText("" + billData.getDetailId());
				}

				// Hidden only after all fields are filled, which also clears an earlier error view
				// after a successful retry.
				empty.setVisibility(View.GONE);
            } else {
                empty.setVisibility(View.VISIBLE);
                empty_icon.setImageResource(R.mipmap.icon_empty_order);
                tv_empty.setText(apiData.get("message").getAsString());
            }
        }, t -> {
            // The connection state at the moment of failure chooses between the offline icon and
            // text and the general network-error icon and text.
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

    /**
     * Tags the dialog with the local class name so that showContent closes this screen's dialog.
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
