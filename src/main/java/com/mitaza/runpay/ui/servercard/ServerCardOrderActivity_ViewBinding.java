/*
 * Binds the three views of ServerCardOrderActivity by id into its fields and nulls them on unbind.
 * The one-argument constructor looks the views up in the activity's decor view.
 */
package com.mitaza.runpay.ui.servercard;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.custom.EnhanceTabLayout;
import com.mitaza.runpay.widget.group.NoScrollViewPager;
import com.mitaza.runpay.widget.group.TitleView;

public class ServerCardOrderActivity_ViewBinding implements Unbinder {
  private ServerCardOrderActivity target;

  @UiThread
  public ServerCardOrderActivity_ViewBinding(ServerCardOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServerCardOrderActivity_ViewBinding(ServerCardOrderActivity target, View source) {
    this.target = target;

    // Each lookup throws, with the field name in the message, if the id is missing from the layout
    // or holds a view of another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.listTablayout = Utils.findRequiredViewAsType(source, R.id.list_tablayout, "field 'listTablayout'", EnhanceTabLayout.class);
    target.listVp = Utils.findRequiredViewAsType(source, R.id.list_vp, "field 'listVp'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServerCardOrderActivity target = this.target;
    // Clearing target before the fields makes a second unbind call throw instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.listTablayout = null;
    target.listVp = null;
  }
}
