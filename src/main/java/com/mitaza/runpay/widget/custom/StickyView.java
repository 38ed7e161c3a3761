/*
 * Declares a check of whether a view is sticky, plus a sticky type code.
 */
package com.mitaza.runpay.widget.custom;

import android.view.View;

public interface StickyView {
    boolean isStickyView(View view);
    int getStickViewType();
}
