package com.mitaza.runpay.ui.yuepao;

import android.app.Activity;

import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.yuepao.order.CancelOrderActivity;
import com.mitaza.runpay.ui.yuepao.order.YuePaoWaitingOrderActivity;

import org.junit.Test;

import server.User;
import server.YuepaoRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Cancelling a matched run less than three hours before the start: the commission back, a penalty paid. */
public class CancelTest extends YuepaoSteps {

    @Test
    public void thePublisherCancelsLateAndPaysThePenalty() {
        User me = runner("13900000701", 100);
        User other = runner("13900000702", 0);
        YuepaoRoutes.Travel run = yuepao().travels.get(invite(me, other, 1));
        ok(call(other, "runtravel/1/paofuRunTravel/", "acceptInvitation", "{\"travelId\":" + run.rels.get(0).id + "}"));
        actAs(me);

        YuePaoWaitingOrderActivity order = (YuePaoWaitingOrderActivity) OrderFlowTest.openFirst(open("/yuepao/YuePaoOrderActivity"));
        click(order.findViewById(R.id.button2));                 // 取消跑步
        CancelOrderActivity cancel = next(CancelOrderActivity.class);
        assertEquals("距离出发不足3小时，本次取消为有责取消，需支付违约金¥10元", text(cancel, R.id.cancelTip));
        click(cancel.findViewById(R.id.bt_submit));
        confirmDialog();
        enterPayPassword();

        assertTrue(cancel.isFinishing());
        assertEquals(6, run.status);
        assertEquals(6, run.rels.get(0).status);
        assertEquals(90, me.unBlockMoney, 0.001);                // 20 back, 10 penalty
        Activity again = OrderFlowTest.openFirst(open("/yuepao/YuePaoOrderActivity"));
        assertEquals("已取消", text(again, R.id.title));
        assertEquals("本次取消是您的责任，已扣除违约金¥10元", text(again, R.id.cancelWarningTip));
    }
}
