/*
 * Binds the fragment's view fields. The constructor looks up each required view by id under the
 * given root and assigns it to the matching field. unbind clears those fields and can run only
 * once.
 */
package com.mitaza.runpay.ui.my.extension;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.group.VerticalSwipeRefreshLayout;
import com.zhy.autolayout.AutoLinearLayout;

public class ExtensionUserFragment_ViewBinding implements Unbinder {
  private ExtensionUserFragment target;

  /**
   * findRequiredViewAsType throws if a view is missing or has the wrong type. The quoted
   * description names the field in that error.
   */
  @UiThread
  public ExtensionUserFragment_ViewBinding(ExtensionUserFragment target, View source) {
    this.target = target;

    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LinearLayout.class);
    target.empty_icon = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'empty_icon'", ImageView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tv_empty_refresh = Utils.findRequiredViewAsType(source, R.id.tv_empty_refresh, "field 'tv_empty_refresh'", TextView.class);
    target.itemRecyclerView = Utils.findRequiredViewAsType(source, R.id.itemRecyclerView, "field 'itemRecyclerView'", RecyclerView.class);
    target.rlRefresh = Utils.findRequiredViewAsType(source, R.id.rl_refresh, "field 'rlRefresh'", VerticalSwipeRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", AutoLinearLayout.class);
    target.bottomTip = Utils.findRequiredViewAsType(source, R.id.bottomTip, "field 'bottomTip'", TextView.class);
  }

  /**
   * The target reference is cleared before the fields, so a second unbind throws
   * IllegalStateException instead of touching the fragment again.
   */
  @Override
  @CallSuper
  public void unbind() {
    ExtensionUserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view tree.
    target.empty = null;
    target.empty_icon = null;
    target.tv_empty = null;
    target.tv_empty_refresh = null;
    target.itemRecyclerView = null;
    target.rlRefresh = null;
    target.scrollView = null;
    target.bottomLayout = null;
    target.bottomTip = null;
  }
}
