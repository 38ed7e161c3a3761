/*
 * Binds the views of MakeOrderWuLiuDetailsActivity into its fields and connects the empty panel to
 * onRefresh and bt_copy to onCopy. The constructor finds each view under the given root and keeps
 * both clicked views so unbind can detach their listeners. unbind nulls the target first, which
 * makes a second call throw, then clears every bound field.
 */
package com.mitaza.runpay.ui.make.order;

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

public class MakeOrderWuLiuDetailsActivity_ViewBinding implements Unbinder {
  private MakeOrderWuLiuDetailsActivity target;

  /**
   * Held only so unbind can remove the listeners from these two clicked views.
   */
  private View view7f0902da;

  private View view7f09012a;

  @UiThread
  public MakeOrderWuLiuDetailsActivity_ViewBinding(MakeOrderWuLiuDetailsActivity target) {
    // The decor view root lets every id in the window be found, but the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MakeOrderWuLiuDetailsActivity_ViewBinding(final MakeOrderWuLiuDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the LinearLayout field and the onRefresh listener. A missing view
    // throws here.
    view = Utils.findRequiredView(source, R.id.empty, "field 'empty' and method 'onRefresh'");
    target.empty = Utils.castView(view, R.id.empty, "field 'empty'", LinearLayout.class);
    view7f0902da = view;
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
    target.Tip = Utils.findRequiredViewAsType(source, R.id.Tip, "field 'Tip'", TextView.class);
    target.ShipperCode = Utils.findRequiredViewAsType(source, R.id.ShipperCode, "field 'ShipperCode'", TextView.class);
    target.LogisticCode = Utils.findRequiredViewAsType(source, R.id.LogisticCode, "field 'LogisticCode'", TextView.class);
    // bt_copy gets only a listener and no activity field, so this reference is the only one kept
    // for it.
    view = Utils.findRequiredView(source, R.id.bt_copy, "method 'onCopy'");
    view7f09012a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopy();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MakeOrderWuLiuDetailsActivity target = this.target;
    // A repeated unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.empty = null;
    target.empty_icon = null;
    target.tv_empty = null;
    target.tv_empty_refresh = null;
    target.bt_back = null;
    target.itemRecyclerView = null;
    target.Tip = null;
    target.ShipperCode = null;
    target.LogisticCode = null;

    // Removing the listeners drops their hold on the activity once it is unbound.
    view7f0902da.setOnClickListener(null);
    view7f0902da = null;
    view7f09012a.setOnClickListener(null);
    view7f09012a = null;
  }
}
