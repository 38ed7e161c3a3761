/*
 * Drives the buy-now flow through the real screens, then checks the order the mall recorded and
 * the shopper's balance and bills. confirmAndSubmit takes each test from the goods page to the
 * open pay dialog. onlyOrder reads back the single order that flow created. Each test then follows
 * a different payment path. Every test signs in its own phone number, so orders and balances never
 * mix between tests.
 */
package com.mitaza.runpay.ui.make;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.make.datail.MakeBugOrderActivity;
import com.mitaza.runpay.ui.make.datail.MakeDetailsActivity;
import com.mitaza.runpay.ui.make.order.MakeOrderDetailsActivity;

import org.junit.Test;

import java.util.List;

import server.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Buying: details → size → order confirmation with the address → submit → pay from the balance or Alipay. */
public class MallBuyTest extends MallSteps {

    /** Buys goods 102 (速干运动T恤) now in size L up to the payment dialog; the confirmation screen. */
    private static MakeBugOrderActivity confirmAndSubmit() {
        MakeDetailsActivity details = open("/make/MakeDetailsActivity", MakeDetailsActivity.class, "goodsId", "102");
        click(details.findViewById(R.id.bt_bug_now));
        Dialog sizes = dialog();
        // The size dialog's child at index 1 is the choice the confirmation later shows as 颜色:蓝色
        // 尺码:L, priced 129.00.
        click(((ViewGroup) sizes.findViewById(R.id.tabLayout)).getChildAt(1));
        assertEquals("129.00", text(sizes.findViewById(R.id.price)));
        click(sizes.findViewById(R.id.bt_sure));

        MakeBugOrderActivity confirm = next(MakeBugOrderActivity.class);
        // Contact and address come from the default address shopper() adds: the region 浙江省-杭州市-余杭区
        // joined with the street line.
        assertEquals("李跑跑", text(confirm, R.id.contacts));
        assertEquals("浙江省杭州市余杭区文一西路 88 号", text(confirm, R.id.address));
        assertEquals("颜色:蓝色  尺码:L", text(confirm, R.id.goodsProperties));
        assertEquals("¥129.00", text(confirm, R.id.allMoney2));
        click(confirm.findViewById(R.id.submit));
        // The pay dialog fills its balance line asynchronously, so this waits for the 1000.00 that
        // shopper() set instead of reading it once.
        eventually("（余额1000.00）", () -> text(dialog().findViewById(R.id.amount)));
        return confirm;
    }

    /**
     * Requires exactly one order for the shopper, the one the flow above created, and returns it.
     */
    private static JsonObject onlyOrder(User u) {
        List<JsonObject> orders = u == null ? null : mall().orders(u);
        assertEquals(1, orders.size());
        return orders.get(0);
    }

    @Test
    public void payingFromTheBalanceTakesTheMoneyAndWritesABill() {
        User u = shopper("13730000001");
        confirmAndSubmit();
        click(dialog().findViewById(R.id.onPay));
        typePayPassword(PAY_PWD);

        MakeOrderDetailsActivity order = next(MakeOrderDetailsActivity.class);
        JsonObject paid = onlyOrder(u);
        assertEquals("10202", paid.get("skuId").getAsString());
        assertEquals("文一西路 88 号", paid.get("consigneeDetailAddress").getAsString());
        // Status 3 is the paid state the order page shows as 待发货. 1000.00 − 129.00 leaves 871.00,
        // and the first bill records the charge as −129.
        assertEquals(3, paid.get("orderStatus").getAsInt());
        assertEquals(129.0, paid.get("payPrice").getAsDouble(), 0);
        assertEquals(871.0, u.unBlockMoney, 0);
        assertEquals(-129.0, u.bills.get(0).get("billMoney").getAsDouble(), 0);
        eventually("待发货", () -> text(order, R.id.orderStatus));
    }

    @Test
    public void aWrongPayPasswordIsRefusedAndTheOrderStaysUnpaid() {
        User u = shopper("13730000002");
        confirmAndSubmit();
        click(dialog().findViewById(R.id.onPay));
        typePayPassword("000000");

        // A wrong password still moves on to the order's page. The order keeps status 1 (待支付), the
        // balance stays 1000 and no bill is written.
        assertEquals("支付密码错误", toast());
        MakeOrderDetailsActivity order = next(MakeOrderDetailsActivity.class);
        assertEquals(1, onlyOrder(u).get("orderStatus").getAsInt());
        assertEquals(1000.0, u.unBlockMoney, 0);
        assertEquals(0, u.bills.size());
        eventually("待支付", () -> text(order, R.id.orderStatus));
    }

    @Test
    public void alipayEndsUnpaidAndTheConfirmationStays() {
        User u = shopper("13730000003");
        MakeBugOrderActivity confirm = confirmAndSubmit();
        // The Alipay row is waited for because it becomes visible only after the dialog has
        // loaded. Choosing it and paying leaves the order unpaid and starts no new screen.
        eventually(View.VISIBLE, () -> dialog().findViewById(R.id.payLayout3).getVisibility());
        click(dialog().findViewById(R.id.payLayout3));
        click(dialog().findViewById(R.id.onPay));
        idle();

        assertEquals(1, onlyOrder(u).get("orderStatus").getAsInt());
        assertEquals(1000.0, u.unBlockMoney, 0);
        assertFalse(confirm.isFinishing());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }
}
