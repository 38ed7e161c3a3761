/* Stand-in for the wosmart wristband SDK (not served here): a blood-pressure measurement just taken. */
package com.wosmart.ukprotocollibary.applicationlayer;

import java.util.List;

public class ApplicationLayerBpPacket {
    private final List<ApplicationLayerBpItemPacket> bpItems;

    public ApplicationLayerBpPacket(List<ApplicationLayerBpItemPacket> bpItems) {
        this.bpItems = bpItems;
    }

    public List<ApplicationLayerBpItemPacket> getBpItems() {
        return bpItems;
    }
}
