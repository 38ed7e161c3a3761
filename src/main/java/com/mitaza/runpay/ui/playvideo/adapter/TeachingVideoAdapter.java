/*
 * Shows a two-level list in which each row is a topic title with its own nested RecyclerView of
 * courses. On every bind the row builds a TeachingVideoItemAdapter for that topic's courses and
 * passes a callback that forwards a tapped course to this adapter's Call. The host therefore
 * receives only the TeachingVideoItemData, not the row it came from. The list given to the
 * constructor is kept as the same object, and close and setData change it in place.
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
import com.mitaza.runpay.ui.playvideo.data.TeachingVideoData;
import com.mitaza.runpay.ui.playvideo.data.TeachingVideoItemData;

import java.util.List;

public class TeachingVideoAdapter extends RecyclerView.Adapter {
    /**
     * The caller's own list object; its contents change whenever close or setData runs.
     */
    private List<TeachingVideoData> commonDataList;
    private Activity mActivity;
    /**
     * Host callback that receives taps from every nested course list.
     */
    private Call call;

    public TeachingVideoAdapter(Activity mActivity, List<TeachingVideoData> commonDataList, Call call) {
        this.mActivity = mActivity;
        this.commonDataList = commonDataList;
        this.call = call;
    }

    /**
     * 清除所有Item
     */
    public void close() {
        // Empties the caller's list too, since it is the same object, then redraws every row.
        commonDataList.clear();
        notifyDataSetChanged();
    }

    /**
     * 添加数据
     */
    public void setData(List<TeachingVideoData> commonDataList) {
        // Appends rather than replaces: 3 rows followed by setData with 2 gives 5, so call close
        // first to swap the contents.
        this.commonDataList.addAll(commonDataList);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TeachingVideoAdapter.ViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.teaching_video_list_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;

            // Joining with "" makes a String, so a null topic shows as the text "null".
            viewHolder.title.setText(commonDataList.get(position).getCourseTopic() + "");

            //加载二级list
            initItemRecycler(viewHolder, position);

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows here, although close and setData would still fail on it.
        return commonDataList != null ? commonDataList.size() : 0;
    }

    /**
     * 初始化item_recycler
     */
    private void initItemRecycler(ViewHolder holder, int position) {
        // A new nested adapter is made on every bind. A row without a course list gets a null
        // adapter, so a recycled holder does not keep the previous row's courses.
        if (commonDataList.get(position).getCoursesList() != null) {
            TeachingVideoItemAdapter ItemAdapter = new TeachingVideoItemAdapter(mActivity, commonDataList.get(position).getCoursesList(), new TeachingVideoItemAdapter.Call() {
                @Override
                public void action(TeachingVideoItemData listData) {
                    call.action(listData);
                }
            });
            // Stops the nested list from taking focus when it is attached.
            holder.item_recycler.setFocusable(false);
            holder.item_recycler.setAdapter(ItemAdapter);
        } else {
            holder.item_recycler.setAdapter(null);
        }
    }

    /**
     * Receives the tapped course from any topic row.
     */
    public interface Call {
        void action(TeachingVideoItemData item);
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
