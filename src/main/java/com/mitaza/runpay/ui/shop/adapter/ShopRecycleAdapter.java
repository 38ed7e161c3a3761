/*
 * Shows a list of shops in a RecyclerView. Each row gets an icon, a name, an optional badge, the
 * category and address, the distance and a row of stars, and a tap passes that row's shop to a
 * Call callback. The list given to the constructor is kept and changed in place: setData appends
 * to it and drops repeated entries, close empties it, and both redraw every row. The type given at
 * construction picks one of two row layouts. Binding resets the badge and the stars each time
 * because rows are reused.
 */
package com.mitaza.runpay.ui.shop.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.OssFileValue;
import com.mitaza.runpay.ui.shop.data.ShopData;
import com.mitaza.runpay.utils.general.DoubleUtils;
import com.mitaza.runpay.utils.general.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class ShopRecycleAdapter extends RecyclerView.Adapter<ShopRecycleAdapter.MyViewHolder> {
    private Context context;
    private List<ShopData> datas;
    /**
     * Row layout selector read in onCreateViewHolder: 1 and 2 each map to their own layout file.
     */
    private int type=1;
    private View rowView;
    private Typeface typeface;
    private Call call;

    /**
     * Appends rather than replaces, so repeated loads grow one list. removeDuplicate then runs
     * over the whole list, not only the new items, before every row is redrawn.
     */
    public void setData(List<ShopData> datas) {
        this.datas.addAll(datas);
        removeDuplicate(this.datas);
        notifyDataSetChanged();
    }

    /**
     * Clears the same list object the caller passed to the constructor, so a caller holding that
     * list sees it emptied too.
     */
    public void close() {
        datas.clear();
        notifyDataSetChanged();
    }

    public ShopRecycleAdapter(Context context, int type, List<ShopData> datas, Call call) {
        this.context = context;
        this.datas = datas;
        this.call = call;
        this.type=type;
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/DINCond-Black.otf");
    }

    /**
     * Compares every pair with equals and walks j backwards from the end, so a removal never
     * shifts an index still to be visited, and the first occurrence is kept. ShopData does not
     * override equals, so only the same object added twice counts as a duplicate. Work grows with
     * the square of the list size.
     */
    public static void removeDuplicate(List<ShopData> list) {
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                if (list.get(j).equals(list.get(i))) {
                    list.remove(j);
                }
            }
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(type==1){
            rowView= LayoutInflater.from(context).inflate(R.layout.shop_goods_list, parent, false);

        }else  if(type==2){
            rowView= LayoutInflater.from(context).inflate(R.layout.shop_goods_list1, parent, false);
        }
        MyViewHolder myViewHolder = new MyViewHolder(rowView);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(ShopRecycleAdapter.MyViewHolder holder, final int position) {

        ImageUtils.setCircleImageFromNetwork10(OssFileValue.getNetUrl(datas.get(position).getBusinessIcon()), holder.businessIcon);

        holder.businessShopName.setText(""+datas.get(position).getBusinessShopName());
        // Hide the badge first, because rows are reused: a row that showed a badge for an earlier
        // shop would keep it when the new shop's tag is neither 2 nor 3.
        holder.businessShopTag.setVisibility(View.GONE);

        int  Tag=datas.get(position).getBusinessShopTag();
        if(Tag==2){
           holder.businessShopTag.setVisibility(View.VISIBLE);
            holder.TagIcon.setImageResource(R.mipmap.icon_shop_youzhi);
            holder.TagName.setText("优质商家");
        }else if(Tag==3){
            holder.businessShopTag.setVisibility(View.VISIBLE);
            holder.TagIcon.setImageResource(R.mipmap.icon_shop_hot);
            holder.TagName.setText("热门商家");
        }

        holder.address.setText(datas.get(position).getCatName()+"    "+datas.get(position).getAddress());
        // Divides by 1000 before the km suffix, so distance is taken as metres; for example 1534
        // becomes 1.534 before DoubleUtils.to2Double formats it.
        holder.distance.setText(DoubleUtils.to2Double(datas.get(position).getDistance()/1000)+"km");

        holder.make_goods_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

             // Uses the position as bound here. The listener is replaced on each bind, so a reused
             // row reports the shop it currently shows.
             call.action(datas.get(position));

            }

        });

        // Turn all five stars off first, because the holder may still show the stars of an earlier
        // shop.
        for (ImageView img : holder.imageViewList) {
            img.setImageResource(R.mipmap.collect_false);
        }
        // The cast truncates toward zero and the loop below is inclusive, so for levels of 1 and
        // above the lit count is the level's whole part. For example 3.7 gives 2, which lights
        // stars 0 to 2, three in all. A level of 0.5 gives 0 and lights one star, and 0 gives -1
        // and lights none.
        int starCount = (int) (datas.get(position).getShopAppraiseLevel() - 1.0);
        for (int i = 0; i <= starCount; i++) {
            holder.imageViewList.get(i).setImageResource(R.mipmap.collect_true);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout make_goods_item;
        ImageView businessIcon;
        TextView businessShopName;
        TextView shopAppraiseLevel;
        LinearLayout businessShopTag;
        ImageView TagIcon;
        TextView TagName;
        TextView distance;
        TextView address;
        List<ImageView> imageViewList;
        ImageView star1;
        ImageView star2;
        ImageView star3;
        ImageView star4;
        ImageView star5;


        public MyViewHolder(View itemView) {
            super(itemView);
            make_goods_item = itemView.findViewById(R.id.make_goods_item);
            businessIcon = (ImageView) itemView.findViewById(R.id.businessIcon);
            businessShopName = (TextView) itemView.findViewById(R.id.businessShopName);
            shopAppraiseLevel = itemView.findViewById(R.id.shopAppraiseLevel);
            businessShopTag = itemView.findViewById(R.id.businessShopTag);
            TagIcon =itemView.findViewById(R.id.TagIcon);
            TagName = itemView.findViewById(R.id.TagName);
            distance =itemView.findViewById(R.id.distance);
            address = (TextView) itemView.findViewById(R.id.address);

            imageViewList = new ArrayList<>();
            star1 = itemView.findViewById(R.id.star1);
            star2 = itemView.findViewById(R.id.star2);
            star3 = itemView.findViewById(R.id.star3);
            star4 = itemView.findViewById(R.id.star4);
            star5 = itemView.findViewById(R.id.star5);
            // The order matters: the star loop in onBindViewHolder lights entries by index,
            // starting at star1.
            imageViewList.add(star1);
            imageViewList.add(star2);
            imageViewList.add(star3);
            imageViewList.add(star4);
            imageViewList.add(star5);
        }
    }


    /**
     * Callback given the ShopData of the row whose make_goods_item was tapped.
     */
    public interface Call {
        void action(ShopData shopData);
    }

}
