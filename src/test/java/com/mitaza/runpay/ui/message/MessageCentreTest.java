package com.mitaza.runpay.ui.message;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.yuepao.YuepaoSteps;

import org.junit.Test;

import server.User;

import static org.junit.Assert.assertEquals;

/** The message centre: unread counts per kind, the four lists, a message's details. */
public class MessageCentreTest extends YuepaoSteps {

    static RecyclerView list(Activity a) {
        return a.findViewById(R.id.itemRecyclerView);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theCentreCountsUnreadMessagesAndEachListShowsItsOwn() {
        User other = runner("13900001001", 0);
        User me = runner("13900001002", 100);
        long run = invite(me, other, 6);
        call(other, "runtravel/1/paofuRunTravel/", "refuseInvitation", "{\"travelId\":" + yuepao().travels.get(run).rels.get(0).id + "}");
        JsonObject parcel = new JsonObject();
        parcel.addProperty("title", "您的订单已发货");
        parcel.addProperty("content", "顺丰 SF1000");
        yuepao().message(me, 3, parcel);
        actAs(me);

        Activity orders = open("/yuepao/YuePaoOrderActivity");
        click(orders.findViewById(R.id.messageMenu));
        Activity centre = next(MessageActivity.class);
        assertEquals(4, list(centre).getAdapter().getItemCount());
        assertEquals("2", text(item(list(centre), 0), R.id.messageCount));     // paid, refunded
        assertEquals("3", text(item(list(centre), 1), R.id.messageCount));     // two notices, the refusal
        assertEquals("1", text(item(list(centre), 2), R.id.messageCount));
        assertEquals(View.GONE, item(list(centre), 3).findViewById(R.id.messageCount).getVisibility());

        click(item(list(centre), 0).findViewById(R.id.listItem));
        Activity assets = next(AssetsChangeActivity.class);
        assertEquals(2, list(assets).getAdapter().getItemCount());
        assertEquals("约跑-佣金退回", text(item(list(assets), 1), R.id.title));
        assertEquals("20.00", text(item(list(assets), 1), R.id.money));

        click(item(list(centre), 1).findViewById(R.id.listItem));
        Activity notices = next(MessageDetailsActivity.class);
        assertEquals(3, list(notices).getAdapter().getItemCount());
        click(item(list(notices), 2).findViewById(R.id.itemListLayout));
        Activity one = next(MessageDetailsNextActivity.class);
        assertEquals("邀请已拒绝", ((TextView) one.findViewById(R.id.title)).getText().toString());

        click(item(list(centre), 2).findViewById(R.id.listItem));
        assertEquals("您的订单已发货", text(item(list(next(TransactionActivity.class)), 0), R.id.title));
        click(item(list(centre), 3).findViewById(R.id.listItem));
        assertEquals(0, list(next(MessageMakeActivity.class)).getAdapter().getItemCount());

        Activity again = open("/message/MessageActivity");
        assertEquals(View.GONE, item(list(again), 0).findViewById(R.id.messageCount).getVisibility());
    }
}
