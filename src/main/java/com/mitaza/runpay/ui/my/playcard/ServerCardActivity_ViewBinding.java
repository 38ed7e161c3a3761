/*
 * Connects ServerCardActivity's view fields and click handlers to its layout. The constructor
 * looks up each id under the decor view, or under a given root, and fails if a view is missing or
 * of the wrong type. It wires bt_buy to goBuy and bt_back to back through debouncing listeners.
 * unbind reverses this once, and the target reference doubles as the bound flag.
 */
package com.mitaza.runpay.ui.my.playcard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.zhy.autolayout.AutoLinearLayout;

public class ServerCardActivity_ViewBinding implements Unbinder {
  private ServerCardActivity target;

  /**
   * Kept only so unbind can detach the listeners from these views.
   */
  private View btBuyView;

  private View btBackView;

  @UiThread
  public ServerCardActivity_ViewBinding(ServerCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServerCardActivity_ViewBinding(final ServerCardActivity target, View source) {
    this.target = target;

    target.cardImg = Utils.findRequiredViewAsType(source, R.id.cardImg, "field 'cardImg'", ImageView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", AutoLinearLayout.class);
    target.outTimeLayout = Utils.findRequiredViewAsType(source, R.id.outTimeLayout, "field 'outTimeLayout'", ImageView.class);
    target.dateTime = Utils.findRequiredViewAsType(source, R.id.dateTime, "field 'dateTime'", TextView.class);
    target.dateCount = Utils.findRequiredViewAsType(source, R.id.dateCount, "field 'dateCount'", TextView.class);
    // bt_buy is both a field and a click target, so the view is found once, cast for the field and
    // given the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.bt_buy, "field 'bt_buy' and method 'goBuy'");
    target.bt_buy = Utils.castView(view, R.id.bt_buy, "field 'bt_buy'", TextView.class);
    btBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBuy();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_back, "method 'back'");
    btBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServerCardActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardImg = null;
    target.contentLayout = null;
    target.outTimeLayout = null;
    target.dateTime = null;
    target.dateCount = null;
    target.bt_buy = null;

    // Removing the listeners stops clicks from reaching a target whose fields are now null.
    btBuyView.setOnClickListener(null);
    btBuyView = null;
    btBackView.setOnClickListener(null);
    btBackView = null;
  }
}
