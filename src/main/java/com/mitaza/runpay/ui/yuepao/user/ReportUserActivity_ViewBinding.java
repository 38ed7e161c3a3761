/*
 * Binds ReportUserActivity's views for ButterKnife. The constructor looks up the back title bar
 * and the report text by id and stores them on the activity, and it sends debounced clicks on the
 * submit view to onSubmit. unbind undoes this and may run only once.
 */
package com.mitaza.runpay.ui.yuepao.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.group.TitleView;

public class ReportUserActivity_ViewBinding implements Unbinder {
  private ReportUserActivity target;

  private View view7f090a6b;

  @UiThread
  public ReportUserActivity_ViewBinding(ReportUserActivity target) {
    // With no source view given, lookups search the whole window through its decor view, so the
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportUserActivity_ViewBinding(final ReportUserActivity target, View source) {
    this.target = target;

    View view;
    target.bt_back = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'bt_back'", TitleView.class);
    target.reportContent = Utils.findRequiredViewAsType(source, R.id.reportContent, "field 'reportContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit, "method 'onSubmit'");
    view7f090a6b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportUserActivity target = this.target;
    // target is cleared first, which is what makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_back = null;
    target.reportContent = null;

    view7f090a6b.setOnClickListener(null);
    view7f090a6b = null;
  }
}
