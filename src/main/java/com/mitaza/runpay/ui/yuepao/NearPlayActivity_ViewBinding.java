/*
 * Connects the nearby play screen to NearPlayActivity: the pager becomes a field, and taps on back
 * and search-select call onBack and onSelect. Both clickable views are kept only here, so unbind
 * can detach their listeners.
 */
package com.mitaza.runpay.ui.yuepao;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.group.NoScrollViewPager;

public class NearPlayActivity_ViewBinding implements Unbinder {
  private NearPlayActivity target;

  /**
   * Held solely for removing the back listener in unbind.
   */
  private View backView;

  private View searchSelectView;

  @UiThread
  public NearPlayActivity_ViewBinding(NearPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NearPlayActivity_ViewBinding(final NearPlayActivity target, View source) {
    this.target = target;

    View view;
    // The field is named vp while the layout id is viewPager; the lookup throws if that view is
    // not a NoScrollViewPager.
    target.vp = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'vp'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.bt_back, "method 'onBack'");
    backView = view;
    // Debouncing stops a double tap on back from calling onBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_search_select, "method 'onSelect'");
    searchSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelect();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NearPlayActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp = null;

    backView.setOnClickListener(null);
    backView = null;
    searchSelectView.setOnClickListener(null);
    searchSelectView = null;
  }
}
