/*
 * Holds a view reference plus its own Rx and network helpers. All three are created only when a
 * view is attached through setVM, which then calls the subclass's onStart with mView already set.
 */
package com.mitaza.runpay.ui.base;

import com.mitaza.runpay.model.network.NetworkDP;
import com.mitaza.runpay.utils.rx.RxManage;

public abstract class BasePresenter<T> {

    protected RxManage mRxManage;
    protected NetworkDP mNetWorkDP;
    protected T mView;

    //注入RxManage,给子类生成
    public void setVM(T v) {
        this.mRxManage =  RxManage.newInstance();
        this.mNetWorkDP = NetworkDP.newInstance();
        this.mView = v;
        onStart();
    }
    public BasePresenter() {
    }

    protected abstract void onStart();

    public void onDestroy() {
        // mRxManage stays null until setVM has run, so a presenter that was never attached has
        // nothing to clear.
        if (mRxManage != null) {
            mRxManage.clear();
        }
    }


}
