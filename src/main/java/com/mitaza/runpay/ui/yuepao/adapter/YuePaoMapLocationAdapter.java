/*
 * Lists map locations in item_map_location2 rows, showing each location's name in a fixed dark
 * text colour and its extra text beneath it. Tapping a row's location_layout passes that Location
 * to the Call, if one was given.
 */
package com.mitaza.runpay.ui.yuepao.adapter;

import android.content.Context;
import android.widget.TextView;

import com.mitaza.runpay.R;
import com.mitaza.runpay.entity.Location;
import com.mitaza.runpay.utils.general.Utils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

/**
 * 约跑地址列表
 */
public class YuePaoMapLocationAdapter extends CommonAdapter<Location> {
    private List<Location> datas;

    public YuePaoMapLocationAdapter(Context context, List<Location> datas, Call call) {
        super(context, R.layout.item_map_location2, datas);
        this.datas = datas;
        this.call = call;
    }

    /**
     * Appends to the constructor's list and redraws.
     */
    public void setData(List<Location> datas) {
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    public void close() {
        datas.clear();
    }

    @Override
    protected void convert(ViewHolder viewHolder, Location data, int i) {
        TextView textView = viewHolder.getView(R.id.location_title_tv);
        // The colour is read through the context held by Utils, not one kept by this adapter.
        textView.setTextColor(Utils.getContext().getResources().getColor(R.color.color_333333));
        viewHolder.setText(R.id.location_title_tv, data.getLocationName());
        viewHolder.setText(R.id.location_label_tv, data.getLocationAss());
        viewHolder.setOnClickListener(R.id.location_layout, v -> {
            // The null check lets the adapter be built without a Call; taps then do nothing.
            if(call != null){
                call.action(data);
            }
        });
    }

    private Call call;

    public interface Call {
        void action(Location data);
    }
}
