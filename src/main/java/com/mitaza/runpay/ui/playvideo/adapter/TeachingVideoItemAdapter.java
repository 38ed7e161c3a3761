/*
 * Shows the courses under one topic. Each row has a cover image, name, remark and openThreshold
 * text, plus a rateImg badge and a rockImg icon chosen from the item's rechargeSettingId and
 * locked flag. Tapping a row passes its TeachingVideoItemData to the Call given at construction.
 * The held list is the caller's own object, and close and setData edit it in place and then redraw
 * every row.
 */
package com.mitaza.runpay.ui.playvideo.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.playvideo.data.TeachingVideoItemData;
import com.mitaza.runpay.utils.general.ImageUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class TeachingVideoItemAdapter extends RecyclerView.Adapter {
    /**
     * Same object the caller passed in, not a copy.
     */
    private List<TeachingVideoItemData> commonDataList;
    private Activity mActivity;

    /**
     * Gets the item for every row tap; TeachingVideoAdapter passes one that forwards to its own
     * host.
     */
    private Call call;

    public TeachingVideoItemAdapter(Activity mActivity, List<TeachingVideoItemData> commonDataList, Call call) {
        this.mActivity = mActivity;
        this.commonDataList = commonDataList;
        this.call = call;
    }

    /**
     * 清除所有Item
     */
    public void close() {
        // Also empties the caller's list, because both refer to the same object.
        commonDataList.clear();
        notifyDataSetChanged();
    }

    /**
     * 添加数据
     */
    public void setData(List<TeachingVideoItemData> commonDataList) {
        // Appends to the existing items; use close first to replace them.
        this.commonDataList.addAll(commonDataList);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TeachingVideoItemAdapter.ViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.teaching_video_list_item_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;

            // The lambda captures the position at bind time. close and setData redraw every row
            // through notifyDataSetChanged, so after those calls the captured index still matches
            // the list.
            viewHolder.itemList.setOnClickListener(v -> {
                call.action(commonDataList.get(position));
            });

            // Joining with "" turns a null URL into the text "null" instead of passing null to
            // ImageUtils.
            ImageUtils.setCircleImageFromNetwork10(commonDataList.get(position).getCoverPictureUrl() + "", viewHolder.videoImg);

            viewHolder.courseName.setText(commonDataList.get(position).getCourseName() + "");
            viewHolder.courseRemark.setText(commonDataList.get(position).getCourseRemark() + "");

            // Joining with "" turns the value into text, whatever its type, and a null shows as
            // "null".
            viewHolder.openThreshold.setText(commonDataList.get(position).getOpenThreshold() + "");

            // Both icons are hidden first because holders are reused; the branches below then show
            // only what this item needs, so a reused holder does not keep a badge from a previous
            // row.
            viewHolder.rockImg.setVisibility(View.GONE);
            viewHolder.rateImg.setVisibility(View.GONE);
            // The comparisons below unbox this Integer, so a null id throws a NullPointerException
            // during bind.
            Integer rechargeSettingId = commonDataList.get(position).getRechargeSettingId();
            // Ids 1 to 6 each show their own video_rate image. Id 0, or any id outside 1 to 6,
            // leaves both icons hidden. Example: id 3 with lockedFlag 1 shows video_rate3 and
            // rockImg; id 3 with lockedFlag 0 shows only video_rate3; id 7 shows neither.
            if (rechargeSettingId != 0) {
                if (rechargeSettingId == 1) {
                    viewHolder.rateImg.setVisibility(View.VISIBLE);
                    viewHolder.rateImg.setImageResource(R.mipmap.video_rate1);
                    // rockImg appears only together with a badge, and only when the flag is
                    // exactly 1; any other flag value leaves it hidden.
                    if (commonDataList.get(position).getLockedFlag() == 1) {
                        viewHolder.rockImg.setVisibility(View.VISIBLE);
                    }
                } else if (rechargeSettingId == 2) {
                    viewHolder.rateImg.setVisibility(View.VISIBLE);
                    viewHolder.rateImg.setImageResource(R.mipmap.video_rate2);
                    if (commonDataList.get(position).getLockedFlag() == 1) {
                        viewHolder.rockImg.setVisibility(View.VISIBLE);
                    }
                } else if (rechargeSettingId == 3) {
                    viewHolder.rateImg.setVisibility(View.VISIBLE);
                    viewHolder.rateImg.setImageResource(R.mipmap.video_rate3);
                    if (commonDataList.get(position).getLockedFlag() == 1) {
                        viewHolder.rockImg.setVisibility(View.VISIBLE);
                    }
                } else if (rechargeSettingId == 4) {
                    viewHolder.rateImg.setVisibility(View.VISIBLE);
                    viewHolder.rateImg.setImageResource(R.mipmap.video_rate4);
                    if (commonDataList.get(position).getLockedFlag() == 1) {
                        viewHolder.rockImg.setVisibility(View.VISIBLE);
                    }
                } else if (rechargeSettingId == 5) {
                    viewHolder.rateImg.setVisibility(View.VISIBLE);
                    viewHolder.rateImg.setImageResource(R.mipmap.video_rate5);
                    if (commonDataList.get(position).getLockedFlag() == 1) {
                        viewHolder.rockImg.setVisibility(View.VISIBLE);
                    }
                } else if (rechargeSettingId == 6) {
                    viewHolder.rateImg.setVisibility(View.VISIBLE);
                    viewHolder.rateImg.setImageResource(R.mipmap.video_rate6);
                    if (commonDataList.get(position).getLockedFlag() == 1) {
                        viewHolder.rockImg.setVisibility(View.VISIBLE);
                    }
                }
            }

        }
    }

    @Override
    public int getItemCount() {
        return commonDataList != null ? commonDataList.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Whole row container; the tap handler is attached here, not to the single child views.
         */
        AutoLinearLayout itemList;
        TextView courseName, courseRemark, openThreshold;
        /**
         * rockImg marks a locked course, rateImg holds the rate badge, and videoImg holds the
         * cover picture.
         */
        ImageView rockImg, rateImg, videoImg;

        public ViewHolder(View view) {
            super(view);
            itemList = view.findViewById(R.id.itemList);
            courseName = view.findViewById(R.id.courseName);
            courseRemark = view.findViewById(R.id.courseRemark);
            openThreshold = view.findViewById(R.id.openThreshold);
            rockImg = view.findViewById(R.id.rockImg);
            rateImg = view.findViewById(R.id.rateImg);
            videoImg = view.findViewById(R.id.videoImg);
        }
    }

    /**
     * Receives the course whose row was tapped.
     */
    public interface Call {
        void action(TeachingVideoItemData item);
    }


}
