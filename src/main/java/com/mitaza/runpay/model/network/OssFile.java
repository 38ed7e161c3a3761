/*
 * Uploads a local file with one asynchronous OkHttp PUT and reports the outcome through a
 * two-method callback. OkHttp runs the request off the main thread. Both outcomes are posted
 * through a main-looper Handler, so the callback runs on the main thread.
 */
package com.mitaza.runpay.model.network;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static com.mitaza.runpay.model.NetworkConfig.BASE_OSS_URL;

/**
 * OSS 上传：把本地文件 PUT 到 OSS 地址下的 fileName（OssFileValue 生成的路径），
 * 成功后回调 onSuccess(fileName)，失败回调 onFailure(原因)，都在主线程。
 */
public class OssFile {

    public interface Callback {
        void onSuccess(String fileUrl);

        void onFailure(String message);
    }

    /**
     * One shared client serves all uploads. It has only the server URL interceptor, with no token
     * or logging interceptor, and uses OkHttp's default timeouts.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(new ServerUrlInterceptor())
            .build();

    public static void put(String fileName, String path, Callback callback) {
        // Created on the calling thread but bound to the main looper, so put may be called from
        // any thread.
        Handler handler = new Handler(Looper.getMainLooper());
        Request request = new Request.Builder()
                .url(BASE_OSS_URL + fileName)
                .put(RequestBody.create(MediaType.parse("application/octet-stream"), new File(path)))
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network errors and cancellation arrive here. The callback gets only the
                // exception's text.
                handler.post(() -> callback.onFailure(e.toString()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                int code = response.code();
                // The status code is read first and the response is closed right away, because the
                // body is never read. This releases the connection before the callback is posted.
                response.close();
                // Only 200 counts as success. Any other status, such as 201 or 204, is reported as
                // a failure with the code in the message.
                if (code == 200) {
                    handler.post(() -> callback.onSuccess(fileName));
                } else {
                    handler.post(() -> callback.onFailure("上传失败：" + code));
                }
            }
        });
    }
}
