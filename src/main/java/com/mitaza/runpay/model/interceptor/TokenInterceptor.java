/*
 * Adds the stored login token and device id as X-Token and DeviceId headers to each outgoing
 * request before passing it down the chain.
 */
package com.mitaza.runpay.model.interceptor;

import com.mitaza.runpay.model.dataSave.SharedSP;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import static com.mitaza.runpay.model.dataSave.SharedSPConfig.CACHE;
import static com.mitaza.runpay.model.dataSave.SharedSPConfig.LOGIN;
import static com.mitaza.runpay.model.dataSave.SharedSPConfig.LOGIN_TOKEN_STR;

public class TokenInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        // Read on every request, so a token refreshed by HttpLogInterceptor applies to the next
        // call; unsaved values are sent as empty headers.
        String token = SharedSP.getSPStr(LOGIN,LOGIN_TOKEN_STR);
        String deviceId = SharedSP.getSPStr(CACHE,"deviceId");
        Request request = chain.request().newBuilder()
                .addHeader("X-Token", token)
                .addHeader("DeviceId", deviceId)
                .build();
        return chain.proceed(request);
    }

}
