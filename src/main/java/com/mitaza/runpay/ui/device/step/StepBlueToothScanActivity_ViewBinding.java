/*
 * Butter Knife view binding for the scan screen. The constructor looks up each annotated view by
 * id in the source view, failing if one is missing or of the wrong type, and sends taps on the
 * scan button to checkBlueToothState through a debouncing listener. unbind reverses this by
 * clearing the fields and the click listener.
 */
package com.mitaza.runpay.ui.device.step;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.group.TitleView2;
import com.zhy.autolayout.AutoLinearLayout;

public class StepBlueToothScanActivity_ViewBinding implements Unbinder {
  private StepBlueToothScanActivity target;

  private View viewBtScan;

  @UiThread
  public StepBlueToothScanActivity_ViewBinding(StepBlueToothScanActivity target) {
    // Uses the window's decor view as the source, so ids are resolved across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StepBlueToothScanActivity_ViewBinding(final StepBlueToothScanActivity target, View source) {
    this.target = target;

    View view;
    target.bt_back = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'bt_back'", TitleView2.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.bt_scan_tip = Utils.findRequiredViewAsType(source, R.id.bt_scan_tip, "field 'bt_scan_tip'", TextView.class);
    target.item_recycler = Utils.findRequiredViewAsType(source, R.id.item_recycler, "field 'item_recycler'", RecyclerView.class);
    target.deviceLayout = Utils.findRequiredViewAsType(source, R.id.deviceLayout, "field 'deviceLayout'", AutoLinearLayout.class);
    target.loadImg = Utils.findRequiredViewAsType(source, R.id.loadImg, "field 'loadImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bt_scan, "method 'checkBlueToothState'");
    // The button is kept only so unbind can remove its listener.
    viewBtScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkBlueToothState();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StepBlueToothScanActivity target = this.target;
    // A second unbind call throws instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_back = null;
    target.scrollView = null;
    target.bt_scan_tip = null;
    target.item_recycler = null;
    target.deviceLayout = null;
    target.loadImg = null;

    // Removing the listener means the button no longer holds a reference to the activity.
    viewBtScan.setOnClickListener(null);
    viewBtScan = null;
  }
}
