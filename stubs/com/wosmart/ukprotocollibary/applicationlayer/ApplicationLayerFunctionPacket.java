/* Stand-in for the wosmart wristband SDK (not served here): what the band can measure. */
package com.wosmart.ukprotocollibary.applicationlayer;

public class ApplicationLayerFunctionPacket {
    private final boolean supportHrp;
    private final boolean supportBp;
    private final boolean supportTemperature;

    public ApplicationLayerFunctionPacket(boolean supportHrp, boolean supportBp, boolean supportTemperature) {
        this.supportHrp = supportHrp;
        this.supportBp = supportBp;
        this.supportTemperature = supportTemperature;
    }

    public boolean isSupportHrp() {
        return supportHrp;
    }

    public boolean isSupportBp() {
        return supportBp;
    }

    public boolean isSupportTemperature() {
        return supportTemperature;
    }
}
