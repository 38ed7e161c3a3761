/*
 * Points outgoing requests at an override server named by a system property. intercept rebuilds
 * each OkHttp request with the URL from rewrite, and the String overload applies the same rewrite
 * to plain URL strings. The property is read again on every call, so a change at runtime affects
 * the next request.
 */
package com.mitaza.runpay.model.network;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 系统属性 runpay.server（如 http://127.0.0.1:8080）设置时，把每个请求的协议、主机和端口换成它，
 * 路径和查询参数不变；未设置时请求照原地址发出。
 */
public class ServerUrlInterceptor implements Interceptor {
    public static final String SERVER_PROPERTY = "runpay.server";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        return chain.proceed(request.newBuilder().url(rewrite(request.url())).build());
    }

    public static HttpUrl rewrite(HttpUrl url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty()) {
            return url;
        }
        HttpUrl target = HttpUrl.get(server);
        return url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
    }

    /**
     * 同样的替换，用于交给图片加载等不经过 OkHttp 的地址。
     */
    public static String rewrite(String url) {
        // HttpUrl.get throws for a string that is not an absolute http or https URL, even when no
        // override is set.
        return rewrite(HttpUrl.get(url)).toString();
    }
}
