/*
 * A LinearLayoutManager with no added behaviour. Its one constructor passes the context,
 * orientation and reverse-layout flag straight to the parent class.
 */
package com.mitaza.runpay.widget.custom;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 运动记录列表的 LayoutManager
 */
public class AdvertiseLinearLayoutManager extends LinearLayoutManager {

    public AdvertiseLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
