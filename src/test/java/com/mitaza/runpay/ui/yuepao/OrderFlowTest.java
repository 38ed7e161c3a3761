/*
 * Drives the group-run order screens and the server's order endpoints end to end, with every user,
 * run and sign-up created through the shared steps and checked against the server's in-memory
 * travels. The UI tests open a list, tap into an order, confirm a dialog and then read the run's
 * status, its rels and the user's balance. Each run made by run() costs its publisher 20, so a
 * runner starting at 100 sits at 80 until a refund. The endpoint tests use code() and on() to read
 * a reply's code without asserting success, so a refused step (400) can be checked as well as an
 * allowed one (200).
 */
package com.mitaza.runpay.ui.yuepao;

import android.app.Activity;
import android.widget.ListView;
import androidx.recyclerview.widget.RecyclerView;

import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.yuepao.nearplay.NearPlayDetailsActivity;
import com.mitaza.runpay.ui.yuepao.order.YuePaoSignUpWaitingOrderActivity;

import org.junit.Test;

import server.User;
import server.YuepaoRoutes;

import static org.junit.Assert.assertEquals;

/** Nearby runs and signing up; the order list by status and type; choosing an applicant; answering an invitation; the rules the server holds an order to. */
public class OrderFlowTest extends YuepaoSteps {

    @Test
    public void aRunnerSignsUpToAPublishedRun() {
        // The publisher has 100 and the run starts 5 hours ahead; me signs in after it, so the app
        // acts for me.
        YuepaoRoutes.Travel run = run(runner("13900000301", 100), null, 5);
        User me = runner("13900000302", 0);
        at(LAT, LNG);

        // The device must be at the start point before the list opens so the published run counts
        // as nearby.
        ListView list = open("/yuepao/NearPlayActivity").findViewById(R.id.item_list);
        click(row(list, 0).findViewById(R.id.itemList)); // the newest
        NearPlayDetailsActivity details = next(NearPlayDetailsActivity.class);
        assertEquals("[ 起点 ]", text(details, R.id.origin));
        // The run's 1112 m shows rounded to 1.11 km.
        assertEquals("跑步大约1.11公里", text(details, R.id.runDistance));
        click(details.findViewById(R.id.bt_submit));
        confirmDialog();
        assertEquals(me, run.rels.get(0).user);
        // A sign-up to an open run is stored as a rel of category 3 on that run.
        assertEquals(3, run.rels.get(0).category);

        Activity waiting = firstOrder(); // waits for the publisher's choice
        assertEquals(YuePaoSignUpWaitingOrderActivity.class, waiting.getClass());
        assertEquals("跑友0301", text(waiting, R.id.nick));
    }

    @Test
    public void theListShowsMyOrdersByStatusAndType() {
        User other = runner("13900000401", 100);
        User me = runner("13900000402", 100);
        run(me, null, 5);
        signUp(me, run(other, null, 6));
        accepted(other, me, 7);
        actAs(me);

        Activity list = open("/yuepao/YuePaoOrderActivity");
        ListView orders = list.findViewById(R.id.item_list);
        assertEquals(3, orders.getAdapter().getCount());
        // Tab 1 narrows the list to the orders still waiting for a decision, two of the three.
        click(item((RecyclerView) list.findViewById(R.id.category_list), 1).findViewById(R.id.tabLayout)); // 待确认
        assertEquals(2, orders.getAdapter().getCount());
        click(list.findViewById(R.id.orderMenu));
        // The type filter in the order menu keeps only my sign-up, which is narrower than the tab
        // filter.
        click(dialog(R.id.selectType4)); // 我报名的
        assertEquals(1, orders.getAdapter().getCount());
        assertEquals("我报名的", text(row(orders, 0), R.id.categoryTip));
    }

    @Test
    public void thePublisherChoosesAnApplicant() {
        User me = runner("13900000411", 100);
        YuepaoRoutes.Travel run = run(me, null, 5);
        signUp(runner("13900000412", 0), run);
        User second = runner("13900000413", 0);
        signUp(second, run);
        actAs(me);

        // The first order is my run, whose detail lists both applicants in the order they signed
        // up.
        ListView applicants = firstOrder().findViewById(R.id.listItem);
        assertEquals(2, applicants.getAdapter().getCount());
        // Row 1 is the second applicant, as the check on run.chosen below confirms.
        click(row(applicants, 1).findViewById(R.id.bt_select));
        confirmDialog();
        // Choosing an applicant moves the run to status 2 and marks the rel of the applicant not
        // chosen as status 7.
        assertEquals(2, run.status);
        assertEquals(second, run.chosen.user);
        assertEquals(7, run.rels.get(0).status); // the other sign-up failed
    }

