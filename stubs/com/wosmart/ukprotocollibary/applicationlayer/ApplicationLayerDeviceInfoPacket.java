/* Stand-in for the wosmart wristband SDK (not served here): the band's model and firmware. */
package com.wosmart.ukprotocollibary.applicationlayer;

public class ApplicationLayerDeviceInfoPacket {
    private final String name;
    private final String firmware;

    public ApplicationLayerDeviceInfoPacket(String name, String firmware) {
        this.name = name;
        this.firmware = firmware;
    }

    public String getName() {
        return name;
    }

    public String getFirmware() {
        return firmware;
    }
}
