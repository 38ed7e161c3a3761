package com.mitaza.runpay.ui.yuepao;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.mitaza.runpay.Await;
import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.yuepao.order.YuePaoWaitingOrderActivity;
import com.mitaza.runpay.ui.yuepao.order.play.GoPlayActivity;
import com.mitaza.runpay.ui.yuepao.order.play.RunPlayService;
import com.mitaza.runpay.ui.yuepao.order.play.YuePaoRunScreenActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;
import server.User;
import server.YuepaoRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Arriving at the start within 100 m, meeting by QR code, the run and finishing within 100 m of the end. */
public class MeetAndRunTest extends YuepaoSteps {

    User inviter, invitee;
    YuepaoRoutes.Travel run;

    /** An accepted invitation: both sides are to run, not yet at the start. */
    void matched(String a, String b) {
        inviter = runner(a, 100);
        invitee = runner(b, 0);
        run = yuepao().travels.get(invite(inviter, invitee, 6));
        ok(call(invitee, "runtravel/1/paofuRunTravel/", "acceptInvitation", "{\"travelId\":" + run.rels.get(0).id + "}"));
    }

    /** The user's order screen, from the order list. */
    static YuePaoWaitingOrderActivity orderOf(User u) {
        actAs(u);
        return (YuePaoWaitingOrderActivity) OrderFlowTest.openFirst(open("/yuepao/YuePaoOrderActivity"));
    }

    @Test
    public void eachSideConfirmsArrivalOnlyWithin100mOfTheStart() {
        matched("13900000501", "13900000502");
        at(LAT + 0.002, LNG);                                   // about 220 m away
        YuePaoWaitingOrderActivity mine = orderOf(inviter);
        click(mine.findViewById(R.id.button_Ok));
        assertEquals("你离起跑点还有段距离喔！", toast());
        assertEquals(2, run.status);

        at(LAT + 0.0005, LNG);                                  // about 55 m away
        click(mine.findViewById(R.id.button_Ok));
        assertEquals(3, run.status);
        assertEquals("待运动-已到达", text(mine, R.id.title));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.codeLayout).getVisibility());

        YuePaoWaitingOrderActivity theirs = orderOf(invitee);
        click(theirs.findViewById(R.id.button_Ok));
        assertEquals(3, run.rels.get(0).status);
        assertEquals(View.VISIBLE, theirs.findViewById(R.id.scanLayout).getVisibility());
    }

    @Test
    public void theParticipantScansThePublishersCodeAndBothRun() throws Exception {
        matched("13900000511", "13900000512");
        ok(call(inviter, "runtravel/1/paofuRunTravel/", "arriveStartPoint", "{\"travelId\":" + run.id + "}"));
        ok(call(invitee, "runtravel/1/paofuRunTravelRel/", "arriveStartPoint", "{\"travelId\":" + run.rels.get(0).id + "}"));
        at(LAT, LNG);

        YuePaoWaitingOrderActivity mine = orderOf(inviter);
        click(mine.findViewById(R.id.button_Ok));               // 去运动 before the scan
        assertEquals("请等待对方扫描您的二维码", toast());
        String code = QRCodeDecoder.syncDecodeQRCode(((BitmapDrawable) ((ImageView) mine.findViewById(R.id.codeImg)).getDrawable()).getBitmap());

        YuePaoWaitingOrderActivity theirs = orderOf(invitee);
        click(theirs.findViewById(R.id.scanLayout));
        Activity scan = next();
        scan.getClass().getMethod("onScanQRCodeSuccess", String.class).invoke(scan, code);
        idle();
        GoPlayActivity play = next(GoPlayActivity.class);
        assertEquals(String.valueOf(run.rels.get(0).id), play.getIntent().getStringExtra("id"));
        assertEquals(4, run.status);
        assertEquals(4, run.rels.get(0).status);
    }

    @Test
    public void theRunnerRunsLocksTheScreenAndFinishesOnlyNearTheEnd() throws Exception {
        matched("13900000521", "13900000522");
        run.destinationLatitude = LAT + 0.0014;                 // a 155 m run
        ok(call(inviter, "runtravel/1/paofuRunTravel/", "arriveStartPoint", "{\"travelId\":" + run.id + "}"));
        ok(call(invitee, "runtravel/1/paofuRunTravelRel/", "arriveStartPoint", "{\"travelId\":" + run.rels.get(0).id + "}"));
        ok(call(invitee, "runtravel/1/runTravelRel/", "participantScanCode", "{\"key\":\"" + run.releaseLock + "\",\"travelId\":" + run.id + "}"));
        at(LAT, LNG);

        YuePaoWaitingOrderActivity theirs = orderOf(invitee);
        assertEquals("运动中", text(theirs, R.id.title));
        click(theirs.findViewById(R.id.button_Ok));             // 去运动
        GoPlayActivity play = next(GoPlayActivity.class);
        Dialog countdown = ShadowDialog.getLatestDialog();
        Await.until(() -> !countdown.isShowing());
        Intent started = shadowOf(app()).getNextStartedService();
        assertEquals(RunPlayService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(RunPlayService.class, started).create().startCommand(0, 1);
        at(LAT, LNG);

        click(play.findViewById(R.id.closeLock));
        assertEquals(View.VISIBLE, play.findViewById(R.id.rockCloseLayout).getVisibility());
        app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        next(YuePaoRunScreenActivity.class);
        click(play.findViewById(R.id.openLock));

        click(play.findViewById(R.id.bt_finish));
        assertEquals("你离终点还有段距离喔！", toast());
        // running at 6.4 m/s: 61 m on, then 2 m more (a point is kept once the next one arrives)
        Thread.sleep(9500);
        at(LAT + 0.00055, LNG);
        Thread.sleep(1100);
        at(LAT + 0.00057, LNG);
        click(play.findViewById(R.id.bt_finish));
        confirmDialog();
        assertEquals(5, run.rels.get(0).status);
        assertTrue(play.isFinishing());
    }
}
