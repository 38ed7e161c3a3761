/*
 * Drives the unlock-combo screens through the shared MySteps helpers. Each screen is opened by its
 * route, and taps move on to the next activity. Assertions check both the views and the User
 * record the test signed in as. One case covers an unverified user; the other follows the first
 * combo from the list, through the order page, to a balance payment confirmed by pay password.
 */
package com.mitaza.runpay.ui.my.wallet;

import android.view.View;
import android.view.ViewGroup;

import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.my.MySteps;
import com.mitaza.runpay.ui.my.wallet.recharge.DeLockRechargeActivity;
import com.mitaza.runpay.ui.my.wallet.recharge.DeLockRechargePayActivity;
import com.mitaza.runpay.ui.servercard.SubmitServerCardOrderActivity;

import org.junit.Test;

import java.util.Arrays;

import server.User;

import static org.junit.Assert.assertEquals;

/** Unlock combos: the list, the verify banner, and a combo paid from the balance on the pay page. */
public class ComboTest extends MySteps {

    @Test
    public void anUnverifiedUserIsAskedToVerify() {
        user("13700000041");
        DeLockRechargeActivity combos = open("/wallet/DeLockRechargeActivity", DeLockRechargeActivity.class);
        // An unverified phone sees the verify banner above the list, and the list still offers
        // both combos in order.
        assertEquals(View.VISIBLE, combos.findViewById(R.id.certifyLayout).getVisibility());
        assertEquals(Arrays.asList("青铜服务卡", "白银服务卡"), texts(combos.findViewById(R.id.item_recycler), R.id.flagText));
    }

    @Test
    public void aComboIsPaidFromTheBalance() {
        User u = user(DEMO);
        DeLockRechargeActivity combos = open("/wallet/DeLockRechargeActivity", DeLockRechargeActivity.class);
        // The DEMO user is verified, so the banner is gone.
        assertEquals(View.GONE, combos.findViewById(R.id.certifyLayout).getVisibility());
        // The first row with a buy button is the bronze combo, which the pay page confirms by name
        // below.
        View bronze = rows(combos.findViewById(R.id.item_recycler), R.id.bt_click).get(0);
        SubmitServerCardOrderActivity order = tap(bronze.findViewById(R.id.bt_click), SubmitServerCardOrderActivity.class);
        DeLockRechargePayActivity pay = tap(order, R.id.submit, DeLockRechargePayActivity.class);
        assertEquals("青铜服务卡", text(pay, R.id.TipName));
        assertEquals("获得  ¥ 120.00 挑战金", text(pay, R.id.money2));
        // The pay page shows the combo's challenge money and the unblocked balance it can be paid
        // from.
        assertEquals("（余额285.30）", text(pay, R.id.amount));

        // Choosing the balance as the payment method and ticking the agreement are both needed
        // before the pay button goes on to the password prompt.
        click(pay.findViewById(R.id.recharge_amount_pay_layout));
        click(pay.findViewById(R.id.meka_agreement_img));
        click(pay.findViewById(R.id.recharge_btn));
        typePayPassword(PAY_PWD);
        // The combo takes 99.00 from the unblocked balance (285.30 to 186.30) and adds its 120.00
        // challenge money to the blocked balance (114.80 to 234.80).
        assertEquals(186.30, u.unBlockMoney, 0.001);
        assertEquals(234.80, u.blockMoney, 0.001);

        // Tapping the success dialog's layout leads back to the wallet.
        click(((ViewGroup) dialog().findViewById(R.id.layout)));
        assertEquals(WalletActivity.class.getName(), started());
    }
}
