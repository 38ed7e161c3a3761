/*
 * Wires AfterCodeActivity's views and clicks for ButterKnife. The constructor looks up the three
 * view fields by id in the given root and attaches debouncing click listeners that call submit and
 * onSelect. It keeps both clicked views so that unbind can later detach their listeners and clear
 * the activity's view fields. unbind may run only once.
 */
package com.mitaza.runpay.ui.make.after.adater;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.group.TitleView;

public class AfterCodeActivity_ViewBinding implements Unbinder {
    private AfterCodeActivity target;

    private View view7f09080a;
    private View view7f09098b;

    @UiThread
    public AfterCodeActivity_ViewBinding(AfterCodeActivity target) {
        // With no root given, the activity's window decor view is searched, so the layout has to
        // be in place before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AfterCodeActivity_ViewBinding(final AfterCodeActivity target, View source) {
        this.target = target;

        View view;
        target.bt_back = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'bt_back'", TitleView.class);
        target.editCode = Utils.findRequiredViewAsType(source, R.id.editCode, "field 'editCode'", EditText.class);
        target.selectContentTip = Utils.findRequiredViewAsType(source, R.id.selectContentTip, "field 'selectContentTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.onSubmit, "method 'submit'");
        view7f09080a = view;
        // ButterKnife's debouncing listener drops rapid repeat taps, so a double tap does not send
        // two submissions.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
        view = Utils.findRequiredView(source, R.id.selectLayout, "method 'onSelect'");
        view7f09098b = view;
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
        AfterCodeActivity target = this.target;
        // A second unbind fails here because the first call already set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bt_back = null;
        target.editCode = null;
        target.selectContentTip = null;

        view7f09080a.setOnClickListener(null);
        view7f09080a = null;
        view7f09098b.setOnClickListener(null);
        view7f09098b = null;
    }
}
