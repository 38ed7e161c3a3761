/*
 * Binds ExtensionShopActivity's title bar, tab layout and pager fields from a root view and wires
 * the share button to onShare. unbind clears the fields and removes that listener.
 */
package com.mitaza.runpay.ui.my.extension;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.custom.EnhanceTabLayout;
import com.mitaza.runpay.widget.group.NoScrollViewPager;
import com.mitaza.runpay.widget.group.TitleView;

public class ExtensionShopActivity_ViewBinding implements Unbinder {
  private ExtensionShopActivity target;

  /**
   * Kept so unbind can detach the share button's click listener.
   */
  private View shareView;

  @UiThread
  public ExtensionShopActivity_ViewBinding(ExtensionShopActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExtensionShopActivity_ViewBinding(final ExtensionShopActivity target, View source) {
    this.target = target;

    View view;
    target.bt_back = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'bt_back'", TitleView.class);
    target.listTablayout = Utils.findRequiredViewAsType(source, R.id.list_tablayout, "field 'listTablayout'", EnhanceTabLayout.class);
    target.listVp = Utils.findRequiredViewAsType(source, R.id.list_vp, "field 'listVp'", NoScrollViewPager.class);
    // Throws if the layout has no share button; the message names onShare as the method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.bt_share, "method 'onShare'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShare();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExtensionShopActivity target = this.target;
    // unbind can succeed only once; target is nulled right after this check, so a repeat call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_back = null;
    target.listTablayout = null;
    target.listVp = null;

    // Removes the click listener so the share view no longer references the activity.
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
