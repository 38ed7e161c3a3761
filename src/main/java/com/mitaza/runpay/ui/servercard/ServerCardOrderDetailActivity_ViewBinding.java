/*
 * Connects the order detail activity's fields to views in its layout and routes four taps to its
 * methods, and unbind reverses all of it. The constructor looks up each id under one root view,
 * checks the view's type, and stores it on the activity. It then attaches a
 * DebouncingOnClickListener to empty, bt_copy, bt_wuliu and bt_sure, which drops rapid repeat
 * taps. Those four views are kept in this object's own fields so unbind can detach their listeners
 * after the activity's fields are nulled. unbind may run only once, because the second call finds
 * target already null and throws.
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

public class ServerCardOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind, where setting it to null marks the binding as cleared.
   */
  private ServerCardOrderDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener; the activity's own empty field is nulled
   * first, so it cannot be used for that.
   */
  private View emptyView;

  private View btCopyView;

  private View btWuliuView;

  private View btSureView;

  @UiThread
  public ServerCardOrderDetailActivity_ViewBinding(ServerCardOrderDetailActivity target) {
    // Uses the window's decor view as the root, so any id anywhere in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServerCardOrderDetailActivity_ViewBinding(final ServerCardOrderDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string only appears in the exception thrown when the id is missing from
    // source.
    view = Utils.findRequiredView(source, R.id.empty, "field 'empty' and method 'onRefresh'");
    // castView fails unless the view is a LinearLayout, so the layout and the field type must
    // agree.
    target.empty = Utils.castView(view, R.id.empty, "field 'empty'", LinearLayout.class);
    emptyView = view;
    // The listener captures target directly, so it keeps the activity reachable until unbind
    // removes it.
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
    target.item_recycler = Utils.findRequiredViewAsType(source, R.id.item_recycler, "field 'item_recycler'", RecyclerView.class);
    target.orderIcon = Utils.findRequiredViewAsType(source, R.id.orderIcon, "field 'orderIcon'", ImageView.class);
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.orderStatus, "field 'orderStatus'", TextView.class);
    target.orderStatusTip = Utils.findRequiredViewAsType(source, R.id.orderStatusTip, "field 'orderStatusTip'", TextView.class);
    target.addressLayout = Utils.findRequiredViewAsType(source, R.id.addressLayout, "field 'addressLayout'", AutoLinearLayout.class);
    target.consignee = Utils.findRequiredViewAsType(source, R.id.consignee, "field 'consignee'", TextView.class);
    target.consigneePhone = Utils.findRequiredViewAsType(source, R.id.consigneePhone, "field 'consigneePhone'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.giftName = Utils.findRequiredViewAsType(source, R.id.giftName, "field 'giftName'", TextView.class);
    target.giftAmount = Utils.findRequiredViewAsType(source, R.id.giftAmount, "field 'giftAmount'", TextView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.totalPrice, "field 'totalPrice'", TextView.class);
    target.freightLayout = Utils.findRequiredViewAsType(source, R.id.freightLayout, "field 'freightLayout'", AutoLinearLayout.class);
    target.freight = Utils.findRequiredViewAsType(source, R.id.freight, "field 'freight'", TextView.class);
    target.discountPrice = Utils.findRequiredViewAsType(source, R.id.discountPrice, "field 'discountPrice'", TextView.class);
    target.payPrice = Utils.findRequiredViewAsType(source, R.id.payPrice, "field 'payPrice'", TextView.class);
    target.totalAmount = Utils.findRequiredViewAsType(source, R.id.totalAmount, "field 'totalAmount'", TextView.class);
    // bt_copy is bound as a TextView and, like empty, also receives a click handler that calls
    // copy.
    view = Utils.findRequiredView(source, R.id.bt_copy, "field 'bt_copy' and method 'copy'");
    target.bt_copy = Utils.castView(view, R.id.bt_copy, "field 'bt_copy'", TextView.class);
    btCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copy();
      }
    });
    target.orderIdContent = Utils.findRequiredViewAsType(source, R.id.orderIdContent, "field 'orderIdContent'", TextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.createTime, "field 'createTime'", TextView.class);
    target.payTime = Utils.findRequiredViewAsType(source, R.id.payTime, "field 'payTime'", TextView.class);
    target.shipTime = Utils.findRequiredViewAsType(source, R.id.shipTime, "field 'shipTime'", TextView.class);
    target.receiveTime = Utils.findRequiredViewAsType(source, R.id.receiveTime, "field 'receiveTime'", TextView.class);
    target.buttonLayout = Utils.findRequiredViewAsType(source, R.id.buttonLayout, "field 'buttonLayout'", AutoLinearLayout.class);
    // Tapping bt_wuliu calls GotoWuliu on the activity, after the same debounce as the other
    // buttons.
    view = Utils.findRequiredView(source, R.id.bt_wuliu, "field 'bt_wuliu' and method 'GotoWuliu'");
    target.bt_wuliu = Utils.castView(view, R.id.bt_wuliu, "field 'bt_wuliu'", TextView.class);
    btWuliuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.GotoWuliu();
      }
    });
    // The last handler calls onSure, and it is the fourth view whose listener unbind must detach.
    view = Utils.findRequiredView(source, R.id.bt_sure, "field 'bt_sure' and method 'onSure'");
    target.bt_sure = Utils.castView(view, R.id.bt_sure, "field 'bt_sure'", TextView.class);
    btSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSure();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field into a local first, so the fields can still be cleared after this.target is
    // set to null.
    ServerCardOrderDetailActivity target = this.target;
    // A repeated unbind throws here before touching anything, so nothing is cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the activity from holding views after unbind, and later use
    // of one fails with a NullPointerException.
    target.empty = null;
    target.empty_icon = null;
    target.tv_empty = null;
    target.tv_empty_refresh = null;
    target.bt_back = null;
    target.item_recycler = null;
    target.orderIcon = null;
    target.orderStatus = null;
    target.orderStatusTip = null;
    target.addressLayout = null;
    target.consignee = null;
    target.consigneePhone = null;
    target.address = null;
    target.giftName = null;
    target.giftAmount = null;
    target.totalPrice = null;
    target.freightLayout = null;
    target.freight = null;
    target.discountPrice = null;
    target.payPrice = null;
    target.totalAmount = null;
    target.bt_copy = null;
    target.orderIdContent = null;
    target.createTime = null;
    target.payTime = null;
    target.shipTime = null;
    target.receiveTime = null;
    target.buttonLayout = null;
    target.bt_wuliu = null;
    target.bt_sure = null;

    // Removing each listener drops the captured activity reference that the anonymous class holds.
    emptyView.setOnClickListener(null);
    emptyView = null;
    btCopyView.setOnClickListener(null);
    btCopyView = null;
    btWuliuView.setOnClickListener(null);
    btWuliuView = null;
    btSureView.setOnClickListener(null);
    btSureView = null;
  }
}
