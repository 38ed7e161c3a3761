/*
 * Reports whether the active network is connected, using either a passed context or the shared
 * application context.
 */
package com.mitaza.runpay.utils.general;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态工具类
 */
public class NetworkUtils {

    /**
     * 是否有可用的网络连接，使用 Utils.getContext()，需要先 Utils.init
     */
    public static boolean isConnected() {
        return isConnected(Utils.getContext());
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // When there is no active network, getActiveNetworkInfo returns null, which counts as
        // offline.
        return info != null && info.isConnected();
    }
}
