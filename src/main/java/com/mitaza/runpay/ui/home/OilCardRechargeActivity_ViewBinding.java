/*
 * Connects the activity's view fields and tab clicks to the inflated layout and undoes this on
 * unbind. The constructor looks up each view by id with findRequiredView or
 * findRequiredViewAsType. Their description strings name the field or method in the error raised
 * when a view is missing or has the wrong type. The two tab layouts get DebouncingOnClickListener
 * instances that forward to Tab1Onclick and Tab2Onclick. These views are kept in fields so their
 * listeners can be detached later.
 */
package com.mitaza.runpay.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.custom.ZpCardEditText;
import com.mitaza.runpay.widget.group.TitleView;

public class OilCardRechargeActivity_ViewBinding implements Unbinder {
  private OilCardRechargeActivity target;

  /**
   * Held only so unbind can remove the click listener from this view.
   */
  private View tab1LayoutView;

  private View tab2LayoutView;

  @UiThread
  public OilCardRechargeActivity_ViewBinding(OilCardRechargeActivity target) {
    // The single-argument form binds against the window's decor view, so every id in the
    // activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OilCardRechargeActivity_ViewBinding(OilCardRechargeActivity target, View source) {
    this.target = target;

    View view;
    target.bt_back = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'bt_back'", TitleView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.cardEdit = Utils.findRequiredViewAsType(source, R.id.cardEdit, "field 'cardEdit'", ZpCardEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tab1 = Utils.findRequiredViewAsType(source, R.id.tab1, "field 'tab1'", TextView.class);
    target.tab1Line = Utils.findRequiredView(source, R.id.tab1Line, "field 'tab1Line'");
    target.tab2 = Utils.findRequiredViewAsType(source, R.id.tab2, "field 'tab2'", TextView.class);
    target.tab2Line = Utils.findRequiredView(source, R.id.tab2Line, "field 'tab2Line'");
    target.detailsTip1 = Utils.findRequiredViewAsType(source, R.id.detailsTip1, "field 'detailsTip1'", TextView.class);
    target.detailsTip2 = Utils.findRequiredViewAsType(source, R.id.detailsTip2, "field 'detailsTip2'", TextView.class);
    target.iconImg = Utils.findRequiredViewAsType(source, R.id.iconImg, "field 'iconImg'", ImageView.class);
    target.iconTip = Utils.findRequiredViewAsType(source, R.id.iconTip, "field 'iconTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tab1Layout, "method 'Tab1Onclick'");
    tab1LayoutView = view;
    // Debouncing drops rapid repeat taps, so a quick double tap does not start two price requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Tab1Onclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tab2Layout, "method 'Tab2Onclick'");
    tab2LayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Tab2Onclick();
      }
    });
  }

  /**
   * Can run only once: target is nulled first, so a second call throws IllegalStateException.
   * Afterwards every bound field is null and both tab listeners are removed.
   */
  @Override
  @CallSuper
  public void unbind() {
    OilCardRechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_back = null;
    target.scrollView = null;
    target.cardEdit = null;
    target.recyclerView = null;
    target.tab1 = null;
    target.tab1Line = null;
    target.tab2 = null;
    target.tab2Line = null;
    target.detailsTip1 = null;
    target.detailsTip2 = null;
    target.iconImg = null;
    target.iconTip = null;

    tab1LayoutView.setOnClickListener(null);
    tab1LayoutView = null;
    tab2LayoutView.setOnClickListener(null);
    tab2LayoutView = null;
  }
}
