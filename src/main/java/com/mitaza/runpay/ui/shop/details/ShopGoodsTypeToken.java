/*
 * Gson type token for List<ShopGoodsData>, used to parse the recommended goods array; holds the
 * creating activity.
 */
package com.mitaza.runpay.ui.shop.details;

import com.google.gson.reflect.TypeToken;
import com.mitaza.runpay.ui.shop.data.ShopGoodsData;

import java.util.List;

class ShopGoodsTypeToken extends TypeToken<List<ShopGoodsData>> {
    final ShopDetailsActivity activity;

    ShopGoodsTypeToken(ShopDetailsActivity activity) {
        this.activity = activity;
    }
}
