/*
 * Connects EditAddressActivity's annotated view fields and click methods to the views in its
 * layout, and undoes that in unbind. The constructor looks up each view by id and casts it to the
 * field's declared type. The five clickable views get a DebouncingOnClickListener that calls the
 * matching activity method, and each of these views is kept in a field so unbind can remove its
 * listener. unbind nulls the activity's view fields and clears those listeners; a second call
 * finds target null and throws.
 */
package com.mitaza.runpay.ui.my.set.account.address;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.iielse.switchbutton.SwitchView;
import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.group.TitleView;
import com.zhy.autolayout.AutoLinearLayout;

public class EditAddressActivity_ViewBinding implements Unbinder {
  private EditAddressActivity target;

  private View view7f0902c1;

  private View view7f0902c3;

  private View view7f0902c7;

  private View view7f0902c5;

  private View view7f0902ca;

  /**
   * Uses the window's decor view as the root, so ids are looked up across the activity's whole
   * view tree.
   */
  @UiThread
  public EditAddressActivity_ViewBinding(EditAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditAddressActivity_ViewBinding(final EditAddressActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing or the view has another type, the lookup fails and reports the quoted
    // field description.
    target.addressTitle = Utils.findRequiredViewAsType(source, R.id.edit_address_title, "field 'addressTitle'", TitleView.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.edit_address_name_et, "field 'nameEt'", EditText.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.edit_address_phone_et, "field 'phoneEt'", EditText.class);
    target.cityTv = Utils.findRequiredViewAsType(source, R.id.edit_address_city_tv, "field 'cityTv'", TextView.class);
    target.addressEt = Utils.findRequiredViewAsType(source, R.id.edit_address_address_et, "field 'addressEt'", EditText.class);
    // The add button is both a field and a click target, so the raw view is fetched first, then
    // cast, then given its listener.
    view = Utils.findRequiredView(source, R.id.edit_address_add_btn, "field 'addBtn' and method 'onViewClicked'");
    target.addBtn = Utils.castView(view, R.id.edit_address_add_btn, "field 'addBtn'", Button.class);
    view7f0902c1 = view;
    // The debouncing listener filters rapid repeat clicks before onViewClicked runs, in addition
    // to the isLoading guard in the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_address_city_layout, "field 'cityLayout' and method 'cityLayout'");
    target.cityLayout = Utils.castView(view, R.id.edit_address_city_layout, "field 'cityLayout'", AutoLinearLayout.class);
    view7f0902c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cityLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_address_home_select, "field 'homeSelect' and method 'onEditAddressHomeSelectClicked'");
    target.homeSelect = Utils.castView(view, R.id.edit_address_home_select, "field 'homeSelect'", TextView.class);
    view7f0902c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditAddressHomeSelectClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_address_company_select, "field 'companySelect' and method 'onEditAddressCompanySelectClicked'");
    target.companySelect = Utils.castView(view, R.id.edit_address_company_select, "field 'companySelect'", TextView.class);
    view7f0902c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditAddressCompanySelectClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_address_schoool_select, "field 'schooolSelect' and method 'onEditAddressSchooolSelectClicked'");
    target.schooolSelect = Utils.castView(view, R.id.edit_address_schoool_select, "field 'schooolSelect'", TextView.class);
    view7f0902ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditAddressSchooolSelectClicked();
      }
    });
    // defaultSw has no click binding, so it is not kept for listener removal in unbind.
    target.defaultSw = Utils.findRequiredViewAsType(source, R.id.edit_address_default_sw, "field 'defaultSw'", SwitchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditAddressActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressTitle = null;
    target.nameEt = null;
    target.phoneEt = null;
    target.cityTv = null;
    target.addressEt = null;
    target.addBtn = null;
    target.cityLayout = null;
    target.homeSelect = null;
    target.companySelect = null;
    target.schooolSelect = null;
    target.defaultSw = null;

    // Removing the listeners drops the references these anonymous listeners hold to the activity.
    view7f0902c1.setOnClickListener(null);
    view7f0902c1 = null;
    view7f0902c3.setOnClickListener(null);
    view7f0902c3 = null;
    view7f0902c7.setOnClickListener(null);
    view7f0902c7 = null;
    view7f0902c5.setOnClickListener(null);
    view7f0902c5 = null;
    view7f0902ca.setOnClickListener(null);
    view7f0902ca = null;
  }
}
