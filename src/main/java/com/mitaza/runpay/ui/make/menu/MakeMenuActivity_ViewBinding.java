/*
 * ButterKnife binding for MakeMenuActivity. The constructor fills the six view fields and makes
 * the empty-state layout call onRefresh when tapped. unbind clears those fields and that one
 * listener.
 */
package com.mitaza.runpay.ui.make.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.group.TitleView;

public class MakeMenuActivity_ViewBinding implements Unbinder {
  private MakeMenuActivity target;

  private View emptyView;

  @UiThread
  public MakeMenuActivity_ViewBinding(MakeMenuActivity target) {
    // Binds against the decor view, so the activity's layout must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MakeMenuActivity_ViewBinding(final MakeMenuActivity target, View source) {
    this.target = target;

    View view;
    target.bt_back = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'bt_back'", TitleView.class);
    target.menu_list = Utils.findRequiredViewAsType(source, R.id.menu_list, "field 'menu_list'", ListView.class);
    target.common_list = Utils.findRequiredViewAsType(source, R.id.common_list, "field 'common_list'", RecyclerView.class);
    // The empty layout is both a field and a click target, so it is found once as a View and then
    // cast. castView fails with the description if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.empty, "field 'empty' and method 'onRefresh'");
    target.empty = Utils.castView(view, R.id.empty, "field 'empty'", LinearLayout.class);
    // The view is kept only so unbind can remove its click listener.
    emptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefresh();
      }
    });
    target.empty_icon = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'empty_icon'", ImageView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MakeMenuActivity target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_back = null;
    target.menu_list = null;
    target.common_list = null;
    target.empty = null;
    target.empty_icon = null;
    target.tv_empty = null;

    emptyView.setOnClickListener(null);
    emptyView = null;
  }
}
