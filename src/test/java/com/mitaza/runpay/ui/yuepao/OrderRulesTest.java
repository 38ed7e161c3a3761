package com.mitaza.runpay.ui.yuepao;

import com.mitaza.runpay.model.network.ParamValue;

import org.junit.Test;

import server.User;
import server.YuepaoRoutes;

import static org.junit.Assert.assertEquals;

/** The rules the server holds a run order to: commission, who may act in which status, penalties, expiry, blacklist. */
public class OrderRulesTest extends YuepaoSteps {

    static int code(User u, String resource, String method, String json) {
        return call(u, "runtravel/1/" + resource + "/", method, json).get("code").getAsInt();
    }

    static String id(long id) {
        return "{\"travelId\":" + id + "}";
    }

    static String publishing(double money, String password) {
        return ParamValue.getpaofuRunTravel(1, in(5), in(6), "起点", LAT, LNG, "终点", END_LAT, LNG, money, 1112, password);
    }

    @Test
    public void theCommissionIsTenToTenThousandPaidWithThePayPassword() {
        User me = runner("13900001101", 20000);
        assertEquals(400, code(me, "paofuNearSport", "payCommissionAndPublishRoute", publishing(9.99, pay())));
        assertEquals(400, code(me, "paofuNearSport", "payCommissionAndPublishRoute", publishing(10000.01, pay())));
        assertEquals(108, code(me, "paofuNearSport", "payCommissionAndPublishRoute", publishing(10, "wrong")));
        assertEquals(20000, me.unBlockMoney, 0.001);
        assertEquals(200, code(me, "paofuNearSport", "payCommissionAndPublishRoute", publishing(10000, pay())));
        assertEquals(200, code(me, "paofuNearSport", "payCommissionAndPublishRoute", publishing(10, pay())));
        me.unBlockMoney = 5;
        assertEquals(400, code(me, "paofuNearSport", "payCommissionAndPublishRoute", publishing(10, pay())));
    }

    @Test
    public void eachSideActsOnlyOnItsOwnOrderInItsStatus() {
        User publisher = runner("13900001111", 100), a = runner("13900001112", 0), b = runner("13900001113", 0);
        long run = publish(publisher, 6);
        assertEquals(400, code(publisher, "paofuNearSport", "InviteRunSignUp", id(run)));          // own run
        long relA = signUp(a, run);
        assertEquals(400, code(a, "paofuNearSport", "InviteRunSignUp", id(run)));                   // twice
        assertEquals(400, code(a, "paofuRunTravel", "selectApplicant", ParamValue.getOrderUserId(run, a.userId)));
        assertEquals(400, code(publisher, "paofuRunTravel", "selectApplicant", ParamValue.getOrderUserId(run, b.userId)));
        assertEquals(200, code(publisher, "paofuRunTravel", "selectApplicant", ParamValue.getOrderUserId(run, a.userId)));
        assertEquals(400, code(b, "paofuNearSport", "InviteRunSignUp", id(run)));                   // taken
        assertEquals(400, code(a, "paofuRunTravel", "acceptInvitation", id(relA)));                 // not an invitation

        YuepaoRoutes.Travel t = yuepao().travels.get(run);
        assertEquals(400, code(publisher, "paofuRunTravel", "goToSports", id(run)));
        assertEquals(400, code(a, "paofuRunTravelRel", "arriveEndPoint", id(relA)));                // not running
        assertEquals(200, code(a, "paofuRunTravelRel", "arriveStartPoint", id(relA)));
        String scan = "{\"travelId\":" + run + ",\"key\":\"" + t.releaseLock + "\"}";
        assertEquals(400, code(a, "runTravelRel", "participantScanCode", scan));                    // publisher not there yet
        assertEquals(200, code(publisher, "paofuRunTravel", "arriveStartPoint", id(run)));
        assertEquals(400, code(publisher, "paofuRunTravel", "goToSports", id(run)));                // not scanned yet
        assertEquals(400, code(a, "runTravelRel", "participantScanCode", "{\"travelId\":" + run + ",\"key\":\"x\"}"));
        assertEquals(400, code(b, "runTravelRel", "participantScanCode", scan));
        assertEquals(200, code(a, "runTravelRel", "participantScanCode", scan));
        assertEquals(200, code(publisher, "paofuRunTravel", "goToSports", id(run)));
        assertEquals(400, code(publisher, "paofuRunTravel", "cancelOrderByPublisher", id(run)));    // running
        assertEquals(400, code(a, "paofuRunTravelAppraise", "publishAppraise", ParamValue.publishAppraiseDate(5, "", relA, 2)));
    }

