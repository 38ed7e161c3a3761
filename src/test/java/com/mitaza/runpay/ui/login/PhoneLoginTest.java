/*
 * Covers SMS-code login from the launcher: LoginMain, the "other ways" dialog, code login,
 * agreement tick, captcha slider, then the code screen. requestCode builds that path and returns
 * the code screen. Each test then enters the server's code, or a different one, and checks where
 * the app goes. It also checks the stored token and the server's user record.
 */
package com.mitaza.runpay.ui.login;

import android.app.Activity;
import android.app.Dialog;

import com.mitaza.runpay.R;
import com.mitaza.runpay.model.dataSave.SharedSP;
import com.mitaza.runpay.ui.MainActivity;
import com.mitaza.runpay.utils.lianlianpay.Md5Algorithm;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import server.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login by phone and SMS code, from the launcher: LoginMain → "other ways" → code login → captcha → code. */
public class PhoneLoginTest extends LoginSteps {

    /** Launch, agree (first launch), pick code login in the "other ways" dialog: the phone login screen. */
    private static PhoneLoginActivity openPhoneLogin() {
        launch();
        if (ShadowDialog.getLatestDialog() != null) agree();
        Activity loginMain = next(LoginMainActivity.class);
        click(loginMain.findViewById(R.id.orderLoginType));
        Dialog types = ShadowDialog.getLatestDialog();
        click(types.findViewById(R.id.bt_code_login));
        return next(PhoneLoginActivity.class);
    }

    /** Phone, agreement tick, slider, "get code": the SMS code screen. */
    private static PhoneCodeActivity requestCode(String phone) throws Exception {
        PhoneLoginActivity login = openPhoneLogin();
        type(login, R.id.phoneNumber, phone);
        // The agreement is ticked before the slider, so "get code" is refused neither for the
        // agreement nor for the captcha.
        click(login.findViewById(R.id.selectTag));
        slide(login);
        click(login.findViewById(R.id.bt_phoneCode));
        return next(PhoneCodeActivity.class);
    }

    @Test
    public void aNewUserSignsInByCodeThenSetsALoginPassword() throws Exception {
        String phone = "13600000001";
        PhoneCodeActivity code = requestCode(phone);
        // This phone was never signed in, so a correct code leads to the set-password screen
        // before the main screen.
        enterCode(code, server.smsCode(phone));

        SettingLoginPasswordActivity setting = next(SettingLoginPasswordActivity.class);
        type(setting, R.id.newPassword1, "runpay2024");
        type(setting, R.id.newPassword2, "runpay2024");
        click(setting.findViewById(R.id.bt_Save));

        next(MainActivity.class);
        User user = server.userByPhone(phone);
        assertEquals(Md5Algorithm.getInstance().getMD5Str("runpay2024"), user.password);
        assertTrue(!SharedSP.getSPStr("LOGIN", "LOGIN_TOKEN").isEmpty());
    }

    @Test
    public void aKnownUserSignsInByCodeStraightToTheMainScreen() throws Exception {
        String phone = "13600000002";
        signIn(phone);
        // Makes the phone a registered user who already has a password, then signs it out by
        // emptying the stored token.
        server.userByPhone(phone).password = Md5Algorithm.getInstance().getMD5Str("abc12345");
        SharedSP.saveLogin("LOGIN_TOKEN", "");

        PhoneCodeActivity code = requestCode(phone);
        enterCode(code, server.smsCode(phone));

        next(MainActivity.class);
        // After code login the phone is cached under CACHE "phone", and a token is stored.
        assertEquals(phone, SharedSP.getSPStr("CACHE", "phone"));
        assertTrue(!SharedSP.getSPStr("LOGIN", "LOGIN_TOKEN").isEmpty());
    }

    @Test
    public void aWrongCodeIsRefused() throws Exception {
        String phone = "13600000003";
        PhoneCodeActivity code = requestCode(phone);
        String right = server.smsCode(phone);
        // Picks a six-digit code that always differs from the real one: 000000, or 111111 when
        // 000000 is the real code.
        enterCode(code, right.equals("000000") ? "111111" : "000000");

        assertEquals("验证码错误", toast());
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertEquals("", SharedSP.getSPStr("LOGIN", "LOGIN_TOKEN"));
        // A refused code creates no server user for this phone.
        assertNull(server.userByPhone(phone));
    }

    @Test
    public void anEmptyPhoneIsRefusedBeforeAnyCodeIsSent() throws Exception {
        // The phone field is left empty while the tick and slider are completed, so only the phone
        // check can refuse.
        PhoneLoginActivity login = openPhoneLogin();
        click(login.findViewById(R.id.selectTag));
        slide(login);
        click(login.findViewById(R.id.bt_phoneCode));

        assertEquals("请输入正确的手机号", toast());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }
}
