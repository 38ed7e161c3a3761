/*
 * Plays a three-step spoken and pictured countdown before a run or walk begins, choosing voice
 * clips by activity type and the user's sex. A single subscription drives everything: each emitted
 * second plays a clip, then either swaps the countdown image or, at 0, closes the dialog. The
 * start button and onDetachedFromWindow both cancel that subscription, and both clear the field so
 * it is released once. The window setup stretches the dialog over the whole screen, into the
 * display cutout, with the system bars hidden.
 */
package com.mitaza.runpay.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.base.BaseDialog;
import com.mitaza.runpay.utils.general.ActivityUtil;
import com.mitaza.runpay.utils.general.CountDownUtils;
import com.mitaza.runpay.utils.voice.RunVoiceMgt;

import rx.Subscription;

/**
 * Full-screen countdown shown before a run or walk starts. It cannot be cancelled and closes
 * itself when the countdown reaches 0 or fails, or when the start button is tapped.
 */
public class RunStartDialog extends BaseDialog {

    /**
     * Compared with type inside the countdown callback; any type other than Run_TYPE_RUN, not just
     * RUN_TYPE_WALK, selects the walk clips.
     */
    public   static int    Run_TYPE_RUN = 1;
    public   static int    RUN_TYPE_WALK = 2;

    int type;
    /**
     * Non-null only while the countdown may still emit. It is set to null after each unsubscribe
     * so that a later tap or detach does nothing.
     */
    protected Subscription timerSubscription;

    public RunStartDialog(Context context, int theme,int type) {
        super(context, theme);
        this.type = type;
    }

    @Override
    public int getLayout() {
        // Window features must be requested before the dialog's content view is set, as Android
        // rejects them afterwards.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        return R.layout.dialog_start_run;
    }

    @Override
    protected void initView() {
        ImageView img = findViewById(R.id.id_toastDialog_content);
        String sex = ActivityUtil.getUserSex();
        String sexType;
        // Only the exact string "1" selects "_m"; any other value, including null, falls through
        // to "_wm".
        if("1".equals(sex)){
            sexType = "_m";
        }else{
            sexType = "_wm";
        }

        final String sexSuffix = sexType;

        // For each emitted second, the clip is played first and the view is updated second. For
        // example, a walk for a user whose sex is not "1" at second 2 calls startRun(2, "walk_",
        // "_wm") and then shows the "2" image. The switch handles only 3, 2, 1 and 0, and any
        // other value changes nothing on screen.
        timerSubscription = CountDownUtils.countDown(3)
                .subscribe(second -> {
                            if(type == Run_TYPE_RUN){
                                RunVoiceMgt.startRun(second,"run_",sexSuffix);
                            }else{
                                RunVoiceMgt.startRun(second,"walk_",sexSuffix);
                            }
                            switch (second) {

                                case 0:
                                    dialogDismiss();
                                    break;
                                case 3:
                                    img.setImageResource(R.mipmap.img_run_down_3);
                                    break;
                                case 2:
                                    img.setImageResource(R.mipmap.img_run_down_2);
                                    break;
                                case 1:
                                    img.setImageResource(R.mipmap.img_run_down_1);
                                    break;
                            }
                        }, t -> {
                            // On an error the dialog is closed as well, because it is not
                            // cancellable and would otherwise stay on screen.
                            Log.e("RunStartDialog", "countdown failed", t);
                            dialogDismiss();
                        }
                );
        TextView bt_startRun = findViewById(R.id.bt_startRun);
        bt_startRun.setOnClickListener(v -> {
            // Unsubscribing before the dismiss stops any further clips or image changes. A second
            // tap finds the field null and is ignored.
            if(timerSubscription != null){
                timerSubscription.unsubscribe();
                timerSubscription = null;
                dialogDismiss();
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        // Releases the countdown whatever removed the window, so no more clips play and no
        // detached image view is updated.
        super.onDetachedFromWindow();
        if(timerSubscription != null){
            timerSubscription.unsubscribe();
            timerSubscription = null;
        }
    }

    @Override
    protected int initGravity() {
        // FILL works together with the MATCH_PARENT size set in initWindow to cover the entire
        // screen.
        return Gravity.FILL;
    }

    @Override
    protected void initData() {
        // Back presses and outside taps cannot close it, so it ends only at 0, on error, or from
        // the start button.
        setCancelable(false);
    }

    @Override
    protected void initWindow() {
        Window window = getWindow();
        if(window != null){
            //设置窗体全屏
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Zero decor padding and a white background keep the layout edge to edge, with no
            // default dialog inset showing.
            window.getDecorView().setPadding(0,0,0,0);
            window.getDecorView().setBackgroundColor(Color.WHITE);
            WindowManager.LayoutParams  attributes = window.getAttributes();
            attributes.width  = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;

            //设置可以显示在刘海区域
            if (Build.VERSION.SDK_INT >= 28) {
                // API 28 introduced layoutInDisplayCutoutMode. SHORT_EDGES lets the content extend
                // into a notch on the short screen edges.
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                window.setAttributes(lp);
            }
            // HIDE_NAVIGATION and FULLSCREEN hide both system bars. LAYOUT_STABLE and
            // LAYOUT_FULLSCREEN lay the content out beneath them, and IMMERSIVE keeps them hidden
            // until the user swipes from an edge.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
            // The MATCH_PARENT width and height set above only take effect when the attributes are
            // applied here.
            window.setAttributes(attributes);
        }
    }

}