    @Test
    public void theInviteeRefusesOneAndAcceptsAnother() {
        User inviter = runner("13900000421", 100);
        User me = runner("13900000422", 0);
        // Two invitations from the same inviter, 6 and 5 hours ahead; the inviter's balance drops
        // from 100 to 60.
        YuepaoRoutes.Travel kept = run(inviter, me, 6), refused = run(inviter, me, 5);
        actAs(me);

        // The 5-hour invitation was created last, so it is the first row and is the one refused.
        Activity first = firstOrder(); // the newest
        assertEquals("对方邀请您跑步", text(first, R.id.statusTip));
        click(first.findViewById(R.id.button2)); // 拒绝
        confirmDialog();
        assertEquals("邀请已拒绝", text(first, R.id.title));
        assertEquals(8, refused.status);
        // Refusing refunds its 20: 60 + 20 = 80.
        assertEquals(80, inviter.unBlockMoney, 0.001); // its commission back

        // The list is opened again; row 1 is the older invitation, which is the one later found at
        // status 2.
        click(row(open("/yuepao/YuePaoOrderActivity").findViewById(R.id.item_list), 1).findViewById(R.id.itemList));
        Activity second = next();
        click(second.findViewById(R.id.button3)); // 接受
        confirmDialog();
        assertEquals("待运动-未到达", text(second, R.id.title));
        assertEquals(2, kept.status);
    }

    static int code(User u, String resource, String method, Object... keyValues) {
        // Unlike ok(), only the reply code is read, so a refused request (400 or 108) does not
        // fail the test.
        return call(u, resource, method, keyValues).get("code").getAsInt();
    }

    static int publish(User u, double money, String password) {
        // Publishes an open run with the given commission; the password is sent as given, so a
        // wrong one can be tried.
        return code(u, "nearSport", "payCommissionAndPublishRoute", "startTime", in(5), "startAddressName", "起点",
                "endAddressName", "终点", "startLatitude", LAT, "endLatitude", END_LAT, "money", money, "distance", 1112, "payPassword", password);
    }

    @Test
    public void theCommissionIsTenToTenThousandPaidWithThePayPassword() {
        User me = runner("13900001101", 20000);
        // Commissions just under 10 and just over 10000 are refused.
        assertEquals(400, publish(me, 9.99, pay()));
        assertEquals(400, publish(me, 10000.01, pay()));
        // A wrong pay password gets its own code, 108, and the balance stays at 20000 as the next
        // check shows.
        assertEquals(108, publish(me, 10, "wrong"));
        assertEquals(20000, me.unBlockMoney, 0.001);
        // Both bounds are accepted: 20000 - 10000 - 10 leaves 9990.
        assertEquals(200, publish(me, 10000, pay()));
        assertEquals(200, publish(me, 10, pay()));
        me.unBlockMoney = 5;
        // With the balance set to 5, a commission of 10 is refused.
        assertEquals(400, publish(me, 10, pay()));
    }

    /** The reply code of a request naming an order by its id, and more keys. */
    static int on(User u, String resource, String method, long id, Object... more) {
        // Prepends the order id: more = {"userId", 7} becomes {"travelId", id, "userId", 7}; the
        // body always has at least two entries, so call() never treats it as a JSON text.
        Object[] body = new Object[more.length + 2];
        body[0] = "travelId";
        body[1] = id;
        System.arraycopy(more, 0, body, 2, more.length);
        return code(u, resource, method, body);
    }

