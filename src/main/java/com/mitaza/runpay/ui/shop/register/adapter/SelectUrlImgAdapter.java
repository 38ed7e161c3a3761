/*
 * Shows a set of uploaded image keys, drawing each entry either as a picker placeholder or as a
 * network image with a remove button. Taps are reported through the Call interface as an action
 * name plus a position. An entry equal to "empty" marks the placeholder slot, and OssFileValue
 * turns every other entry into a URL before loading.
 */
package com.mitaza.runpay.ui.shop.register.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.OssFileValue;
import com.mitaza.runpay.utils.general.ImageUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SelectUrlImgAdapter extends CommonAdapter {
    private List<String> datas = new ArrayList<String>();
    private Context context;
    private Call call = null;
    private int maxLength;



    /**
     * maxLength is the slot count, and a placeholder at exactly that position is hidden. With
     * maxLength 3 and the entries a, b, c, "empty", the fourth cell disappears once three images
     * are chosen.
     */
    public SelectUrlImgAdapter(Context context, List<String> datas,int maxLength, Call call) {
        super(context, R.layout.comment_item_img, datas);
        this.datas = datas;
        this.context = context;
        this.call = call;
        this.maxLength = maxLength;
    }

    /**
     * Both the local list and the base adapter's mDatas are replaced, because convert reads datas
     * while the base adapter works from mDatas. Setting only one would let them disagree.
     */
    public void setData(List<String> list) {
        this.datas = list;
        mDatas = list;
        notifyDataSetChanged();
    }

    public void close() {
        datas.clear();
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder viewHolder, Object o, final int position) {
        // The entry is read from datas by position, not from the passed object. Entries must be
        // non-null, or equals throws.
        if (datas.get(position).equals("empty")){
            if (maxLength == position){
                viewHolder.getView(R.id.imgLayout).setVisibility(View.GONE);
            }else{
                viewHolder.getView(R.id.imgLayout).setVisibility(View.VISIBLE);
            }
            ImageUtils.setImageFromResources(R.mipmap.img_bg3, (ImageView) viewHolder.getView(R.id.commonImg));
            viewHolder.getView(R.id.img_close).setVisibility(View.GONE);
            viewHolder.getView(R.id.commonImg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    call.action("edit",position);
                }
            });
        }else {
            // Cleared because a recycled view may still carry a placeholder's edit listener from
            // an earlier position.
            viewHolder.getView(R.id.commonImg).setOnClickListener(null);
            viewHolder.getView(R.id.img_close).setVisibility(View.VISIBLE);
            ImageUtils.setImageFromNetwork(OssFileValue.getNetUrl(datas.get(position)), (ImageView) viewHolder.getView(R.id.commonImg));
            viewHolder.getView(R.id.img_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    call.action("close",position);
                }
            });
        }
        Log.e("触发",position+"*******"+viewHolder.getView(R.id.commonImg).getTag()+"*******"+datas.get(position));
    }

    /**
     * The type is "edit" when the placeholder is tapped and "close" when the remove button on an
     * image is tapped.
     */
    public interface Call {
        void action(String type, int position);
    }
}
