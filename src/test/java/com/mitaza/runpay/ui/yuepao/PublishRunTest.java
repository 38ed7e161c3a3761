/*
 * Walks through publishing a run from the app's screens: picking start and end points, a start
 * time, a commission and the pay password, then reading the new travel from the server. Points are
 * chosen either by typing coordinates into the address search or by taking the device's position
 * on the map, and each child screen's result is handed back with returnTo. The newest travel in
 * the server's map is taken as the one the test just made. Balances are checked against the
 * commission paid: a runner starting at 100 ends at 100 minus the total commission.
 */
package com.mitaza.runpay.ui.yuepao;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.yuepao.nearplay.AddressMapLocationActivity;
import com.mitaza.runpay.ui.yuepao.nearplay.UserSettingLineActivity;
import com.mitaza.runpay.ui.yuepao.nearplay.YuePaoMapLocationActivity;
import com.mitaza.runpay.ui.yuepao.order.ChangeLineActivity;
import com.mitaza.runpay.ui.yuepao.user.SubmitLineActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import server.User;
import server.YuepaoRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Going online with an open run, inviting one user, changing a published run. */
public class PublishRunTest extends YuepaoSteps {

    /** Picks a route point by typing it into the address search. */
    static void searchPlace(UserSettingLineActivity line, int field, double lat) {
        // Opens the address search for the start or end field of the route screen.
        click(line.findViewById(field));
        AddressMapLocationActivity search = next(AddressMapLocationActivity.class);
        EditText input = search.findViewById(R.id.location_search_text_ed);
        input.setText(lat + "," + LNG);
        // The search runs on the keyboard's search action, and idle() lets its results fill the
        // list before row 0 is read.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        click(row(search.findViewById(R.id.poi_lv), 0).findViewById(R.id.location_layout));
        // The search screen closes on a pick, and its result must be delivered to the route screen
        // by hand.
        returnTo(line, search);
    }

    static YuepaoRoutes.Travel newest() {
        YuepaoRoutes.Travel last = null;
        // Keeps the last value in the map's iteration order; null when no travel exists.
        for (YuepaoRoutes.Travel t : yuepao().travels.values()) last = t;
        return last;
    }

