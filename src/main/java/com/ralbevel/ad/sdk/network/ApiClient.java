/*
 * Lazily builds one shared Retrofit AdService for the SDK and hands it out from getApi. The OkHttp
 * client behind it runs ServerInterceptor as an application interceptor and a header-adding
 * network interceptor. It targets a staging or production host, chosen by AdMergeSDKApp.isTest()
 * when the service is first created.
 */
package com.ralbevel.ad.sdk.network;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.ralbevel.ad.sdk.AppBuildInfo;
import com.ralbevel.ad.sdk.application.AdMergeSDKApp;
import com.ralbevel.ad.sdk.method.AppMethod;
import com.ralbevel.ad.sdk.network.api.AdService;
import com.ralbevel.ad.sdk.network.interceptor.ServerInterceptor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** 描述：api client to request data */
public class ApiClient {

    /**
     * Applied only to the connect timeout; read and write timeouts keep OkHttp's defaults.
     */
    private static final int TIMEOUT_SECONDS = 15;

    /**
     * Volatile so that the double-checked locking in getApi publishes a fully built service to
     * other threads.
     */
    private static volatile AdService instance;

    public static AdService getApi() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    // Registered as a network interceptor, so the headers are added to each
                    // request actually sent, including retries and redirects.
                    Interceptor headInterceptor = chain -> addHeaders(chain);
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    builder.retryOnConnectionFailure(true)
                            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                            .addInterceptor(new ServerInterceptor())
                            .addNetworkInterceptor(headInterceptor);
                    boolean stethoEnabled = AppBuildInfo.stethoEnabled;
                    // The base host is fixed when the service is first created; changing the test
                    // flag afterwards does not affect the cached service.
                    Retrofit retrofit = new Retrofit.Builder()
                            .baseUrl(AdMergeSDKApp.isTest() ? "http://staging.example" : "https://production.example")
                            .client(builder.build())
                            .addConverterFactory(GsonConverterFactory.create())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .build();
                    instance = retrofit.create(AdService.class);
                }
            }
        }
        return instance;
    }

    /** 请求头添加 */
    private static Response addHeaders(Interceptor.Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .header("Authorization", "Authorization")
                .header("userAgent", "android")
                .header("app-version", "1.0.0")
                .header("deviceId", AppMethod.getDeviceId())
                .build();
        return chain.proceed(request);
    }
}
