/*
 * Runs the Alipay SDK's blocking payV2 call on whichever thread executes it. It then passes the
 * result map to PayActivity's mHandler as a message with what 1, which the activity treats as
 * SDK_PAY_FLAG.
 */
package com.mitaza.runpay.ui.shop.details;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

class AliPayRunnable implements Runnable {
    final PayActivity payActivity;
    final String orderInfo;

    AliPayRunnable(PayActivity payActivity, String orderInfo) {
        this.payActivity = payActivity;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        PayTask alipay = new PayTask(payActivity.getActivity());
        Map<String, String> result = alipay.payV2(orderInfo, true);

        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        payActivity.mHandler.sendMessage(msg);
    }
}
