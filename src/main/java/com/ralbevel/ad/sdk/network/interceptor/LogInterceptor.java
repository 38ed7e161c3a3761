/*
 * Lets each response pass through while logging the request and the response body, and can rewrite
 * text responses. intercept proceeds with the chain, then logResponse buffers the whole body. When
 * AppBuildInfo.stethoEnabled is set, logBody writes a JSON summary built by buildLogInfo plus the
 * raw body text. Exceptions raised while logging are printed and the response is still returned.
 */
package com.ralbevel.ad.sdk.network.interceptor;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralbevel.ad.sdk.AppBuildInfo;
import com.ralbevel.ad.sdk.util.GsonUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.LinkedHashMap;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

/** 描述：请求日志拦截器 */
public class LogInterceptor implements Interceptor {
    private static final String TAG = LogInterceptor.class.getSimpleName();
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private String tag;
    /**
     * When true, text responses are read and replaced with a fresh body holding the same string.
     */
    private boolean showResponse;

    /**
     * 日志构造函数
     *
     * @param tag 日志标签
     */
    public LogInterceptor(String tag) {
        this(tag, false);
    }

    /**
     * 日志构造函数
     *
     * @param tag          日志标签
     * @param showResponse 是否显示响应
     */
    public LogInterceptor(String tag, boolean showResponse) {
        // A null or empty tag falls back to the class's simple name.
        String newTag = TextUtils.isEmpty(tag) ? TAG : tag;
        this.showResponse = showResponse;
        this.tag = newTag;
    }

    private void logBody(String tag, Request request, Response response, String msg){
        // Nothing is logged unless AppBuildInfo.stethoEnabled is true; both lines go out at error
        // level.
        if(AppBuildInfo.stethoEnabled) {
            // LinkedHashMap keeps insertion order, so the start and end markers bracket their
            // entries in the printed JSON.
            HashMap<String, Object> logInfo = new LinkedHashMap<>();
            buildLogInfo(logInfo, request, response);
            Log.e(tag, "报文 : " + GsonUtils.gsonString(logInfo));
            Log.e(tag, "数据 : " + msg);
        }
    }
    private HashMap buildLogInfo(HashMap logInfo, Request request, Response response) {
        try {
            String url_base = request.url().host();
            RequestBody requestBody = request.body();
            Charset charset = Charset.forName("UTF-8");
            Gson gson = GsonUtils.getGson();
            JsonObject jo_post_param = new JsonObject();
            Buffer buffer = new Buffer();
            if (requestBody != null) {
                requestBody.writeTo(buffer);
                // 如果 POST 请求体存在
                requestBody.contentType();
                // Serializes the RequestBody object itself and pairs its encodedNames and
                // encodedValues arrays by index, as a form body holds them. For a body without
                // these arrays the exception is printed and the map comes back empty, since every
                // put comes later. Keys keep their JSON quotes, so a name a becomes "a".
                String json_req_body = gson.toJson(requestBody);
                if(!TextUtils.isEmpty(json_req_body)) {
                    JsonObject jo = gson.fromJson(json_req_body, JsonObject.class);
                    JsonArray encodedNames = (JsonArray) jo.get("encodedNames");
                    JsonArray encodedValues = (JsonArray) jo.get("encodedValues");
                    int size = encodedNames.size();
                    for (int index = 0; index < size; index++) {
                        JsonElement name = encodedNames.get(index);
                        JsonElement value = encodedValues.get(index);
                        jo_post_param.add(name.toString(), value);
                    }
                }
            }
            // Joins the host and the request body text; for example, host h with body a=1 gives
            // h?a=1, and with no body nothing follows the question mark.
            String url_get = url_base + "?" + buffer.readString(charset);
            logInfo.put("RequestStart", "[]------------RequestStart----------");
            logInfo.put("请求协议：", request.toString());
            logInfo.put("基本地址：", url_base);
            logInfo.put("请求报头：", request.headers());
            logInfo.put("请求报文：", jo_post_param);
            logInfo.put("请求格式：", requestBody != null ? requestBody.contentType() : "获取失败");
            logInfo.put("拼接地址：", url_get);
            logInfo.put("RequestEnd", "[]------------RequestEnd----------");

            String response_str = response.toString();
            Response networkResponse = response.networkResponse();

            logInfo.put("ResponseStart", "[]------------ResponseStart----------");
            logInfo.put("响应协议：", response_str);
            logInfo.put("响应报文：", networkResponse);
            logInfo.put("响应格式：", response.body().contentType());
            logInfo.put("ResponseEnd", "[]------------ResponseEnd----------");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return logInfo;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The request is sent first; only the finished response is logged.
        return logResponse(chain.request(), chain.proceed(chain.request()));
    }

    /**
     * 记录响应结果
     *
     * @param response 响应
     */
    private Response logResponse(Request request, Response response) {
        try {
            final Response.Builder responseBuilder = response.newBuilder();
            final Response clone = responseBuilder.build();
            final ResponseBody responseBody = response.body();
            final BufferedSource source = responseBody.source();
            // Forces the whole body into the source's buffer; reading a clone of that buffer
            // leaves the original bytes for the real consumer downstream.
            source.request(Long.MAX_VALUE);
            final Buffer buffer = source.buffer();
            Charset charset = UTF8;
            // A declared length of zero skips logging; an unknown length of -1 still reaches
            // logBody.
            if(responseBody.contentLength() == 0){// response为空
            }else{// response不为空，则读取
                String resp = buffer.clone().readString(charset);
                if(resp.startsWith("int")){
                }
                logBody(tag, request, response, resp);
            }

            // clone shares the original body, so reading it with string() drains that body. The
            // method therefore returns a new response whose body is rebuilt from the same text and
            // media type.
            if (!TextUtils.isEmpty(clone.message()) && showResponse) {
                final ResponseBody body = clone.body();
                if (body != null) {
                    final MediaType mediaType = body.contentType();
                    if (mediaType != null) {
                        if (isTextType(mediaType)) {
                            String resp = body.string();
                            ResponseBody tmp = ResponseBody.create(mediaType, resp);
                            return response.newBuilder().body(tmp).build();
                        }
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Reached for non-text, bodiless or unrewritten responses and after any exception.
        return response;
    }

    /**
     * 是否纯文本类型
     *
     * @param mediaType 媒体类型
     * @return true：纯文本，false：二进制流，图片、文件等
     */
    private boolean isTextType(MediaType mediaType) {
        if (mediaType.type() != null && mediaType.type().equals("text")) {
            return true;
        }

        if (mediaType.subtype() != null) {
            return mediaType.subtype().equals("json")
                    || mediaType.subtype().equals("xml")
                    || mediaType.subtype().equals("html")
                    || mediaType.subtype().equals("webviewhtml");

        }
        return false;
    }

    /**
     * Works on a copy of the request, which shares its body; an IOException returns a fixed
     * message instead of the body text.
     */
    private String readRequestBody(Request request) {
        try {
            final Request copy = request.newBuilder().build();
            final Buffer buffer = new Buffer();
            copy.body().writeTo(buffer);
            return buffer.readUtf8();
        } catch (IOException e) {
            return "something error when show requestBody.";
        }
    }
}
