package com.ralbevel.ad.sdk.network.api;

import io.reactivex.Observable;

import com.ralbevel.ad.sdk.model.request.AdEventBuilder;
import com.ralbevel.ad.sdk.model.request.EventBuilder;
import com.ralbevel.ad.sdk.model.response.AdPolicy;
import com.ralbevel.ad.sdk.model.response.MediaWebVO;
import com.ralbevel.ad.sdk.model.response.ReportResult;
import com.ralbevel.ad.sdk.network.ApiResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** 描述：api service to request data */
public interface AdService {

    /** 获取聚合广告位配置信息 */
    @GET("/api/ssp/adPlace")
    Observable<ApiResponse<AdPolicy>> getAdPlace(@Query("adPlaceId") long adPlaceId);


    /** 获取媒体配置信息 */
    @GET("/api/ssp/media")
    Observable<ApiResponse<MediaWebVO>> getMedia(@Query("mediaId") long mediaId);

    /** 上传用户行为日志 */
    @POST("/api/track/userBehavior")
    Observable<ApiResponse<ReportResult>> trackUserBehavior(@Body EventBuilder addDTO);


    /** 广告位触发调用量日志 */
    @POST("/api/ssp/adPlace/call")
    Observable<ApiResponse<ReportResult>> callAdPlace(@Body AdEventBuilder addDTO);

}
