/*
 * Wraps the AdService calls in static helpers that subscribe through RxHelper. The two load
 * methods log the request and forward each result or error unchanged to the caller's observer. The
 * two report methods send events without telling the caller anything. trackBehaviorOnce keeps a
 * DailyRecord per event key through SPUtils, so after a success an event is sent at most once per
 * day.
 */
package com.ralbevel.ad.sdk.network.api;

import android.text.TextUtils;

import com.ralbevel.ad.sdk.application.AdMergeSDKApp;
import com.ralbevel.ad.sdk.model.request.AdEventBuilder;
import com.ralbevel.ad.sdk.model.request.EventBuilder;
import com.ralbevel.ad.sdk.model.response.AdPolicy;
import com.ralbevel.ad.sdk.model.response.DailyRecord;
import com.ralbevel.ad.sdk.model.response.MediaWebVO;
import com.ralbevel.ad.sdk.model.response.ReportResult;
import com.ralbevel.ad.sdk.rx.RxHelper;
import com.ralbevel.ad.sdk.rx.observer.ResponseObserver;
import com.ralbevel.ad.sdk.method.BaseMethod;
import com.ralbevel.ad.sdk.network.ApiClient;
import com.ralbevel.ad.sdk.network.ApiResponse;
import com.ralbevel.ad.sdk.util.GsonUtils;
import com.ralbevel.ad.sdk.util.Log;
import com.ralbevel.ad.sdk.util.SPUtils;

/** 描述：数据请求仓库类 */
public class AdRepository {

    /**
     * 获取聚合广告位配置信息
     */
    public static void loadAdPlace(long adPlaceId, ResponseObserver<ApiResponse<AdPolicy>> listener) {
    	Log.dp(String.format("正在请求更新广告位策略：%s", adPlaceId));
        // The inner observer only forwards onNext and onError to the caller's listener.
        RxHelper.subscribe(ApiClient.getApi().getAdPlace(adPlaceId),
                new ResponseObserver<ApiResponse<AdPolicy>>() {
            @Override
            public void onNext(ApiResponse<AdPolicy> rsp) {
                listener.onNext(rsp);
            }

            @Override
            public void onError(ApiResponse rsp) {
                listener.onError(rsp);
            }
        });
    }

    /**
     * 获取媒体配置信息
     */
    public static void loadMedia(long appId, ResponseObserver<ApiResponse<MediaWebVO>> listener) {
    	Log.dp(String.format("正在获取媒体配置信息：%s", appId));
        RxHelper.subscribe(ApiClient.getApi().getMedia(appId), new ResponseObserver<ApiResponse<MediaWebVO>>() {
            @Override
            public void onNext(ApiResponse<MediaWebVO> rsp) {
                listener.onNext(rsp);
            }

            @Override
            public void onError(ApiResponse rsp) {
                listener.onError(rsp);
            }
        });
    }

    /** 广告位触发调用量日志 */
    public static void reportAdPlaceCall(AdEventBuilder addDTO) {
        // Null events and non-positive ad place ids are dropped before any network call.
        if (addDTO == null || addDTO.getAdPlaceId() <= 0) {
            return;
        }

        // Both callbacks are empty: the result and any error are ignored.
        RxHelper.subscribe(ApiClient.getApi().callAdPlace(addDTO),
                new ResponseObserver<ApiResponse<ReportResult>>() {
            @Override
            public void onNext(ApiResponse<ReportResult> rsp) { }

            @Override
            public void onError(ApiResponse rsp) { }
        });
    }

    /** 记录用户行为 - 只请求一次(每日) */
    public static void trackBehaviorOnce(EventBuilder addDTO) {
        // Any failure while reading or parsing the stored record, such as a non-string value or
        // malformed JSON, is printed and the request is sent anyway.
        try {
            Object objStr = SPUtils.get(AdMergeSDKApp.getInstance(), addDTO.getKey(), null);
            if (!TextUtils.isEmpty((String) objStr)) {
                DailyRecord item = GsonUtils.getGson().fromJson((String) objStr, DailyRecord.class);
                // Skips only when the stored day equals BaseMethod.getCurrentDay(); a record from
                // an earlier day lets the event through again.
                if (item != null && BaseMethod.getCurrentDay().equals(item.getDay()))
                    return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        RxHelper.subscribe(ApiClient.getApi().trackUserBehavior(addDTO),
                new ResponseObserver<ApiResponse<ReportResult>>() {
            @Override
            public void onNext(ApiResponse<ReportResult> rsp) {
                // The day is recorded only after a successful response, so a failed send is tried
                // again on the next call on the same day.
                DailyRecord item = new DailyRecord(BaseMethod.getCurrentDay());
                SPUtils.put(AdMergeSDKApp.getInstance(), addDTO.getKey(), GsonUtils.gsonString(item));
            }
            @Override
            public void onError(ApiResponse rsp) { }
        });
    }
}
