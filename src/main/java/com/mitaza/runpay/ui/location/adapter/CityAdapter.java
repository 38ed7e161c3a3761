/*
 * Binds CityData items to city_item rows, showing each name as text. When type is 1, one row is
 * marked as selected with the color_f9f9f9 background and the rest get color_FFFFFF. Clicking a
 * row moves that selection in type 1, redraws the list, and then passes the item and its position
 * to the Call callback.
 */
package com.mitaza.runpay.ui.location.adapter;

import android.content.Context;

import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.location.data.CityData;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class CityAdapter extends CommonAdapter<CityData> {
    private List<CityData> datas;
    private Call call;
    /**
     * Position of the highlighted row. It starts at 0, so the first row is highlighted before any
     * click, and it is only read when type is 1.
     */
    private int selectFlag = 0;
    /**
     * Only the value 1 turns on selection highlighting; any other value leaves backgrounds as they
     * are, and clicks only call back.
     */
    private int type = 1;

    public CityAdapter(Context context, int type, List<CityData> mDatas, Call call) {
        super(context, R.layout.city_item, mDatas);
        this.datas = mDatas;
        this.call = call;
        this.type = type;
    }

    /**
     * Appends rather than replaces, so repeated calls grow the list; call close first to start
     * from an empty list.
     */
    public void setData(List<CityData> mDatas) {
        this.datas.addAll(mDatas);
        notifyDataSetChanged();
    }

    public void close(){
        datas.clear();
        notifyDataSetChanged();
    }
    @Override
    protected void convert(ViewHolder holder, CityData cityData, final int position) {
        // The string concatenation turns a null name into the text "null" instead of passing null
        // to setText.
        holder.setText(R.id.name,""+cityData.getName());
        if(type == 1){
            if(selectFlag == position){
                holder.setBackgroundRes(R.id.itemList, R.color.color_f9f9f9);
            }else {
                holder.setBackgroundRes(R.id.itemList, R.color.color_FFFFFF);
            }
        }

        // The listener captures this bind's position and item, so a recycled row gets a fresh
        // listener with its current position on every redraw.
        holder.getView(R.id.itemList).setOnClickListener(v -> {
            if (type == 1) {
                selectFlag = position;
                notifyDataSetChanged();
            }
            call.action(cityData, position);
        });
    }

    public interface Call {
        void action(CityData cityData, int position);
    }
}
