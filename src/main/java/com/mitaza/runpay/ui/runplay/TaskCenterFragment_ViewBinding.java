/*
 * Wires a TaskCenterFragment. The constructor fills its thirteen view fields from the root view,
 * hooks four buttons to one onViewClicked through debounced listeners, and resolves two colour
 * ints. unbind clears the fields and listeners and may run only once.
 */
package com.mitaza.runpay.ui.runplay;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.custom.DragLayoutView;
import com.mitaza.runpay.widget.custom.RunnTextView;
import com.mitaza.runpay.widget.group.VerticalSwipeRefreshLayout;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * Binds the task centre's list, balances, red-packet icon and countdown, its two colours, and
 * sends the two back buttons, the cash-in button and the record button to onViewClicked.
 */
public class TaskCenterFragment_ViewBinding implements Unbinder {
  private TaskCenterFragment target;

  /**
   * The four button views are held only so that unbind can remove their listeners.
   */
  private View btBack1View;

  private View btBack2View;

  private View btCashInView;

  private View btRecordView;

  @UiThread
  public TaskCenterFragment_ViewBinding(final TaskCenterFragment target, View source) {
    this.target = target;

    View view;
    // Fields and ids match by name, except rlRefresh, which is bound to rl_refresh.
    target.item_recycler = Utils.findRequiredViewAsType(source, R.id.item_recycler, "field 'item_recycler'", RecyclerView.class);
    target.recordLayout = Utils.findRequiredViewAsType(source, R.id.recordLayout, "field 'recordLayout'", AutoLinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.TopLayout = Utils.findRequiredViewAsType(source, R.id.TopLayout, "field 'TopLayout'", LinearLayout.class);
    target.rlRefresh = Utils.findRequiredViewAsType(source, R.id.rl_refresh, "field 'rlRefresh'", VerticalSwipeRefreshLayout.class);
    target.redTimeImg = Utils.findRequiredViewAsType(source, R.id.redTimeImg, "field 'redTimeImg'", ImageView.class);
    target.redTimeLayout = Utils.findRequiredViewAsType(source, R.id.redTimeLayout, "field 'redTimeLayout'", DragLayoutView.class);
    target.unBlockMoney = Utils.findRequiredViewAsType(source, R.id.unBlockMoney, "field 'unBlockMoney'", RunnTextView.class);
    target.unBlockMoney2 = Utils.findRequiredViewAsType(source, R.id.unBlockMoney2, "field 'unBlockMoney2'", RunnTextView.class);
    target.blockMoney = Utils.findRequiredViewAsType(source, R.id.blockMoney, "field 'blockMoney'", RunnTextView.class);
    target.blockMoney2 = Utils.findRequiredViewAsType(source, R.id.blockMoney2, "field 'blockMoney2'", RunnTextView.class);
    target.taskCount = Utils.findRequiredViewAsType(source, R.id.taskCount, "field 'taskCount'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    // Each button gets its own listener object, but all of them call onViewClicked, which has to
    // branch on the clicked view's id.
    view = Utils.findRequiredView(source, R.id.bt_back1, "method 'onViewClicked'");
    btBack1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_back2, "method 'onViewClicked'");
    btBack2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_cashIn, "method 'onViewClicked'");
    btCashInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_record, "method 'onViewClicked'");
    btRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // The colours are resolved once from the root view's context, so the fragment holds plain
    // ints. unbind leaves them alone because they reference no view.
    Context context = source.getContext();
    target.selectColor = ContextCompat.getColor(context, R.color.color_FF6010);
    target.normalColor = ContextCompat.getColor(context, R.color.color_D6892F);
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind works on a local copy and clears this.target first, so a second call throws instead
    // of nulling the fields again.
    TaskCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_recycler = null;
    target.recordLayout = null;
    target.scrollView = null;
    target.TopLayout = null;
    target.rlRefresh = null;
    target.redTimeImg = null;
    target.redTimeLayout = null;
    target.unBlockMoney = null;
    target.unBlockMoney2 = null;
    target.blockMoney = null;
    target.blockMoney2 = null;
    target.taskCount = null;
    target.time = null;

    // Each listener is removed before its view reference is dropped, so the views stop calling
    // into the fragment.
    btBack1View.setOnClickListener(null);
    btBack1View = null;
    btBack2View.setOnClickListener(null);
    btBack2View = null;
    btCashInView.setOnClickListener(null);
    btCashInView = null;
    btRecordView.setOnClickListener(null);
    btRecordView = null;
  }
}
