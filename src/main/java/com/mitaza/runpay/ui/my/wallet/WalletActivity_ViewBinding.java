/*
 * Binds WalletActivity's annotated fields and click handlers to views under a given root, and
 * releases them again. The constructor looks up each required view by id, casts it to the field's
 * type and stores it on the activity. Six of the views also get debouncing click listeners that
 * call onRefreshData or onViewClicked, and those views are kept here so unbind can detach their
 * listeners. unbind clears the activity fields, removes the listeners and drops the activity
 * reference; a second call throws.
 */
package com.mitaza.runpay.ui.my.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.zhy.autolayout.AutoLinearLayout;

public class WalletActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already released.
     */
    private WalletActivity target;

    /**
     * Views that received listeners here, held so unbind can remove those listeners; bt_back,
     * help1, bt_bill and bt_cash are kept only here, since the activity has no fields for them.
     */
    private View emptyView;
    private View walletToAutonymLayoutView;
    private View backView;
    private View help1View;
    private View billView;
    private View cashView;

    @UiThread
    public WalletActivity_ViewBinding(WalletActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the activity's
        // whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WalletActivity_ViewBinding(final WalletActivity target, View source) {
        this.target = target;

        View view;
        // The description text goes into the exception thrown when the view is absent or has the
        // wrong type.
        view = Utils.findRequiredView(source, R.id.empty, "field 'empty' and method 'onRefreshData'");
        target.empty = Utils.castView(view, R.id.empty, "field 'empty'", LinearLayout.class);
        emptyView = view;
        // The debouncing listener drops rapid repeated taps instead of calling the handler for
        // each one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRefreshData();
            }
        });
        target.empty_icon = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'empty_icon'", ImageView.class);
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
        target.tv_empty_refresh = Utils.findRequiredViewAsType(source, R.id.tv_empty_refresh, "field 'tv_empty_refresh'", TextView.class);
        // The same view serves as a field and as a click source routed to onViewClicked.
        view = Utils.findRequiredView(source, R.id.wallet_to_autonym_layout, "field 'walletToAutonymLayout' and method 'onViewClicked'");
        target.walletToAutonymLayout = Utils.castView(view, R.id.wallet_to_autonym_layout, "field 'walletToAutonymLayout'", AutoLinearLayout.class);
        walletToAutonymLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.IdCardCheckTip = Utils.findRequiredViewAsType(source, R.id.IdCardCheckTip, "field 'IdCardCheckTip'", TextView.class);
        target.walletUnlockMoney = Utils.findRequiredViewAsType(source, R.id.wallet_unlock_money, "field 'walletUnlockMoney'", TextView.class);
        target.wallet_blockMoney = Utils.findRequiredViewAsType(source, R.id.wallet_blockMoney, "field 'wallet_blockMoney'", TextView.class);
        target.bg_layout = Utils.findRequiredViewAsType(source, R.id.bg_layout, "field 'bg_layout'", LinearLayout.class);
        // The buttons from here down are bound only for clicks: each is looked up, kept in a field
        // here and routed to onViewClicked, which branches on the id.
        view = Utils.findRequiredView(source, R.id.bt_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.help1, "method 'onViewClicked'");
        help1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_bill, "method 'onViewClicked'");
        billView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_cash, "method 'onViewClicked'");
        cashView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copies and then nulls target first, so a second call finds null and throws
        // IllegalStateException instead of clearing twice.
        WalletActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields means the activity no longer references its views after unbinding.
        target.empty = null;
        target.empty_icon = null;
        target.tv_empty = null;
        target.tv_empty_refresh = null;
        target.walletToAutonymLayout = null;
        target.IdCardCheckTip = null;
        target.walletUnlockMoney = null;
        target.wallet_blockMoney = null;
        target.bg_layout = null;

        // Each listener is removed and its view reference dropped; the listeners capture the
        // activity, so leaving them attached would keep it reachable through the views.
        emptyView.setOnClickListener(null);
        emptyView = null;
        walletToAutonymLayoutView.setOnClickListener(null);
        walletToAutonymLayoutView = null;
        backView.setOnClickListener(null);
        backView = null;
        help1View.setOnClickListener(null);
        help1View = null;
        billView.setOnClickListener(null);
        billView = null;
        cashView.setOnClickListener(null);
        cashView = null;
    }
}
