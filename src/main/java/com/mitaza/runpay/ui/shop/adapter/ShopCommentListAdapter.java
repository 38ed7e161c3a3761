/*
 * Fills comment rows in an AbsListView through CommonAdapter: nickname, text, avatar, up to three
 * photos in a nested grid, creation time and a one-to-five star rating. Every field is set on each
 * bind, with a cleared or default value when data is missing, because CommonAdapter reuses row
 * views and old content would otherwise stay visible. setData appends to the list shared with the
 * superclass and close clears it, each followed by a full refresh. A row tap hands the bound
 * comment object to the Call passed in.
 */
package com.mitaza.runpay.ui.shop.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.OssFileValue;
import com.mitaza.runpay.ui.make.datail.adater.CommentListImgAdapter;
import com.mitaza.runpay.ui.shop.data.ShopCommentData;
import com.mitaza.runpay.utils.general.ImageUtils;
import com.mitaza.runpay.widget.custom.MyGridView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class ShopCommentListAdapter extends CommonAdapter<ShopCommentData> {

    private List<ShopCommentData> datas;
    private Context context;
    private Call call;


    public ShopCommentListAdapter(Context context, List<ShopCommentData> datas, Call call) {
        super(context, R.layout.shop_comment_item_list, datas);
        this.datas = datas;
        this.context = context;
        this.call = call;
    }

    public void setData(List<ShopCommentData> datas) {
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    public void close() {
        datas.clear();
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder viewHolder, ShopCommentData commentData, int position) {

        // A null nickname shows the fixed anonymous-user label instead.
        if (commentData.getUserNick() != null) {
            viewHolder.setText(R.id.userNick, "" + commentData.getUserNick());
        } else {
            viewHolder.setText(R.id.userNick, "匿名用户");
        }

        if (commentData.getAppraiseDetail() != null) {
            viewHolder.setText(R.id.appraiseDetail, "" + commentData.getAppraiseDetail());
        } else {
            viewHolder.setText(R.id.appraiseDetail, "");

        }


        // Without an avatar the default head image is set directly, replacing any avatar a
        // recycled row still shows.
        if (commentData.getUserAvatar() != null) {
            ImageUtils.setCircleCropImageFromNetwork(OssFileValue.getNetUrl(commentData.getUserAvatar()), (ImageView) viewHolder.getView(R.id.userAvatar), R.mipmap.img_user_head);
        } else {
            viewHolder.setImageResource(R.id.userAvatar, R.mipmap.img_user_head);
        }

        MyGridView commentGridview = viewHolder.getView(R.id.commentGridview);
        if (commentData.getImageList() != null) {
            // Removes only the first empty string, and it changes the comment's own list, so later
            // binds see it already removed.
            commentData.getImageList().remove("");

            if (commentData.getImageList().size() > 0) {
                CommentListImgAdapter imgAdater;
                // The grid gets at most three images: with five, subList(0, 3) passes the first
                // three as a view backed by the comment's list, while the full list goes in as the
                // third argument.
                if (commentData.getImageList().size() > 3) {
                    imgAdater = new CommentListImgAdapter(context, commentData.getImageList().subList(0, 3), commentData.getImageList());
                } else {
                    imgAdater = new CommentListImgAdapter(context, commentData.getImageList(), commentData.getImageList());
                }
                commentGridview.setAdapter(imgAdater);
                commentGridview.setVisibility(View.VISIBLE);
            } else {
                commentGridview.setVisibility(View.GONE);
            }
        } else {
            commentGridview.setVisibility(View.GONE);
        }

        if (commentData.getCreateTime() != null) {
            viewHolder.setText(R.id.createTime, "" + commentData.getCreateTime());

        } else {
            viewHolder.setText(R.id.createTime, "");

        }

        // All five stars are reset to empty first, so a recycled row does not keep stars from the
        // previous comment.
        viewHolder.setImageResource(R.id.start1, R.mipmap.collect_false);
        viewHolder.setImageResource(R.id.start2, R.mipmap.collect_false);
        viewHolder.setImageResource(R.id.start3, R.mipmap.collect_false);
        viewHolder.setImageResource(R.id.start4, R.mipmap.collect_false);
        viewHolder.setImageResource(R.id.start5, R.mipmap.collect_false);

        // The cast drops any fraction, so 4.5 fills four stars; values outside 1 to 5, such as 0,
        // leave all five empty.
        int level = (int) commentData.getAppraiseLevel();

        if (level == 1) {
            viewHolder.setImageResource(R.id.start1, R.mipmap.collect_true);
        } else if (level == 2) {
            viewHolder.setImageResource(R.id.start1, R.mipmap.collect_true);
            viewHolder.setImageResource(R.id.start2, R.mipmap.collect_true);
        } else if (level == 3) {
            viewHolder.setImageResource(R.id.start1, R.mipmap.collect_true);
            viewHolder.setImageResource(R.id.start2, R.mipmap.collect_true);
            viewHolder.setImageResource(R.id.start3, R.mipmap.collect_true);
        } else if (level == 4) {
            viewHolder.setImageResource(R.id.start1, R.mipmap.collect_true);
            viewHolder.setImageResource(R.id.start2, R.mipmap.collect_true);
            viewHolder.setImageResource(R.id.start3, R.mipmap.collect_true);
            viewHolder.setImageResource(R.id.start4, R.mipmap.collect_true);
        } else if (level == 5) {
            viewHolder.setImageResource(R.id.start1, R.mipmap.collect_true);
            viewHolder.setImageResource(R.id.start2, R.mipmap.collect_true);
            viewHolder.setImageResource(R.id.start3, R.mipmap.collect_true);
            viewHolder.setImageResource(R.id.start4, R.mipmap.collect_true);
            viewHolder.setImageResource(R.id.start5, R.mipmap.collect_true);
        }




        // The lambda captures this comment object rather than a position.
        viewHolder.getView(R.id.itemList).setOnClickListener(v->call.action(commentData));

    }

    /**
     * Receives the comment whose row was tapped.
     */
    public interface Call {
        void action(ShopCommentData shopCommentData);
    }

}
