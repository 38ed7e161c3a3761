/*
 * Adapter for the left category column, where each row shows a MenuCategory name. The row at
 * selectedPosition is bold orange on white; the others are gray on light gray. setSelectedPosition
 * moves the highlight and swapping the data resets it to 0, and both redraw every row. Clicks and
 * long clicks go to an optional listener along with the row's position at click time.
 */
package com.mitaza.runpay.ui.menu;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.menu.data.MenuCategory;

import java.util.List;

/**
 * 左侧分类列表（只有名称），selectedPosition 为高亮项，初始为第一项。
 */
public class LeftRecyclerAdapter extends RecyclerView.Adapter<LeftRecyclerAdapter.ViewHolder> {

    private AppCompatActivity mActivity;
    private List<MenuCategory> leftRecyclerData;

    /**
     * An index into leftRecyclerData that is never checked against the size. A value past the end
     * just leaves no row highlighted.
     */
    private int selectedPosition = 0;

    public LeftRecyclerAdapter(AppCompatActivity mActivity, List<MenuCategory> leftRecyclerData){
        this.mActivity = mActivity;
        this.leftRecyclerData = leftRecyclerData;
    }

    public void setSelectedPosition(int pos) {
        selectedPosition = pos;
        // A full refresh redraws both the previously highlighted row and the new one.
        notifyDataSetChanged();
    }

    /**
     * 换一组分类：高亮回到第一项（"全部"）
     */
    public void setLeftRecyclerData(List<MenuCategory> leftRecyclerData) {
        this.leftRecyclerData = leftRecyclerData;
        selectedPosition = 0;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public LeftRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_left_recycler, parent, false);
        return new LeftRecyclerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LeftRecyclerAdapter.ViewHolder holder, int position) {
        holder.item_left_recycler_tv.setText(leftRecyclerData.get(position).getName());

        // Both branches set all three styles, because a recycled holder still carries the look of
        // the row it showed before.
        if (position == selectedPosition){
            holder.item_left_recycler_tv.setTextColor(Color.parseColor("#FF6010"));
            holder.item_left_recycler_tv.setBackgroundColor(Color.WHITE);
            holder.item_left_recycler_tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }else {
            holder.item_left_recycler_tv.setTextColor(Color.parseColor("#666666"));
            holder.item_left_recycler_tv.setBackgroundColor(Color.parseColor("#F9F9F9"));
            holder.item_left_recycler_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        // The listener must be set before rows bind. Rows bound earlier get no click handlers
        // until they are bound again.
        if(mOnItemClickListener != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not the bound one, so it stays right
                    // after items shift.
                    int position = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView,position);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = holder.getLayoutPosition();
                    mOnItemClickListener.onItemLongClick(holder.itemView,position);
                    // Returning false leaves the long press unconsumed, so releasing it also fires
                    // the normal click and calls onItemClick.
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return leftRecyclerData != null ? leftRecyclerData.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder{

        TextView item_left_recycler_tv;

        public ViewHolder(@NonNull View view) {
            super(view);
            item_left_recycler_tv = (TextView) view.findViewById(R.id.item_left_recycler_tv);
        }
    }
    private OnItemClickListener mOnItemClickListener;

    // 菜单项点击监听
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
        public void onItemLongClick(View view,int position);
    }
}
