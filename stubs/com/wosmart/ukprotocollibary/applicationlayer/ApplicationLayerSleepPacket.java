/* Stand-in for the wosmart wristband SDK (not served here): the sleep records of a sync. */
package com.wosmart.ukprotocollibary.applicationlayer;

import java.util.List;

public class ApplicationLayerSleepPacket {
    private final List<ApplicationLayerSleepItemPacket> sleepItems;

    public ApplicationLayerSleepPacket(List<ApplicationLayerSleepItemPacket> sleepItems) {
        this.sleepItems = sleepItems;
    }

    public List<ApplicationLayerSleepItemPacket> getSleepItems() {
        return sleepItems;
    }
}
