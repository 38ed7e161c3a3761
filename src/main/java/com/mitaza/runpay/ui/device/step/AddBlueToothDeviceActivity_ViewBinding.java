/*
 * Connects AddBlueToothDeviceActivity's annotated fields and click handlers to the inflated views.
 * The one-argument constructor searches the window's decor view; the two-argument one searches a
 * given view and stores the views it attaches listeners to. unbind reverses this and may be called
 * only once.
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
import com.zhy.autolayout.AutoLinearLayout;

public class AddBlueToothDeviceActivity_ViewBinding implements Unbinder {

    private AddBlueToothDeviceActivity target;

    /**
     * Kept only so unbind can detach their click listeners.
     */
    private View view7f090285;

    private View view7f09010d;

    @UiThread
    public AddBlueToothDeviceActivity_ViewBinding(AddBlueToothDeviceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddBlueToothDeviceActivity_ViewBinding(final AddBlueToothDeviceActivity target,
                                                  View source) {
        this.target = target;

        View view;
        target.bt_back = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'bt_back'",
                TitleView.class);
        target.add_layout = Utils.findRequiredViewAsType(source, R.id.add_layout, "field 'add_layout'",
                AutoLinearLayout.class);
        // device_layout is both a bound field and the onConnect click target, so it is found once
        // and then cast to the field's type.
        view = Utils.findRequiredView(source, R.id.device_layout, "field 'device_layout' and method 'onConnect'");
        target.device_layout = Utils.castView(view, R.id.device_layout, "field 'device_layout'",
                AutoLinearLayout.class);
        view7f090285 = view;
        // Debouncing listeners drop rapid repeated taps before they reach the activity's handlers.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConnect();
            }
        });
        target.deviceName = Utils.findRequiredViewAsType(source, R.id.deviceName, "field 'deviceName'",
                TextView.class);
        view = Utils.findRequiredView(source, R.id.bt_add, "method 'add'");
        view7f09010d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.add();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddBlueToothDeviceActivity target = this.target;
        // A second unbind throws, because target was nulled by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.bt_back = null;
        target.add_layout = null;
        target.device_layout = null;
        target.deviceName = null;

        // Clearing the listeners drops their references to the activity, along with the nulled
        // fields.
        view7f090285.setOnClickListener(null);
        view7f090285 = null;
        view7f09010d.setOnClickListener(null);
        view7f09010d = null;
    }
}
