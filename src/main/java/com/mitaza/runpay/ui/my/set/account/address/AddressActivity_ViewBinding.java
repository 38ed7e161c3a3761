/*
 * Connects AddressActivity's fields and its two click handlers to the layout, and undoes that in
 * unbind. The add button and the empty view are each looked up once, stored in the activity's
 * field and kept here as well, so their listeners can be removed later. The add button calls
 * addBtn and the empty view calls onRefresh, both through debouncing listeners. unbind may run
 * only once.
 */
package com.mitaza.runpay.ui.my.set.account.address;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.custom.SlideRecyclerView;
import com.mitaza.runpay.widget.group.TitleView;

public class AddressActivity_ViewBinding implements Unbinder {
  private AddressActivity target;

  private View addBtnView;

  private View emptyView;

  @UiThread
  public AddressActivity_ViewBinding(AddressActivity target) {
    // Uses the window's decor view, so the content view must already be set and every id must
    // exist in it, or the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressActivity_ViewBinding(final AddressActivity target, View source) {
    this.target = target;

    View view;
    target.addressTitle = Utils.findRequiredViewAsType(source, R.id.list_address_title, "field 'addressTitle'", TitleView.class);
    target.addressRv = Utils.findRequiredViewAsType(source, R.id.list_address_rv, "field 'addressRv'", SlideRecyclerView.class);
    // One lookup serves both the addBtn field and its click listener; the quoted text only names
    // them in the error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.list_address_add_btn, "field 'addBtn' and method 'addBtn'");
    target.addBtn = Utils.castView(view, R.id.list_address_add_btn, "field 'addBtn'", Button.class);
    addBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.empty, "field 'empty' and method 'onRefresh'");
    target.empty = Utils.castView(view, R.id.empty, "field 'empty'", LinearLayout.class);
    emptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefresh();
      }
    });
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.empty_icon = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'empty_icon'", ImageView.class);
    target.tv_empty_refresh = Utils.findRequiredViewAsType(source, R.id.tv_empty_refresh, "field 'tv_empty_refresh'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressTitle = null;
    target.addressRv = null;
    target.addBtn = null;
    target.empty = null;
    target.tv_empty = null;
    target.empty_icon = null;
    target.tv_empty_refresh = null;

    // Listeners are removed before the references are dropped, since each one holds the activity
    // and would keep it reachable.
    addBtnView.setOnClickListener(null);
    addBtnView = null;
    emptyView.setOnClickListener(null);
    emptyView = null;
  }
}
