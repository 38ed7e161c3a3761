/*
 * Connects BillBlockFragment to its inflated layout. The constructor finds each required view by
 * id and stores it in the fragment's fields, and it attaches debouncing click listeners that route
 * the date and type areas to onDateTime and onSelectType. unbind reverses this by nulling the
 * fields and removing both listeners.
 */
package com.mitaza.runpay.ui.my.wallet.bill;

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
import com.zhy.autolayout.AutoLinearLayout;

public class BillBlockFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; unbind sets it to null, which marks the binding as cleared.
   */
  private BillBlockFragment target;

  /**
   * The date and type click areas are kept here so unbind can remove their listeners.
   */
  private View dateLayoutView;

  private View typeLayoutView;

  @UiThread
  public BillBlockFragment_ViewBinding(final BillBlockFragment target, View source) {
    this.target = target;

    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LinearLayout.class);
    target.empty_icon = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'empty_icon'", ImageView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tv_empty_refresh = Utils.findRequiredViewAsType(source, R.id.tv_empty_refresh, "field 'tv_empty_refresh'", TextView.class);
    target.headTopLayout = Utils.findRequiredViewAsType(source, R.id.headTopLayout, "field 'headTopLayout'", AutoLinearLayout.class);
    target.item_recycler = Utils.findRequiredViewAsType(source, R.id.item_recycler, "field 'item_recycler'", RecyclerView.class);
    target.dateTime = Utils.findRequiredViewAsType(source, R.id.dateTime, "field 'dateTime'", TextView.class);
    target.typeTip = Utils.findRequiredViewAsType(source, R.id.typeTip, "field 'typeTip'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.dateLayout, "method 'onDateTime'");
    dateLayoutView = view;
    // A debouncing listener drops rapid repeated taps, so only one month picker opens per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.typeLayout, "method 'onSelectType'");
    typeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectType();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BillBlockFragment target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.empty = null;
    target.empty_icon = null;
    target.tv_empty = null;
    target.tv_empty_refresh = null;
    target.headTopLayout = null;
    target.item_recycler = null;
    target.dateTime = null;
    target.typeTip = null;
    target.money = null;

    // Removing the listeners stops the views from calling into the fragment after unbinding.
    dateLayoutView.setOnClickListener(null);
    dateLayoutView = null;
    typeLayoutView.setOnClickListener(null);
    typeLayoutView = null;
  }
}
