/*
 * Shows the sections of one chapter. Each row has a section name, a permission text and a play
 * icon, styled by the section's locked flag and by whether it is the one playing. Tapping a row's
 * onPlay area passes that section to the Call given at construction; VideoAdapter adds the chapter
 * name before passing it on to the host. The held list is the caller's own object, and close and
 * setData change it in place and then redraw every row.
 */
package com.mitaza.runpay.ui.playvideo.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.playvideo.data.VideoItem2Data;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class VideoItemAdapter  extends RecyclerView.Adapter {
    /**
     * Same object the caller passed in; the isPlay flags read during bind come from these items.
     */
    private List<VideoItem2Data> commonDataList;
    private Activity mActivity;
    private Call call;

    public VideoItemAdapter(Activity mActivity, List<VideoItem2Data> commonDataList, Call call) {
        this.mActivity = mActivity;
        this.commonDataList = commonDataList;
        this.call = call;
    }

    /**
     * 清除所有Item
     */
    public void close() {
        // Empties the caller's list too, since it is the same object.
        commonDataList.clear();
        notifyDataSetChanged();
    }

    /**
     * 添加数据
     */
    public void setData(List<VideoItem2Data> commonDataList) {
        // Adds to the end of the list; old sections stay.
        this.commonDataList.addAll(commonDataList);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VideoItemAdapter.ViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.video_list_item_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;

            //点击某项发生的事件
            viewHolder.onPlay.setOnClickListener((v)->{
                call.action(commonDataList.get(position));
            });

            // Joining with "" shows a null name or permission as the text "null".
            viewHolder.sectionName.setText(commonDataList.get(position).getSectionName()+"");
            viewHolder.sectionPermission.setText(commonDataList.get(position).getSectionPermission()+"");

            // The comparisons below unbox this Integer, so a null flag throws a
            // NullPointerException during bind.
            Integer sectionLockedFlag = commonDataList.get(position).getSectionLockedFlag();
            // Flag 0 gives the play icon and the plain pair of colours. Flag 1 gives
            // video_rock_icon2 with the same colours. Any other value sets nothing, so the row
            // keeps the icon and colours the holder last had.
            if (sectionLockedFlag==0){
                //未锁定
                viewHolder.playIcon.setImageResource(R.mipmap.video_play_icon);
                viewHolder.sectionName.setTextColor(Color.parseColor("#999999"));
                viewHolder.sectionPermission.setTextColor(Color.parseColor("#333333"));
                // The unlocked defaults are set first and then overridden. A playing unlocked
                // section ends with video_play_icon2 and both texts in the highlight colour; a
                // non-playing one keeps the defaults.
                if (commonDataList.get(position).isPlay()){
                    //当前正在播放
                    viewHolder.playIcon.setImageResource(R.mipmap.video_play_icon2);
                    viewHolder.sectionName.setTextColor(Color.parseColor("#ff6010"));
                    viewHolder.sectionPermission.setTextColor(Color.parseColor("#ff6010"));
                }
            } else if (sectionLockedFlag == 1){
                //已锁定
                viewHolder.playIcon.setImageResource(R.mipmap.video_rock_icon2);
                viewHolder.sectionName.setTextColor(Color.parseColor("#999999"));
                viewHolder.sectionPermission.setTextColor(Color.parseColor("#333333"));
            }
        }
    }

    @Override
    public int getItemCount() {
        return commonDataList != null ? commonDataList.size() : 0;
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView sectionName,sectionPermission;
        /**
         * Tap target for the row; the click handler is attached here.
         */
        AutoLinearLayout onPlay;
        ImageView  playIcon;
        public ViewHolder(View view) {
            super(view);
            sectionName = view.findViewById(R.id.sectionName);
            sectionPermission = view.findViewById(R.id.sectionPermission);
            onPlay = view.findViewById(R.id.onPlay);
            playIcon = view.findViewById(R.id.playIcon);
        }
    }

    /**
     * Receives the section whose onPlay area was tapped.
     */
    public interface Call {
        void action(VideoItem2Data item);
    }




}
