/*
 * Shows asset-change records as assets_change_item rows in a RecyclerView list. Each bind in
 * convert first resets every text and optional section to a default, then messageTypeBranch
 * decides the labels, which sections show, and whether the row uses the full itemLayout or the
 * compact itemLayout1. At the end of the bind, click listeners are attached that open bill-detail
 * screens through ARouter, keyed by the same branch codes. The list given to the constructor is
 * the one setData and close change: setData puts new items in front and redraws, and close empties
 * the list without redrawing.
 */
package com.mitaza.runpay.ui.message.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mitaza.runpay.R;
import com.mitaza.runpay.entity.MessageListData;
import com.mitaza.runpay.model.network.OssFileValue;
import com.mitaza.runpay.utils.general.DoubleUtils;
import com.mitaza.runpay.utils.general.ImageUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * @describe：资产变动列表adapter
 * @fileName：AssetsChangeListAdapter
 */

public class AssetsChangeListAdapter extends CommonAdapter<MessageListData> {
    /**
     * Callback type handed in through the constructor and kept in call.
     */
    public interface Call {
        void action(MessageListData data);
    }

    /**
     * The same list reference given to both the constructor and super; setData and close mutate
     * this object in place.
     */
    private List<MessageListData> datas;
    private Call call;
    /**
     * Every row is inflated from assets_change_item, which holds both the full layout (itemLayout)
     * and the compact one (itemLayout1).
     */
    public AssetsChangeListAdapter(Context context, List<MessageListData> datas,Call call) {
        super(context, R.layout.assets_change_item, datas);
        this.datas = datas;
        this.call = call;
    }

    /**
     * Inserts the whole batch ahead of the current items and keeps the batch's own order, then
     * redraws everything. Example: current [C, D] plus batch [A, B] gives [A, B, C, D].
     */
    public void setData(List<MessageListData> data){
        datas.addAll(0,data);
        this.notifyDataSetChanged();
    }

    /**
     * Empties the list but does not call notifyDataSetChanged, so the caller must trigger a redraw
     * for the change to show.
     */
    public void close(){
        datas.clear();
    }

    /**
     * Rows are recycled, so every field a branch might change is reset first. Without the reset, a
     * reused row would keep another record's labels and visible sections. moneyTip, contentTip,
     * payTypeTip and endTimeTip are not reset, so any branch that shows them must set them itself.
     */
    @Override
    protected void convert(ViewHolder holder, MessageListData assetsChangeData, int position) {
        // Both amount views, money in the full layout and money1 in the compact one, use the DIN
        // font loaded from the app's assets.
        Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "fonts/DINCond-Black.otf");
        TextView textView = holder.getView(R.id.money);
        TextView textView1 = holder.getView(R.id.money1);
        textView.setTypeface(tf);
        textView1.setTypeface(tf);
        // The title goes into both layouts so whichever one is shown carries it. Concatenating
        // with "" turns a null title into the text "null".
        holder.setText(R.id.title, "" + assetsChangeData.getTitle());
        holder.setText(R.id.title1, "" + assetsChangeData.getTitle());
        // getMoney must parse as a double. A null value or non-numeric text makes parseDouble
        // throw, and the bind fails. Example: "12.5" parses to 12.5, and that number is then
        // formatted by DoubleUtils.to2Double.
        holder.setText(R.id.money, "" + DoubleUtils.to2Double(Double.parseDouble(assetsChangeData.getMoney())));

        holder.setText(R.id.createTime, "" + assetsChangeData.getCreateTime());

        // Default texts. Each branch below overwrites only the ones it shows.
        holder.setText(R.id.content, "");
        holder.setText(R.id.remarks, "");
        holder.setText(R.id.remarksTip, "备注");
        holder.setText(R.id.payType, "");
        holder.setText(R.id.endTime, "");
        holder.setText(R.id.tips, "温馨提示：");
        holder.setText(R.id.moreContentTip, "查看详情");

