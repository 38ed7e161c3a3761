/*
 * Binds the views of a VideoActivity layout to the activity's fields, wires two click handlers,
 * and undoes all of it in unbind. The constructor looks up each required view under a root view,
 * casts it to the field's type and stores it on the target. The empty view and the
 * coursePermission view are also kept in this object so that unbind can remove their listeners.
 * unbind may run only once: afterwards every bound field is null and a second call throws.
 */
package com.mitaza.runpay.ui.playvideo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.group.TitleView;

public class VideoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, and that null is how a repeated
   * unbind is detected.
   */
  private VideoActivity target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View emptyView;

  /**
   * Kept for the same reason as emptyView, for the onGotoBuy listener.
   */
  private View coursePermissionView;

  @UiThread
  public VideoActivity_ViewBinding(VideoActivity target) {
    // Searches the whole window, so the activity's content view must already be set; otherwise the
    // required lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoActivity_ViewBinding(final VideoActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error message raised when the id is missing or has the
    // wrong type; the empty view is both a field and the trigger for onRefresh.
    view = Utils.findRequiredView(source, R.id.empty, "field 'empty' and method 'onRefresh'");
    target.empty = Utils.castView(view, R.id.empty, "field 'empty'", LinearLayout.class);
    emptyView = view;
    // The debouncing listener ignores clicks that arrive while an earlier one is still being
    // handled, so a fast double tap calls onRefresh once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefresh();
      }
    });
    // Each of these views is required: a missing id or a view of another class throws here instead
    // of leaving the field null.
    target.empty_icon = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'empty_icon'", ImageView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tv_empty_refresh = Utils.findRequiredViewAsType(source, R.id.tv_empty_refresh, "field 'tv_empty_refresh'", TextView.class);
    target.bt_back = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'bt_back'", TitleView.class);
    target.item_recycler = Utils.findRequiredViewAsType(source, R.id.item_recycler, "field 'item_recycler'", RecyclerView.class);
    target.JsVideo = Utils.findRequiredViewAsType(source, R.id.JsVideo, "field 'JsVideo'", JzvdStd.class);
    target.videoTips = Utils.findRequiredViewAsType(source, R.id.videoTips, "field 'videoTips'", TextView.class);
    target.videoDetails = Utils.findRequiredViewAsType(source, R.id.videoDetails, "field 'videoDetails'", TextView.class);
    target.countOfSections = Utils.findRequiredViewAsType(source, R.id.countOfSections, "field 'countOfSections'", TextView.class);
    target.lengthInMinutes = Utils.findRequiredViewAsType(source, R.id.lengthInMinutes, "field 'lengthInMinutes'", TextView.class);
    // Same three steps as for empty: cast into the field, keep a reference for unbind, then attach
    // a debounced click that calls onGotoBuy.
    view = Utils.findRequiredView(source, R.id.coursePermission, "field 'coursePermission' and method 'onGotoBuy'");
    target.coursePermission = Utils.castView(view, R.id.coursePermission, "field 'coursePermission'", TextView.class);
    coursePermissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGotoBuy();
      }
    });
    // Stored as a plain View with no cast, so any view class with this id is accepted.
    target.playVideoView = Utils.findRequiredView(source, R.id.playVideoView, "field 'playVideoView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoActivity target = this.target;
    // A second unbind fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so even if a later step throws, the binding counts as
    // released.
    this.target = null;

    target.empty = null;
    target.empty_icon = null;
    target.tv_empty = null;
    target.tv_empty_refresh = null;
    target.bt_back = null;
    target.item_recycler = null;
    target.JsVideo = null;
    target.videoTips = null;
    target.videoDetails = null;
    target.countOfSections = null;
    target.lengthInMinutes = null;
    target.coursePermission = null;
    target.playVideoView = null;

    // The anonymous listeners hold the activity, so removing them drops that reference from the
    // two views as well.
    emptyView.setOnClickListener(null);
    emptyView = null;
    coursePermissionView.setOnClickListener(null);
    coursePermissionView = null;
  }
}