    @Test
    public void aRunnerGoesOnlineWithAnOpenRun() {
        User me = runner("13900000201", 100);
        at(LAT, LNG);
        click(open("/yuepao/NearPlayActivity").findViewById(R.id.bt_Line));
        UserSettingLineActivity line = next(UserSettingLineActivity.class);
        searchPlace(line, R.id.startAddress, LAT);
        // The device moves to END_LAT before the map opens, so locating on the map picks the end
        // point.
        at(END_LAT, LNG); // the end is picked on the map, where the device is
        click(line.findViewById(R.id.endAddress));
        AddressMapLocationActivity search = next(AddressMapLocationActivity.class);
        click(search.findViewById(R.id.iv_map));
        YuePaoMapLocationActivity map = next(YuePaoMapLocationActivity.class);
        click(map.findViewById(R.id.bt_onLocation));
        click(row(map.findViewById(R.id.poi_lv), 0).findViewById(R.id.bt_setting));
        // The map's result goes to the search screen, then the search screen's result to the route
        // screen, in that order.
        returnTo(search, map);
        returnTo(line, search);

        click(line.findViewById(R.id.bt_sureLine));
        pickFirstTimeOffered();
        ((EditText) dialog(R.id.money)).setText(".");
        click(dialog(R.id.bt_finish));
        assertEquals("请输入行程佣金10元起", toast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ((EditText) dialog(R.id.money)).setText("25");
        click(dialog(R.id.bt_finish));
        // Choosing the balance as the way to pay before the pay button brings up the password
        // boxes.
        click(dialog(R.id.moneyLayout));
        click(dialog(R.id.bt_pay));
        enterPayPassword();

        YuepaoRoutes.Travel run = newest();
        assertEquals(me, run.publisher);
        assertEquals(1, run.category);
        assertEquals(25, run.travelAmount, 0.001);
        assertEquals(END_LAT, run.destinationLatitude, 1e-6);
        // The route length comes from the two points, so a 5 m tolerance is allowed around 1112 m.
        assertEquals(1112, run.runDistance, 5);
        // 100 - 25 = 75.
        assertEquals(75, me.unBlockMoney, 0.001);
    }

    @Test
    public void aRunnerInvitesOneUserFromTheirProfile() {
        User other = runner("13900000211", 0);
        User me = runner("13900000212", 100);
        at(LAT, LNG);
        // The profile screen is opened with the other user's id as a string extra.
        ARouter.getInstance().build("/yuepao/UserInfoActivity").withString("userId", String.valueOf(other.userId)).navigation();
        click(next().findViewById(R.id.bt_invite));
        SubmitLineActivity submit = next(SubmitLineActivity.class);
        click(submit.findViewById(R.id.bt_Line));
        UserSettingLineActivity line = next(UserSettingLineActivity.class);
        searchPlace(line, R.id.startAddress, LAT);
        searchPlace(line, R.id.endAddress, END_LAT);
        click(line.findViewById(R.id.bt_sureLine));
        returnTo(submit, line);
        click(submit.findViewById(R.id.bt_Time));
        pickFirstTimeOffered();
        ((EditText) submit.findViewById(R.id.edit_money)).setText("30");
        click(submit.findViewById(R.id.submit));
        enterPayPassword();

        YuepaoRoutes.Travel run = newest();
        // An invitation is category 2, and its single rel names the invited user.
        assertEquals(2, run.category);
        assertEquals(other, run.rels.get(0).user);
        assertEquals(30, run.travelAmount, 0.001);
        // 100 - 30 = 70.
        assertEquals(70, me.unBlockMoney, 0.001);
    }

    @Test
    public void thePublisherChangesTheTimeAndAddsCommission() {
        User me = runner("13900000221", 100);
        // The run is made 20 hours ahead so that the first time offered differs from its current
        // start time.
        YuepaoRoutes.Travel run = run(me, null, 20);
        String before = run.startTime;
        actAs(me);

        Activity waiting = firstOrder();
        click(waiting.findViewById(R.id.bt_menu));
        // The run's menu leads to the screen that changes the line, time and commission.
        click(dialog(R.id.button2)); // 更换线路
        ChangeLineActivity change = next(ChangeLineActivity.class);
        click(change.findViewById(R.id.bt_Time));
        pickFirstTimeOffered();
        ((EditText) change.findViewById(R.id.edit_money)).setText("5");
        click(change.findViewById(R.id.submit));
        enterPayPassword();

        assertNotEquals(before, run.startTime);
        assertEquals(25, run.travelAmount, 0.001);
        assertEquals(75, me.unBlockMoney, 0.001);
    }

    @Test
    public void aLoneDotInTheAddedCommissionCountsAsNothing() {
        User me = runner("13900008801", 100);
        YuepaoRoutes.Travel run = run(me, null, 20);
        String before = run.startTime;
        actAs(me);

        click(firstOrder().findViewById(R.id.bt_menu));
        click(dialog(R.id.button2)); // 更换线路
        ChangeLineActivity change = next(ChangeLineActivity.class);
        ((EditText) change.findViewById(R.id.edit_money)).setText(".");
        // A lone dot shows as zero added commission.
        assertEquals("¥ 0.00", text(change, R.id.money));
        click(change.findViewById(R.id.bt_Time));
        pickFirstTimeOffered();
        click(change.findViewById(R.id.submit));
        enterPayPassword();

        assertNotEquals(before, run.startTime);
        // Only the time changes: the amount stays 20 and the balance stays 80.
        assertEquals(20, run.travelAmount, 0.001);
        assertEquals(80, me.unBlockMoney, 0.001);
    }
}