        // All optional sections start hidden, and each branch makes visible only what it needs.
        holder.getView(R.id.tips).setVisibility(View.GONE);
        holder.getView(R.id.payTypeLayout).setVisibility(View.GONE);
        holder.getView(R.id.remarksLayout).setVisibility(View.GONE);
        holder.getView(R.id.orderLayout).setVisibility(View.GONE);
        holder.getView(R.id.tipsLayout).setVisibility(View.GONE);
        holder.getView(R.id.moreLayout).setVisibility(View.GONE);
        holder.getView(R.id.timeLayout).setVisibility(View.GONE);
        holder.getView(R.id.inviteTip).setVisibility(View.GONE);

        // The full layout is the default. Only branches 25, 26, 31, 27, 28 and 32 switch to the
        // compact layout.
        holder.getView(R.id.itemLayout).setVisibility(View.VISIBLE);
        holder.getView(R.id.itemLayout1).setVisibility(View.GONE);

        // A null branch becomes 0. No branch handles 0, so the row keeps the defaults above and
        // its click does nothing.
        int messageTypeBranch = 0;
        if (assetsChangeData.getMessageTypeBranch() != null) {
            messageTypeBranch = assetsChangeData.getMessageTypeBranch();
        }

        // The shop image appears only for branch 3 with a non-null img. The stored value is
        // resolved to a full URL by OssFileValue.getNetUrl and loaded circle-cropped. Every other
        // case hides it, so a recycled row never shows a stale image.
        if (messageTypeBranch == 3) {
            holder.getView(R.id.shopImg).setVisibility(View.VISIBLE);
            if (assetsChangeData.getImg() != null) {
                ImageUtils.setCircleCropImageFromNetwork(OssFileValue.getNetUrl(assetsChangeData.getImg()), (ImageView) holder.getView(R.id.shopImg));
            } else {
                holder.getView(R.id.shopImg).setVisibility(View.GONE);
            }
        } else {
            holder.getView(R.id.shopImg).setVisibility(View.GONE);
        }

