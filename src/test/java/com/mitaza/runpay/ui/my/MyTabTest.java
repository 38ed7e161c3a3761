/*
 * Drives the My tab against the test server with the demo account signed in through user() before
 * myTab() launches the app. The first test posts three notices, then compares the tab's name,
 * signature, balance and energy texts, and its unread badge, with the message-center totals
 * fetched through the app's own network client. The second test clicks each tile, looked up by
 * resource name, and checks which activity class the app started.
 */
package com.mitaza.runpay.ui.my;

import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.NetworkDP;

import org.junit.Test;

import server.User;
import server.YuepaoRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The My tab: profile, balance, sport totals, the unread badge, and the screens its tiles open. */
public class MyTabTest extends MySteps {

    @Test
    public void theTabShowsProfileBalanceTotalsAndUnreadCount() {
        User u = user(DEMO);
        JsonObject notice = new JsonObject();
        notice.addProperty("title", "系统通知");
        // Three notices of message type 2 go to the account before the tab loads, so the message
        // center must report at least three unread.
        for (int i = 0; i < 3; i++) YuepaoRoutes.of(server).message(u, 2, notice);

        View my = myTab().getView();
        assertEquals("小跑", text(my, R.id.userName));
        assertEquals("每天五公里", text(my, R.id.userSign));
        assertEquals("285.30", text(my, R.id.unBlockMoney));
        assertEquals("总消耗0千卡", text(my, R.id.allEnergy));
        // The badge is compared with the sum of messageCount over every kind the message center
        // returns, not with a fixed 3, since the seed may already hold unread messages; kinds with
        // 3 and 1 unread give an expected badge of 4.
        int unread = 0;
        JsonObject reply = reply(NetworkDP.newInstance().post("https://pro.service.example/api/v2/user/1/paofuMessage/", "getMessageCenterListPro", ""));
        for (JsonElement kind : reply.getAsJsonArray("data")) unread += kind.getAsJsonObject().get("messageCount").getAsInt();
        assertTrue(unread >= 3);
        assertEquals(View.VISIBLE, my.findViewById(R.id.msgCount).getVisibility());
        assertEquals(String.valueOf(unread), text(my, R.id.msgCount));
    }

    @Test
    public void eachTileOpensItsScreen() {
        user(DEMO);
        View my = myTab().getView();
        String[][] tiles = {
                {"my_wallet_layout", "com.mitaza.runpay.ui.my.wallet.WalletActivity"},
                {"taskCupLayout", "com.mitaza.runpay.ui.my.wallet.recharge.DeLockRechargeActivity"},
                {"make_order", "com.mitaza.runpay.ui.my.order.MyOrderActivity"},
                {"serviceCard", "com.mitaza.runpay.ui.my.playcard.ServerCardActivity"},
                {"hellp_Center", "com.mitaza.runpay.ui.web.WebActivity"},
                {"message", "com.mitaza.runpay.ui.message.MessageActivity"},
                {"taskLayout", "com.mitaza.runpay.ui.runplay.TaskActivity"},
                {"personData", "com.mitaza.runpay.ui.my.set.user.UserDataActivity"},
                {"run_data", "com.mitaza.runpay.ui.my.play.PlayActivity"},
                {"my_TuiGuang", "com.mitaza.runpay.ui.my.extension.ExtensionActivity"},
                {"setting", "com.mitaza.runpay.ui.my.set.SetActivity"},
                {"my_collect", "com.mitaza.runpay.ui.my.collect.CollectActivity"},
                {"bt_VIP", "com.mitaza.runpay.ui.my.set.user.VipActivity"},
                {"kefu", "com.jxccp.ui.view.JXInitActivity"},
        };
        for (String[] tile : tiles) {
            // Tile ids are resolved by name at run time, so the table holds plain strings;
            // started() takes the launch intent without opening the screen, which keeps the tab in
            // front for the next tile.
            click(my.findViewById(my.getResources().getIdentifier(tile[0], "id", app().getPackageName())));
            // The tile's id name is the assertion message, so a failure names the tile that
            // started the wrong screen.
            assertEquals(tile[0], tile[1], started());
        }
    }
}
