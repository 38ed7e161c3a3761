/* Stand-in for the wosmart wristband SDK (not served here): heart-rate or body-temperature readings. */
package com.wosmart.ukprotocollibary.applicationlayer;

import java.util.List;

public class ApplicationLayerHrpPacket {
    private final List<ApplicationLayerHrpItemPacket> hrpItems;

    public ApplicationLayerHrpPacket(List<ApplicationLayerHrpItemPacket> hrpItems) {
        this.hrpItems = hrpItems;
    }

    public List<ApplicationLayerHrpItemPacket> getHrpItems() {
        return hrpItems;
    }
}
