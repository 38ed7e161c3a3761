package com.mitaza.runpay.utils.general;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

public class MyAnimator {

    /**
     * Spins the image a full turn every 2000 ms at constant speed without end. The pivot 0.5f,0.5f is
     * the view's centre.
     */
    public static void start(ImageView img) {
        try {
            RotateAnimation rotate = new RotateAnimation(0f, 360f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            LinearInterpolator lin = new LinearInterpolator();
            rotate.setInterpolator(lin);
            rotate.setDuration(2000);
            rotate.setRepeatCount(Animation.INFINITE);
            rotate.setFillAfter(true);
            rotate.setStartOffset(10);
            img.setAnimation(rotate);
        } catch (Exception e) {
            // Any failure, such as a null img, is only printed.
            e.printStackTrace();
        }
    }

}
