/*
 * Binds views from the order-details layout to fields of a MakeOrderDetailsActivity, routes three
 * clickable views to its onRefresh, copy and Goto methods, and later undoes all of it in unbind.
 * The one-argument constructor passes the activity's window decor view to the two-argument
 * constructor, so every lookup searches the whole window. Binding must run once the activity's
 * layout is in place, because each required lookup throws when an id is absent or the view has a
 * different type. unbind clears every field the constructor set and detaches the three listeners,
 * and it works only once per binding.
 */
package com.mitaza.runpay.ui.make.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.group.TitleView;
import com.zhy.autolayout.AutoLinearLayout;

public class MakeOrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills; set to null by unbind, which is how a second unbind
   * call is detected.
   */
  private MakeOrderDetailsActivity target;

  /**
   * Kept apart from target.empty so unbind can still reach the view and remove its listener after
   * the activity's fields have been nulled.
   */
  private View emptyClickView;

  /**
   * Same role as emptyClickView, for the copy button that calls copy.
   */
  private View copyClickView;

  /**
   * Same role as emptyClickView, for the goods row that calls Goto.
   */
  private View goodsItemClickView;

  @UiThread
  public MakeOrderDetailsActivity_ViewBinding(MakeOrderDetailsActivity target) {
    // Uses the decor view as the search root, so ids anywhere in the activity's window resolve,
    // not only those under the content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MakeOrderDetailsActivity_ViewBinding(MakeOrderDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain View first, because the same object is both cast into the typed field
    // and given a click listener. The description string only appears in the exception message
    // when the id is missing.
    view = Utils.findRequiredView(source, R.id.empty, "field 'empty' and method 'onRefresh'");
    // Throws if the view found for R.id.empty is not a LinearLayout, so the layout and this field
    // type must change together.
    target.empty = Utils.castView(view, R.id.empty, "field 'empty'", LinearLayout.class);
    emptyClickView = view;
    // The listener captures the constructor's target parameter, not the field, so it keeps a
    // reference to the activity until unbind removes it. The debouncing base class filters out
    // rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefresh();
      }
    });
    // Each plain field uses the combined lookup-and-cast call. These views get no listener, so no
    // extra reference to them is kept.
    target.empty_icon = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'empty_icon'", ImageView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tv_empty_refresh = Utils.findRequiredViewAsType(source, R.id.tv_empty_refresh, "field 'tv_empty_refresh'", TextView.class);
    target.bt_back = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'bt_back'", TitleView.class);
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.orderStatus, "field 'orderStatus'", TextView.class);
    target.orderStatusTip = Utils.findRequiredViewAsType(source, R.id.orderStatusTip, "field 'orderStatusTip'", TextView.class);
    target.orderIcon = Utils.findRequiredViewAsType(source, R.id.orderIcon, "field 'orderIcon'", ImageView.class);
    target.consignee = Utils.findRequiredViewAsType(source, R.id.consignee, "field 'consignee'", TextView.class);
    target.consigneePhone = Utils.findRequiredViewAsType(source, R.id.consigneePhone, "field 'consigneePhone'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.taskName = Utils.findRequiredViewAsType(source, R.id.taskName, "field 'taskName'", TextView.class);
    target.taskSubheading = Utils.findRequiredViewAsType(source, R.id.taskSubheading, "field 'taskSubheading'", TextView.class);
    target.taskLayout = Utils.findRequiredViewAsType(source, R.id.taskLayout, "field 'taskLayout'", AutoLinearLayout.class);
    // The field is named progress but binds the view with id progress_bar, so renaming either one
    // needs this line changed too.
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress'", ProgressBar.class);
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layout1'", LinearLayout.class);
    target.goodsImg = Utils.findRequiredViewAsType(source, R.id.goodsImg, "field 'goodsImg'", ImageView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goodsName, "field 'goodsName'", TextView.class);
    target.goodsProperties = Utils.findRequiredViewAsType(source, R.id.goodsProperties, "field 'goodsProperties'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goodsPrice, "field 'goodsPrice'", TextView.class);
    target.goodsPrice2 = Utils.findRequiredViewAsType(source, R.id.goodsPrice2, "field 'goodsPrice2'", TextView.class);
    target.freight = Utils.findRequiredViewAsType(source, R.id.freight, "field 'freight'", TextView.class);
    target.goodsNum = Utils.findRequiredViewAsType(source, R.id.goodsNum, "field 'goodsNum'", TextView.class);
    target.allGoodsMoney = Utils.findRequiredViewAsType(source, R.id.allGoodsMoney, "field 'allGoodsMoney'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", EditText.class);
    target.allMoney = Utils.findRequiredViewAsType(source, R.id.allMoney, "field 'allMoney'", TextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.createTime, "field 'createTime'", TextView.class);
    target.createTimeLayout = Utils.findRequiredViewAsType(source, R.id.createTimeLayout, "field 'createTimeLayout'", AutoLinearLayout.class);
    target.payTime = Utils.findRequiredViewAsType(source, R.id.payTime, "field 'payTime'", TextView.class);
    target.payTimeLayout = Utils.findRequiredViewAsType(source, R.id.payTimeLayout, "field 'payTimeLayout'", AutoLinearLayout.class);
    target.taskFinishTime = Utils.findRequiredViewAsType(source, R.id.taskFinishTime, "field 'taskFinishTime'", TextView.class);
    target.taskFinishTimeLayout = Utils.findRequiredViewAsType(source, R.id.taskFinishTimeLayout, "field 'taskFinishTimeLayout'", AutoLinearLayout.class);
    target.shipTime = Utils.findRequiredViewAsType(source, R.id.shipTime, "field 'shipTime'", TextView.class);
    target.shipTimeLayout = Utils.findRequiredViewAsType(source, R.id.shipTimeLayout, "field 'shipTimeLayout'", AutoLinearLayout.class);
    target.tradeTime = Utils.findRequiredViewAsType(source, R.id.tradeTime, "field 'tradeTime'", TextView.class);
    target.tradeTimeLayout = Utils.findRequiredViewAsType(source, R.id.tradeTimeLayout, "field 'tradeTimeLayout'", AutoLinearLayout.class);
    target.orderIdContent = Utils.findRequiredViewAsType(source, R.id.orderIdContent, "field 'orderIdContent'", TextView.class);
    // Same lookup, cast and listener pattern as the empty view, here for the copy button.
    view = Utils.findRequiredView(source, R.id.bt_copy, "field 'bt_copy' and method 'copy'");
    target.bt_copy = Utils.castView(view, R.id.bt_copy, "field 'bt_copy'", TextView.class);
    copyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copy();
      }
    });
    target.finishTip = Utils.findRequiredViewAsType(source, R.id.finishTip, "field 'finishTip'", TextView.class);
    target.taskCount = Utils.findRequiredViewAsType(source, R.id.taskCount, "field 'taskCount'", TextView.class);
    // Same pattern again: tapping the goods row calls the activity's Goto method.
    view = Utils.findRequiredView(source, R.id.goodsItem, "field 'goodsItem' and method 'Goto'");
    target.goodsItem = Utils.castView(view, R.id.goodsItem, "field 'goodsItem'", AutoLinearLayout.class);
    goodsItemClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Goto();
      }
    });
    target.ButtonLayout = Utils.findRequiredViewAsType(source, R.id.ButtonLayout, "field 'ButtonLayout'", AutoLinearLayout.class);
    target.cutPriceLayout = Utils.findRequiredViewAsType(source, R.id.cutPriceLayout, "field 'cutPriceLayout'", AutoLinearLayout.class);
    target.cutPrice = Utils.findRequiredViewAsType(source, R.id.cutPrice, "field 'cutPrice'", TextView.class);
    target.button1 = Utils.findRequiredViewAsType(source, R.id.button1, "field 'button1'", TextView.class);
    target.button2 = Utils.findRequiredViewAsType(source, R.id.button2, "field 'button2'", TextView.class);
    target.button3 = Utils.findRequiredViewAsType(source, R.id.button3, "field 'button3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MakeOrderDetailsActivity target = this.target;
    // Guards against a double unbind. After the first call this.target is null, so the second call
    // fails here instead of dereferencing cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work so that even a partly finished unbind counts as done.
    this.target = null;

    // Nulls every field the constructor assigned, so the activity no longer holds these views
    // after unbind. A field added to the constructor needs a matching line here.
    target.empty = null;
    target.empty_icon = null;
    target.tv_empty = null;
    target.tv_empty_refresh = null;
    target.bt_back = null;
    target.orderStatus = null;
    target.orderStatusTip = null;
    target.orderIcon = null;
    target.consignee = null;
    target.consigneePhone = null;
    target.address = null;
    target.taskName = null;
    target.taskSubheading = null;
    target.taskLayout = null;
    target.progress = null;
    target.layout1 = null;
    target.goodsImg = null;
    target.goodsName = null;
    target.goodsProperties = null;
    target.goodsPrice = null;
    target.goodsPrice2 = null;
    target.freight = null;
    target.goodsNum = null;
    target.allGoodsMoney = null;
    target.remark = null;
    target.allMoney = null;
    target.createTime = null;
    target.createTimeLayout = null;
    target.payTime = null;
    target.payTimeLayout = null;
    target.taskFinishTime = null;
    target.taskFinishTimeLayout = null;
    target.shipTime = null;
    target.shipTimeLayout = null;
    target.tradeTime = null;
    target.tradeTimeLayout = null;
    target.orderIdContent = null;
    target.bt_copy = null;
    target.finishTip = null;
    target.taskCount = null;
    target.goodsItem = null;
    target.ButtonLayout = null;
    target.cutPriceLayout = null;
    target.cutPrice = null;
    target.button1 = null;
    target.button2 = null;
    target.button3 = null;

    // Listeners are removed through the saved click views because the matching activity fields are
    // already null. Removing them drops the listener's captured reference to the activity.
    emptyClickView.setOnClickListener(null);
    emptyClickView = null;
    copyClickView.setOnClickListener(null);
    copyClickView = null;
    goodsItemClickView.setOnClickListener(null);
    goodsItemClickView = null;
  }
}
