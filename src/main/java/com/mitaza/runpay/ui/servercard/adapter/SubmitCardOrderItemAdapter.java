/*
 * Lists the items being submitted in an order and lets the user change one shared quantity with
 * sub and add controls. A single count field, starting at 1 and capped by maxCount, belongs to the
 * adapter, so every row's buttons step the same value. After each change countNum writes that
 * count into every item, refreshes all rows and calls Call.action so the host can read the new
 * amounts. Only items of type combo show the quantity controls; the rest show the amount as fixed
 * text.
 */
package com.mitaza.runpay.ui.servercard.adapter;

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
import com.mitaza.runpay.ui.servercard.data.SubmitOrderItemData;
import com.mitaza.runpay.utils.general.DoubleUtils;
import com.mitaza.runpay.utils.general.ImageUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class SubmitCardOrderItemAdapter extends RecyclerView.Adapter {
    private Activity mActivity;
    //订单数据
    private List<SubmitOrderItemData> commonDataList;
    private Call call;
    private Typeface typeface ;
    /**
     * Starts at 1 whatever amounts the items already hold; close and setData leave it unchanged,
     * so it keeps its value across data changes.
     */
    private int count = 1;
    /**
     * Upper bound for count, 10 unless setMaxCount changes it; add only increments while count is
     * below it.
     */
    private int maxCount = 10;

    public SubmitCardOrderItemAdapter(Activity context, List<SubmitOrderItemData> data, Call call){
        this.mActivity = context;
        this.commonDataList = data;
        this.call=call;
        typeface = Typeface.createFromAsset(mActivity.getAssets(), "fonts/DINCond-Black.otf");

    }
    //数量变化后回调
    public interface Call{
        void action();
    }
    /**
     * Takes effect on the next add press; a lower max does not shrink a count already above it.
     */
    public void setMaxCount(int max){
        maxCount = max;
    }
    //清除数据
    public void close(){
        commonDataList.clear();
        notifyDataSetChanged();
    }

    //追加数据
    public void setData(List<SubmitOrderItemData> data){
        this.commonDataList.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(
                LayoutInflater.from(mActivity).inflate(R.layout.submit_card_order_item_view, parent, false)
        );
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder v = (ViewHolder) holder;
            v.PriceTips.setTypeface(typeface);
            v.itermPrice.setTypeface(typeface);

            // Both amount views start hidden on each bind so recycled rows drop the previous row's
            // setting; the type check then shows one of them.
            v.addLayout.setVisibility(View.GONE);
            v.itermAmount1.setVisibility(View.GONE);
            // The type must be non-null, since equals is called on it; course and every other
            // non-combo type show the fixed amount.
            String type = commonDataList.get(position).getItermType();
            if (type.equals("combo")){

                v.addLayout.setVisibility(View.VISIBLE);
            }else if (type.equals("course")){//课程
                v.itermAmount1.setVisibility(View.VISIBLE);

            }else {
                v.itermAmount1.setVisibility(View.VISIBLE);

            }

            v.itermName.setText(""+commonDataList.get(position).getItermName());

            ImageUtils.setCircleImageFromNetwork10( ""+ commonDataList.get(position).getItermImageUrl() ,v.itermImageUrl);

            // itermAmount1 shows "x" plus the amount, and itermAmount2 the bare number.
            v.itermAmount1.setText("x"+commonDataList.get(position).getItermAmount());
            v.itermAmount2.setText(""+commonDataList.get(position).getItermAmount());

            v.itermPrice.setText(DoubleUtils.to2Double(commonDataList.get(position).getItermPrice()));


            // Decrements only down to 1: at count 2 a press gives 1, and at 1 it does nothing and
            // fires no callback.
            v.sub.setOnClickListener(v1 ->{
                if (count>1){
                    count--;
                    countNum(count);
                }

            });

            v.add.setOnClickListener(v1 ->{
                // With the default max of 10, count 9 becomes 10 and a press at 10 is ignored; the
                // check that count is above 0 keeps the range at 1 to maxCount.
                if (count>0&&count<maxCount){
                    count++;
                    countNum(count);
                }
            });

        }
    }

    //所有项的数量统一设为count，并回调
    private void countNum(int count){
        // Every item gets the same amount, so with three items and count 4 all three hold 4
        // afterwards.
        for (SubmitOrderItemData data:commonDataList) {
            data.setItermAmount(count);
        }
        // A full refresh rebinds every row so both amount views show the new number before the
        // host is told.
        notifyDataSetChanged();
        // Called after the amounts are written, so the host sees the updated items; call must be
        // non-null here.
        call.action();

    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return (commonDataList != null ? commonDataList.size() : 0);
    }

    /**
     * Holds the row views looked up once per inflated layout.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
        TextView PriceTips;
        ImageView itermImageUrl;
        TextView itermName;
        TextView itermPrice;
AutoLinearLayout addLayout;
TextView itermAmount1;
TextView itermAmount2;
TextView sub;
TextView add;
        public ViewHolder(View v){
            super(v);
this.PriceTips = v.findViewById(R.id.PriceTips);
this.itermImageUrl =v.findViewById(R.id.itermImageUrl);
this.itermName  = v.findViewById(R.id.itermName );
this.itermPrice = v.findViewById(R.id.itermPrice);
this.addLayout = v.findViewById(R.id.addLayout);
this.itermAmount1  = v.findViewById(R.id.itermAmount1);
this.itermAmount2  = v.findViewById(R.id.itermAmount2);
this.sub  = v.findViewById(R.id.sub);
this.add = v.findViewById( R.id.add);

        }
    }

}
