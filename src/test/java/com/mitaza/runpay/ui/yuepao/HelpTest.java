package com.mitaza.runpay.ui.yuepao;

import android.app.Activity;
import android.content.Intent;

import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.yuepao.order.CustomerCenterActivity;
import com.mitaza.runpay.ui.yuepao.order.OneClickAlarmActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import server.User;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The customer centre of an order and the one-click alarm. */
public class HelpTest extends YuepaoSteps {

    @Test
    public void theCustomerCentreShowsTheOrderAndCallsOrChats() {
        User inviter = runner("13900000901", 100);
        User me = runner("13900000902", 0);
        invite(inviter, me, 6);
        actAs(me);

        Activity order = OrderFlowTest.openFirst(open("/yuepao/YuePaoOrderActivity"));
        click(order.findViewById(R.id.helperLayout));
        CustomerCenterActivity centre = next(CustomerCenterActivity.class);
        assertEquals("对方邀请您跑步", text(centre, R.id.statusTip));
        assertEquals("跑步大约1.11公里", text(centre, R.id.runDistance));
        click(centre.findViewById(R.id.bt_call));
        Intent dial = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:000-00000000", dial.getDataString());
        click(centre.findViewById(R.id.bt_chat));
        assertEquals("com.jxccp.ui.view.JXInitActivity", shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theAlarmSendsWhereTheRunnerIs() {
        User inviter = runner("13900000911", 100);
        User me = runner("13900000912", 0);
        runToEnd(inviter, me);
        at(LAT + 0.001, LNG);
        actAs(me);

        Activity done = OrderFlowTest.openFirst(open("/yuepao/YuePaoOrderActivity"));
        click(done.findViewById(R.id.bt_Alarm));
        OneClickAlarmActivity alarm = next(OneClickAlarmActivity.class);
        click(alarm.findViewById(R.id.bt_alarm));
        assertEquals(LAT + 0.001, yuepao().alarms.get(0).get("latitude").getAsDouble(), 1e-6);
        assertEquals(me.userId, yuepao().alarms.get(0).get("userId").getAsLong());
        assertEquals("呼叫成功", ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
    }
}
