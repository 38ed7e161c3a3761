/*
 * Attaches the profile screen's views to UserInfoActivity: seven views go into its fields, and the
 * chat, invite and block buttons call onChat, onInvite and onBlack. Lookups are required, so a
 * missing id or a wrong view type throws during construction. The three buttons are kept privately
 * only so unbind can drop their listeners. unbind also nulls the seven fields and throws if called
 * twice.
 */
package com.mitaza.runpay.ui.yuepao.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.custom.EnhanceTabLayout;
import com.mitaza.runpay.widget.group.NoScrollViewPager;
import com.mitaza.runpay.widget.group.TitleView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  private View chatView;

  private View inviteView;

  private View blackView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.bt_back = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'bt_back'", TitleView.class);
    target.avtor = Utils.findRequiredViewAsType(source, R.id.avtor, "field 'avtor'", ImageView.class);
    target.nick = Utils.findRequiredViewAsType(source, R.id.nick, "field 'nick'", TextView.class);
    target.sexAge = Utils.findRequiredViewAsType(source, R.id.sexAge, "field 'sexAge'", TextView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
    target.listTablayout = Utils.findRequiredViewAsType(source, R.id.list_tablayout, "field 'listTablayout'", EnhanceTabLayout.class);
    target.listVp = Utils.findRequiredViewAsType(source, R.id.list_vp, "field 'listVp'", NoScrollViewPager.class);
    // The three buttons have no activity field; only these private references let unbind reach
    // them.
    view = Utils.findRequiredView(source, R.id.bt_chat, "method 'onChat'");
    chatView = view;
    // Debouncing merges rapid repeat taps, so a double tap on the block button opens a single
    // confirmation dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChat();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_invite, "method 'onInvite'");
    inviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInvite();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_black, "method 'onBlack'");
    blackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBlack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_back = null;
    target.avtor = null;
    target.nick = null;
    target.sexAge = null;
    target.score = null;
    target.listTablayout = null;
    target.listVp = null;

    chatView.setOnClickListener(null);
    chatView = null;
    inviteView.setOnClickListener(null);
    inviteView = null;
    blackView.setOnClickListener(null);
    blackView = null;
  }
}
