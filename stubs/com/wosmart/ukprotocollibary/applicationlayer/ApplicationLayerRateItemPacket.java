/* Stand-in for the wosmart wristband SDK (not served here): one stored reading of a list (here: body temperature). */
package com.wosmart.ukprotocollibary.applicationlayer;

public class ApplicationLayerRateItemPacket {
    private final int minutes;
    private final float temperature;

    public ApplicationLayerRateItemPacket(int minutes, float temperature) {
        this.minutes = minutes;
        this.temperature = temperature;
    }

    public int getMinutes() {
        return minutes;
    }

    public float getTemperature() {
        return temperature;
    }
}
