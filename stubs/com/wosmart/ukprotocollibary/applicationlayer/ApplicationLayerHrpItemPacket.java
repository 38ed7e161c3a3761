/* Stand-in for the wosmart wristband SDK (not served here): one heart-rate or body-temperature reading at a minute of the day. */
package com.wosmart.ukprotocollibary.applicationlayer;

public class ApplicationLayerHrpItemPacket {
    private final int minutes;
    private final int value;
    private final float temperature;

    public ApplicationLayerHrpItemPacket(int minutes, int value, float temperature) {
        this.minutes = minutes;
        this.value = value;
        this.temperature = temperature;
    }

    public int getMinutes() {
        return minutes;
    }

    /** Heart rate, 0 for a temperature reading. */
    public int getValue() {
        return value;
    }

    /** Body temperature, 0 for a heart-rate reading. */
    public float getTemperature() {
        return temperature;
    }
}
