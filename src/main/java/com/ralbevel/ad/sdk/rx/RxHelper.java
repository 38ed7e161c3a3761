/*
 * Subscribes a request observable on the io scheduler, hands results to the main looper, and folds
 * every outcome into one of the two ResponseObserver callbacks.
 */
package com.ralbevel.ad.sdk.rx;

import android.os.Handler;
import android.os.Looper;

import com.ralbevel.ad.sdk.constant.SdkConfig2;
import com.ralbevel.ad.sdk.network.ApiResponse;
import com.ralbevel.ad.sdk.rx.observer.ResponseObserver;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * 在IO线程请求，回到主线程分发结果
 */
public class RxHelper {

    /**
     * Each task is posted through a new Handler on the main looper, so observeOn(MAIN) delivers on
     * the main thread.
     */
    private static final Scheduler MAIN = Schedulers.from(command -> new Handler(Looper.getMainLooper()).post(command));

    /**
     * 状态码为STATUS_OK时回调onNext，其余状态码和网络异常都回调onError
     */
    public static <T extends ApiResponse> void subscribe(Observable<T> observable, ResponseObserver<T> observer) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(MAIN)
                .subscribe(rsp -> {
                    // The decision is made per emission, so an observable that emits several
                    // responses gets one callback for each.
                    if (rsp.getCode() == SdkConfig2.STATUS_OK) {
                        observer.onNext(rsp);
                    } else {
                        observer.onError(rsp);
                    }
                }, e -> {
                    // Exceptions become a synthetic ApiResponse with code -1 and the exception's
                    // message, which may be null.
                    ApiResponse rsp = new ApiResponse();
                    rsp.setCode(-1);
                    rsp.setMessage(e.getMessage());
                    observer.onError(rsp);
                });
    }
}
