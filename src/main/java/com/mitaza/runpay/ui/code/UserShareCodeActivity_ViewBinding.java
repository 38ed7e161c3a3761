/*
 * Connects a UserShareCodeActivity to its layout. The constructor looks up eight views by id,
 * assigns them to the activity's fields, and wires the save button to onSave through a debouncing
 * click listener. unbind reverses this by nulling those fields and detaching the listener. It can
 * run only once per binding: a second call finds target already null and throws. The one-argument
 * constructor searches from the window's decor view, so the activity's content view must be set
 * before it runs.
 */
package com.mitaza.runpay.ui.code;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.group.TitleView;

public class UserShareCodeActivity_ViewBinding implements Unbinder {
    /**
     * Lets unbind reach the activity's fields; becoming null after unbinding marks this binding as
     * spent.
     */
    private UserShareCodeActivity target;

    /**
     * Kept so unbind can remove the click listener from the save button.
     */
    private View viewSave;

    @UiThread
    public UserShareCodeActivity_ViewBinding(UserShareCodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserShareCodeActivity_ViewBinding(final UserShareCodeActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent under source or the view is not of the given
        // class; the quoted string names the field in that error.
        target.bt_back = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'bt_back'", TitleView.class);
        target.saveView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'saveView'", ScrollView.class);
        target.codeImg1 = Utils.findRequiredViewAsType(source, R.id.codeImg1, "field 'codeImg1'", ImageView.class);
        target.userImg1 = Utils.findRequiredViewAsType(source, R.id.userImg1, "field 'userImg1'", ImageView.class);
        target.userName1 = Utils.findRequiredViewAsType(source, R.id.userName1, "field 'userName1'", TextView.class);
        target.codeImg2 = Utils.findRequiredViewAsType(source, R.id.codeImg2, "field 'codeImg2'", ImageView.class);
        target.userImg2 = Utils.findRequiredViewAsType(source, R.id.userImg2, "field 'userImg2'", ImageView.class);
        target.userName2 = Utils.findRequiredViewAsType(source, R.id.userName2, "field 'userName2'", TextView.class);
        // The save button is needed only for its click handler, so it is looked up as a plain View
        // rather than stored on the activity.
        view = Utils.findRequiredView(source, R.id.bt_save, "method 'onSave'");
        viewSave = view;
        // The debouncing listener drops rapid repeat taps, so a double tap does not run onSave
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSave();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserShareCodeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields so a second unbind throws instead of silently
        // nulling already-null fields.
        this.target = null;

        target.bt_back = null;
        target.saveView = null;
        target.codeImg1 = null;
        target.userImg1 = null;
        target.userName1 = null;
        target.codeImg2 = null;
        target.userImg2 = null;
        target.userName2 = null;

        // Detaching the listener drops the anonymous class's reference to the activity.
        viewSave.setOnClickListener(null);
        viewSave = null;
    }
}
