/*
 * RecyclerView version of the fee goods list. onCreateViewHolder inflates make_fee_goods_more_list
 * and caches its child views in MyViewHolder. onBindViewHolder fills the image, name, price in the
 * DIN font and free-freight badge from datas at the bound position, and makes a tap open the
 * details route. setData appends and reports only the inserted range, so rows already shown are
 * not rebound, while close clears the list with a full refresh.
 */
package com.mitaza.runpay.ui.make.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.OssFileValue;
import com.mitaza.runpay.ui.make.data.MakeGoods;
import com.mitaza.runpay.utils.general.DoubleUtils;
import com.mitaza.runpay.utils.general.ImageUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class MakeFeeGoodsRecycleAdapter extends RecyclerView.Adapter<MakeFeeGoodsRecycleAdapter.MyViewHolder> {

    private Context context;
    private List<MakeGoods> datas;
    /**
     * Holds only the most recently inflated row. Each holder keeps its own row through itemView.
     */
    private View rowView;

    /**
     * typeface
     * 字体样式
     */
    private Typeface typeface;


    public MakeFeeGoodsRecycleAdapter(Context context, List<MakeGoods> datas) {
        this.context = context;
        this.datas = datas;
        // context must be non-null: getAssets is called on it here, and onCreateViewHolder uses it
        // to inflate rows.
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/DINCond-Black.otf");
    }

    public void setData(List<MakeGoods> data) {
        // Example: with 10 items and 5 appended, this reports notifyItemRangeInserted(10, 5). An
        // empty list reports a count of 0.
        int start = this.datas.size();
        this.datas.addAll(data);

        notifyItemRangeInserted(start, this.datas.size() - start);
    }

    public void close() {
        datas.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MakeFeeGoodsRecycleAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself. parent only supplies
        // the layout params.
        rowView = LayoutInflater.from(context).inflate(R.layout.make_fee_goods_more_list, parent, false);
        MakeFeeGoodsRecycleAdapter.MyViewHolder myViewHolder = new MakeFeeGoodsRecycleAdapter.MyViewHolder(rowView);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final MakeFeeGoodsRecycleAdapter.MyViewHolder holder, final int position) {
        /*图片*/
        ImageUtils.setCircleImageTopFromNetwork5(context, OssFileValue.getNetUrl(datas.get(position).getOssAddress()), holder.make_img);
        //商品名称 String goodsName
        holder.goodsName.setText("" + datas.get(position).getGoodsName());
        //现价 double sportPrice
        holder.sportPrice.setText("" + DoubleUtils.to2Double(datas.get(position).getSportPrice()));
        // The price goes through to2Double here, while the grid adapter uses to0Double.
        holder.sportPrice.setTypeface(typeface);

        // The badge is reset on every bind because holders are recycled across items.
        holder.feeImg.setVisibility(View.GONE);
        if (datas.get(position).isFreeFreight()) {
            holder.feeImg.setVisibility(View.VISIBLE);
        }else {
            holder.feeImg.setVisibility(View.GONE);
        }

        /*进入做同款详情*/
        holder.make_goods_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // goodsId is read from datas when the row is tapped, using the position captured
                // when the row was bound.
                ARouter.getInstance().build("/make/MakeDetailsActivity")
                        .withString("goodsId",datas.get(position).getGoodsId())
                        .navigation();
            }
        });

    }

    @Override
    public int getItemCount() {
        // Returns the size of the shared list, so changes made to it elsewhere reach the view only
        // through a notify call.
        return datas.size();
    }

    /**
     * ViewHolder
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        AutoLinearLayout make_goods_item;
        ImageView make_img;
        TextView goodsName;
        TextView sportPrice;
        ImageView feeImg;

        /**
         * Each child view is looked up once per holder, so binding does no findViewById. itemList
         * is the tap target.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            make_goods_item = itemView.findViewById(R.id.itemList);
            make_img =  itemView.findViewById(R.id.make_img);
            goodsName = itemView.findViewById(R.id.goodsName);
            sportPrice = itemView.findViewById(R.id.sportPrice);
            feeImg = itemView.findViewById(R.id.feeImg);
        }
    }

}
