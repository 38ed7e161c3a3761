/*
 * Binds logistics tracking rows into a RecyclerView and draws a vertical step timeline beside
 * them. The adapter keeps the caller's list, so setData appends to it in place and close empties
 * it without a refresh. convert styles each row by its position: the first entry is highlighted
 * and the connector line ends at the last one.
 */
package com.mitaza.runpay.ui.make.order.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import com.mitaza.runpay.R;
import com.mitaza.runpay.entity.OrderWuliuData;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 查看物流信息
 * */
public class MakeOrderWuliuListAdater extends CommonAdapter<OrderWuliuData> {

    /**
     * The same list object is passed to the base adapter, so appending to it or clearing it
     * changes what the adapter counts and binds.
     */
    private List<OrderWuliuData> datas;
    private Call call;


    public MakeOrderWuliuListAdater(Context context, List<OrderWuliuData> datas){
        super(context, R.layout.order_wuliu_item, datas);
        this.datas = datas;
    }

    /**
     * 代码直接加载的数据
     * @param mData
     */
    public void setData(List<OrderWuliuData> mData){
        this.datas.addAll(mData);
        notifyDataSetChanged();
    }

    public void close(){
        // No notifyDataSetChanged is called here, so the visible rows stay until the next refresh,
        // such as the one a following setData sends.
        datas.clear();
    }

    @Override
    protected void convert(ViewHolder viewHolder, OrderWuliuData item, int position) {

        TextView tv_wuliu_content = (TextView) viewHolder.getView(R.id.AcceptStation);
        viewHolder.setText(R.id.AcceptTime,item.getAcceptTime());
        viewHolder.setText(R.id.AcceptStation,item.getAcceptStation());
        // Row 0 is the current step: bold 16dp dark text, a white upper connector so no line shows
        // above it, and an orange dot. Other rows are reset to normal grey 14dp text with a grey
        // dot, because recycled holders keep their earlier styling.
        if(position==0){
            tv_wuliu_content.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tv_wuliu_content.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
            viewHolder.setTextColorRes(R.id.AcceptStation,R.color.color_333333);
            viewHolder.getView(R.id.stepLine1).setBackgroundResource(R.color.color_FFFFFF);
            viewHolder.getView(R.id.stepLineImg).setBackgroundResource(R.drawable.draw_4_round_ff6010);
        }else{
            tv_wuliu_content.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tv_wuliu_content.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
            viewHolder.setTextColorRes(R.id.AcceptStation,R.color.color_666666);
            viewHolder.getView(R.id.stepLine1).setBackgroundResource(R.color.color_EEEEEE);
            viewHolder.getView(R.id.stepLineImg).setBackgroundResource(R.drawable.draw_4_round_999999);
        }
        // The last row gets a white lower connector so the timeline stops there; with 3 entries,
        // position 2 gets white and positions 0 and 1 get grey.
        if((datas.size()-1)==position){
            viewHolder.getView(R.id.stepLine2).setBackgroundResource(R.color.color_FFFFFF);
        }else{
            viewHolder.getView(R.id.stepLine2).setBackgroundResource(R.color.color_EEEEEE);
        }
    }


    public interface Call{
        void action(int s, OrderWuliuData WuliuData);
    }

}
