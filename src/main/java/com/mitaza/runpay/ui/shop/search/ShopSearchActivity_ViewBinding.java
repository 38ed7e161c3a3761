/*
 * Connects the shop search screen to ShopSearchActivity: seven views become fields, and three
 * click sources call onBack, onRefresh and onClear with no argument. The empty view is both a
 * field and the refresh trigger, so it is looked up once and cast. Views are searched in the given
 * root, and unbind undoes the fields and listeners exactly once.
 */
package com.mitaza.runpay.ui.shop.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Binds the shop search screen (shop_search_view): back, the empty view (search again) and clear.
 */
public class ShopSearchActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the binding has been released.
   */
  private ShopSearchActivity target;

  private View viewBtback;

  private View viewEmpty;

  private View viewBtclear;

  @UiThread
  public ShopSearchActivity_ViewBinding(ShopSearchActivity target) {
    // Uses the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopSearchActivity_ViewBinding(final ShopSearchActivity target, View source) {
    this.target = target;

    View view;
    target.shop_list = Utils.findRequiredViewAsType(source, R.id.shop_list, "field 'shop_list'", ListView.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.editSearch, "field 'editSearch'", EditText.class);
    // If empty is missing or is not a LinearLayout, construction throws and no later view is
    // bound.
    view = Utils.findRequiredView(source, R.id.empty, "field 'empty' and method 'onRefresh'");
    target.empty = Utils.castView(view, R.id.empty, "field 'empty'", LinearLayout.class);
    viewEmpty = view;
    // A debounced tap calls onRefresh, which repeats the last term or shows a toast when the term
    // is empty.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefresh();
      }
    });
    target.empty_icon = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'empty_icon'", ImageView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    // The lookup checks the class, so a view of another type at shopRecordLayout or tabLayout
    // makes it throw.
    target.shopRecordLayout = Utils.findRequiredViewAsType(source, R.id.shopRecordLayout, "field 'shopRecordLayout'", AutoLinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_back, "method 'onBack'");
    viewBtback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // bt_clear is not stored on the activity, so only this field lets unbind detach its listener.
    view = Utils.findRequiredView(source, R.id.bt_clear, "method 'onClear'");
    viewBtclear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClear();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw above.
    this.target = null;

    target.shop_list = null;
    target.editSearch = null;
    target.empty = null;
    target.empty_icon = null;
    target.tv_empty = null;
    target.shopRecordLayout = null;
    target.tabLayout = null;

    // Each listener captures the activity, so all three are removed before their views are
    // dropped.
    viewBtback.setOnClickListener(null);
    viewBtback = null;
    viewEmpty.setOnClickListener(null);
    viewEmpty = null;
    viewBtclear.setOnClickListener(null);
    viewBtclear = null;
  }
}
