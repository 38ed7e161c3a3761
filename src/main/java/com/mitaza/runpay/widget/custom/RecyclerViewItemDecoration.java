/*
 * Adds spacing around RecyclerView items through getItemOffsets. Every item gets bottom space.
 * Left and right space is added only when the item's layout params come from
 * StaggeredGridLayoutManager, and which side gets the full or half share depends on its span
 * index.
 */
package com.mitaza.runpay.widget.custom;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 列表项间距：每项下方留 space；两列瀑布流时左列右边、右列左边各留 space/2，外侧各留 space，
 * 这样两列之间和两边的空隙一样宽
 */
public class RecyclerViewItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public RecyclerViewItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.bottom = space;
        // With any other layout manager only the bottom offset is set here.
        if (view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            // Span 0 is the left column and every other span index is treated as the right column.
            // For example, with space 20, the left item gets 20 and 10 and the right item gets 10
            // and 20, so the middle gap is 20. With space 15, the halves truncate to 7, giving a
            // middle gap of 14.
            if (lp.getSpanIndex() == 0) {
                outRect.left = space;
                outRect.right = space / 2;
            } else {
                outRect.left = space / 2;
                outRect.right = space;
            }
        }
    }
}
