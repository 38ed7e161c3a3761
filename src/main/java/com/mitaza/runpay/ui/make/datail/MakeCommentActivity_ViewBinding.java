/*
 * Connects a MakeCommentActivity to its layout's views and disconnects it on unbind. The
 * constructor looks up each required view under the source view and stores it in the activity's
 * fields. It also gives the empty placeholder a debounced click listener that calls the activity's
 * onRefresh. That one view is kept in view7f0902da so that unbind can remove its listener after
 * clearing the fields; a second unbind throws.
 */
package com.mitaza.runpay.ui.make.datail;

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

public class MakeCommentActivity_ViewBinding implements Unbinder {
  private MakeCommentActivity target;

  private View view7f0902da;

  @UiThread
  public MakeCommentActivity_ViewBinding(MakeCommentActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MakeCommentActivity_ViewBinding(final MakeCommentActivity target, View source) {
    this.target = target;

    View view;
    // empty is both a field and the click target for onRefresh, so it is found once, cast for the
    // field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.empty, "field 'empty' and method 'onRefresh'");
    target.empty = Utils.castView(view, R.id.empty, "field 'empty'", LinearLayout.class);
    view7f0902da = view;
    // The debounced listener ignores rapid repeat taps, so a burst of taps starts only one reload.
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
    target.make_comment_list = Utils.findRequiredViewAsType(source, R.id.make_comment_list, "field 'make_comment_list'", MyListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MakeCommentActivity target = this.target;
    // target doubles as the bound flag; a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.empty = null;
    target.empty_icon = null;
    target.tv_empty = null;
    target.tv_empty_refresh = null;
    target.bt_back = null;
    target.comment_refresh = null;
    target.scrollView = null;
    target.make_comment_list = null;

    // Removing the listener drops the view's reference to the activity through the anonymous
    // class.
    view7f0902da.setOnClickListener(null);
    view7f0902da = null;
  }
}
