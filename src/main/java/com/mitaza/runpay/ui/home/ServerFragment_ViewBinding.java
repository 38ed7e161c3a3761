/*
 * Wires the Home tab fragment to its layout. The constructor looks up two labels and the pager by
 * id and stores them in the fragment's fields. It then attaches debounced click listeners to five
 * views, and all five forward to the same onViewClicked(View) handler. unbind reverses this by
 * nulling the fragment's fields and detaching every listener, and it may run only once per
 * binding.
 */
package com.mitaza.runpay.ui.home;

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
 * Binds the Home tab's two page labels and its pager (server_fragment); favourites, the two tabs, search and yipan go to onViewClicked.
 */
public class ServerFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind; null means the bindings are already
   * gone.
   */
  private ServerFragment target;

  /**
   * Kept only so unbind can detach its click listener; the same holds for the four view fields
   * below.
   */
  private View viewCollect;

  private View viewTab1;

  private View viewTab2;

  private View viewFind;

  private View viewYipan;

  @UiThread
  public ServerFragment_ViewBinding(final ServerFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, with the quoted description in its
    // message, when the id is absent from source or the view has another type. A layout missing
    // any of these views therefore fails here at bind time.
    target.tab1Text = Utils.findRequiredViewAsType(source, R.id.tab1Text, "field 'tab1Text'", TextView.class);
    target.tab2Text = Utils.findRequiredViewAsType(source, R.id.tab2Text, "field 'tab2Text'", TextView.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.serverPager, "field 'vp'", NoScrollViewPager.class);
    // All five clickable views route to one onViewClicked(View) method, so the fragment must tell
    // them apart, for example by the clicked view's id; the view is passed through as p0.
    view = Utils.findRequiredView(source, R.id.collect, "method 'onViewClicked'");
    viewCollect = view;
    // DebouncingOnClickListener calls doClick only after filtering out rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab1, "method 'onViewClicked'");
    viewTab1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab2, "method 'onViewClicked'");
    viewTab2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.find, "method 'onViewClicked'");
    viewFind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yipan, "method 'onViewClicked'");
    viewYipan = view;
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
    ServerFragment target = this.target;
    // A second call finds target null and throws, since the first call already cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab1Text = null;
    target.tab2Text = null;
    target.vp = null;

    // Detaching each listener stops the anonymous listeners, which hold the fragment, from calling
    // into it after unbind.
    viewCollect.setOnClickListener(null);
    viewCollect = null;
    viewTab1.setOnClickListener(null);
    viewTab1 = null;
    viewTab2.setOnClickListener(null);
    viewTab2 = null;
    viewFind.setOnClickListener(null);
    viewFind = null;
    viewYipan.setOnClickListener(null);
    viewYipan = null;
  }
}
