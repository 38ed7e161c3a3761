/*
 * Gson type token for List<TimeData>, used to parse the business-hours array; holds the creating
 * activity.
 */
package com.mitaza.runpay.ui.shop.details;

import com.google.gson.reflect.TypeToken;
import com.mitaza.runpay.ui.shop.data.TimeData;

import java.util.List;

class TimeTypeToken extends TypeToken<List<TimeData>> {
    final ShopDetailsActivity activity;

    TimeTypeToken(ShopDetailsActivity activity) {
        this.activity = activity;
    }
}
