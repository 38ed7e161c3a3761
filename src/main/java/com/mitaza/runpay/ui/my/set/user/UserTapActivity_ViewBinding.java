/*
 * Connects UserTapActivity's annotated fields to views in its layout and routes the add button's
 * clicks to onAdd. Every lookup is required, so a missing ID or a wrong view type fails when
 * binding runs. unbind drops all view references and the click listener, and calling it a second
 * time throws.
 */
package com.mitaza.runpay.ui.my.set.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.group.TitleView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class UserTapActivity_ViewBinding implements Unbinder {
  private UserTapActivity target;

  private View btAddView;

  @UiThread
  public UserTapActivity_ViewBinding(UserTapActivity target) {
    // With only the activity given, views are looked up under its window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserTapActivity_ViewBinding(final UserTapActivity target, View source) {
    this.target = target;

    View view;
    target.bt_back = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'bt_back'", TitleView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TagFlowLayout.class);
    target.tabLayout2 = Utils.findRequiredViewAsType(source, R.id.tabLayout2, "field 'tabLayout2'", TagFlowLayout.class);
    target.tagNumber = Utils.findRequiredViewAsType(source, R.id.tagNumber, "field 'tagNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_add, "method 'onAdd'");
    btAddView = view;
    // A debouncing listener ignores a click that arrives straight after another before it calls
    // onAdd.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserTapActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_back = null;
    target.tabLayout = null;
    target.tabLayout2 = null;
    target.tagNumber = null;

    // The listener is removed so the button no longer holds a reference back to the activity.
    btAddView.setOnClickListener(null);
    btAddView = null;
  }
}
