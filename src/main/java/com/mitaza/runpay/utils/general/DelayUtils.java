/*
 * Builds a one-shot delay that emits once after the given milliseconds and delivers that emission
 * on the Android main thread, so subscribers can touch the UI.
 */
package com.mitaza.runpay.utils.general;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 延时工具类
 */
public class DelayUtils {

    /**
     * 等待 milliseconds 毫秒后在主线程发出一次 0L 然后结束
     */
    public static Observable<Long> interval(long milliseconds) {
        return Observable.timer(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
