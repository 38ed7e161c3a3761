/*
 * Connects MakeSearchActivity to its layout: the constructor looks up each view by id, stores it
 * in the activity's field and attaches click listeners that call onRefresh, onDelete,
 * onViewClicked and onClear. unbind reverses this by nulling those fields and detaching the
 * listeners, and can run only once per binding.
 */
package com.mitaza.runpay.ui.make.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class MakeSearchActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private MakeSearchActivity target;

    /**
     * Views that received click listeners, kept only so unbind can detach them.
     */
    private View view7f0902da;
    private View view7f09012c;
    private View view7f09010f;
    private View view7f090120;

    @UiThread
    public MakeSearchActivity_ViewBinding(MakeSearchActivity target) {
        // Uses the window's decor view as the root, so every id is looked up across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MakeSearchActivity_ViewBinding(final MakeSearchActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups fail if an id is missing or the view has another type, so the layout
        // must contain all of these views.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.common_list = Utils.findRequiredViewAsType(source, R.id.common_list, "field 'common_list'", RecyclerView.class);
        target.editSearch = Utils.findRequiredViewAsType(source, R.id.editSearch, "field 'editSearch'", EditText.class);
        // The empty view is both a field and a click target that reloads the current term.
        view = Utils.findRequiredView(source, R.id.empty, "field 'empty' and method 'onRefresh'");
        target.empty = Utils.castView(view, R.id.empty, "field 'empty'", LinearLayout.class);
        view7f0902da = view;
        // The debouncing listener collapses rapid repeated taps into a single handler call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRefresh();
            }
        });
        target.empty_icon = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'empty_icon'", ImageView.class);
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
        target.tv_empty_refresh = Utils.findRequiredViewAsType(source, R.id.tv_empty_refresh, "field 'tv_empty_refresh'", TextView.class);
        target.shopRecordLayout = Utils.findRequiredViewAsType(source, R.id.shopRecordLayout, "field 'shopRecordLayout'", AutoLinearLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TagFlowLayout.class);
        view = Utils.findRequiredView(source, R.id.bt_delete, "field 'bt_delete' and method 'onDelete'");
        target.bt_delete = Utils.castView(view, R.id.bt_delete, "field 'bt_delete'", ImageView.class);
        view7f09012c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDelete();
            }
        });
        // bt_back and bt_clear have no field in the activity; only these holders keep a reference
        // to them.
        view = Utils.findRequiredView(source, R.id.bt_back, "method 'onViewClicked'");
        view7f09010f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_clear, "method 'onClear'");
        view7f090120 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClear();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MakeSearchActivity target = this.target;
        // A second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scrollView = null;
        target.common_list = null;
        target.editSearch = null;
        target.empty = null;
        target.empty_icon = null;
        target.tv_empty = null;
        target.tv_empty_refresh = null;
        target.shopRecordLayout = null;
        target.tabLayout = null;
        target.bt_delete = null;

        // Detaching listeners stops these views from holding the activity through their anonymous
        // listener objects.
        view7f0902da.setOnClickListener(null);
        view7f0902da = null;
        view7f09012c.setOnClickListener(null);
        view7f09012c = null;
        view7f09010f.setOnClickListener(null);
        view7f09010f = null;
        view7f090120.setOnClickListener(null);
        view7f090120 = null;
    }
}
