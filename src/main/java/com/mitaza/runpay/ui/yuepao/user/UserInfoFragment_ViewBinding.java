/*
 * Binds the profile tab's views to UserInfoFragment: an empty-state group (icon, text, refresh
 * button and container), five detail text views and a tag flow layout. Only the constructor taking
 * a root view exists, so the fragment must pass its inflated layout. The refresh text view is both
 * a field and the source of onRefresh clicks, and it is kept privately so unbind can remove the
 * listener. unbind nulls all ten fields and may run only once.
 */
package com.mitaza.runpay.ui.yuepao.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class UserInfoFragment_ViewBinding implements Unbinder {
  private UserInfoFragment target;

  private View refreshView;

  @UiThread
  public UserInfoFragment_ViewBinding(final UserInfoFragment target, View source) {
    this.target = target;

    View view;
    target.empty_icon = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'empty_icon'", ImageView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    // Found once and reused for both the field cast and the click listener, so both refer to the
    // same view.
    view = Utils.findRequiredView(source, R.id.tv_empty_refresh, "field 'tv_empty_refresh' and method 'onRefresh'");
    target.tv_empty_refresh = Utils.castView(view, R.id.tv_empty_refresh, "field 'tv_empty_refresh'", TextView.class);
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefresh();
      }
    });
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LinearLayout.class);
    target.constellation = Utils.findRequiredViewAsType(source, R.id.constellation, "field 'constellation'", TextView.class);
    target.height = Utils.findRequiredViewAsType(source, R.id.height, "field 'height'", TextView.class);
    target.job = Utils.findRequiredViewAsType(source, R.id.job, "field 'job'", TextView.class);
    target.hometown = Utils.findRequiredViewAsType(source, R.id.hometown, "field 'hometown'", TextView.class);
    target.personalSignature = Utils.findRequiredViewAsType(source, R.id.personalSignature, "field 'personalSignature'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoFragment target = this.target;
    // Throws on a second unbind, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.empty_icon = null;
    target.tv_empty = null;
    target.tv_empty_refresh = null;
    target.empty = null;
    target.constellation = null;
    target.height = null;
    target.job = null;
    target.hometown = null;
    target.personalSignature = null;
    target.tabLayout = null;

    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
