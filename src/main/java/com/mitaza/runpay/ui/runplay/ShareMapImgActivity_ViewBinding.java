/*
 * Binds ShareMapImgActivity's fields to views in its layout with Butter Knife and routes clicks on
 * the share button to onShare. The one-argument constructor searches the activity's decor view.
 * Both constructors must run after setContentView, since every lookup is required and throws if
 * the id is missing or the view type differs. unbind nulls all fourteen fields, removes the share
 * listener, and throws if called a second time.
 */
package com.mitaza.runpay.ui.runplay;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;

public class ShareMapImgActivity_ViewBinding implements Unbinder {
  private ShareMapImgActivity target;

  /**
   * Kept so that unbind can detach the listener from the share button.
   */
  private View btShareView;

  @UiThread
  public ShareMapImgActivity_ViewBinding(ShareMapImgActivity target) {
    // The decor view is the window's root, so every id in the content layout is reachable from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareMapImgActivity_ViewBinding(final ShareMapImgActivity target, View source) {
    this.target = target;

    target.shareView = Utils.findRequiredViewAsType(source, R.id.shareView, "field 'shareView'", ScrollView.class);
    target.mapImg = Utils.findRequiredViewAsType(source, R.id.mapImg, "field 'mapImg'", ImageView.class);
    target.codeImg = Utils.findRequiredViewAsType(source, R.id.codeImg, "field 'codeImg'", ImageView.class);
    // One lookup serves both the field, after a checked cast to TextView, and the debounced
    // listener that calls onShare.
    View view = Utils.findRequiredView(source, R.id.bt_share, "field 'bt_share' and method 'onShare'");
    target.bt_share = Utils.castView(view, R.id.bt_share, "field 'bt_share'", TextView.class);
    btShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onShare();
      }
    });
    target.runShareKilometre = Utils.findRequiredViewAsType(source, R.id.runShareKilometre, "field 'runShareKilometre'", TextView.class);
    target.runShareSpeed = Utils.findRequiredViewAsType(source, R.id.runShareSpeed, "field 'runShareSpeed'", TextView.class);
    target.runShareTime = Utils.findRequiredViewAsType(source, R.id.runShareTime, "field 'runShareTime'", TextView.class);
    target.runShareEnergy = Utils.findRequiredViewAsType(source, R.id.runShareEnergy, "field 'runShareEnergy'", TextView.class);
    target.runStepTip = Utils.findRequiredViewAsType(source, R.id.runStepTip, "field 'runStepTip'", TextView.class);
    target.allMoney = Utils.findRequiredViewAsType(source, R.id.allMoney, "field 'allMoney'", TextView.class);
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.userIcon, "field 'userIcon'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.dateTime = Utils.findRequiredViewAsType(source, R.id.dateTime, "field 'dateTime'", TextView.class);
    target.speedTip = Utils.findRequiredViewAsType(source, R.id.speedTip, "field 'speedTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareMapImgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the check above rejects a second call.
    this.target = null;

    target.shareView = null;
    target.mapImg = null;
    target.codeImg = null;
    target.bt_share = null;
    target.runShareKilometre = null;
    target.runShareSpeed = null;
    target.runShareTime = null;
    target.runShareEnergy = null;
    target.runStepTip = null;
    target.allMoney = null;
    target.userIcon = null;
    target.userName = null;
    target.dateTime = null;
    target.speedTip = null;

    // Removing the listener drops the anonymous class that refers to the activity.
    btShareView.setOnClickListener(null);
    btShareView = null;
  }
}
