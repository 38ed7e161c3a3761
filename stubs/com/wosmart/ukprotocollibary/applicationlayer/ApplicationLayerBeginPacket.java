/* Stand-in for the wosmart wristband SDK (not served here): the start of a data sync. */
package com.wosmart.ukprotocollibary.applicationlayer;

public class ApplicationLayerBeginPacket {
}
