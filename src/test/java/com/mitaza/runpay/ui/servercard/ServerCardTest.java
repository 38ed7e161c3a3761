/*
 * Tests the service card flow against the test server. It covers buying a card from the run tab,
 * listing orders by status in a view pager, opening an order's detail, and the order screen
 * surviving recreation. call and order place data straight through the app's network layer, so the
 * screens open on orders that already exist; each call fails the test unless the server answers
 * with code 200. Paid orders are charged from the balance with the pay password, so those tests
 * first set the matching password hash and a large balance.
 */
package com.mitaza.runpay.ui.servercard;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.mitaza.runpay.Await;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.NetworkDP;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.my.wallet.recharge.DeLockRechargeActivity;
import com.mitaza.runpay.ui.my.wallet.recharge.DeLockRechargePayActivity;
import com.mitaza.runpay.ui.runplay.RunPlayFragment2;
import com.mitaza.runpay.ui.runplay.RunSteps;
import com.mitaza.runpay.ui.servercard.data.SubmitOrderResultData;
import com.mitaza.runpay.utils.lianlianpay.Md5Algorithm;
import com.mitaza.runpay.widget.group.NoScrollViewPager;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.RunRoutes;
import server.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Service cards: buying one (quantity, address, submit, on to paying), the orders by status and an order's detail. */
public class ServerCardTest extends RunSteps {

    /**
     * The method path is split at its last slash. For "ssgoods/1/order/submitOrder" the URL
     * becomes the API base plus "ssgoods/1/order/", and "submitOrder" is passed as the endpoint.
     */
    static JsonObject call(String method, String json) {
        JsonObject reply = Await.result(NetworkDP.newInstance().post("https://operate.example/api/v2/" + method.substring(0, method.lastIndexOf('/') + 1),
                method.substring(method.lastIndexOf('/') + 1), json));
        // The whole reply is used as the assertion message, so a failed call shows what the server
        // sent back.
        assertEquals(reply.toString(), 200, reply.get("code").getAsInt());
        return reply;
    }

    /** An order the user placed earlier (and paid from the balance when paid). */
    static String order(String comboId, int amount, boolean paid) {
        List<Map<String, Object>> items = new ArrayList<>();
        Map<String, Object> item = new HashMap<>();
        // Each order holds exactly one combo item, and that item's amount equals the order's
        // amount.
        item.put("itermAmount", amount);
        item.put("itermId", comboId);
        item.put("itermType", "combo");
        items.add(item);
        String orderId = call("ssgoods/1/order/submitOrder", ParamValue.getComboOrderData(0, amount, comboId, items, "A1"))
                .getAsJsonObject("data").get("orderId").getAsString();
        // Paying sends the MD5 of "135790", so it only succeeds for a user whose payPassword is
        // that same hash and whose balance covers the order. Unpaid orders are left as placed.
        if (paid) call("ssgoods/1/order/payOrder", ParamValue.getPayOrder("127.0.0.1", orderId, Md5Algorithm.getInstance().getMD5Str("135790"), 0, 0));
        return orderId;
    }

    @Test
    public void aCardIsBoughtWithItsQuantityAndAddressAndGoesOnToPaying() {
        User u = runner("13900000261");
        // An address is saved first so that the submit screen has a contact and address to show.
        call("user/1/userAddress/addAddress", ParamValue.addClientAddress("文一西路 88 号", "33-3301-330110", u.phone, "李跑跑", "1", "家",
                "浙江省-杭州市-余杭区"));
        FragmentActivity tab = openRunTab();
        click(find(tab.getSupportFragmentManager(), RunPlayFragment2.class).getView().findViewById(R.id.bt_GoLeft));
        DeLockRechargeActivity combos = next(DeLockRechargeActivity.class);
        frame(combos);
        // The card row is picked by its shown name, and its bt_click button starts the order.
        click(row(combos.getWindow().getDecorView(), R.id.bt_click, "白银服务卡"));

        SubmitServerCardOrderActivity submit = next(SubmitServerCardOrderActivity.class);
        frame(submit);
        View v = submit.getWindow().getDecorView();
        assertEquals("李跑跑", text(v, R.id.contacts));
        assertEquals("浙江省杭州市余杭区文一西路 88 号", text(v, R.id.address));
        // One tap on add takes the quantity from 1 to 2. That is why 408.00 is charged and the
        // placed order has comboAmount 2, which works out to 204.00 a card.
        click(v.findViewById(R.id.add));
        assertEquals("¥ 408.00", text(v, R.id.payPrice));
        assertEquals("¥ 50.00", text(v, R.id.gifMoney));
        click(v.findViewById(R.id.submit));

        Intent pay = org.robolectric.Shadows.shadowOf(app()).getNextStartedActivity();
        assertEquals(DeLockRechargePayActivity.class.getName(), pay.getComponent().getClassName());
        // The pay screen receives the submit result as a parcelable extra, and its payMoney must
        // match the total shown before submitting.
        SubmitOrderResultData data = pay.getParcelableExtra("data");
        assertEquals(408.0, data.getPayMoney(), 0.001);
        JsonObject placed = RunRoutes.orders(server, u.userId).get(0);
        assertEquals(2, placed.get("comboAmount").getAsInt());
        // orderStatus 1 is what the server records for this placed but not yet paid order.
        assertEquals(1, placed.get("orderStatus").getAsInt());
    }

