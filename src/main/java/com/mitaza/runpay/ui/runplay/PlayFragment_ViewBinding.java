/*
 * Wires a PlayFragment to its views. The constructor looks up the two tab labels and the pager,
 * and attaches debounced click listeners to the two tabs and the scan button. unbind undoes all of
 * this, once. The three clickable views are kept in fields only so that unbind can detach their
 * listeners.
 */
package com.mitaza.runpay.ui.runplay;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.group.NoScrollViewPager;

/**
 * Binds the two tab labels and the pager, and sends the tab and scan clicks to onViewClicked.
 */
public class PlayFragment_ViewBinding implements Unbinder {
  private PlayFragment target;

  private View tab1View;

  private View tab2View;

  private View scanView;

  @UiThread
  public PlayFragment_ViewBinding(final PlayFragment target, View source) {
    this.target = target;

    View view;
    target.tab1Text = Utils.findRequiredViewAsType(source, R.id.tab1Text, "field 'tab1Text'", TextView.class);
    target.tab2Text = Utils.findRequiredViewAsType(source, R.id.tab2Text, "field 'tab2Text'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.tab1, "method 'onViewClicked'");
    tab1View = view;
    // All three listeners call the same onViewClicked, which tells the views apart by id. The
    // debouncing listener drops a tap that comes too soon after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab2, "method 'onViewClicked'");
    tab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan, "method 'onViewClicked'");
    scanView = view;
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
    PlayFragment target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab1Text = null;
    target.tab2Text = null;
    target.viewPager = null;

    tab1View.setOnClickListener(null);
    tab1View = null;
    tab2View.setOnClickListener(null);
    tab2View = null;
    scanView.setOnClickListener(null);
    scanView = null;
  }
}
