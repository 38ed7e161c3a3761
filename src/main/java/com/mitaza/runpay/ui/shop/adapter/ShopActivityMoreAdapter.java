/*
 * Binds the same activity-goods fields as the list adapter, but for a RecyclerView with its own
 * view holder. Rows are inflated in onCreateViewHolder, and MyViewHolder looks up the child views
 * once. onBindViewHolder then fills them from datas by position and wires the row tap to the Call
 * passed in. setData appends and reports only the inserted range, while close empties the list and
 * redraws everything. The list given to the constructor is used directly, so changes made
 * elsewhere to it need a notify call afterward.
 */
package com.mitaza.runpay.ui.shop.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.OssFileValue;
import com.mitaza.runpay.ui.shop.data.ShopActivityData;
import com.mitaza.runpay.utils.general.DoubleUtils;
import com.mitaza.runpay.utils.general.ImageUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class ShopActivityMoreAdapter extends RecyclerView.Adapter<ShopActivityMoreAdapter.MyViewHolder> {

    private Context context;
    private List<ShopActivityData> datas;
    private ShopActivityMoreAdapter.Call call;
    private View rowView;
    private Typeface typeface;

    public ShopActivityMoreAdapter(Context context, List<ShopActivityData> datas, ShopActivityMoreAdapter.Call call) {
        this.context = context;
        this.datas = datas;
        this.call = call;
        // Unlike the list adapter, this does not check context for null, so a null context throws
        // here.
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/DINCond-Black.otf");
    }

    /**
     * The inserted range starts at the old size: with 5 items and 3 new ones, positions 5 to 7 are
     * announced. No duplicate check is made here.
     */
    public void setData(List<ShopActivityData> datas) {
        int start = this.datas.size();
        this.datas.addAll(datas);
        notifyItemRangeInserted(start, datas.size());
    }

    public void close() {
        datas.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // rowView only holds the most recently inflated row; each holder keeps its own reference
        // to its row.
        rowView = LayoutInflater.from(context).inflate(R.layout.shop_actvity_more_goods_list, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(rowView);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ShopActivityMoreAdapter.MyViewHolder holder, int position) {
        // Only the first comma-separated icon entry is loaded; a null icon string throws in split.
        String[] ImgArrays = datas.get(position).getGoodsIcon().split(",");
        ImageUtils.setCircleImageTopFromNetwork5(context,
                OssFileValue.getNetUrl(ImgArrays[0])
                , holder.make_img);
        holder.goodsName.setText("" + datas.get(position).getGoodsName());
        if (datas.get(position).getActivityPrice() != null) {

            // A non-numeric price string throws in parseDouble. A null price clears the previous
            // text in a recycled holder.
            holder.activityPrice.setText("" + DoubleUtils.to2Double(Double.parseDouble(datas.get(position).getActivityPrice())));

        } else {
            holder.activityPrice.setText("");
        }
        if (datas.get(position).getGoodsPrice() != null) {
            holder.goodsPrice.setText("¥ " + DoubleUtils.to2Double(Double.parseDouble(datas.get(position).getGoodsPrice())));
        } else {
            holder.goodsPrice.setText("");
        }
        if (datas.get(position).getDiscount() != null) {

            holder.discount.setText(datas.get(position).getDiscount() + "折");

        } else {
            holder.discount.setText("");
        }

        if (typeface != null) {
            holder.activityPrice.setTypeface(typeface);
            holder.goodsPrice.setTypeface(typeface);
        }


        // Each bind replaces the row's handler. At click time it looks up datas at the position
        // given to this bind.
        holder.itemList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                call.action(datas.get(position));

            }
        });

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView make_img;

        TextView goodsName;

        TextView activityPrice;

        TextView goodsPrice;

        TextView discount;

        AutoLinearLayout itemList;

        /**
         * Child views are found once per inflated row, so later binds do not repeat findViewById.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            make_img = itemView.findViewById(R.id.make_img);
            goodsName = itemView.findViewById(R.id.goodsName);
            activityPrice = itemView.findViewById(R.id.activityPrice);
            goodsPrice = itemView.findViewById(R.id.goodsPrice);
            discount = itemView.findViewById(R.id.discount);
            itemList = itemView.findViewById(R.id.itemList);
        }

    }

    /**
     * Receives the item under the tapped row.
     */
    public interface Call {
        void action(ShopActivityData shopActivityData);
    }

}
