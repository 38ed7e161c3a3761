/* Stand-in for the wosmart wristband SDK (not served here): a blood-pressure calibration setting (never sent by this band). */
package com.wosmart.ukprotocollibary.applicationlayer;

public class ApplicationLayerBp2ControlPacket {
}
