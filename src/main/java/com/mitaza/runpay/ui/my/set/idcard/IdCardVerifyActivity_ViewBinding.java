/*
 * Connects IdCardVerifyActivity's four view fields to the layout and routes clicks on selectTag,
 * agreement_tv and bt_next to onSelect, onclick and onNext. The three clicked views are held so
 * unbind can detach their listeners after nulling the fields. Unbind can run once only.
 */
package com.mitaza.runpay.ui.my.set.idcard;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.group.TitleView;

public class IdCardVerifyActivity_ViewBinding implements Unbinder {
  private IdCardVerifyActivity target;

  private View selectTagView;

  private View agreementView;

  private View nextView;

  @UiThread
  public IdCardVerifyActivity_ViewBinding(IdCardVerifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdCardVerifyActivity_ViewBinding(IdCardVerifyActivity target, View source) {
    this.target = target;

    View view;
    target.bt_back = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'bt_back'", TitleView.class);
    // The field and id spellings differ here: the userName field binds to R.id.user_Name.
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_Name, "field 'userName'", EditText.class);
    target.idCareNum = Utils.findRequiredViewAsType(source, R.id.idCareNum, "field 'idCareNum'", EditText.class);
    // selectTag is both a field and a click target, so the one found view is cast for the field
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.selectTag, "field 'selectTag' and method 'onSelect'");
    target.selectTag = Utils.castView(view, R.id.selectTag, "field 'selectTag'", ImageView.class);
    selectTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelect();
      }
    });
    // agreement_tv and bt_next have no fields, so their views are kept only to detach the
    // listeners later.
    view = Utils.findRequiredView(source, R.id.agreement_tv, "method 'onclick'");
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_next, "method 'onNext'");
    nextView = view;
    // Debouncing keeps a quick double tap on next from starting two checkIdCardName requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IdCardVerifyActivity target = this.target;
    // A second unbind fails here instead of touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_back = null;
    target.userName = null;
    target.idCareNum = null;
    target.selectTag = null;

    selectTagView.setOnClickListener(null);
    selectTagView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
