/*
 * Connects VipActivity's view fields to the views in its layout and routes taps on the back button
 * to onViewClicked. The constructor looks each id up in the source view and fails if a required
 * view is absent or has the wrong type. unbind reverses this, clearing every field and the click
 * listener, and it can run only once.
 */
package com.mitaza.runpay.ui.my.set.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.zhy.autolayout.AutoLinearLayout;

public class VipActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind detects the repeat call and throws.
   */
  private VipActivity target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View btBackView;

  @UiThread
  public VipActivity_ViewBinding(VipActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipActivity_ViewBinding(final VipActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_back, "field 'bt_back' and method 'onViewClicked'");
    target.bt_back = Utils.castView(view, R.id.bt_back, "field 'bt_back'", ImageView.class);
    btBackView = view;
    // The debouncing listener keeps rapid repeat taps from each reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewpager'", ViewPager.class);
    target.item_recycler = Utils.findRequiredViewAsType(source, R.id.item_recycler, "field 'item_recycler'", RecyclerView.class);
    target.ratePrice = Utils.findRequiredViewAsType(source, R.id.ratePrice, "field 'ratePrice'", TextView.class);
    target.vipRateLayout = Utils.findRequiredViewAsType(source, R.id.vipRateLayout, "field 'vipRateLayout'", AutoLinearLayout.class);
    target.vipRateLayout2 = Utils.findRequiredViewAsType(source, R.id.vipRateLayout2, "field 'vipRateLayout2'", AutoLinearLayout.class);
    target.vipRateAddLayout = Utils.findRequiredViewAsType(source, R.id.vipRateAddLayout, "field 'vipRateAddLayout'", AutoLinearLayout.class);
    target.vipRateAdd = Utils.findRequiredViewAsType(source, R.id.vipRateAdd, "field 'vipRateAdd'", TextView.class);
    target.rateProgressLayout = Utils.findRequiredViewAsType(source, R.id.rateProgressLayout, "field 'rateProgressLayout'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulls every bound field so the activity no longer holds its views, then detaches the
    // back-button listener.
    VipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_back = null;
    target.mViewpager = null;
    target.item_recycler = null;
    target.ratePrice = null;
    target.vipRateLayout = null;
    target.vipRateLayout2 = null;
    target.vipRateAddLayout = null;
    target.vipRateAdd = null;
    target.rateProgressLayout = null;

    btBackView.setOnClickListener(null);
    btBackView = null;
  }
}
