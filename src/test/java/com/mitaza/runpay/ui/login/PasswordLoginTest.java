/*
 * Covers password login from the launcher through the "other ways" dialog, along with the
 * forgotten-password reset by captcha and SMS code. knownUser prepares a registered but signed-out
 * user. openPasswordLogin walks from launch to the password screen, and logIn fills and submits
 * it. Results are checked on the main screen, in the toasts, in the stored LOGIN_TOKEN and in the
 * server's password hash.
 */
package com.mitaza.runpay.ui.login;

import android.app.Activity;

import com.mitaza.runpay.R;
import com.mitaza.runpay.model.dataSave.SharedSP;
import com.mitaza.runpay.ui.MainActivity;
import com.mitaza.runpay.utils.lianlianpay.Md5Algorithm;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Login by phone and password (LoginMain → "other ways" → password login), and the forgotten-password reset. */
public class PasswordLoginTest extends LoginSteps {

    /** A user who has signed in before with this password, now signed out. */
    private static void knownUser(String phone, String password) {
        // Signing in registers the phone with the server. The hash is then overwritten with the
        // chosen password, and the token is emptied so the app starts signed out.
        signIn(phone);
        server.userByPhone(phone).password = Md5Algorithm.getInstance().getMD5Str(password);
        SharedSP.saveLogin("LOGIN_TOKEN", "");
    }

    private static PasswordLoginActivity openPasswordLogin() {
        launch();
        // The agreement dialog only appears while the first launch is not yet agreed, so it is
        // confirmed only when one is showing.
        if (ShadowDialog.getLatestDialog() != null) agree();
        Activity loginMain = next(LoginMainActivity.class);
        click(loginMain.findViewById(R.id.orderLoginType));
        // orderLoginType opens the dialog of other login ways, and its password button leads to
        // the password screen.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_password_login));
        return next(PasswordLoginActivity.class);
    }

    private static void logIn(PasswordLoginActivity login, String phone, String password) {
        type(login, R.id.phoneNumber, phone);
        type(login, R.id.password, password);
        // selectTag is the agreement tick. Without it, the screen shows the agreement dialog
        // instead of logging in.
        click(login.findViewById(R.id.selectTag));
        click(login.findViewById(R.id.bt_login));
    }

    @Test
    public void aKnownUserSignsInWithThePassword() {
        knownUser("13500000001", "abc12345");
        logIn(openPasswordLogin(), "13500000001", "abc12345");

        next(MainActivity.class);
        assertFalse(SharedSP.getSPStr("LOGIN", "LOGIN_TOKEN").isEmpty());
    }

    @Test
    public void aWrongPasswordIsRefused() {
        knownUser("13500000002", "abc12345");
        logIn(openPasswordLogin(), "13500000002", "abc99999");

        // A wrong password shows this toast, starts no screen and keeps the empty token that
        // knownUser left.
        assertEquals("手机号或密码错误", toast());
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertEquals("", SharedSP.getSPStr("LOGIN", "LOGIN_TOKEN"));
    }

    @Test
    public void aForgottenPasswordIsResetByCodeAndTheNewOneSignsIn() throws Exception {
        String phone = "13500000003";
        knownUser(phone, "old12345");
        PasswordLoginActivity login = openPasswordLogin();
        click(login.findViewById(R.id.bt_forget_password));

        ForgetPasswordActivity forget = next(ForgetPasswordActivity.class);
        type(forget, R.id.phoneNumber, phone);
        // The captcha slider must be passed before bt_next will ask for the code.
        slide(forget);
        click(forget.findViewById(R.id.bt_next));
        PhoneCodeActivity code = next(PhoneCodeActivity.class);
        enterCode(code, server.smsCode(phone));
        SettingLoginPasswordActivity setting = next(SettingLoginPasswordActivity.class);
        type(setting, R.id.newPassword1, "new12345");
        type(setting, R.id.newPassword2, "new12345");
        click(setting.findViewById(R.id.bt_Save));

        // The reset is first checked on the server hash. The password screen opened earlier is
        // still in hand, so it is reused to log in with the new password.
        assertEquals(Md5Algorithm.getInstance().getMD5Str("new12345"), server.userByPhone(phone).password);
        logIn(login, phone, "new12345");
        next(MainActivity.class);
    }

    @Test
    public void aForgottenPasswordOfAnUnknownPhoneSendsNoCode() throws Exception {
        PasswordLoginActivity login = openPasswordLogin();
        click(login.findViewById(R.id.bt_forget_password));
        ForgetPasswordActivity forget = next(ForgetPasswordActivity.class);
        type(forget, R.id.phoneNumber, "13500000009");
        slide(forget);
        click(forget.findViewById(R.id.bt_next));

        // An unregistered phone is refused with a toast, and the server holds no code for it.
        assertEquals("该手机号未注册", toast());
        assertNull(server.smsCode("13500000009"));
    }
}
