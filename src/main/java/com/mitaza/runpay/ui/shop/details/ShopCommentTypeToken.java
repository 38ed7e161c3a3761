/*
 * Gson type token for List<ShopCommentData>, so the shop details screen can deserialize the
 * comment array; keeps the creating activity.
 */
package com.mitaza.runpay.ui.shop.details;

import com.google.gson.reflect.TypeToken;
import com.mitaza.runpay.ui.shop.data.ShopCommentData;

import java.util.List;

class ShopCommentTypeToken extends TypeToken<List<ShopCommentData>> {
    final ShopDetailsActivity activity;

    ShopCommentTypeToken(ShopDetailsActivity activity) {
        this.activity = activity;
    }
}
