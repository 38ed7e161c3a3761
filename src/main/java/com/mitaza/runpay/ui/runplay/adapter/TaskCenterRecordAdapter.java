/*
 * Shows task history grouped by record. Each TaskRecordData row gets its date, an amount with a
 * fixed suffix, and a nested list of its TaskCenterItemData built by
 * TaskCenterRecordContentAdapter. Clicks in a nested list are forwarded to this adapter's Call.
 * close empties the list and setData appends to it, and each one triggers a redraw.
 */
package com.mitaza.runpay.ui.runplay.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.runplay.data.TaskCenterItemData;
import com.mitaza.runpay.ui.runplay.data.TaskRecordData;

import java.util.List;

public class TaskCenterRecordAdapter extends RecyclerView.Adapter {

    private Activity mActivity;
    private List<TaskRecordData> taskDataList;
    private Call call;

    public TaskCenterRecordAdapter(Activity mActivity, List<TaskRecordData> taskDataList, com.mitaza.runpay.ui.runplay.adapter.TaskCenterRecordAdapter.Call call) {
        this.mActivity = mActivity;
        this.taskDataList = taskDataList;
        this.call = call;
    }

    /**
     * Clears in place, so the list object passed to the constructor is emptied as well.
     */
    public void close() {
        taskDataList.clear();
        this.notifyDataSetChanged();
    }

    /**
     * Adds after the existing records rather than replacing them.
     */
    public void setData(List<TaskRecordData> taskDataList) {
        this.taskDataList.addAll(taskDataList);
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.task_center_record_item_view, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The date and amount are written by string joining, with the fixed suffix after the
        // amount, and then the nested list is rebuilt.
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).dateTime.setText("" + taskDataList.get(position).getRecordDate());
            ((ViewHolder) holder).money.setText(taskDataList.get(position).getUnBlockMoney() + "元");
            initItemRecycler((ViewHolder) holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return taskDataList != null ? taskDataList.size() : 0;
    }

    /**
     * Attaches a new inner adapter on every bind, so a recycled holder shows this record's task
     * list. Its callback passes the tapped item straight to call.
     */
    private void initItemRecycler(ViewHolder holder, int position) {
        TaskCenterRecordContentAdapter taskCenterContentAdapter = new TaskCenterRecordContentAdapter(mActivity, taskDataList.get(position).getTaskRecordList(), new TaskCenterRecordContentAdapter.Call() {
            @Override
            public void action(TaskCenterItemData item) {
                call.action(item);
            }
        });
        holder.item_recycler.setFocusable(false);
        holder.item_recycler.setAdapter(taskCenterContentAdapter);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        RecyclerView item_recycler;
        TextView dateTime;
        TextView money;

        public ViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            item_recycler = (RecyclerView) view.findViewById(R.id.item_recycler);
            dateTime = (TextView) view.findViewById(R.id.dateTime);
            money = (TextView) view.findViewById(R.id.money);
        }
    }

    public interface Call {
        void action(TaskCenterItemData item);
    }
}
