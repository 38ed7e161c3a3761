/*
 * Draws a group header over the top of a RecyclerView. onDrawOver finds the nearest header at or
 * before the first visible position. getStickyView binds that position into one cached, detached
 * ViewHolder and measures and lays it out by hand. onDrawOver then shifts it up when the next
 * on-screen header gets close. Only LinearLayoutManager is supported.
 */
package com.mitaza.runpay.widget.custom;

import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 吸顶的分组标题：列表顶端始终画出当前所在分组的标题，下一个标题到达时把它顶上去。
 * 标题行由 StickyView 判定：其 itemView 的 tag 为 Boolean.TRUE，view type 为 11
 */
public class StickyItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Two separate tests are used. View type 11 finds the header position in the adapter, and a
     * Boolean.TRUE tag finds attached header views for the push-up. Headers need both for the full
     * effect.
     */
    private final StickyView mStickyView = new StickyView() {
        @Override
        public boolean isStickyView(View view) {
            return Boolean.TRUE.equals(view.getTag());
        }

        @Override
        public int getStickViewType() {
            return 11;
        }
    };

    //画在顶端的标题
    private RecyclerView.ViewHolder mStickyHolder;

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        RecyclerView.Adapter adapter = parent.getAdapter();
        // Nothing is drawn without an adapter, without a LinearLayoutManager, or when no children
        // are attached.
        if (adapter == null || !(parent.getLayoutManager() instanceof LinearLayoutManager) || parent.getChildCount() == 0) {
            return;
        }
        // If this is NO_POSITION, which is -1, the backward scan below never runs and nothing is
        // drawn.
        int firstPosition = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        // 第一个可见项之前（含）最近的标题
        int stickyPosition = -1;
        // Scans backwards to the nearest header. For example, with headers at 0 and 10, a first
        // visible position of 14 picks 10, and a first visible position of 10 picks 10 itself.
        for (int i = firstPosition; i >= 0; i--) {
            if (adapter.getItemViewType(i) == mStickyView.getStickViewType()) {
                stickyPosition = i;
                break;
            }
        }
        if (stickyPosition < 0) {
            return;
        }
        // Binds the header at stickyPosition into the shared holder and sizes it to the list
        // width.
        View stickyView = getStickyView(parent, adapter, stickyPosition);

        // 下一个标题进入顶端区域时，把当前标题往上顶
        int offset = 0;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The first attached header whose top lies strictly between 0 and the sticky header's
            // height sets the offset. For example, with a 40px header and the next header's top at
            // 25, the offset is -15 and the sticky header is drawn 15px above the top edge.
            if (mStickyView.isStickyView(child) && child.getTop() > 0 && child.getTop() < stickyView.getHeight()) {
                offset = child.getTop() - stickyView.getHeight();
                break;
            }
        }
        c.save();
        // The x shift matches the left padding; the list's top padding is not applied.
        c.translate(parent.getPaddingLeft(), offset);
        // Because this runs in onDrawOver, the header is painted on top of the items already
        // drawn.
        stickyView.draw(c);
        c.restore();
    }

    @SuppressWarnings("unchecked")
    private View getStickyView(RecyclerView parent, RecyclerView.Adapter adapter, int position) {
        if (mStickyHolder == null) {
            // Created once with type 11 and reused. It is never attached to the RecyclerView,
            // which is why it is measured and laid out by hand below.
            mStickyHolder = adapter.createViewHolder(parent, mStickyView.getStickViewType());
        }
        // 每次都重新绑定，数据刷新后标题跟着变
        adapter.bindViewHolder(mStickyHolder, position);
        View view = mStickyHolder.itemView;
        // Width of the content area between the left and right paddings.
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // A fixed layout height is used exactly. Otherwise the spec is UNSPECIFIED, so the header
        // takes its natural height.
        int heightSpec = lp != null && lp.height > 0
                ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
        // Laid out at 0,0 because the canvas translate in onDrawOver positions it.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return view;
    }
}
