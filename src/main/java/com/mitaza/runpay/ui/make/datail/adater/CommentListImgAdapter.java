/*
 * Shows the first photo addresses of one comment as grid cells and keeps the full address list for
 * the photo viewer and the total count. Tapping a cell opens /common/PictureActivity through
 * ARouter with the full list and a 1-based index.
 */
package com.mitaza.runpay.ui.make.datail.adater;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.OssFileValue;
import com.mitaza.runpay.utils.general.ImageUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CommentListImgAdapter extends CommonAdapter {
    private Context context;
    /**
     * Addresses drawn as cells; dataList below holds every address of the comment, which can be
     * more than are drawn.
     */
    private List<String> datas;
    private List<String> dataList;

    public CommentListImgAdapter(Context context, List<String> datas, List<String> dataList) {
        super(context, R.layout.make_comment_list_img, datas);
        this.datas = datas;
        this.dataList = dataList;
        this.context = context;
    }

    public void setData(List<String> datas) {
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    public void close() {
        datas.clear();
    }

    @Override
    protected void convert(ViewHolder viewHolder, Object item, int position) {
        ImageView imageView1 = (ImageView) viewHolder.getView(R.id.commentImg);
        ImageUtils.setCircleImageFromNetwork10(OssFileValue.getNetUrl(datas.get(position)), imageView1);
        // The cast needs dataList to be an ArrayList at run time. The index is position + 1, so
        // tapping the first cell sends 1.
        imageView1.setOnClickListener(v -> ARouter.getInstance()
                .build("/common/PictureActivity")
                .withStringArrayList("listImg", (ArrayList<String>) dataList)
                .withInt("index", position + 1)
                .navigation());

        // Only the third cell (position 2) carries the total count, e.g. "7张" when the comment has
        // seven photos, and any cell past index 2 is hidden.
        if (position == 2) {
            viewHolder.getView(R.id.count).setVisibility(View.VISIBLE);
            viewHolder.setText(R.id.count, dataList.size() + "张");
        } else {
            viewHolder.getView(R.id.count).setVisibility(View.GONE);
        }
        if (position < 3)
            imageView1.setVisibility(View.VISIBLE);
        else
            imageView1.setVisibility(View.GONE);
    }
}
