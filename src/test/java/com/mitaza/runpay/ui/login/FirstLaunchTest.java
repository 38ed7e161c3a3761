/*
 * Launches the app from its splash activity and checks where that first screen leads. With nothing
 * stored it shows the agreement dialog. After agreeing it goes to the login screen, and with a
 * token it goes to the main screen, after a splash ad when the ad switch is on. The agreement
 * choice is read back from the CACHE preference isFirst after each decision.
 */
package com.mitaza.runpay.ui.login;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;

import com.mitaza.runpay.Await;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.dataSave.SharedSP;
import com.mitaza.runpay.ui.MainActivity;
import com.mitaza.runpay.ui.load.LoadActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's start: the agreement on first launch, and a signed-in user going straight to the main screen. */
public class FirstLaunchTest extends LoginSteps {

    @Test
    public void agreeingOnFirstLaunchOpensTheLoginScreenAndIsAskedOnce() {
        Activity load = launch();
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());

        click(agreement.findViewById(R.id.id_toastDialog_confirm));
        next(LoginMainActivity.class);
        assertTrue(load.isFinishing());
        // Agreeing stores isFirst as true, and the second launch below depends on it to skip the
        // dialog.
        assertTrue(SharedSP.getSPBoolean("CACHE", "isFirst"));

        // Resetting ShadowDialog forgets the first dialog, so a null latest dialog after
        // relaunching proves the second launch showed none.
        ShadowDialog.reset();
        launch();
        assertNull(ShadowDialog.getLatestDialog());
        next(LoginMainActivity.class);
    }

    @Test
    public void refusingTheAgreementClosesTheApp() {
        Activity load = launch();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.id_toastDialog_cancel));

        assertTrue(load.isFinishing());
        // Refusing must start no activity at all, not even the login screen, and must leave
        // isFirst false.
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertFalse(SharedSP.getSPBoolean("CACHE", "isFirst"));
    }

    @Test
    public void aSecondLaunchWithATokenGoesStraightToTheMainScreen() {
        signIn("13700000001");
        Activity load = launch();

        assertNull(ShadowDialog.getLatestDialog());
        next(MainActivity.class);
        assertTrue(load instanceof LoadActivity && load.isFinishing());
    }

    @Test
    public void withTheAdSwitchOnTheSplashAdShowsThenTheMainScreen() {
        signIn("13700000002");
        // The CACHE flag isOpen is what makes this launch show the splash ad before moving on.
        SharedSP.saveCache("isOpen", true);
        Activity load = launch();

        ViewGroup ads = load.findViewById(R.id.adsRl);
        // Each wait advances the main looper in 100 ms steps, so delayed work gets to run: first
        // adding the ad view to adsRl, then starting the next activity.
        Await.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return ads.getChildCount() > 0;
        });
        Await.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shadowOf(app()).peekNextStartedActivity() != null;
        });
        next(MainActivity.class);
        assertTrue(load.isFinishing());
    }
}
