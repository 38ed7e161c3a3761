/*
 * Lists candidate locations in item_map_location3 rows, each with a button whose label follows the
 * type given at construction: type 1 offers setting the start point, and any other value the end
 * point. Pressing the button passes the row's Location to the Call if one exists. setData appends
 * results and redraws, and close empties the list.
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
 * 约跑起点/终点地址列表
 */
public class YuePaoMapLocationAdapter2 extends CommonAdapter<Location> {
    private List<Location> datas;
    /**
     * Fixed for the adapter's life; 1 means start point and any other value means end point.
     */
    private int type;

    public YuePaoMapLocationAdapter2(Context context, int type, List<Location> datas, Call call) {
        super(context, R.layout.item_map_location3, datas);
        this.datas = datas;
        this.call = call;
        this.type = type;
    }

    /**
     * Appends new results to the existing list and redraws.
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
        textView.setTextColor(Utils.getContext().getResources().getColor(R.color.color_333333));
        viewHolder.setText(R.id.location_title_tv, data.getLocationName());
        viewHolder.setText(R.id.location_label_tv, data.getLocationAss());
        // Example: type 2 labels the button "设为终点".
        if (type == 1) {
            viewHolder.setText(R.id.bt_setting, "设为起点");
        } else {
            viewHolder.setText(R.id.bt_setting, "设为终点");
        }
        // Only the button carries the listener, and a null Call turns presses into no-ops.
        viewHolder.setOnClickListener(R.id.bt_setting, v -> {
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
