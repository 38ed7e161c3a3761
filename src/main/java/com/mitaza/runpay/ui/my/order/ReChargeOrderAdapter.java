/*
 * Shows recharge orders in a RecyclerView, with an optional tip row at the bottom. Each item's tag
 * selects the row layout through getItemViewType and onCreateViewHolder: tag 1 gives an
 * EmptyHolder, and any other tag gives a ListHolder. onBindViewHolder fills a ListHolder from the
 * item's type, state, amount and account fields. The adapter edits the list handed to its
 * constructor in place, and tapping an order row passes its item to the Call callback.
 */
package com.mitaza.runpay.ui.my.order;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mitaza.runpay.R;
import com.mitaza.runpay.utils.general.DoubleUtils;
import com.mitaza.runpay.utils.general.ImageUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class ReChargeOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept by reference, so setData, close and showBottomEmpty also change the caller's list.
     */
    private List<ReChargeOrderData> datas;
    private Typeface typeface;
    private Activity activity;
    private Call call;

    public ReChargeOrderAdapter(Activity activity, List<ReChargeOrderData> datas, Call call) {
        this.datas = datas;
        this.call = call;
        this.activity = activity;

        // Loaded once here and reused for every amount label, so the font asset is not read again
        // for each row.
        typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/DINCond-Black.otf");
    }

    /**
     * Appends rather than replaces: 10 rows plus a batch of 10 gives 20. Then the whole list is
     * redrawn.
     */
    public void setData(List<ReChargeOrderData> datas) {
        this.datas.addAll(datas);
        this.notifyDataSetChanged();
    }

    /**
     * Empties the list in place without notifying, so the rows on screen only change at the next
     * notify.
     */
    public void close() {
        this.datas.clear();
    }

    /**
     * Appends an item with tag 1, which binds as the tip row. Each call adds one more such row.
     */
    public void showBottomEmpty() {
        ReChargeOrderData reChargeOrderData = new ReChargeOrderData();
        reChargeOrderData.setTag(1);

        datas.add(datas.size(), reChargeOrderData);
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the item's tag. 1 means the tip row, and 0 (the data default) or any other
        // value means an order row.
        if (viewType == 1) {
            View view = LayoutInflater.from(activity).inflate(R.layout.empty_item_tip_view, null, false);
            return new EmptyHolder(view);
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.recharge_order_item_view, null, false);
            return new ListHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ListHolder) {
            // getType returns an Integer that is unboxed here, so every order row needs a type.
            // Types 0, 1 and 2 each pick their own icon, title and operator prefix.
            int type = datas.get(position).getType();
            String operator = datas.get(position).getOperator();

            if (type == 0) {
                ((ListHolder) holder).title.setText("话费充值");
                ((ListHolder) holder).operator.setText("话费充值-" + operator);
                ImageUtils.setImageFromResources(R.mipmap.bill_phone_icon, ((ListHolder) holder).img);
            } else if (type == 1) {
                ((ListHolder) holder).title.setText("油卡充值");
                ((ListHolder) holder).operator.setText("油卡充值-" + operator);
                ImageUtils.setImageFromResources(R.mipmap.bill_oil_icon, ((ListHolder) holder).img);
            } else if (type == 2) {
                ((ListHolder) holder).title.setText("文娱充值");
                ((ListHolder) holder).operator.setText("文娱充值-" + operator);
                ImageUtils.setImageFromResources(R.mipmap.bill_recharge_icon, ((ListHolder) holder).img);
            }

            ((ListHolder) holder).amount.setTypeface(typeface);
            ((ListHolder) holder).amount.setText("¥" + DoubleUtils.to2Double(datas.get(position).getAmount()));
            // orderState must be non-null because equals is called on it. It is matched against
            // success, processing, failed and untreated.
            String orderState = datas.get(position).getOrderState();
            if (orderState.equals("success")) {
                ((ListHolder) holder).orderState.setText("充值成功");
            } else if (orderState.equals("processing")) {
                ((ListHolder) holder).orderState.setText("充值中");
            } else  if (orderState.equals("failed")) {
                ((ListHolder) holder).orderState.setText("充值失败");
            } else  if (orderState.equals("untreated")) {
                ((ListHolder) holder).orderState.setText("未处理");
            }

            // Builds the detail text, one labelled line per field, each ending in a newline.
            String content = "";

            // Type 1 gets its own account label; all other types share a general one.
            if (type == 1) {
                content+= "油卡号码：" + datas.get(position).getChargeAccount() + "\n";
            } else {
                content+= "充值号码：" + datas.get(position).getChargeAccount() + "\n";
            }
            // The product line is skipped when productName is null, which leaves four lines:
            // account, amount, payment time and id.
            if (datas.get(position).getProductName() != null) {
                content+= "充值类型：" + datas.get(position).getProductName() + "\n";
            }

            content+= "充值面额：" + DoubleUtils.to2Double(datas.get(position).getAmount()) + "元\n";
            content+= "支付时间：" + datas.get(position).getCreateTime()+ "\n";
            content+= "订单编号：" + datas.get(position).getId() + "\n";

            ((ListHolder) holder).content.setText(content);
            ((ListHolder) holder).itemList.setOnClickListener(v -> {
                // Reads the item at the position captured at bind time and hands it to the Call
                // given to the constructor.
                call.action(datas.get(position));
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return datas != null ? datas.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The item's tag doubles as its view type, matching the checks in onCreateViewHolder.
        return datas.get(position).getTag();
    }

    static class ListHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView orderState;
        ImageView img;
        TextView content;
        TextView operator;
        TextView amount;
        AutoLinearLayout itemList;

        public ListHolder(View view) {
            super(view);

            title = view.findViewById(R.id.title);
            orderState = view.findViewById(R.id.orderState);
            img = view.findViewById(R.id.img);
            content = view.findViewById(R.id.content);
            operator = view.findViewById(R.id.operator);
            amount = view.findViewById(R.id.amount);
            itemList = view.findViewById(R.id.itemList);
        }
    }

    static class EmptyHolder extends RecyclerView.ViewHolder {
        public EmptyHolder(View view) {
            super(view);
        }
    }

    public interface Call {
        void action(ReChargeOrderData data);
    }
}
