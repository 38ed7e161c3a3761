/*
 * A Butter Knife binding: it finds the activity's title bar, tab layout and view pager by id and
 * assigns them to its fields. unbind nulls those fields and may run only once.
 */
package com.mitaza.runpay.ui.make.after;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.custom.EnhanceTabLayout;
import com.mitaza.runpay.widget.group.TitleView;

public class MakeAfterActivity_ViewBinding implements Unbinder {
  private MakeAfterActivity target;

  @UiThread
  public MakeAfterActivity_ViewBinding(MakeAfterActivity target) {
    // With no source view given, lookups run against the window's decor view, which covers the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MakeAfterActivity_ViewBinding(MakeAfterActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.make_list_title, "field 'title'", TitleView.class);
    target.listTablayout = Utils.findRequiredViewAsType(source, R.id.after_list_tablayout, "field 'listTablayout'", EnhanceTabLayout.class);
    target.listVp = Utils.findRequiredViewAsType(source, R.id.make_list_vp, "field 'listVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MakeAfterActivity target = this.target;
    // A second unbind finds target already null and throws, so unbinding twice is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.listTablayout = null;
    target.listVp = null;
  }
}
