/* Stand-in for the GDT / Youlianghui (com.qq.e) ad SDK, an ad service not served here: only the members
   the ad SDK calls. Ads load after init, show a plain placeholder and call back on the main looper. */
package com.qq.e.ads.nativ;

public class ADSize {
    public ADSize(int width, int height) {
    }
}
