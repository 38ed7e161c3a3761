/* Stand-in for the Tencent IM SDK v2 (not served here): a read receipt (never sent here). */
package com.tencent.imsdk.v2;

public class V2TIMMessageReceipt {
}
