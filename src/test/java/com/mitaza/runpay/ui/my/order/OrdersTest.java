/*
 * Opens the order hub and the recharge order list by their ARouter paths. The hub test clicks each
 * item, found by resource name, and checks only the class of the started intent; the list test
 * checks the seeded phone top-up row and the bill screen it opens.
 */
package com.mitaza.runpay.ui.my.order;

import android.view.View;

import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.my.MySteps;
import com.mitaza.runpay.ui.my.wallet.bill.details.RechargeBillDetailsActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The order hub and the recharge (phone / oil card / entertainment) orders. */
public class OrdersTest extends MySteps {

    @Test
    public void theHubOpensEachOrderList() {
        user(DEMO);
        MyOrderActivity hub = open("/my/orderMyOrderActivity", MyOrderActivity.class);
        String[][] items = {
                {"itemList0", "com.mitaza.runpay.ui.servercard.ServerCardOrderActivity"},
                {"itemList1", "com.mitaza.runpay.ui.make.order.MakeAllOrderActivity"},
                {"itemList2", ReChargeOrderActivity.class.getName()},
                {"itemList3", "com.mitaza.runpay.ui.yuepao.order.YuePaoOrderActivity"},
        };
        for (String[] item : items) {
            // started() consumes the intent without opening the screen, so the hub stays in front
            // for the next item.
            click(hub.findViewById(hub.getResources().getIdentifier(item[0], "id", hub.getPackageName())));
            assertEquals(item[0], item[1], started());
        }
    }

    @Test
    public void theRechargeOrdersListTopUpsAndOpenTheirBill() {
        user(DEMO);
        ReChargeOrderActivity orders = open("/my/orderReChargeOrderActivity", ReChargeOrderActivity.class);
        // rows() lays the list out tall enough for every row to exist and keeps only children
        // holding itemList; the first is the seeded top-up.
        View row = rows(orders.findViewById(R.id.item_list), R.id.itemList).get(0);
        assertEquals("话费充值", text(row, R.id.title));
        assertEquals("¥50.00", text(row, R.id.amount));
        assertEquals("充值成功", text(row, R.id.orderState));

        RechargeBillDetailsActivity bill = tap(row.findViewById(R.id.itemList), RechargeBillDetailsActivity.class);
        assertEquals("话费充值", text(bill, R.id.TipName));
        // The bill shows the top-up as an outgoing -50.00 and the number topped up, here the demo
        // account's own phone.
        assertEquals("-50.00", text(bill, R.id.billMoney));
        assertEquals("13700000010", text(bill, R.id.reChargeNumber));
    }
}
