/*
 * Fills the info activity's form fields from the layout and wires every clickable view to the
 * activity. There are nine clickable views: three image pickers, three example links, the address
 * row, the category row and submit. All nine call the same onViewClicked(View) with the clicked
 * view, so the activity has to branch on the view id. Views are found once, in the constructor.
 * unbind later nulls the activity's fields and removes each listener, and it can run only once per
 * binding.
 */
package com.mitaza.runpay.ui.shop.register;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.group.TitleView;

public class ShopRegisterInfoActivity_ViewBinding implements Unbinder {
  private ShopRegisterInfoActivity target;

  /**
   * The binding keeps its own reference to each clickable view. Six of these views have no field
   * in the activity, so this is the only way unbind can reach them to detach their listeners.
   */
  private View businessIconView;
  private View facePictureView;
  private View insidePictureView;
  private View showExample1View;
  private View showExample2View;
  private View showExample3View;
  private View addressLayoutView;
  private View shopCategoryLayoutView;
  private View submitView;

  @UiThread
  public ShopRegisterInfoActivity_ViewBinding(ShopRegisterInfoActivity target) {
    // Convenience constructor that searches the whole window. It only works after the activity has
    // set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopRegisterInfoActivity_ViewBinding(final ShopRegisterInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not the
    // named type. A layout change that drops or retypes one of these views therefore fails at bind
    // time.
    target.bt_back = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'bt_back'", TitleView.class);
    target.gridViewLayout = Utils.findRequiredViewAsType(source, R.id.gridViewLayout, "field 'gridViewLayout'", GridView.class);
    // businessIcon is both a field and a click target. The view is fetched untyped first, so the
    // same instance can be cast into the field and also kept for listener removal.
    view = Utils.findRequiredView(source, R.id.businessIcon, "field 'businessIconImg' and method 'onViewClicked'");
    target.businessIconImg = Utils.castView(view, R.id.businessIcon, "field 'businessIconImg'", ImageView.class);
    businessIconView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous debounced click has
    // been handled. Fast double taps therefore reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.contactMan = Utils.findRequiredViewAsType(source, R.id.contactMan, "field 'contactMan'", EditText.class);
    target.contactPhone = Utils.findRequiredViewAsType(source, R.id.contactPhone, "field 'contactPhone'", EditText.class);
    target.businessName = Utils.findRequiredViewAsType(source, R.id.businessName, "field 'businessName'", EditText.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.addressDetails = Utils.findRequiredViewAsType(source, R.id.addressDetails, "field 'addressDetails'", EditText.class);
    target.shopType = Utils.findRequiredViewAsType(source, R.id.shopType, "field 'shopType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.facePicture, "field 'facePictureImg' and method 'onViewClicked'");
    target.facePictureImg = Utils.castView(view, R.id.facePicture, "field 'facePictureImg'", ImageView.class);
    facePictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.insidePicture, "field 'insidePictureImg' and method 'onViewClicked'");
    target.insidePictureImg = Utils.castView(view, R.id.insidePicture, "field 'insidePictureImg'", ImageView.class);
    insidePictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // showExample1 through showExample3 have no activity field, only the click method. They are
    // found without a type cast, so any View class with this id is accepted.
    view = Utils.findRequiredView(source, R.id.showExample1, "method 'onViewClicked'");
    showExample1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.showExample2, "method 'onViewClicked'");
    showExample2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.showExample3, "method 'onViewClicked'");
    showExample3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addressLayout, "method 'onViewClicked'");
    addressLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopCategoryLayout, "method 'onViewClicked'");
    shopCategoryLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit button's id is spelled sumbit in the layout, and this lookup must match that
    // spelling.
    view = Utils.findRequiredView(source, R.id.sumbit, "method 'onViewClicked'");
    submitView = view;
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
    ShopRegisterInfoActivity target = this.target;
    // Nulling target first makes any later unbind throw, so fields and listeners are cleared
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_back = null;
    target.gridViewLayout = null;
    target.businessIconImg = null;
    target.contactMan = null;
    target.contactPhone = null;
    target.businessName = null;
    target.address = null;
    target.addressDetails = null;
    target.shopType = null;
    target.facePictureImg = null;
    target.insidePictureImg = null;

    // Removing each listener stops the anonymous listeners, which hold the activity, from keeping
    // it reachable through views that outlive the binding.
    businessIconView.setOnClickListener(null);
    businessIconView = null;
    facePictureView.setOnClickListener(null);
    facePictureView = null;
    insidePictureView.setOnClickListener(null);
    insidePictureView = null;
    showExample1View.setOnClickListener(null);
    showExample1View = null;
    showExample2View.setOnClickListener(null);
    showExample2View = null;
    showExample3View.setOnClickListener(null);
    showExample3View = null;
    addressLayoutView.setOnClickListener(null);
    addressLayoutView = null;
    shopCategoryLayoutView.setOnClickListener(null);
    shopCategoryLayoutView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
