/*
 * Binds PostCommentsActivity's annotated view fields to views found by id under a root view. Taps
 * on the back and send buttons are routed to onViewClicked through debouncing listeners. unbind
 * clears the fields and detaches both listeners; calling it a second time throws.
 */
package com.mitaza.runpay.ui.shop.details;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.custom.MyGridView;

public class PostCommentsActivity_ViewBinding implements Unbinder {
  private PostCommentsActivity target;

  private View btBackView;

  private View btSendView;

  @UiThread
  public PostCommentsActivity_ViewBinding(PostCommentsActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostCommentsActivity_ViewBinding(final PostCommentsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type. The quoted
    // name labels that failure.
    target.gridViewLayout = Utils.findRequiredViewAsType(source, R.id.gridViewLayout, "field 'gridViewLayout'", MyGridView.class);
    target.businessImg = Utils.findRequiredViewAsType(source, R.id.businessImg, "field 'businessImg'", ImageView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shopName, "field 'shopName'", TextView.class);
    target.starLabel = Utils.findRequiredViewAsType(source, R.id.starLabel, "field 'starLabel'", TextView.class);
    target.editComment = Utils.findRequiredViewAsType(source, R.id.editComment, "field 'editComment'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_back, "method 'onViewClicked'");
    btBackView = view;
    // The debouncing wrapper filters rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_send, "method 'onViewClicked'");
    btSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PostCommentsActivity target = this.target;
    // A null target marks bindings that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridViewLayout = null;
    target.businessImg = null;
    target.shopName = null;
    target.starLabel = null;
    target.editComment = null;

    // Listeners are removed so the buttons no longer reference the activity.
    btBackView.setOnClickListener(null);
    btBackView = null;
    btSendView.setOnClickListener(null);
    btSendView = null;
  }
}
