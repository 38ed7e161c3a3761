package com.mitaza.runpay.ui.home;

import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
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
        at(LAT, LNG);
        LocationManager manager = app().getSystemService(LocationManager.class);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        MainActivity main = home();
        ServerFragment tab = homeTab(main);
        ViewPager pages = tab.getView().findViewById(R.id.serverPager);
        assertEquals(0, pages.getCurrentItem());
        assertTrue(tab.getChildFragmentManager().getFragments().get(0) instanceof MakeFragment);

        click(tab.getView().findViewById(R.id.tab2));
        assertEquals(1, pages.getCurrentItem());
        Fragment shops = tab.getChildFragmentManager().getFragments().get(1);
        assertTrue(shops instanceof NearShopFragment);
        // the last fix is still known, so the page is located and loaded
        assertEquals(10, ((androidx.recyclerview.widget.RecyclerView) shops.getView().findViewById(R.id.shop_recyclerView)).getAdapter().getItemCount());

        click(shown(GpsOpenDialog.class).findViewById(R.id.setting));
        Intent settings = shadowOf(app()).getNextStartedActivity();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());

        click(tab.getView().findViewById(R.id.tab1));
        assertEquals(0, pages.getCurrentItem());
        assertEquals(18f, ((TextView) tab.getView().findViewById(R.id.tab1Text)).getTextSize() / main.getResources().getDisplayMetrics().density, 0.01);
    }
}
