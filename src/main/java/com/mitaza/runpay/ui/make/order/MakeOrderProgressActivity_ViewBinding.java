/*
 * Binds the views of the MakeOrderProgressActivity layout into that activity's fields, connects
 * four clickable views to its handler methods, and undoes both in unbind. The constructor looks up
 * every view under the given root and casts it to its field's type. It keeps the four clicked
 * views in its own fields so that unbind can later remove their listeners. unbind clears the
 * target first, so it works only once, and then nulls every bound field and listener.
 */
package com.mitaza.runpay.ui.make.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.group.TitleView;
import com.zhy.autolayout.AutoLinearLayout;

public class MakeOrderProgressActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the bindings. It becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  private MakeOrderProgressActivity target;

  /**
   * These four views are held only so unbind can remove the click listeners set in the
   * constructor, one field for each clickable view.
   */
  private View view7f0902da;

  private View view7f090884;

  private View view7f090161;

  private View view7f090152;

  @UiThread
  public MakeOrderProgressActivity_ViewBinding(MakeOrderProgressActivity target) {
    // Uses the window's decor view as the lookup root, so every id in the whole window can be
    // found. The activity's content view must already be set, because each lookup is required.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MakeOrderProgressActivity_ViewBinding(final MakeOrderProgressActivity target,
      View source) {
    this.target = target;

    View view;
    // empty is both a bound field and a click target, so it is fetched once as a plain View. It is
    // then cast for the field and also given a listener.
    view = Utils.findRequiredView(source, R.id.empty, "field 'empty' and method 'onRefresh'");
    target.empty = Utils.castView(view, R.id.empty, "field 'empty'", LinearLayout.class);
    view7f0902da = view;
    // The debouncing listener drops rapid repeat taps, so a burst of clicks on the empty panel
    // leads to a single onRefresh call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefresh();
      }
    });
    // Each of these lookups finds and casts the view in one step. A missing id or a view of the
    // wrong type throws at bind time instead of failing later.
    target.empty_icon = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'empty_icon'", ImageView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tv_empty_refresh = Utils.findRequiredViewAsType(source, R.id.tv_empty_refresh, "field 'tv_empty_refresh'", TextView.class);
    target.bt_back = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'bt_back'", TitleView.class);
    target.itemRecyclerView = Utils.findRequiredViewAsType(source, R.id.itemRecyclerView, "field 'itemRecyclerView'", RecyclerView.class);
    target.goodsImg = Utils.findRequiredViewAsType(source, R.id.goodsImg, "field 'goodsImg'", ImageView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goodsName, "field 'goodsName'", TextView.class);
    target.marketPrice = Utils.findRequiredViewAsType(source, R.id.marketPrice, "field 'marketPrice'", TextView.class);
    target.sportPrice = Utils.findRequiredViewAsType(source, R.id.sportPrice, "field 'sportPrice'", TextView.class);
    target.taskName = Utils.findRequiredViewAsType(source, R.id.taskName, "field 'taskName'", TextView.class);
    target.taskSubheading = Utils.findRequiredViewAsType(source, R.id.taskSubheading, "field 'taskSubheading'", TextView.class);
    target.betweenPrice = Utils.findRequiredViewAsType(source, R.id.betweenPrice, "field 'betweenPrice'", TextView.class);
    target.marketPrice1 = Utils.findRequiredViewAsType(source, R.id.marketPrice1, "field 'marketPrice1'", TextView.class);
    target.sportPrice1 = Utils.findRequiredViewAsType(source, R.id.sportPrice1, "field 'sportPrice1'", TextView.class);
    // The field is named progress, but it binds to the progress_bar id.
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress'", ProgressBar.class);
    target.finishTip = Utils.findRequiredViewAsType(source, R.id.finishTip, "field 'finishTip'", TextView.class);
    target.taskCount = Utils.findRequiredViewAsType(source, R.id.taskCount, "field 'taskCount'", TextView.class);
    target.downPrice = Utils.findRequiredViewAsType(source, R.id.downPrice, "field 'downPrice'", TextView.class);
    target.isNoHelperLayout = Utils.findRequiredViewAsType(source, R.id.isNoHelperLayout, "field 'isNoHelperLayout'", TextView.class);
    // playLayout follows the same pattern as empty: one lookup feeds both the AutoLinearLayout
    // field and the onPlay listener.
    view = Utils.findRequiredView(source, R.id.playLayout, "field 'playLayout' and method 'onPlay'");
    target.playLayout = Utils.castView(view, R.id.playLayout, "field 'playLayout'", AutoLinearLayout.class);
    view7f090884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlay();
      }
    });
    // bt_share and bt_onPay have click handlers but no activity field, so this class holds the
    // only reference to each of them.
    view = Utils.findRequiredView(source, R.id.bt_share, "method 'onShare'");
    view7f090161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_onPay, "method 'onPay'");
    view7f090152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPay();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MakeOrderProgressActivity target = this.target;
    // Makes unbind single-use: a second call finds target null and throws instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.empty = null;
    target.empty_icon = null;
    target.tv_empty = null;
    target.tv_empty_refresh = null;
    target.bt_back = null;
    target.itemRecyclerView = null;
    target.goodsImg = null;
    target.goodsName = null;
    target.marketPrice = null;
    target.sportPrice = null;
    target.taskName = null;
    target.taskSubheading = null;
    target.betweenPrice = null;
    target.marketPrice1 = null;
    target.sportPrice1 = null;
    target.progress = null;
    target.finishTip = null;
    target.taskCount = null;
    target.downPrice = null;
    target.isNoHelperLayout = null;
    target.playLayout = null;

    // Removing the listeners matters because each anonymous listener holds the activity. Otherwise
    // the views would keep the activity reachable after unbind.
    view7f0902da.setOnClickListener(null);
    view7f0902da = null;
    view7f090884.setOnClickListener(null);
    view7f090884 = null;
    view7f090161.setOnClickListener(null);
    view7f090161 = null;
    view7f090152.setOnClickListener(null);
    view7f090152 = null;
  }
}
