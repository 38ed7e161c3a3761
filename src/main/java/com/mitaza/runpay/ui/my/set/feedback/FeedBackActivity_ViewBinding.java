/*
 * Connects FeedBackActivity to its layout. Eight views are stored in fields: the title, the text
 * box, its counter, the submit button and four type options. The four options also get listeners
 * that call onViewClicked with the tapped view. The submit button gets no listener here. unbind
 * nulls all eight fields and removes the four listeners, and it throws if called twice.
 */
package com.mitaza.runpay.ui.my.set.feedback;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.group.TitleView;

/**
 * Binds FeedBackActivity's title, text box, counter, submit button and the four type options; the
 * options go to onViewClicked.
 */
public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  private View[] clickViews;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.my_feed_back_title, "field 'title'", TitleView.class);
    target.feedBackContextEd = Utils.findRequiredViewAsType(source, R.id.feed_back_context_ed, "field 'feedBackContextEd'", EditText.class);
    target.countNum = Utils.findRequiredViewAsType(source, R.id.countNum, "field 'countNum'", TextView.class);
    target.myOutloginAccunotBtn = Utils.findRequiredViewAsType(source, R.id.my_outlogin_accunot_btn, "field 'myOutloginAccunotBtn'", Button.class);
    // The description names both the field and the method because the same view serves both;
    // castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.feed_back_type_1_tv, "field 'feedBackType1Tv' and method 'onViewClicked'");
    target.feedBackType1Tv = Utils.castView(view, R.id.feed_back_type_1_tv, "field 'feedBackType1Tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.feed_back_type_2_tv, "field 'feedBackType2Tv' and method 'onViewClicked'");
    target.feedBackType2Tv = Utils.castView(view, R.id.feed_back_type_2_tv, "field 'feedBackType2Tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.feed_back_type_3_tv, "field 'feedBackType3Tv' and method 'onViewClicked'");
    target.feedBackType3Tv = Utils.castView(view, R.id.feed_back_type_3_tv, "field 'feedBackType3Tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.feed_back_type_4_tv, "field 'feedBackType4Tv' and method 'onViewClicked'");
    target.feedBackType4Tv = Utils.castView(view, R.id.feed_back_type_4_tv, "field 'feedBackType4Tv'", TextView.class);

    // The option views are looked up again here and resolve to the same views stored above; this
    // array decides what clickViews holds.
    int[] ids = {R.id.feed_back_type_1_tv, R.id.feed_back_type_2_tv, R.id.feed_back_type_3_tv, R.id.feed_back_type_4_tv};
    clickViews = new View[ids.length];
    // clickViews is sized from ids, so adding an option to the array covers both binding and
    // unbind.
    for (int i = 0; i < ids.length; i++) {
      view = Utils.findRequiredView(source, ids[i], "method 'onViewClicked'");
      clickViews[i] = view;
      // Repeat taps that come before the last click is handled are dropped.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // onViewClicked receives the tapped view, so it tells the four options apart by id.
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    // target is cleared first, so a later unbind throws instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field keeps the activity from holding its views after unbinding.
    target.title = null;
    target.feedBackContextEd = null;
    target.countNum = null;
    target.myOutloginAccunotBtn = null;
    target.feedBackType1Tv = null;
    target.feedBackType2Tv = null;
    target.feedBackType3Tv = null;
    target.feedBackType4Tv = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    for (View clickView : clickViews) {
      clickView.setOnClickListener(null);
    }
    clickViews = null;
  }
}
