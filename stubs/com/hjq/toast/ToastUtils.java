/* Stand-in for the hjq ToastUtils library (not served here): one Android Toast with a shared text
 * view, which callers may restyle, shown on the main thread. */
package com.hjq.toast;

import android.app.Application;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

public final class ToastUtils {
    private static Toast sToast;
    private static TextView sView;

    private ToastUtils() {
    }

    public static void init(Application application) {
        float density = application.getResources().getDisplayMetrics().density;
        sView = new TextView(application);
        sView.setTextColor(Color.WHITE);
        sView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        sView.setGravity(Gravity.CENTER);
        sView.setPadding((int) (24 * density), (int) (12 * density), (int) (24 * density), (int) (12 * density));
        sView.setBackgroundColor(0x88000000);
        sToast = new Toast(application);
        sToast.setView(sView);
        sToast.setGravity(Gravity.CENTER, 0, 0);
    }

    /** The toast's text view. */
    public static TextView getView() {
        return sView;
    }

    /** Shows the text (nothing for null or empty text); long texts stay longer. */
    public static void show(CharSequence text) {
        if (text == null || text.length() == 0) return;
        Runnable show = () -> {
            sView.setText(text);
            sToast.setDuration(text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            sToast.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
