/*
 * Builds a two-level task list. Each TaskCenterData row gets a header image and background chosen
 * by its number, plus a nested RecyclerView whose TaskCenterContentAdapter shows that row's items.
 * Clicks in a nested list go up through the inner Call to this adapter's Call, with the item and
 * an int type, so the screen handles them in one place.
 */
package com.mitaza.runpay.ui.runplay.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.runplay.data.TaskCenterData;
import com.mitaza.runpay.ui.runplay.data.TaskCenterItemData;
import com.mitaza.runpay.utils.general.ImageUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class TaskCenterAdapter extends RecyclerView.Adapter {

    private Activity mActivity;
    private List<TaskCenterData> taskDataList;
    private Call call;

    public TaskCenterAdapter(Activity mActivity, List<TaskCenterData> taskDataList, com.mitaza.runpay.ui.runplay.adapter.TaskCenterAdapter.Call call) {
        this.mActivity = mActivity;
        this.taskDataList = taskDataList;
        this.call = call;
    }

    /**
     * Replaces the list reference instead of appending, so the list passed in becomes the one
     * shown.
     */
    public void setData(List<TaskCenterData> taskDataList) {
        this.taskDataList = taskDataList;
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.task_center_item_view, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            // The row's number picks its look: values 1 to 6 each map to an image and a red or
            // yellow rounded background. Any other value leaves the holder's previous look, and a
            // null number throws on equals.
            String type = taskDataList.get(position).getNumber();
            if (type.equals("1")) {
                ImageUtils.setImageFromResources(R.mipmap.new_list_img, ((ViewHolder) holder).listImg);
                ((ViewHolder) holder).bgLayout.setBackgroundResource(R.drawable.draw_4_round_red_5);
            } else if (type.equals("2")) {
                ImageUtils.setImageFromResources(R.mipmap.tuiguang_list_img, ((ViewHolder) holder).listImg);
                ((ViewHolder) holder).bgLayout.setBackgroundResource(R.drawable.draw_4_round_yellow_5);
            } else if (type.equals("3")) {
                ImageUtils.setImageFromResources(R.mipmap.play_list_img, ((ViewHolder) holder).listImg);
                ((ViewHolder) holder).bgLayout.setBackgroundResource(R.drawable.draw_4_round_red_5);
            } else if (type.equals("4")) {
                ImageUtils.setImageFromResources(R.mipmap.pay_list_img, ((ViewHolder) holder).listImg);
                ((ViewHolder) holder).bgLayout.setBackgroundResource(R.drawable.draw_4_round_yellow_5);
            } else if (type.equals("5")) {
                ImageUtils.setImageFromResources(R.mipmap.goods_list_img, ((ViewHolder) holder).listImg);
                ((ViewHolder) holder).bgLayout.setBackgroundResource(R.drawable.draw_4_round_yellow_5);
            } else if (type.equals("6")) {
                ImageUtils.setImageFromResources(R.mipmap.limit_list_img, ((ViewHolder) holder).listImg);
                ((ViewHolder) holder).bgLayout.setBackgroundResource(R.drawable.draw_4_round_red_5);
            }
            // Runs for every row, whatever its number.
            initItemRecycler((ViewHolder) holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return taskDataList != null ? taskDataList.size() : 0;
    }

    /**
     * Creates a fresh inner adapter on each bind and attaches it to the nested list, so a recycled
     * holder shows the current row's items. The inner callback only forwards the item and type to
     * call.
     */
    private void initItemRecycler(ViewHolder holder, int position) {
        TaskCenterContentAdapter taskCenterContentAdapter = new TaskCenterContentAdapter(mActivity, taskDataList.get(position).getData(), new TaskCenterContentAdapter.Call() {
            @Override
            public void action(TaskCenterItemData item, int type) {
                call.action(item, type);
            }
        });
        holder.item_recycler.setFocusable(false);
        holder.item_recycler.setAdapter(taskCenterContentAdapter);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView listImg;
        AutoLinearLayout bgLayout;
        RecyclerView item_recycler;

        public ViewHolder(View view) {
            super(view);
            listImg = (ImageView) view.findViewById(R.id.listImg);
            bgLayout = (AutoLinearLayout) view.findViewById(R.id.bgLayout);
            item_recycler = (RecyclerView) view.findViewById(R.id.item_recycler);
        }
    }

    public interface Call {
        void action(TaskCenterItemData item, int type);
    }
}
