/* Stand-in for the wosmart wristband SDK (not served here): a list of stored readings. */
package com.wosmart.ukprotocollibary.applicationlayer;

import java.util.List;

public class ApplicationLayerRateListPacket {
    private final List<ApplicationLayerRateItemPacket> rateList;

    public ApplicationLayerRateListPacket(List<ApplicationLayerRateItemPacket> rateList) {
        this.rateList = rateList;
    }

    public List<ApplicationLayerRateItemPacket> getRateList() {
        return rateList;
    }
}
