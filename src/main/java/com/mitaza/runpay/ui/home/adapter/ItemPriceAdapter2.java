/*
 * Renders PriceItemData as price cards using the same price_item_view layout and the same rules as
 * ItemPriceAdapter. The difference is the second line of an available ("上架") card, which shows the
 * product name instead of a sale price. Cards with any other status turn grey with "备货中". The list
 * given to the constructor is shared and is changed in place by setData, which appends, and by
 * close, which clears it.
 */
package com.mitaza.runpay.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.home.data.PriceItemData;
import com.mitaza.runpay.utils.general.DoubleUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class ItemPriceAdapter2 extends RecyclerView.Adapter {
    private Context context;
    private List<PriceItemData> listData;

    private ItemPriceAdapter2.OnItemClickListener mOnItemClickListener;

    public ItemPriceAdapter2(Context context, List<PriceItemData> listData){
        this.context = context;
        // The list is kept by reference, so the caller sees items added by setData and the
        // clearing done by close.
        this.listData = listData;
    }

    public void close() {
        listData.clear();
        // Clears the list and redraws every row, so a following setData starts from position 0.
        notifyDataSetChanged();
    }

    public void setData(List<PriceItemData> datas) {
        listData.addAll(datas);
        // Reports the new block starting at the old size: 4 items plus 3 added gives a size of 7,
        // so positions 4 to 6 are reported as inserted.
        notifyItemRangeInserted(listData.size() - datas.size(), datas.size());
    }


    /**
     * 设置Item点击监听
     */
    public void setOnItemClickListener(ItemPriceAdapter2.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(context).inflate(R.layout.price_item_view, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(itemView);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder holderItem = (MyViewHolder) holder;
            holderItem.rechargePrice.setText(DoubleUtils.to0Double(listData.get(position).getFace_value()) + "元");
            if (("上架".equals(listData.get(position).getSales_status()))) {
                holderItem.itemList.setBackgroundResource(R.drawable.draw_10_line_bg_ff6010);
                // Concatenating with "" turns a null product name into the text "null" instead of
                // failing.
                holderItem.rechargePriceText.setText("" + listData.get(position).getProduct_name());
                holderItem.itemList.setOnClickListener(v -> {
                    // The item and the position captured at bind time are passed to the listener
                    // given to setOnItemClickListener.
                    mOnItemClickListener.onItemClick(listData.get(position), position);
                });
            } else {
                holderItem.itemList.setBackgroundResource(R.drawable.draw_10_line_bg_eeeeee);
                holderItem.rechargePriceText.setText("备货中");
            }
        }
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    /**
     * Looks up the two price lines and the clickable card container once per inflated view.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView rechargePrice;
        TextView rechargePriceText;

        AutoLinearLayout itemList;

        public MyViewHolder(View view) {
            super(view);
            rechargePrice = (TextView) view.findViewById(R.id.rechargePrice);
            rechargePriceText = (TextView) view.findViewById(R.id.rechargePriceText);
            itemList = (AutoLinearLayout) view.findViewById(R.id.itemList);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(PriceItemData listData, int position);
    }
}