    @Test
    public void theOrdersAreListedByStatusWithTheirDetail() {
        User u = runner("13900000262");
        // This hash matches the one order sends when paying, and the 1000 balance covers the paid
        // orders.
        u.payPassword = Md5Algorithm.getInstance().getMD5Str("135790");
        u.unBlockMoney = 1000;
        order("301", 1, true);
        order("302", 1, false);
        // Three orders are placed: combo 301 paid, combo 302 unpaid, and a paid order of two 302
        // cards whose id is kept for the detail check.
        String shipping = order("302", 2, true);

        ARouter.getInstance().build("/servercard/ServerCardOrderActivity").navigation();
        ServerCardOrderActivity orders = next(ServerCardOrderActivity.class);
        frame(orders);
        RecyclerView all = find(orders.getSupportFragmentManager(), ServerCardOrderFragment.class).getView().findViewById(R.id.item_recycler);
        // The first tab lists all three orders, whatever their status.
        assertEquals(3, all.getAdapter().getItemCount());

        ((NoScrollViewPager) orders.findViewById(R.id.list_vp)).setCurrentItem(1);
        idle();
        frame(orders);
        // The second fragment is taken by its position in the fragment manager, so this step
        // relies on the tab fragments being added in pager order.
        View toShip = orders.getSupportFragmentManager().getFragments().get(1).getView();
        RecyclerView list = toShip.findViewById(R.id.item_recycler);
        // Only the paid two-card order is listed here, as the x2 amount and the order id on the
        // detail screen confirm.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("待发货", text(list.getChildAt(0), R.id.status));

        click(list.getChildAt(0).findViewById(R.id.itemList));
        Activity detail = next(ServerCardOrderDetailActivity.class);
        frame(detail);
        assertEquals("待发货", text(detail, R.id.orderStatus));
        assertEquals("x2", text(detail, R.id.giftAmount));
        assertEquals(shipping, detail.getIntent().getStringExtra("orderId"));
    }

    /** Turned, or brought back after the system closed the app: each tab lists its own status again, and a closed screen leaves no receiver behind. */
    @Test
    public void theOrderTabsComeBackWhenTheScreenIsRecreated() {
        User u = runner("13900000263");
        u.payPassword = Md5Algorithm.getInstance().getMD5Str("135790");
        u.unBlockMoney = 1000;
        order("301", 1, false);
        order("302", 2, true);

        ARouter.getInstance().build("/servercard/ServerCardOrderActivity").navigation();
        // The intent started through ARouter is handed to recreated, so the screen checked below
        // is the rebuilt one.
        ActivityController<ServerCardOrderActivity> screen = recreated(ServerCardOrderActivity.class, shadowOf(app()).getNextStartedActivity());
        ServerCardOrderActivity orders = screen.get();
        ((NoScrollViewPager) orders.findViewById(R.id.list_vp)).setCurrentItem(1);
        idle();
        frame(orders);
        RecyclerView list = orders.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.item_recycler);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("待发货", text(list.getChildAt(0), R.id.status));

        // After destroy, no receiver may remain for the orderReFresh broadcast; one left behind
        // would outlive the screen.
        screen.destroy();
        assertFalse(shadowOf(app()).hasReceiverForIntent(new Intent("orderReFresh")));
    }
}
