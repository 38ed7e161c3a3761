/*
 * Serves as the single entry point presenters use for HTTP calls. Every request method configures
 * Network with 30-second read, write and connect timeouts, a connection pool and the given host as
 * base URL. It then builds the ApiService and invokes the matching endpoint, with url as the
 * relative path. Observable results are composed with RxSchedulers.io_main, and Call results are
 * cloned so each caller receives its own unexecuted copy. The short overloads delegate to the
 * versions that take a time argument, passing 30.
 */
package com.mitaza.runpay.model.network;

import com.google.gson.JsonObject;
import com.mitaza.runpay.utils.rx.RxSchedulers;

import rx.Observable;

import java.io.IOException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * class Presenter网络分发调度入口
 */
public class NetworkDP {
    /**
     * Overwritten by each newInstance call and not read anywhere else in this class.
     */
    private static NetworkDP mNetworkDP;
    private NetworkDP() {
    }

    /**
     * Creates a fresh object on every call rather than reusing the stored one, so callers never
     * share an instance through this method.
     */
    public static NetworkDP newInstance() {
        mNetworkDP = new NetworkDP();
        return mNetworkDP;
    }

    /**
     * Delegates to the four-argument overload, which sends a form POST whose response is parsed as
     * a JsonObject.
     */
    public Observable<JsonObject> postOther(String host, String url, Map<String, String> map) {
        return postOther(host,url, map, 30);
    }
    /**
     * Form POST whose response is parsed into ServiceResult<T>; the caller picks T through the
     * type argument.
     */
    public <T> Observable<ServiceResult<T>> postOtherAny(String host, String url, Map<String, String> map) {
        return Network.getInstance()
                .setReadTimeout(30)
                .setWriteTimeout(30)
                .setConnectTimeout(30)
                .setConnectionPool()
                .setUrl(host)
                .build()
                .<T>postJsonAny(url, map)
                .compose(RxSchedulers.io_main());
    }
    /**
     * str is sent verbatim as the request body under a UTF-8 JSON content type, so it must already
     * be serialised JSON, e.g. {"id":1}.
     */
    public <T> Observable<ServiceResult<T>> postOtherAny1(String host, String url, String str) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        return Network.getInstance()
                .setReadTimeout(30)
                .setWriteTimeout(30)
                .setConnectTimeout(30)
                .setConnectionPool()
                .setUrl(host)
                .build()
                .<T>postJsonAny1(url, body)
                .compose(RxSchedulers.io_main());
    }
    public <T> Observable<ServiceResult<T>> postOtherAny2(String host, String url, Map<String, Object> map) {
        return Network.getInstance()
                .setReadTimeout(30)
                .setWriteTimeout(30)
                .setConnectTimeout(30)
                .setConnectionPool()
                .setUrl(host)
                .build()
                .<T>postJsonAny2(url, map)
                .compose(RxSchedulers.io_main());
    }


    // 超时时间固定为30，time参数不生效
    public Observable<JsonObject> postOther(String host, String url, Map<String, String> map, int time) {
        return Network.getInstance()
                .setReadTimeout(30)
                .setWriteTimeout(30)
                .setConnectTimeout(30)
                .setConnectionPool()
                .setUrl(host)
                .build()
                .postJsonObject(url, map)
                .compose(RxSchedulers.io_main());
    }
    /**
     * Same JSON-body construction as postOtherAny1, but the response is parsed as a plain
     * JsonObject.
     */
    public Observable<JsonObject> post(String host, String url, String str) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        return Network.getInstance()
                .setReadTimeout(30)
                .setWriteTimeout(30)
                .setConnectTimeout(30)
                .setConnectionPool()
                .setUrl(host)
                .build()
                .postJsonObject1(url, body)
                .compose(RxSchedulers.io_main());
    }
    /**
     * Form POST taking Object-valued fields, answered as a JsonObject.
     */
    public Observable<JsonObject> postOther2(String host, String url, Map<String, Object> map) {
        return Network.getInstance()
                .setReadTimeout(30)
                .setWriteTimeout(30)
                .setConnectTimeout(30)
                .setConnectionPool()
                .setUrl(host)
                .build()
                .postJsonObject2(url, map)
                .compose(RxSchedulers.io_main());
    }

    /**
     * A Retrofit Call may be executed or enqueued only once, so the clone hands back a fresh copy;
     * the caller runs it and handles the result itself.
     */
    public Call<JsonObject> callGetJsonObject(String host, String url, Map<String, String> map) throws IOException {
        return Network.getInstance()
                .setReadTimeout(30)
                .setWriteTimeout(30)
                .setConnectTimeout(30)
                .setConnectionPool()
                .setUrl(host)
                .build()
                .callGetJsonObject(url, map)
                .clone();
    }

    public Call<JsonObject> callPostJsonObject(String host, String url, Map<String, String> map) throws IOException {
        return Network.getInstance()
                .setReadTimeout(30)
                .setWriteTimeout(30)
                .setConnectTimeout(30)
                .setConnectionPool()
                .setUrl(host)
                .build()
                .callPostJsonObject(url, map)
                .clone();
    }

    /**
     * params become multipart parts and map becomes query parameters on the same POST.
     */
    public Call<JsonObject> callFileJsonObject(String host, String url, Map<String, RequestBody> params, Map<String, String> map) throws IOException {
        return Network.getInstance()
                .setReadTimeout(30)
                .setWriteTimeout(30)
                .setConnectTimeout(30)
                .setConnectionPool()
                .setUrl(host)
                .build()
                .callFileJsonObject(url, params, map)
                .clone();
    }
    //**************************************---------其它----------************************************************/
    public <T> Observable<ServiceResult<T>> getOtherAny(String host, String url, Map<String, Object> map) {
        return getOtherAny(host,url, map, 30);
    }
    /**
     * Identical to getOtherAny: both pass 30 to the overload below.
     */
    public <T> Observable<ServiceResult<T>> getOtherAny2(String host, String url, Map<String, Object> map) {
        return getOtherAny(host,url, map, 30);
    }


    // 超时时间固定为30，time参数不生效
    public <T> Observable<ServiceResult<T>> getOtherAny(String host, String url, Map<String, Object> map, int time) {
        return Network.getInstance()
                .setReadTimeout(30)
                .setWriteTimeout(30)
                .setConnectTimeout(30)
                .setConnectionPool()
                .setUrl(host)
                .build()
                .<T>getJsonAny(url, map)
                .compose(RxSchedulers.io_main());
    }

    public Observable<JsonObject> getOther(String host, String url, Map<String, Object> map) {
        return getOther(host,url,map, 30);
    }

    /**
     * Same as getOther; the two differ only in name.
     */
    public Observable<JsonObject> getOther2(String host, String url, Map<String, Object> map) {
        return getOther(host,url, map, 30);
    }
    // 超时时间固定为30，time参数不生效
    public Observable<JsonObject> getOther(String host, String url, Map<String, Object> map, int time) {
        // GET with map sent as query parameters, parsed as a raw JsonObject rather than a
        // ServiceResult.
        return Network.getInstance()
                .setReadTimeout(30)
                .setWriteTimeout(30)
                .setConnectTimeout(30)
                .setConnectionPool()
                .setUrl(host)
                .build()
                .getJsonObject(url, map)
                .compose(RxSchedulers.io_main());
    }
}
