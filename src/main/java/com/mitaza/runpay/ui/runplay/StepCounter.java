/*
 * Counts steps from two sources at once: the hardware step counter, read relative to its first
 * value, and an accelerometer peak detector that raises sensorCount. Both paths end in
 * refreshCount, which keeps the larger count for getStepCount. Each accelerometer event also goes
 * to stepCounter2, created in register, and isSensorMove reports whether that object's count
 * changed since the previous call. The peak detector follows each axis's rise and fall across
 * successive samples and adapts its amplitude threshold from recent peak-to-valley sizes.
 */
package com.mitaza.runpay.ui.runplay;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

public class StepCounter implements SensorEventListener
{
    private SensorManager sensorManager;
    private Sensor sensorStepCount;
    private Sensor sensorStepDetector;
    private Sensor sensorAccelerometer;
    private Context context;
    private final String TAG = "StepSensorAcceleration";
    /**
     * Per-axis direction of the last change: 1 rising, -1 falling, 0 before any change.
     */
    private int[] coordinateStatus;
    /**
     * Consecutive rising samples per axis, reset to 0 when that axis falls.
     */
    private int[] coordinateUpCount;
    private float[] coordinateOld;
    private float[] peak;
    private float[] valley;
    /**
     * A turning point counts only when the acceleration vector's magnitude lies in [11.0, 19.6),
     * in the accelerometer's units of m/s².
     */
    private float minValue = 11.0f;
    private float maxValue = 19.6f;
    private long timeOfLastPeak;
    private int tempCount = 0;
    /**
     * Holds up to five recent peak-to-valley amplitudes used to recompute threadValue.
     */
    final int valueNum = 5;
    float[] tempValue = new float[valueNum];
    /**
     * initialValue is the least amplitude that feeds the threshold update; threadValue is the
     * amplitude a peak needs to count as a step, starting at 2.0.
     */
    final float initialValue = (float) 1.7;
    float threadValue = (float) 2.0;
    float peakOfWave = 0;
    float valleyOfWave = 0;
    private static final int sensorTypeC =Sensor.TYPE_STEP_COUNTER;//计步传感器
    private static final int sensorTypeD =Sensor.TYPE_STEP_DETECTOR;//步数监测器
    private static final int sensorTypeA =Sensor.TYPE_ACCELEROMETER;//加速度传感器
    private int sensorCount = 0;
    private int mCount = 0;
    private StepCounter2 stepCounter2;
    private boolean isSensorMove = true;
    /**
     * Baseline from the hardware counter; while it is 0 the next counter reading becomes the
     * baseline.
     */
    private int firstCount = 0;
    private int stepCount = 0;
    /**
     * Last stepCounter2 count seen by isSensorMove.
     */
    private int stepCount2 = 0;
    public StepCounter(Context context)
    {
        super();
        this.context = context;
        sensorManager = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
        sensorStepCount = sensorManager.getDefaultSensor(sensorTypeC);
        sensorStepDetector = sensorManager.getDefaultSensor(sensorTypeD);
        sensorAccelerometer = sensorManager.getDefaultSensor(sensorTypeA);
        init();
    }

    private void init()
    {
        coordinateStatus = new int[3];
        coordinateStatus[0] = 0;
        coordinateStatus[1] = 0;
        coordinateStatus[2] = 0;
        coordinateUpCount = new int[3];
        coordinateUpCount[0] = 0;
        coordinateUpCount[1] = 0;
        coordinateUpCount[2] = 0;
        peak = new float[3];
        peak[0] = (float) 0;
        peak[1] = (float) 0;
        peak[2] = (float) 0;
        valley = new float[3];
        valley[0] = (float) 0;
        valley[1] = (float) 0;
        valley[2] = (float) 0;
    }

    public void register()
    {
        // A rate of 0 equals SensorManager.SENSOR_DELAY_FASTEST; only the counter and
        // accelerometer are registered.
        register(sensorStepCount,0);
        register(sensorAccelerometer,0);
    }

    public void unRegister()
    {
        sensorManager.unregisterListener(this);
    }

    private void register(Sensor sensor,int rate)
    {
        boolean sensorAvailable = sensorManager.registerListener(this, sensor, rate);
        if (sensorAvailable)
        {
            Log.e(TAG, "\u52a0\u901f\u5ea6\u4f20\u611f\u5668\u53ef\u7528\uff01");
        }
        else
        {
            Log.e(TAG, "\u52a0\u901f\u5ea6\u4f20\u611f\u5668\u4e0d\u53ef\u7528\uff01");
        }
        // Each call builds a fresh stepCounter2, so the instance left after register() is the one
        // built for the accelerometer.
        stepCounter2 = new StepCounter2();
    }
    public void onAccuracyChanged(Sensor sensor, int accuracy)
    {

    }
    public void onSensorChanged(SensorEvent event)
    {
        Sensor sensor = event.sensor;
        // Example: a first reading of 5000 sets the baseline, and a later reading of 5012 gives
        // stepCount 12.
        if(sensor.getType() == Sensor.TYPE_STEP_COUNTER){
            //首次记录起始步数，之后取与起始步数的差值
            if(firstCount<=0){
                firstCount = (int)event.values[0];
            }else{
                stepCount = (int)event.values[0]-firstCount;
            }
            refreshCount();
        }
        // Shares the instance lock with calc_step, so the detector state is changed by one event
        // at a time.
        synchronized (this) {
            if (sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                calc_step(event);
                stepCounter2.calcStep(event);
            }

        }
    }

