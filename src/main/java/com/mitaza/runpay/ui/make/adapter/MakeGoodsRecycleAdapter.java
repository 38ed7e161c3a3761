/*
 * Shows a list of MakeGoods rows in a RecyclerView, with an optional header view at adapter
 * position 0. The constructor picks one of two row layouts and loads a font asset. The list passed
 * in is kept by reference, so setData appends to the caller's list and close clears it. Each bound
 * row shows an image, the names, a market price, a sport price split into whole and fractional
 * parts, and a free-freight badge. Tapping a row routes to the details screen with that item's
 * goods id.
 */
package com.mitaza.runpay.ui.make.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.OssFileValue;
import com.mitaza.runpay.ui.make.data.MakeGoods;
import com.mitaza.runpay.utils.general.DoubleUtils;
import com.mitaza.runpay.utils.general.ImageUtils;

import java.util.List;

public class MakeGoodsRecycleAdapter extends RecyclerView.Adapter {
    private final static int TYPE_HEADER = 0;  //说明是带有Header的
    private final static int TYPE_ITEM = 1;    //说明是不带有header和footer的
    private final static int TYPE_FOOT = 2;    //说明是带有footer的
    private Context context;
    private View headView;
    private View footView;
    private View rowView;
    private List<MakeGoods> datas;
    /**
     * Row layout selector, read in onCreateViewHolder: 1 inflates make_goods_list and 2 inflates
     * make_goods_list1.
     */
    private int type = 1;
    private Typeface typeface;
    public MakeGoodsRecycleAdapter(Context context,int viewType ,List<MakeGoods> datas){
        this.context = context;
        this.datas = datas;
        this.type = viewType;
        // The font is loaded only when a context is given; onBindViewHolder checks typeface for
        // null before applying it.
        if (context != null){
            typeface = Typeface.createFromAsset(context.getAssets(),"fonts/DINCond-Black.otf");
        }
    }
    //判断当前item是否是HeadView
    private int headViewSize = 0;
    //判断当前item是否是FootView
    private int footViewSize = 0;
    /**
     * Setting headViewSize to 1 shifts every data row down one adapter position, in getItemCount,
     * getItemViewType and onBindViewHolder alike.
     */
    public void addHeadView(View headView) {
        this.headView = headView;
        headViewSize = 1;
    }
    public void setData(List<MakeGoods> list){
        this.datas.addAll(list);
        // The insert starts after the old last row. With a header and 10 existing items, adding 5
        // gives datas.size() 15, so the range starts at 1 + 15 - 5 = 11 and covers 5 positions.
        notifyItemRangeInserted(headViewSize + datas.size() - list.size(), list.size());
    }

    /**
     * Only the data rows are cleared; headViewSize stays, so a header set earlier still shows at
     * position 0.
     */
    public void close(){
        datas.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer types reuse the stored views as they are, wrapped in a holder that
        // binds nothing.
        if(viewType == TYPE_HEADER){
            return new MyViewHolder2(headView);
        }else if(viewType == TYPE_FOOT) {
            return new MyViewHolder2(footView);
        }

        if(type == 1){
            rowView = LayoutInflater.from(context).inflate(R.layout.make_goods_list, parent, false);
        }else if(type == 2){
            rowView = LayoutInflater.from(context).inflate(R.layout.make_goods_list1, parent, false);
        }
        MyViewHolder myViewHolder = new MyViewHolder(rowView);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder1, int adapterPosition) {
        if(holder1 instanceof MyViewHolder){
            MyViewHolder holder = (MyViewHolder)holder1;
            // This maps an adapter position to a datas index by removing the header offset. With a
            // header, adapter position 3 reads datas index 2.
            int position = adapterPosition - headViewSize-footViewSize;
            ImageUtils.setCircleImageTopFromNetwork5(context, OssFileValue.getNetUrl(datas.get(position).getOssAddress()),holder.make_img);
            holder.goodsName.setText(""+datas.get(position).getGoodsName());
            holder.taskName.setText(""+datas.get(position).getTaskName());
            holder.marketPrice.setText("¥"+ DoubleUtils.to2Double(datas.get(position).getMarketPrice()));
            if(typeface != null){
                holder.sportPrice.setTypeface(typeface);
                holder.sportPrice2.setTypeface(typeface);
                holder.marketPrice.setTypeface(typeface);
            }

            // The formatted sport price is split at the dot. "12.50" shows "12." in sportPrice and
            // "50" in sportPrice2. A string with no dot shows the whole string plus "." and leaves
            // sportPrice2 untouched.
            String[] arrs = DoubleUtils.to2Double(datas.get(position).getSportPrice()).split("\\.");
            if(arrs.length == 2){
                holder.sportPrice.setText(arrs[0]+".");
                holder.sportPrice2.setText(""+arrs[1]);
            }else{
                holder.sportPrice.setText(arrs[0]+".");
            }
            holder.feeImg.setVisibility(View.GONE);
            if( datas.get(position).isFreeFreight() ){
                holder.feeImg.setVisibility(View.VISIBLE);
            }else{
                holder.feeImg.setVisibility(View.GONE);
            }
            holder.make_goods_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click reads the goods id from datas using the position captured at bind
                    // time.
                    ARouter.getInstance().build("/make/MakeDetailsActivity")
                            .withString("goodsId",datas.get(position).getGoodsId())
                            .navigation();
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getLayoutPosition();
        // Under a StaggeredGridLayoutManager, the header is made full-span so it stretches across
        // all columns. Other layout managers, or a missing LayoutParams, are left as they are.
        if (getItemViewType(position) == TYPE_HEADER) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header only when one was added; otherwise it is a normal item.
        if(headViewSize == 1 && position == 0){
            return TYPE_HEADER ;
        }else if(footViewSize == 1 && position == getItemCount()-1){
            return TYPE_FOOT ;
        }

        return TYPE_ITEM;
    }


    @Override
    public int getItemCount() {
        return datas.size()+headViewSize+footViewSize;
    }

    class MyViewHolder2 extends RecyclerView.ViewHolder{
        public MyViewHolder2(View itemView) {
            super(itemView);
        }
    }
    /**
     * Holds the child views of one inflated row, looked up once so each bind only sets their
     * contents.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{

        LinearLayout make_goods_item;
        ImageView make_img;
        TextView goodsName;
        TextView taskName;
        TextView marketPrice;
        TextView sportPrice;//跑赚价
        TextView sportPrice2;//跑赚价
        ImageView feeImg;//免运费标志
        public MyViewHolder(View itemView) {
            super(itemView);
            make_goods_item = itemView.findViewById(R.id.make_goods_item);
            make_img = itemView.findViewById(R.id.make_img);
            goodsName = itemView.findViewById(R.id.goodsName);
            taskName = itemView.findViewById(R.id.taskName);
            marketPrice = itemView.findViewById(R.id.marketPrice);
            sportPrice = itemView.findViewById(R.id.sportPrice);
            sportPrice2 = itemView.findViewById(R.id.sportPrice2);
            feeImg = itemView.findViewById(R.id.feeImg);
        }
    }
}
