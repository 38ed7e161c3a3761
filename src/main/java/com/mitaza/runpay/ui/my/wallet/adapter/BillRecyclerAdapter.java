/*
 * Backs a RecyclerView wallet bill list in which each BillData row is either a period header or a
 * bill entry, chosen per row by the value of getTag. Header rows show the period's date and its
 * two totals, with captions picked by the header's own type. Clicks on a header's date and type
 * areas go to the Call callback with codes 1 and 2. Entry rows show a name, a time, a signed
 * amount and an icon; the sign and colour depend on both the wallet type given to the constructor
 * and the bill's type and sub-type. Tapping an entry opens a detail screen through ARouter, routed
 * by bill type, and the shared list is grown only by setData and emptied only by close.
 */
package com.mitaza.runpay.ui.my.wallet.adapter;

import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mitaza.runpay.R;
import com.mitaza.runpay.entity.BillData;
import com.mitaza.runpay.model.network.OssFileValue;
import com.mitaza.runpay.utils.general.DoubleUtils;
import com.mitaza.runpay.utils.general.ImageUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class BillRecyclerAdapter extends RecyclerView.Adapter {

    /**
     * Used as the inflation context for both row layouts.
     */
    private FragmentActivity mActivity;
    /**
     * The caller's list, kept by reference: setData appends into it and close clears it, so the
     * caller sees the same changes, and getBillData returns this same object.
     */
    private List<BillData> billData;
    /**
     * Receives header clicks: code 1 for the date area and code 2 for the type area, each with
     * that header's BillData.
     */
    private Call call;
    /**
     * Also decides whether the header's type filter is shown (only for values other than 2 and 3).
     * It is passed on as an extra to the task, profit and service card detail screens.
     */
    private int type;//1赏金币 2兑换币 3消费币
    public BillRecyclerAdapter(FragmentActivity mActivity,int type, List<BillData> billData, Call call) {
        this.mActivity = mActivity;
        this.billData = billData;
        this.call = call;
        this.type = type;
    }

    /**
     * 设置数据
     *
     * @param billData
     */
    public void setData(List<BillData> billData) {
        // Appends rather than replaces, so successive loads accumulate; call close first to start
        // over. notifyDataSetChanged redraws every row because the inserted range is not reported.
        this.billData.addAll(billData);
        notifyDataSetChanged();
    }

    public void close() {
        // Empties the shared list in place, so the caller's reference becomes empty too.
        this.billData.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the live list held by the adapter, so later changes by the caller show up on the
     * next notify.
     */
    public List<BillData> getBillData() {
        return billData;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 11 is the tag value, returned by getItemViewType, that marks a header row; any other
        // tag, including 0, gets the bill entry layout.
        if (viewType == 11) {
            //标题布局
            View view = LayoutInflater.from(mActivity).inflate(R.layout.bill_top_item_view, null, false);
            return new TitleHolder(view);
        } else {
            //账单内容布局
            View view = LayoutInflater.from(mActivity).inflate(R.layout.bill_content_item_view, null, false);
            return new ViewHolder(view);
        }
    }

    /**
     * The branch is chosen by holder class; a holder is either a TitleHolder or a ViewHolder, so
     * only one of the two blocks runs.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof TitleHolder) {
            // Totals arrive as signed strings, and the sign is stripped before parsing: for
            // example an outCome of "-12.5" becomes "12.5" and is then formatted by
            // DoubleUtils.to2Double. A non-numeric string throws here, outside any try block.
            String outCome = (billData.get(position).getOutCome()).replace("-", "");
            outCome = DoubleUtils.to2Double(Double.parseDouble(outCome));
            String inCome = billData.get(position).getInCome().replace("+", "");
            inCome = DoubleUtils.to2Double(Double.parseDouble(inCome));
            ((TitleHolder) holder).dateTime.setText(billData.get(position).getDate());
            // The header's own type picks only the captions; the first amount is always outCome
            // and the second inCome. Type 3 shows only the first amount, and types not listed here
            // leave both text views untouched.
            int selectType = billData.get(position).getType();
            if (selectType == 0) {
                ((TitleHolder) holder).money.setText("支出    ¥" + outCome + "     收入   ¥" + inCome);
                ((TitleHolder) holder).typeTip.setText("全部交易类型");
            } else if (selectType == 1) {
                ((TitleHolder) holder).money.setText("收入    ¥" + outCome + "     损失   ¥" + inCome);
                ((TitleHolder) holder).typeTip.setText("任务奖励");
            } else if (selectType == 2) {
                ((TitleHolder) holder).money.setText("消费    ¥" + outCome + "     退款   ¥" + inCome);
                ((TitleHolder) holder).typeTip.setText("购物消费");
            } else if (selectType == 3) {
                ((TitleHolder) holder).money.setText("消费    ¥" + outCome);
                ((TitleHolder) holder).typeTip.setText("商家消费");
            } else if (selectType == 4) {
                ((TitleHolder) holder).money.setText("收入    ¥" + outCome + "     损失   ¥" + inCome);
                ((TitleHolder) holder).typeTip.setText("持续收益");
            } else if (selectType == 5) {
                ((TitleHolder) holder).money.setText("充值    ¥" + outCome + "     提现   ¥" + inCome);
                ((TitleHolder) holder).typeTip.setText("充值提现");
            }else if (selectType == 8) {
                ((TitleHolder) holder).money.setText("支出    ¥" + outCome + "     退款   ¥" + inCome);
                ((TitleHolder) holder).typeTip.setText("充值消费");
            }
            ((TitleHolder) holder).dateLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position captured at bind time is used to fetch the row when the click
                    // happens.
                    call.action(1, billData.get(position));
                }
            });
            // For wallets 2 and 3 the type filter is hidden. Wallet 3 also replaces the money text
            // with the first total only, whatever the header type set above.
            if (type!=2 && type!=3){
                ((TitleHolder) holder).typeLayout.setVisibility(View.VISIBLE);
                ((TitleHolder) holder).typeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        call.action(2, billData.get(position));
                    }
                });
            }else {
                //消费币
                if (type==3){
                    ((TitleHolder) holder).money.setText("消费    ¥" + outCome);
                }
                ((TitleHolder) holder).typeLayout.setVisibility(View.GONE);
            }
        }
        if (holder instanceof ViewHolder) {
            // Any exception while binding a bill row is printed, and the row's icon and click
            // listener are reset; the rest is left as far as it got.
            try{
                // Read once here for the sign and icon choices below; the click listener reads it
                // again at click time.
                int billType = billData.get(position).getBillType();
                ((ViewHolder) holder).billName.setText("" + billData.get(position).getBillName());
                ((ViewHolder) holder).createTime.setText("" + billData.get(position).getCreateTime());
                // The loss notice appears only for a positive loseMoney and is hidden otherwise,
                // so a reused view does not keep a previous row's notice.
                if (billData.get(position).getLoseMoney() > 0) {
                    ((ViewHolder) holder).loseMoney.setVisibility(View.VISIBLE);
                    ((ViewHolder) holder).loseMoney.setText("由于挑战金不足或未实名认证，损失" + billData.get(position).getLoseMoney() + "元");
                } else {
                    ((ViewHolder) holder).loseMoney.setVisibility(View.GONE);
                }
                // The amount is shown unsigned first, and the branches below replace it with a
                // sign and two decimals. A bill type that no branch matches keeps this raw
                // unsigned text, for example billType 6 in wallet 2.
                String money = String.valueOf(billData.get(position).getBillMoney()).replace("+", "").replace("-", "");
                ((ViewHolder) holder).billMoney.setText(money);
                // Parsing comes after the raw text is set, so a non-numeric amount is still
                // displayed before the exception ends the rest of this binding.
                money = DoubleUtils.to2Double(Double.parseDouble(money));
                // The sign is relative to the current wallet, so the same billType can be income
                // in one wallet and expense in another. For example, billType 1 shows "+" in
                // wallet 1 but "-" in wallet 2. Plus amounts use #FF6010 and minus amounts
                // #333333.
                if (type == 1) {
                    //赏金币
                    if (billType == 1 || billType == 4 || billType == 5 || billType == 11 || billType == 13) { //任务奖励，持续收益
                        ((ViewHolder) holder).billMoney.setText("+" + money);
                        ((ViewHolder) holder).billMoney.setTextColor(Color.parseColor("#FF6010"));
                    } else if (billType == 3 || billType == 6 || billType == 12 || billType == 15) { //商家消费,赏金币提现,提现,转赠
                        ((ViewHolder) holder).billMoney.setText("-" + money);
                        ((ViewHolder) holder).billMoney.setTextColor(Color.parseColor("#333333"));
                    } else if (billType == 2) { //购物消费
                        // For billType 2 the sub-type decides the sign: 1 or 3 gives minus and 2
                        // gives plus. Any other value keeps the raw text and whatever colour the
                        // view already had.
                        int billTypeSub = billData.get(position).getBillTypeSub();
                        if (billTypeSub == 1 || billTypeSub == 3) {
                            ((ViewHolder) holder).billMoney.setText("-" + money);
                            ((ViewHolder) holder).billMoney.setTextColor(Color.parseColor("#333333"));
                        } else if (billTypeSub == 2) {
                            ((ViewHolder) holder).billMoney.setText("+" + money);
                            ((ViewHolder) holder).billMoney.setTextColor(Color.parseColor("#FF6010"));
                        }
                    } else if (billType == 7) {
                        // A null sub-type is skipped here, leaving the raw unsigned amount and the
                        // existing colour.
                        if (billData.get(position).getBillTypeSub() != null) {
                            int billTypeSub = billData.get(position).getBillTypeSub();
                            if (billTypeSub == 1 || billTypeSub == 4 || billTypeSub == 5) {
                                ((ViewHolder) holder).billMoney.setText("-" + money);
                                ((ViewHolder) holder).billMoney.setTextColor(Color.parseColor("#333333"));
                            } else if (billTypeSub == 2 || billTypeSub == 3) {
                                ((ViewHolder) holder).billMoney.setText("+" + money);
                                ((ViewHolder) holder).billMoney.setTextColor(Color.parseColor("#FF6010"));
                            }
                        }
                    } else if (billType == 8 || billType == 9 || billType == 10) {
                        // Phone, fuel and recharge bills: sub-type 1 is shown as minus and 2 as
                        // plus, and a null sub-type is skipped.
                        if (billData.get(position).getBillTypeSub() != null) {
                            int billTypeSub = billData.get(position).getBillTypeSub();
                            if (billTypeSub == 1) {
                                ((ViewHolder) holder).billMoney.setText("-" + money);
                                ((ViewHolder) holder).billMoney.setTextColor(Color.parseColor("#333333"));
                            } else if (billTypeSub == 2) {
                                ((ViewHolder) holder).billMoney.setText("+" + money);
                                ((ViewHolder) holder).billMoney.setTextColor(Color.parseColor("#FF6010"));
                            }
                        }
                    } else {
                        ((ViewHolder) holder).billMoney.setTextColor(Color.parseColor("#333333"));
                    }
                } else if (type == 2) {
                    //兑换币
                    if (billType == 2 || billType == 3 || billType == 5 || billType == 12 || billType == 15) {
                        ((ViewHolder) holder).billMoney.setText("+" + money);
                        ((ViewHolder) holder).billMoney.setTextColor(Color.parseColor("#FF6010"));
                    } else if (billType == 1 || billType == 4 || billType == 11 || billType == 13) { //任务奖励、持续收益
                        ((ViewHolder) holder).billMoney.setText("-" + money);
                        ((ViewHolder) holder).billMoney.setTextColor(Color.parseColor("#333333"));
                    }
                } else if (type == 3) {
                    //消费币
                    ((ViewHolder) holder).billMoney.setText("-" + money);
                    ((ViewHolder) holder).billMoney.setTextColor(Color.parseColor("#333333"));
                }
                // The placeholder colour is set first, so bill types not matched below, such as 0
                // or 14, show the placeholder rather than an earlier row's icon.
                ImageUtils.setImageFromResources(R.color.color_f9f9f9, ((ViewHolder) holder).billImg);
                if (billType == 1) { //任务奖励
                    ImageUtils.setImageFromResources(R.mipmap.bill_task_icon, ((ViewHolder) holder).billImg);
                } else if (billType == 2) { //购物消费
                    ImageUtils.setImageFromResources(R.mipmap.bill_make_icon, ((ViewHolder) holder).billImg);
                    // Sub-type 2 gets a local icon. Any other sub-type loads the bill's own icon
                    // from the URL built by OssFileValue.getNetUrl, cropped to a circle.
                    if (billData.get(position).getBillTypeSub() == 2) {
                        ImageUtils.setImageFromResources(R.mipmap.bill_make_icon2, ((ViewHolder) holder).billImg);
                    } else {
                        ImageUtils.setCircleCropImageFromNetwork(OssFileValue.getNetUrl(billData.get(position).getBillIcon()), ((ViewHolder) holder).billImg);
                    }
                } else if (billType == 3) { //商家消费
                    ImageUtils.setCircleCropImageFromNetwork(OssFileValue.getNetUrl(billData.get(position).getBillIcon()), ((ViewHolder) holder).billImg);
                } else if (billType == 4) { //持续收益
                    ImageUtils.setImageFromResources(R.mipmap.bill_profit_icon, ((ViewHolder) holder).billImg);
                } else if (billType == 5 || billType == 12) { //充值提现
                    ImageUtils.setImageFromResources(R.mipmap.bill_money_icon, ((ViewHolder) holder).billImg);
                } else if (billType == 6) { //提现
                    ImageUtils.setImageFromResources(R.mipmap.bill_money_icon, ((ViewHolder) holder).billImg);
                } else if (billType == 7) { //约跑
                    ImageUtils.setImageFromResources(R.mipmap.bill_run_icon, ((ViewHolder) holder).billImg);
                } else if (billType == 8) { //话费充值
                    ImageUtils.setImageFromResources(R.mipmap.bill_phone_icon, ((ViewHolder) holder).billImg);
                } else if (billType == 9) { //加油充值
                    ImageUtils.setImageFromResources(R.mipmap.bill_oil_icon, ((ViewHolder) holder).billImg);
                } else if (billType == 10) { //充值消费
                    ImageUtils.setImageFromResources(R.mipmap.bill_recharge_icon, ((ViewHolder) holder).billImg);
                } else if (billType == 11) { //赠送
                    ImageUtils.setImageFromResources(R.mipmap.bill_profit_icon, ((ViewHolder) holder).billImg);
                } else if (billType == 13) { //销售返点
                    ImageUtils.setImageFromResources(R.mipmap.bill_profit_icon2, ((ViewHolder) holder).billImg);
                } else if (billType == 15) { //服务卡
                    // Service card bills use the card icon in wallet 1 and the profit icon in the
                    // other wallets.
                    ImageUtils.setImageFromResources(type==1?R.mipmap.bill_card_icon:R.mipmap.bill_profit_icon, ((ViewHolder) holder).billImg);
                }
                ((ViewHolder) holder).billItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The bill type is read again from the list at click time rather than
                        // reusing the value captured during binding.
                        Log.e("点击类型", billData.get(position).getBillType() + "");
                        int billType = billData.get(position).getBillType();

                        // Most cases require a detailId and do nothing when it is null. Types 8 to
                        // 10 pass the row's Id instead, and 15 passes detailId without a check.
                        // Type 11 and any unlisted type do nothing.
                        switch (billType) {
                            case 1: {//任务奖励
                                if (billData.get(position).getDetailId() == null) {
                                    return;
                                }
                                // The task detail screen also receives the wallet type under
                                // "type".
                                ARouter.getInstance().build("/wallet/bill/details/TaskBillDetailsActivity")
                                        .withString("detailId", billData.get(position).getDetailId())
                                        .withInt("type", type)
                                        .navigation();
                            }
                            break;
                            case 2: {//购物消费
                                if (billData.get(position).getDetailId() == null) {
                                    return;
                                }
                                // The sub-type is passed as a string built by concatenation, so a
                                // null sub-type arrives as the text "null".
                                ARouter.getInstance().build("/wallet/bill/details/MakeBillDetailsActivity")
                                        .withString("detailId", billData.get(position).getDetailId())
                                        .withString("billTypeSub", billData.get(position).getBillTypeSub() + "")
                                        .navigation();
                            }
                            break;
                            case 3: {//商家出售商品
                                if (billData.get(position).getDetailId() == null) {
                                    return;
                                }
                                ARouter.getInstance().build("/wallet/bill/details/ShopBillDetailsActivity")
                                        .withString("detailId", billData.get(position).getDetailId())
                                        .navigation();
                            }
                            break;
                            case 4: { //持续收益
                                if (billData.get(position).getDetailId() == null) {
                                    return;
                                }
                                ARouter.getInstance().build("/wallet/bill/details/ProfitBillDetailsActivity")
                                        .withString("detailId", billData.get(position).getDetailId())
                                        .withInt("type", type)
                                        .navigation();
                            }
                            break;
                            // Same detail screen as billType 12 below, but without the "from"
                            // extra.
                            case 5: {//充值提现
                                if (billData.get(position).getDetailId() == null) {
                                    return;
                                }
                                ARouter.getInstance().build("/wallet/bill/details/CashInBillDetailsActivity")
                                        .withString("detailId", billData.get(position).getDetailId())
                                        .navigation();
                            }
                            break;
                            case 6: { //提现
                                if (billData.get(position).getDetailId() == null) {
                                    return;
                                }
                                ARouter.getInstance().build("/wallet/bill/details/CashOutBillDetailsActivity")
                                        .withString("detailId", billData.get(position).getDetailId())
                                        .navigation();
                            }
                            break;
                            case 7: //约跑
                            {
                                if (billData.get(position).getDetailId() == null) {
                                    return;
                                }
                                // Like the shopping case, this passes the sub-type as a string
                                // alongside detailId.
                                ARouter.getInstance().build("/wallet/bill/details/YuePaoBillDetailsActivity")
                                        .withString("detailId", billData.get(position).getDetailId())
                                        .withString("billTypeSub", billData.get(position).getBillTypeSub() + "")
                                        .navigation();
                            }
                            break;
                            case 8:
                            case 9:
                            case 10: //话费/加油/充值消费
                            {
                                // These three types share one screen, which receives "type" 2 and
                                // the row's Id rather than detailId, with no null check.
                                ARouter.getInstance().build("/wallet/bill/details/RechargeBillDetailsActivity")
                                        .withInt("type", 2)
                                        .withString("Id", billData.get(position).getId())
                                        .navigation();
                            }
                            break;
                            case 11://赠送
                                break;
                            case 12: //充值提现
                            {
                                if (billData.get(position).getDetailId() == null) {
                                    return;
                                }
                                // Opens the same screen as billType 5, adding "from" 1 so the
                                // screen can tell the two sources apart.
                                ARouter.getInstance().build("/wallet/bill/details/CashInBillDetailsActivity")
                                        .withString("detailId", billData.get(position).getDetailId())
                                        .withInt("from", 1)
                                        .navigation();
                            }
                            break;
                            case 15: //服务卡
                            {
                                // amountType is 1 for wallet 1 and 0 for the others.
                                ARouter.getInstance().build("/wallet/bill/details/ServerCardDetailsActivity")
                                        .withString("detailId", billData.get(position).getDetailId())
                                        .withInt("amountType",type==1?1:0)
                                        .navigation();
                            }
                            break;
                        }
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
                ImageUtils.setImageFromResources(R.color.color_f9f9f9, ((ViewHolder) holder).billImg);
                ((ViewHolder) holder).billItem.setOnClickListener(null);
            }
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return billData != null ? billData.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The tag doubles as the view type, so header rows must carry 11 to get the header layout;
        // see onCreateViewHolder.
        return billData.get(position).getTag();
    }

    /**
     * Holds the entry row's views, looked up once when the holder is created and reused on every
     * bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        AutoLinearLayout billItem;
        ImageView billImg;
        TextView billName;
        TextView billMoney;
        TextView createTime;
        TextView loseMoney;

        public ViewHolder(View view) {
            super(view);
            billItem = view.findViewById(R.id.billItem);
            billImg = view.findViewById(R.id.billImg);
            billName = view.findViewById(R.id.billName);
            billMoney = view.findViewById(R.id.billMoney);
            createTime = view.findViewById(R.id.createTime);
            loseMoney = view.findViewById(R.id.loseMoney);
            // The root view's tag marks an entry row with false, while TitleHolder marks header
            // rows with true.
            view.setTag(false);
        }
    }

    /**
     * Header row views; dateLayout and typeLayout receive the click listeners set in
     * onBindViewHolder.
     */
    static class TitleHolder extends RecyclerView.ViewHolder {
        TextView dateTime;
        LinearLayout dateLayout;
        LinearLayout typeLayout;
        TextView money;
        TextView typeTip;

        public TitleHolder(View view) {
            super(view);
            dateTime = view.findViewById(R.id.dateTime);
            dateLayout = view.findViewById(R.id.dateLayout);
            typeLayout = view.findViewById(R.id.typeLayout);
            money = view.findViewById(R.id.money);
            typeTip = view.findViewById(R.id.typeTip);
            view.setTag(true);
        }
    }

    /**
     * Implemented by the screen that owns the list; the first argument is the click code (1 for
     * date, 2 for type filter), not the wallet type field.
     */
    public interface Call {
        void action(int type, BillData billData);
    }
}
