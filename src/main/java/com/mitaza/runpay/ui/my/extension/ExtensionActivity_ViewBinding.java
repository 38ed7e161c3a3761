/*
 * Connects ExtensionActivity to its layout. It looks up each bound view by id, assigns it into the
 * activity's fields, and attaches a debouncing click listener to the twelve clickable views, each
 * forwarding to onViewClicked. Those clickable views are also kept here so unbind can detach their
 * listeners. Construction has to follow setting the content view, because every lookup is required
 * and fails when an id is missing. unbind may run only once, and it clears both the activity's
 * fields and the listeners.
 */
package com.mitaza.runpay.ui.my.extension;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * Implements Unbinder so the owner can release every binding through one call.
 */
public class ExtensionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also makes it the already-unbound marker.
   */
  private ExtensionActivity target;

  /**
   * Each View field below holds one click target so unbind can remove its listener.
   */
  private View emptyView;

  private View tipIconView;

  private View btBackView;

  private View btMoneyView;

  private View btMoneyDetailsView;

  private View btInvitationUserView;

  private View btInvitationUserInfoView;

  private View btInvitationShopView;

  private View btInvitationShopInfoView;

  private View btInvitationInfoView;

  private View downLayoutView;

  private View copyView;

  @UiThread
  public ExtensionActivity_ViewBinding(ExtensionActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's hierarchy can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExtensionActivity_ViewBinding(final ExtensionActivity target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is found once and type-checked by castView,
    // and that same instance receives the listener. The description string names the field and the
    // method for the error raised if the id is absent.
    view = Utils.findRequiredView(source, R.id.empty, "field 'empty' and method 'onViewClicked'");
    target.empty = Utils.castView(view, R.id.empty, "field 'empty'", LinearLayout.class);
    emptyView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views need no listener, so finding and casting happen in one call.
    target.empty_icon = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'empty_icon'", ImageView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tv_empty_refresh = Utils.findRequiredViewAsType(source, R.id.tv_empty_refresh, "field 'tv_empty_refresh'", TextView.class);
    target.shareIncomeTotal = Utils.findRequiredViewAsType(source, R.id.shareIncomeTotal, "field 'shareIncomeTotal'", TextView.class);
    target.unBlockMoney = Utils.findRequiredViewAsType(source, R.id.unBlockMoney, "field 'unBlockMoney'", TextView.class);
    target.shareLoseMoneyTotal = Utils.findRequiredViewAsType(source, R.id.shareLoseMoneyTotal, "field 'shareLoseMoneyTotal'", TextView.class);
    target.inviteUserIncomeTotal = Utils.findRequiredViewAsType(source, R.id.inviteUserIncomeTotal, "field 'inviteUserIncomeTotal'", TextView.class);
    target.inviteUserCount = Utils.findRequiredViewAsType(source, R.id.inviteUserCount, "field 'inviteUserCount'", TextView.class);
    target.inviteUserNoBonusCount = Utils.findRequiredViewAsType(source, R.id.inviteUserNoBonusCount, "field 'inviteUserNoBonusCount'", TextView.class);
    target.incompleteBusinessMoney = Utils.findRequiredViewAsType(source, R.id.incompleteBusinessMoney, "field 'incompleteBusinessMoney'", TextView.class);
    target.incompleteBusinessNumber = Utils.findRequiredViewAsType(source, R.id.incompleteBusinessNumber, "field 'incompleteBusinessNumber'", TextView.class);
    target.oneLevelBusinessTotal = Utils.findRequiredViewAsType(source, R.id.oneLevelBusinessTotal, "field 'oneLevelBusinessTotal'", TextView.class);
    target.myInviteUserLayout = Utils.findRequiredViewAsType(source, R.id.myInviteUserLayout, "field 'myInviteUserLayout'", AutoLinearLayout.class);
    target.itemImg = Utils.findRequiredViewAsType(source, R.id.itemImg, "field 'itemImg'", ImageView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.itemName, "field 'itemName'", TextView.class);
    target.itemContent = Utils.findRequiredViewAsType(source, R.id.itemContent, "field 'itemContent'", TextView.class);
    // Bound the same way as empty because tipIcon is both a field and a click target.
    view = Utils.findRequiredView(source, R.id.tipIcon, "field 'tipIcon' and method 'onViewClicked'");
    target.tipIcon = Utils.castView(view, R.id.tipIcon, "field 'tipIcon'", ImageView.class);
    tipIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.downIcon = Utils.findRequiredViewAsType(source, R.id.downIcon, "field 'downIcon'", ImageView.class);
    target.invitUserLayout = Utils.findRequiredViewAsType(source, R.id.invitUserLayout, "field 'invitUserLayout'", AutoLinearLayout.class);
    target.inviteCode = Utils.findRequiredViewAsType(source, R.id.inviteCode, "field 'inviteCode'", TextView.class);
    // Click-only views get no activity field, only a listener and a stored reference for unbind.
    view = Utils.findRequiredView(source, R.id.bt_back, "method 'onViewClicked'");
    btBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_money, "method 'onViewClicked'");
    btMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_money_details, "method 'onViewClicked'");
    btMoneyDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_invitation_user, "method 'onViewClicked'");
    btInvitationUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_invitation_userInfo, "method 'onViewClicked'");
    btInvitationUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_invitation_shop, "method 'onViewClicked'");
    btInvitationShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The shop-list button, whose handler reads the business counts stored on the activity.
    view = Utils.findRequiredView(source, R.id.bt_invitation_shopInfo, "method 'onViewClicked'");
    btInvitationShopInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_invitation_Info, "method 'onViewClicked'");
    btInvitationInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.downLayout, "method 'onViewClicked'");
    downLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The copy button, whose handler puts the invite code on the clipboard.
    view = Utils.findRequiredView(source, R.id.copy, "method 'onViewClicked'");
    copyView = view;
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
    // Copies target into a local before clearing the field, so the activity's fields can still be
    // reset afterwards.
    ExtensionActivity target = this.target;
    // A second unbind call fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity no longer holds any view; code in the activity that touches these
    // fields later sees null.
    target.empty = null;
    target.empty_icon = null;
    target.tv_empty = null;
    target.tv_empty_refresh = null;
    target.shareIncomeTotal = null;
    target.unBlockMoney = null;
    target.shareLoseMoneyTotal = null;
    target.inviteUserIncomeTotal = null;
    target.inviteUserCount = null;
    target.inviteUserNoBonusCount = null;
    target.incompleteBusinessMoney = null;
    target.incompleteBusinessNumber = null;
    target.oneLevelBusinessTotal = null;
    target.myInviteUserLayout = null;
    target.itemImg = null;
    target.itemName = null;
    target.itemContent = null;
    target.tipIcon = null;
    target.downIcon = null;
    target.invitUserLayout = null;
    target.inviteCode = null;

    // Removing each listener drops the reference from the view back to the activity that the
    // anonymous listener holds.
    emptyView.setOnClickListener(null);
    emptyView = null;
    tipIconView.setOnClickListener(null);
    tipIconView = null;
    btBackView.setOnClickListener(null);
    btBackView = null;
    btMoneyView.setOnClickListener(null);
    btMoneyView = null;
    btMoneyDetailsView.setOnClickListener(null);
    btMoneyDetailsView = null;
    btInvitationUserView.setOnClickListener(null);
    btInvitationUserView = null;
    btInvitationUserInfoView.setOnClickListener(null);
    btInvitationUserInfoView = null;
    btInvitationShopView.setOnClickListener(null);
    btInvitationShopView = null;
    btInvitationShopInfoView.setOnClickListener(null);
    btInvitationShopInfoView = null;
    btInvitationInfoView.setOnClickListener(null);
    btInvitationInfoView = null;
    downLayoutView.setOnClickListener(null);
    downLayoutView = null;
    copyView.setOnClickListener(null);
    copyView = null;
  }
}
