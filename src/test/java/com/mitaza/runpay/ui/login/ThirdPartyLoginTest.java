/*
 * Checks three alternative login buttons on the login main screen under Robolectric, where none of
 * them can complete. Each test reaches the screen by launching and confirming the agreement. It
 * then taps a button, reads any refusal toast, and uses assertRefused to check that nothing moved
 * on.
 */
package com.mitaza.runpay.ui.login;

import android.app.Activity;

import com.mitaza.runpay.R;
import com.mitaza.runpay.model.dataSave.SharedSP;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** One-tap carrier login, WeChat and QQ on a phone without those apps: refused, the user stays on the login screen. */
public class ThirdPartyLoginTest extends LoginSteps {

    private static Activity loginMain() {
        launch();
        // agree is called without checking for a dialog, so this path relies on launch showing the
        // first-launch agreement.
        agree();
        return next(LoginMainActivity.class);
    }

    @Test
    public void oneTapLoginAsksForTheAgreementThenIsRefused() {
        Activity login = loginMain();
        // Clearing the dialog record makes the agree below act on the dialog opened by the first
        // tap, not on the launch agreement.
        ShadowDialog.reset();
        click(login.findViewById(R.id.phoneLogin));
        agree();
        // The second tap, with the agreement now accepted, reaches the one-tap check itself.
        click(login.findViewById(R.id.phoneLogin));

        assertEquals("当前环境不支持一键登录，请使用其他方式登录", toast());
        assertRefused(login);
    }

    @Test
    public void weChatLoginIsRefused() {
        Activity login = loginMain();
        click(login.findViewById(R.id.bt_weChat_login));

        assertEquals("您的设备未安装微信客户端", toast());
        assertRefused(login);
    }

    @Test
    public void qqLoginIsRefused() {
        Activity login = loginMain();
        click(login.findViewById(R.id.bt_QQ_login));

        assertRefused(login);
    }

    /**
     * Refusal means three things hold together: no activity was started, the login screen stays
     * open, and no token was stored.
     */
    private static void assertRefused(Activity login) {
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertEquals("", SharedSP.getSPStr("LOGIN", "LOGIN_TOKEN"));
    }
}
