/*
 * Connects IdCardResultActivity's six view fields to the layout and routes clicks on bt_later and
 * bt_finish to onLater and onFinish. The clicked views are kept in laterView and finishView, so
 * unbind can detach their listeners after nulling the fields. Unbind can succeed only once per
 * binding, because it clears target and a second call throws.
 */
package com.mitaza.runpay.ui.my.set.idcard;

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

public class IdCardResultActivity_ViewBinding implements Unbinder {
  private IdCardResultActivity target;

  /**
   * Held only so unbind can remove the click listener from bt_later.
   */
  private View laterView;

  private View finishView;

  @UiThread
  public IdCardResultActivity_ViewBinding(IdCardResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdCardResultActivity_ViewBinding(IdCardResultActivity target, View source) {
    this.target = target;

    View view;
    target.bt_back = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'bt_back'", TitleView.class);
    target.resultImg = Utils.findRequiredViewAsType(source, R.id.resultImg, "field 'resultImg'", ImageView.class);
    target.resultTip = Utils.findRequiredViewAsType(source, R.id.resultTip, "field 'resultTip'", TextView.class);
    target.resultContent = Utils.findRequiredViewAsType(source, R.id.resultContent, "field 'resultContent'", TextView.class);
    // bt_later is both a field and a click target, so it is found once as a plain View, then cast
    // for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.bt_later, "field 'bt_later' and method 'onLater'");
    target.bt_later = Utils.castView(view, R.id.bt_later, "field 'bt_later'", TextView.class);
    laterView = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one it has handled, so a
    // double tap calls onLater once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLater();
      }
    });
    target.bt_Ok = Utils.findRequiredViewAsType(source, R.id.bt_Ok, "field 'bt_Ok'", TextView.class);
    // bt_finish has a handler but no field, so the view is found and never cast.
    view = Utils.findRequiredView(source, R.id.bt_finish, "method 'onFinish'");
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinish();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IdCardResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_back = null;
    target.resultImg = null;
    target.resultTip = null;
    target.resultContent = null;
    target.bt_later = null;
    target.bt_Ok = null;

    // Removing the listeners drops their references to the activity captured through target.
    laterView.setOnClickListener(null);
    laterView = null;
    finishView.setOnClickListener(null);
    finishView = null;
  }
}
