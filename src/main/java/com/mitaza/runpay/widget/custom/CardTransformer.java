/*
 * Scales and fades ViewPager pages by their offset from the centre, so the current card is
 * enlarged while its neighbours shrink and dim.
 */
package com.mitaza.runpay.widget.custom;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CardTransformer implements ViewPager.PageTransformer {

    public static final float MIN_SCALE = 0.85f;
    private static final float MAX_SCALE = 1.05f; //最大放大比例，如果不需要放大效果，就把这个置为和MIN_SCALE一样
    private static final float MIN_ALPHA = 0.6f;

    @Override
    public void transformPage(View page, float position) {
        // Pages more than one page width away get the fixed small, dim look.
        if (position < -1f) {
            page.setAlpha(MIN_ALPHA);
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        } else if (position <= 1f) {
            if (position < 0) {//向右滑始终保持在中间位置
                // Offsets past 0.2 are clamped to 0.15, which caps the shrink: at -0.1 scale is
                // 0.95 and alpha 0.85, while -0.5 becomes -0.15, giving scale 0.9 and alpha 0.75.
                if (position < -0.2f) {
                    position = -0.15f;
                }
                float scaleFactor = (MAX_SCALE + position);
                page.setAlpha((2 * position + MAX_SCALE));
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
            } else {//向左滑始终保持在中间位置
                // At 0 this branch gives scale and alpha of 1.05, and offsets past 0.2 are clamped
                // the same way as on the left.
                if (position > 0.2) {
                    position = 0.15f;
                }
                float scaleFactor = (MAX_SCALE - position);
                page.setAlpha((MAX_SCALE - 2 * position));
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
            }
        } else {
            page.setAlpha(MIN_ALPHA);
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        }
    }
}
