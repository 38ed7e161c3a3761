/*
 * A LinearLayoutManager whose single constructor keeps the parent's defaults: vertical and not
 * reversed. Its only change is to wrap onLayoutChildren.
 */
package com.mitaza.runpay.widget.custom;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 数据在布局过程中被清空或替换时，RecyclerView 会抛 IndexOutOfBoundsException（Inconsistency detected）。
 * 这里吞掉这次布局的异常，下一次布局按新数据重排
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // Only IndexOutOfBoundsException is caught, and it is logged with its stack trace. Any
            // other exception still propagates.
            Log.e("WrapContentLinearLayoutManager", "onLayoutChildren", e);
        }
    }
}
