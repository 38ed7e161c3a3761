/*
 * Checks that the sport centre screen, opened from the run tab's centre entry, lists four centres
 * ordered by distance from a faked GPS position. Before the tab opens, the test grants the
 * location permissions, enables the GPS provider and sets a last known fix on the Robolectric
 * shadows. That way a position is already available when the screen asks for one.
 */
package com.mitaza.runpay.ui.runplay;

import android.Manifest;
import android.location.Location;
import android.location.LocationManager;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mitaza.runpay.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Nearby sport service centres, nearest first, from where the phone is. */
public class SportServerCenterTest extends RunSteps {

    @Test
    public void theCentresNearThePhoneAreListedNearestFirst() {
        runner("13900000241");
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = app().getSystemService(LocationManager.class);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.2460);
        here.setLongitude(120.2080);
        // The fix is stored as the GPS provider's last known location, and the nearest-first order
        // checked below is measured from this point.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        FragmentActivity tab = openRunTab();
        // playCenterLayout on the walk page fragment is the entry that leads to the centre list.
        click(find(tab.getSupportFragmentManager(), RunPlayFragment2.class).getView().findViewById(R.id.playCenterLayout));
        SportServerCenterActivity centres = next(SportServerCenterActivity.class);
        frame(centres);

        RecyclerView list = centres.findViewById(R.id.item_recycler);
        // Only the names of the first and fourth rows are checked, which pins both ends of the
        // nearest-first order.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("钱江体育公园健身房", text(list.getChildAt(0), R.id.gymName));
        assertEquals("悦跑运动馆", text(list.getChildAt(3), R.id.gymName));
    }
}
