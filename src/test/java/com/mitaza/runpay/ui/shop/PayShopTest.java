/*
 * Covers paying a shop from the pay screen: paying with the balance and the pay password, a
 * refused wrong password, choosing Alipay, the distance warning for far shops, and the limits on
 * the amount field. payScreen opens the screen through its router path with the shop id and title,
 * and pay types an amount and presses the pay button. Each test then reads the dialogs, toast,
 * balance, bills and server orders that follow.
 */
package com.mitaza.runpay.ui.shop;

import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;

import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.dialog.MakePayPwdDialog;
import com.mitaza.runpay.ui.dialog.ShopPayToastDialog;
import com.mitaza.runpay.ui.dialog.ToastTitleDialog;
import com.mitaza.runpay.ui.shop.details.PayActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import server.ShopRoutes;
import server.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Paying a shop: from the balance with the pay password, a wrong password, Alipay, the 2 km warning, the amount field. */
public class PayShopTest extends ShopSteps {

    /** The pay screen as the app opens it for a shop (from its page or a scanned code). */
    static PayActivity payScreen(String shopId) {
        return open("/shop/PayActivity", PayActivity.class, "businessId", shopId, "title", "付款");
    }

    static void pay(PayActivity pay, String amount) {
        // The amount is typed into the shop_comment_context field, then recharge_btn is pressed;
        // nothing else on the screen is changed.
        type(pay, R.id.shop_comment_context, amount);
        click(pay.findViewById(R.id.recharge_btn));
    }

    @Test
    public void payingFromTheBalanceTakesTheMoneyAndWritesTheBill() {
        User u = customer("13800000031", 100);
        click(ShopDetailsTest.openShop("老杭州火锅(武林店)").findViewById(R.id.bt_Pay));
        PayActivity pay = next(PayActivity.class);
        // The customer's balance of 100 is shown in the amount label.
        assertEquals("（余额100.00）", text(pay, R.id.amount));

        pay(pay, "12.5");
        assertTrue(dialog() instanceof MakePayPwdDialog);
        // A correct password completes the payment: 100 − 12.5 = 87.5 is left, and one bill of
        // type 3 records −12.5.
        typePayPassword(PAY_PWD);

        assertEquals("支付成功", toast());
        assertEquals(87.5, u.unBlockMoney, 1e-9);
        assertEquals(1, u.bills.size());
        assertEquals(3, u.bills.get(0).get("billType").getAsInt());
        assertEquals(-12.5, u.bills.get(0).get("billMoney").getAsDouble(), 1e-9);
    }

    @Test
    public void aWrongPayPasswordIsRefused() {
        User u = customer("13800000032", 100);
        pay(payScreen("1001"), "20");
        // 000000 is not PAY_PWD, so the payment is refused.
        typePayPassword("000000");

        assertTrue(dialog() instanceof ToastTitleDialog);
        assertEquals("支付密码不正确，请重新设置密码或重试。", text(dialog().getWindow().getDecorView(), R.id.dialog_content));
        // A refused payment leaves the balance at 100 and writes no bill.
        assertEquals(100, u.unBlockMoney, 1e-9);
        assertTrue(u.bills.isEmpty());
    }

    @Test
    public void alipayEndsUnpaid() throws Exception {
        User u = customer("13800000033", 100);
        PayActivity pay = payScreen("1001");
        assertEquals(View.VISIBLE, pay.findViewById(R.id.payLayout3).getVisibility());
        // payLayout3 is the Alipay choice, and it must be visible before it can be picked.
        click(pay.findViewById(R.id.payLayout3));
        pay(pay, "20");
        Thread.sleep(300);   // Alipay answers on its own thread
        idle();

        // The order is still recorded on the server with payType 2 and status unpaid, while
        // nothing is taken from the balance.
        JsonObject order = ShopRoutes.of(server).orders(u).get(0);
        assertEquals(2, order.get("payType").getAsInt());
        assertEquals("unpaid", order.get("status").getAsString());
        assertNull(ShadowToast.getLatestToast());   // no "支付成功"
        assertEquals(100, u.unBlockMoney, 1e-9);
        assertTrue(u.bills.isEmpty());
    }

    @Test
    public void shopsTwoKilometresAwayOrMoreAreWarnedAbout() {
        User u = customer("13800000034", 100);
        pay(payScreen("1005"), "10");   // 1.86 km
        assertTrue(dialog() instanceof MakePayPwdDialog);
        // Under 2 km the password dialog comes up straight away; it is dismissed here, so this
        // payment is never made.
        dialog().dismiss();

        PayActivity far = payScreen("1006");   // 2.64 km
        pay(far, "10");
        assertTrue(dialog() instanceof ShopPayToastDialog);
        // The warning dialog needs its box ticked before confirm leads on to the password.
        click(dialog().findViewById(R.id.bt_select));   // agrees to the terms of paying a shop
        click(dialog().findViewById(R.id.id_toastDialog_confirm));
        assertTrue(dialog() instanceof MakePayPwdDialog);
        typePayPassword(PAY_PWD);
        // Only the far shop's payment went through: 100 − 10 = 90.
        assertEquals(90, u.unBlockMoney, 1e-9);
    }

    @Test
    public void theAmountTakesAtMostTwoDecimals() {
        customer("13800000035", 100);
        PayActivity pay = payScreen("1001");
        EditText amount = pay.findViewById(R.id.shop_comment_context);
        amount.setText("12.345");
        // Input beyond two decimals is cut, not rounded, so 12.345 becomes 12.34.
        assertEquals("12.34", amount.getText().toString());
        amount.setText("05");
        // A leading zero followed by a digit is reduced to "0".
        assertEquals("0", amount.getText().toString());

        // A lone decimal point counts as no amount: a toast asks for one and no password dialog
        // opens.
        pay(pay, ".");
        assertEquals("请输入金额！", toast());
        assertFalse(dialog() instanceof MakePayPwdDialog);
    }
}
