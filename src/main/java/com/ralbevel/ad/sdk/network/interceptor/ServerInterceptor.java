/*
 * Swaps each request's scheme, host and port for those of the URL in the runpay.server system
 * property, keeping path and query; without the property, requests pass through unchanged.
 */
package com.ralbevel.ad.sdk.network.interceptor;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** 描述：设置了系统属性runpay.server时，请求改发到该服务器（保留路径与参数） */
public class ServerInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Read on every request, so setting or clearing the property applies from the next call.
        String server = System.getProperty("runpay.server");
        if (server == null || server.isEmpty()) {
            return chain.proceed(request);
        }
        HttpUrl to = HttpUrl.get(server);
        HttpUrl url = request.url().newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build();
        return chain.proceed(request.newBuilder().url(url).build());
    }
}
