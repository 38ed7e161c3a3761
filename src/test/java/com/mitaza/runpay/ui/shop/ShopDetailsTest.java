/*
 * Opens shop screens from the nearby list and checks what they show against the server's data. It
 * also checks two toggles that the server keeps: the favourite, read back through isCollect, and
 * the goods likes. openShop is the shared entry, and ShopReviewTest uses it too. The map test
 * reads AMap's private marker and line lists through size(), polling until the route is drawn.
 */
package com.mitaza.runpay.ui.shop;

import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.google.gson.JsonObject;
import com.mitaza.runpay.Await;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.NetworkDP;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.shop.details.ShopDetailsActivity;
import com.mitaza.runpay.ui.shop.details.ShopGoodsDetailsActivity;
import com.mitaza.runpay.ui.shop.details.ShopMapActivity;
import com.mitaza.runpay.ui.shop.details.ShopMoreGoodsActivity;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

/** A shop's page: hours, recommended goods, reviews, favourite; all its goods with likes; a goods item; the shop on the map. */
public class ShopDetailsTest extends ShopSteps {

    /** Home tab → nearby shops → tap the shop in the list. */
    static ShopDetailsActivity openShop(String name) {
        View page = nearShops(home()).getView();
        RecyclerView list = page.findViewById(R.id.shop_recyclerView);
        click(row(list, R.id.businessShopName, name).findViewById(R.id.make_goods_item));
        return next(ShopDetailsActivity.class);
    }

    /**
     * Posts isCollect for the shop id and returns the reply's code; the test reads 200 after the
     * first favourite tap and 100 after the second.
     */
    static int isCollect(String shopId) {
        JsonObject reply = Await.result(NetworkDP.newInstance().post("https://api.shop.example/api/v2/user/1/businessCollect/",
                "isCollect", ParamValue.getBusinessId(shopId)));
        return reply.get("code").getAsInt();
    }

    @Test
    public void theShopPageShowsHoursGoodsReviewsAndKeepsTheFavourite() {
        customer("13800000011", 0);
        ShopDetailsActivity shop = openShop("老杭州火锅(武林店)");

        assertEquals("周一至周日  11:00-14:00 和 17:00-23:00", text(shop, R.id.shopDateTime));
        assertEquals("4.5分", text(shop, R.id.shopAppraiseLevel));
        // 0.25km follows from the LAT, LNG that customer() sets, about 250 m from shop 1001.
        assertEquals("0.25km", text(shop, R.id.distance));
        assertEquals(asList("招牌鸳鸯锅", "酸梅汤", "虾滑", "手切鲜羊肉"), texts(shop.findViewById(R.id.shop_goods_list), R.id.goodsName));
        assertEquals(asList("小鹿", "跑友A7"), texts(shop.findViewById(R.id.shop_comment_list), R.id.userNick));

        click(shop.findViewById(R.id.bt_collect));
        assertEquals(200, isCollect("1001"));
        click(shop.findViewById(R.id.bt_collect));
        assertEquals(100, isCollect("1001"));
    }

    @Test
    public void allGoodsWithLikesAndOneGoodsItem() {
        customer("13800000012", 0);
        click(openShop("老杭州火锅(武林店)").findViewById(R.id.goodsLayout));
        ShopMoreGoodsActivity goods = next(ShopMoreGoodsActivity.class);
        ListView list = goods.findViewById(R.id.shop_list);
        assertEquals("商品(4)", text(goods, R.id.goodNum));
        assertEquals(asList("招牌鸳鸯锅", "手切鲜羊肉", "虾滑", "酸梅汤"), texts(list, R.id.goodsName));

        // 虾滑 is the third row, so its like count is read at index 2: one tap takes it from 10 to
        // 11, and a second tap takes it back to 10.
        click(row(list, R.id.goodsName, "虾滑").findViewById(R.id.bt_zan));
        assertEquals("11", texts(list, R.id.goodsPraise).get(2));
        click(row(list, R.id.goodsName, "虾滑").findViewById(R.id.bt_zan));
        assertEquals("10", texts(list, R.id.goodsPraise).get(2));

        TagFlowLayout tags = goods.findViewById(R.id.flowLayout);
        // Five tags are shown; tapping the third one filters the list down to a single goods item.
        assertEquals(5, tags.getChildCount());
        click(tags.getChildAt(2));
        assertEquals(asList("手切鲜羊肉"), texts(list, R.id.goodsName));

        click(row(list, R.id.goodsName, "手切鲜羊肉").findViewById(R.id.itemList));
        ShopGoodsDetailsActivity item = next(ShopGoodsDetailsActivity.class);
        assertEquals("手切鲜羊肉", text(item, R.id.goodsName));
        assertEquals("¥58.00", text(item, R.id.goodsPrice));
        assertEquals(View.GONE, item.findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void theShopOnTheMapWithAWalkingRoute() throws Exception {
        customer("13800000013", 0);
        click(openShop("知味小笼(延安路店)").findViewById(R.id.mapNav));
        ShopMapActivity map = next(ShopMapActivity.class);
        assertEquals("地址：浙江省杭州市上城区延安路128号", text(map, R.id.address));

        AMap aMap = ((MapView) map.findViewById(R.id.mapView)).getMap();
        // the user's and the shop's markers, and the route between them
        Await.until(() -> size(aMap, "markers") == 2 && size(aMap, "polylines") == 1);
    }

    /** How many markers / lines the map holds. */
    static int size(AMap map, String field) {
        // Reads a private List field of AMap by name through reflection; a missing field or a
        // failed access becomes an AssertionError, so the test fails at that point.
        try {
            Field f = AMap.class.getDeclaredField(field);
            f.setAccessible(true);
            return ((List<?>) f.get(map)).size();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
