/*
 * Binds the bill fragment's views and click handlers. The constructor looks up eight views by id
 * and assigns them to the fragment's fields, then wires the type and date layouts so that clicks
 * call onSelectType and onDateTime. The two clicked views are kept here so that unbind can detach
 * their listeners and drop every view reference. After unbind the binding cannot be used again.
 */
package com.mitaza.runpay.ui.my.wallet.bill.details;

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

public class ShopBillFragment_ViewBinding implements Unbinder {
  private ShopBillFragment target;

  /**
   * Kept only so unbind can remove the click listener; the same view is also stored in the
   * fragment's typeLayout field.
   */
  private View typeLayoutClickTarget;

  /**
   * The date layout has no field on the fragment, so this is the only reference used to clear its
   * listener.
   */
  private View dateLayoutClickTarget;

  /**
   * Each required lookup throws if the id is missing from source or the view has the wrong type;
   * the quoted text names the field or method in that error.
   */
  @UiThread
  public ShopBillFragment_ViewBinding(final ShopBillFragment target, View source) {
    this.target = target;

    View view;
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LinearLayout.class);
    target.empty_icon = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'empty_icon'", ImageView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tv_empty_refresh = Utils.findRequiredViewAsType(source, R.id.tv_empty_refresh, "field 'tv_empty_refresh'", TextView.class);
    target.item_recycler = Utils.findRequiredViewAsType(source, R.id.item_recycler, "field 'item_recycler'", RecyclerView.class);
    target.dateTime = Utils.findRequiredViewAsType(source, R.id.dateTime, "field 'dateTime'", TextView.class);
    target.typeTip = Utils.findRequiredViewAsType(source, R.id.typeTip, "field 'typeTip'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.typeLayout, "field 'typeLayout' and method 'onSelectType'");
    target.typeLayout = Utils.castView(view, R.id.typeLayout, "field 'typeLayout'", LinearLayout.class);
    typeLayoutClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectType();
      }
    });
    view = Utils.findRequiredView(source, R.id.dateLayout, "method 'onDateTime'");
    dateLayoutClickTarget = view;
    // The debouncing listener drops taps that arrive before its reset runs on the main thread, so
    // a quick double tap calls onDateTime once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateTime();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopBillFragment target = this.target;
    // Clearing target before anything else makes a second unbind call fail here instead of
    // clearing the listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.empty = null;
    target.empty_icon = null;
    target.tv_empty = null;
    target.tv_empty_refresh = null;
    target.item_recycler = null;
    target.dateTime = null;
    target.typeTip = null;
    target.money = null;
    target.typeLayout = null;

    typeLayoutClickTarget.setOnClickListener(null);
    typeLayoutClickTarget = null;
    dateLayoutClickTarget.setOnClickListener(null);
    dateLayoutClickTarget = null;
  }
}
