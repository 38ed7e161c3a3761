/*
 * Plays accepted meet-and-run orders between two runners through their stages. The device's place
 * is moved with at(), each user's order screen is opened in turn through orderOf, and the server's
 * Travel object and its rels entry are read back. The statuses checked go 2 before arrival, 3 once
 * arrived, 4 once running, 5 when the participant finishes and 6 when cancelled. Some tests jump
 * ahead by calling server methods directly through call() and ok() instead of tapping.
 */
package com.mitaza.runpay.ui.yuepao;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.mitaza.runpay.Await;
import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.yuepao.order.CancelOrderActivity;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Arriving within 100 m of the start, meeting by QR code, the run and its end within 100 m, the finished order, a late cancel. */
public class MeetAndRunTest extends YuepaoSteps {

    /**
     * Switches the acting user before fetching the order screen, so the same helper serves both
     * the publisher and the participant.
     */
    static Activity orderOf(User u) {
        actAs(u);
        return firstOrder();
    }

    @Test
    public void eachSideConfirmsArrivalOnlyWithin100mOfTheStart() {
        User inviter = runner("13900000501", 100), invitee = runner("13900000502", 0);
        YuepaoRoutes.Travel run = accepted(inviter, invitee, 6);
        at(LAT + 0.002, LNG); // 220 m away
        Activity mine = orderOf(inviter);
        click(mine.findViewById(R.id.button_Ok));
        assertEquals("你离起跑点还有段距离喔！", toast());
        // Too far: the toast shows and the run stays at status 2.
        assertEquals(2, run.status);

        at(LAT + 0.0005, LNG); // 55 m away
        click(mine.findViewById(R.id.button_Ok));
        assertEquals(3, run.status);
        // Once arrived, the publisher's screen shows the code layout and the participant's screen
        // shows the scan layout.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.codeLayout).getVisibility());
        Activity theirs = orderOf(invitee);
        click(theirs.findViewById(R.id.button_Ok));
        assertEquals(3, run.rels.get(0).status);
        assertEquals(View.VISIBLE, theirs.findViewById(R.id.scanLayout).getVisibility());
    }

    @Test
    public void theParticipantScansThePublishersCodeAndBothRun() throws Exception {
        User inviter = runner("13900000511", 100), invitee = runner("13900000512", 0);
        YuepaoRoutes.Travel run = accepted(inviter, invitee, 6);
        // Both sides arrive by direct server calls, so the test starts with each at status 3.
        ok(call(inviter, "runTravel", "arriveStartPoint", "travelId", run.id));
        ok(call(invitee, "runTravelRel", "arriveStartPoint", "travelId", run.rels.get(0).id));
        at(LAT, LNG);

        Activity mine = orderOf(inviter);
        click(mine.findViewById(R.id.button_Ok)); // 去运动, before the scan
        assertEquals("请等待对方扫描您的二维码", toast());
        // The code string is decoded from the QR bitmap on the publisher's screen, as the
        // participant's camera would read it.
        String code = QRCodeDecoder.syncDecodeQRCode(((BitmapDrawable) ((ImageView) mine.findViewById(R.id.codeImg)).getDrawable()).getBitmap());
        click(orderOf(invitee).findViewById(R.id.scanLayout));
        Activity scan = next();
        // The scanner screen's onScanQRCodeSuccess is called by reflection with that code, and
        // idle() lets it finish before the run screen is looked for.
        scan.getClass().getMethod("onScanQRCodeSuccess", String.class).invoke(scan, code);
        idle();
        // The run screen gets the participant's rels id as a string extra, and both sides move to
        // status 4.
        assertEquals(String.valueOf(run.rels.get(0).id), next(GoPlayActivity.class).getIntent().getStringExtra("id"));
        assertEquals(4, run.status);
        assertEquals(4, run.rels.get(0).status);
    }

    @Test
    public void aScanFromAfarCanBeRepeatedAtTheStart() throws Exception {
        User inviter = runner("13900000531", 100), invitee = runner("13900000532", 0);
        YuepaoRoutes.Travel run = accepted(inviter, invitee, 6);
        ok(call(inviter, "runTravel", "arriveStartPoint", "travelId", run.id));
        ok(call(invitee, "runTravelRel", "arriveStartPoint", "travelId", run.rels.get(0).id));
        at(LAT, LNG);
        String code = QRCodeDecoder.syncDecodeQRCode(((BitmapDrawable) ((ImageView) orderOf(inviter).findViewById(R.id.codeImg)).getDrawable()).getBitmap());
        click(orderOf(invitee).findViewById(R.id.scanLayout));
        Activity scan = next();

        // The device moves away only after the scanner is open, so the distance check happens when
        // the scan result arrives; the same scanner then accepts the code a second time at the
        // start.
        at(LAT + 0.002, LNG); // 220 m away
        scan.getClass().getMethod("onScanQRCodeSuccess", String.class).invoke(scan, code);
        idle();
        assertEquals("你离起跑点还有段距离喔！", toast());

        at(LAT, LNG);
        scan.getClass().getMethod("onScanQRCodeSuccess", String.class).invoke(scan, code);
        idle();
        assertEquals(String.valueOf(run.rels.get(0).id), next(GoPlayActivity.class).getIntent().getStringExtra("id"));
        assertEquals(4, run.rels.get(0).status);
    }

