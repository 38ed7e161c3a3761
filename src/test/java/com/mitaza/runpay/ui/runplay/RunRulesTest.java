/*
 * Unit-tests the rules a run is built on. MapRule decides whether a fix is used and formats pace
 * and energy. StepCounter counts steps from accelerometer samples sent through Robolectric's
 * sensor shadow. PathSmoothTool smooths a zigzag track. Positions are built from metres north of a
 * fixed point using the degrees-per-metre constant, so the distances in each case can be read
 * straight off the arguments.
 */
package com.mitaza.runpay.ui.runplay;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.mitaza.runpay.ui.runplay.data.LocationSaveData;
import com.mitaza.runpay.ui.runplay.data.MapRule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules a run rests on: which fix counts, pace and energy, the step detectors, the track smoothing. */
@RunWith(RobolectricTestRunner.class)
public class RunRulesTest {

    /**
     * Degrees of latitude per metre, so metres times M gives a latitude offset.
     */
    static final double M = 1 / 111195.0;

    static LocationSaveData at(double metresNorth, long seconds) {
        // A fix the given metres north of 30, 120, stamped at the given second in milliseconds.
        return new LocationSaveData(30 + metresNorth * M, 120, seconds * 1000);
    }

    @Test
    public void aFixCountsOnlyAtAPlausibleRunningSpeed() {
        // Ten metres in 2 s gives 1. Thirty metres in 2 s gives 3. No elapsed time, half a metre,
        // or 250 m over 40 s each give 2.
        assertEquals(1, MapRule.isUse(at(0, 10), at(10, 12)));
        assertEquals(3, MapRule.isUse(at(0, 10), at(30, 12)));
        assertEquals(2, MapRule.isUse(at(0, 10), at(10, 10)));
        assertEquals(2, MapRule.isUse(at(0, 10), at(0.5, 12)));
        assertEquals(2, MapRule.isUse(at(0, 10), at(250, 50)));
    }

    @Test
    public void paceIsTimePerKilometreAndEnergyFollowsDistanceAndWeight() {
        // 1000 m in 330 s is 5 min 30 s per kilometre. No distance gives zero. 100 m in 400 s
        // would be 4000 s per kilometre, over an hour, so it shows ">60".
        assertEquals("05'30''", MapRule.pace(1000, 330));
        assertEquals("00'00''", MapRule.pace(0, 100));
        assertEquals(">60", MapRule.pace(100, 400));
        // Distance and weight give 311 for (5, 60), and no distance gives "0" at any weight.
        assertEquals("311", MapRule.runEnergy(5, 60));
        assertEquals("0", MapRule.runEnergy(0, 63));
    }

    @Test
    public void bothStepDetectorsCountAStepAPeakAndNoneWhenStill() throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        SensorManager sensors = app.getSystemService(SensorManager.class);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        StepCounter counter = new StepCounter(app);
        counter.register();

        for (int i = 0; i < 50; i++) {
            // Fifty samples wobbling 0.05 around gravity: too small to count as a step.
            shake(sensors, accelerometer, (float) (9.8 + 0.05 * Math.sin(i)));
        }
        assertEquals(0, counter.getSensorCount());
        assertFalse(counter.isSensorMove());

        for (int i = 0; i < 100; i++) {
            // A 2 Hz sine of amplitude 4 sampled at 50 Hz for 100 samples, which is 2 s or four
            // peaks. The count may be 3 or 4.
            shake(sensors, accelerometer, (float) (9.8 + 4 * Math.sin(2 * Math.PI * 2 * i / 50.0)));
        }
        assertTrue("" + counter.getSensorCount(), counter.getSensorCount() >= 3 && counter.getSensorCount() <= 4);
        assertTrue(counter.isSensorMove());
        // The move flag reads true once after the steps and false on the next read.
        assertFalse(counter.isSensorMove());
    }

    static void shake(SensorManager sensors, Sensor accelerometer, float z) throws InterruptedException {
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[]{0, 0, z}).setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
        // Each sample advances the main looper 20 ms and sleeps 20 ms of real time, so both looper
        // timers and wall-clock timestamps see samples at 50 Hz.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        Thread.sleep(20);
    }

    @Test
    public void theTrackIsSmoothedKeepingItsEnds() {
        List<LatLng> zigzag = new ArrayList<>();
        for (int i = 0; i <= 20; i++) {
            // Twenty-one points 10 m apart going north, alternating 5 m east and 5 m west of
            // longitude 120.
            zigzag.add(new LatLng(30 + i * 10 * M, 120 + (i % 2 == 0 ? 5 : -5) * M));
        }

        List<LatLng> smooth = new PathSmoothTool().pathOptimize(zigzag);

        // Smoothing keeps the point count, and the first and last points keep their latitude.
        assertEquals(21, smooth.size());
        assertEquals(zigzag.get(0).latitude, smooth.get(0).latitude, 1e-12);
        assertEquals(zigzag.get(20).latitude, smooth.get(20).latitude, 1e-12);
        // Away from the ends, every point lies within 1.5 m of the centre line.
        for (int i = 3; i < 18; i++) {
            double across = AMapUtils.calculateLineDistance(smooth.get(i), new LatLng(smooth.get(i).latitude, 120));
            assertTrue(i + ": " + across, across < 1.5);
        }
    }
}
