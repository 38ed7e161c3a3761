/*
 * Connects the annotated fields of MessageActivity to views under a root view and sends taps on
 * the empty view to onRefresh. The root defaults to the window's decor view. unbind nulls those
 * fields, detaches the listener and releases the activity; calling it twice throws.
 */
package com.mitaza.runpay.ui.message;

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

import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.group.TitleView;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  /**
   * Held only so that unbind can detach the click listener.
   */
  private View view7f0902da;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    // Fails when the id is missing. The description string names the field and the method for that
    // error.
    view = Utils.findRequiredView(source, R.id.empty, "field 'empty' and method 'onRefresh'");
    target.empty = Utils.castView(view, R.id.empty, "field 'empty'", LinearLayout.class);
    view7f0902da = view;
    // Debouncing drops a click that comes right after another, so a quick double tap loads only
    // once.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    // target also acts as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.empty = null;
    target.empty_icon = null;
    target.tv_empty = null;
    target.tv_empty_refresh = null;
    target.bt_back = null;
    target.itemRecyclerView = null;

    // Detaching the listener stops the view from keeping a reference to the activity through the
    // captured target.
    view7f0902da.setOnClickListener(null);
    view7f0902da = null;
  }
}
