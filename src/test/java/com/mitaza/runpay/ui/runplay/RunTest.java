package com.mitaza.runpay.ui.runplay;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.mitaza.runpay.Await;
import com.mitaza.runpay.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;
import server.RunRoutes;
import server.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A whole run: start, positions and steps through the tracking service, pause, lock, hold to finish, the record and its red money. */
public class RunTest extends RunSteps {

    static final double LAT = 30.2800, LNG = 120.0400;
    /** 3 m of latitude: a fix a second at a running pace. */
    static final double STEP = 3 / 111195.0;

    TestScheduler clock = new TestScheduler();
    Sensor accelerometer, stepCounter;
    int hardwareSteps = 1000;
    ServiceController<MapLocaltionService> service;

    @Before
    public void device() {
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(app().getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        SensorManager sensors = app().getSystemService(SensorManager.class);
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        stepCounter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf(sensors).addSensor(accelerometer);
        shadowOf(sensors).addSensor(stepCounter);
    }

    @After
    public void reset() {
        RxJavaHooks.reset();
    }

    long lastFix;

    /** Runs (2 steps a second, sensor samples at 50 Hz as they come) for the seconds given; the service's clock ticks each second. */
    void walk(int seconds) {
        SensorManager sensors = app().getSystemService(SensorManager.class);
        for (int s = 0; s < seconds; s++) {
            for (int i = 0; i < 50; i++) {
                float z = (float) (9.8 + 4 * Math.sin(2 * Math.PI * 2 * i / 50.0));
                shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                        .setValues(new float[]{0, 0, z}).setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                sleep(20);
            }
            hardwareSteps += 2;
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(stepCounter)
                    .setValues(new float[]{hardwareSteps}).setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
        }
        idle();
    }

    /** The GPS reports the position (at the client's 4 s interval; the app stamps fixes with the wall clock, a second apart at least). */
    void fix(double lat) {
        sleep(1100 - (System.currentTimeMillis() - lastFix));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(LNG);
        fix.setAccuracy(8);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(app().getSystemService(LocationManager.class)).simulateLocation(fix);
        lastFix = System.currentTimeMillis();
        idle();
    }

    static void sleep(long ms) {
        try {
            if (ms > 0) Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    RunMapActivity startRun() {
        FragmentActivity tab = openRunTab();
        PlayFragment play = find(tab.getSupportFragmentManager(), PlayFragment.class);
        click(play.getView().findViewById(R.id.tab2));
        click(find(tab.getSupportFragmentManager(), RunPlayFragment1.class).getView().findViewById(R.id.GoPaly));
        RunMapActivity map = next(RunMapActivity.class);
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        idle();
        Intent intent = shadowOf(app()).getNextStartedService();
        assertEquals(MapLocaltionService.class.getName(), intent.getComponent().getClassName());
        service = Robolectric.buildService(MapLocaltionService.class, intent).create().startCommand(0, 1);
        return map;
    }

    @Test
    public void aRunIsTrackedPausedLockedAndCommittedWithItsRedMoney() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        User u = runner("13900000211");
        u.blockMoney = 50;
        RunMapActivity map = startRun();

        double lat = LAT;
        fix(lat);
        for (int i = 0; i < 10; i++) {
            walk(1);
            fix(lat += STEP);
        }
        String km = text(map.getWindow().getDecorView(), R.id.runDistance);
        assertEquals("0.03", km);
        assertEquals("00:00:09", text(map.getWindow().getDecorView(), R.id.runTime));

        // pause: time and distance stand still
        click(map.findViewById(R.id.playStop));
        assertEquals("跑步已暂停", text(map.getWindow().getDecorView(), R.id.runTypeTip));
        walk(1);
        fix(lat += STEP);
        assertEquals(km, text(map.getWindow().getDecorView(), R.id.runDistance));
        click(map.findViewById(R.id.playKeeping));
        walk(1);
        fix(lat += STEP);

        // lock, then slide to unlock
        click(map.findViewById(R.id.playLock));
        assertEquals(View.GONE, map.findViewById(R.id.pauseLayout2).getVisibility());
        Dialog lock = ShadowDialog.getLatestDialog();
        SeekBar slider = lock.findViewById(R.id.seekbar);
        SeekBar.OnSeekBarChangeListener listener = shadowOf(slider).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(slider);
        slider.setProgress(100);
        listener.onStopTrackingTouch(slider);
        idle();
        assertEquals(View.VISIBLE, map.findViewById(R.id.pauseLayout2).getVisibility());

        // hold to finish: the map picture is uploaded and the record committed
        click(map.findViewById(R.id.playStop));
        View end = map.findViewById(R.id.playEnd);
        end.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        Await.until(() -> RunRoutes.runs(server, u.userId).size() == 1);
        idle();
        JsonObject run = RunRoutes.runs(server, u.userId).get(0);
        assertEquals(1, run.get("sportType").getAsInt());
        assertEquals(101, run.get("taskId").getAsLong());
        assertEquals(30, run.get("distance").getAsInt());
        assertTrue(run.getAsJsonArray("sportWay").size() >= 2);
        assertNotNull(server.file(run.get("wayPicture").getAsString()));

        Dialog red = ShadowDialog.getLatestDialog();
        String bonus = String.format("%.2f", 5.0 * run.get("distance").getAsInt() / 3000);
        assertEquals(bonus, ((android.widget.TextView) red.findViewById(R.id.redMoney)).getText().toString());
        assertEquals(50 - Double.parseDouble(bonus), u.blockMoney, 0.001);
        assertEquals(Double.parseDouble(bonus), u.unBlockMoney, 0.001);
        List<JsonObject> bills = u.bills;
        assertEquals(1, bills.size());
    }
}
