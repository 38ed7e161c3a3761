/*
 * Covers the recharge chooser and the plain recharge page. The chooser's two entries start plain
 * recharge or the combo list. A preset Alipay recharge is tried on both seeded pay channels and
 * must leave the balance and bills as they were. The free amount field's input rules are checked
 * by typing at the cursor with the private type helper, as a keyboard would. The agreement link
 * and the rules page are also opened.
 */
package com.mitaza.runpay.ui.my.wallet;

import android.content.Intent;
import android.widget.EditText;

import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.my.MySteps;
import com.mitaza.runpay.ui.my.wallet.recharge.LockActivity;

import org.junit.Test;

import server.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The recharge chooser and plain recharge: presets, the free amount's limits, payment ending unpaid. */
public class RechargeTest extends MySteps {

    @Test
    public void theChooserOpensPlainRechargeAndTheCombos() {
        user(DEMO);
        CheckRechargeActivity chooser = open("/wallet/CheckRechargeActivity", CheckRechargeActivity.class);
        // Each chooser entry is checked by the class name of the activity it starts.
        click(chooser.findViewById(R.id.img_wallet_lock_layout));
        assertEquals(LockActivity.class.getName(), started());
        click(chooser.findViewById(R.id.img_wallet_deblock_layout));
        assertEquals("com.mitaza.runpay.ui.my.wallet.recharge.DeLockRechargeActivity", started());
    }

    @Test
    public void aPresetRechargeByAlipayEndsUnpaidOnBothChannels() {
        User u = user(DEMO);
        // The bill count before paying, so that each loop pass can show no bill was added.
        int bills = u.bills.size();
        for (int channel = 0; channel <= 1; channel++) {
            // The seeded server setting picks the pay channel. Both values, 0 and 1, go through
            // the same flow and must end the same way.
            server.seed("payChannelSetting").getAsJsonObject().addProperty("payChannel", channel);
            LockActivity lock = open("/wallet/LockActivity", LockActivity.class);
            // The page opens with 50 filled in; the third preset replaces it with 200.
            assertEquals("50", text(lock, R.id.recharge_money_et));
            click(lock.findViewById(R.id.recharge_checkout_3).findViewById(R.id.check_layout));
            assertEquals("200", text(lock, R.id.recharge_money_et));
            click(lock.findViewById(R.id.recharge_alipay_pay_layout));
            click(lock.findViewById(R.id.recharge_btn));
            // Paying before the agreement is ticked only shows a toast.
            assertToast("请同意充值/提现协议");
            click(lock.findViewById(R.id.meka_agreement_img));
            click(lock.findViewById(R.id.recharge_btn));
            idle();

            // After the payment call the page stays open, the unblocked balance is still 285.30
            // and no bill is added, because nothing was paid.
            assertFalse(lock.isFinishing());
            assertEquals(285.30, u.unBlockMoney, 0.001);
            assertEquals(bills, u.bills.size());
        }
        // Removes the channel again so later tests see the seed without it.
        server.seed("payChannelSetting").getAsJsonObject().remove("payChannel");
    }

    /** The free amount keeps two decimals, no leading zero before a digit and seven characters at most. */
    @Test
    public void theFreeAmountIsKeptToMoney() {
        user(DEMO);
        LockActivity lock = open("/wallet/LockActivity", LockActivity.class);
        EditText amount = lock.findViewById(R.id.recharge_money_et);
        // Each case clears the field first. "12.345" loses its third decimal; "05" keeps the
        // leading zero and drops the 5; "0.00" ends as "0.01"; eight digits are cut to seven.
        assertEquals("12.34", type(amount, "12.345"));
        assertEquals("0", type(amount, "05"));
        assertEquals("0.01", type(amount, "0.00"));
        assertEquals("1234567", type(amount, "12345678"));
    }

    /** A digit typed inside the amount stays where it was typed; an eighth character is taken back. */
    @Test
    public void aDigitTypedInsideTheAmountIsKept() {
        user(DEMO);
        LockActivity lock = open("/wallet/LockActivity", LockActivity.class);
        EditText amount = lock.findViewById(R.id.recharge_money_et);
        // Six characters with the cursor after the third: the inserted 9 lands there, giving
        // "1239456", which is exactly seven characters.
        amount.setText("123456");
        amount.setSelection(3);
        amount.getText().insert(amount.getSelectionEnd(), "9");
        assertEquals("1239456", amount.getText().toString());
        amount.setSelection(2);
        // A further digit would make eight characters, so the field returns to "1239456".
        amount.getText().insert(amount.getSelectionEnd(), "8");
        assertEquals("1239456", amount.getText().toString());
    }

    @Test
    public void theAgreementAndTheRulesOpen() {
        user(DEMO);
        LockActivity lock = open("/wallet/LockActivity", LockActivity.class);
        click(lock.findViewById(R.id.tv_recAgreement));
        // The agreement link opens the web view activity, which gets its page through the "url"
        // extra.
        Intent web = shadowOf(app()).getNextStartedActivity();
        assertEquals("com.mitaza.runpay.ui.web.WebViewActivity", web.getComponent().getClassName());
        assertEquals("https://h5.example/#/recAgreement", web.getStringExtra("url"));
        click(lock.findViewById(R.id.recharge_wallet_help));
        assertEquals("com.mitaza.runpay.ui.my.wallet.recharge.BlockRuleActivity", started());
    }

    /** Types the text key by key at the cursor, as a keyboard does; what the field then holds. */
    private static String type(EditText field, String keys) {
        // Clearing first means every case starts from an empty field whatever the previous call
        // left. Each key goes in at the current selection end, so the field's input filtering sees
        // one character at a time.
        field.getText().clear();
        for (char c : keys.toCharArray()) {
            field.getText().insert(field.getSelectionEnd(), String.valueOf(c));
        }
        return field.getText().toString();
    }
}
