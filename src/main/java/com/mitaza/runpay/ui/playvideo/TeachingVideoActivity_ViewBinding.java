/*
 * Binds the three views of the teaching-video screen into the activity's title, tab-layout and
 * pager fields, and clears them again on unbind. Each lookup fails at once if the ID is absent or
 * the view has another class. unbind throws if called twice because it nulls the stored activity
 * first.
 */
package com.mitaza.runpay.ui.playvideo;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.custom.EnhanceTabLayout;
import com.mitaza.runpay.widget.group.NoScrollViewPager;
import com.mitaza.runpay.widget.group.TitleView;

public class TeachingVideoActivity_ViewBinding implements Unbinder {
  private TeachingVideoActivity target;

  @UiThread
  public TeachingVideoActivity_ViewBinding(TeachingVideoActivity target) {
    // The decor view is the root, so the IDs are searched in the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeachingVideoActivity_ViewBinding(TeachingVideoActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.listTablayout = Utils.findRequiredViewAsType(source, R.id.list_tablayout, "field 'listTablayout'", EnhanceTabLayout.class);
    target.listVp = Utils.findRequiredViewAsType(source, R.id.list_vp, "field 'listVp'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeachingVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.listTablayout = null;
    target.listVp = null;
  }
}
