/*
 * Shows one after-sales or refund-only record, selected by the "id" and "type" intent extras.
 * initData picks a mode from type, sets onlyRefund to 0 or 1 and shows or hides the matching
 * layout blocks. It then starts two requests with the same order id and flag: the record request
 * fills amounts and times and colours a progress timeline (showLine for after-sales, showLine2 for
 * refund-only), and the description request fills the text fields. Failures of the first request
 * show a tappable empty view that retries it, while failures of the second only show a toast.
 */
package com.mitaza.runpay.ui.make.after;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.ui.make.after.data.AfterDescriptionData;
import com.mitaza.runpay.ui.make.after.data.AfterRecordData;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.widget.group.TitleView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请售后记录
 */
@Route(path = "/make/MakeOrderRecordDetailsActivity")
public class MakeOrderRecordDetailsActivity extends BaseActivity {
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
    @BindView(R.id.afterSaleOrderId)
    TextView AfterSaleOrderId;
    @BindView(R.id.refundAmount)
    TextView refundAmount;
    @BindView(R.id.reasonName)
    TextView reasonName;
    @BindView(R.id.refundDescription)
    TextView refundDescription;
    @BindView(R.id.refundDescription1)
    TextView refundDescription1;
    @BindView(R.id.handleNote)
    TextView handleNote;
    @BindView(R.id.bt_orderCode)
    AutoLinearLayout bt_orderCode;
    @BindView(R.id.afterLayout1)
    AutoLinearLayout afterLayout1;
    @BindView(R.id.afterLayout2)
    AutoLinearLayout afterLayout2;
    @BindView(R.id.afterLayout3)
    AutoLinearLayout afterLayout3;

    @BindView(R.id.afterProgressLayout1)
    AutoLinearLayout afterProgressLayout1;
    @BindView(R.id.afterProgressLayout2)
    AutoLinearLayout afterProgressLayout2;

