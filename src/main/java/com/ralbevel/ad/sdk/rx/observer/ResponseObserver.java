package com.ralbevel.ad.sdk.rx.observer;

import com.ralbevel.ad.sdk.network.ApiResponse;

/**
 * 接口请求结果回调，在主线程回调
 */
public abstract class ResponseObserver<T> {

    /** 请求成功 */
    public abstract void onNext(T rsp);

    /** 请求失败或业务状态码不为成功 */
    public abstract void onError(ApiResponse rsp);
}
