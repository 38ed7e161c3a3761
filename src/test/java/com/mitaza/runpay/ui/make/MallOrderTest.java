/*
 * Sets orders up through the app's own requests (placeOrder, pay, shippedOrder), then acts on them
 * from the order list or an order's page and checks the status the mall records. Statuses used
 * here: 1 unpaid, 3 paid and awaiting shipment, 5 received, 6 cancelled. Tabs follow orderTab: 0
 * all, 1 to pay, 2 to run, 4 shipped, 6 cancelled. Money checks start from the 1000.00 balance
 * that shopper() gives.
 */
package com.mitaza.runpay.ui.make;

import android.view.View;

import com.google.gson.JsonPrimitive;
import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.make.order.MakeOrderDetailsActivity;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import server.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My goods orders by status: cancel, delete, confirm receipt, pay, pay early; the unpaid order's countdown. */
public class MallOrderTest extends MallSteps {

    @Test
    public void theTabsListOrdersByStatusAndAnUnpaidOrderIsCancelledThenDeleted() {
        shopper("13740000001");
        String unpaid = placeOrder("20101", 0);
        String paid = placeOrder("20201", 0);
        pay(paid, 259, 0);

        View all = orderTab(0);
        // Both orders appear on the all tab, with the paid one, placed second, listed first.
        eventually(Arrays.asList("待发货", "待支付"), () -> texts(all, R.id.statusTip));

        View toPay = orderTab(1);
        eventually(Arrays.asList("智能手环"), () -> texts(toPay, R.id.goodsName));
        // The unpaid row's second button cancels after the confirm dialog, moving the order to
        // status 6. On the cancelled tab, the third button deletes it: the order is marked
        // _deleted and drops out of that list.
        click(row(toPay, 0, R.id.bt_button2));
        confirm();
        assertEquals(6, status(unpaid));

        View cancelled = orderTab(6);
        eventually("删除订单", () -> text(row(cancelled, 0, R.id.bt_button3)));
        click(row(cancelled, 0, R.id.bt_button3));
        confirm();
        assertTrue(mall().order(unpaid).has("_deleted"));
        eventually(0, () -> texts(cancelled, R.id.goodsName).size());
    }

    @Test
    public void aShippedOrderIsReceivedFromTheList() {
        shopper("13740000002");
        String orderId = shippedOrder();
        View shipped = orderTab(4);
        eventually("确认收货", () -> text(row(shipped, 0, R.id.bt_button3)));
        click(row(shipped, 0, R.id.bt_button3));
        confirm();
        assertEquals(5, status(orderId));
    }

    @Test
    public void anUnpaidOrderIsPaidFromTheList() {
        User u = shopper("13740000003");
        String orderId = placeOrder("20101", 0);
        View toPay = orderTab(1);
        eventually("立即付款", () -> text(row(toPay, 0, R.id.bt_button3)));
        click(row(toPay, 0, R.id.bt_button3));
        // One piece of SKU 20101 costs 299.00, so the dialog shows ¥ 299.00 and paying leaves 1000
        // − 299 = 701.
        assertEquals("¥ 299.00", text(dialog().findViewById(R.id.allMoney)));
        idle();
        click(dialog().findViewById(R.id.onPay));
        typePayPassword(PAY_PWD);

        assertEquals(3, status(orderId));
        assertEquals(701.0, u.unBlockMoney, 0);
    }

    /** Two of a kind, paid from the order's page: the list, the page and the charge all count both. */
    @Test
    public void anUnpaidOrderOfTwoIsPaidFromItsPage() {
        User u = shopper("13740000006");
        String orderId = placeOrder("20101", 0, 2);
        View toPay = orderTab(1);
        // Two pieces at 299.00 make 598.00 on the list row, the order page and the pay dialog.
        // Paying leaves 1000 − 598 = 402.
        eventually("¥598.00", () -> text(row(toPay, 0, R.id.allPrice)));
        click(row(toPay, 0, R.id.itemListLayout));
        MakeOrderDetailsActivity details = next(MakeOrderDetailsActivity.class);
        eventually("立即付款", () -> text(details, R.id.button3));
        assertEquals("¥598.00", text(details, R.id.allMoney));
        click(details.findViewById(R.id.button3));
        assertEquals("¥ 598.00", text(dialog().findViewById(R.id.allMoney)));
        idle();
        click(dialog().findViewById(R.id.onPay));
        typePayPassword(PAY_PWD);

        assertEquals(3, status(orderId));
        assertEquals(402.0, u.unBlockMoney, 0);
    }

    /** Pay early: the cut (market − sport price) less the share the runs done have earned, 2 of 5 runs: 200 − 80. */
    @Test
    public void payingEarlyChargesTheCutNotYetEarnedByRuns() {
        User u = shopper("13740000004");
        String orderId = placeOrder("10101", 1);
        pay(orderId, 199, 1);
        // Each call records one run against the task record id, which is 900000000 plus the order
        // id. Two calls make 2 of the 5 runs.
        mall().recordTaskRun(String.valueOf(900000000L + Long.parseLong(orderId)));
        mall().recordTaskRun(String.valueOf(900000000L + Long.parseLong(orderId)));

        View toRun = orderTab(2);
        eventually("提前购", () -> text(row(toRun, 0, R.id.bt_button2)));
        click(row(toRun, 0, R.id.bt_button2));
        // The early-purchase charge is the 200 cut less the 80 the two runs earned, so 120.00. The
        // order's payPrice becomes 199 + 120 = 319, and the balance 1000 − 199 − 120 = 681.
        assertEquals("¥ 120.00", text(dialog().findViewById(R.id.allMoney)));
        idle();
        click(dialog().findViewById(R.id.onPay));
        typePayPassword(PAY_PWD);

        assertEquals(3, status(orderId));
        assertEquals(319.0, mall().order(orderId).get("payPrice").getAsDouble(), 0);
        assertEquals(681.0, u.unBlockMoney, 0);
    }

    @Test
    public void anUnpaidOrderIsCancelledWhenItsCountdownEnds() {
        shopper("13740000005");
        String orderId = placeOrder("20101", 0);
        // Sets the order's timeout two seconds ahead in the mall's date format, so the page's
        // countdown runs out while the test waits.
        String soon = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 2000));
        mall().set(orderId, "timeout", new JsonPrimitive(soon));

        View toPay = orderTab(1);
        eventually(1, () -> texts(toPay, R.id.goodsName).size());
        click(row(toPay, 0, R.id.itemListLayout));
        MakeOrderDetailsActivity details = next(MakeOrderDetailsActivity.class);
        eventually("待支付", () -> text(details, R.id.orderStatus));
        assertTrue(text(details, R.id.orderStatusTip).endsWith("自动关闭"));

        // Status 6 shows the order was cancelled when the countdown ended.
        eventually(6, () -> status(orderId));
    }
}
