/*
 * Checks the collection screen of the My tab. Goods or shops are first collected through the same
 * endpoint the app calls, then the screen is opened from the tab and its first (goods) or second
 * (shops) pager fragment is read. Rows are cancelled one at a time with a row's delete button,
 * then in edit mode by selecting rows and tapping the batch button, until the empty text shows.
 */
package com.mitaza.runpay.ui.my.collect;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.mitaza.runpay.Await;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.NetworkDP;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.my.set.SetSteps;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** 我的收藏 (My tab): collected goods and shops, cancelled one by one or in a batch. */
public class CollectTest extends SetSteps {

    /**
     * Adds one collection entry for the signed-in account and fails with the whole reply as
     * message when its code is not 200, so the screen starts from a known list.
     */
    static void collect(String resource, String param) {
        JsonObject reply = Await.result(NetworkDP.newInstance().post("https://api.shop.example/api/v2/user/1/" + resource + "/", "add", param));
        assertEquals(reply.toString(), 200, reply.get("code").getAsInt());
    }

    @Test
    public void goodsAreCancelledOneByOneAndInABatch() {
        user("13760000701");
        for (String goodsId : new String[]{"101", "102", "103"}) collect("goodsCollect", ParamValue.getMakeGoodsId(goodsId));
        CollectActivity collect = tap(myTab().getView().findViewById(R.id.my_collect), CollectActivity.class);
        // The goods list is the first fragment the activity's fragment manager holds; the shops
        // test reads the second.
        View goods = collect.getSupportFragmentManager().getFragments().get(0).getView();
        RecyclerView rows = goods.findViewById(R.id.list_collectRecyclerView);
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("运动腰包", text(row(rows, 0), R.id.makeContent));

        // Deleting the first row drops the count from 3 to 2 and shows the success toast.
        click(row(rows, 0).findViewById(R.id.item_delete));
        assertToast("取消商品收藏成功");
        assertEquals(2, rows.getAdapter().getItemCount());

        // The title bar's submit button puts the list into edit mode, which makes the batch cancel
        // button visible.
        click(collect.findViewById(R.id.id_titleView_submit));
        assertEquals(View.VISIBLE, goods.findViewById(R.id.bt_quitCollect).getVisibility());
        click(goods.findViewById(R.id.bt_quitCollect));
        // Batch cancel with nothing selected only toasts; both rows remain for the selection that
        // follows.
        assertToast("请选择要删除的商品");
        click(row(rows, 0).findViewById(R.id.select_img));
        click(row(rows, 1).findViewById(R.id.select_img));
        click(goods.findViewById(R.id.bt_quitCollect));
        // Both remaining rows were selected, so the batch empties the list and the empty text
        // shows.
        assertEquals(0, rows.getAdapter().getItemCount());
        assertEquals("你还没有收藏的商品！何不去逛逛~", text(goods, R.id.tv_empty));
    }

    @Test
    public void shopsAreListedAndCancelled() {
        user("13760000702");
        for (String shopId : new String[]{"1001", "1002"}) collect("businessCollect", ParamValue.addShopCollect(shopId));
        CollectActivity collect = tap(myTab().getView().findViewById(R.id.my_collect), CollectActivity.class);
        View shops = collect.getSupportFragmentManager().getFragments().get(1).getView();
        RecyclerView rows = shops.findViewById(R.id.list_collectRecyclerView);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("知味小笼(延安路店)", text(row(rows, 0), R.id.shopName));
        // Cancelling one of the two shops leaves one row, which is then selected in edit mode and
        // removed by the batch button.
        click(row(rows, 0).findViewById(R.id.item_delete));
        assertEquals(1, rows.getAdapter().getItemCount());
        click(collect.findViewById(R.id.id_titleView_submit));
        click(row(rows, 0).findViewById(R.id.select_img));
        click(shops.findViewById(R.id.bt_quitCollect));
        assertEquals("你还没有收藏的店铺！何不去逛逛~", text(shops, R.id.tv_empty));
    }
}
