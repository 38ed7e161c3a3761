/*
 * Builds messages through the yuepao helpers, signs in as the receiving runner, and checks the
 * message centre's four kinds and the screen each opens. row and count read the itemRecyclerView
 * that the centre and every list screen use. The second test checks that a sport-shop message
 * lacking a task status starts nothing when tapped.
 */
package com.mitaza.runpay.ui.message;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.yuepao.YuepaoSteps;

import org.junit.Test;

import server.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The message centre: unread counts per kind, the four lists, a message's details. */
public class MessageCentreTest extends YuepaoSteps {

    /**
     * Returns the row at an adapter position of the screen's itemRecyclerView, through the yuepao
     * item helper.
     */
    static View row(Activity screen, int position) {
        return item((RecyclerView) screen.findViewById(R.id.itemRecyclerView), position);
    }

    static int count(Activity screen) {
        return ((RecyclerView) screen.findViewById(R.id.itemRecyclerView)).getAdapter().getItemCount();
    }

    @Test
    public void theCentreCountsUnreadMessagesAndEachListShowsItsOwn() {
        User other = runner("13900001001", 0), me = runner("13900001002", 100);
        // other refuses the first invitation of a run between the two runners, which adds the
        // refusal notice to me's second list.
        call(other, "runTravel", "refuseInvitation", "travelId", run(me, other, 6).rels.get(0).id);
        JsonObject parcel = new JsonObject();
        parcel.addProperty("title", "您的订单已发货");
        // A message of kind 3 lands in the third list, the one TransactionActivity shows.
        yuepao().message(me, 3, parcel);
        actAs(me);

        click(open("/yuepao/YuePaoOrderActivity").findViewById(R.id.messageMenu));
        Activity centre = next(MessageActivity.class);
        assertEquals(4, count(centre));
        assertEquals("2", text(row(centre, 0), R.id.messageCount)); // commission paid and refunded
        assertEquals("3", text(row(centre, 1), R.id.messageCount)); // two notices and the refusal
        assertEquals("1", text(row(centre, 2), R.id.messageCount));
        // The fourth kind has no unread messages, so its count badge is hidden.
        assertEquals(View.GONE, row(centre, 3).findViewById(R.id.messageCount).getVisibility());

        click(row(centre, 0).findViewById(R.id.listItem));
        Activity assets = next(AssetsChangeActivity.class);
        assertEquals(2, count(assets));
        assertEquals("约跑-佣金退回", text(row(assets, 1), R.id.title));
        assertEquals("20.00", text(row(assets, 1), R.id.money));
        click(row(centre, 1).findViewById(R.id.listItem));
        Activity notices = next(MessageDetailsActivity.class);
        assertEquals(3, count(notices));
        click(row(notices, 2).findViewById(R.id.itemListLayout));
        // The third notice opens its details, whose title is the refusal.
        assertEquals("邀请已拒绝", text(next(MessageDetailsNextActivity.class), R.id.title));
        click(row(centre, 2).findViewById(R.id.listItem));
        assertEquals("您的订单已发货", text(row(next(TransactionActivity.class), 0), R.id.title));
        click(row(centre, 3).findViewById(R.id.listItem));
        assertEquals(0, count(next(MessageMakeActivity.class)));

        // Reopening the centre after the first list was opened hides that row's count.
        assertEquals(View.GONE, row(open("/message/MessageActivity"), 0).findViewById(R.id.messageCount).getVisibility());
    }

    @Test
    public void aSportShopMessageWithoutATaskStatusIgnoresATap() {
        User me = runner("13900001091", 0);
        JsonObject help = new JsonObject();
        help.addProperty("title", "好友助力");
        help.addProperty("clientNick", "小跑");
        help.addProperty("content", "帮你助力了一次");
        help.addProperty("goodsName", "智能手环");
        help.addProperty("detailId", "123");
        yuepao().message(me, 4, help);
        actAs(me);

        // The message carries no task status field, so tapping its row starts no activity.
        click(row(open("/message/MessageActivity"), 3).findViewById(R.id.listItem));
        Activity make = next(MessageMakeActivity.class);
        assertEquals(1, count(make));
        click(row(make, 0).findViewById(R.id.itemListLayout));
        assertNull(shadowOf(app()).getNextStartedActivity());
    }
}
