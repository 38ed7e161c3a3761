/*
 * Shows a list of chapters in which each row has a chapter name and a nested list of its sections,
 * drawn by a VideoItemAdapter. When a section is tapped, this adapter forwards it through Call
 * together with the name of the chapter row it belongs to. The host learns both the section and
 * its chapter from a single callback. The list from the constructor is the caller's own object,
 * and close and setData change it in place.
 */
package com.mitaza.runpay.ui.playvideo.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.playvideo.data.VideoItem2Data;
import com.mitaza.runpay.ui.playvideo.data.VideoItemData;

import java.util.List;

public class VideoAdapter  extends RecyclerView.Adapter {
    /**
     * Caller's list object, changed in place by close and setData.
     */
    private List<VideoItemData> commonDataList;
    private Activity mActivity;
    private Call call;

    public VideoAdapter(Activity mActivity, List<VideoItemData> commonDataList, Call call) {
        this.mActivity = mActivity;
        this.commonDataList = commonDataList;
        this.call = call;
    }

    /**
     * 清除所有Item
     */
    public void close() {
        // Clears the caller's list too, then redraws all rows.
        commonDataList.clear();
        notifyDataSetChanged();
    }

    /**
     * 添加数据
     */
    public void setData(List<VideoItemData> commonDataList) {
        // Appends to the current chapters; it does not replace them.
        this.commonDataList.addAll(commonDataList);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VideoAdapter.ViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.video_list_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;

            // Joining with "" makes a null chapter name show as the text "null".
            viewHolder.title.setText(commonDataList.get(position).getChapterName()+"");

            //加载二级list
            initItemRecycler(viewHolder,position);

        }
    }

    @Override
    public int getItemCount() {
        return commonDataList != null ? commonDataList.size() : 0;
    }

    /**
     * 初始化item_recycler
     */
    private void initItemRecycler(ViewHolder holder,int position) {
        // Only chapters that have a section list get a nested adapter, and a new one is built on
        // every bind.
        if (commonDataList.get(position).getPaofuCourseSectionDtoList() != null) {
            VideoItemAdapter ItemAdapter = new VideoItemAdapter(mActivity, commonDataList.get(position).getPaofuCourseSectionDtoList(), new VideoItemAdapter.Call() {
                @Override
                public void action(VideoItem2Data listData) {
                    // The chapter name is read when the tap happens, using the position captured
                    // at bind: a tap in the nested list of row 2 sends the name of
                    // commonDataList.get(2).
                    call.action(listData,commonDataList.get(position).getChapterName());
                }
            });
            holder.item_recycler.setFocusable(false);
            holder.item_recycler.setAdapter(ItemAdapter);
        }
    }

    /**
     * The second argument is the name of the chapter that holds the tapped section.
     */
    public interface Call {
        void action(VideoItem2Data item,String chapterName);
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        RecyclerView item_recycler;
        TextView title;
        public ViewHolder(View view) {
            super(view);
            item_recycler = view.findViewById(R.id.item_recycler);
            title = view.findViewById(R.id.title);
        }
    }




}
