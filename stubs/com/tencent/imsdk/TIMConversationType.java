/* Stand-in for the Tencent IM SDK (not served here): conversation kinds (only single chat here). */
package com.tencent.imsdk;

public enum TIMConversationType {
    C2C
}
