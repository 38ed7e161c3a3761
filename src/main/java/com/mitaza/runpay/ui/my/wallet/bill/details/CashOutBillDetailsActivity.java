/*
 * Shows the details of one cash-out bill. initData reads "detailId" from the launching intent and
 * calls getBillData. getBillData opens a loading dialog and posts the id with the
 * getBillDetailCashout action; when the reply arrives it closes the dialog and fills the bound
 * views. The reply's "status" goes to checkProgress, which paints a track of four line segments
 * and three round markers and sets the finish tip. A non-200 code, a null data payload or a failed
 * request shows the "empty" panel, and tapping that panel runs getBillData again.
 */
package com.mitaza.runpay.ui.my.wallet.bill.details;

import android.app.Activity;
import android.util.Log;
import android.util.TypedValue;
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

@Route(path = "/wallet/bill/details/CashOutBillDetailsActivity")
public class CashOutBillDetailsActivity extends BaseActivity {
    @BindView(R.id.empty)
    LinearLayout empty;
    @BindView(R.id.empty_icon)
    ImageView empty_icon;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_empty_refresh)
    TextView tv_empty_refresh;
    @BindView(R.id.topLayout)
    AutoLinearLayout topLayout;
    @BindView(R.id.layoutEndTime)
    AutoLinearLayout layoutEndTime;
    @BindView(R.id.layoutReason)
    AutoLinearLayout layoutReason;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.line4)
    View line4;
    @BindView(R.id.round1)
    View round1;
    @BindView(R.id.round2)
    View round2;
    @BindView(R.id.round3)
    View round3;
    @BindView(R.id.finishTip)
    TextView finishTip;
    @BindView(R.id.createTime)
    TextView createTime;
    @BindView(R.id.updateTime)
    TextView updateTime;
    @BindView(R.id.createTime2)
    TextView createTime2;
    @BindView(R.id.updateTime2)
    TextView updateTime2;
    @BindView(R.id.cashoutId)
    TextView cashoutId;
    @BindView(R.id.orderErrCode)
    TextView orderErrCode;
    @BindView(R.id.bt_back)
    TitleView bt_back;
    @BindView(R.id.cashoutDesc)
    TextView cashoutDesc;
    @BindView(R.id.amount)
    TextView amount;
    @BindView(R.id.outMoney)
    TextView outMoney;
    @BindView(R.id.serviceFee)
    TextView serviceFee;
    @BindView(R.id.cashType)
    TextView cashType;

    /**
     * Read once in initData and sent again on every reload. If the intent has no "detailId" extra,
     * getStringExtra returns null, and that null is passed to ParamValue.getBillDetailId.
     */
    private String detailId;

    private int progress = 0;

    @Override
    protected Activity getActivity() {
        return this;
    }

    /**
     * Every id bound below must exist in this layout, because the binding class looks each one up
     * as a required view.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.bill_cash_out_details_view;
    }

    /**
     * Connects the title bar's back action to finish(), leaves the right action empty, then reads
     * the bill id and starts the first load.
     */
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

        getBillData();
    }


    /**
     * Status 1 colours the first two segments and the first two markers, enlarges round2, greys
     * the rest, and hides the top, end-time and reason rows. Status 2 colours every segment and
     * marker and gives round3 a 20dp success icon. Status 3 paints everything dark and gives
     * round3 a 20dp fail icon. Any other value changes nothing, so the layout's defaults stay.
     */
    private void checkProgress(int progress) {
        if (progress == 1) {
            line1.setBackgroundResource(R.color.color_FF6010);
            line2.setBackgroundResource(R.color.color_FF6010);
            line3.setBackgroundResource(R.color.color_EEEEEE);
            line4.setBackgroundResource(R.color.color_EEEEEE);
            round1.setBackgroundResource(R.drawable.draw_4_round_ff6010);
            // The cast requires round2's parent to be a LinearLayout; otherwise it throws
            // ClassCastException.
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) round2.getLayoutParams(); //取控件当前的布局参数
            // applyDimension converts dp to pixels for the screen density: at density 3.0, 10dp
            // gives 30.0, which the cast makes 30px, dropping any fraction.
            linearParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()); // 控件的高强制设成10dp
            linearParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
            round2.setLayoutParams(linearParams);
            round2.setBackgroundResource(R.drawable.draw_4_round_ff6010);
            round3.setBackgroundResource(R.drawable.draw_4_round_e5e5e5_p0);
            finishTip.setText("到账成功");
            finishTip.setTextColor(getResources().getColor(R.color.color_999999));
            // The end-time row is hidden in this state, so its text is emptied as well.
            updateTime.setText("");
            topLayout.setVisibility(View.GONE);
            layoutEndTime.setVisibility(View.GONE);
            layoutReason.setVisibility(View.GONE);
        } else if (progress == 2) {
            line1.setBackgroundResource(R.color.color_FF6010);
            line2.setBackgroundResource(R.color.color_FF6010);
            line3.setBackgroundResource(R.color.color_FF6010);
            line3.setBackgroundResource(R.color.color_FF6010);
            line4.setBackgroundResource(R.color.color_FF6010);
            round1.setBackgroundResource(R.drawable.draw_4_round_ff6010);
            round2.setBackgroundResource(R.drawable.draw_4_round_ff6010);
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) round3.getLayoutParams(); //取控件当前的布局参数
            linearParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics()); // 控件的高强制设成20dp
            linearParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
            round3.setLayoutParams(linearParams);
            round3.setBackgroundResource(R.mipmap.bill_cashout_success_icon);
            finishTip.setText("到账");
            // Only the reason row is hidden here; the top and end-time rows keep whatever
            // visibility they already had.
            layoutReason.setVisibility(View.GONE);
        } else if (progress == 3) {
            line1.setBackgroundResource(R.color.color_333333);
            line2.setBackgroundResource(R.color.color_333333);
            line3.setBackgroundResource(R.color.color_333333);
            line4.setBackgroundResource(R.color.color_333333);
            round1.setBackgroundResource(R.drawable.draw_4_round_333333);
            round2.setBackgroundResource(R.drawable.draw_4_round_333333);
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) round3.getLayoutParams(); //取控件当前的布局参数
            linearParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics()); // 控件的高强制设成20dp
            linearParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
            round3.setLayoutParams(linearParams);
            round3.setBackgroundResource(R.mipmap.bill_cashout_fail_icon);
            // Status 3 leaves every row's visibility untouched, so the reason row stays available
            // for errCodeDes.
            finishTip.setText("提现失败，已全额退款");
        }
    }

    /**
     * The binding class attaches this with a debounced listener, so it repeats the same request
     * for the same detailId.
     */
    @OnClick(R.id.empty)
    void onRefresh() {
        getBillData();
    }

    void getBillData() {
        loading();
        // Both callbacks first call showContent to close the dialog that loading() opened. The
        // first callback handles any parsed reply and the second handles any request failure.
        mRxManage.add(mNetWorkDP.post("https://operate.example/api/v2/user/1/userBill/", "getBillDetailCashout", ParamValue.getBillDetailId(detailId)).subscribe(apiData -> {
            showContent();
            Log.e("任务账单数据", apiData.toString());
            // Only code 200 counts as success; for any other code the server's "message" is shown
            // in the empty panel.
            if (apiData.get("code").getAsInt() == 200) {
                // If a key is absent, data.get returns null and the following toString throws. The
                // catch ends filling at that field, so fields filled earlier keep their new text.
                try {
                    // Gson renders a JSON null as the text null, so this comparison detects an
                    // explicit null. A JSON string "null" renders with its quotes and does not
                    // match. Every field below uses the same check.
                    if (apiData.get("data").toString().equals("null")) {
                        empty.setVisibility(View.VISIBLE);
                        empty_icon.setImageResource(R.mipmap.icon_empty_order);
                        tv_empty.setText("暂无账单数据");
                        return;
                    } else {
                        // Hiding the panel here clears an earlier error view when a retry
                        // succeeds.
                        empty.setVisibility(View.GONE);
                    }
                    JsonObject data = apiData.getAsJsonObject("data");
                    if (!data.get("status").toString().equals("null")) {
                        // Runs before the text fields are filled, so a null status leaves the
                        // progress track in its previous state.
                        checkProgress(data.get("status").getAsInt());
                    }
                    if (!data.get("cashoutDesc").toString().equals("null")) {
                        cashoutDesc.setText("" + data.get("cashoutDesc").getAsString());
                    }
                    if (!data.get("amount").toString().equals("null")) {
                        // The same amount fills both the headline and the out-money row, each
                        // formatted by DoubleUtils.to2Double with a yuan sign.
                        amount.setText("¥" + DoubleUtils.to2Double(data.get("amount").getAsDouble()));
                        outMoney.setText("¥" + DoubleUtils.to2Double(data.get("amount").getAsDouble()));
                    }
                    if (!data.get("serviceFee").toString().equals("null")) {
                        serviceFee.setText("¥" + DoubleUtils.to2Double(data.get("serviceFee").getAsDouble()));
                    }
                    if (!data.get("createTime").toString().equals("null")) {
                        createTime.setText("" + data.get("createTime").getAsString());
                        createTime2.setText("" + data.get("createTime").getAsString());
                    }
                    if (!data.get("updateTime").toString().equals("null")) {
                        updateTime.setText("" + data.get("updateTime").getAsString());
                        updateTime2.setText("" + data.get("updateTime").getAsString());
                    }
                    if (!data.get("cashoutId").toString().equals("null")) {
                        cashoutId.setText("" + data.get("cashoutId").getAsString());
                    }
                    if (!data.get("errCodeDes").toString().equals("null")) {
                        orderErrCode.setText("" + data.get("errCodeDes").getAsString());
                    }
                    if (!data.get("cashoutMethod").toString().equals("null")) {
                        // Method 2 and method 1 each get their label; any other value leaves
                        // cashType unchanged.
                        Integer type = data.get("cashoutMethod").getAsInt();
                        if(type == 2){
                            cashType.setText("微信");
                        }else if(type == 1){
                            cashType.setText("支付宝");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                empty.setVisibility(View.VISIBLE);
                empty_icon.setImageResource(R.mipmap.icon_empty_order);
                tv_empty.setText(apiData.get("message").getAsString());
            }
        }, t -> {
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
     * The dialog is tagged with the local class name, and showContent closes the dialog with that
     * same tag.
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
