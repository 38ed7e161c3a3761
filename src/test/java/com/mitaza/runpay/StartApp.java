package com.mitaza.runpay;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import com.mitaza.runpay.widget.custom.PassWordLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.UUID;

import static org.robolectric.Shadows.shadowOf;

/**
 * START RUNNER (not part of the test suite): starts the backend stand-in and the app from the
 * manifest's launcher intent, follows a first launch from screen to screen as the app starts them
 * (agreement → login screen → "other ways" → code login with the captcha page → SMS code read from
 * the server → set a login password → main screen and each of its tabs) and writes a PNG of each
 * screen into target/screens/.
 * <pre>mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false</pre>
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp extends AppTest {
    private static final File SCREENS = new File("target/screens");
    private static final String PHONE = "13912345678";
    private int shot;

    @Test
    public void start() throws Exception {
        SCREENS.mkdirs();
        Activity screen = launch();
        runStartedServices();
        shoot(screen, "load");
        Dialog agreement = ShadowDialog.getLatestDialog();
        shoot(agreement, "agreement");
        click(agreement.findViewById(R.id.id_toastDialog_confirm));

        screen = follow("login");
        click(screen.findViewById(R.id.orderLoginType));
        Dialog types = ShadowDialog.getLatestDialog();
        shoot(types, "login-types");
        click(types.findViewById(R.id.bt_code_login));

        screen = follow("phone-login");
        ((EditText) screen.findViewById(R.id.phoneNumber)).setText(PHONE);
        click(screen.findViewById(R.id.selectTag));
        slide(screen.findViewById(R.id.webview));
        shoot(screen, "phone-login-filled");
        click(screen.findViewById(R.id.bt_phoneCode));

        screen = follow("phone-code");
        PassWordLayout code = screen.findViewById(R.id.phoneCode);
        code.onCreateInputConnection(new EditorInfo()).commitText(server.smsCode(PHONE), 1);
        idle();

        screen = follow("set-login-password");
        ((EditText) screen.findViewById(R.id.newPassword1)).setText("runpay2024");
        ((EditText) screen.findViewById(R.id.newPassword2)).setText("runpay2024");
        click(screen.findViewById(R.id.bt_Save));

        screen = follow("main-tab1");
        int[] tabs = {R.id.Tab2, R.id.Tab3, R.id.Tab5};
        for (int i = 0; i < tabs.length; i++) {
            click(screen.findViewById(tabs[i]));
            shoot(screen, "main-tab" + (i + 2));
        }
        System.out.println("START: screens written to " + SCREENS.getAbsolutePath());
    }

    /** Opens the screen the app started last, runs the services it started, and shoots it. */
    private Activity follow(String name) throws Exception {
        Activity screen = next();
        runStartedServices();
        System.out.println("START: " + screen.getClass().getName());
        shoot(screen, name);
        return screen;
    }

    /** Runs each service the app has started (CheckVersionService from LoadActivity's thread). */
    @SuppressWarnings("unchecked")
    private static void runStartedServices() throws Exception {
        SystemClock.sleep(100);
        for (Intent intent; (intent = shadowOf(app()).getNextStartedService()) != null; ) {
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            Robolectric.buildService(type, intent).create().startCommand(0, 1);
            System.out.println("START: service " + type.getName());
        }
        idle();
    }

    /**
     * The captcha page's slider dragged to the end: Robolectric's WebView runs no script, so its
     * bridge gets the result the page builds ({scene, sessionId, sig, token}).
     */
    private static void slide(WebView web) throws Exception {
        String sessionId = UUID.randomUUID().toString().replace("-", "");
        String token = sessionId.substring(0, 8) + ":" + System.currentTimeMillis();
        String json = "{\"scene\":\"nc_login_h5\",\"sessionId\":\"" + sessionId + "\",\"sig\":\""
                + Integer.toHexString((sessionId + "|" + token).hashCode()) + "\",\"token\":\"" + token + "\"}";
        Object bridge = shadowOf(web).getJavascriptInterface("testInterface");
        bridge.getClass().getMethod("getSlideData", String.class).invoke(bridge, json);
        idle();
    }

    private void shoot(Activity screen, String name) throws Exception {
        write(screen.getWindow().getDecorView(), name);
    }

    private void shoot(Dialog dialog, String name) throws Exception {
        write(dialog.getWindow().getDecorView(), name);
    }

    private void write(View root, String name) throws Exception {
        int width = app().getResources().getDisplayMetrics().widthPixels;
        int height = app().getResources().getDisplayMetrics().heightPixels;
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFFFFFFF);
        root.draw(new Canvas(bitmap));
        File file = new File(SCREENS, String.format("%02d-%s.png", ++shot, name));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("START: wrote " + file);
    }
}
