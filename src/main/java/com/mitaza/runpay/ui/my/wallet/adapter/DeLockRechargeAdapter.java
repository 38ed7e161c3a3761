/*
 * Shows each recharge combo as a card whose text color and background images are picked from its
 * service type id, "1" to "6". Each card also shows the combo name, a network icon and the price,
 * and has a button that opens the order screen for that combo. Each card holds a nested
 * RecyclerView that DeLockRechargeItemAdapter fills with the combo's own item list. The adapter
 * keeps the caller's list by reference and reports zero items while that list is null.
 */
package com.mitaza.runpay.ui.my.wallet.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.my.wallet.data.DeLockRechargeData;
import com.mitaza.runpay.ui.my.wallet.data.ReChargeItemData;
import com.mitaza.runpay.utils.general.DoubleUtils;
import com.mitaza.runpay.utils.general.ImageUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class DeLockRechargeAdapter extends RecyclerView.Adapter {

    private Activity mActivity;

    Typeface typeface;
    Typeface  typeface2;
    private List<DeLockRechargeData> rechargeDataList;
    private Call call;

    /**
     * The activity supplies the inflater, the colors and the assets, so it must stay valid for as
     * long as this adapter is in use. Both fonts are loaded from the app assets here, once per
     * adapter rather than once per bind.
     */
    public DeLockRechargeAdapter(Activity mActivity, List<DeLockRechargeData> rechargeDataList, Call call) {
        this.mActivity = mActivity;
        this.rechargeDataList = rechargeDataList;
        this.call = call;
        typeface = Typeface.createFromAsset(mActivity.getAssets(), "fonts/DIN-BlackItalic.otf");
        typeface2 = Typeface.createFromAsset(mActivity.getAssets(), "fonts/DINCond-Black.otf");
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves the view detached, because RecyclerView attaches
        // item views itself.
        return new ViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.delock_recharge_item, parent, false));
    }


    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // The id is compared with equals on the String, so a null id throws
            // NullPointerException. An id outside "1" to "6", such as "7", changes neither colors
            // nor backgrounds, so a recycled holder keeps the look of the card it showed before.
            String type = rechargeDataList.get(position).getServiceTypeId();
            if (type.equals("1")){
                setColor(viewHolder,R.color.color_FF29425D);
                setImg(viewHolder,R.mipmap.img_card_qingtong_bg,R.mipmap.img_card_qingtong_btn);
            }else if (type.equals("2")){
                setColor(viewHolder,R.color.color_FF5B2F00);
                setImg(viewHolder,R.mipmap.img_card_huangjin_bg,R.mipmap.img_card_huangjin_btn);

            }else if(type.equals("3")){
                setColor(viewHolder,R.color.color_FF0C3A6F);
                setImg(viewHolder,R.mipmap.img_card_bojin_bg,R.mipmap.img_card_bojin_btn);

            }else if(type.equals("4")){
                // Types "3" and "4" use the same text color and differ only in their card and
                // button images.
                setColor(viewHolder,R.color.color_FF0C3A6F);
                setImg(viewHolder,R.mipmap.img_card_zuanshi_bg,R.mipmap.img_card_zuanshi_btn);

            }else if(type.equals("5")){
                setColor(viewHolder,R.color.color_FF203D5F);
                setImg(viewHolder,R.mipmap.img_card_xingyao_bg,R.mipmap.img_card_xingyao_btn);

            }else if(type.equals("6")){
                setColor(viewHolder,R.color.color_FF482360);
                setImg(viewHolder,R.mipmap.img_card_wangzhe_bg,R.mipmap.img_card_wangzhe_btn);
            }

            // The empty-string concatenation turns a null combo name into the literal text "null"
            // instead of throwing.
            viewHolder.flagText.setText(""+ rechargeDataList.get(position).getComboName());

            ImageUtils.setCircleImageFromNetwork_bg(""+ rechargeDataList.get(position).getServiceIconUrl(), viewHolder.img);
            viewHolder.money1.setText(DoubleUtils.to0Double(rechargeDataList.get(position).getComboPrice()));

            // The comboId is read from the list when the button is clicked, using the position
            // captured at this bind.
            viewHolder.bt_click.setOnClickListener(v -> {
                ARouter.getInstance().build("/servercard/SubmitServerCardOrderActivity").withString("comboId", rechargeDataList.get(position).getComboId()).navigation();
            });

            // The nested list gets a fresh adapter on every bind, so each card always shows its
            // own combo's items.
            initItemRecycler(viewHolder,position);
        }
    }
    /**
     * One color is applied to all three labels, which keeps the name, fee and unit text matching
     * on each card.
     */
    private void setColor(ViewHolder holder,int color){
        holder.flagText.setTextColor(ContextCompat.getColor(mActivity,color));
        holder.flagTextFee.setTextColor(ContextCompat.getColor(mActivity,color));
        holder.flagTextYuan.setTextColor(ContextCompat.getColor(mActivity,color));
    }
    /**
     * bgRes covers the whole card and btn_bg goes behind the order button.
     */
    private void setImg(ViewHolder holder,int bgRes,int btn_bg){
        holder.bgLayout.setBackgroundResource(bgRes);
        holder.bt_click.setBackgroundResource(btn_bg);
    }
    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never called while there is no data.
        return rechargeDataList != null ? rechargeDataList.size() : 0;
    }

    /**
     * Views are looked up once per inflated layout and reused each time the holder is rebound.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        AutoLinearLayout bgLayout,contentLayout;
        TextView flagText,flagTextFee,flagTextYuan;
        ImageView img;
        TextView money1,bt_click;
        RecyclerView item_recycler;

        public ViewHolder(View view) {
            super(view);

            bgLayout = (AutoLinearLayout) view.findViewById(R.id.bgLayout);
            flagText = (TextView)view.findViewById(R.id.flagText);
            flagTextFee = (TextView)view.findViewById(R.id.flagTextFee);
            flagTextYuan = (TextView)view.findViewById(R.id.flagTextYuan);
            img = (ImageView)view.findViewById(R.id.img);
            money1 = (TextView)view.findViewById(R.id.money1);
            bt_click = (TextView)view.findViewById(R.id.bt_click);
            contentLayout = (AutoLinearLayout) view.findViewById(R.id.contentLayout);
            item_recycler = (RecyclerView)view.findViewById(R.id.item_recycler);
        }
    }




    /**
     * A new item adapter is created on every bind, and its callback does nothing. When the item
     * list is null, the nested recycler is left with no adapter.
     */
    private void initItemRecycler(ViewHolder viewHolder,int position) {

        if(rechargeDataList.get(position).getItermList()!=null){

            DeLockRechargeItemAdapter ItemAdapter = new DeLockRechargeItemAdapter(mActivity, rechargeDataList.get(position).getItermList(), new DeLockRechargeItemAdapter.Call() {
                @Override
                public void action( ReChargeItemData listData) {

                }
            });
            // Keeping the nested list unfocusable stops it from taking focus away from the outer
            // list when it is laid out.
            viewHolder.item_recycler.setFocusable(false);

            viewHolder.item_recycler.setAdapter(ItemAdapter);

        } else {
            // Clearing the adapter stops a recycled card from still showing the items of the combo
            // it displayed before.
            viewHolder.item_recycler.setAdapter(null);
        }

    }


    /**
     * Carries a view id, the combo and its position. The constructor stores the instance in the
     * call field.
     */
    public interface Call{
        void action(int viewId,  DeLockRechargeData listData, int position);
    }
}
