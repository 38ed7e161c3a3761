/*
 * Keeps all counting state in fields that calcStep updates on each accelerometer event;
 * getStepCount reads the running total, and nothing resets it.
 */
package com.mitaza.runpay.ui.runplay;

import android.hardware.SensorEvent;

/**
 * 第二个加速度计步器：加速度模长减去其缓慢跟随的均值（重力），
 * 越过上阈值记一步，回落到均值以下才允许下一步；两步至少相隔 250 毫秒。
 * StepCounter 用它判断人是否真的在移动。
 */
public class StepCounter2 {
    private static final float THRESHOLD = 1.2f;
    private static final long MIN_INTERVAL_NS = 250_000_000L;
    private static final float ALPHA = 0.02f;

    /**
     * -1 means no sample yet, since a magnitude is never negative. The first event seeds the
     * average with its own magnitude.
     */
    private float gravity = -1;
    private boolean above = false;
    private long lastStepTime = -MIN_INTERVAL_NS;
    private int stepCount = 0;

    public void calcStep(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        float magnitude = (float) Math.sqrt(x * x + y * y + z * z);
        if (gravity < 0) {
            gravity = magnitude;
        } else {
            // Example: gravity 9.8 and magnitude 11.8 give gravity 9.84 and a = 1.96, which is
            // above 1.2, so a step is counted.
            gravity += ALPHA * (magnitude - gravity);
        }
        float a = magnitude - gravity;
        if (!above && a > THRESHOLD) {
            // above is set even when the 250 ms gap rejects the step, so that peak must still fall
            // below the average before another step can count.
            above = true;
            if (event.timestamp - lastStepTime >= MIN_INTERVAL_NS) {
                stepCount++;
                lastStepTime = event.timestamp;
            }
        } else if (above && a < 0) {
            above = false;
        }
    }

    public int getStepCount() {
        return stepCount;
    }
}