    @Test
    public void eachSideActsOnlyOnItsOwnOrderInItsStatus() {
        User publisher = runner("13900001111", 100), a = runner("13900001112", 0), b = runner("13900001113", 0);
        YuepaoRoutes.Travel run = run(publisher, null, 6);
        // Steps are tried in the order an order moves through, each wrong actor or wrong status
        // getting 400 before the right one gets 200.
        assertEquals(400, on(publisher, "nearSport", "InviteRunSignUp", run.id)); // own run
        long mine = signUp(a, run);
        assertEquals(400, on(a, "nearSport", "InviteRunSignUp", run.id)); // twice
        assertEquals(400, on(a, "runTravel", "selectApplicant", run.id, "userId", a.userId));
        // b never signed up, so the publisher cannot choose b.
        assertEquals(400, on(publisher, "runTravel", "selectApplicant", run.id, "userId", b.userId));
        assertEquals(200, on(publisher, "runTravel", "selectApplicant", run.id, "userId", a.userId));
        assertEquals(400, on(a, "runTravel", "acceptInvitation", mine)); // not invited
        assertEquals(400, on(a, "runTravelRel", "arriveEndPoint", mine)); // not running
        assertEquals(200, on(a, "runTravelRel", "arriveStartPoint", mine));
        // The participant's scan of the run's key is refused until the publisher has arrived at
        // the start.
        assertEquals(400, on(a, "runTravelRel", "participantScanCode", run.id, "key", run.releaseLock)); // publisher not there
        assertEquals(200, on(publisher, "runTravel", "arriveStartPoint", run.id));
        assertEquals(400, on(publisher, "runTravel", "goToSports", run.id)); // not scanned
        // b holds no rel on this run, so b's scan is refused even with the right key.
        assertEquals(400, on(b, "runTravelRel", "participantScanCode", run.id, "key", run.releaseLock));
        assertEquals(200, on(a, "runTravelRel", "participantScanCode", run.id, "key", run.releaseLock));
        assertEquals(200, on(publisher, "runTravel", "goToSports", run.id));
        assertEquals(400, on(publisher, "runTravel", "cancelOrderByPublisher", run.id)); // running
    }

    @Test
    public void onlyALateCancelOfAMatchedRunOwesAPenalty() {
        User me = runner("13900001121", 100), other = runner("13900001122", 0);
        YuepaoRoutes.Travel early = run(me, null, 6), late = run(me, null, 1), late2 = run(me, null, 1);
        // Each run costs me 20, taking my 100 to 40 before any refund.
        long[] rels = {signUp(other, early), signUp(other, late), signUp(other, late2)};
        ok(call(me, "runTravel", "selectApplicant", "travelId", early.id, "userId", other.userId));
        ok(call(me, "runTravel", "selectApplicant", "travelId", late2.id, "userId", other.userId));
        // Each participant cancels one rel; whether a penalty is owed depends on whether the run
        // was matched and how soon it starts.
        for (long rel : rels) ok(call(other, "runTravelRel", "cancelOrderByParticipant", "travelId", rel));
        // early: matched, 6 h ahead; late: not yet matched; late2: matched, 1 h ahead
        assertEquals("[\"" + rels[2] + "\"]", ok(call(other, "inviteAuth", "userPromiseStatus")).get("orderNo").toString());
        // 40 + 20 + 20 = 80, as only the matched runs, early and late2, are refunded.
        assertEquals(80, me.unBlockMoney, 0.001); // the two matched runs refunded, one still open
    }

    @Test
    public void anUnmatchedRunExpiresAtItsStartAndIsRefunded() {
        User me = runner("13900001131", 100);
        YuepaoRoutes.Travel run = run(me, null, 5);
        // Setting the start time into the past leaves the run without a chosen applicant at its
        // start.
        run.startTime = "2020-01-01 08:00:00";
        // Reading the detail after the start reports status 9, and the balance shows the 20 back:
        // 100 - 20 + 20.
        assertEquals(9, ok(call(me, "runTravel", "getPaofuRunTravelDetailByCategory", "category", 1, "travelId", run.id)).get("status").getAsInt());
        assertEquals(100, me.unBlockMoney, 0.001);
    }

    @Test
    public void aBlockedRunnerCanNeitherInviteNorSeeTheOneWhoBlockedThem() {
        User me = runner("13900001141", 0), pest = runner("13900001142", 100);
        // me blocks pest, and both report the same position so each would otherwise count as
        // nearby.
        assertEquals(200, code(me, "inviteAuth", "blockRunUser", "userId", pest.userId));
        assertEquals(200, code(me, "inviteAuth", "submitUserLocation", "latitude", LAT, "longitude", LNG));
        assertEquals(200, code(pest, "inviteAuth", "submitUserLocation", "latitude", LAT, "longitude", LNG));
        // The invitation to the one who blocked them is refused and the balance check after shows
        // nothing was charged.
        assertEquals(400, code(pest, "runTravel", "add", "userId", me.userId, "startTime", in(5), "startAddressName", "起点",
                "endAddressName", "终点", "distance", 1112, "money", 20, "payPassword", pay()));
        assertEquals(100, pest.unBlockMoney, 0.001);
        // The invitable-user page for pest leaves out the runner who blocked them.
        assertEquals(0, ok(call(pest, "inviteAuth", "selectInviteRunUserPage", "current", 1)).getAsJsonArray("records").size());
    }
}
