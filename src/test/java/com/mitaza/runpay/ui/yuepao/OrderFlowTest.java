package com.mitaza.runpay.ui.yuepao;

import android.app.Activity;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.yuepao.order.YuePaoIssueWaitingOrderActivity;
import com.mitaza.runpay.ui.yuepao.order.YuePaoWaitingOrderActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import server.User;
import server.YuepaoRoutes;

import static org.junit.Assert.assertEquals;

/** The order list by status and type; the publisher choosing an applicant; the invitee accepting or refusing. */
public class OrderFlowTest extends YuepaoSteps {

    static ListView orders(Activity list) {
        return list.findViewById(R.id.item_list);
    }

    /** Opens the order in the list's first row. */
    static Activity openFirst(Activity list) {
        click(row(orders(list), 0).findViewById(R.id.itemList));
        return next();
    }

    @Test
    public void theListShowsEachSideOfMyOrdersByStatusAndType() {
        User other = runner("13900000401", 100);
        User me = runner("13900000402", 100);
        publish(me, 5);
        signUp(me, publish(other, 6));
        long invitation = invite(other, me, 7);
        call(me, "runtravel/1/paofuRunTravel/", "acceptInvitation", "{\"travelId\":" + yuepao().travels.get(invitation).rels.get(0).id + "}");
        actAs(me);

        Activity list = open("/yuepao/YuePaoOrderActivity");
        assertEquals(3, orders(list).getAdapter().getCount());
        RecyclerView tabs = list.findViewById(R.id.category_list);
        click(item(tabs, 1).findViewById(R.id.tabLayout));  // 待确认
        assertEquals(2, orders(list).getAdapter().getCount());
        click(list.findViewById(R.id.orderMenu));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.selectType4));                     // 跑单参与
        assertEquals(1, orders(list).getAdapter().getCount());
        assertEquals("我报名的", ((android.widget.TextView) row(orders(list), 0).findViewById(R.id.categoryTip)).getText().toString());
    }

    @Test
    public void thePublisherChoosesAnApplicant() {
        User me = runner("13900000411", 100);
        long run = publish(me, 5);
        User first = runner("13900000412", 0), second = runner("13900000413", 0);
        signUp(first, run);
        signUp(second, run);
        actAs(me);

        YuePaoIssueWaitingOrderActivity waiting = (YuePaoIssueWaitingOrderActivity) openFirst(open("/yuepao/YuePaoOrderActivity"));
        ListView applicants = waiting.findViewById(R.id.listItem);
        assertEquals(2, applicants.getAdapter().getCount());
        click(row(applicants, 1).findViewById(R.id.bt_select));
        confirmDialog();

        YuepaoRoutes.Travel t = yuepao().travels.get(run);
        assertEquals(2, t.status);
        assertEquals(second, t.chosen.user);
        assertEquals(7, t.rels.get(0).status);
        assertEquals(2, t.rels.get(1).status);
    }

    @Test
    public void theInviteeAcceptsOrRefuses() {
        User inviter = runner("13900000421", 100);
        User me = runner("13900000422", 0);
        long accepted = invite(inviter, me, 6);
        long refused = invite(inviter, me, 5);
        assertEquals(60, inviter.unBlockMoney, 0.001);
        actAs(me);

        Activity list = open("/yuepao/YuePaoOrderActivity");
        YuePaoWaitingOrderActivity first = (YuePaoWaitingOrderActivity) openFirst(list);   // newest: the one to refuse
        assertEquals("对方邀请您跑步", text(first, R.id.statusTip));
        click(first.findViewById(R.id.button2));
        confirmDialog();
        assertEquals("邀请已拒绝", text(first, R.id.title));
        assertEquals(8, yuepao().travels.get(refused).status);
        assertEquals(80, inviter.unBlockMoney, 0.001);

        click(row(orders(list), 1).findViewById(R.id.itemList));
        YuePaoWaitingOrderActivity second = next(YuePaoWaitingOrderActivity.class);
        click(second.findViewById(R.id.button3));
        confirmDialog();
        assertEquals("待运动-未到达", text(second, R.id.title));
        assertEquals(2, yuepao().travels.get(accepted).status);
    }
}
