package com.ralbevel.ad.sdk.network.api;

import c.a.k;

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
    k<ResponseBody> downloadFile(@Url String fileName);

    @POST("")
    k<ApiResponse<Object>> postData(@Body Object dataDto);

    @POST("")
    k<ResultResponse<Object>> postForResult(@Body Object dataDto);

    @GET("")
    k<ApiResponse<Object>> getByParam(@Query("param")String key);

    @GET("/{param}")
    k<ApiResponse<Object>> getByPath(@Path("param")String param);
}
