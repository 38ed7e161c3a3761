/*
 * Checks connectivity through ConnectivityManager.
 */
package com.ralbevel.ad.sdk.net.netdector;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetworkUtils {

    /** 是否已连接网络 */
    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when no network is active, which makes the result false.
        return info != null && info.isConnected();
    }
}
