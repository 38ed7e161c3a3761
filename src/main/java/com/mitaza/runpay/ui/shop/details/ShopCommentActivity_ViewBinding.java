/*
 * Looks up the comment list screen's views by id in a source view and assigns each one to the
 * matching field of a ShopCommentActivity. It also routes taps on the empty-state layout to
 * onRefresh. The constructor does every lookup at once and throws if a required view is missing or
 * has the wrong type. unbind undoes all of it and may run only once per binding.
 */
package com.mitaza.runpay.ui.shop.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.custom.MyListView;
import com.mitaza.runpay.widget.group.TitleView;
import com.mitaza.runpay.widget.group.VerticalSwipeRefreshLayout;

public class ShopCommentActivity_ViewBinding implements Unbinder {
  private ShopCommentActivity target;

  /**
   * Holds the empty-state view so that unbind can still remove its click listener after the
   * activity's field has been cleared.
   */
  private View view7f0902da;

  @UiThread
  public ShopCommentActivity_ViewBinding(ShopCommentActivity target) {
    // With no source given, the window's decor view is searched, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopCommentActivity_ViewBinding(final ShopCommentActivity target, View source) {
    this.target = target;

    View view;
    // One lookup supplies both the empty field and the refresh click target.
    view = Utils.findRequiredView(source, R.id.empty, "field 'empty' and method 'onRefresh'");
    target.empty = Utils.castView(view, R.id.empty, "field 'empty'", LinearLayout.class);
    view7f0902da = view;
    // The debouncing listener drops rapid repeat taps, so a burst of clicks does not start several
    // refreshes.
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
    target.comment_refresh = Utils.findRequiredViewAsType(source, R.id.comment_refresh, "field 'comment_refresh'", VerticalSwipeRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.shop_comment_list = Utils.findRequiredViewAsType(source, R.id.shop_comment_list, "field 'shop_comment_list'", MyListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCommentActivity target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.empty = null;
    target.empty_icon = null;
    target.tv_empty = null;
    target.tv_empty_refresh = null;
    target.bt_back = null;
    target.comment_refresh = null;
    target.scrollView = null;
    target.shop_comment_list = null;

    // Removing the listener releases the anonymous listener's hold on the activity.
    view7f0902da.setOnClickListener(null);
    view7f0902da = null;
  }
}