        // Branch 1 shows the reward amount, task name, remarks and the warm-tip line, with no
        // payment section.
        if (messageTypeBranch == 1) {
            holder.setText(R.id.moneyTip, "奖励金额");
            holder.setText(R.id.contentTip, "任务名称");

            // Explicit null checks are needed because "" + null would display the word "null".
            if (assetsChangeData.getMessageName() != null) {
                holder.setText(R.id.content, "" + assetsChangeData.getMessageName());
            } else {
                holder.setText(R.id.content, "");
            }

            if (assetsChangeData.getRemarks() != null) {
                holder.setText(R.id.remarks, "" + assetsChangeData.getRemarks());
            } else {
                holder.setText(R.id.remarks, "");
            }

            if (assetsChangeData.getTips() != null) {
                holder.setText(R.id.tips, "温馨提示：" + assetsChangeData.getTips());
            } else {
                holder.setText(R.id.tips, "温馨提示：");
            }

            // In this branch the tips text and the tips, remarks and order sections are shown,
            // while the payment and "more" sections stay hidden.
            holder.getView(R.id.tips).setVisibility(View.VISIBLE);
            holder.getView(R.id.payTypeLayout).setVisibility(View.GONE);
            holder.getView(R.id.remarksLayout).setVisibility(View.VISIBLE);
            holder.getView(R.id.orderLayout).setVisibility(View.VISIBLE);
            holder.getView(R.id.tipsLayout).setVisibility(View.VISIBLE);
            holder.getView(R.id.moreLayout).setVisibility(View.GONE);
        } else if (messageTypeBranch == 2 || messageTypeBranch == 21) {
            holder.setText(R.id.moneyTip, "付款金额");
            holder.setText(R.id.payTypeTip, "支付方式");

            // Payment codes here are "1" 微信, "0" 支付宝 and "3" 余额. A null method shows 余额, and any
            // other code leaves payType empty.
            if (assetsChangeData.getMethod() != null) {
                if (assetsChangeData.getMethod().equals("1")) {
                    holder.setText(R.id.payType, "微信");
                } else if (assetsChangeData.getMethod().equals("0")) {
                    holder.setText(R.id.payType, "支付宝");
                } else if (assetsChangeData.getMethod().equals("3")) {
                    holder.setText(R.id.payType, "余额");
                }
            } else {
                holder.setText(R.id.payType, "余额");
            }

            holder.getView(R.id.remarksLayout).setVisibility(View.GONE);
            holder.getView(R.id.orderLayout).setVisibility(View.GONE);
            holder.getView(R.id.tipsLayout).setVisibility(View.GONE);
            holder.getView(R.id.payTypeLayout).setVisibility(View.VISIBLE);
            holder.getView(R.id.moreLayout).setVisibility(View.VISIBLE);
        } else if (messageTypeBranch == 3) {
            holder.setText(R.id.moneyTip, "付款金额");
            holder.setText(R.id.payTypeTip, "支付方式");

            if (assetsChangeData.getMethod() != null) {
                if (assetsChangeData.getMethod().equals("1")) {
                    holder.setText(R.id.payType, "微信");
                } else if (assetsChangeData.getMethod().equals("0")) {
                    holder.setText(R.id.payType, "支付宝");
                } else if (assetsChangeData.getMethod().equals("3")) {
                    holder.setText(R.id.payType, "余额");
                }
            } else {
                holder.setText(R.id.payType, "余额");
            }

            holder.getView(R.id.remarksLayout).setVisibility(View.GONE);
            holder.getView(R.id.orderLayout).setVisibility(View.GONE);
            holder.getView(R.id.tipsLayout).setVisibility(View.GONE);
            holder.getView(R.id.payTypeLayout).setVisibility(View.VISIBLE);
            holder.getView(R.id.moreLayout).setVisibility(View.VISIBLE);
        } else if (messageTypeBranch == 4 || messageTypeBranch == 33 || messageTypeBranch == 40) {
            if (messageTypeBranch == 33 || messageTypeBranch == 40) {
                holder.setText(R.id.moneyTip, "奖励金额");
            } else {
                holder.setText(R.id.moneyTip, "收益金额");
            }

            holder.setText(R.id.contentTip, "收益来源");

            if (assetsChangeData.getMessageName() != null) {
                holder.setText(R.id.content, "" + assetsChangeData.getMessageName());
            } else {
                holder.setText(R.id.content, "");
            }

            if (assetsChangeData.getRemarks() != null) {
                holder.setText(R.id.remarks, "" + assetsChangeData.getRemarks());
            } else {
                holder.setText(R.id.remarks, "");
            }

            if (assetsChangeData.getTips() != null) {
                holder.setText(R.id.tips, "温馨提示：" + assetsChangeData.getTips());
            } else {
                holder.setText(R.id.tips, "温馨提示：");
            }

            // inviteTip is hidden again here so that only branch 4 with loseType "1" can show it.
            holder.getView(R.id.tips).setVisibility(View.VISIBLE);
            holder.getView(R.id.payTypeLayout).setVisibility(View.GONE);
            holder.getView(R.id.remarksLayout).setVisibility(View.VISIBLE);
            holder.getView(R.id.orderLayout).setVisibility(View.VISIBLE);
            holder.getView(R.id.tipsLayout).setVisibility(View.VISIBLE);
            holder.getView(R.id.moreLayout).setVisibility(View.GONE);
            holder.getView(R.id.inviteTip).setVisibility(View.GONE);

            // Branch 4 then overrides the shared layout: the tips section is hidden and the "more"
            // section is shown instead.
            if (messageTypeBranch == 4) {
                holder.setText(R.id.moreContentTip, "查看详情");
                holder.getView(R.id.tipsLayout).setVisibility(View.GONE);
                holder.getView(R.id.moreLayout).setVisibility(View.VISIBLE);

                // Only loseType exactly "1" changes the "more" label and reveals inviteTip. Any
                // other value keeps 查看详情.
                if (assetsChangeData.getLoseType() != null && "1".equals(assetsChangeData.getLoseType())) {
                    holder.setText(R.id.moreContentTip, "去挽回流失");
                    holder.getView(R.id.inviteTip).setVisibility(View.VISIBLE);
                }
            }
        } else if (messageTypeBranch == 5 || messageTypeBranch == 47) {
            holder.setText(R.id.moneyTip, "支付金额");
            holder.setText(R.id.endTimeTip, "支付时间");
            holder.setText(R.id.payTypeTip, "支付方式");

            if (assetsChangeData.getMethod() != null) {
                if (assetsChangeData.getMethod().equals("1")) {
                    holder.setText(R.id.payType, "微信");
                } else if (assetsChangeData.getMethod().equals("0")) {
                    holder.setText(R.id.payType, "支付宝");
                } else if (assetsChangeData.getMethod().equals("2")) {
                    holder.setText(R.id.payType, "新人红包");
                } else if (assetsChangeData.getMethod().equals("3")) {
                    holder.setText(R.id.payType, "余额");
                }
            } else {
                holder.setText(R.id.payType, "");
            }

            // With a null end time, endTime stays empty.
            if (assetsChangeData.getEndTime() != null) {
                holder.setText(R.id.endTime, assetsChangeData.getEndTime());
            }

            holder.getView(R.id.payTypeLayout).setVisibility(View.VISIBLE);
            holder.getView(R.id.orderLayout).setVisibility(View.GONE);
            holder.getView(R.id.remarksLayout).setVisibility(View.GONE);
            holder.getView(R.id.tipsLayout).setVisibility(View.GONE);
            holder.getView(R.id.moreLayout).setVisibility(View.VISIBLE);
            holder.getView(R.id.timeLayout).setVisibility(View.VISIBLE);
        } else if (messageTypeBranch == 6 || messageTypeBranch == 11) {
            holder.setText(R.id.moneyTip, "提现金额");
            holder.setText(R.id.payTypeTip, "提现方式");

            if (messageTypeBranch == 6) {
                holder.setText(R.id.endTimeTip, "提现时间");
            } else if (messageTypeBranch == 11) {
                holder.setText(R.id.endTimeTip, "到账时间");
            }

            if (assetsChangeData.getMethod() != null) {
                if (assetsChangeData.getMethod().equals("1")) {
                    holder.setText(R.id.payType, "微信");
                } else if (assetsChangeData.getMethod().equals("2")) {
                    holder.setText(R.id.payType, "支付宝");
                } else {
                    holder.setText(R.id.payType, "");
                }
            } else {
                holder.setText(R.id.payType, "");
            }

            // A null end time leaves endTime at the empty default set above.
            if (assetsChangeData.getEndTime() != null) {
                holder.setText(R.id.endTime, assetsChangeData.getEndTime());
            }

            holder.getView(R.id.payTypeLayout).setVisibility(View.VISIBLE);
            holder.getView(R.id.orderLayout).setVisibility(View.GONE);
            holder.getView(R.id.remarksLayout).setVisibility(View.GONE);
            holder.getView(R.id.tipsLayout).setVisibility(View.GONE);
            holder.getView(R.id.moreLayout).setVisibility(View.VISIBLE);
            holder.getView(R.id.timeLayout).setVisibility(View.VISIBLE);
        } else if (messageTypeBranch == 9) {
            holder.setText(R.id.moneyTip, "退款金额");
            holder.setText(R.id.payTypeTip, "退款方式");
            holder.setText(R.id.payType, "退回余额");
            holder.setText(R.id.endTimeTip, "到账时间");

            if (assetsChangeData.getEndTime() != null) {
                holder.setText(R.id.endTime, assetsChangeData.getEndTime());
            }

            holder.getView(R.id.payTypeLayout).setVisibility(View.VISIBLE);
            holder.getView(R.id.orderLayout).setVisibility(View.GONE);
            holder.getView(R.id.remarksLayout).setVisibility(View.GONE);
            holder.getView(R.id.tipsLayout).setVisibility(View.GONE);
            holder.getView(R.id.moreLayout).setVisibility(View.VISIBLE);
            holder.getView(R.id.timeLayout).setVisibility(View.VISIBLE);
        } else if (messageTypeBranch == 10) {
            holder.setText(R.id.moneyTip, "提现金额");
            holder.setText(R.id.payTypeTip, "提现方式");
            holder.setText(R.id.endTimeTip, "处理时间");
            holder.setText(R.id.remarksTip, "拒绝原因");

            // payType is cleared first, so a null method also leaves it empty.
            holder.setText(R.id.payType, "");
            if (assetsChangeData.getMethod() != null) {
                if (assetsChangeData.getMethod().equals("1")) {
                    holder.setText(R.id.payType, "微信");
                } else if (assetsChangeData.getMethod().equals("2")) {
                    holder.setText(R.id.payType, "支付宝");
                } else {
                    holder.setText(R.id.payType, "");
                }
            }

            if (assetsChangeData.getRemarks() != null) {
                holder.setText(R.id.remarks, "" + assetsChangeData.getRemarks());
            } else {
                holder.setText(R.id.remarks, "");
            }

            if (assetsChangeData.getEndTime() != null) {
                holder.setText(R.id.endTime, assetsChangeData.getEndTime());
            }

            holder.getView(R.id.payTypeLayout).setVisibility(View.VISIBLE);
            holder.getView(R.id.orderLayout).setVisibility(View.GONE);
            holder.getView(R.id.remarksLayout).setVisibility(View.VISIBLE);
            holder.getView(R.id.tipsLayout).setVisibility(View.GONE);
            holder.getView(R.id.moreLayout).setVisibility(View.VISIBLE);
            holder.getView(R.id.timeLayout).setVisibility(View.VISIBLE);
        } else if (messageTypeBranch == 16 || messageTypeBranch == 17 || messageTypeBranch == 18
                || messageTypeBranch == 19 || messageTypeBranch == 20) {
            holder.setText(R.id.moneyTip, "付款金额");

            if (messageTypeBranch == 16 || messageTypeBranch == 19 || messageTypeBranch == 20) {
                holder.setText(R.id.payTypeTip, "支付方式");
                holder.setText(R.id.payType, "余额");
            } else if (messageTypeBranch == 18) {
                holder.setText(R.id.moneyTip, "退款金额");
                holder.setText(R.id.payTypeTip, "退款方式");
                holder.setText(R.id.payType, "退回余额");
            } else if (messageTypeBranch == 17) {
                holder.setText(R.id.moneyTip, "收益金额");
                holder.setText(R.id.payTypeTip, "收益来源");
                holder.setText(R.id.payType, "约跑奖励");
            }

            holder.getView(R.id.remarksLayout).setVisibility(View.GONE);
            holder.getView(R.id.orderLayout).setVisibility(View.GONE);
            holder.getView(R.id.tipsLayout).setVisibility(View.GONE);
            holder.getView(R.id.payTypeLayout).setVisibility(View.VISIBLE);
            holder.getView(R.id.moreLayout).setVisibility(View.VISIBLE);
        } else if (messageTypeBranch == 25 || messageTypeBranch == 26 || messageTypeBranch == 31) {
            holder.getView(R.id.itemLayout).setVisibility(View.GONE);
            holder.getView(R.id.itemLayout1).setVisibility(View.VISIBLE);
            holder.setText(R.id.money1, "-" + DoubleUtils.to2Double(Double.parseDouble(assetsChangeData.getMoney())));
        } else if (messageTypeBranch == 27 || messageTypeBranch == 28 || messageTypeBranch == 32) {
            holder.getView(R.id.itemLayout).setVisibility(View.GONE);
            holder.getView(R.id.itemLayout1).setVisibility(View.VISIBLE);
            holder.setText(R.id.money1, "+" + DoubleUtils.to2Double(Double.parseDouble(assetsChangeData.getMoney())));
        }

