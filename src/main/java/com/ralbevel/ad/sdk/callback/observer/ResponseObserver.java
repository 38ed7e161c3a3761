package com.ralbevel.ad.sdk.callback.observer;

/**
 * 广告加载器使用的请求结果回调
 */
public abstract class ResponseObserver<T> extends com.ralbevel.ad.sdk.rx.observer.ResponseObserver<T> {
}
