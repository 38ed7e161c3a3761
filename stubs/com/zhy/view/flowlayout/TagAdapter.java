/* Stand-in for com.zhy:flowlayout-lib (not served here): the data of a TagFlowLayout; getView makes
 * one tag view per item and notifyDataChanged rebuilds the tags. */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

public abstract class TagAdapter<T> {
    private final List<T> mTagDatas;
    private Runnable onDataChanged;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    T getItem(int position) {
        return mTagDatas.get(position);
    }

    void setOnDataChanged(Runnable onDataChanged) {
        this.onDataChanged = onDataChanged;
    }

    public void notifyDataChanged() {
        if (onDataChanged != null) onDataChanged.run();
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
