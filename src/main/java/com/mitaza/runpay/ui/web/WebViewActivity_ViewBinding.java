/*
 * Connects a platform WebView and a title view to fields on WebViewActivity, with no click
 * handling; unbind clears both, once.
 */
package com.mitaza.runpay.ui.web;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.group.TitleView;

public class WebViewActivity_ViewBinding implements Unbinder {
    private WebViewActivity target;

    @UiThread
    public WebViewActivity_ViewBinding(WebViewActivity target) {
        // Requires the layout to be set, since views are searched in the decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
        this.target = target;

        // Throws if web_wv is absent or is not a WebView.
        target.webWv = Utils.findRequiredViewAsType(source, R.id.web_wv, "field 'webWv'", WebView.class);
        target.webTitle = Utils.findRequiredViewAsType(source, R.id.web_title, "field 'webTitle'", TitleView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WebViewActivity target = this.target;
        // Guards against a repeated unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only fields are cleared, as there are no listeners to remove.
        target.webWv = null;
        target.webTitle = null;
    }
}
