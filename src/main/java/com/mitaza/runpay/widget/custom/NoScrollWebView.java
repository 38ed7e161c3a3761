/*
 * A WebView whose measured height is bounded only by a very large AT_MOST limit instead of the
 * parent's height.
 */
package com.mitaza.runpay.widget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 按网页内容完整展开、自己不滚动的 WebView，用在滚动页面里
 */
public class NoScrollWebView extends WebView {

    public NoScrollWebView(Context context) {
        super(context);
    }

    public NoScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is kept as given; only the height limit is replaced with a huge AT_MOST
        // value.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
