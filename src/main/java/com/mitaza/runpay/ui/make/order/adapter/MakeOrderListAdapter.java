/*
 * Binds a list of MakeOrder records to order rows: product image, name, split price, property
 * summary, quantity, task progress and total, then a status label and up to three action buttons
 * chosen by orderStatus. Each button tap reports its own label text, and a row tap reports a
 * details label, through the Call callback along with the order, so the host screen decides what
 * each action does. The backing list is the same instance handed to CommonAdapter, so setData
 * appends into it and close empties it. convert resets the buttons and the status colour on every
 * bind before a status branch turns some back on, which matters because rows are recycled.
 */
package com.mitaza.runpay.ui.make.order.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mitaza.runpay.R;
import com.mitaza.runpay.entity.MakeOrder;
import com.mitaza.runpay.model.network.OssFileValue;
import com.mitaza.runpay.utils.general.DoubleUtils;
import com.mitaza.runpay.utils.general.ImageUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class MakeOrderListAdapter extends CommonAdapter<MakeOrder> {
    private Context context;
    /**
     * Same list object passed to super, so any change made through this field is what the adapter
     * renders.
     */
    private List<MakeOrder> datas;
    /**
     * Receives every action from the rows; listeners call it without a null check, so it must be
     * non-null.
     */
    private Call call;
    /**
     * option is the literal label string of the tapped button, or the details label for a row tap;
     * implementers compare against these same strings, so changing a button text changes the value
     * received.
     */
    public interface Call {
        public void action(String option, MakeOrder order);
    }
    public MakeOrderListAdapter(Context context, List<MakeOrder> datas, Call call) {
        super(context, R.layout.make_item_order_list, datas);
        this.datas = datas;
        this.call = call;
        this.context = context;
    }

    /**
     * Appends rather than replaces, so successive loads accumulate; call close first to start
     * over. It then notifies the whole list.
     */
    public void setData(List<MakeOrder> datas) {
        this.datas.addAll(datas);
        this.notifyDataSetChanged();
    }

    /**
     * Empties the shared list without notifying, so the caller must trigger a refresh before the
     * view reflects it.
     */
    public void close() {
        this.datas.clear();
    }

    @Override
    protected void convert(ViewHolder holder, final MakeOrder makeOrder, int position) {
        // The condensed digit font is applied to both halves of the item price and to the total.
        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(),  "fonts/DINCond-Black.otf");
        TextView goodsPrice = (TextView)holder.getView(R.id.goodsPrice);
        TextView goodsPrice2 = (TextView)holder.getView(R.id.goodsPrice2);
        goodsPrice.setTypeface(typeface);
        goodsPrice2.setTypeface(typeface);

        TextView payPrice = (TextView)holder.getView(R.id.allPrice);
        payPrice.setTypeface(typeface);

        ImageUtils.setImageFromNetwork(OssFileValue.getNetUrl(makeOrder.getOssAddress())
                , (ImageView) holder.getView(R.id.goodsImg));
        holder.setText(R.id.goodsName,""+makeOrder.getGoodsName());
        // Splits the formatted market price on a literal dot; the regex needs escaping, since a
        // bare dot matches any character. For "12.50" the integer view gets "12." and the fraction
        // view "50"; a string with no dot, such as "12", shows "12." and "00".
        String[] arrs =DoubleUtils.to2Double(datas.get(position).getMarketPrice()).split("\\.");
        if(arrs.length == 2){
            holder.setText(R.id.goodsPrice, arrs[0]+".");
            holder.setText(R.id.goodsPrice2, ""+arrs[1]);
        }else{
            holder.setText(R.id.goodsPrice, arrs[0]+".");
            holder.setText(R.id.goodsPrice2,"00");
        }
        // Joins each property as name:value with two spaces between entries, e.g. colour:red and
        // size:L give "colour:red  size:L"; an empty list gives an empty string, and a null list
        // also clears the text so a recycled row does not keep an old summary.
        if(makeOrder.getProperties()!= null){
            List<JsonObject> properties = makeOrder.getProperties();
            String content="";
            for (int i = 0; i < properties.size(); i++){
                if(i == 0){
                    content += properties.get(i).get("propertyName").getAsString()+ ":"+
                            properties.get(i).get("propertyContent").getAsString() ;
                }else{
                    content +="  "+ properties.get(i).get("propertyName").getAsString()+ ":"+
                            properties.get(i).get("propertyContent").getAsString() ;
                }
            }
            holder.setText(R.id.goodsProperties,content);
        }else{
            holder.setText(R.id.goodsProperties,"");
        }
        // The same count fills two views, an xN badge and a total-pieces line; null shows zero in
        // both.
        if(makeOrder.getPurchaseGoodsNumber() != null){
            holder.setText(R.id.goodsNum,"x"+ makeOrder.getPurchaseGoodsNumber());
            holder.setText(R.id.goodNum, "共"+ makeOrder.getPurchaseGoodsNumber() + "件");
        }else{
            holder.setText(R.id.goodsNum,"x0");
            holder.setText(R.id.goodNum, "共0件");
        }
        ProgressBar progressBar = (ProgressBar)holder.getView(R.id.progress_bar);
        // Task progress is shown only for orderStatus 2: taskProgress is a fraction scaled by 100
        // and truncated, so 0.357 sets 35. At 1 or more the layout1 block and the tip hide and the
        // subheading shows; above 0 layout1 and the pending tip show; at 0 the subheading and the
        // pending tip show. Every other status uses the same layout as a finished task.
        if(makeOrder.getOrderStatus() == 2){
            progressBar.setProgress((int)(makeOrder.getTaskProgress() * 100));
            if(makeOrder.getTaskProgress() >= 1){
                holder.setText(R.id.finishTip, "已完成");
                holder.getView(R.id.layout1).setVisibility(View.GONE);
                holder.getView(R.id.taskSubheading).setVisibility(View.VISIBLE);
                holder.getView(R.id.finishTip).setVisibility(View.GONE);
            }else if(makeOrder.getTaskProgress() > 0){
                holder.getView(R.id.layout1).setVisibility(View.VISIBLE);
                holder.getView(R.id.taskSubheading).setVisibility(View.GONE);
                holder.getView(R.id.finishTip).setVisibility(View.VISIBLE);
                holder.setText(R.id.finishTip, "待完成");
            }else{
                holder.getView(R.id.layout1).setVisibility(View.GONE);
                holder.getView(R.id.taskSubheading).setVisibility(View.VISIBLE);
                holder.setText(R.id.finishTip, "待完成");
                holder.getView(R.id.finishTip).setVisibility(View.VISIBLE);
            }
        }else{
            holder.setText(R.id.finishTip, "已完成");
            holder.getView(R.id.layout1).setVisibility(View.GONE);
            holder.getView(R.id.taskSubheading).setVisibility(View.VISIBLE);
            holder.getView(R.id.finishTip).setVisibility(View.GONE);
        }

        // Freight of zero or below adds nothing to the unpaid total.
        double  freightPrice = 0d;
         if(makeOrder.getFreight() > 0){
             freightPrice =  makeOrder.getFreight();
         }

        // An unpaid order (payStatus 0) shows the item price times the quantity plus freight:
        // sportPrice when a task is linked, otherwise marketPrice. For example, two at sportPrice
        // 9.9 with freight 5 sum to 24.8. A paid order shows payPrice as is, with no freight added.
        if(makeOrder.getTaskId() != null){
            // A linked task shows the task block with its name and subheading; without one the
            // block is hidden and the market price is used for the unpaid total.
            holder.getView(R.id.taskLayout).setVisibility(View.VISIBLE);
            holder.setText(R.id.taskName, ""+makeOrder.getTaskName());
            holder.setText(R.id.taskSubheading,""+ makeOrder.getTaskSubheading());
            if(makeOrder.getPayStatus() == 0){
                holder.setText(R.id.allPrice, "¥" + DoubleUtils.to2Double(makeOrder.getSportPrice() * makeOrder.getPurchaseGoodsNumber() + freightPrice));
            }else{
                holder.setText(R.id.allPrice, "¥" +DoubleUtils.to2Double(makeOrder.getPayPrice()));
            }
        }else{
            holder.getView(R.id.taskLayout).setVisibility(View.GONE);
            if(makeOrder.getPayStatus() == 0){
                holder.setText(R.id.allPrice, "¥" + DoubleUtils.to2Double(makeOrder.getMarketPrice() * makeOrder.getPurchaseGoodsNumber() + freightPrice));
            }else{
                holder.setText(R.id.allPrice, "¥" + DoubleUtils.to2Double(makeOrder.getPayPrice()));
            }
        }
        // Shows done over total, e.g. 3 of 5 as "3/5"; only taskCount is checked, and a null
        // taskCount shows "0/0".
        if(makeOrder.getTaskCount() != null){
            holder.setText(R.id.taskCount, ""+makeOrder.getDoneCount() + "/"+ makeOrder.getTaskCount() );
        }else{
            holder.setText(R.id.taskCount, "0/0" );
        }
        // A row tap reports the details action only when the order has an id; otherwise the tap
        // does nothing.
        holder.getView(R.id.itemListLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(makeOrder.getOrderId() != null){
                    call.action("详情",makeOrder);
                }
            }
        });
        // All three buttons are hidden, and the status colour is reset to orange, on every bind
        // before the status branches below re-enable what they need; without this a recycled row
        // would keep the buttons or the grey colour of the order it showed before. The early
        // returns below rely on this and leave a row with no buttons, and an orderStatus outside 1
        // to 6 also ends with all buttons hidden.
        holder.getView(R.id.bt_button1).setVisibility(View.GONE);
        holder.getView(R.id.bt_button2).setVisibility(View.GONE);
        holder.getView(R.id.bt_button3).setVisibility(View.GONE);
        holder.setTextColor(R.id.statusTip, mContext.getResources().getColor(R.color.color_FF6010) );
        // 待支付：取消订单、立即付款
        if(makeOrder.getOrderStatus() == 1){
            holder.setText(R.id.statusTip,"待支付" );
            // Unpaid orders use only buttons 2 and 3; button 1 stays hidden from the reset above.
            holder.getView(R.id.bt_button2).setVisibility(View.VISIBLE);
            holder.getView(R.id.bt_button3).setVisibility(View.VISIBLE);
            holder.setText(R.id.bt_button2, "取消订单");
            holder.setTextColor(R.id.bt_button2, mContext.getResources().getColor(R.color.color_333333) );
            holder.getView(R.id.bt_button2).setBackgroundResource(R.drawable.draw_50_line_66666_10);
            holder.setText(R.id.bt_button3, "立即付款");
            holder.setTextColor(R.id.bt_button3, mContext.getResources().getColor(R.color.color_FFFFFF) );
            holder.getView(R.id.bt_button3).setBackgroundResource(R.drawable.draw_4_round_ff6010);

            holder.getView(R.id.bt_button2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    call.action("取消订单",makeOrder);
                }
            });
            holder.getView(R.id.bt_button3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    call.action("立即付款",makeOrder);
                }
            });

        }else if(makeOrder.getOrderStatus() == 2){
            // Status 2 with afterSalable -1 shows only the refund-requested label and returns, so
            // no buttons appear; showAfterMessage is not used for this status.
            if(makeOrder.getAfterSalable() != null && makeOrder.getAfterSalable() == -1){
                holder.setText(R.id.statusTip,"申请退款中");
                return;
            }
            holder.setText(R.id.statusTip,"待运动" );

            // All three buttons show for status 2: invite, early purchase and view task, the last
            // styled as the filled orange primary.
            holder.getView(R.id.bt_button1).setVisibility(View.VISIBLE);
            holder.getView(R.id.bt_button2).setVisibility(View.VISIBLE);
            holder.getView(R.id.bt_button3).setVisibility(View.VISIBLE);
            holder.setText(R.id.bt_button1, "邀请好友");
            holder.setTextColor(R.id.bt_button1, mContext.getResources().getColor(R.color.color_333333) );
            holder.getView(R.id.bt_button1).setBackgroundResource(R.drawable.draw_50_line_66666_10);
            holder.setText(R.id.bt_button2, "提前购");
            holder.setTextColor(R.id.bt_button2, mContext.getResources().getColor(R.color.color_333333) );
            holder.getView(R.id.bt_button2).setBackgroundResource(R.drawable.draw_50_line_66666_10);
            holder.setText(R.id.bt_button3, "查看任务");
            holder.setTextColor(R.id.bt_button3, mContext.getResources().getColor(R.color.color_FFFFFF) );
            holder.getView(R.id.bt_button3).setBackgroundResource(R.drawable.draw_4_round_ff6010);

            holder.getView(R.id.bt_button1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    call.action("邀请好友",makeOrder);
                }
            });
            holder.getView(R.id.bt_button2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    call.action("提前购",makeOrder);
                }
            });
            holder.getView(R.id.bt_button3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    call.action("查看任务",makeOrder);
                }
            });

        }else if(makeOrder.getOrderStatus() == 3){
            // For statuses 3, 4 and 5, afterSalable -1 hands the label to showAfterMessage and
            // returns, so the row shows after-sale text and no buttons.
            if(makeOrder.getAfterSalable() != null && makeOrder.getAfterSalable() == -1){
                showAfterMessage(makeOrder, holder);
                return;
            }
            holder.setText(R.id.statusTip,"待发货");
            // Only the refund button shows while the order waits to ship.
            holder.getView(R.id.bt_button3).setVisibility(View.VISIBLE);
            holder.setText(R.id.bt_button3, "申请退款");
            holder.setTextColor(R.id.bt_button3, mContext.getResources().getColor(R.color.color_FFFFFF) );
            holder.getView(R.id.bt_button3).setBackgroundResource(R.drawable.draw_4_round_ff6010);
            holder.getView(R.id.bt_button3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    call.action("申请退款",makeOrder);
                }
            });

        }else if(makeOrder.getOrderStatus() == 4){
            if(makeOrder.getAfterSalable() != null && makeOrder.getAfterSalable() == -1){
                showAfterMessage(makeOrder, holder);
                return;
            }
            holder.setText(R.id.statusTip,"待收货" );
            holder.getView(R.id.bt_button1).setVisibility(View.VISIBLE);
            holder.getView(R.id.bt_button2).setVisibility(View.VISIBLE);
            holder.getView(R.id.bt_button3).setVisibility(View.VISIBLE);
            // afterSale 0 hides the after-sale button; null or any other value keeps it visible.
            if(makeOrder.getAfterSale() != null){
                if(makeOrder.getAfterSale() == 0){
                    holder.getView(R.id.bt_button1).setVisibility(View.GONE);
                }
            }
            holder.setText(R.id.bt_button1, "申请售后");
            holder.setTextColor(R.id.bt_button1, mContext.getResources().getColor(R.color.color_333333) );
            holder.getView(R.id.bt_button1).setBackgroundResource(R.drawable.draw_50_line_66666_10);
            holder.setText(R.id.bt_button2, "查看物流");
            holder.setTextColor(R.id.bt_button2, mContext.getResources().getColor(R.color.color_FFFFFF) );
            holder.getView(R.id.bt_button2).setBackgroundResource(R.drawable.draw_4_round_ff6010);
            holder.setText(R.id.bt_button3, "确认收货");
            holder.setTextColor(R.id.bt_button3, mContext.getResources().getColor(R.color.color_FFFFFF) );
            holder.getView(R.id.bt_button3).setBackgroundResource(R.drawable.draw_4_round_ff6010);
            holder.getView(R.id.bt_button1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    call.action("申请售后",makeOrder);
                }
            });
            holder.getView(R.id.bt_button2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    call.action("查看物流",makeOrder);
                }
            });
            holder.getView(R.id.bt_button3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    call.action("确认收货",makeOrder);
                }
            });

        }else if(makeOrder.getOrderStatus() == 5){
            if(makeOrder.getAfterSalable() != null && makeOrder.getAfterSalable() == -1){
                showAfterMessage(makeOrder, holder);
                return;
            }
            holder.setText(R.id.statusTip,"已完成" );
            holder.getView(R.id.bt_button1).setVisibility(View.VISIBLE);
            holder.getView(R.id.bt_button2).setVisibility(View.VISIBLE);
            holder.getView(R.id.bt_button3).setVisibility(View.VISIBLE);
            // closeAfterSale 0 keeps the after-sale button unless afterSale is 0; 1 hides it; null
            // or any other value leaves it visible. For example, closeAfterSale 0 with afterSale 2
            // shows it, and with afterSale 0 hides it.
            if(makeOrder.getCloseAfterSale()!= null){
                if(makeOrder.getCloseAfterSale() == 0){ //判断售后
                    holder.getView(R.id.bt_button1).setVisibility(View.VISIBLE);
                    if(makeOrder.getAfterSale() != null){
                        if(makeOrder.getAfterSale() == 0){
                            holder.getView(R.id.bt_button1).setVisibility(View.GONE);
                        }else{
                            holder.getView(R.id.bt_button1).setVisibility(View.VISIBLE);
                        }
                    }
                }else if(makeOrder.getCloseAfterSale() == 1){
                    holder.getView(R.id.bt_button1).setVisibility(View.GONE);
                }
            }
            holder.setText(R.id.bt_button1, "申请售后");
            holder.setTextColor(R.id.bt_button1, mContext.getResources().getColor(R.color.color_333333) );
            holder.getView(R.id.bt_button1).setBackgroundResource(R.drawable.draw_50_line_66666_10);
            holder.setText(R.id.bt_button2, "查看物流");
            holder.setTextColor(R.id.bt_button2, mContext.getResources().getColor(R.color.color_FFFFFF) );
            holder.getView(R.id.bt_button2).setBackgroundResource(R.drawable.draw_4_round_ff6010);
            // Button 3 gets its style here, but its text and listener depend on hasAppraise below.
            holder.setTextColor(R.id.bt_button3, mContext.getResources().getColor(R.color.color_FFFFFF) );
            holder.getView(R.id.bt_button3).setBackgroundResource(R.drawable.draw_4_round_ff6010);
            // hasAppraise 0 relabels the status as awaiting review and wires button 1 to
            // after-sale and button 3 to review. Any other value shows the success label, turns
            // button 3 into delete and hides button 1, whatever the after-sale checks above
            // decided.
            if(makeOrder.getHasAppraise() == 0){ //订单是否评价
                holder.setText(R.id.statusTip,"待评论" );
                holder.getView(R.id.bt_button1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        call.action("申请售后",makeOrder);
                    }
                });
                holder.setText(R.id.bt_button3, "去评论");
                holder.getView(R.id.bt_button3).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        call.action("去评论",makeOrder);
                    }
                });
            }else{
                holder.setText(R.id.statusTip,"交易成功" );
                holder.setText(R.id.bt_button3, "删除订单");
                holder.getView(R.id.bt_button1).setVisibility(View.GONE);
                holder.getView(R.id.bt_button3).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        call.action("删除订单",makeOrder);
                    }
                });
            }
            // View logistics is wired in both review states.
            holder.getView(R.id.bt_button2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    call.action("查看物流",makeOrder);
                }
            });

        }else if(makeOrder.getOrderStatus() == 6){
            // Status 6 reads as cancelled when unpaid (payStatus 0) and as closed otherwise. It is
            // the only branch that greys the status text, and its single button deletes the order.
            holder.setText(R.id.statusTip,"已取消" );
            if(makeOrder.getPayStatus() != 0){
                holder.setText(R.id.statusTip,"已关闭" );
            }
            holder.setTextColor(R.id.statusTip, mContext.getResources().getColor(R.color.color_333333) );
            holder.getView(R.id.bt_button3).setVisibility(View.VISIBLE);
            holder.setText(R.id.bt_button3, "删除订单");
            holder.setTextColor(R.id.bt_button3, mContext.getResources().getColor(R.color.color_333333) );
            holder.getView(R.id.bt_button3).setBackgroundResource(R.drawable.draw_50_line_66666_10);
            holder.getView(R.id.bt_button3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    call.action("删除订单",makeOrder);
                }
            });
        }
    }
    /**
     * Sets the after-sale status label. The return state (afterSaleStatus 1 to 4) is checked first
     * and the refund state (refundStatus 1 to 3) second, so when both carry a known code the
     * refund label wins; e.g. afterSaleStatus 2 with refundStatus 1 shows the refund-requested
     * text. The method re-checks afterSalable -1 itself, so a call for any other order does
     * nothing, and null or unknown codes leave statusTip untouched.
     */
    private void showAfterMessage(MakeOrder makeOrder, ViewHolder holder) {
        if(makeOrder.getAfterSalable() != null && makeOrder.getAfterSalable() == -1){
            if(makeOrder.getAfterSaleStatus() != null){
                if(makeOrder.getAfterSaleStatus() == 1){
                    holder.setText(R.id.statusTip,"申请退货中");
                }else if(makeOrder.getAfterSaleStatus() == 2){
                    holder.setText(R.id.statusTip,"退货中");
                }else if(makeOrder.getAfterSaleStatus() == 3){
                    holder.setText(R.id.statusTip,"退货成功");
                }else if(makeOrder.getAfterSaleStatus() == 4){
                    holder.setText(R.id.statusTip,"退货已拒绝");
                }
            }
            if(makeOrder.getRefundStatus() != null){
                if(makeOrder.getRefundStatus() == 1){
                    holder.setText(R.id.statusTip,"申请退款中");
                }else if(makeOrder.getRefundStatus() == 2){
                    holder.setText(R.id.statusTip,"已完成" );
                }else if(makeOrder.getRefundStatus() == 3){
                    holder.setText(R.id.statusTip,"退款已拒绝"  );
                }
            }
        }
    }
}
