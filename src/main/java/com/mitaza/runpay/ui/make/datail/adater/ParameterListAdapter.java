/*
 * Lists ParameterData items as name and content text rows in shop_parameter_item.
 */
package com.mitaza.runpay.ui.make.datail.adater;

import android.content.Context;

import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.make.data.ParameterData;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class ParameterListAdapter extends CommonAdapter<ParameterData> {

    private List<ParameterData> datas;
    private Context context;

    public ParameterListAdapter(Context context, List<ParameterData> datas) {
        super(context, R.layout.shop_parameter_item, datas);
        this.datas = datas;
        this.context = context;

    }

    /**
     * New items go after the existing ones in the constructor's list rather than replacing them.
     */
    public void setData(List<ParameterData> datas) {
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Empties the list without calling notifyDataSetChanged, so the rows stay on screen until the
     * adapter is next refreshed.
     */
    public void close() {
        datas.clear();
    }

    @Override
    protected void convert(ViewHolder viewHolder, ParameterData parameterData, int position) {
        viewHolder.setText(R.id.name, parameterData.getName());
        viewHolder.setText(R.id.content, parameterData.getContent());

    }

}
