/*
 * A RecyclerView adapter that renders one row per VipData entry, each with a title, a count text,
 * a progress bar and an optional star image. setData appends to the held list and close empties
 * it, and both then redraw every row. Each row is bound from the list in onBindViewHolder through
 * the single ViewHolder type.
 */
package com.mitaza.runpay.ui.my.set.user.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.my.set.user.VipData;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员等级
 */
public class VipAdapter extends RecyclerView.Adapter {

    private List<VipData> vipDataList = new ArrayList<>();
    private Activity mActivity;

    /**
     * The given list is held directly, so setData and close change that same list object.
     */
    public VipAdapter(Activity activity, List<VipData> vipDataList) {
        this.mActivity = activity;
        this.vipDataList = vipDataList;
    }

    public void setData(List<VipData> list) {
        // Appends rather than replaces, so calling it twice shows both batches.
        vipDataList.addAll(list);
        notifyDataSetChanged();
    }

    public void close() {
        this.vipDataList.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        int layoutId = R.layout.vip_item_view;
        // Inflated against the parent with attachToRoot false, so the RecyclerView attaches the
        // row itself and the parent's layout params still apply.
        return new ViewHolder(LayoutInflater.from(mActivity).inflate(layoutId, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).title.setText(vipDataList.get(position).getTitle());
        ((ViewHolder) holder).count.setText(vipDataList.get(position).getCount());

        ((ViewHolder) holder).star.setVisibility(View.GONE);
        // Progress above 100 is capped at 100; lower values are passed to the ProgressBar
        // unchanged.
        if (vipDataList.get(position).getProgress() >= 100) {
            ((ViewHolder) holder).progress.setProgress(100);
        } else {
            ((ViewHolder) holder).progress.setProgress(vipDataList.get(position).getProgress());
        }

        // The star was hidden just above because row views are reused; only star values 1 to 4
        // make it visible with the matching image, so any other value leaves the row without a
        // star.
        if (vipDataList.get(position).getStar() == 1) {
            ((ViewHolder) holder).star.setVisibility(View.VISIBLE);
            ((ViewHolder) holder).star.setImageResource(R.mipmap.v5_star1);
        } else if (vipDataList.get(position).getStar() == 2) {
            ((ViewHolder) holder).star.setVisibility(View.VISIBLE);
            ((ViewHolder) holder).star.setImageResource(R.mipmap.v5_star2);
        } else if (vipDataList.get(position).getStar() == 3) {
            ((ViewHolder) holder).star.setVisibility(View.VISIBLE);
            ((ViewHolder) holder).star.setImageResource(R.mipmap.v5_star3);
        } else if (vipDataList.get(position).getStar() == 4) {
            ((ViewHolder) holder).star.setVisibility(View.VISIBLE);
            ((ViewHolder) holder).star.setImageResource(R.mipmap.v5_star4);
        }
    }


    @Override
    public int getItemCount() {
        // Returns 0 instead of failing when a null list was passed to the constructor.
        return vipDataList != null ? vipDataList.size() : 0;
    }


    /**
     * Looks up the four child views once per inflated row, so binding does not search the layout
     * again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView title, count;
        ImageView star;
        ProgressBar progress;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            progress = itemView.findViewById(R.id.progress);
            count = itemView.findViewById(R.id.count);
            star = itemView.findViewById(R.id.star);
        }
    }

}
