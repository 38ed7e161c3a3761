/* Stand-in for the wosmart wristband SDK (not served here): the stored blood-pressure measurements. */
package com.wosmart.ukprotocollibary.applicationlayer;

import java.util.List;

public class ApplicationLayerBpListPacket {
    private final List<ApplicationLayerBpListItemPacket> bpListItemPackets;

    public ApplicationLayerBpListPacket(List<ApplicationLayerBpListItemPacket> bpListItemPackets) {
        this.bpListItemPackets = bpListItemPackets;
    }

    public List<ApplicationLayerBpListItemPacket> getBpListItemPackets() {
        return bpListItemPackets;
    }
}
