/*
 * Shows a grid of chosen local image paths in an AbsListView, where an entry equal to "empty" acts
 * as the add tile. Taps are reported through Call: "edit" with the position when the add tile is
 * tapped, or "close" with the position when a filled tile's remove button is tapped. The caller
 * then changes the list and refreshes through setData or close.
 */
package com.mitaza.runpay.ui.make.order.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.mitaza.runpay.R;
import com.mitaza.runpay.utils.general.ImageUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

/**
 * describe :图片选择
 */
public class SelectImgAdapter extends CommonAdapter {

    private Call call;
    private List<String> datas ;
    private Context context;
    /**
     * Position at which an "empty" tile is hidden. With maxLength 3 and the list [a, b, c,
     * "empty"], the add tile at index 3 is gone, so no further image can be picked.
     */
    private int maxLength;

    public SelectImgAdapter(Context context, List<String> datas,int maxLength, Call call) {
        super(context, R.layout.comment_item_img, datas);
        this.datas = datas;
        this.context = context;
        this.call = call;
        this.maxLength = maxLength;
    }

    /**
     * 代码直接加载的数据
     *
     * @param mData
     */
    public void setData(List<String> mData) {
        // Copies into the list the base adapter counts from, so convert and the row count agree.
        if (this.datas != mData) {
            // Clearing is skipped when mData is the held list itself, because clearing first would
            // also empty mData and addAll would then add nothing.
            this.datas.clear();
            this.datas.addAll(mData);
        }
        notifyDataSetChanged();
    }

    public void close() {
        datas.clear();
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder viewHolder, Object item, int position) {
        // The entry is compared by value, so any element equal to "empty" is drawn as the add tile
        // wherever it sits in the list.
        if (datas.get(position).equals("empty")) {
            if(maxLength == position){
                viewHolder.getView(R.id.imgLayout).setVisibility(View.GONE);
            }else{
                viewHolder.getView(R.id.imgLayout).setVisibility(View.VISIBLE);
            }
            ImageUtils.setImageFromResources(R.mipmap.bg_img3, (ImageView) viewHolder.getView(R.id.commonImg));
            viewHolder.getView(R.id.img_close).setVisibility(View.GONE);
            viewHolder.getView(R.id.commonImg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    call.action("edit", position);
                }
            });
        } else {
            viewHolder.getView(R.id.imgLayout).setVisibility(View.VISIBLE);
            // A recycled view may still carry the add tile's click handler or its hidden state, so
            // both are reset for a filled tile.
            viewHolder.getView(R.id.commonImg).setOnClickListener(null);
            viewHolder.getView(R.id.img_close).setVisibility(View.VISIBLE);
            ImageUtils.setImageFromSdCard("file://" + datas.get(position), (ImageView) viewHolder.getView(R.id.commonImg));
            viewHolder.getView(R.id.img_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    call.action("close", position);
                }
            });
        }
    }

    public interface Call {
        void action(String status, int s);
    }
}
