/*
 * Connects MainActivity's layout to its fields with ButterKnife. The constructor looks up the view
 * pager, the icon and label of four tabs and the Tab3 layout. It then attaches debounced click
 * listeners that call the activity's four tab handlers and reads the selected and normal tab
 * colours. unbind reverses this by clearing the fields and listeners, and it may be called only
 * once.
 */
package com.mitaza.runpay.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.group.NoScrollViewPager;
import com.zhy.autolayout.AutoLinearLayout;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private MainActivity target;

    /**
     * The four clickable views are kept only so unbind can detach their listeners.
     */
    private View view7f090031;

    private View view7f09002b;

    private View view7f09002e;

    private View view7f090034;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Uses the window's decor view as the search root, so ids anywhere in the activity's
        // content can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view has another type, and the
        // quoted text names the field in that error.
        target.vp = Utils.findRequiredViewAsType(source, R.id.main_vp, "field 'vp'", NoScrollViewPager.class);
        target.Tab1Img = Utils.findRequiredViewAsType(source, R.id.Tab1_img, "field 'Tab1Img'", ImageView.class);
        target.Tab1txt = Utils.findRequiredViewAsType(source, R.id.Tab1_txt, "field 'Tab1txt'", TextView.class);
        target.Tab2Img = Utils.findRequiredViewAsType(source, R.id.Tab2_img, "field 'Tab2Img'", ImageView.class);
        target.Tab2txt = Utils.findRequiredViewAsType(source, R.id.Tab2_txt, "field 'Tab2txt'", TextView.class);
        target.Tab3Img = Utils.findRequiredViewAsType(source, R.id.Tab3_img, "field 'Tab3Img'", ImageView.class);
        target.Tab3txt = Utils.findRequiredViewAsType(source, R.id.Tab3_txt, "field 'Tab3txt'", TextView.class);
        target.Tab5Img = Utils.findRequiredViewAsType(source, R.id.Tab5_img, "field 'Tab5Img'", ImageView.class);
        target.Tab5txt = Utils.findRequiredViewAsType(source, R.id.Tab5_txt, "field 'Tab5txt'", TextView.class);
        // Tab3 is looked up once and used both as a field, cast to AutoLinearLayout, and as a
        // click target; Tab1, Tab2 and Tab5 are click targets only.
        View view = Utils.findRequiredView(source, R.id.Tab3, "field 'Tab3' and method 'onIdMainActivityYuepaoLayoutClicked'");
        target.Tab3 = Utils.castView(view, R.id.Tab3, "field 'Tab3'", AutoLinearLayout.class);
        view7f090031 = view;
        // The debouncing listener ignores a click that arrives while a previous debounced click is
        // still pending, so the handler is not run twice for one burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIdMainActivityYuepaoLayoutClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.Tab1, "method 'onIdMainActivityHomeLayoutClicked'");
        view7f09002b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIdMainActivityHomeLayoutClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.Tab2, "method 'onIdMainActivityMakeLayoutClicked'");
        view7f09002e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIdMainActivityMakeLayoutClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.Tab5, "method 'onIdMainActivityUserLayoutClicked'");
        view7f090034 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIdMainActivityUserLayoutClicked();
            }
        });

        // The colours are resolved through the source view's context, so they follow that
        // context's resources.
        Context context = source.getContext();
        target.selectColor = ContextCompat.getColor(context, R.color.color_FF6010);
        target.normalColor = ContextCompat.getColor(context, R.color.color_999999);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // A second call finds target already null and throws instead of touching a released
        // activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vp = null;
        target.Tab1Img = null;
        target.Tab1txt = null;
        target.Tab2Img = null;
        target.Tab2txt = null;
        target.Tab3Img = null;
        target.Tab3txt = null;
        target.Tab5Img = null;
        target.Tab5txt = null;
        target.Tab3 = null;

        // Removing the listeners drops the references that the anonymous listeners hold from these
        // views to the activity.
        view7f090031.setOnClickListener(null);
        view7f090031 = null;
        view7f09002b.setOnClickListener(null);
        view7f09002b = null;
        view7f09002e.setOnClickListener(null);
        view7f09002e = null;
        view7f090034.setOnClickListener(null);
        view7f090034 = null;
    }
}
