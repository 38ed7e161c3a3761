/*
 * Binds Location items to item_map_location rows, with a title and a label line for each. The
 * first row's title uses the color_FF6010 resource and every other row's title uses color_333333.
 * Taps on a row's location_layout are passed to an optional Call callback.
 */
package com.mitaza.runpay.ui.location.adapter;

import android.content.Context;
import android.widget.TextView;

import com.mitaza.runpay.R;
import com.mitaza.runpay.entity.Location;
import com.mitaza.runpay.utils.general.Utils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class MapLocationAdapter extends CommonAdapter<Location> {
    private List<Location> datas;
    private Call call;

    public MapLocationAdapter(Context context, List<Location> mDatas, Call call) {
        super(context, R.layout.item_map_location, mDatas);
        this.datas = mDatas;
        this.call = call;
    }

    /**
     * Appends the new locations to the list given to the constructor, then redraws.
     */
    public void setData(List<Location> mDatas) {
        this.datas.addAll(mDatas);
        notifyDataSetChanged();
    }

    /**
     * Empties the backing list without notifying; the visible rows change on the next
     * notifyDataSetChanged, for example the one in setData.
     */
    public void close(){
        datas.clear();
    }

    @Override
    protected void convert(ViewHolder holder, Location location, int position) {
        // Both branches set the color because recycled row views keep their previous text color;
        // without the else branch, a view reused from row 0 would keep the first-row color.
        if (position == 0) {
            ((TextView)holder.getView(R.id.location_title_tv)).setTextColor(Utils.getContext().getResources().getColor(R.color.color_FF6010));
        } else {
            ((TextView)holder.getView(R.id.location_title_tv)).setTextColor(Utils.getContext().getResources().getColor(R.color.color_333333));
        }
        holder.setText(R.id.location_title_tv, location.getLocationName());
        holder.setText(R.id.location_label_tv,location.getLocationAss());
        // A null call is allowed, and clicks are then ignored.
        holder.setOnClickListener(R.id.location_layout, v -> {
            if (call != null) {
                call.action(location);
            }
        });
    }

    public interface Call {
        void action(Location location);
    }
}
