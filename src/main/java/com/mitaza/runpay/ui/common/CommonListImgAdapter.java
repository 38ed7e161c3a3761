/*
 * Shows a list of image paths as rounded thumbnails in an AbsListView, turning each stored path
 * into a full URL with OssFileValue.getNetUrl. Tapping a thumbnail opens the picture viewer with
 * the whole list and a 1-based position. The adapter keeps the caller's list reference, so setData
 * and close change that same list.
 */
package com.mitaza.runpay.ui.common;

import android.content.Context;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.OssFileValue;
import com.mitaza.runpay.utils.general.ImageUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CommonListImgAdapter extends CommonAdapter {
    private List<String> datas;
    private Context context;

    public CommonListImgAdapter(Context context, List<String> data) {
        super(context, R.layout.make_comment_list_img, data);
        this.datas = data;
        this.context = context;
    }

    public void setData(List<String> datas) {
        // Appends rather than replaces, then redraws the list.
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    public void close() {
        // Clears without notifying, so the list view is not redrawn until the next data change
        // notification.
        datas.clear();
    }

    @Override
    protected void convert(ViewHolder holder, Object o, int position) {

            ImageView imageView = holder.getView(R.id.commentImg);
            ImageUtils.setCircleImageFromNetwork10(OssFileValue.getNetUrl( datas.get(position)),imageView);
            imageView.setOnClickListener(v->{
                ARouter.getInstance().build("/common/PictureActivity")
                        .withStringArrayList("listImg", (ArrayList<String>) datas)
                        .withInt("index",(position + 1))
                        .navigation();
            });
    }
}
