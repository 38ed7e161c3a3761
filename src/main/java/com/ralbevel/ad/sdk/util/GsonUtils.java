/*
 * Holds one default-configured Gson instance that both methods share.
 */
package com.ralbevel.ad.sdk.util;

import com.google.gson.Gson;

/**
 * Gson工具
 */
public class GsonUtils {
    private static final Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }

    public static String gsonString(Object object) {
        return gson.toJson(object);
    }
}
