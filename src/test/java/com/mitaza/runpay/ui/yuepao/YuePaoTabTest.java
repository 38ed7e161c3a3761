package com.mitaza.runpay.ui.yuepao;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.MainActivity;

import org.junit.Test;

import server.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The Yuepao tab: position upload, nearby runners, the profile checks, an unpaid penalty. */
public class YuePaoTabTest extends YuepaoSteps {

    static YuePaoFragment tab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof YuePaoFragment) return (YuePaoFragment) f;
        }
        throw new AssertionError("no yuepao tab");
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
        View page = tab(main).getView();
        RecyclerView list = page.findViewById(R.id.item_list);
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
