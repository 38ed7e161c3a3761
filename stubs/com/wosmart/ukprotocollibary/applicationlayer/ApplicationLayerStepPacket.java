/* Stand-in for the wosmart wristband SDK (not served here): the step slots of a sync. */
package com.wosmart.ukprotocollibary.applicationlayer;

import java.util.List;

public class ApplicationLayerStepPacket {
    private final List<ApplicationLayerStepItemPacket> stepsItems;

    public ApplicationLayerStepPacket(List<ApplicationLayerStepItemPacket> stepsItems) {
        this.stepsItems = stepsItems;
    }

    public List<ApplicationLayerStepItemPacket> getStepsItems() {
        return stepsItems;
    }
}
