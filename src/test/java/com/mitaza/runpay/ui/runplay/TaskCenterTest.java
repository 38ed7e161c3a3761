/*
 * Drives the task centre end to end against the test server. Each test sets up an account,
 * sometimes with a past run, then opens the task screen from the run tab's task button.
 * openTaskCentre and task are the shared steps, and task calls frame on the screen before it looks
 * up a row by its task name. The tests cover the balance and task figures, what tapping each kind
 * of task starts, the team red packet paid after the rewarded video, and the per-day unlock
 * records.
 */
package com.mitaza.runpay.ui.runplay;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.dialog.OrderCenterRedMoneyDialog1;
import com.mitaza.runpay.ui.dialog.OrderCenterRedMoneyDialog2;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import server.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The task centre: balances and tasks, each task type's action, the team red packet, the task records. */
public class TaskCenterTest extends RunSteps {

    /** Run tab (walk page) → the task button → the task centre. */
    static TaskActivity openTaskCentre() {
        FragmentActivity tab = openRunTab();
        // bt_GoRight on the walk page fragment is the task button, and the returned screen is the
        // TaskActivity started by this click.
        click(find(tab.getSupportFragmentManager(), RunPlayFragment2.class).getView().findViewById(R.id.bt_GoRight));
        return next(TaskActivity.class);
    }

    /** In the task's row, the view with the id. */
    static View task(TaskActivity tasks, String name, int id) {
        frame(tasks);
        // Rows are matched by the task's shown name, so renaming a task title breaks every lookup
        // that uses it.
        return row(tasks.getWindow().getDecorView(), id, name);
    }

    @Test
    public void theCentreShowsTheBalancesAndEveryTaskWithItsProgress() throws Exception {
        User u = runner("13900000221");
        u.unBlockMoney = 12.5;
        u.blockMoney = 30;
        pastRun(103, 1, 500, 0);

        TaskActivity tasks = openTaskCentre();

        // The main looper is advanced two seconds before the figures are read, and the assertions
        // below depend on what has been posted by then.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // After the past run, 0.75 has moved from the locked to the unlocked balance: 12.50 + 0.75
        // = 13.25 and 30 − 0.75 = 29.25.
        assertEquals("13.25", text(tasks, R.id.unBlockMoney));
        assertEquals("29.25", text(tasks, R.id.blockMoney));
        // The task count shows 7 while the list holds 6 rows, so the count is not simply the
        // number of rows listed.
        assertEquals("7", text(tasks, R.id.taskCount));
        assertEquals(6, ((RecyclerView) tasks.findViewById(R.id.item_recycler)).getAdapter().getItemCount());
        assertEquals("0.50", ((TextView) task(tasks, "每日跑步", R.id.taskContent1)).getText().toString());
        assertEquals("2.00公里", ((TextView) task(tasks, "每日跑步", R.id.taskContent2)).getText().toString());
    }

    @Test
    public void eachTaskTypeLeadsToItsAction() {
        User u = runner("13900000222");
        // The account is marked unverified so that the real-name task below leads to the ID check.
        u.certified = false;
        TaskActivity tasks = openTaskCentre();

        // a sport task starts its run
        click(task(tasks, "每日健走", R.id.onClickLayout));
        Intent run = shadowOf(app()).getNextStartedActivity();
        assertEquals(RunMapActivity.class.getName(), run.getComponent().getClassName());
        assertEquals("step", run.getStringExtra("runFlag"));
        // The walking task starts the run map in step mode and passes its own task id as a string
        // extra.
        assertEquals("102", run.getStringExtra("taskId"));

        // the invite task copies the invite code
        com.mitaza.runpay.model.dataSave.SharedSP.saveCache("inviteCode", "AB12CD");
        click(task(tasks, "邀请新用户", R.id.inviteCodeCopy));
        assertEquals("AB12CD", app().getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());

        // real-name: an unverified account goes to the ID check
        click(task(tasks, "完善实名认证", R.id.onClickLayout));
        assertEquals("com.mitaza.runpay.ui.my.set.idcard.IdCardVerifyActivity", shadowOf(app()).getNextStartedActivity().getComponent().getClassName());

        // merchants: back to the home tab's shops
        click(task(tasks, "去商家消费", R.id.onClickLayout));
        // The merchants task is checked by the task screen finishing, not by a started activity.
        assertTrue(tasks.isFinishing());
    }

    @Test
    public void theTeamRedPacketIsClaimedThroughTheRewardedVideo() {
        User u = runner("13900000223");
        // With only 1.5 locked, the 1.88 packet below cannot be paid in full.
        u.blockMoney = 1.5;
        TaskActivity tasks = openTaskCentre();

        // waitFor is used because the offer dialog is shown some time after the screen opens, not
        // as the direct result of a click.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof OrderCenterRedMoneyDialog1);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("看视频领取", text(offer, R.id.bt_Open));
        click(offer.findViewById(R.id.bt_Open));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof OrderCenterRedMoneyDialog2);
        idle();

        Dialog claimed = ShadowDialog.getLatestDialog();
        // The packet is 1.88, but only the 1.50 that was locked is moved: 1.88 − 1.50 = 0.38 is
        // lost, the locked balance goes from 1.5 to 0, and the unlocked balance ends at 1.5.
        assertEquals("1.88", text(claimed, R.id.tipContent));
        assertEquals("由于挑战金不足，将损失0.38元,\n实际到账1.50元", text(claimed, R.id.loseContent));
        assertEquals(1.5, u.unBlockMoney, 0.001);
        assertEquals(0, u.blockMoney, 0.001);
    }

    @Test
    public void theRecordsListTheUnlockedMoneyByDay() throws Exception {
        // The account is given 20 in locked money so the past run has something to unlock.
        runner("13900000224").blockMoney = 20;
        pastRun(102, 2, 3500, 5000);
        TaskActivity tasks = openTaskCentre();

        click(tasks.findViewById(R.id.bt_record));
        TaskRecordActivity records = next(TaskRecordActivity.class);
        frame(records);
        RecyclerView list = records.findViewById(R.id.item_recycler);
        // The one past run yields a single day's record, which shows 2.00 unlocked.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("2.00元", text(list.getChildAt(0), R.id.money));
    }
}
