/*
 * Checks that the main screen's bottom tabs and the "home", "run" and "my" broadcasts switch the
 * view pager. Each switch is checked through assertTab: the current page, the 1-based page number
 * saved in SharedSP under CACHE/Tap, and the text colour of the four tab labels.
 */
package com.mitaza.runpay.ui;

import android.content.Intent;
import android.widget.TextView;

import com.mitaza.runpay.AppTest;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.dataSave.SharedSP;
import com.mitaza.runpay.widget.group.NoScrollViewPager;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The bottom tabs of the main screen: taps and the "home"/"run"/"my" broadcasts switch the page and save CACHE Tap. */
public class MainActivityTest extends AppTest {

    /**
     * For page 2 it expects pager item 2, Tap "3", and orange text on the third label only; every
     * other label must be some other colour.
     */
    private static void assertTab(MainActivity main, int page) {
        NoScrollViewPager pager = main.findViewById(R.id.main_vp);
        assertEquals(page, pager.getCurrentItem());
        assertEquals(String.valueOf(page + 1), SharedSP.getSPStr("CACHE", "Tap"));
        int[] texts = {R.id.Tab1_txt, R.id.Tab2_txt, R.id.Tab3_txt, R.id.Tab5_txt};
        int orange = main.getColor(R.color.color_FF6010);
        for (int i = 0; i < texts.length; i++) {
            int color = ((TextView) main.findViewById(texts[i])).getCurrentTextColor();
            assertEquals("tab " + (i + 1) + " colour", i == page, color == orange);
        }
    }

    @Test
    public void tappingTheTabsSwitchesThePages() {
        // Each test signs in with its own phone number.
        signIn("13300000001");
        launch();
        MainActivity main = next(MainActivity.class);
        assertTab(main, 0);

        click(main.findViewById(R.id.Tab2));
        assertTab(main, 1);
        click(main.findViewById(R.id.Tab3));
        assertTab(main, 2);
        click(main.findViewById(R.id.Tab5));
        assertTab(main, 3);
        click(main.findViewById(R.id.Tab1));
        assertTab(main, 0);
    }

    @Test
    public void theBroadcastsSwitchTabs() {
        signIn("13300000002");
        launch();
        MainActivity main = next(MainActivity.class);

        // The broadcast is only delivered when the looper runs, so idle() comes before each check;
        // "run" selects page 1 and "my" selects page 3.
        app().sendBroadcast(new Intent("run"));
        idle();
        assertTab(main, 1);
        app().sendBroadcast(new Intent("my"));
        idle();
        assertTab(main, 3);
        app().sendBroadcast(new Intent("home"));
        idle();
        assertTab(main, 0);
    }
}
