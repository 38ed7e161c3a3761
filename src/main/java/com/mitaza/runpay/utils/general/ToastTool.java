/*
 * Shows toasts through ToastUtils and sets the same background drawable before each one. The short
 * and long variants behave the same way: both skip text that equals the String "". Only
 * showShortToastSafe passes every input through, an empty string included.
 */
package com.mitaza.runpay.utils.general;

import com.hjq.toast.ToastUtils;
import com.mitaza.runpay.R;

public class ToastTool {
    private ToastTool() {
    }

    public static void showShortToastSafe(CharSequence text) {
        showToast(text);
    }

    public static void showShortToast(CharSequence text) {
        if ("".equals(text)) return;
        showToast(text);
    }

    public static void showLongToast(CharSequence text) {
        if ("".equals(text)) return;
        showToast(text);
    }

    private static void showToast(CharSequence text) {
        ToastUtils.getView().setBackgroundResource(R.drawable.draw_4_round_bg_77000000_10);
        ToastUtils.show(text);
    }

}
