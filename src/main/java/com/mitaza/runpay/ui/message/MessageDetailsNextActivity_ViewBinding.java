/*
 * ButterKnife binding for MessageDetailsNextActivity. It assigns the back title bar, the image and
 * four text views from the layout, and nulls them again in unbind. No listeners are attached, so
 * unbind only clears fields.
 */
package com.mitaza.runpay.ui.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.group.TitleView;

public class MessageDetailsNextActivity_ViewBinding implements Unbinder {
  private MessageDetailsNextActivity target;

  @UiThread
  public MessageDetailsNextActivity_ViewBinding(MessageDetailsNextActivity target) {
    // Uses the window's decor view, so the activity's content must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageDetailsNextActivity_ViewBinding(MessageDetailsNextActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all six views with these types.
    target.bt_back = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'bt_back'", TitleView.class);
    target.messageImg = Utils.findRequiredViewAsType(source, R.id.messageImg, "field 'messageImg'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.createTime, "field 'createTime'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDetailsNextActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_back = null;
    target.messageImg = null;
    target.title = null;
    target.createTime = null;
    target.content = null;
    target.money = null;
  }
}
