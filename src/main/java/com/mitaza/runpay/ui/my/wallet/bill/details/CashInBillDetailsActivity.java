/*
 * Shows the details of one recharge bill. initData reads a detail id and an optional from flag
 * from the launching intent, and getBillData posts them and fills the bound text views from the
 * JSON reply. A failed request, a non-200 code or a JSON-null data block shows the empty panel
 * instead, and tapping that panel runs getBillData again. A loading dialog opens before each
 * request and is closed first in both callbacks; both calls use the local class name as the key,
 * so they pair up.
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
import com.zhy.autolayout.AutoLinearLayout;

@Route(path = "/wallet/bill/details/CashInBillDetailsActivity")
public class CashInBillDetailsActivity extends BaseActivity {

	private String detailId;
	private int type;
	/**
	 * Defaults to 0. When the intent carries 1, the top amount leaves out the gift and the gift
	 * row is hidden.
	 */
	private int from = 0;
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
	@BindView(R.id.orderName)
	TextView orderName;
	@BindView(R.id.Money)
	TextView Money;
	@BindView(R.id.rechargeMoney)
	TextView rechargeMoney;
	@BindView(R.id.giveMoney)
	TextView giveMoney;
	@BindView(R.id.rechargeType)
	TextView rechargeType;
	@BindView(R.id.createDate)
	TextView createDate;
	@BindView(R.id.endDate)
	TextView endDate;
	@BindView(R.id.rechargeWay)
	TextView rechargeWay;
	@BindView(R.id.thirdTradeNo)
	TextView thirdTradeNo;
	@BindView(R.id.giveMoneyLayout)
	AutoLinearLayout giveMoneyLayout;

	@Override
	protected int getLayoutId() {
		return R.layout.bill_cash_in_details_view;
	}

	@Override
	protected Activity getActivity() {
		return this;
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

		// Must be read before getBillData, which sends it as the bill id; a missing extra leaves
		// it null.
		detailId = getIntent().getStringExtra("detailId");
		from = getIntent().getIntExtra("from", 0);

		getBillData();
	}

	/**
	 * Bound to the empty panel, so a tap after a failure or an empty reply re-runs the same
	 * request with the same detailId.
	 */
	@OnClick(R.id.empty)
	void onRefresh() {
		getBillData();
	}

	void getBillData() {
		loading();
		mRxManage.add(mNetWorkDP.post("https://billing.example/api/v2/user/1/userBill/", "getBillDetailRecharge", ParamValue
			.getBillDetailId(detailId)).subscribe(apiData -> {
			showContent();
			Log.e("充值账单数据", apiData.toString());
			if (apiData.get("code").getAsInt() == 200) {
				// A JSON null serialises as the text null, so this catches a null data block. Each
				// field below uses the same test, and a null value leaves that view's previous
				// text untouched.
				if (apiData.get("data").toString().equals("null")) {
					empty.setVisibility(View.VISIBLE);
					empty_icon.setImageResource(R.mipmap.icon_empty_order);
					tv_empty.setText("暂无账单数据");
				} else {
					JsonObject data = apiData.getAsJsonObject("data");

					if (!data.get("orderName").toString().equals("null")) {
						orderName.setText(data.get("orderName").getAsString() + "");
					}
					if (!data.get("rechargeMoney").toString().equals("null")) {
						// A gift that is absent or JSON null counts as 0, so the sum below still
						// works.
						double give = data.get("giveMoney") == null || data.get("giveMoney").isJsonNull() ? 0 : data
							.get("giveMoney").getAsDouble();
						// Worked case: rechargeMoney 100 and giveMoney 20 put the to2Double form
						// of 120 in Money, unless from is 1, where it shows the form of 100 alone.
						String money = DoubleUtils.to2Double(data.get("rechargeMoney").getAsDouble() + give);
						if (from == 1) {
							Money.setText("¥" + DoubleUtils.to2Double(data.get("rechargeMoney").getAsDouble()));
							giveMoneyLayout.setVisibility(View.GONE);
						} else {
							Money.setText("¥" + money);
							giveMoneyLayout.setVisibility(View.VISIBLE);
						}
						rechargeMoney.setText("¥" + DoubleUtils.to2Double(data.get("rechargeMoney").getAsDouble()));
						giveMoney.setText("¥" + DoubleUtils.to2Double(give));
					}
					if (!data.get("rechargeType").toString().equals("null")) {
						// Only codes 0 and 1 set a label; any other code leaves the view as it
						// was.
						if (data.get("rechargeType").getAsInt() == 0) {
							rechargeType.setText("挑战金");
						} else if (data.get("rechargeType").getAsInt() == 1) {
							rechargeType.setText("余额");
						}
					}
					if (!data.get("createDate").toString().equals("null")) {
						createDate.setText(data.get("createDate").getAsString() + "");
						// Both date rows are filled from the same createDate value.
						endDate.setText(data.get("createDate").getAsString() + "");
					}
					if (!data.get("rechargeWay").toString().equals("null")) {
						// Codes 0 to 3 each map to a fixed label; other values set nothing.
						if (data.get("rechargeWay").getAsInt() == 1) {
							rechargeWay.setText("微信");
						} else if (data.get("rechargeWay").getAsInt() == 0) {
							rechargeWay.setText("支付宝");
						} else if (data.get("rechargeWay").getAsInt() == 2) {
							rechargeWay.setText("平台奖励");
						} else if (data.get("rechargeWay").getAsInt() == 3) {
							rechargeWay.setText("余额");
						}
					}
					if (!data.get("thirdTradeNo").toString().equals("null")) {
						thirdTradeNo.setText(data.get("thirdTradeNo").getAsString() + "");
					}

					empty.setVisibility(View.GONE);
				}
			} else {
				// A non-200 code shows the server's message in the empty panel instead of the
				// content.
				empty.setVisibility(View.VISIBLE);
				empty_icon.setImageResource(R.mipmap.icon_empty_order);
				tv_empty.setText(apiData.get("message").getAsString());
			}
		}, throwable -> {
			showContent();
			empty.setVisibility(View.VISIBLE);
			// With no connection the panel shows the offline icon and text; any other failure
			// shows the generic network error.
			if (!NetworkUtils.isConnected()) {
				empty_icon.setImageResource(R.mipmap.un_network_empty);
				tv_empty.setText(Utils.getContext().getString(R.string.un_network));
			} else {
				empty_icon.setImageResource(R.mipmap.un_network);
				tv_empty.setText(Utils.getContext().getString(R.string.network_error));
			}
		}));
	}

	public void loading(){
		LoadingUtils.showLoading(getActivity(), getActivity().getLocalClassName());
	}

	public void showContent(){
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    public void toastShow(String msg){
		ToastTool.showLongToast(msg);
	}
}
