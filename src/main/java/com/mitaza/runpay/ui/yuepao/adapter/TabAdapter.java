/*
 * Shows category tabs in a CommonAdapter list where the TabData flag marks the selected tab.
 * convert styles the flagged tab orange, bold and 16dp with an orange underline, and the rest
 * grey, normal and 15dp with a white underline. A tap first moves the flag to that position
 * through onSelect, which redraws the list, then passes the tab to the Call.
 */
package com.mitaza.runpay.ui.yuepao.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.yuepao.data.TabData;
import com.mitaza.runpay.utils.general.ToastTool;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class TabAdapter extends CommonAdapter<TabData> {
    private List<TabData> datas;
    private Context context;

    public TabAdapter(Context context, List<TabData> datas, Call call) {
        super(context, R.layout.make_category_item, datas);
        this.datas = datas;
        this.context = context;
        this.call = call;
    }

    /**
     * Appends the new tabs to the existing list and redraws.
     */
    public void setData(List<TabData> datas) {
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    public void close() {
        datas.clear();
    }

    /**
     * Clears every flag before setting one, so exactly one tab is selected afterward; count must
     * be a valid index or get throws IndexOutOfBoundsException.
     */
    public void onSelect(int count) {
        for (TabData data : datas) {
            data.setFlag(false);
        }
        datas.get(count).setFlag(true);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder viewHolder, TabData data, int i) {
        // Concatenating with an empty string shows a null tab name as the text "null" instead of
        // passing null.
        viewHolder.setText(R.id.tapTitle, "" + data.getTabName());
        TextView textView = viewHolder.getView(R.id.tapTitle);
        // Both branches set colour, typeface, size and underline, so a recycled view keeps none of
        // the other state.
        if (data.getFlag()) {
            viewHolder.setTextColorRes(R.id.tapTitle, R.color.color_FF6010);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD)); //设置字体加粗
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16); //设置字体大小
            viewHolder.getView(R.id.tapLine).setBackgroundResource(R.color.color_FF6010);
        } else {
            viewHolder.setTextColorRes(R.id.tapTitle, R.color.color_666666);
            viewHolder.getView(R.id.tapLine).setBackgroundResource(R.color.color_FFFFFF);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        }
        viewHolder.getView(R.id.tabLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selection is updated before the callback, so the owner sees the new flags when
                // action runs.
                onSelect(i);
                call.action(data);
            }
        });
    }

    /**
     * Shows the text as a long toast through ToastTool.
     */
    public void toastShow(String text) {
        ToastTool.showLongToast(text);
    }

    private Call call;

    public interface Call {
        void action(TabData data);
    }
}
