/*
 * Connects the ID and licence picture screen to ShopRegisterPicActivity. Three picture views are
 * stored on the activity as ImageView fields and are also wired to onViewClicked. The next button
 * is only wired, and the title view is only stored. Every listener passes the tapped view, so
 * onViewClicked must tell the four apart by id. unbind clears the fields and listeners in one pass
 * and refuses a second call.
 */
package com.mitaza.runpay.ui.shop.register;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.group.TitleView;

/**
 * Binds the ID card and licence picture step (shop_register_pic); the three pictures and the next button go to onViewClicked.
 */
public class ShopRegisterPicActivity_ViewBinding implements Unbinder {
  private ShopRegisterPicActivity target;

  private View viewAutoynymfrontimg;

  private View viewBtnext;

  private View viewAutoynymlicenseimg;

  private View viewAutoynymversoimg;

  @UiThread
  public ShopRegisterPicActivity_ViewBinding(ShopRegisterPicActivity target) {
    // Uses the decor view as the search root, so call this after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopRegisterPicActivity_ViewBinding(final ShopRegisterPicActivity target, View source) {
    this.target = target;

    View view;
    // The view is fetched once untyped for the listener, then castView checks that it is an
    // ImageView and throws if the layout uses another type.
    view = Utils.findRequiredView(source, R.id.autoynym_front_img, "field 'autoynym_front_img' and method 'onViewClicked'");
    target.autoynym_front_img = Utils.castView(view, R.id.autoynym_front_img, "field 'autoynym_front_img'", ImageView.class);
    viewAutoynymfrontimg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.autoynym_verso_img, "field 'autoynym_verso_img' and method 'onViewClicked'");
    target.autoynym_verso_img = Utils.castView(view, R.id.autoynym_verso_img, "field 'autoynym_verso_img'", ImageView.class);
    viewAutoynymversoimg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.autoynym_license_img, "field 'autoynym_license_img' and method 'onViewClicked'");
    target.autoynym_license_img = Utils.castView(view, R.id.autoynym_license_img, "field 'autoynym_license_img'", ImageView.class);
    viewAutoynymlicenseimg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // bt_back is only stored; this binding attaches no click listener to it.
    target.bt_back = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'bt_back'", TitleView.class);
    view = Utils.findRequiredView(source, R.id.bt_next, "method 'onViewClicked'");
    viewBtnext = view;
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
    ShopRegisterPicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields so that a repeated unbind hits the check above.
    this.target = null;

    target.autoynym_front_img = null;
    target.autoynym_verso_img = null;
    target.autoynym_license_img = null;
    target.bt_back = null;

    // Listeners are removed in a different order from binding, which does not matter. Every stored
    // view must still be cleared, since each listener captures the activity.
    viewAutoynymfrontimg.setOnClickListener(null);
    viewAutoynymfrontimg = null;
    viewBtnext.setOnClickListener(null);
    viewBtnext = null;
    viewAutoynymlicenseimg.setOnClickListener(null);
    viewAutoynymlicenseimg = null;
    viewAutoynymversoimg.setOnClickListener(null);
    viewAutoynymversoimg = null;
  }
}
