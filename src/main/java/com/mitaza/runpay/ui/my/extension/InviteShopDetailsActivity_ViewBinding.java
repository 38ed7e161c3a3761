/*
 * Binds InviteShopDetailsActivity's title bar, web view and share bar to its fields, routes taps
 * on the four share buttons to onViewClicked, and undoes all of this in unbind. The one-argument
 * constructor searches the window's decor view, so it must run after the content view is set.
 * unbind works once; a second call throws.
 */
package com.mitaza.runpay.ui.my.extension;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.group.TitleView;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * Binds InviteShopDetailsActivity's title, web view and share bar, and sends the four share
 * buttons to onViewClicked.
 */
public class InviteShopDetailsActivity_ViewBinding implements Unbinder {
  private InviteShopDetailsActivity target;

  /**
   * Holds the four share buttons so that unbind can remove their listeners.
   */
  private View[] clickViews;

  @UiThread
  public InviteShopDetailsActivity_ViewBinding(InviteShopDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteShopDetailsActivity_ViewBinding(final InviteShopDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is of another type; the error
    // text names the field.
    target.bt_back = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'bt_back'", TitleView.class);
    target.webWv = Utils.findRequiredViewAsType(source, R.id.web_wv, "field 'webWv'", WebView.class);
    target.shareLayout = Utils.findRequiredViewAsType(source, R.id.shareLayout, "field 'shareLayout'", AutoLinearLayout.class);

    int[] ids = {R.id.bt_share_wx, R.id.bt_share_pyq, R.id.bt_share_qq, R.id.bt_share_code};
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      view = Utils.findRequiredView(source, ids[i], "method 'onViewClicked'");
      clickViews[i] = view;
      // The debouncing listener turns a quick double tap into a single onViewClicked call.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteShopDetailsActivity target = this.target;
    // Clearing target first makes a second unbind fail instead of clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_back = null;
    target.webWv = null;
    target.shareLayout = null;

    for (View clickView : clickViews) {
      clickView.setOnClickListener(null);
    }
    clickViews = null;
  }
}
