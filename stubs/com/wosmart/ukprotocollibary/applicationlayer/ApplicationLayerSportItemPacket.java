/* Stand-in for the wosmart wristband SDK (not served here): one workout record (this band records none). */
package com.wosmart.ukprotocollibary.applicationlayer;

public class ApplicationLayerSportItemPacket {
}
