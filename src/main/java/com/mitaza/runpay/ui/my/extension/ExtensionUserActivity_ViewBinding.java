/*
 * Connects the user-list activity's fields and click handlers to its layout with ButterKnife. The
 * one-argument constructor binds against the activity's decor view. The two-argument form looks up
 * each required view and assigns it. It routes taps on the empty view to onRefresh, on the top
 * button to onTop and on the share button to onShare. unbind nulls every field and detaches the
 * three listeners. It may run once per binding object, after which it throws.
 */
package com.mitaza.runpay.ui.my.extension;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.group.TitleView;
import com.mitaza.runpay.widget.group.VerticalSwipeRefreshLayout;

public class ExtensionUserActivity_ViewBinding implements Unbinder {
  private ExtensionUserActivity target;

  /**
   * Each of these three fields keeps a clicked view so unbind can remove its listener even when
   * the activity holds no field for that view.
   */
  private View view7f0902da;

  private View view7f09010b;

  private View view7f090161;

  @UiThread
  public ExtensionUserActivity_ViewBinding(ExtensionUserActivity target) {
    // Binding against the decor view lets the whole window's hierarchy be searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExtensionUserActivity_ViewBinding(final ExtensionUserActivity target, View source) {
    this.target = target;

    // A missing id makes findRequiredView throw during binding, and the description names the
    // field and method for the error.
    View view =
        Utils.findRequiredView(source, R.id.empty, "field 'empty' and method 'onRefresh'");
    target.empty = Utils.castView(view, R.id.empty, "field 'empty'", LinearLayout.class);
    view7f0902da = view;
    // The debouncing listener filters rapid repeat taps, so one burst does not start several
    // reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefresh();
      }
    });
    target.empty_icon = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'empty_icon'", ImageView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tv_empty_refresh = Utils.findRequiredViewAsType(source, R.id.tv_empty_refresh, "field 'tv_empty_refresh'", TextView.class);
    target.bt_back = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'bt_back'", TitleView.class);
    target.itemRecyclerView = Utils.findRequiredViewAsType(source, R.id.itemRecyclerView, "field 'itemRecyclerView'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.rlRefresh = Utils.findRequiredViewAsType(source, R.id.rl_refresh, "field 'rlRefresh'", VerticalSwipeRefreshLayout.class);
    // The top button is both stored in a field and given a click handler, as the empty view is.
    view = Utils.findRequiredView(source, R.id.bt_Top, "field 'bt_Top' and method 'onTop'");
    target.bt_Top = Utils.castView(view, R.id.bt_Top, "field 'bt_Top'", ImageView.class);
    view7f09010b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTop();
      }
    });
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.editSearch, "field 'editSearch'", EditText.class);
    // The share button is looked up only for its click handler; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.bt_share, "method 'onShare'");
    view7f090161 = view;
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
    ExtensionUserActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.empty = null;
    target.empty_icon = null;
    target.tv_empty = null;
    target.tv_empty_refresh = null;
    target.bt_back = null;
    target.itemRecyclerView = null;
    target.scrollView = null;
    target.rlRefresh = null;
    target.bt_Top = null;
    target.editSearch = null;

    // Detaching the listeners stops these views from calling into the activity once its bindings
    // are cleared.
    view7f0902da.setOnClickListener(null);
    view7f0902da = null;
    view7f09010b.setOnClickListener(null);
    view7f09010b = null;
    view7f090161.setOnClickListener(null);
    view7f090161 = null;
  }
}
