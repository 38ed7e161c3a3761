/*
 * Connects a YuePaoFragment to its inflated layout. The constructor looks up each required view in
 * source and stores it into the fragment's fields. It also attaches click listeners that all
 * forward to the fragment's onViewClicked. The four clickable views are kept here so unbind can
 * detach their listeners later. unbind may be called only once; afterwards the fragment's view
 * fields are null again.
 */
package com.mitaza.runpay.ui.yuepao;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.group.NoScrollViewPager;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * butterknife_ 管理类，完成控件与事件的绑定
 */
public class YuePaoFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind call is detected.
   */
  private YuePaoFragment target;

  /**
   * These view references are kept only so unbind can remove the listeners the constructor
   * attached.
   */
  private View avtorImgView;
  private View btNoView;
  private View menuView;
  private View btGoYuePaoView;

  @UiThread
  public YuePaoFragment_ViewBinding(final YuePaoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView* throws if the id is absent from source, and the quoted text names the
    // field in that error message.
    target.vp = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'vp'", NoScrollViewPager.class);
    target.avtorLayout = Utils.findRequiredViewAsType(source, R.id.avtorLayout, "field 'avtorLayout'", AutoLinearLayout.class);
    // avtorImg is both a field and a click source, so it is fetched once as a plain View, cast for
    // the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.avtorImg, "field 'avtorImg' and method 'onViewClicked'");
    target.avtorImg = Utils.castView(view, R.id.avtorImg, "field 'avtorImg'", ImageView.class);
    avtorImgView = view;
    // DebouncingOnClickListener ignores clicks that arrive right after a previous one. The clicked
    // view is passed on because it is the only thing that distinguishes the four click sources.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nick = Utils.findRequiredViewAsType(source, R.id.nick, "field 'nick'", EditText.class);
    target.messageCount = Utils.findRequiredViewAsType(source, R.id.messageCount, "field 'messageCount'", TextView.class);
    target.Tip = Utils.findRequiredViewAsType(source, R.id.Tip, "field 'Tip'", TextView.class);
    // bt_No, menu and bt_goYuePao are not stored in the fragment; they only receive the shared
    // click handler.
    view = Utils.findRequiredView(source, R.id.bt_No, "method 'onViewClicked'");
    btNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu, "method 'onViewClicked'");
    menuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_goYuePao, "method 'onViewClicked'");
    btGoYuePaoView = view;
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
    YuePaoFragment target = this.target;
    // Clearing target before the field resets makes a repeated unbind fail fast instead of working
    // on views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp = null;
    target.avtorLayout = null;
    target.avtorImg = null;
    target.nick = null;
    target.messageCount = null;
    target.Tip = null;

    // Removing the listeners releases the anonymous classes' references to the fragment, along
    // with this binding's own view references.
    avtorImgView.setOnClickListener(null);
    avtorImgView = null;
    btNoView.setOnClickListener(null);
    btNoView = null;
    menuView.setOnClickListener(null);
    menuView = null;
    btGoYuePaoView.setOnClickListener(null);
    btGoYuePaoView = null;
  }
}
