/*
 * Connects PersonDataActivity's view fields and click handlers to a layout hierarchy, and undoes
 * that in unbind. The constructor looks up each id in the source view and stores typed views into
 * the activity's fields. It attaches debouncing click listeners to eleven views, all calling the
 * single onViewClicked(View), so the activity must tell them apart by the clicked view. The
 * listener-bearing views are also kept in this object's own fields so unbind can detach them.
 * unbind may run once, and leaves the activity's bound fields null.
 */
package com.mitaza.runpay.ui.my.set.account;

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
import com.mitaza.runpay.widget.group.TitleView;

public class PersonDataActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets this to null, which is how a second unbind
   * is detected.
   */
  private PersonDataActivity target;

  /**
   * Kept only so unbind can remove its listener; the same view is also stored in the activity's
   * empty field.
   */
  private View emptyView;

  /**
   * This and the following ...LayoutView fields hold click-only views that have no field on the
   * activity; each exists just so unbind can clear its listener.
   */
  private View userImgLayoutView;

  private View userCodeLayoutView;

  private View userNameLayoutView;

  private View userSexLayoutView;

  private View userHeightLayoutView;

  private View userTizhongLayoutView;

  private View userShengRiLayoutView;

  private View userAddressLayoutView;

  private View userSignLayoutView;

  private View addressLayoutView;

  @UiThread
  public PersonDataActivity_ViewBinding(PersonDataActivity target) {
    // Binds against the window's decor view, so the content view must already be set and every id
    // below must exist somewhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonDataActivity_ViewBinding(final PersonDataActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted text only names the field in that error message.
    target.bt_back = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'bt_back'", TitleView.class);
    // empty is both a stored field and a click target, so it is looked up once, then cast for the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.empty, "field 'empty' and method 'onViewClicked'");
    target.empty = Utils.castView(view, R.id.empty, "field 'empty'", LinearLayout.class);
    emptyView = view;
    // Butter Knife's debouncing listener ignores further clicks until the main thread runs the
    // re-enable it posts after a click, so a fast double tap does not fire the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through, so onViewClicked receives the empty view itself and can
        // branch on its id.
        target.onViewClicked(p0);
      }
    });
    target.empty_icon = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'empty_icon'", ImageView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tv_empty_refresh = Utils.findRequiredViewAsType(source, R.id.tv_empty_refresh, "field 'tv_empty_refresh'", TextView.class);
    target.userImg = Utils.findRequiredViewAsType(source, R.id.userImg, "field 'userImg'", ImageView.class);
    target.userCode = Utils.findRequiredViewAsType(source, R.id.userCode, "field 'userCode'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.userSex = Utils.findRequiredViewAsType(source, R.id.userSex, "field 'userSex'", TextView.class);
    target.userHeigh = Utils.findRequiredViewAsType(source, R.id.userHeigh, "field 'userHeigh'", TextView.class);
    target.userWeight = Utils.findRequiredViewAsType(source, R.id.userWeight, "field 'userWeight'", TextView.class);
    target.userBirthday = Utils.findRequiredViewAsType(source, R.id.userBirthday, "field 'userBirthday'", TextView.class);
    target.userArea = Utils.findRequiredViewAsType(source, R.id.userArea, "field 'userArea'", TextView.class);
    target.userSign = Utils.findRequiredViewAsType(source, R.id.userSign, "field 'userSign'", TextView.class);
    // From here each container is looked up only for its click; the message mentions just the
    // method because no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.userImgLayout, "method 'onViewClicked'");
    userImgLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userCodeLayout, "method 'onViewClicked'");
    userCodeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userNameLayout, "method 'onViewClicked'");
    userNameLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userSexLayout, "method 'onViewClicked'");
    userSexLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userHeightLayout, "method 'onViewClicked'");
    userHeightLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userTizhongLayout, "method 'onViewClicked'");
    userTizhongLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userShengRiLayout, "method 'onViewClicked'");
    userShengRiLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userAddressLayout, "method 'onViewClicked'");
    userAddressLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userSignLayout, "method 'onViewClicked'");
    userSignLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // addressLayout is bound separately from userAddressLayout; both reach the same handler, so
    // only the handler's id checks decide how each behaves.
    view = Utils.findRequiredView(source, R.id.addressLayout, "method 'onViewClicked'");
    addressLayoutView = view;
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
    // Copying target into a local lets the field be cleared first, so a repeated call sees null
    // and throws instead of touching released views.
    PersonDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's references lets the views be released with the layout even if the
    // activity object outlives it.
    target.bt_back = null;
    target.empty = null;
    target.empty_icon = null;
    target.tv_empty = null;
    target.tv_empty_refresh = null;
    target.userImg = null;
    target.userCode = null;
    target.userName = null;
    target.userSex = null;
    target.userHeigh = null;
    target.userWeight = null;
    target.userBirthday = null;
    target.userArea = null;
    target.userSign = null;

    // Each listener is removed before its reference is dropped, because every anonymous listener
    // holds the activity and would keep it reachable from any view that survives.
    emptyView.setOnClickListener(null);
    emptyView = null;
    userImgLayoutView.setOnClickListener(null);
    userImgLayoutView = null;
    userCodeLayoutView.setOnClickListener(null);
    userCodeLayoutView = null;
    userNameLayoutView.setOnClickListener(null);
    userNameLayoutView = null;
    userSexLayoutView.setOnClickListener(null);
    userSexLayoutView = null;
    userHeightLayoutView.setOnClickListener(null);
    userHeightLayoutView = null;
    userTizhongLayoutView.setOnClickListener(null);
    userTizhongLayoutView = null;
    userShengRiLayoutView.setOnClickListener(null);
    userShengRiLayoutView = null;
    userAddressLayoutView.setOnClickListener(null);
    userAddressLayoutView = null;
    userSignLayoutView.setOnClickListener(null);
    userSignLayoutView = null;
    addressLayoutView.setOnClickListener(null);
    addressLayoutView = null;
  }
}
