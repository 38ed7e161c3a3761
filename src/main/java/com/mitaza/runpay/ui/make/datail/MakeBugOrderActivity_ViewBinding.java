/*
 * Connects a MakeBugOrderActivity to the views of its layout, and later disconnects it. The
 * constructor looks up each required view by id under the source view and stores it in a field of
 * the activity. It also wires the address row, the address picker and the submit button to the
 * activity's onViewClicked, passing the tapped view so that one handler can branch on it. Those
 * three clicked views are kept here as well, so that unbind can detach their listeners. unbind
 * works once; a second call throws.
 */
package com.mitaza.runpay.ui.make.datail;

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
import com.mitaza.runpay.widget.group.TitleView;
import com.zhy.autolayout.AutoLinearLayout;

public class MakeBugOrderActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private MakeBugOrderActivity target;

  /**
   * Kept so that unbind can clear the click listener on the address row.
   */
  private View view7f090091;

  /**
   * Kept so that unbind can clear the click listener on the address picker.
   */
  private View view7f090984;

  /**
   * Kept so that unbind can clear the click listener on the submit button.
   */
  private View view7f090a6b;

  @UiThread
  public MakeBugOrderActivity_ViewBinding(MakeBugOrderActivity target) {
    // Uses the window's decor view as the search root, so the activity must already have set its
    // content view or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MakeBugOrderActivity_ViewBinding(final MakeBugOrderActivity target, View source) {
    this.target = target;

    View view;
    target.bt_back = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'bt_back'", TitleView.class);
    target.emptyAddressLayout = Utils.findRequiredViewAsType(source, R.id.emptyAddressLayout, "field 'emptyAddressLayout'", AutoLinearLayout.class);
    // addressLayout is both a field and a click target. The view is found once untyped, cast for
    // the field, and then reused for the listener; the description string names both uses so that
    // a failed lookup reports them.
    view = Utils.findRequiredView(source, R.id.addressLayout, "field 'addressLayout' and method 'onViewClicked'");
    target.addressLayout = Utils.castView(view, R.id.addressLayout, "field 'addressLayout'", AutoLinearLayout.class);
    view7f090091 = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap on the row
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.taskName = Utils.findRequiredViewAsType(source, R.id.taskName, "field 'taskName'", TextView.class);
    target.taskSubheading = Utils.findRequiredViewAsType(source, R.id.taskSubheading, "field 'taskSubheading'", TextView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goodsName, "field 'goodsName'", TextView.class);
    target.goodsImg = Utils.findRequiredViewAsType(source, R.id.goodsImg, "field 'goodsImg'", ImageView.class);
    target.goodsProperties = Utils.findRequiredViewAsType(source, R.id.goodsProperties, "field 'goodsProperties'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goodsPrice, "field 'goodsPrice'", TextView.class);
    target.goodsPrice2 = Utils.findRequiredViewAsType(source, R.id.goodsPrice2, "field 'goodsPrice2'", TextView.class);
    target.goodsNum = Utils.findRequiredViewAsType(source, R.id.goodsNum, "field 'goodsNum'", TextView.class);
    target.freight = Utils.findRequiredViewAsType(source, R.id.freight, "field 'freight'", TextView.class);
    target.allMoney = Utils.findRequiredViewAsType(source, R.id.allMoney, "field 'allMoney'", TextView.class);
    target.allMoney2 = Utils.findRequiredViewAsType(source, R.id.allMoney2, "field 'allMoney2'", TextView.class);
    target.allCount = Utils.findRequiredViewAsType(source, R.id.allCount, "field 'allCount'", TextView.class);
    target.sportLayout = Utils.findRequiredViewAsType(source, R.id.sportLayout, "field 'sportLayout'", AutoLinearLayout.class);
    target.contacts = Utils.findRequiredViewAsType(source, R.id.contacts, "field 'contacts'", TextView.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.userPhone, "field 'userPhone'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.orderRemarkContent = Utils.findRequiredViewAsType(source, R.id.orderRemarkContent, "field 'orderRemarkContent'", EditText.class);
    // selectAddress has no field in the activity; it is looked up only to attach the handler.
    view = Utils.findRequiredView(source, R.id.selectAddress, "method 'onViewClicked'");
    view7f090984 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // submit also has no field; only its click handler is attached.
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
    MakeBugOrderActivity target = this.target;
    // Guards against a second unbind, which would find target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.bt_back = null;
    target.emptyAddressLayout = null;
    target.addressLayout = null;
    target.taskName = null;
    target.taskSubheading = null;
    target.goodsName = null;
    target.goodsImg = null;
    target.goodsProperties = null;
    target.goodsPrice = null;
    target.goodsPrice2 = null;
    target.goodsNum = null;
    target.freight = null;
    target.allMoney = null;
    target.allMoney2 = null;
    target.allCount = null;
    target.sportLayout = null;
    target.contacts = null;
    target.userPhone = null;
    target.address = null;
    target.orderRemarkContent = null;

    // Removing the listeners stops the views from holding anonymous listeners that reference the
    // activity.
    view7f090091.setOnClickListener(null);
    view7f090091 = null;
    view7f090984.setOnClickListener(null);
    view7f090984 = null;
    view7f090a6b.setOnClickListener(null);
    view7f090a6b = null;
  }
}