    @Test
    public void theRunnerRunsLocksTheScreenAndFinishesOnlyNearTheEnd() throws Exception {
        User invitee = runner("13900000522", 0);
        YuepaoRoutes.Travel run = running(runner("13900000521", 100), invitee);
        run.destinationLatitude = LAT + 0.0014; // a 155 m run
        at(LAT, LNG);
        Activity theirs = orderOf(invitee);
        assertEquals("运动中", text(theirs, R.id.title));
        click(theirs.findViewById(R.id.button_Ok)); // 去运动
        GoPlayActivity play = next(GoPlayActivity.class);
        Dialog countdown = ShadowDialog.getLatestDialog();
        Await.until(() -> !countdown.isShowing());
        // Robolectric only records a started service, so the test takes its intent and builds and
        // starts RunPlayService itself. The fix is then sent again so the service, created after
        // the last fix, receives one.
        Intent service = shadowOf(app()).getNextStartedService();
        assertEquals(RunPlayService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(RunPlayService.class, service).create().startCommand(0, 1);
        at(LAT, LNG);

        click(play.findViewById(R.id.closeLock));
        assertEquals(View.VISIBLE, play.findViewById(R.id.rockCloseLayout).getVisibility());
        // Turning the screen off by broadcast opens the run's lock-screen activity.
        app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        next(YuePaoRunScreenActivity.class);
        click(play.findViewById(R.id.openLock));
        click(play.findViewById(R.id.bt_finish));
        // At the start the runner is about 155 m from the end, outside 100 m, so finishing is
        // refused.
        assertEquals("你离终点还有段距离喔！", toast());

        Thread.sleep(9500); // 61 m at 6.4 m/s, then 2 m more:
        at(LAT + 0.00055, LNG); // a point is kept once the next arrives
        Thread.sleep(1100);
        at(LAT + 0.00057, LNG);
        // At roughly 111 km a degree, LAT + 0.00057 is about 63 m north, leaving about 92 m to the
        // end at LAT + 0.0014, inside 100 m, so this finish is accepted.
        click(play.findViewById(R.id.bt_finish));
        confirmDialog();
        assertEquals(5, run.rels.get(0).status);
        assertTrue(play.isFinishing());
    }

    @Test
    public void bothFinishTheParticipantIsPaidAndRatesThePublisher() {
        User inviter = runner("13900000601", 100);
        User me = runner("13900000602", 0);
        finished(inviter, me);
        // Starting from 100 and 0, 20 has moved from the publisher to the participant.
        assertEquals(20, me.unBlockMoney, 0.001); // once both have arrived
        assertEquals(80, inviter.unBlockMoney, 0.001);
        actAs(me);

        Activity done = firstOrder();
        assertEquals("1.12", text(done, R.id.userRunDistance));
        assertEquals("00:06:54", text(done, R.id.userRunTime));
        click(done.findViewById(R.id.commentLayout));
        click(dialog(R.id.star4));
        click(dialog(R.id.bt_submit));
        assertEquals("感谢您对此次行程的评论", toast());

        // After rating, a freshly opened order screen has the comment button disabled, and the
        // publisher's score reads 4.0 from the four stars given.
        assertFalse(firstOrder().findViewById(R.id.commentLayout).isEnabled());
        assertEquals("4.0", ok(call(me, "inviteAuth", "getPersonalInformation", "userId", inviter.userId)).get("score").getAsString());
    }

    @Test
    public void thePublisherCancelsLateAndPaysThePenalty() {
        User me = runner("13900000701", 100);
        YuepaoRoutes.Travel run = accepted(me, runner("13900000702", 0), 1);
        actAs(me);

        click(firstOrder().findViewById(R.id.button2)); // 取消跑步
        CancelOrderActivity cancel = next(CancelOrderActivity.class);
        assertEquals("距离出发不足3小时，本次取消为有责取消，需支付违约金¥10元", text(cancel, R.id.cancelTip));
        click(cancel.findViewById(R.id.bt_submit));
        confirmDialog();
        enterPayPassword();

        assertEquals(6, run.status);
        assertEquals(6, run.rels.get(0).status);
        assertEquals(90, me.unBlockMoney, 0.001); // 20 back, 10 penalty
        assertEquals("本次取消是您的责任，已扣除违约金¥10元", text(firstOrder(), R.id.cancelWarningTip));
    }

    @Test
    public void aPaidPenaltyLeavesNoSecondPayOnTheCancelledOrder() {
        User inviter = runner("13900008811", 100), me = runner("13900008812", 30);
        YuepaoRoutes.Travel run = accepted(inviter, me, 1);
        // The participant cancels by a direct server call, leaving the penalty to be paid from the
        // order screen.
        ok(call(me, "runTravelRel", "cancelOrderByParticipant", "travelId", run.rels.get(0).id));
        actAs(me);

        Activity cancelled = firstOrder();
        assertEquals(View.VISIBLE, cancelled.findViewById(R.id.gotoPayLayout).getVisibility());
        click(cancelled.findViewById(R.id.bt_gotoPay));
        enterPayPassword();

        // 30 minus the 10 penalty leaves 20, and afterwards the pay layout is hidden, so no second
        // pay is offered.
        assertEquals(20, me.unBlockMoney, 0.001);
        assertEquals("本次取消是您的责任，已扣除违约金¥10元", text(cancelled, R.id.cancelWarningTip));
        assertEquals(View.GONE, cancelled.findViewById(R.id.gotoPayLayout).getVisibility());
    }
}
