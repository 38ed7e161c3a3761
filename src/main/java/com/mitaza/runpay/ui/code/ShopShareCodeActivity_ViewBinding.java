/*
 * Connects ShopShareCodeActivity to its layout. Each required view is found by id and stored in
 * the matching field, and a click listener on the save button calls onSave. unbind undoes this by
 * clearing every field and removing that listener.
 */
package com.mitaza.runpay.ui.code;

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
import com.mitaza.runpay.widget.group.TitleView;

public class ShopShareCodeActivity_ViewBinding implements Unbinder {
  private ShopShareCodeActivity target;

  private View viewSave;

  @UiThread
  public ShopShareCodeActivity_ViewBinding(ShopShareCodeActivity target) {
    // With no source given, lookups start from the window's decor view, so the content view has to
    // be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopShareCodeActivity_ViewBinding(final ShopShareCodeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type; the quoted text names
    // the field in that error.
    target.bt_back = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'bt_back'", TitleView.class);
    target.saveView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'saveView'", ScrollView.class);
    target.codeImg1 = Utils.findRequiredViewAsType(source, R.id.codeImg1, "field 'codeImg1'", ImageView.class);
    target.userImg1 = Utils.findRequiredViewAsType(source, R.id.userImg1, "field 'userImg1'", ImageView.class);
    target.userName1 = Utils.findRequiredViewAsType(source, R.id.userName1, "field 'userName1'", TextView.class);
    target.codeImg2 = Utils.findRequiredViewAsType(source, R.id.codeImg2, "field 'codeImg2'", ImageView.class);
    target.userImg2 = Utils.findRequiredViewAsType(source, R.id.userImg2, "field 'userImg2'", ImageView.class);
    target.userName2 = Utils.findRequiredViewAsType(source, R.id.userName2, "field 'userName2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_save, "method 'onSave'");
    // Kept so unbind can detach the listener later.
    viewSave = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap starts one save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopShareCodeActivity target = this.target;
    // target is nulled on the first call, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_back = null;
    target.saveView = null;
    target.codeImg1 = null;
    target.userImg1 = null;
    target.userName1 = null;
    target.codeImg2 = null;
    target.userImg2 = null;
    target.userName2 = null;

    // Detaching the listener stops the save button from reaching an activity whose fields are
    // already cleared.
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
