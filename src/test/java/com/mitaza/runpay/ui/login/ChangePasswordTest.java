/*
 * Drives the login-password change screens under Robolectric and checks each result twice: on
 * screen, through toasts and finishing activities, and on the test server, through the user's
 * stored password hash. Each test signs a phone in, records it as the local phone, and routes by
 * ARouter path with that phone as the "phone" extra. It then takes the opened screen with next.
 * Passwords are compared as Md5Algorithm strings, so the expected value has the same hashed form
 * as the server field it is checked against.
 */
package com.mitaza.runpay.ui.login;

import android.app.Dialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mitaza.runpay.Await;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.dataSave.SharedSP;
import com.mitaza.runpay.ui.dialog.TipContentDialog;
import com.mitaza.runpay.ui.login.password.ChangePasswordActivity;
import com.mitaza.runpay.ui.login.password.SettingPasswordActivity;
import com.mitaza.runpay.ui.login.password.VerificationCodeActivity;
import com.mitaza.runpay.utils.general.ActivityUtil;
import com.mitaza.runpay.utils.lianlianpay.Md5Algorithm;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Changing the login password from the account screen's "login password" entry, as it navigates:
 * by the old password (ChangePasswordActivity) or, without one, by SMS code
 * (VerificationCodeActivity → SettingPasswordActivity).
 */
public class ChangePasswordTest extends LoginSteps {

    /**
     * Hashes a plain password with Md5Algorithm, giving the form the tests write into and compare
     * with server.userByPhone(...).password.
     */
    private static String md5(String s) {
        return Md5Algorithm.getInstance().getMD5Str(s);
    }

    @Test
    public void theOldPasswordChangesIt() {
        String phone = "13400000001";
        signIn(phone);
        // Seeds the old password straight onto the server record, so the test controls what the
        // original-password check compares against.
        server.userByPhone(phone).password = md5("old12345");
        ActivityUtil.setLocalPhone(phone);

        ARouter.getInstance().build("/login/ChangePasswordActivity").withString("phone", ActivityUtil.getLocalPhone()).navigation();
        ChangePasswordActivity change = next(ChangePasswordActivity.class);
        type(change, R.id.originalPassword, "wrong123");
        type(change, R.id.newPassword, "new12345");
        type(change, R.id.reNewPassword, "new12345");
        click(change.findViewById(R.id.bt_sumbit));
        // A wrong original password must be refused with this toast and must leave the stored hash
        // as it was seeded.
        assertEquals("原密码错误", toast());
        assertEquals(md5("old12345"), server.userByPhone(phone).password);

        // Only the original password is retyped; the new and repeated fields keep their earlier
        // text, so the second submit differs from the first in that field alone.
        type(change, R.id.originalPassword, "old12345");
        click(change.findViewById(R.id.bt_sumbit));
        assertEquals("修改密码成功", toast());
        // Success both shows its toast and closes the change screen.
        assertTrue(change.isFinishing());
        assertEquals(md5("new12345"), server.userByPhone(phone).password);
    }

    @Test
    public void anSmsCodeSetsIt() {
        String phone = "13400000002";
        signIn(phone);
        ActivityUtil.setLocalPhone(phone);

        ARouter.getInstance().build("/login/VerificationCodeActivity").withString("phone", ActivityUtil.getLocalPhone()).navigation();
        VerificationCodeActivity verify = next(VerificationCodeActivity.class);
        // The code is requested first, so server.smsCode has a code to return for this phone.
        click(verify.findViewById(R.id.bt_code));
        type(verify, R.id.code, server.smsCode(phone));
        click(verify.findViewById(R.id.sumbit));

        SettingPasswordActivity setting = next(SettingPasswordActivity.class);
        type(setting, R.id.newPassword, "set12345");
        type(setting, R.id.reNewPassword, "set12345");
        click(setting.findViewById(R.id.bt_sumbit));
        assertEquals("设置密码成功", toast());
        assertEquals(md5("set12345"), server.userByPhone(phone).password);
    }

    /** 9000: the screen the user is on (Utils.initActivity in onResume) shows the re-login dialog, which leads to login. */
    @Test
    public void aLoginElsewhereShowsTheReloginDialogThenTheLoginScreen() {
        String phone = "13400000003";
        // The phone is signed in twice and the token from the first sign-in is saved as
        // LOGIN_TOKEN. The app's next request therefore carries a token issued before the later
        // sign-in, which is the case this test checks.
        String first = signIn(phone);
        signIn(phone);
        SharedSP.saveLogin("LOGIN_TOKEN", first);
        ActivityUtil.setLocalPhone(phone);

        ARouter.getInstance().build("/login/ChangePasswordActivity").withString("phone", ActivityUtil.getLocalPhone()).navigation();
        ChangePasswordActivity change = next(ChangePasswordActivity.class);
        type(change, R.id.originalPassword, "old12345");
        type(change, R.id.newPassword, "new12345");
        type(change, R.id.reNewPassword, "new12345");
        click(change.findViewById(R.id.bt_sumbit));
        // The dialog appears only after the submit's network reply, so the test waits for it
        // instead of reading the latest dialog at once.
        Await.until(() -> ShadowDialog.getLatestDialog() instanceof TipContentDialog);
        Dialog relogin = ShadowDialog.getLatestDialog();
        click(relogin.findViewById(R.id.close));

        next(LoginMainActivity.class);
        // Closing the dialog must both clear the stored token and finish the screen that showed
        // it.
        assertEquals("", SharedSP.getSPStr("LOGIN", "LOGIN_TOKEN"));
        assertTrue(change.isFinishing());
    }
}
