package com.mitaza.runpay.ui.yuepao;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import server.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The Yuepao tab: position upload, nearby runners, the profile checks, an unpaid penalty. */
public class YuePaoTabTest extends YuepaoSteps {

    static YuePaoFragment tab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof YuePaoFragment) return (YuePaoFragment) f;
        }
        throw new AssertionError("no yuepao tab");
    }

    /** A view of the tab itself (not of the page inside its pager). */
    static View own(MainActivity main, int id) {
        ViewGroup root = (ViewGroup) tab(main).getView();
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i).getId() == id) return root.getChildAt(i);
        }
        throw new AssertionError("no view " + id);
    }

    static String started() {
        idle();
        return shadowOf(app()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theTabUploadsThePositionAndListsTheRunnersNearby() {
        User other = runner("13900000101", 0);
        call(other, "runtravel/1/inviteAuth/", "submitUserLocation", ParamValue.getUserLocation(LAT, LNG + 0.01));
        User me = runner("13900000102", 0);
        at(LAT, LNG);

        MainActivity main = openTab();
        double[] uploaded = yuepao().location(me);
        assertNotNull(uploaded);
        assertEquals(LAT, uploaded[0], 1e-6);
        RecyclerView list = tab(main).getView().findViewById(R.id.item_list);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("跑友0101", ((TextView) item(list, 0).findViewById(R.id.nick)).getText().toString());
    }

    @Test
    public void aRunnerWithoutHeightIsSentToSetIt() {
        User me = runner("13900000111", 0);
        me.detail.remove("height");
        at(LAT, LNG);
        openTab();
        assertEquals("com.mitaza.runpay.ui.my.set.user.UserWeightHeightActivity", started());
    }

    @Test
    public void aRunnerWithoutAvatarIsAskedToCompleteTheProfile() {
        User me = runner("13900000121", 0);
        me.detail.remove("avtor");
        at(LAT, LNG);
        openTab();
        assertEquals("为了更好地体验，请上传头像，设置昵称",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.id_toastDialog_content)).getText().toString());
        confirmDialog();
        assertEquals("com.mitaza.runpay.ui.my.set.user.EditUserDataActivity", started());
    }

    @Test
    public void anUnpaidPenaltyIsPaidFromTheBalance() {
        User other = runner("13900000131", 100);
        User me = runner("13900000132", 50);
        long run = publish(other, 1);
        long mine = signUp(me, run);
        ok(call(other, "runtravel/1/paofuRunTravel/", "selectApplicant", ParamValue.getOrderUserId(run, me.userId)));
        ok(call(me, "runtravel/1/paofuRunTravelRel/", "cancelOrderByParticipant", "{\"travelId\":" + mine + "}"));
        at(LAT, LNG);

        openTab();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.submit));    // 去支付
        enterPayPassword();
        assertEquals(40, me.unBlockMoney, 0.001);
        assertEquals(0, ok(call(me, "runtravel/1/inviteAuth/", "userPromiseStatus", "{}")).get("status").getAsInt());
    }
}
