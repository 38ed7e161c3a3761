/*
 * Connects the web screen's OrdinaryWebView and title view to fields on WebActivity and clears
 * them on unbind; no listeners are attached.
 */
package com.mitaza.runpay.ui.web;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.custom.OrdinaryWebView;
import com.mitaza.runpay.widget.group.TitleView;

public class WebActivity_ViewBinding implements Unbinder {
    private WebActivity target;

    @UiThread
    public WebActivity_ViewBinding(WebActivity target) {
        // Looks up views from the decor view, which must already hold the layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebActivity_ViewBinding(WebActivity target, View source) {
        this.target = target;

        target.webWv = Utils.findRequiredViewAsType(source, R.id.web_wv, "field 'webWv'", OrdinaryWebView.class);
        target.webTitle = Utils.findRequiredViewAsType(source, R.id.web_title, "field 'webTitle'", TitleView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WebActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding the web and title views after
        // unbinding.
        target.webWv = null;
        target.webTitle = null;
    }
}
