/*
 * Runs whole runs through RunMapActivity and the tracking service under a controlled clock.
 * RxJava's computation scheduler is replaced by a TestScheduler that advances one second per
 * walked second. Steps come from accelerometer samples, and positions are GPS fixes spaced by the
 * wall clock. startRun must come first, because it starts the service by hand. The cases cover
 * distance, pause and lock, finishing and the committed record with its red money, refusal of a
 * run with no distance, a comma-decimal locale, a stable device id on wifi, the lock screen and
 * sharing.
 */
package com.mitaza.runpay.ui.runplay;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.mitaza.runpay.Await;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.dataSave.SharedSP;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;
import server.RunRoutes;
import server.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A whole run: start, positions and steps through the tracking service, pause, lock, hold to finish, the record and its red money. */
public class RunTest extends RunSteps {

    /**
     * The start point of every run; each fix goes STEP further north.
     */
    static final double LAT = 30.2800, LNG = 120.0400;
    /** 3 m of latitude: a fix a second at a running pace. */
    static final double STEP = 3 / 111195.0;

    /**
     * Timers on the computation scheduler fire only when this clock is advanced, so seconds of run
     * time follow the walk calls.
     */
    TestScheduler clock = new TestScheduler();
    Sensor accelerometer;

    @Before
    public void device() {
        // Set before anything starts, so every computation timer the app creates uses the test
        // clock.
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Location permissions and an enabled GPS provider let the app receive the simulated
        // fixes.
        shadowOf(app().getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        SensorManager sensors = app().getSystemService(SensorManager.class);
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        // the app may keep files (the track picture) in shared storage
        ShadowEnvironment.addExternalDir("sdcard");
        // Grants the all-files access mode so the app can write to the shared storage added above.
        shadowOf(app().getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), app().getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    @After
    public void reset() {
        // Restores the normal schedulers so the test clock does not leak into other tests.
        RxJavaHooks.reset();
    }

    /**
     * Wall-clock time of the last fix, used to space the next one 1.1 s later.
     */
    long lastFix;

    /** Runs on the spot (2 steps a second, 50 Hz samples as they come); the service's clock ticks each second. */
    void walk(int seconds) {
        SensorManager sensors = app().getSystemService(SensorManager.class);
        for (int s = 0; s < seconds; s++) {
            for (int i = 0; i < 50; i++) {
                // One of 50 samples of a 2 Hz sine around gravity, giving two steps a second.
                float z = (float) (9.8 + 4 * Math.sin(2 * Math.PI * 2 * i / 50.0));
                shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                        .setValues(new float[]{0, 0, z}).setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                sleep(20);
            }
            // Advances the service's clock only after the second's samples are sent, so each
            // second of steps lands inside one tick.
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs north from LAT for the seconds given, a fix a second. */
    void runFrom(int seconds) {
        // The start fix has no distance; after n seconds the runner is n times 3 m north.
        fix(LAT);
        for (int i = 1; i <= seconds; i++) {
            walk(1);
            fix(LAT + i * STEP);
        }
    }

    /** The GPS reports the position (4 s on; the app stamps fixes with the wall clock: 1 s apart). */
    void fix(double lat) {
        // Waits until 1.1 s of wall time has passed since the last fix, so speeds worked out
        // between fixes come out about 3 m per second. A negative wait is skipped.
        sleep(1100 - (System.currentTimeMillis() - lastFix));
        // Moves the looper on 4 s so that the app's pending location work runs before the fix.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(LNG);
        fix.setAccuracy(8);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(app().getSystemService(LocationManager.class)).simulateLocation(fix);
        lastFix = System.currentTimeMillis();
        // Drains the looper so the fix reaches the service and the screen before the test reads
        // them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void sleep(long ms) {
        try {
            // fix can compute a zero or negative wait, which is skipped here.
            if (ms > 0) Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    RunMapActivity startRun() {
        FragmentActivity tab = openRunTab();
        PlayFragment play = find(tab.getSupportFragmentManager(), PlayFragment.class);
        // Switches to the run page before tapping its start button.
        click(play.getView().findViewById(R.id.tab2));
        click(find(tab.getSupportFragmentManager(), RunPlayFragment1.class).getView().findViewById(R.id.GoPaly));
        RunMapActivity map = next(RunMapActivity.class);
        // Moves the test clock on 3 s so timers set when the map opens can fire.
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        idle();
        Intent intent = shadowOf(app()).getNextStartedService();
        // Other services may be started first, so started intents are taken one by one until the
        // tracking service's.
        while (intent != null && !MapLocaltionService.class.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(app()).getNextStartedService();
        }
        assertNotNull("the tracking service was not started", intent);
        // Robolectric does not run started services by itself, so the service is built from the
        // app's own intent and started here.
        Robolectric.buildService(MapLocaltionService.class, intent).create().startCommand(0, 1);
        return map;
    }

    /** Holds the end button until the ring is full (about a second). */
    static void holdToFinish(RunMapActivity map) {
        // Pausing first brings up the end button.
        click(map.findViewById(R.id.playStop));
        map.findViewById(R.id.playEnd).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Fifteen pumps of 100 ms of real time, about 1.5 s, while the button stays pressed.
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(100);
        }
        idle();
    }

    @Test
    public void aRunIsTrackedPausedLockedAndCommittedWithItsRedMoney() {
        User u = runner("13900000211");
        u.blockMoney = 50;
        RunMapActivity map = startRun();

        // Ten fixes 3 m apart give 30 m, which shows as "0.03" km.
        runFrom(10);
        double lat = LAT + 10 * STEP;
        String km = text(map, R.id.runDistance);
        assertEquals("0.03", km);
        assertEquals("00:00:09", text(map, R.id.runTime));

        // pause: time and distance stand still
        click(map.findViewById(R.id.playStop));
        assertEquals("跑步已暂停", text(map, R.id.runTypeTip));
        walk(1);
        // While paused, a 3 m fix does not move the distance.
        fix(lat += STEP);
        assertEquals(km, text(map, R.id.runDistance));
        // nor does a fix too far for a runner's pace
        walk(1);
        // Even before resuming, a 30 m jump within about a second is too fast for running and is
        // not counted.
        fix(lat += 10 * STEP);
        walk(1);
        assertEquals(km, text(map, R.id.runDistance));
        // Resumes the run before locking it.
        click(map.findViewById(R.id.playKeeping));
        walk(1);

        // lock, then slide to unlock
        click(map.findViewById(R.id.playLock));
        // Locking hides the pause controls and shows a slider dialog.
        assertEquals(View.GONE, map.findViewById(R.id.pauseLayout2).getVisibility());
        SeekBar slider = ShadowDialog.getLatestDialog().findViewById(R.id.seekbar);
        SeekBar.OnSeekBarChangeListener listener = shadowOf(slider).getOnSeekBarChangeListener();
        // The slider is driven through its listener as a drag would: start touch, full progress,
        // stop touch.
        listener.onStartTrackingTouch(slider);
        slider.setProgress(100);
        listener.onStopTrackingTouch(slider);
        idle();
        assertEquals(View.VISIBLE, map.findViewById(R.id.pauseLayout2).getVisibility());

        // hold to finish: the map picture is uploaded and the record committed
        holdToFinish(map);
        // The picture upload and commit finish off the main thread, so this waits for the server
        // to hold the record.
        Await.until(() -> RunRoutes.runs(server, u.userId).size() == 1);
        idle();
        JsonObject run = RunRoutes.runs(server, u.userId).get(0);
        assertEquals(1, run.get("sportType").getAsInt());
        assertEquals(101, run.get("taskId").getAsLong());
        assertEquals(30, run.get("distance").getAsInt());
        // The record carries the track points and a picture name the server actually stored.
        assertTrue(run.getAsJsonArray("sportWay").size() >= 2);
        assertNotNull(server.file(run.get("wayPicture").getAsString()));

        // 30 m of the 3 km task unlock 1 % of its 5.00
        assertEquals("解封0.05元", text(ShadowDialog.getLatestDialog(), R.id.redMoney));
        assertEquals("解封红包0.05元", text(map, R.id.taskBonus));
        // The 0.05 moves from the blocked balance to the unblocked one with one bill, and the run
        // cache is cleared.
        assertEquals(49.95, u.blockMoney, 0.001);
        assertEquals(0.05, u.unBlockMoney, 0.001);
        assertEquals(1, u.bills.size());
        assertEquals("", SharedSP.getSPStr("CACHE", "runData"));
    }

    /** Under a locale that writes decimals with a comma, the fixes still count towards the distance. */
    @Test
    public void aRunUnderACommaDecimalLocaleCountsItsDistance() {
        Locale saved = Locale.getDefault();
        // A comma-decimal locale; the default is put back in finally so other tests are not
        // affected.
        Locale.setDefault(Locale.GERMANY);
        try {
            runner("13900000291").blockMoney = 50;
            RunMapActivity map = startRun();
            runFrom(10);
            // The same ten fixes still give 30 m, the same "0.03" as under the default locale.
            assertEquals("0.03", text(map, R.id.runDistance));
        } finally {
            Locale.setDefault(saved);
        }
    }

    @Test
    public void aRunWithNoDistanceIsRefused() {
        User u = runner("13900000212");
        RunMapActivity map = startRun();
        // Only steps and no fixes, so the run has no distance.
        walk(2);

        holdToFinish(map);

        assertEquals("系统检测到此次运动距离过短，本次记录将不保存到用户记录里面!", text(ShadowDialog.getLatestDialog(), R.id.content));
        assertEquals(0, RunRoutes.runs(server, u.userId).size());
        // The refused run is neither committed nor left in the cache.
        assertEquals("", SharedSP.getSPStr("CACHE", "runData"));
    }

    /** A phone on wifi alone (no mobile network) without storage access keeps one device id for its runs. */
    @Test
    public void aPhoneOnWifiAloneKeepsOneDeviceIdForItsRuns() {
        ConnectivityManager network = app().getSystemService(ConnectivityManager.class);
        // No mobile network and only a connected wifi network.
        shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        runner("13900000293");
        holdToFinish(startRun());
        String first = SharedSP.getSPStr("CACHE", "deviceId");
        // Closes the refusal dialog of the run with no distance, then starts a second run.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.close));

        startRun();

        assertNotEquals("0000", first);
        // The second run finds the same stored device id, and it is not "0000".
        assertEquals(first, SharedSP.getSPStr("CACHE", "deviceId"));
    }

    @Test
    public void theLockScreenShowsTheRunSoFar() {
        runner("13900000213");
        RunMapActivity map = startRun();
        runFrom(1);
        // One fix's distance and one walked second, which the lock screen should show.
        walk(1);

        // A screen-off broadcast while running opens the lock-screen activity.
        app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        RunScreenActivity screen = next(RunScreenActivity.class);
        View v = screen.getWindow().getDecorView();
        assertEquals("公里", text(v, R.id.typeText2));
        assertEquals(text(map, R.id.runDistance), text(v, R.id.kilometre));
        assertEquals("00:00:01", text(v, R.id.runTimeCount));
        walk(1);
        // The lock screen's timer keeps ticking with the service's clock.
        assertEquals("00:00:02", text(v, R.id.runTimeCount));

        // The power key closes the lock screen.
        screen.onKeyDown(KeyEvent.KEYCODE_POWER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_POWER));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theFinishedRunsPictureIsShared() {
        User u = runner("13900000214");
        // Four seconds give 12 m, shown as "0.01" km; 12 m of the 3 km task is 0.4 % of 5.00, so
        // the shared total is ¥0.02.
        u.blockMoney = 10;
        RunMapActivity map = startRun();
        runFrom(4);
        holdToFinish(map);
        Await.until(() -> RunRoutes.runs(server, u.userId).size() == 1);
        idle();

        click(map.findViewById(R.id.bt_share));
        ShareMapImgActivity share = next(ShareMapImgActivity.class);
        View v = share.getWindow().getDecorView();
        assertEquals("0.01", text(v, R.id.runShareKilometre));
        assertEquals("¥0.02", text(v, R.id.allMoney));
        click(v.findViewById(R.id.bt_share));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_share_wx));
        // The wx share fails with a toast because no client is installed in the test environment.
        assertEquals("分享失败，请确认已安装客户端", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }
}
