/*
 * Binds each CommentData to a make_comment_list row showing a circular avatar loaded from the
 * network, the name, the time, the comment text and a grid of up to three comment photos. setData
 * appends to the list given to the constructor and close empties it, and both refresh the list.
 * convert then redraws each visible row from that list. When a comment has no text, a fixed
 * placeholder message is shown and the systemTag view is revealed instead of hidden.
 */
package com.mitaza.runpay.ui.make.datail.adater;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.OssFileValue;
import com.mitaza.runpay.ui.make.data.CommentData;
import com.mitaza.runpay.utils.general.ImageUtils;
import com.mitaza.runpay.widget.custom.MyGridView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class CommentListAdapter extends CommonAdapter<CommentData> {

    private List<CommentData> datas;
    private Context context;

    public CommentListAdapter(Context context, List<CommentData> datas) {
        super(context, R.layout.make_comment_list, datas);
        this.datas = datas;
        this.context = context;

    }

    /**
     * Appends rather than replaces, so successive loads build up in the list passed to the
     * constructor.
     */
    public void setData(List<CommentData> datas) {
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    public void close() {
        datas.clear();
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder viewHolder, CommentData commentData, int position) {
        //头像
        ImageUtils.setCircleCropImageFromNetwork(OssFileValue.getNetUrl("" + commentData.getClientIcon()),
                (ImageView) viewHolder.getView(R.id.clientIcon), R.mipmap.img_user_head);
        // 名字
        if (commentData.getClientName() != null) {
            viewHolder.setText(R.id.clientName, "" + commentData.getClientName());
        }

        // 时间
        if (commentData.getCreateTime() != null) {
            viewHolder.setText(R.id.createTime, "" + commentData.getCreateTime());
        }
        //详情

        if (commentData.getAppraiseDetail() != null) {
            // Real text hides systemTag, so systemTag appears only beside the placeholder message
            // in the else branch.
            viewHolder.setText(R.id.appraiseDetail, "" + commentData.getAppraiseDetail());
            viewHolder.getView(R.id.systemTag).setVisibility(View.GONE);
        } else {
            viewHolder.getView(R.id.systemTag).setVisibility(View.VISIBLE);
            viewHolder.setText(R.id.appraiseDetail, "用户未及时评论商品，期待用户分享自己愉快的购物体验。");
        }
        MyGridView commentGridview = (MyGridView) viewHolder.getView(R.id.commentGridview);
        if (commentData.getOssAddressList() != null) {
            // List.remove(Object) drops only the first empty address, and it does so from the
            // comment's own list, so the change stays in the CommentData and the size check below
            // does not count that entry.
            commentData.getOssAddressList().remove("");
            if (commentData.getOssAddressList().size() > 0) {
                CommentListImgAdapter imgAdater;
                // The grid gets at most three addresses, while the full list goes along for the
                // photo viewer and the count label. For example, five addresses give a subList
                // view of indexes 0 to 2 and a "5张" label on the third cell.
                if (commentData.getOssAddressList().size() > 3) {
                    imgAdater = new CommentListImgAdapter(context, commentData.getOssAddressList().subList(0, 3), commentData.getOssAddressList());
                } else {
                    imgAdater = new CommentListImgAdapter(context, commentData.getOssAddressList(), commentData.getOssAddressList());
                }
                commentGridview.setAdapter(imgAdater);
                commentGridview.setVisibility(View.VISIBLE);
            } else {
                commentGridview.setVisibility(View.GONE);
            }
        } else {
            commentGridview.setVisibility(View.GONE);
        }

    }

}
