/* Shared part of the ad-platform stand-ins (CSJ, GDT, Kuaishou, Mintegral, Sigmob are ad services that
   can't be had here): the plain placeholder view an ad shows in place of a creative, and the main-looper
   posting the real SDKs' callbacks arrive on. */
package ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class AdPlaceholder {
    /** How long a splash or video ad runs before it ends by itself. */
    public static final long SHOW_MILLIS = 3000;
    /** The close mark's content description. */
    public static final String CLOSE = "关闭广告";

    private AdPlaceholder() {
    }

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static void postDelayed(Runnable r, long millis) {
        new Handler(Looper.getMainLooper()).postDelayed(r, millis);
    }

    /**
     * A coloured box with the word "广告". A tap on it runs onClick; when onClose is given, a "×" in its
     * corner runs onClose.
     */
    public static FrameLayout box(Context context, Runnable onClick, Runnable onClose) {
        FrameLayout box = new FrameLayout(context);
        box.setBackgroundColor(Color.rgb(255, 204, 128));
        box.setMinimumHeight(120);
        TextView word = new TextView(context);
        word.setText("广告");
        word.setTextColor(Color.DKGRAY);
        word.setGravity(Gravity.CENTER);
        box.addView(word, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (onClick != null) {
            box.setOnClickListener(v -> onClick.run());
        }
        if (onClose != null) {
            TextView close = new TextView(context);
            close.setText("×");
            close.setContentDescription(CLOSE);
            close.setPadding(16, 0, 16, 0);
            close.setOnClickListener(v -> onClose.run());
            box.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        return box;
    }

    /** A full-screen placeholder laid over the activity, as a video ad's own screen would be. */
    public static View overlay(Activity activity, Runnable onClick) {
        View box = box(activity, onClick, null);
        activity.addContentView(box, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return box;
    }

    public static void remove(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
