/* Stand-in for the wosmart wristband SDK (not served here): the workout records of a sync. */
package com.wosmart.ukprotocollibary.applicationlayer;

import java.util.List;

public class ApplicationLayerSportPacket {
    private final List<ApplicationLayerSportItemPacket> sportItems;

    public ApplicationLayerSportPacket(List<ApplicationLayerSportItemPacket> sportItems) {
        this.sportItems = sportItems;
    }

    public List<ApplicationLayerSportItemPacket> getSportItems() {
        return sportItems;
    }
}
