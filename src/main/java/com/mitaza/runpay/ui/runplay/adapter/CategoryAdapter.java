/*
 * Shows CategoryData items as tab rows through CommonAdapter, styling the flagged item as selected
 * and the rest as plain. A tap runs onSelect to move the single selection, then hands the item to
 * the Call listener. setData and close change the list held in datas.
 */
package com.mitaza.runpay.ui.runplay.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.runplay.data.CategoryData;
import com.mitaza.runpay.utils.general.ToastTool;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class CategoryAdapter extends CommonAdapter<CategoryData> {

    private Context context;
    private List<CategoryData> datas;
    private Call call;

    public CategoryAdapter(Context context, List<CategoryData> datas, Call call) {
        super(context, R.layout.make_category_item, datas);
        this.datas = datas;
        this.context = context;
        this.call = call;
    }

    /**
     * Appends to the current rows instead of replacing them, then redraws.
     */
    public void setData(List<CategoryData> mList) {
        datas.addAll(mList);
        notifyDataSetChanged();
    }

    /**
     * Empties the list but does not notify, so the visible rows change only on a later refresh.
     */
    public void close() {
        datas.clear();
    }

    /**
     * After the loop no item is flagged, then only the item at index i is, so exactly one row is
     * selected; i must be a valid index or get throws.
     */
    public void onSelect(int i) {
        for (CategoryData data : datas) {
            data.setFlag(false);
        }
        datas.get(i).setFlag(true);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder viewHolder, CategoryData item, int position) {
        viewHolder.setText(R.id.tapTitle, "" + item.getCategoryName());

        TextView textView = viewHolder.getView(R.id.tapTitle);
        // Selected rows get the highlight color, bold 16dip text and a matching underline; the
        // others get grey, normal, 14dip text.
        if (item.getFlag()) {
            viewHolder.setTextColorRes(R.id.tapTitle, R.color.color_FF6010);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            viewHolder.getView(R.id.tapLine).setBackgroundResource(R.color.color_FF6010);
        } else {
            viewHolder.setTextColorRes(R.id.tapTitle, R.color.color_999999);
            viewHolder.getView(R.id.tapLine).setBackgroundResource(R.color.color_F9F9F9);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        }
        // A listener is set on each bind with this row's position. onSelect runs first, so the
        // flags already reflect the tap when the listener receives the item.
        viewHolder.getView(R.id.tabLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSelect(position);
                call.action(item);
            }
        });
    }

    public void toastShow(String s) {
        ToastTool.showLongToast(s);
    }

    public interface Call {
        void action(CategoryData item);
    }
}
