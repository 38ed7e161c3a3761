package com.mitaza.runpay.utils.rx;

import rx.Observable;
import rx.schedulers.Schedulers;

import rx.android.schedulers.AndroidSchedulers;

public class RxSchedulers {
    /**
     * Keeps element type T and applies subscribeOn(Schedulers.io()), then observeOn(AndroidSchedulers.mainThread()), to
     * the given stream.
     */
    public static <T> Observable.Transformer<T,T> io_main(){
        return tObservable -> tObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
