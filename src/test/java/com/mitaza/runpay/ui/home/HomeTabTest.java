/*
 * Opens the Home tab with both location providers turned off. It checks that MakeFragment is the
 * first page and NearShopFragment the second, and that the GPS dialog's setting button opens the
 * location source settings.
 */
package com.mitaza.runpay.ui.home;

import android.location.LocationManager;
import android.provider.Settings;

import androidx.viewpager.widget.ViewPager;

import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.MainActivity;
import com.mitaza.runpay.ui.dialog.GpsOpenDialog;
import com.mitaza.runpay.ui.make.MakeFragment;
import com.mitaza.runpay.ui.shop.NearShopFragment;
import com.mitaza.runpay.ui.shop.ShopSteps;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Home tab: the mall page first, the nearby shops page second, and the prompt to turn on GPS. */
public class HomeTabTest extends ShopSteps {

    @Test
    public void theTabShowsItsTwoPagesAndAsksForGpsWhenItIsOff() {
        customer("13800000051", 0);
        LocationManager manager = app().getSystemService(LocationManager.class);
        // With both the GPS and network providers off, the nearby page asks the user to turn
        // location on.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        MainActivity main = home();
        ServerFragment tab = homeTab(main);
        ViewPager pages = tab.getView().findViewById(R.id.serverPager);
        assertEquals(0, pages.getCurrentItem());
        // Fragment index 0 in the tab's child manager is the mall page that is shown first.
        assertTrue(tab.getChildFragmentManager().getFragments().get(0) instanceof MakeFragment);

        click(tab.getView().findViewById(R.id.tab2));
        assertEquals(1, pages.getCurrentItem());
        assertTrue(tab.getChildFragmentManager().getFragments().get(1) instanceof NearShopFragment);

        // shown finds the GpsOpenDialog that is on screen; its setting button starts the system
        // location settings.
        click(shown(GpsOpenDialog.class).findViewById(R.id.setting));
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(app()).getNextStartedActivity().getAction());
    }
}
