/*
 * Binds BillDeBlockFragment's views from an inflated layout and sends clicks on the type row and
 * the date row to its handlers. The constructor looks up each view by id and fails if one is
 * missing or of the wrong class. unbind clears those fields and listeners once, and a second
 * unbind throws.
 */
package com.mitaza.runpay.ui.my.wallet.bill;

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

public class BillDeBlockFragment_ViewBinding implements Unbinder {
    private BillDeBlockFragment target;
    private View typeLayoutView;
    private View dateLayoutView;

    @UiThread
    public BillDeBlockFragment_ViewBinding(BillDeBlockFragment target, View source) {
        this.target = target;
        target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LinearLayout.class);
        target.empty_icon = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'empty_icon'", ImageView.class);
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
        target.tv_empty_refresh = Utils.findRequiredViewAsType(source, R.id.tv_empty_refresh, "field 'tv_empty_refresh'", TextView.class);
        target.item_recycler = Utils.findRequiredViewAsType(source, R.id.item_recycler, "field 'item_recycler'", RecyclerView.class);
        target.dateTime = Utils.findRequiredViewAsType(source, R.id.dateTime, "field 'dateTime'", TextView.class);
        target.typeTip = Utils.findRequiredViewAsType(source, R.id.typeTip, "field 'typeTip'", TextView.class);
        target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
        // typeLayout is both a bound field and a click target, so the view is found once, cast,
        // and kept in typeLayoutView for unbind.
        View view = Utils.findRequiredView(source, R.id.typeLayout, "field 'typeLayout' and method 'onSelectType'");
        target.typeLayout = Utils.castView(view, R.id.typeLayout, "field 'typeLayout'", LinearLayout.class);
        this.typeLayoutView = view;
        // DebouncingOnClickListener lets one click through at a time, so a quick double tap runs
        // the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSelectType();
            }
        });
        // dateLayout has no field; only its listener is set, and the view is kept so unbind can
        // remove that listener.
        View findRequiredView = Utils.findRequiredView(source, R.id.dateLayout, "method 'onDateTime'");
        this.dateLayoutView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onDateTime();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target first marks the binding as used; removing the listeners stops the views
        // from holding the fragment.
        BillDeBlockFragment target = this.target;
        if (target != null) {
            this.target = null;
            target.empty = null;
            target.empty_icon = null;
            target.tv_empty = null;
            target.tv_empty_refresh = null;
            target.item_recycler = null;
            target.dateTime = null;
            target.typeTip = null;
            target.money = null;
            target.typeLayout = null;
            this.typeLayoutView.setOnClickListener(null);
            this.typeLayoutView = null;
            this.dateLayoutView.setOnClickListener(null);
            this.dateLayoutView = null;
            return;
        }
        // Reached on a second unbind call.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
