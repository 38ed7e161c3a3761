/*
 * Connects PlayActivity to its layout: every annotated field is filled from the root view by id
 * and checked against its declared type, and the four clickable views get debounced listeners that
 * call the matching activity methods. The clickable views are kept in fields so unbind can detach
 * their listeners; unbind also nulls every field and can run only once.
 */
package com.mitaza.runpay.ui.my.play;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;

public class PlayActivity_ViewBinding implements Unbinder {
  private PlayActivity target;

  /**
   * Each of these holds one clickable view so its listener can be removed in unbind.
   */
  private View view7f090137;

  private View view7f09010f;

  private View view7f09088a;

  private View view7f090991;

  @UiThread
  public PlayActivity_ViewBinding(PlayActivity target) {
    // With no explicit root, lookups search the window's decor view, which holds the activity's
    // whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayActivity_ViewBinding(final PlayActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails immediately if the id is missing or the view has another type, and
    // the description string names the field in that error.
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LinearLayout.class);
    target.empty_icon = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'empty_icon'", ImageView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tv_empty_refresh = Utils.findRequiredViewAsType(source, R.id.tv_empty_refresh, "field 'tv_empty_refresh'", TextView.class);
    // This view is both a field and a click target, so it is looked up once, then cast into the
    // field and given a listener.
    view = Utils.findRequiredView(source, R.id.bt_gotoPay, "field 'bt_gotoPay' and method 'gotoPlay'");
    target.bt_gotoPay = Utils.castView(view, R.id.bt_gotoPay, "field 'bt_gotoPay'", TextView.class);
    view7f090137 = view;
    // The debouncing listener sends clicks through doClick, which forwards to the activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoPlay();
      }
    });
    target.typeTip = Utils.findRequiredViewAsType(source, R.id.typeTip, "field 'typeTip'", TextView.class);
    target.item_recycler = Utils.findRequiredViewAsType(source, R.id.item_recycler, "field 'item_recycler'", RecyclerView.class);
    target.allTime = Utils.findRequiredViewAsType(source, R.id.allTime, "field 'allTime'", TextView.class);
    target.allDistance = Utils.findRequiredViewAsType(source, R.id.allDistance, "field 'allDistance'", TextView.class);
    target.allDay = Utils.findRequiredViewAsType(source, R.id.allDay, "field 'allDay'", TextView.class);
    target.allEnergy = Utils.findRequiredViewAsType(source, R.id.allEnergy, "field 'allEnergy'", TextView.class);
    target.allCount = Utils.findRequiredViewAsType(source, R.id.allCount, "field 'allCount'", TextView.class);
    target.dateTime = Utils.findRequiredViewAsType(source, R.id.dateTime, "field 'dateTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_back, "method 'onBack'");
    view7f09010f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.playTypeLayout, "method 'onPlayTypeSelect'");
    view7f09088a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayTypeSelect();
      }
    });
    view = Utils.findRequiredView(source, R.id.selectTimeLayout, "method 'onSelectDateTime'");
    view7f090991 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectDateTime();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayActivity target = this.target;
    // A second unbind throws, because target is already null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.empty = null;
    target.empty_icon = null;
    target.tv_empty = null;
    target.tv_empty_refresh = null;
    target.bt_gotoPay = null;
    target.typeTip = null;
    target.item_recycler = null;
    target.allTime = null;
    target.allDistance = null;
    target.allDay = null;
    target.allEnergy = null;
    target.allCount = null;
    target.dateTime = null;

    // Removing the listeners drops their references to the activity before the view fields are
    // cleared.
    view7f090137.setOnClickListener(null);
    view7f090137 = null;
    view7f09010f.setOnClickListener(null);
    view7f09010f = null;
    view7f09088a.setOnClickListener(null);
    view7f09088a = null;
    view7f090991.setOnClickListener(null);
    view7f090991 = null;
  }
}
