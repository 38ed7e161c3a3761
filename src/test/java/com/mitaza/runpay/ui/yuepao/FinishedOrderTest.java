package com.mitaza.runpay.ui.yuepao;

import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.yuepao.order.YuePaoFinishOrderActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import server.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The finished order: the commission paid out, the run's record, and a rating of the partner. */
public class FinishedOrderTest extends YuepaoSteps {

    @Test
    public void bothFinishTheParticipantIsPaidAndRatesThePublisher() {
        User inviter = runner("13900000601", 100);
        User me = runner("13900000602", 0);
        runToEnd(inviter, me);
        assertEquals(20, me.unBlockMoney, 0.001);                // the commission, once both have arrived
        assertEquals(80, inviter.unBlockMoney, 0.001);
        actAs(me);

        YuePaoFinishOrderActivity done = (YuePaoFinishOrderActivity) OrderFlowTest.openFirst(open("/yuepao/YuePaoOrderActivity"));
        assertEquals("1.12", text(done, R.id.userRunDistance));
        assertEquals("00:06:54", text(done, R.id.userRunTime));
        assertEquals("恭喜您，本次运动消耗了88kcal", text(done, R.id.userRunEnergy));

        click(done.findViewById(R.id.commentLayout));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.star4));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_submit));
        assertEquals("感谢您对此次行程的评论", toast());

        YuePaoFinishOrderActivity again = (YuePaoFinishOrderActivity) OrderFlowTest.openFirst(open("/yuepao/YuePaoOrderActivity"));
        assertFalse(again.findViewById(R.id.commentLayout).isEnabled());
        assertEquals("4.0", ok(call(me, "runtravel/1/inviteAuth/", "getPersonalInformation", "{\"userId\":" + inviter.userId + "}")).get("score").getAsString());
    }
}