    @BindView(R.id.dot1)
    View dot1;
    @BindView(R.id.dot2)
    View dot2;
    @BindView(R.id.dot3)
    View dot3;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.line4)
    View line4;


    @BindView(R.id.line1_1)
    View line1_1;
    @BindView(R.id.line1_2)
    View line1_2;
    @BindView(R.id.line1_3)
    View line1_3;
    @BindView(R.id.line1_4)
    View line1_4;
    @BindView(R.id.line1_5)
    View line1_5;
    @BindView(R.id.line1_6)
    View line1_6;
    @BindView(R.id.line1_7)
    View line1_7;
    @BindView(R.id.line1_8)
    View line1_8;
    @BindView(R.id.Tip1)
    TextView Tip1;
    @BindView(R.id.Time1)
    TextView Time1;
    @BindView(R.id.Tip2)
    TextView Tip2;
    @BindView(R.id.Time2)
    TextView Time2;
    @BindView(R.id.Tip3)
    TextView Tip3;
    @BindView(R.id.Time3)
    TextView Time3;

    @BindView(R.id.dot1_1)
    View dot1_1;
    @BindView(R.id.dot1_2)
    View dot1_2;
    @BindView(R.id.dot1_3)
    View dot1_3;
    @BindView(R.id.dot1_4)
    View dot1_4;
    @BindView(R.id.dot1_5)
    View dot1_5;
    @BindView(R.id.Tip4)
    TextView Tip4;
    @BindView(R.id.Time4)
    TextView Time4;
    @BindView(R.id.Tip5)
    TextView Tip5;
    @BindView(R.id.Time5)
    TextView Time5;

    @BindView(R.id.finishTip1)
    TextView finishTip1;
    @BindView(R.id.finishTip2)
    TextView finishTip2;
    @BindView(R.id.finishTip3)
    TextView finishTip3;

    @BindView(R.id.afterSaleHandleTime)
    TextView afterSaleHandleTime;
    @BindView(R.id.completeTime)
    TextView completeTime;
    @BindView(R.id.afterSaleCreateTime1)
    TextView afterSaleCreateTime1;
    @BindView(R.id.afterSaleCreateTime)
    TextView afterSaleCreateTime;

    @BindView(R.id.consigneeName)
    TextView consigneeName;
    @BindView(R.id.consigneePhone)
    TextView consigneePhone;
    @BindView(R.id.detailedAddress)
    TextView detailedAddress;

    @BindView(R.id.afterTipContent)
    TextView afterTipContent;

    /**
     * Order id taken from the "id" extra and sent with both requests and with the return-code
     * screen.
     */
    String afterSaleOrderId = "";
    /**
     * 0 in after-sales mode and 1 in refund-only mode; sent with the order id in both requests so
     * the server answers for that record kind.
     */
    int onlyRefund = 0;
    /**
     * Compared against "申请售后" both when choosing the layout and when handling the record response,
     * so both places must agree on that value.
     */
    String type = "";

    /**
     * Eight timeline segments and five dots of the after-sales timeline, filled by initLines and
     * coloured by setLineProgress.
     */
    private List<View> lines = new ArrayList<>();
    private List<View> dots = new ArrayList<>();


    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.make_order_record_details_view;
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

        // Both extras are read on every launch; getStringExtra returns null when an extra is
        // absent.
        afterSaleOrderId = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");

        Log.e("类型", "" + type);
        // A missing "type" extra makes type null, so this equals call throws; any value other than
        // "申请售后" selects refund-only mode.
        if (type.equals("申请售后")) {
            onlyRefund = 0;
            // After-sales mode shows the return-code row and the blocks for layouts 2 and 3, and
            // hides layout 1 and the first progress block; refund-only mode below does the
            // reverse.
            bt_orderCode.setVisibility(View.VISIBLE);
            afterLayout1.setVisibility(View.GONE);
            afterLayout2.setVisibility(View.VISIBLE);
            afterLayout3.setVisibility(View.VISIBLE);
            afterProgressLayout1.setVisibility(View.GONE);

        } else {
            onlyRefund = 1;
            bt_orderCode.setVisibility(View.GONE);
            afterLayout1.setVisibility(View.VISIBLE);
            afterLayout2.setVisibility(View.GONE);
            afterLayout3.setVisibility(View.GONE);
            afterProgressLayout2.setVisibility(View.GONE);
        }
        // Both requests are only subscribed here, and their callbacks run later; initLines then
        // fills the lists that setLineProgress reads when the record response is handled.
        initRecord();
        initRecordDetails();
        initLines();
    }

    private void initLines() {
        // The order of adds sets the index that setLineProgress compares against, so line1_1 must
        // stay first and line1_8 last.
        lines.add(line1_1);
        lines.add(line1_2);
        lines.add(line1_3);
        lines.add(line1_4);
        lines.add(line1_5);
        lines.add(line1_6);
        lines.add(line1_7);
        lines.add(line1_8);

        // Dots are added in timeline order as well; index 0 is the first step.
        dots.add(dot1_1);
        dots.add(dot1_2);
        dots.add(dot1_3);
        dots.add(dot1_4);
        dots.add(dot1_5);
    }

    @OnClick(R.id.bt_orderCode)
    void editOrderCode() {
        // Passes the order id to the return-code screen; the row is visible only while the
        // after-sales status is 2.
        ARouter.getInstance().build("/make/AfterCodeActivity")
                .withString("afterSaleOrderId", afterSaleOrderId)
                .navigation();
    }

    @OnClick(R.id.empty)
    void OnRefresh() {
        // The empty view becomes visible on a failed record request, so tapping it retries only
        // that request and not the description request.
        initRecord();
    }

    /**
     * 申请售后记录
     */
    void initRecord() {
        // Shows a blocking loader keyed by this activity's class name; both callbacks below close
        // it through showContent.
        loading2();
        mRxManage.add(mNetWorkDP.postOther2("https://api.shop.example/api/v2/earninggoods/1/", "getGoodsOrderAfterSaleRecordDetail", ParamValue.getAfterSaleOrderId(afterSaleOrderId, onlyRefund))
                .subscribe(
                        apiData -> {
                            showContent();
                            Log.e("申请售后记录响应数据", apiData.toString());
                            // Only code 200 is treated as success; any other code shows the empty
                            // view with the server's message and leaves the fields unchanged.
                            if (apiData.get("code").getAsInt() == 200) {
                                JsonObject data = apiData.getAsJsonObject("data");
                                // The data object is re-serialised and parsed into
                                // AfterRecordData; fields absent from the JSON come back null,
                                // which the checks below rely on.
                                AfterRecordData afterRecordData = new Gson().fromJson(data.toString(), AfterRecordData.class);
                                empty.setVisibility(View.GONE);

                                // Concatenating with an empty string turns a null id into the text
                                // "null" instead of throwing.
                                AfterSaleOrderId.setText("" + afterRecordData.getAfterSaleOrderId());

                                if (afterRecordData.getRefundAmount() != null) {
                                    refundAmount.setText("" + afterRecordData.getRefundAmount());
                                }
                                if (afterRecordData.getReasonName() != null) {
                                    reasonName.setText("" + afterRecordData.getReasonName());
                                }
                                // After-sales mode passes the whole record to showLine, and
                                // refund-only mode uses only the refund status and its two times.
                                if (type.equals("申请售后")) {
                                    if (afterRecordData.getAfterSaleCreateTime() != null) {
                                        afterSaleCreateTime.setText("" + afterRecordData.getAfterSaleCreateTime());
                                    }
                                    showLine(afterRecordData);
                                } else {
                                    if (afterRecordData.getRefundStatus() != null) {
                                        showLine2(afterRecordData.getRefundStatus());
                                    }
                                    if (afterRecordData.getRefundCreateTime() != null) {
                                        // In refund-only mode one refund time fills two views:
                                        // creation time goes to both create-time labels, and
                                        // handle time goes to both the handle label and the
                                        // complete label.
                                        afterSaleCreateTime.setText("" + afterRecordData.getRefundCreateTime());
                                        afterSaleCreateTime1.setText("" + afterRecordData.getRefundCreateTime());
                                    }
                                    if (afterRecordData.getRefundHandleTime() != null) {
                                        afterSaleHandleTime.setText("" + afterRecordData.getRefundHandleTime());
                                        completeTime.setText("" + afterRecordData.getRefundHandleTime());
                                    }
                                }

                            } else {
                                empty.setVisibility(View.VISIBLE);
                                empty_icon.setImageResource(R.mipmap.icon_empty_order);
                                tv_empty.setText(apiData.get("message").getAsString());
                            }
                        }, throwable -> {
                            showContent();
                            // Re-enables the empty view so that a tap reaches OnRefresh and
                            // retries.
                            empty.setEnabled(true);
                            empty.setVisibility(View.VISIBLE);
                            // The icon and text distinguish having no connection from a request
                            // that failed while a connection existed.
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
     * 问题描述
     */
    void initRecordDetails() {
        // No loader is shown for this request, but showContent is still called in both callbacks;
        // it closes only a loader with this class name.
        mRxManage.add(mNetWorkDP.getOther("https://api.shop.example/api/v2/earninggoods/1/", "getAfterSaleReason", ParamValue.getAfterSaleOrderId(afterSaleOrderId, onlyRefund))
                .subscribe(
                        apiData -> {
                            showContent();
                            Log.e("获取问题描述数据", apiData.toString());
                            if (apiData.get("code").getAsInt() == 200) {
                                // A JSON null data field prints as "null", so this check skips
                                // parsing when the server has no description.
                                if (!apiData.get("data").toString().equals("null")) {
                                    JsonObject data = apiData.getAsJsonObject("data");
                                    AfterDescriptionData afterDescriptionData = new Gson().fromJson(data.toString(), AfterDescriptionData.class);
                                    if (afterDescriptionData.getRefundDescription() != null) {
                                        refundDescription.setText("" + afterDescriptionData.getRefundDescription());
                                    }
                                    if (afterDescriptionData.getAfterSaleDescription() != null) {
                                        refundDescription1.setText("" + afterDescriptionData.getAfterSaleDescription());
                                    }
                                    // The note shown falls back in order: handle note, then handle
                                    // reason, then the fixed "暂无留言" text when both are null.
                                    if (afterDescriptionData.getHandleNote() != null) {
                                        handleNote.setText("" + afterDescriptionData.getHandleNote());
                                    } else {
                                        handleNote.setText("暂无留言");
                                        if (afterDescriptionData.getHandleReason() != null) {
                                            handleNote.setText("" + afterDescriptionData.getHandleReason());
                                        } else {
                                            handleNote.setText("暂无留言");
                                        }
                                    }
                                }
                            } else {
                                // A non-200 code only shows a toast, so the screen keeps whatever
                                // the record request filled in.
                                toastShow(apiData.get("message").getAsString());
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
     * Colours the after-sales timeline from afterSaleStatus, with the refund status as a sub-step.
     * Status 1 reaches step 1, status 2 step 2 (and shows the return-code row), status 3 step 3 or
     * 4 depending on the refund, and status 4 step 2 marked as refused. A null or other status
     * leaves index 0, so no branch runs and setLineProgress is never called, leaving the
     * timeline's layout colours apart from the first two tips.
     */
    void showLine(AfterRecordData afterRecordData) {
        // Hidden first so that only status 2 below shows it again.
        bt_orderCode.setVisibility(View.GONE);
        int index = 0;
        if (afterRecordData.getAfterSaleStatus() != null) {
            index = afterRecordData.getAfterSaleStatus();
        }

        if (afterRecordData.getAfterSaleCreateTime() != null) {
            Time1.setText("" + afterRecordData.getAfterSaleCreateTime());
            Time2.setText("" + afterRecordData.getAfterSaleCreateTime());
        }
        // The first two steps are always highlighted once a record is shown, whatever the status.
        Tip1.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_FF6010));
        Tip2.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_FF6010));

        if (index == 1) { //处理中
            setLineProgress(1);
            afterTipContent.setText("您的服务单申请售后中，请您注意查收");
        } else if (index == 2) { //等待退货
            Tip3.setText("售后收货");
            bt_orderCode.setVisibility(View.VISIBLE);
            // A null handle time is concatenated into the text "null" here and in the similar
            // lines below.
            Time3.setText("" + afterRecordData.getAfterSaleHandleTime());
            Tip3.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_FF6010));
            afterTipContent.setText("您的服务单，等待退货");
            setLineProgress(2);
        } else if ((index == 3) || (index == 4)) {
            Time3.setText("" + afterRecordData.getAfterSaleHandleTime());
            Tip3.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_FF6010));
            if (index == 3) {
                Tip3.setText("退货成功");
                setLineProgress(3);
                // A null refund status counts as 0, which matches no branch and leaves the
                // timeline at step 3 from the call above.
                int index2 = 0;
                if (afterRecordData.getRefundStatus() != null) {
                    index2 = afterRecordData.getRefundStatus();
                }
                if (index2 == 1) {
                    Tip4.setText("进行退款");
                    Time4.setText("" + afterRecordData.getRefundCreateTime());
                    Tip4.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_FF6010));
                    afterTipContent.setText("您的服务单申请退款中，请您注意查收");
                    setLineProgress(3);
                } else if (index2 == 2) {
                    Tip5.setText("退款成功");
                    Time4.setText("" + afterRecordData.getRefundCreateTime());
                    Time5.setText("" + afterRecordData.getRefundHandleTime());
                    Tip4.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_FF6010));
                    Tip5.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_FF6010));
                    afterTipContent.setText("您的服务单已退款，请您注意查收");
                    // With refund status 2 or 3 the timeline moves to step 4: all eight segments
                    // and all five dots are highlighted.
                    setLineProgress(4);
                } else if (index2 == 3) {
                    Tip5.setText("退款失败");
                    Time4.setText("" + afterRecordData.getRefundCreateTime());
                    Time5.setText("" + afterRecordData.getRefundHandleTime());
                    Tip4.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_FF6010));
                    Tip5.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_FF6010));
                    afterTipContent.setText("您的服务单申请退款失败，请您注意查收");
                    setLineProgress(4);
                }
            } else if (index == 4) {
                Tip3.setText("已拒绝");
                afterTipContent.setText("您的服务单申请已拒绝，请您注意查收");
                // A refused request stops at step 2 and hides the consignee block, which also
                // stays hidden regardless of the address check below.
                setLineProgress(2);
                afterLayout3.setVisibility(View.GONE);
            }
        }
        // A null address hides the consignee block even when a name or phone is present, although
        // those fields are still filled.
        if (afterRecordData.getDetailedAddress() != null) {
            detailedAddress.setText("" + afterRecordData.getDetailedAddress());
        } else {
            afterLayout3.setVisibility(View.GONE);
        }
        if (afterRecordData.getConsigneeName() != null) {
            consigneeName.setText("" + afterRecordData.getConsigneeName());
        }
        if (afterRecordData.getConsigneePhone() != null) {
            consigneePhone.setText("" + afterRecordData.getConsigneePhone());
        }
    }

    /**
     * Highlights the first index*2 segments and dots 0 through index, and greys the rest. For
     * example, index 2 colours segments 0–3 and dots 0–2, and greys segments 4–7 and dots 3–4.
     * Index 5 colours every segment directly; for index 4, index*2 is already 8, so every segment
     * is coloured anyway.
     */
    private void setLineProgress(int index) {
        for (int i = 0; i < lines.size(); i++) {
            if (index == 5) {
                lines.get(i).setBackgroundResource(R.color.color_FF6010);
            } else {
                // Each step spans two segments, so step n ends after segment 2n-1.
                if (i < index * 2) {
                    lines.get(i).setBackgroundResource(R.color.color_FF6010);
                } else {
                    lines.get(i).setBackgroundResource(R.color.color_EEEEEE);
                }
            }

        }

        for (int i = 0; i < dots.size(); i++) {
            // Uses <= because dot 0 is the start point, so step n lights n+1 dots.
            if (i <= index) {
                dots.get(i).setBackgroundResource(R.drawable.draw_4_round_ff6010);
            } else {
                dots.get(i).setBackgroundResource(R.drawable.draw_4_round_e5e5e5_p0);
            }
        }
    }

    /**
     * Colours the three-dot refund-only timeline from the refund status: 1 lights only the first
     * dot and tip, 2 or 3 light every dot and segment, and 2 or 3 then set the final tip to
     * success or failure. Any other value changes nothing except hiding the return-code row.
     */
    void showLine2(int index) {
        bt_orderCode.setVisibility(View.GONE);
        if (index == 1) {
            dot1.setBackgroundResource(R.drawable.draw_4_round_ff6010);
            // This branch reads the colour through Resources.getColor, while the others use
            // ContextCompat; both resolve the same colour resource.
            finishTip1.setTextColor(getActivity().getResources().getColor(R.color.color_FF6010));
        } else if ((index == 2) || (index == 3)) {
            dot1.setBackgroundResource(R.drawable.draw_4_round_ff6010);
            dot2.setBackgroundResource(R.drawable.draw_4_round_ff6010);
            dot3.setBackgroundResource(R.drawable.draw_4_round_ff6010);
            line1.setBackgroundResource(R.color.color_FF6010);
            line2.setBackgroundResource(R.color.color_FF6010);
            line3.setBackgroundResource(R.color.color_FF6010);
            line4.setBackgroundResource(R.color.color_FF6010);

            finishTip2.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_FF6010));
        }
        // Runs after the shared branch above, so it only replaces the final label and its colour.
        if (index == 2) {
            finishTip3.setText("退款成功");
            finishTip3.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_FF6010));
        }
        if (index == 3) {
            finishTip3.setText("退款失败");
            finishTip3.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_FF6010));
        }
    }

   public void loading() {
        // Uses the activity's local class name as the loader key, the same key showContent closes.
        LoadingUtils.showLoading(getActivity(), getActivity().getLocalClassName());
    }

    public void loading2() {
        // Same key as loading, with a visible caption; initRecord uses this variant.
        LoadingUtils.showLoading2(getActivity(), getActivity().getLocalClassName(),"提交中");
    }

    public void showContent() {
        // Closes by key, so it has no effect when no loader with this class name is open.
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    public void toastShow(String msg) {
        // Shows a long-duration toast; used for errors from the description request.
        ToastTool.showLongToast(msg);
    }
}
