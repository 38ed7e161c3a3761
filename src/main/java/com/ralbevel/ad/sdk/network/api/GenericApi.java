/*
 * Declares generic Retrofit endpoints whose results stay untyped as Object payloads.
 */
package com.ralbevel.ad.sdk.network.api;

import io.reactivex.Observable;

import com.ralbevel.ad.sdk.network.ApiResponse;
import com.ralbevel.ad.sdk.network.ResultResponse;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface GenericApi {
    @GET
    @Streaming
    Observable<ResponseBody> downloadFile(@Url String fileName);

    @POST("")
    Observable<ApiResponse<Object>> postData(@Body Object dataDto);

    @POST("")
    Observable<ResultResponse<Object>> postForResult(@Body Object dataDto);

    @GET("")
    Observable<ApiResponse<Object>> getByParam(@Query("param")String key);

    /**
     * The argument is substituted into the path segment.
     */
    @GET("/{param}")
    Observable<ApiResponse<Object>> getByPath(@Path("param")String param);
}
