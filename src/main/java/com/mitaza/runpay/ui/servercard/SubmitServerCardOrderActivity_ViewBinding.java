/*
 * Binds the activity's view fields by id from a source view and routes clicks on empty,
 * addressLayout, selectAddress and submit to onViewClicked through debounced listeners. The
 * one-argument constructor binds against the window's decor view, so it needs the content view to
 * be set already. unbind undoes everything: it nulls each bound field, detaches the four click
 * listeners and clears the target, after which a second call throws.
 */
package com.mitaza.runpay.ui.servercard;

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
import com.zhy.autolayout.AutoLinearLayout;

public class SubmitServerCardOrderActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, which also marks this binding as already released.
   */
  private SubmitServerCardOrderActivity target;

  /**
   * The four clickable views are kept only so unbind can remove their listeners; the fields for
   * selectAddress and submit have no matching activity field.
   */
  private View view7f0902da;

  private View view7f090091;

  private View view7f090984;

  private View view7f090a6b;

  @UiThread
  public SubmitServerCardOrderActivity_ViewBinding(SubmitServerCardOrderActivity target) {
    // Binds against the activity's decor view, so every id below must be in the layout set on the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitServerCardOrderActivity_ViewBinding(final SubmitServerCardOrderActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws, using the description string in its message, when the id is missing
    // instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.empty, "field 'empty' and method 'onViewClicked'");
    target.empty = Utils.castView(view, R.id.empty, "field 'empty'", LinearLayout.class);
    view7f0902da = view;
    // The debouncing listener drops a click that follows another too closely, limiting repeat taps
    // on the retry view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.empty_icon = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'empty_icon'", ImageView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tv_empty_refresh = Utils.findRequiredViewAsType(source, R.id.tv_empty_refresh, "field 'tv_empty_refresh'", TextView.class);
    target.bt_back = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'bt_back'", TitleView.class);
    target.item_recycler = Utils.findRequiredViewAsType(source, R.id.item_recycler, "field 'item_recycler'", RecyclerView.class);
    target.emptyAddressLayout = Utils.findRequiredViewAsType(source, R.id.emptyAddressLayout, "field 'emptyAddressLayout'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.addressLayout, "field 'addressLayout' and method 'onViewClicked'");
    target.addressLayout = Utils.castView(view, R.id.addressLayout, "field 'addressLayout'", AutoLinearLayout.class);
    view7f090091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.contacts = Utils.findRequiredViewAsType(source, R.id.contacts, "field 'contacts'", TextView.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.userPhone, "field 'userPhone'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.countNum = Utils.findRequiredViewAsType(source, R.id.countNum, "field 'countNum'", TextView.class);
    target.allPrice = Utils.findRequiredViewAsType(source, R.id.allPrice, "field 'allPrice'", TextView.class);
    target.cutPrice = Utils.findRequiredViewAsType(source, R.id.cutPrice, "field 'cutPrice'", TextView.class);
    target.payPrice = Utils.findRequiredViewAsType(source, R.id.payPrice, "field 'payPrice'", TextView.class);
    target.acountPrice = Utils.findRequiredViewAsType(source, R.id.acountPrice, "field 'acountPrice'", TextView.class);
    target.allCount = Utils.findRequiredViewAsType(source, R.id.allCount, "field 'allCount'", TextView.class);
    target.pageName = Utils.findRequiredViewAsType(source, R.id.pageName, "field 'pageName'", TextView.class);
    target.pageNum = Utils.findRequiredViewAsType(source, R.id.pageNum, "field 'pageNum'", TextView.class);
    target.freightLayout = Utils.findRequiredViewAsType(source, R.id.freightLayout, "field 'freightLayout'", AutoLinearLayout.class);
    target.freightPrice = Utils.findRequiredViewAsType(source, R.id.freightPrice, "field 'freightPrice'", TextView.class);
    target.gifMoney = Utils.findRequiredViewAsType(source, R.id.gifMoney, "field 'gifMoney'", TextView.class);
    // No activity field exists for this view; it is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.selectAddress, "method 'onViewClicked'");
    view7f090984 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit button also forwards to onViewClicked, where the order is validated and sent.
    view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    view7f090a6b = view;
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
    SubmitServerCardOrderActivity target = this.target;
    // A second unbind call fails here because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding holds no reference to the activity after release.
    this.target = null;

    // Nulling each field drops the activity's references to the views.
    target.empty = null;
    target.empty_icon = null;
    target.tv_empty = null;
    target.tv_empty_refresh = null;
    target.bt_back = null;
    target.item_recycler = null;
    target.emptyAddressLayout = null;
    target.addressLayout = null;
    target.contacts = null;
    target.userPhone = null;
    target.address = null;
    target.countNum = null;
    target.allPrice = null;
    target.cutPrice = null;
    target.payPrice = null;
    target.acountPrice = null;
    target.allCount = null;
    target.pageName = null;
    target.pageNum = null;
    target.freightLayout = null;
    target.freightPrice = null;
    target.gifMoney = null;

    // Listeners are removed so the views no longer hold the anonymous listeners, which capture the
    // activity.
    view7f0902da.setOnClickListener(null);
    view7f0902da = null;
    view7f090091.setOnClickListener(null);
    view7f090091 = null;
    view7f090984.setOnClickListener(null);
    view7f090984 = null;
    view7f090a6b.setOnClickListener(null);
    view7f090a6b = null;
  }
}