        // The compact layout opens the recharge bill screen with type 1 and the record's Id (not
        // detailId). The listener is attached on every bind, but itemLayout1 is GONE outside the
        // compact branches.
        holder.getView(R.id.itemLayout1).setOnClickListener(view -> ARouter.getInstance().build("/wallet/bill/details/RechargeBillDetailsActivity")
                .withInt("type", 1)
                .withString("Id", assetsChangeData.getId())
                .navigation());

        // Taps on the full layout route by branch. Branches without a case here (for example 1, 33
        // and 40) do nothing on tap.
        holder.getView(R.id.itemLayout).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Log.e("点击类型",""+assetsChangeData.getMessageTypeBranch());
                // This return is required: switching on a null Integer unboxes it and throws a
                // NullPointerException.
                if (assetsChangeData.getMessageTypeBranch() == null) return;
                switch (assetsChangeData.getMessageTypeBranch()) {
                    case 16:
                    case 17:
                    case 18:
                    case 19:
                    case 20:
                        // Most cases return early when detailId is null, so no screen opens
                        // without an id.
                        if (assetsChangeData.getDetailId() == null) return;
                        ARouter.getInstance().build("/wallet/bill/details/YuePaoBillDetailsActivity")
                                .withString("detailId", assetsChangeData.getDetailId())
                                .navigation();
                        break;
                    // Branch 47 opens the service-card screen with amountType 1 and has no
                    // detailId guard.
                    case 47:
                        ARouter.getInstance().build("/wallet/bill/details/ServerCardDetailsActivity")
                                .withString("detailId", assetsChangeData.getDetailId())
                                .withInt("amountType", 1)
                                .navigation();
                        break;
                    // Branches 2 and 21 share one screen and are told apart by billTypeSub: "3"
                    // for 21 and "1" for 2. Branch 9 below uses the same screen with "2".
                    case 21:
                    case 2:
                        if (assetsChangeData.getDetailId() == null) return;
                        ARouter.getInstance().build("/wallet/bill/details/MakeBillDetailsActivity")
                                .withString("detailId", assetsChangeData.getDetailId())
                                .withString("billTypeSub", assetsChangeData.getMessageTypeBranch() == 21 ? "3" : "1")
                                .navigation();
                        break;
                    case 3:
                        if (assetsChangeData.getDetailId() == null) return;
                        ARouter.getInstance().build("/wallet/bill/details/ShopBillDetailsActivity")
                                .withString("detailId", assetsChangeData.getDetailId())
                                .navigation();
                        break;
                    // Branch 4 opens the profit bill screen with type 1.
                    case 4:
                        if (assetsChangeData.getDetailId() == null) return;
                        ARouter.getInstance().build("/wallet/bill/details/ProfitBillDetailsActivity")
                                .withString("detailId", assetsChangeData.getDetailId())
                                .withInt("type", 1)
                                .navigation();
                        break;
                    case 5:
                        if (assetsChangeData.getDetailId() == null) return;
                        ARouter.getInstance().build("/wallet/bill/details/CashInBillDetailsActivity")
                                .withString("detailId", assetsChangeData.getDetailId())
                                .navigation();
                        break;
                    // Withdrawal branches 11, 6 and 10 all open the cash-out screen with only
                    // detailId.
                    case 11:
                    case 6:
                    case 10:
                        if (assetsChangeData.getDetailId() == null) return;
                        ARouter.getInstance().build("/wallet/bill/details/CashOutBillDetailsActivity")
                                .withString("detailId", assetsChangeData.getDetailId())
                                .navigation();
                        break;
                    // This is the last case, so leaving the switch without a break falls through
                    // to nothing.
                    case 9:
                        if (assetsChangeData.getDetailId() == null) return;
                        ARouter.getInstance().build("/wallet/bill/details/MakeBillDetailsActivity")
                                .withString("detailId", assetsChangeData.getDetailId())
                                .withString("billTypeSub", "2")
                                .navigation();
                }

            }
        });
    }
}