    @Test
    public void onlyALateCancelOfAMatchedRunOwesAPenalty() {
        User me = runner("13900001121", 100), other = runner("13900001122", 0);
        long early = publish(me, 6);
        long relEarly = signUp(other, early);
        assertEquals(200, code(me, "paofuRunTravel", "selectApplicant", ParamValue.getOrderUserId(early, other.userId)));
        assertEquals(200, code(other, "paofuRunTravelRel", "cancelOrderByParticipant", id(relEarly)));
        long late = publish(me, 1);
        long relLate = signUp(other, late);
        assertEquals(200, code(other, "paofuRunTravelRel", "cancelOrderByParticipant", id(relLate)));  // still waiting
        assertEquals(0, ok(call(other, "runtravel/1/inviteAuth/", "userPromiseStatus", "{}")).get("status").getAsInt());
        long late2 = publish(me, 1);
        long relLate2 = signUp(other, late2);
        assertEquals(200, code(me, "paofuRunTravel", "selectApplicant", ParamValue.getOrderUserId(late2, other.userId)));
        assertEquals(200, code(other, "paofuRunTravelRel", "cancelOrderByParticipant", id(relLate2)));
        assertEquals(String.valueOf(relLate2), ok(call(other, "runtravel/1/inviteAuth/", "userPromiseStatus", "{}")).getAsJsonArray("orderNo").get(0).getAsString());
        assertEquals(100 - 20, me.unBlockMoney, 0.001);          // two matched runs refunded, one still open
    }

    @Test
    public void anUnmatchedRunExpiresAtItsStartAndIsRefunded() {
        User me = runner("13900001131", 100);
        YuepaoRoutes.Travel run = yuepao().travels.get(publish(me, 5));
        run.startTime = "2020-01-01 08:00:00";
        actAs(me);
        assertEquals(9, ok(call(me, "runtravel/1/paofuRunTravel/", "getPaofuRunTravelDetailByCategory",
                ParamValue.getYuePaoOrderId(1, run.id))).get("status").getAsInt());
        assertEquals(100, me.unBlockMoney, 0.001);
    }

    @Test
    public void aBlockedRunnerCanNeitherInviteNorSeeTheOneWhoBlockedThem() {
        User me = runner("13900001141", 0), pest = runner("13900001142", 100);
        assertEquals(200, code(me, "inviteAuth", "blockRunUser", "{\"userId\":" + pest.userId + "}"));
        assertEquals(200, code(me, "inviteAuth", "submitUserLocation", ParamValue.getUserLocation(LAT, LNG)));
        assertEquals(200, code(pest, "inviteAuth", "submitUserLocation", ParamValue.getUserLocation(LAT, LNG)));
        assertEquals(400, call(pest, "runtravel/1/paofuRunTravel/", "add", ParamValue.getpaofuRunTravel2(2, me.userId,
                in(5), in(6), "起点", LAT, LNG, "终点", END_LAT, LNG, 20, 1112, pay())).get("code").getAsInt());
        assertEquals(0, ok(call(pest, "runtravel/1/inviteAuth/", "selectInviteRunUserPage",
                ParamValue.getNearUser("", 0, 0, 100, 0, 1))).getAsJsonArray("records").size());
    }
}
