/*
 * Connects a StepBlueToothDataActivity to its layout. The constructor fills the activity's view
 * fields, then gives each of seven ids a debounced listener that calls onViewClicked, keeping
 * those views in clickViews. unbind reverses this once: it nulls every field it set, removes each
 * stored listener and drops the array. A second call throws.
 */
package com.mitaza.runpay.ui.device.step;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.group.TitleView;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * Binds the band's figures, the title and the sync overlay, and sends the seven buttons to
 * onViewClicked.
 */
public class StepBlueToothDataActivity_ViewBinding implements Unbinder {
  private StepBlueToothDataActivity target;

  private View[] clickViews;

  @UiThread
  public StepBlueToothDataActivity_ViewBinding(StepBlueToothDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StepBlueToothDataActivity_ViewBinding(final StepBlueToothDataActivity target, View source) {
    this.target = target;

    target.mStepCount = Utils.findRequiredViewAsType(source, R.id.stepCount, "field 'mStepCount'", TextView.class);
    target.mDistance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'mDistance'", TextView.class);
    target.mCalory = Utils.findRequiredViewAsType(source, R.id.calory, "field 'mCalory'", TextView.class);
    target.mTemperature = Utils.findRequiredViewAsType(source, R.id.temperature, "field 'mTemperature'", TextView.class);
    target.mBp = Utils.findRequiredViewAsType(source, R.id.bp, "field 'mBp'", TextView.class);
    target.mHrp = Utils.findRequiredViewAsType(source, R.id.hrp, "field 'mHrp'", TextView.class);
    target.sleep_h = Utils.findRequiredViewAsType(source, R.id.sleep_h, "field 'sleep_h'", TextView.class);
    target.sleep_m = Utils.findRequiredViewAsType(source, R.id.sleep_m, "field 'sleep_m'", TextView.class);
    target.bt_back = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'bt_back'", TitleView.class);
    target.loadImg = Utils.findRequiredViewAsType(source, R.id.loadImg, "field 'loadImg'", ImageView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", AutoLinearLayout.class);
    View view = Utils.findRequiredView(source, R.id.GotoButton, "field 'GotoButton' and method 'onViewClicked'");
    // GotoButton is both a field and a click target: it is found once here and cast to ImageView
    // for the field, and the loop below looks it up again by the same id for its listener.
    target.GotoButton = Utils.castView(view, R.id.GotoButton, "field 'GotoButton'", ImageView.class);

    // Every id gets the same listener, so onViewClicked must branch on the view id. To add a
    // button, add its id here; unbind clears its listener through clickViews without further
    // changes.
    int[] ids = {R.id.GotoButton, R.id.bt_data, R.id.bt_hrp, R.id.warnButton, R.id.bt_Bp, R.id.bt_temperature, R.id.lookData};
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onViewClicked'");
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    StepBlueToothDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStepCount = null;
    target.mDistance = null;
    target.mCalory = null;
    target.mTemperature = null;
    target.mBp = null;
    target.mHrp = null;
    target.sleep_h = null;
    target.sleep_m = null;
    target.bt_back = null;
    target.loadImg = null;
    target.loadingLayout = null;
    target.GotoButton = null;

    // Click listeners are removed through clickViews and not field by field, including the one on
    // GotoButton.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
