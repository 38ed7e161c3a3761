package com.mitaza.runpay.utils.rx;

import f.d_2;
import f.s.c_2;

import rx.android.d.a_2;

public class RxSchedulers {
    /**
     * Keeps element type T and applies y4, then M2, to the given stream.
     */
    public static <T> d_2.d_3<T,T> io_main(){
        return tObservable -> tObservable.y4(c_2.e())
                .M2(a_2.c());
    }
}
