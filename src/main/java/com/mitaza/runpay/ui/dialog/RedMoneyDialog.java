/*
 * Centered, non-cancelable red packet dialog with an open button and a pulsing icon. initView
 * wires the open image to Call.action and starts the animation from scaleAnimation on the icon.
 * Because the dialog cannot be cancelled and the click handler does not dismiss, the caller has to
 * close it.
 */
package com.mitaza.runpay.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.base.BaseDialog;

/**
 * =====Dialog===========
 * 红包弹窗
 * ======================
 */
public class RedMoneyDialog extends BaseDialog {

    private Call call;

    public RedMoneyDialog(Context context, int theme, Call call) {
        super(context, theme);
        this.call = call;
    }

    @Override
    public int getLayout() {
        return R.layout.red_money_dialog;
    }

    @Override
    protected void initView() {
        ImageView imgOpen = findViewById(R.id.imgOpen);
        imgOpen.setOnClickListener(view -> {
            // Tapping does not dismiss, so repeated taps call action again.
            call.action();
        });
        ImageView openIcon = findViewById(R.id.openIcon);
        openIcon.startAnimation(scaleAnimation());
    }

    // Endless pulsing scale between full and 70% size around the center
    public static ScaleAnimation scaleAnimation() {
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0.7f, 1, 0.7f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // Each shrink or grow leg takes 1000 ms, so one full pulse lasts two seconds; a repeat
        // count of -1 is Animation.INFINITE.
        scaleAnimation.setDuration(1000);
        scaleAnimation.setRepeatCount(-1);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        return scaleAnimation;
    }

    @Override
    protected int initGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected void initData() {
        // The back key and outside touches cannot close it.
        setCancelable(false);
    }


    @Override
    protected void initWindow() {
        // No width override follows, so the window stays full width.
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(initGravity());
        window.getDecorView().setPadding(0, 0, 0, 0);
    }

    public interface Call {
        public void action();
    }
}
