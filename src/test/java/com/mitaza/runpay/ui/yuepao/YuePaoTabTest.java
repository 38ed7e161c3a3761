/*
 * Exercises the main screen's Yuepao tab: uploading the device position, listing nearby runners,
 * sending a user with an incomplete profile to complete it, and paying an unpaid penalty. Each
 * test signs in runners, places the device with at(), opens the tab through the launcher and then
 * reads the tab's views, the next started activity or the latest dialog. Views are looked up on
 * the tab fragment itself so that a page inside its pager with the same id is not picked.
 */
package com.mitaza.runpay.ui.yuepao;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.MainActivity;
import com.mitaza.runpay.ui.my.set.user.EditUserDataActivity;
import com.mitaza.runpay.ui.my.set.user.UserWeightHeightActivity;

import org.junit.Test;

import java.lang.reflect.Field;

import server.User;
import server.YuepaoRoutes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The Yuepao tab: position upload, nearby runners, the profile checks, an unpaid penalty. */
public class YuePaoTabTest extends YuepaoSteps {

    /** The tab's own view (not one of the page inside its pager) with this id. */
    public static View tabView(MainActivity main, int id) {
        // Only the fragment that is a YuePaoFragment is searched; the first such fragment decides
        // the answer.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof YuePaoFragment)) continue;
            ViewGroup root = (ViewGroup) f.getView();
            // Direct children are checked first because findViewById could return a same-id view
            // from a page in the pager.
            for (int i = 0; i < root.getChildCount(); i++) {
                if (root.getChildAt(i).getId() == id) return root.getChildAt(i);
            }
            // If no direct child matches, the first view with that id anywhere under the tab is
            // returned.
            return root.findViewById(id);
        }
        throw new AssertionError("no yuepao tab");
    }

    static String started() {
        // Pending work is run first so the start of the activity has happened before it is read.
        idle();
        return shadowOf(app()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theTabUploadsThePositionAndListsTheRunnersNearby() throws Exception {
        // The other runner reports a position 0.01 degrees east of where me will be.
        ok(call(runner("13900000101", 0), "inviteAuth", "submitUserLocation", "latitude", 31.0, "longitude", LNG + 0.01));
        User me = runner("13900000102", 0);
        at(31.0, LNG); // away from the other tests' runners

        MainActivity main = openTab();
        // Opening the tab alone uploads the device position for me.
        assertEquals(31.0, yuepao().location(me)[0], 1e-6);
        // The refresh listener is read by reflection so a pull-to-refresh can be triggered without
        // a touch gesture.
        Field pulled = SwipeRefreshLayout.class.getDeclaredField("mListener"); // pulling the list down
        pulled.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pulled.get(tabView(main, R.id.rl_refresh))).onRefresh();
        idle();
        assertEquals("跑友0101", text(item((RecyclerView) tabView(main, R.id.item_list), 0), R.id.nick)); // the nearest
    }

    @Test
    public void anIncompleteProfileIsSentToBeCompleted() {
        // A missing height sends the user to the height and weight screen when the tab opens.
        runner("13900000111", 0).detail.remove("height");
        at(LAT, LNG);
        openTab();
        assertEquals(UserWeightHeightActivity.class.getName(), started());

        // A missing avatar shows a dialog instead, and confirming it opens the profile editor.
        runner("13900000112", 0).detail.remove("avtor");
        openTab();
        assertEquals("为了更好地体验，请上传头像，设置昵称", text(dialog(R.id.id_toastDialog_content)));
        confirmDialog();
        assertEquals(EditUserDataActivity.class.getName(), started());
    }

    @Test
    public void anUnpaidPenaltyIsPaidFromTheBalance() {
        User other = runner("13900000131", 100), me = runner("13900000132", 50);
        // The run starts 1 hour ahead, so the participant's cancel after being chosen owes a
        // penalty.
        YuepaoRoutes.Travel run = run(other, null, 1);
        long mine = signUp(me, run);
        ok(call(other, "runTravel", "selectApplicant", "travelId", run.id, "userId", me.userId));
        ok(call(me, "runTravelRel", "cancelOrderByParticipant", "travelId", mine));
        at(LAT, LNG);

        openTab();
        // The penalty dialog appears when the tab opens, and submitting it asks for the pay
        // password.
        click(dialog(R.id.submit)); // 去支付
        enterPayPassword();
        // Paying takes 10 from the balance of 50, and the promise status returns to 0.
        assertEquals(40, me.unBlockMoney, 0.001);
        assertEquals(0, ok(call(me, "inviteAuth", "userPromiseStatus")).get("status").getAsInt());
    }
}
