/* Stand-in for the Tencent IM SDK (not served here): a message of the v1 API; callers only pass
 * null to TIMConversation.setReadMessage. */
package com.tencent.imsdk;

public class TIMMessage {
}
