package com.mitaza.runpay.ui.yuepao;

import android.app.Activity;
import android.widget.ListView;

import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.yuepao.nearplay.NearPlayDetailsActivity;
import com.mitaza.runpay.ui.yuepao.order.YuePaoSignUpWaitingOrderActivity;

import org.junit.Test;

import server.User;
import server.YuepaoRoutes;

import static org.junit.Assert.assertEquals;

/** Nearby published runs: the list, a run's details and signing up to it. */
public class NearRunsTest extends YuepaoSteps {

    @Test
    public void aRunnerSignsUpToAPublishedRun() {
        User publisher = runner("13900000301", 100);
        long run = publish(publisher, 5);
        User me = runner("13900000302", 0);
        at(LAT, LNG);

        Activity near = open("/yuepao/NearPlayActivity");
        ListView list = near.findViewById(R.id.item_list);
        assertEquals(1, list.getAdapter().getCount());
        click(row(list, 0).findViewById(R.id.itemList));
        NearPlayDetailsActivity details = next(NearPlayDetailsActivity.class);
        assertEquals("[ 起点 ]", text(details, R.id.origin));
        assertEquals("跑步大约1.11公里", text(details, R.id.runDistance));
        assertEquals("¥20.0", text(details, R.id.runIncome));

        click(details.findViewById(R.id.bt_submit));
        confirmDialog();

        YuepaoRoutes.Rel rel = yuepao().travels.get(run).rels.get(0);
        assertEquals(me, rel.user);
        assertEquals(3, rel.category);
        assertEquals(1, rel.status);
        // a second sign-up is refused
        click(details.findViewById(R.id.bt_submit));
        confirmDialog();
        assertEquals("您已报名该跑步", toast());
        assertEquals(1, yuepao().travels.get(run).rels.size());

        // the sign-up waits in my orders for the publisher's choice
        Activity waiting = OrderFlowTest.openFirst(open("/yuepao/YuePaoOrderActivity"));
        assertEquals(YuePaoSignUpWaitingOrderActivity.class, waiting.getClass());
        assertEquals("跑友0301", text(waiting, R.id.nick));
        assertEquals("跑步收益", text(waiting, R.id.runIncomeTip));
    }
}
