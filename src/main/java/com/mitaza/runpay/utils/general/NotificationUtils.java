/*
 * Holds an empty hook for an incoming-message notification that currently does nothing.
 */
package com.mitaza.runpay.utils.general;

import android.content.Context;

/**
 * 通知工具类
 */

public class NotificationUtils {

    public void showIncomingMessageNotify(Context context, String message) {
    }
}
