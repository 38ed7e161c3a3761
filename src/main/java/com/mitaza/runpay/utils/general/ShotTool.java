/*
 * Renders views into new ARGB_8888 bitmaps by drawing them onto a canvas, either at the view's own
 * size or at the full content height of a ScrollView.
 */
package com.mitaza.runpay.utils.general;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ScrollView;

/**
 * 截图工具类
 */
public class ShotTool {

    /**
     * ScrollView 整个内容的截图，包括滚出屏幕的部分
     */
    public static Bitmap getScrollViewBitmap(ScrollView scrollView) {
        int height = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            // Child heights are added up because the ScrollView's own height covers only the
            // visible window; the views must be laid out first, since their sizes read 0 before
            // layout.
            height += scrollView.getChildAt(i).getHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return bitmap;
    }

    /**
     * View 当前大小的截图
     */
    public static Bitmap getViewBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }
}
