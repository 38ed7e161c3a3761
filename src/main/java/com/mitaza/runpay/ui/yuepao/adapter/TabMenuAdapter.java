/*
 * Provides the same tab strip as a RecyclerView adapter, inflating make_category_item for each row
 * and caching its title, underline and container views in ViewHolder. Binding reads each TabData
 * flag: the selected tab is drawn orange, bold and 16dp with an orange underline, the others grey,
 * normal and 15dp with a white underline. A tap runs onSelect, which leaves only that position
 * flagged and rebinds all rows, then hands the tab to the Call.
 */
package com.mitaza.runpay.ui.yuepao.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.yuepao.data.TabData;

import java.util.List;

public class TabMenuAdapter extends RecyclerView.Adapter<TabMenuAdapter.ViewHolder> {

    private Activity mActivity;
    private List<TabData> tabData;
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        int layoutView = R.layout.make_category_item;
        // attachToRoot is false because RecyclerView attaches the row itself, while the parent
        // still supplies layout params.
        View view = LayoutInflater.from(mActivity).inflate(layoutView, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.tapTitle.setText(tabData.get(position).getTabName());

        // Every style property is set in both branches so a recycled holder carries no leftover
        // selection look.
        if (tabData.get(position).getFlag()) {
            holder.tapTitle.setTextColor(mActivity.getResources().getColor(R.color.color_FF6010)); //设置字体颜色
            holder.tapTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD)); //设置字体加粗
            holder.tapTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16); //设置字体大小
            holder.tapLine.setBackgroundResource(R.color.color_FF6010);
        } else {

            holder.tapTitle.setTextColor(mActivity.getResources().getColor(R.color.color_666666));
            holder.tapLine.setBackgroundResource(R.color.color_FFFFFF);
            holder.tapTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.tapTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        }

        holder.tabLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flags move before the callback, so the owner reads the updated selection.
                onSelect(position);
                call.action(tabData.get(position));
            }
        });
    }

    /**
     * Resets all flags then sets one, so exactly one tab is selected; notifyDataSetChanged rebinds
     * every row to apply the styles.
     */
    public void onSelect(int position) {
        for (TabData data : tabData) {
            data.setFlag(false);
        }
        tabData.get(position).setFlag(true);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows, so onBindViewHolder is never asked to read a null
        // list.
        if (tabData != null && tabData.size() > 0) {
            return tabData.size();
        }
        return 0;
    }

    /**
     * Looks up the three views once per inflated row so binding needs no findViewById calls.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tapTitle;
        View tapLine;
        LinearLayout tabLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tabLayout = itemView.findViewById(R.id.tabLayout);
            tapTitle = itemView.findViewById(R.id.tapTitle);
            tapLine = itemView.findViewById(R.id.tapLine);
        }
    }

    /**
     * Keeps the caller's list itself; onSelect changes the flags on those same TabData objects.
     */
    public TabMenuAdapter(Activity activity, List<TabData> data, Call call) {
        this.mActivity = activity;
        this.tabData = data;
        this.call = call;
    }

    private Call call;

    public interface Call {
        void action(TabData data);
    }
}
