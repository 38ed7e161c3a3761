/*
 * Connects EditUserDataActivity to its layout. The title, eight profile text rows, the tag flow
 * layout and the album grid are stored in its fields. Nine row containers get listeners that call
 * onViewClicked with the tapped view. unbind nulls all eleven fields, removes the nine listeners
 * and throws on a second call.
 */
package com.mitaza.runpay.ui.my.set.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.group.TitleView;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Binds EditUserDataActivity's profile rows, tag list and album grid; the nine rows go to
 * onViewClicked.
 */
public class EditUserDataActivity_ViewBinding implements Unbinder {
  private EditUserDataActivity target;

  private View[] clickViews;

  @UiThread
  public EditUserDataActivity_ViewBinding(EditUserDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditUserDataActivity_ViewBinding(final EditUserDataActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required, so a layout missing any of these ids fails during construction,
    // before any listener is set.
    target.bt_back = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'bt_back'", TitleView.class);
    target.userSex = Utils.findRequiredViewAsType(source, R.id.userSex, "field 'userSex'", TextView.class);
    target.userNick = Utils.findRequiredViewAsType(source, R.id.userNick, "field 'userNick'", TextView.class);
    target.userHeigh = Utils.findRequiredViewAsType(source, R.id.userHeigh, "field 'userHeigh'", TextView.class);
    target.userWeight = Utils.findRequiredViewAsType(source, R.id.userWeight, "field 'userWeight'", TextView.class);
    target.userBirthday = Utils.findRequiredViewAsType(source, R.id.userBirthday, "field 'userBirthday'", TextView.class);
    target.userArea = Utils.findRequiredViewAsType(source, R.id.userArea, "field 'userArea'", TextView.class);
    target.userSign = Utils.findRequiredViewAsType(source, R.id.userSign, "field 'userSign'", TextView.class);
    target.userJob = Utils.findRequiredViewAsType(source, R.id.userJob, "field 'userJob'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TagFlowLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);

    // The ids are not in numeric order. The order only fixes each row's slot in clickViews, so
    // onViewClicked must tell rows apart by view id, not by slot.
    int[] ids = {R.id.layoutSelect8, R.id.layoutSelect1, R.id.layoutSelect9, R.id.layoutSelect2, R.id.layoutSelect3, R.id.layoutSelect7, R.id.layoutSelect6, R.id.layoutSelect5, R.id.layoutSelect4};
    // Sized from ids, so a row added to the array is both bound and later unbound.
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      view = Utils.findRequiredView(source, ids[i], "method 'onViewClicked'");
      clickViews[i] = view;
      // Repeat taps arriving before the previous click is handled are dropped.
      view.setOnClickListener(new DebouncingOnClickListener() {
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
    EditUserDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw.
    this.target = null;

    target.bt_back = null;
    target.userSex = null;
    target.userNick = null;
    target.userHeigh = null;
    target.userWeight = null;
    target.userBirthday = null;
    target.userArea = null;
    target.userSign = null;
    target.userJob = null;
    target.tabLayout = null;
    target.recyclerView = null;

    // The constructor filled every slot, so none is null here.
    for (View clickView : clickViews) {
      clickView.setOnClickListener(null);
    }
    clickViews = null;
  }
}
