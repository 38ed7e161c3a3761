/*
 * Renders the items of one combo as rows whose layout depends on the item type: "card", "course",
 * "goods" or "redPacket". Each bind first resets the views to a default state, with both
 * descriptions and the button hidden and the row container shown. The matching type branch then
 * reveals only the pieces it needs. Card and course rows get a button that opens another screen
 * through ARouter. The list is kept by reference, so close and setData change the caller's list as
 * well as this view.
 */
package com.mitaza.runpay.ui.my.wallet.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.my.wallet.data.ReChargeItemData;
import com.mitaza.runpay.utils.general.ImageUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class DeLockRechargeItemAdapter extends RecyclerView.Adapter {

    private Activity mActivity;
    private List<ReChargeItemData> commonDataList;
    private Typeface typeface;
    private Call call;

    public DeLockRechargeItemAdapter(Activity mActivity, List<ReChargeItemData> commonDataList, Call call) {
        this.mActivity = mActivity;
        this.commonDataList = commonDataList;
        this.call = call;

        typeface= Typeface.createFromAsset(mActivity.getAssets(), "fonts/DINCond-Black.otf");
    }


    /**
     * Empties the same list object the constructor received, so any other holder of that list sees
     * it empty as well.
     */
    public void close() {
        this.commonDataList.clear();
        this.notifyDataSetChanged();
    }

    /**
     * Appends rather than replaces: two rows plus a setData of three gives five rows. Call close
     * first to replace the contents, and note that a null list from the constructor makes either
     * call throw.
     */
    public void setData(List<ReChargeItemData> commonDataList) {
        this.commonDataList.addAll(commonDataList);
        this.notifyDataSetChanged();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.delock_recharge_item_view, parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ViewHolder){
            ViewHolder viewHolder = (ViewHolder) holder;

            // The reset is needed because holders are recycled. Without it, a row last used for a
            // course would keep its description visible when reused for a card.
            viewHolder. itermDescription.setVisibility(View.GONE);
            viewHolder. itermDescription2.setVisibility(View.GONE);
            viewHolder. itemList.setVisibility(View.VISIBLE);

            // Both description views get the same text, and only the visibility set by the type
            // branch decides which one appears.
            viewHolder.itermDescription.setText(""+commonDataList.get(position).getItermDescription());
            viewHolder.itermDescription2.setText(""+commonDataList.get(position).getItermDescription());
            // A null type throws on equals. An unknown type keeps the reset defaults and leaves
            // the name and image from the holder's previous bind.
            String type = commonDataList.get(position).getItermType();
            viewHolder.bt_Goto.setVisibility(View.GONE);
            //卡、课程
            if (type.equals("card")){
                viewHolder.itermName.setText(commonDataList.get(position).getItermName()+commonDataList.get(position).getItermAmount()+"天");
                // Builds a bold name, three spaces, then the amount and a day suffix. For a name X
                // and an amount of 30 this gives "<b><font>X</font></b>   30天", which replaces the
                // plain text set on the line above.
                String str = "<b><font>"+commonDataList.get(position).getItermName() +"</font></b>" +"   "+commonDataList.get(position).getItermAmount()+ "天";
                viewHolder.itermName.setText(Html.fromHtml(str));
                viewHolder.bt_Goto.setVisibility(View.VISIBLE);

                ImageUtils.setImageFromResources(R.mipmap.img_card_list_icon2, viewHolder.img);

                viewHolder.bt_Goto.setText("查看健身中心");
                viewHolder.bt_Goto.setOnClickListener(onclick->{
                    ARouter.getInstance().build("/runplay/SportServerCenterActivity").navigation();
                });


            }else if(type.equals("course")){
                String str = "<b><font>"+commonDataList.get(position).getItermName() +"</font></b>";
                viewHolder.itermName.setText(Html.fromHtml(str));
                viewHolder.bt_Goto.setVisibility(View.VISIBLE);
                viewHolder. itermDescription.setVisibility(View.VISIBLE);
                // An empty or null description hides the line again.
                if (commonDataList.get(position).getItermDescription() == null || commonDataList.get(position).getItermDescription().isEmpty()){
                    viewHolder.itermDescription.setVisibility(View.GONE);
                }

                ImageUtils.setImageFromResources(R.mipmap.img_card_list_icon3, viewHolder.img);

                viewHolder.bt_Goto.setText("预览片段");
                viewHolder.bt_Goto.setOnClickListener(onclick->{
                    // Opens the video screen with the item id and a fixed type of 1.
                    ARouter.getInstance().build("/playvideo/VideoActivity").withString("id", commonDataList.get(position).getItermId()).withInt("type", 1).navigation();

                });


            }else if (type.equals("goods")){
                // Goods rows hide the whole container, so they show no image and no button, and
                // their name is set as plain text.
                viewHolder.itemList.setVisibility(View.GONE);
                viewHolder.itermName.setText(""+commonDataList.get(position).getItermName());

            }else if (type.equals("redPacket")){//红包

                // Red-packet rows show the second description instead of the first, and they have
                // no button.
                viewHolder.itermDescription2.setVisibility(View.VISIBLE);
                ImageUtils.setImageFromResources(R.mipmap.img_card_list_icon1, viewHolder.img);
                String str = "<b><font>"+commonDataList.get(position).getItermName() +"</font></b>"  +"   "+commonDataList.get(position).getItermAmount();
                viewHolder.itermName.setText(Html.fromHtml(str));
            }



        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, like in the outer adapter.
        return commonDataList != null ? commonDataList.size() : 0;
    }

    /**
     * One item is passed in, and the constructor stores the instance in the call field.
     */
    public interface Call {
        void action( ReChargeItemData itemData);
    }



    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView itermName,itermDescription,itermDescription2,bt_Goto;
        AutoLinearLayout itemList;
        ImageView img;
        public ViewHolder(View view) {
            super(view);
            itermName = (TextView)view.findViewById(R.id.itermName);
            itermDescription = (TextView)view.findViewById(R.id.itermDescription);
            itermDescription2 = (TextView)view.findViewById(R.id.itermDescription2);
            bt_Goto = (TextView)view.findViewById(R.id.bt_Goto);
            itemList = (AutoLinearLayout) view.findViewById(R.id.itemList);

            img = (ImageView) view.findViewById(R.id.img);
        }
    }

}
