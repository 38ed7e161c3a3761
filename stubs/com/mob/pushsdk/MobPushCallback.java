/* Stand-in for MobPush (not served here): a value handed back later. */
package com.mob.pushsdk;

public interface MobPushCallback<T> {
    void onCallback(T data);
}
