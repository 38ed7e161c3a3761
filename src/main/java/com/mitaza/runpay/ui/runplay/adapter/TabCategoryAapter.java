/*
 * Renders CategoryData as tab rows in a RecyclerView. The flagged item is styled as selected in
 * one of two schemes chosen by type, and the rest are shown in grey. Tapping a row calls onSelect,
 * which moves the single flag to that row and redraws, then passes the item to the Call listener.
 */
package com.mitaza.runpay.ui.runplay.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.runplay.data.CategoryData;

import java.util.List;

public class TabCategoryAapter extends RecyclerView.Adapter<TabCategoryAapter.ViewHolder> {

    private Activity mActivity;
    private List<CategoryData> categoryData;
    private Call call;
    /**
     * Chooses the selected-row scheme, where 1 and 2 differ only in title color. The constructor
     * always overwrites this default of 1.
     */
    private int type = 1;

    public TabCategoryAapter(Activity mActivity, List<CategoryData> categoryData, int type, Call call) {
        this.mActivity = mActivity;
        this.categoryData = categoryData;
        this.call = call;
        this.type = type;
    }

    @Override
    public TabCategoryAapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int res = R.layout.make_category_item;
        ViewHolder holder = new ViewHolder(LayoutInflater.from(mActivity).inflate(res, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tapTitle.setText(categoryData.get(position).getCategoryName());
        // Only type 1 or 2 sets the selected title color and underline. With any other type those
        // two keep whatever an earlier bind left on this recycled holder, while bold 16dip text
        // still applies.
        if (categoryData.get(position).getFlag()) {
            if (type == 1) {
                holder.tapTitle.setTextColor(mActivity.getResources().getColor(R.color.color_FF6010));
                holder.tapLine.setBackgroundResource(R.color.color_FF6010);
            } else if (type == 2) {
                holder.tapTitle.setTextColor(mActivity.getResources().getColor(R.color.color_333333));
                holder.tapLine.setBackgroundResource(R.color.color_FF6010);
            }
            holder.tapTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.tapTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        } else {
            // Unselected rows get a grey title, a separate line color resource and normal 14dip
            // text.
            holder.tapTitle.setTextColor(mActivity.getResources().getColor(R.color.color_666666));
            holder.tapLine.setBackgroundResource(R.color.color_00FFFFFF);
            holder.tapTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.tapTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        }
        // A new listener is set on each bind. The item is fetched after onSelect has run, by the
        // position captured at bind.
        holder.tabLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSelect(position);
                call.action(categoryData.get(position));
            }
        });
    }

    /**
     * Clears every flag and then sets only index i, so one selection remains; i must be in range.
     * notifyDataSetChanged rebinds all rows, which reapplies the styling.
     */
    public void onSelect(int i) {
        for (CategoryData data : categoryData) {
            data.setFlag(false);
        }
        categoryData.get(i).setFlag(true);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both report zero rows.
        return (categoryData != null && categoryData.size() > 0) ? categoryData.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout tabLayout;
        TextView tapTitle;
        View tapLine;

        public ViewHolder(View view) {
            super(view);
            tabLayout = (LinearLayout) view.findViewById(R.id.tabLayout);
            tapTitle = (TextView) view.findViewById(R.id.tapTitle);
            tapLine = view.findViewById(R.id.tapLine);
        }
    }

    public interface Call {
        void action(CategoryData item);
    }
}