    private synchronized void calc_step(SensorEvent event)
    {

        float[] coordinateNew = new float[3];
        coordinateNew[0] = event.values[0];
        coordinateNew[1] = event.values[1];
        coordinateNew[2] = event.values[2];

        detectorNewStep(coordinateNew);
    }

    public void detectorNewStep(float[] coordinateNew)
    {
        long timeOfNow;
        // The first sample has nothing to compare with and is only stored.
        if (coordinateOld == null)
        {
            coordinateOld = coordinateNew;
            return;
        }
        if (detectorPeak(coordinateNew, coordinateOld))
        {
            timeOfNow = System.currentTimeMillis();

            // A peak becomes a step only if at least 100 ms have passed since the last peak, the
            // wave amplitude reaches threadValue, and at least one axis has a peak-to-valley gap
            // of 1 or more.
            if (timeOfNow - timeOfLastPeak >= 100 && (Math.abs(peakOfWave - valleyOfWave) >= threadValue))
            {
                int k = 0;
                for (int i = 0; i < 3; i++)
                {
                    float j = Math.abs(peak[i] - valley[i]);
                    if (j >= 1)
                    {
                        k++;
                    }
                }
                if (k >= 1)
                {
                    preStep();
                }
            }
            // The threshold is fed separately, using the lower 1.7 bound, so moderate peaks tune
            // it without being counted.
            if (timeOfNow - timeOfLastPeak >= 100 && (Math.abs(peakOfWave - valleyOfWave) >= initialValue))
            {
                threadValue = peakValleyThread(Math.abs(peakOfWave - valleyOfWave));
            }
            // Updated for every detected peak, counted or not, so peaks less than 100 ms apart
            // suppress each other.
            timeOfLastPeak = timeOfNow;

        }

        coordinateOld = coordinateNew;

    }

    /**
     * An axis turning from rising to falling records its previous value as a peak; falling to
     * rising records a valley. upCount keeps the rise length of the last axis that turned down,
     * and a peak needs at least 2 rising samples there plus an in-range magnitude.
     */
    private boolean detectorPeak(float[] newValue, float[] oldValue)
    {
        int i;
        int peakSum = 0;
        int valleySum = 0;
        int upCount = 0;
        float x;
        for(i=0;i<3;i++)
        {
            if(newValue[i] > oldValue[i])
            {
                if(coordinateStatus[i] == -1)
                { // status down
                    valleySum--;
                    valley[i]=oldValue[i];
                }
                coordinateStatus[i] = 1; // up
                coordinateUpCount[i]++;
            }
            else if(newValue[i] < oldValue[i])
            { // 值下降
                if(coordinateStatus[i] == 1)
                { // status up
                    peakSum++;
                    upCount = coordinateUpCount[i];
                    peak[i] = oldValue[i];
                }

                coordinateStatus[i] = -1;
                coordinateUpCount[i] = 0;
            }
        }
        // The magnitude of the previous sample is used, since that sample is the turning point.
        x = (float) Math.sqrt(Math.pow(oldValue[0],2) +
                Math.pow(oldValue[1],2) + Math.pow(oldValue[2],2));

        if(peakSum >= 1
                && upCount >= 2
                && x >= minValue
                && x < maxValue)
        { // step
            peakOfWave = x;
            return true;
        }
        // valleyOfWave changes only when this sample produced no qualifying peak.
        if(valleySum <= -1)
        {
            valleyOfWave = x;
        }

        return false;
    }

    private void preStep()
    {
        sensorCount++;
        setSensorCount(sensorCount);
        refreshCount();
    }

    private void refreshCount() {
        // Example: a hardware count of 40 and a detector count of 37 publish 40.
        setStepCount(stepCount > sensorCount ? stepCount : sensorCount);
    }


    //简单的动态阀值
    public float peakValleyThread(float value)
    {
        float tempThread = threadValue;
        if(tempCount < valueNum)
        {
            tempValue[tempCount] = value;
            tempCount++;
        }
        else
        {
            tempThread = averageValue(tempValue, valueNum);

            for(int i = 1; i < valueNum; i++)
            {
                tempValue[i - 1] = tempValue[i];
            }
            tempValue[valueNum - 1] = value;
        }

        return tempThread;

    }

    /**
     * The mean is mapped to bands: 8 or more gives 4.3, [7,8) 3.3, [4,7) 2.3, [3,4) 2.0, otherwise
     * 1.7; a mean of 5.0 returns 2.3.
     */
    private float averageValue(float value[], int n)
    {
        float ave = 0;
        for(int i = 0; i < n; i++)
        {
            ave += value[i];
        }
        ave = ave / valueNum;
        if(ave >= 8)
            ave = (float) 4.3;
        else if(ave >= 7 && ave < 8)
            ave = (float) 3.3;
        else if(ave >= 4 && ave < 7)
            ave = (float) 2.3;
        else if(ave >= 3 && ave < 4)
            ave =  2;
        else
        {
            ave = (float) 1.7;
        }
        return ave;
    }


    private void setStepCount(int stepCount)
    {
        this.mCount = stepCount;
    }


    public int getStepCount()
    {
        return mCount;
    }


    public void setSensorCount(int sensorCount) {
        this.sensorCount = sensorCount;
    }

    public int getSensorCount() {
        return sensorCount;
    }

    /**
     * Returns true and remembers the new value only when stepCounter2's count differs from the
     * last one seen; stepCount2 starts at 0, so a zero count on the first call returns false.
     */
    public boolean isSensorMove() {
        int stepCount = stepCounter2.getStepCount();
        if (stepCount2 == stepCount){
            return false;
        }else{
            stepCount2 = stepCount;
            return  true;
        }
    }
}
