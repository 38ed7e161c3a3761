/*
 * Bundles Rx subscriptions into one CompositeSubscription so a page can cancel them together.
 * Calling clear() unsubscribes everything added so far, and the same container still accepts later
 * add() calls.
 */
package com.mitaza.runpay.utils.rx;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 管理页面的 Rx 订阅，页面销毁时 clear 全部取消
 */
public class RxManage {

    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    public static RxManage newInstance() {
        return new RxManage();
    }

    public void add(Subscription m) {
        mCompositeSubscription.add(m);
    }

    /**
     * 取消全部订阅，之后仍可继续 add
     */
    public void clear() {
        mCompositeSubscription.clear();
    }
}
