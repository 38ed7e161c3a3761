package com.mitaza.runpay.ui.make.order.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.mitaza.runpay.R;
import com.mitaza.runpay.utils.general.ImageUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 原因选择列表Adapter
 * */
public class MakeOrderReasionListAdapter extends CommonAdapter {

    /**
     * Starts at 0, so the first row is selected when it is first bound, and that row is reported
     * through call without a tap.
     */
    private int selectPosition = 0;
    private JsonObject selectContent = new JsonObject();
    private List<JsonObject> datas;
    private Call call;


    public MakeOrderReasionListAdapter(Context context, List<JsonObject> datas, Call call){
        super(context, R.layout.order_after_reasion_item, datas);
        // The list given to the base adapter; setData and close change it in place.
        this.datas = datas;
        this.call = call;
    }

    /**
     * 代码直接加载的数据
     * @param mData
     */
    public void setData(List<JsonObject> mData){
        this.datas.addAll(mData);
        notifyDataSetChanged();
    }

    public void close(){
        // Clears without a refresh, so the list view is not told about the change.
        datas.clear();
    }

    @Override
    protected void convert(ViewHolder viewHolder, Object item, int position) {
        if(selectPosition == position){
            // Runs on every bind of the selected row; call.action fires only when the row differs
            // from the one last reported, so a rebind such as after scrolling does not repeat it.
            boolean changed = selectContent != datas.get(position);
            selectContent = datas.get(position);
            ImageUtils.setImageFromResources(R.mipmap.select_true_icon, (ImageView) viewHolder.getView(R.id.selectImg));
            if(changed){
                call.action(selectContent);
            }
        }else{
            ImageUtils.setImageFromResources(R.mipmap.select_false_icon, (ImageView) viewHolder.getView(R.id.selectImg));
        }

        viewHolder.setText(R.id.content,
                datas.get(position).get("reasonName").getAsString());

        viewHolder.getView(R.id.itemListLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectPosition = position;
                selectContent = datas.get(position);
                notifyDataSetChanged();
                // selectContent holds the tapped row here, so the rebind does not report it again.
                call.action(selectContent);
            }
        });

    }

    public interface Call{
        void action(JsonObject item);
    }

}
