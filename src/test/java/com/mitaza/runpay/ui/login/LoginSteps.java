package com.mitaza.runpay.ui.login;

import android.app.Activity;
import android.app.Dialog;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.mitaza.runpay.AppTest;
import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.custom.PassWordLayout;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.util.Scanner;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What a user does on the login screens: type, drag the slider, enter the SMS code, read the toast. */
abstract class LoginSteps extends AppTest {

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Drags the captcha page's slider to the end. Robolectric's WebView runs no script, so this
     * checks the screen loaded assets/login.html and hands its bridge the result the page builds
     * ({scene, sessionId, sig, token}).
     */
    static void slide(Activity screen) throws Exception {
        WebView web = screen.findViewById(R.id.webview);
        assertEquals("file:///android_asset/login.html", shadowOf(web).getLastLoadedUrl());
        try (InputStream in = screen.getAssets().open("login.html")) {
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("testInterface.getSlideData(JSON.stringify(result))"));
        }
        String sessionId = UUID.randomUUID().toString().replace("-", "");
        String token = sessionId.substring(0, 8) + ":" + System.currentTimeMillis();
        String json = "{\"scene\":\"nc_login_h5\",\"sessionId\":\"" + sessionId + "\",\"sig\":\""
                + Integer.toHexString((sessionId + "|" + token).hashCode()) + "\",\"token\":\"" + token + "\"}";
        Object bridge = shadowOf(web).getJavascriptInterface("testInterface");
        bridge.getClass().getMethod("getSlideData", String.class).invoke(bridge, json);
    }

    /** Types the code into the 6-box code field of PhoneCodeActivity. */
    static void enterCode(Activity screen, String code) {
        PassWordLayout boxes = screen.findViewById(R.id.phoneCode);
        boxes.onCreateInputConnection(new EditorInfo()).commitText(code, 1);
        idle();
    }

    /** Confirms the agreement dialog a login screen shows when its tick box is still empty. */
    static void agree() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.id_toastDialog_confirm));
    }

    static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }
}
