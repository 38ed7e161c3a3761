/*
 * Builds and caches the Retrofit ApiService used for network calls. Callers chain setters on the
 * single instance and then call build. A timeout change drops the cached OkHttpClient, and the
 * next build creates a new client and empties the per-host service cache, so no service keeps
 * using the old client. The host set by setUrl selects which cached service is returned.
 */
package com.mitaza.runpay.model.network;

import com.mitaza.runpay.model.interceptor.HttpLogInterceptor;
import com.mitaza.runpay.model.interceptor.TokenInterceptor;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * class Retrofit 构建入口：NetworkDP 每次请求先设置超时、连接池和主机，再 build() 得到 ApiService。
 * 请求依次经过 ServerUrlInterceptor（runpay.server）、TokenInterceptor（X-Token、DeviceId）和
 * HttpLogInterceptor（9000、9001、101）。
 */
public class Network {
    private static Network mNetwork;
    /**
     * Timeouts are in seconds, and all three default to 30.
     */
    private int readTimeout = 30;
    private int writeTimeout = 30;
    private int connectTimeout = 30;
    /**
     * Stays null until setConnectionPool is called. After that, it is passed to every client built
     * later.
     */
    private ConnectionPool connectionPool;
    private String url;
    /**
     * 超时不变时复用同一个客户端；每个主机一个 ApiService。
     */
    private OkHttpClient client;
    private final Map<String, ApiService> services = new HashMap<>();

    private Network() {
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized Network getInstance() {
        if (mNetwork == null) {
            mNetwork = new Network();
        }
        return mNetwork;
    }

    public Network setReadTimeout(int seconds) {
        // Only a real change clears the client, so setting the same value again keeps the cached
        // client and its services.
        if (readTimeout != seconds) {
            readTimeout = seconds;
            client = null;
        }
        return this;
    }

    public Network setWriteTimeout(int seconds) {
        if (writeTimeout != seconds) {
            writeTimeout = seconds;
            client = null;
        }
        return this;
    }

    public Network setConnectTimeout(int seconds) {
        if (connectTimeout != seconds) {
            connectTimeout = seconds;
            client = null;
        }
        return this;
    }

    public Network setConnectionPool() {
        if (connectionPool == null) {
            // Creates the pool once: up to 5 idle connections, each kept for 5 minutes. Later
            // calls reuse it. A client that already exists is not rebuilt, so the pool takes
            // effect only on the next client.
            connectionPool = new ConnectionPool(5, 5, TimeUnit.MINUTES);
        }
        return this;
    }

    /**
     * Clears no cache. It only chooses the key that build looks up.
     */
    public Network setUrl(String host) {
        this.url = host;
        return this;
    }

    /**
     * Synchronized so that two threads cannot both create a client, or both create a service for
     * the same host, at the same time.
     */
    public synchronized ApiService build() {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .readTimeout(readTimeout, TimeUnit.SECONDS)
                    .writeTimeout(writeTimeout, TimeUnit.SECONDS)
                    .connectTimeout(connectTimeout, TimeUnit.SECONDS)
                    .addInterceptor(new ServerUrlInterceptor())
                    .addInterceptor(new TokenInterceptor())
                    .addInterceptor(new HttpLogInterceptor());
            if (connectionPool != null) {
                builder.connectionPool(connectionPool);
            }
            client = builder.build();
            // Services built earlier hold the old client, so the map is cleared to force new ones.
            services.clear();
        }
        // Example: building with host A, then host B, then A again creates two Retrofit services,
        // and the third call returns the first service unchanged.
        ApiService service = services.get(url);
        if (service == null) {
            service = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            services.put(url, service);
        }
        return service;
    }
}
