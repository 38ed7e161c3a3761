/*
 * Connects a ZxingScanActivity to its layout. The constructor stores the scanner view in the
 * activity's mZXingView and keeps each of the three click views so that unbind can remove their
 * listeners. unbind works once: it clears the activity field and the listeners and drops every
 * reference.
 */
package com.mitaza.runpay.ui.code;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;
import com.mitaza.runpay.R;

/**
 * Binds the scanner view (activity_my_scan); close, flashlight and the gallery button go to onclick.
 */
public class ZxingScanActivity_ViewBinding implements Unbinder {
  private ZxingScanActivity target;

  private View viewImgclose;

  private View viewOpenflashlight;

  private View viewOpenphototv;

  @UiThread
  public ZxingScanActivity_ViewBinding(ZxingScanActivity target) {
    // Without an explicit root, views are looked up from the window's decor view, so the
    // activity's content must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZxingScanActivity_ViewBinding(final ZxingScanActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception thrown when the id is missing from the
    // layout, naming the field or method that needed it.
    target.mZXingView = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'mZXingView'", ZXingView.class);
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onclick'");
    viewImgclose = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap sends one
    // onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three buttons call the same onclick with the clicked view, so the activity tells
        // them apart by view id.
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_flashlight, "method 'onclick'");
    viewOpenflashlight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_photo_tv, "method 'onclick'");
    viewOpenphototv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZxingScanActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mZXingView = null;

    viewImgclose.setOnClickListener(null);
    viewImgclose = null;
    viewOpenflashlight.setOnClickListener(null);
    viewOpenflashlight = null;
    viewOpenphototv.setOnClickListener(null);
    viewOpenphototv = null;
  }
}
