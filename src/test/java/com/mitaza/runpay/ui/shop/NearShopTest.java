/*
 * Checks the Home tab's nearby shops page against fixed shop data. It covers the default
 * nearest-first list, what the four filter tabs show, the move-in link built for a shop owner, the
 * activity goods row and its more page, and the category menu. names reads the shop-name text of
 * every row in a list. Most assertions compare those names in order, so they fix both which shops
 * appear and their sequence.
 */
package com.mitaza.runpay.ui.shop;

import android.view.View;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.shop.menu.ShopMenuActivity;
import com.mitaza.runpay.ui.shop.search.ShopCategoryActivity;
import com.mitaza.runpay.ui.shop.search.ShopMoreActivity;
import com.mitaza.runpay.ui.web.WebActivity;

import org.junit.Test;

import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.User;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

/** The nearby shops page of the Home tab: the list by distance, the five sorts, activity goods, "more", the category menu. */
public class NearShopTest extends ShopSteps {

    /**
     * Collects the businessShopName text of each row in the list with the given id, in list order.
     */
    static List<String> names(View root, int listId) {
        return texts(root.findViewById(listId), R.id.businessShopName);
    }

    @Test
    public void theListIsNearestFirstAndTheTabsFilterAndSortIt() {
        customer("13800000001", 0);
        View page = nearShops(home()).getView();

        assertEquals(asList("老杭州火锅(武林店)", "邻家便利店", "知味小笼(延安路店)", "茶语奶茶(湖滨店)", "湖滨影城",
                "星光KTV", "动感健身工作室", "洁净洗衣坊", "剪艺美发", "楼外醋鱼馆"), names(page, R.id.shop_recyclerView));
        // Only the first row's distance is checked: the nearest shop is 0.25 km away.
        assertEquals("0.25km", texts(page.findViewById(R.id.shop_recyclerView), R.id.distance).get(0));

        // tab2 to tab4 each narrow the list to a subset that keeps the shops' relative order. tab5
        // reorders the list instead, so only its first three names are checked.
        click(page.findViewById(R.id.tab2));
        assertEquals(asList("老杭州火锅(武林店)", "知味小笼(延安路店)", "茶语奶茶(湖滨店)", "湖滨影城", "星光KTV", "剪艺美发", "楼外醋鱼馆"),
                names(page, R.id.shop_recyclerView));
        click(page.findViewById(R.id.tab3));
        assertEquals(asList("老杭州火锅(武林店)", "星光KTV", "楼外醋鱼馆"), names(page, R.id.shop_recyclerView));
        click(page.findViewById(R.id.tab4));
        assertEquals(asList("知味小笼(延安路店)", "湖滨影城", "动感健身工作室"), names(page, R.id.shop_recyclerView));
        click(page.findViewById(R.id.tab5));
        assertEquals(asList("动感健身工作室", "老杭州火锅(武林店)", "洁净洗衣坊"), names(page, R.id.shop_recyclerView).subList(0, 3));
    }

    @Test
    public void shopRegisterOpensTheMoveInPageWithTheUserEncodedInItsQuery() throws Exception {
        User u = customer("13800000004", 0);
        // The nick holds "&" and "#", which would split the query or start a fragment if left
        // unencoded, and the avatar path holds a space for the same check.
        u.detail.addProperty("nick", "Li & Co #1");
        u.detail.addProperty("avtor", "userprofile/13800000004/my head.jpg");
        click(nearShops(home()).getView().findViewById(R.id.shopRegister));

        String url = next(WebActivity.class).getIntent().getStringExtra("url");
        // Everything before the first "?" must be the move-in page itself.
        assertEquals("https://shopweb.example/#/whyMoveIn", url.substring(0, url.indexOf('?')));
        Map<String, String> query = new LinkedHashMap<>();
        // Each pair is split at its first "=" and its value is URL-decoded. A pair without "="
        // would make substring throw, and a repeated key would keep only its last value.
        for (String pair : url.substring(url.indexOf('?') + 1).split("&")) {
            query.put(pair.substring(0, pair.indexOf('=')), URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), "UTF-8"));
        }
        Map<String, String> expected = new LinkedHashMap<>();
        expected.put("inviteCode", u.detail.get("inviteCode").getAsString());
        expected.put("userName", "Li & Co #1");
        expected.put("userIcon", "userprofile/13800000004/my head.jpg");
        // Map equality ignores order, so this checks the three keys and their decoded values but
        // not the order they appear in the link.
        assertEquals(expected, query);
    }

    @Test
    public void activityGoodsAndTheirMorePage() {
        customer("13800000002", 0);
        View page = nearShops(home()).getView();

        GridView row = page.findViewById(R.id.goods_fee_list);
        // The grid holds seven goods, and only the first three names are checked.
        assertEquals(7, row.getAdapter().getCount());
        assertEquals(asList("招牌鸳鸯锅", "鲜肉小笼包", "珍珠奶茶"), texts(row, R.id.goodsName).subList(0, 3));

        click(page.findViewById(R.id.bt_more));
        ShopMoreActivity more = next(ShopMoreActivity.class);
        // The more page must list the same goods names, in the same order, as the grid.
        assertEquals(texts(row, R.id.goodsName), texts(more.findViewById(R.id.common_list), R.id.goodsName));
    }

    @Test
    public void theCategoryMenuFiltersAndOpensACategorysShops() {
        customer("13800000003", 0);
        click(nearShops(home()).getView().findViewById(R.id.shopMenu));
        ShopMenuActivity menu = next(ShopMenuActivity.class);
        View root = menu.getWindow().getDecorView();
        RecyclerView head = menu.findViewById(R.id.head_recycler);
        RecyclerView left = menu.findViewById(R.id.left_recycler);
        assertEquals(asList("全部", "美食", "休闲娱乐", "生活服务"), texts(head, R.id.item_left_recycler_tv));

        // Picking a head category fills the left list with that category's sub-categories and the
        // right list with its shops.
        click(row(head, R.id.item_left_recycler_tv, "美食"));
        assertEquals(asList("全部", "活动", "优质", "热门", "火锅", "中餐", "甜品饮品"), texts(left, R.id.item_left_recycler_tv));
        assertEquals(asList("老杭州火锅(武林店)", "知味小笼(延安路店)", "茶语奶茶(湖滨店)", "楼外醋鱼馆"), names(root, R.id.right_recycler));
        // A left sub-category narrows the right list within the chosen head category.
        click(row(left, R.id.item_left_recycler_tv, "中餐"));
        assertEquals(asList("知味小笼(延安路店)", "楼外醋鱼馆"), names(root, R.id.right_recycler));

        // another head category starts again from all of its shops
        click(row(head, R.id.item_left_recycler_tv, "休闲娱乐"));
        assertEquals(asList("湖滨影城", "星光KTV", "动感健身工作室"), names(root, R.id.right_recycler));

        // A long press on a left entry opens that category's own page, which lists only its shops.
        row(left, R.id.item_left_recycler_tv, "KTV").performLongClick();
        ShopCategoryActivity category = next(ShopCategoryActivity.class);
        assertEquals("KTV", text(category, R.id.categoryName));
        assertEquals(asList("星光KTV"), names(category.getWindow().getDecorView(), R.id.shop_recyclerView));
    }
}
