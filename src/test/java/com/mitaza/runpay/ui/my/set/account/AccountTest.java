/*
 * Drives the account-and-security screen of the settings through its UI and checks each result
 * both on screen and in the User record returned by user(...), which the screens' requests change.
 * account(), smsStep and enterPwd are shared by the three tests. One test reads the statuses and
 * tries the third-party switches, one sets and then changes the pay password behind an SMS step,
 * and one cancels the account across three screens. Each test registers its own phone number
 * before it opens any screen.
 */
package com.mitaza.runpay.ui.my.set.account;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;

import com.github.iielse.switchbutton.SwitchView;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.dataSave.SharedSP;
import com.mitaza.runpay.ui.my.set.SetActivity;
import com.mitaza.runpay.ui.my.set.SetSteps;
import com.mitaza.runpay.ui.my.set.account.paypwd.PayPwdActivity;
import com.mitaza.runpay.ui.my.set.account.paypwd.PwdPhoneCodeActivity;
import com.mitaza.runpay.utils.lianlianpay.Md5Algorithm;
import com.mitaza.runpay.widget.custom.PassWordLayout;

import org.junit.Test;

import server.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** 设置 → 账号与安全: statuses, third-party binding, the pay password and cancelling the account. */
public class AccountTest extends SetSteps {

    /**
     * Opens settings() anew and taps its account row, so each call builds a fresh AccountActivity
     * from the user's current state.
     */
    static AccountActivity account() {
        return tap(settings(), R.id.my_set_account, AccountActivity.class);
    }

    /** Gets the SMS code on a code screen (PwdPhoneCode / OutLoginVerificationCode) and submits it. */
    static void smsStep(Activity screen, String phone) {
        // The code is requested first and server.smsCode(phone) is read only after that, so the
        // typed code is the one just issued for this phone.
        click(screen.findViewById(R.id.bt_code));
        type(screen, R.id.code, server.smsCode(phone));
        click(screen.findViewById(R.id.sumbit));
    }

    static void enterPwd(PayPwdActivity screen, String pwd) {
        // Types all digits at once by committing them through the layout's own input connection
        // rather than by key events.
        PassWordLayout boxes = screen.findViewById(R.id.paypwd_pwl);
        boxes.onCreateInputConnection(new EditorInfo()).commitText(pwd, 1);
        // idle() lets the screen react before the next entry; two calls in a row make one attempt,
        // an entry and its confirmation.
        idle();
    }

    @Test
    public void accountShowsMaskedPhoneAndStatusesAndBindingNeedsTheApps() {
        User u = user("13760000201");
        // certified is set before the screen opens so the status reads 已认证, and with no pay
        // password yet the labels offer to set one.
        u.certified = true;
        AccountActivity account = account();
        // The phone is masked keeping the first three and last four digits: 13760000201 becomes
        // 137****0201.
        assertEquals("137****0201", text(account, R.id.my_set_accunot_exchange_phone));
        assertEquals("已认证", text(account, R.id.certifyContent));
        assertEquals("设置支付密码", text(account, R.id.passwordContent));
        assertEquals("设置密码", text(account, R.id.settingPasswordButton));

        SwitchView weChat = account.findViewById(R.id.weCaht_switch);
        // No WeChat client is installed under the test, so the switch only raises a toast.
        click(weChat);
        assertToast("您的设备未安装微信客户端");
        SwitchView qq = account.findViewById(R.id.qq_switch);
        click(qq);
        // Both switches stay off and no open id is bound, because binding needs the apps.
        assertFalse(weChat.isOpened());
        assertFalse(qq.isOpened());
        assertTrue(u.openIds.isEmpty());
    }

    @Test
    public void payPasswordIsSetThroughTheSmsStepThenChanged() {
        String phone = "13760000202";
        User u = user(phone);
        u.certified = true;
        SetActivity set = settings();
        AccountActivity account = tap(set, R.id.my_set_account, AccountActivity.class);
        PwdPhoneCodeActivity code = tap(account, R.id.my_set_accunot_exchange_pay_pwd, PwdPhoneCodeActivity.class);
        smsStep(code, phone);
        PayPwdActivity pwd = next(PayPwdActivity.class);
        enterPwd(pwd, "123456");
        enterPwd(pwd, "654321");
        // A mismatched confirmation keeps payPassword null and leaves the screen open, so the next
        // two entries are a new attempt.
        assertToast("两次输入的密码不一致，请重新设置");
        assertNull(u.payPassword);
        enterPwd(pwd, "112233");
        enterPwd(pwd, "112233");
        assertToast("支付密码设置成功");
        // The stored value is the MD5 string of the digits, not the digits themselves.
        assertEquals(Md5Algorithm.getInstance().getMD5Str("112233"), u.payPassword);

        // Tapped again from the same SetActivity so the new screen shows the label for a user who
        // now has a pay password.
        account = tap(set, R.id.my_set_account, AccountActivity.class);
        assertEquals("修改支付密码", text(account, R.id.passwordContent));
        smsStep(tap(account, R.id.my_set_accunot_exchange_pay_pwd, PwdPhoneCodeActivity.class), phone);
        pwd = next(PayPwdActivity.class);
        // Changing goes through the same SMS step and double entry and overwrites the stored hash.
        enterPwd(pwd, "998877");
        enterPwd(pwd, "998877");
        assertEquals(Md5Algorithm.getInstance().getMD5Str("998877"), u.payPassword);
    }

    @Test
    public void accountIsCancelledInThreeSteps() {
        String phone = "13760000203";
        User u = user(phone);
        OutLoginActivity out = tap(account(), R.id.my_set_accunot_outlogin, OutLoginActivity.class);
        OutLoginVerificationCodeActivity code = tap(out, R.id.bt_next, OutLoginVerificationCodeActivity.class);
        // A wrong code 000000 is refused with a toast and keeps the user on the code screen, so
        // smsStep can retry on that same screen.
        type(code, R.id.code, "000000");
        click(code.findViewById(R.id.sumbit));
        assertToast("验证码错误");
        smsStep(code, phone);
        OutLoginNextActivity last = next(OutLoginNextActivity.class);
        // The final confirmation marks the user cancelled, starts the login screen and leaves
        // LOGIN_TOKEN in the LOGIN preferences empty.
        click(last.findViewById(R.id.bt_outLogin));
        assertEquals("cancelled", u.status);
        assertEquals("com.mitaza.runpay.ui.login.LoginMainActivity", started());
        assertEquals("", SharedSP.getSPStr("LOGIN", "LOGIN_TOKEN"));
    }
}
