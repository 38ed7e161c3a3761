/*
 * Wires the recharge screen's views and tab clicks to an EntertainmentRechargeActivity and undoes
 * that wiring on unbind. The constructor looks up each required view by id in the source view and
 * assigns it to the matching activity field, then attaches click listeners to the four tab
 * containers that forward to onViewClicked. The tab containers are kept in fields so unbind can
 * detach their listeners, after which every reference is dropped.
 */
package com.mitaza.runpay.ui.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.group.TitleView;

public class EntertainmentRechargeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the binding as cleared.
   */
  private EntertainmentRechargeActivity target;

  private View tab1View;

  private View tab2View;

  private View tab3View;

  private View tab4View;

  @UiThread
  public EntertainmentRechargeActivity_ViewBinding(EntertainmentRechargeActivity target) {
    // With no source given, views are looked up from the activity window's decor view, so the
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EntertainmentRechargeActivity_ViewBinding(final EntertainmentRechargeActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType and findRequiredView throw IllegalStateException, naming the field or
    // method from the description string, when an id is absent or the view has the wrong type, so
    // every id here must exist in the layout.
    target.bt_back = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'bt_back'", TitleView.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phoneEdit, "field 'phoneEdit'", EditText.class);
    target.iconImg = Utils.findRequiredViewAsType(source, R.id.iconImg, "field 'iconImg'", ImageView.class);
    target.iconTip = Utils.findRequiredViewAsType(source, R.id.iconTip, "field 'iconTip'", TextView.class);
    target.tab1Text = Utils.findRequiredViewAsType(source, R.id.tab1Text, "field 'tab1Text'", TextView.class);
    target.tab2Text = Utils.findRequiredViewAsType(source, R.id.tab2Text, "field 'tab2Text'", TextView.class);
    target.tab3Text = Utils.findRequiredViewAsType(source, R.id.tab3Text, "field 'tab3Text'", TextView.class);
    target.tab4Text = Utils.findRequiredViewAsType(source, R.id.tab4Text, "field 'tab4Text'", TextView.class);
    target.tab1Line = Utils.findRequiredView(source, R.id.tab1Line, "field 'tab1Line'");
    target.tab2Line = Utils.findRequiredView(source, R.id.tab2Line, "field 'tab2Line'");
    target.tab3Line = Utils.findRequiredView(source, R.id.tab3Line, "field 'tab3Line'");
    target.tab4Line = Utils.findRequiredView(source, R.id.tab4Line, "field 'tab4Line'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tipContent = Utils.findRequiredViewAsType(source, R.id.tipContent, "field 'tipContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tab1, "method 'onViewClicked'");
    tab1View = view;
    // DebouncingOnClickListener ignores further clicks until the next frame, so a quick double tap
    // selects the tab once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab2, "method 'onViewClicked'");
    tab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab3, "method 'onViewClicked'");
    tab3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab4, "method 'onViewClicked'");
    tab4View = view;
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
    EntertainmentRechargeActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_back = null;
    target.phoneEdit = null;
    target.iconImg = null;
    target.iconTip = null;
    target.tab1Text = null;
    target.tab2Text = null;
    target.tab3Text = null;
    target.tab4Text = null;
    target.tab1Line = null;
    target.tab2Line = null;
    target.tab3Line = null;
    target.tab4Line = null;
    target.recyclerView = null;
    target.tipContent = null;

    // Removing the listeners releases the anonymous classes that capture the activity.
    tab1View.setOnClickListener(null);
    tab1View = null;
    tab2View.setOnClickListener(null);
    tab2View = null;
    tab3View.setOnClickListener(null);
    tab3View = null;
    tab4View.setOnClickListener(null);
    tab4View = null;
  }
}
