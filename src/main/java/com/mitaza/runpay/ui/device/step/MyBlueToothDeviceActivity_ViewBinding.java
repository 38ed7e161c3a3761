/*
 * Attaches MyBlueToothDeviceActivity's bound views and its two click handlers. bt_unBind calls
 * onUnBind and bt_data calls goToData, each through a debouncing listener. unbind nulls the
 * fields, detaches both listeners and may run only once.
 */
package com.mitaza.runpay.ui.device.step;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.group.TitleView;

public class MyBlueToothDeviceActivity_ViewBinding implements Unbinder {

    private MyBlueToothDeviceActivity target;

    /**
     * The two clickable views are kept only so unbind can remove their listeners.
     */
    private View view7f090171;

    private View view7f09012b;

    @UiThread
    public MyBlueToothDeviceActivity_ViewBinding(MyBlueToothDeviceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyBlueToothDeviceActivity_ViewBinding(final MyBlueToothDeviceActivity target,
                                                 View source) {
        this.target = target;

        View view;
        target.bt_back = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'bt_back'",
                TitleView.class);
        target.deviceName = Utils.findRequiredViewAsType(source, R.id.deviceName, "field 'deviceName'",
                TextView.class);
        // These buttons are not fields on the activity, so they are looked up only to attach click
        // handlers.
        view = Utils.findRequiredView(source, R.id.bt_unBind, "method 'onUnBind'");
        view7f090171 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUnBind();
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_data, "method 'goToData'");
        view7f09012b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goToData();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyBlueToothDeviceActivity target = this.target;
        // A second unbind throws because the first cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.bt_back = null;
        target.deviceName = null;

        view7f090171.setOnClickListener(null);
        view7f090171 = null;
        view7f09012b.setOnClickListener(null);
        view7f09012b = null;
    }
}
