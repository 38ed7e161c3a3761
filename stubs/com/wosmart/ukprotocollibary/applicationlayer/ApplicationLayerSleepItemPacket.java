/* Stand-in for the wosmart wristband SDK (not served here): a change of sleep state at a minute of the day (mode 1 deep, 2 light, 3 awake). */
package com.wosmart.ukprotocollibary.applicationlayer;

public class ApplicationLayerSleepItemPacket {
    private final int minutes;
    private final int mode;

    public ApplicationLayerSleepItemPacket(int minutes, int mode) {
        this.minutes = minutes;
        this.mode = mode;
    }

    public int getMinutes() {
        return minutes;
    }

    public int getMode() {
        return mode;
    }
}
