/*
 * Checks the runner profile screen, reporting and blocking a runner, and two screens reached from
 * an order: the customer centre and the one-click alarm. Profiles are opened through the router
 * with the user's id, and the expected fields come from what runner() stores: birthday 1995-06-01,
 * height 170 and sex 2. Outgoing actions are checked either on the server's recorded reports and
 * alarms or on the next intent the application starts.
 */
package com.mitaza.runpay.ui.yuepao;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.yuepao.order.CustomerCenterActivity;
import com.mitaza.runpay.ui.yuepao.order.OneClickAlarmActivity;
import com.mitaza.runpay.ui.yuepao.user.ReportUserActivity;

import org.junit.Test;

import java.time.LocalDate;
import java.time.Period;

import server.User;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A runner's profile and runs, reporting and blocking them; an order's customer centre and the one-click alarm. */
public class UserProfileTest extends YuepaoSteps {

    static Activity profileOf(User u) {
        // The id goes as a string extra, which the profile screen reads to load the user.
        ARouter.getInstance().build("/yuepao/UserInfoActivity").withString("userId", String.valueOf(u.userId)).navigation();
        return next();
    }

    @Test
    public void theProfileShowsTheRunnersDataAndRuns() {
        User other = runner("13900000801", 100);
        other.detail.addProperty("job", "教师");
        run(other, null, 5);
        // A second runner signs in last, so the profile is viewed by someone other than its owner.
        runner("13900000802", 0);

        Activity profile = profileOf(other);
        assertEquals("跑友0801", text(profile, R.id.nick));
        // The age is counted from the stored birthday to today, so the expected text changes with
        // the date.
        assertEquals("男 / " + Period.between(LocalDate.of(1995, 6, 1), LocalDate.now()).getYears() + "岁", text(profile, R.id.sexAge));
        // A June 1 birthday gives 双子座.
        assertEquals("双子座", text(profile, R.id.constellation));
        assertEquals("170cm", text(profile, R.id.height));
        assertEquals("教师", text(profile, R.id.job));
        assertEquals(1, ((ListView) profile.findViewById(R.id.item_list)).getAdapter().getCount());

        // turned, or brought back after the system closed the app: the same runner and runs
        Activity again = recreated(profile.getClass(), profile.getIntent()).get();
        assertEquals("跑友0801", text(again, R.id.nick));
        assertEquals(1, ((ListView) again.findViewById(R.id.item_list)).getAdapter().getCount());
    }

    @Test
    public void aRunnerReportsAndBlocksAnother() {
        User other = runner("13900000811", 0);
        runner("13900000812", 0);

        Activity profile = profileOf(other);
        click(profile.findViewById(R.id.id_titleView_submit)); // 举报
        ReportUserActivity report = next(ReportUserActivity.class);
        ((EditText) report.findViewById(R.id.reportContent)).setText("约好了却不来");
        click(report.findViewById(R.id.submit));
        // The report is stored on the server with its text and the reported user's id.
        assertEquals("约好了却不来", yuepao().reports.get(0).get("content").getAsString());
        assertEquals(other.userId, yuepao().reports.get(0).get("userId").getAsLong());

        click(profile.findViewById(R.id.bt_black));
        confirmDialog();
        RecyclerView black = open("/yuepao/BlackUserListActivity").findViewById(R.id.item_list);
        // After confirming the block, the block list holds exactly one user.
        assertEquals(1, black.getAdapter().getItemCount());
    }

    @Test
    public void theCustomerCentreShowsTheOrderAndCallsOrChats() {
        User me = runner("13900000902", 0);
        // An invitation from another runner, 6 hours ahead, is my only order.
        run(runner("13900000901", 100), me, 6);
        actAs(me);

        click(firstOrder().findViewById(R.id.helperLayout));
        CustomerCenterActivity centre = next(CustomerCenterActivity.class);
        assertEquals("对方邀请您跑步", text(centre, R.id.statusTip));
        assertEquals("跑步大约1.11公里", text(centre, R.id.runDistance));
        click(centre.findViewById(R.id.bt_call));
        // Calling opens the dialler rather than placing a call, so the intent's action is
        // ACTION_DIAL.
        Intent dial = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:000-00000000", dial.getDataString());
        click(centre.findViewById(R.id.bt_chat));
        assertEquals("com.jxccp.ui.view.JXInitActivity", shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theAlarmSendsWhereTheRunnerIs() {
        User me = runner("13900000912", 0);
        // A finished run is needed for the order screen to offer the alarm.
        finished(runner("13900000911", 100), me);
        // The device moves 0.001 degrees north so the recorded latitude can be told apart from the
        // start point.
        at(LAT + 0.001, LNG);
        actAs(me);

        click(firstOrder().findViewById(R.id.bt_Alarm));
        click(next(OneClickAlarmActivity.class).findViewById(R.id.bt_alarm));
        assertEquals(LAT + 0.001, yuepao().alarms.get(0).get("latitude").getAsDouble(), 1e-6);
        assertEquals(me.userId, yuepao().alarms.get(0).get("userId").getAsLong());
        // The dialog confirming the alarm was sent.
        assertEquals("呼叫成功", text(dialog(R.id.title)));
    }
}
