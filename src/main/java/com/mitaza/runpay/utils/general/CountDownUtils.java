/*
 * Provides a countdown stream in seconds for the UI.
 */
package com.mitaza.runpay.utils.general;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 倒计时工具类
 */
public class CountDownUtils {

    /**
     * 每秒发出一个剩余秒数，从 time 数到 0 后结束，例如 3 发出 3、2、1、0。在主线程回调。
     */
    public static Observable<Integer> countDown(int time) {
        // interval emits 0, 1, 2 … starting at once; map turns n into time − n, and take(time + 1)
        // stops after 0, so time 3 emits at 0 s, 1 s, 2 s and 3 s.
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .map(increaseTime -> time - increaseTime.intValue())
                .take(time + 1)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
