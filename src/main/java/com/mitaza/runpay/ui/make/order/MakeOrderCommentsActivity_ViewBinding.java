/*
 * Binds MakeOrderCommentsActivity's grid, item image, name, rating label, comment box and five
 * star views to their layout ids, and routes the back and send buttons to onViewClicked. Clicks go
 * through DebouncingOnClickListener, so a second tap arriving in quick succession is dropped
 * before it reaches the activity. Every lookup is required, so a missing id or a mismatched type
 * fails during binding and names the field or method in the error.
 */
package com.mitaza.runpay.ui.make.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.custom.MyGridView;

public class MakeOrderCommentsActivity_ViewBinding implements Unbinder {
    private MakeOrderCommentsActivity target;

    /**
     * The two button views are kept so that unbind can detach their listeners.
     */
    private View backView;
    private View sendView;

    @UiThread
    public MakeOrderCommentsActivity_ViewBinding(MakeOrderCommentsActivity target) {
        // Binding against the decor view finds ids anywhere in the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MakeOrderCommentsActivity_ViewBinding(MakeOrderCommentsActivity target, View source) {
        this.target = target;

        target.gridViewLayout = Utils.findRequiredViewAsType(source, R.id.gridViewLayout, "field 'gridViewLayout'", MyGridView.class);
        target.businessImg = Utils.findRequiredViewAsType(source, R.id.businessImg, "field 'businessImg'", ImageView.class);
        target.shopName = Utils.findRequiredViewAsType(source, R.id.shopName, "field 'shopName'", TextView.class);
        target.starLabel = Utils.findRequiredViewAsType(source, R.id.starLabel, "field 'starLabel'", TextView.class);
        target.editComment = Utils.findRequiredViewAsType(source, R.id.editComment, "field 'editComment'", EditText.class);
        target.star1 = Utils.findRequiredViewAsType(source, R.id.star1, "field 'star1'", ImageView.class);
        target.star2 = Utils.findRequiredViewAsType(source, R.id.star2, "field 'star2'", ImageView.class);
        target.star3 = Utils.findRequiredViewAsType(source, R.id.star3, "field 'star3'", ImageView.class);
        target.star4 = Utils.findRequiredViewAsType(source, R.id.star4, "field 'star4'", ImageView.class);
        target.star5 = Utils.findRequiredViewAsType(source, R.id.star5, "field 'star5'", ImageView.class);
        // Both buttons share one handler, and onViewClicked tells them apart by view id.
        View view;
        view = Utils.findRequiredView(source, R.id.bt_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_send, "method 'onViewClicked'");
        sendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MakeOrderCommentsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so a repeated unbind hits the check above and throws instead of
        // clearing the fields twice.
        this.target = null;

        target.gridViewLayout = null;
        target.businessImg = null;
        target.shopName = null;
        target.starLabel = null;
        target.editComment = null;
        target.star1 = null;
        target.star2 = null;
        target.star3 = null;
        target.star4 = null;
        target.star5 = null;

        // Removing the listeners drops the anonymous classes that capture the activity, so clicks
        // after unbind no longer reach it.
        backView.setOnClickListener(null);
        backView = null;
        sendView.setOnClickListener(null);
        sendView = null;
    }
}
