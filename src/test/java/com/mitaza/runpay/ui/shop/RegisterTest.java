/*
 * Drives a signed-in customer through merchant registration screen by screen. After each step that
 * submits, it reads the server's record of the application through registration() to see what was
 * stored. The agreement, photo page, info page with its map pick and deposit page are reached in
 * that order with next(), and each photo is supplied by pickPhotos right after the tap that opens
 * the picker. The category page returned by categoryShops() is kept so the test can tap its
 * register button again at the end.
 */
package com.mitaza.runpay.ui.shop;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.mitaza.runpay.Await;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.NetworkDP;
import com.mitaza.runpay.ui.location.CityListActivity;
import com.mitaza.runpay.ui.location.ShopMapLocationActivity;
import com.mitaza.runpay.ui.shop.menu.ShopMenuActivity;
import com.mitaza.runpay.ui.shop.register.ShopRegisterInfoActivity;
import com.mitaza.runpay.ui.shop.register.ShopRegisterInterActivity;
import com.mitaza.runpay.ui.shop.register.ShopRegisterPayActivity;
import com.mitaza.runpay.ui.shop.register.ShopRegisterPicActivity;
import com.mitaza.runpay.ui.shop.register.ShopRegisterStatusActivity;
import com.mitaza.runpay.ui.shop.search.ShopCategoryActivity;

import org.junit.Test;

import server.ShopRoutes;
import server.User;

import static org.junit.Assert.assertEquals;

/** Merchant registration from the category shop list (category menu, long press): agreement, ID card and licence, shop info (its place picked on the map), deposit. */
public class RegisterTest extends ShopSteps {

    /**
     * Posts the method name getBusinessCertificationStatusUser to the operate endpoint and returns
     * only the reply's "data" object. The test reads its certificationStatus as 1 after the photos
     * and 2 after the shop info.
     */
    static JsonObject registration() {
        return Await.result(NetworkDP.newInstance().post("https://operate.example/api/v2/user/1/businessSettledUser/",
                "getBusinessCertificationStatusUser", "")).getAsJsonObject("data");
    }

    /** Nearby shops → category menu → long press on a category: its shop list. */
    static View categoryShops() {
        click(nearShops(home()).getView().findViewById(R.id.shopMenu));
        ShopMenuActivity menu = next(ShopMenuActivity.class);
        click(row(menu.findViewById(R.id.head_recycler), R.id.item_left_recycler_tv, "美食"));
        RecyclerView left = menu.findViewById(R.id.left_recycler);
        // A long press, not a tap, on the 火锅 row opens the category's shop list; row() finds the
        // row by its label text.
        row(left, R.id.item_left_recycler_tv, "火锅").performLongClick();
        // The decor view is returned rather than the activity, so callers can still find views
        // such as shopRegister on it after other screens have started over it.
        return next(ShopCategoryActivity.class).getWindow().getDecorView();
    }

    @Test
    public void registeringAShopThroughAllItsStepsLeavesTheDepositUnpaid() {
        User u = customer("13800000071", 0);
        View page = categoryShops();
        click(page.findViewById(R.id.shopRegister));

        ShopRegisterInterActivity agreement = next(ShopRegisterInterActivity.class);
        click(agreement.findViewById(R.id.login_checkout_img));
        click(agreement.findViewById(R.id.next_btn));

        ShopRegisterPicActivity pic = next(ShopRegisterPicActivity.class);
        // The two ID card images each open a dialog whose selectPicture2 option leads to the
        // picker, while the licence image goes to the picker with no dialog in between.
        click(pic.findViewById(R.id.autoynym_front_img));
        click(dialog().findViewById(R.id.selectPicture2));
        pickPhotos("front.jpg");
        click(pic.findViewById(R.id.autoynym_verso_img));
        click(dialog().findViewById(R.id.selectPicture2));
        pickPhotos("back.jpg");
        click(pic.findViewById(R.id.autoynym_license_img));
        pickPhotos("licence.jpg");
        click(pic.findViewById(R.id.bt_next));
        assertEquals(1, registration().get("certificationStatus").getAsInt());

        ShopRegisterInfoActivity info = next(ShopRegisterInfoActivity.class);
        click(info.findViewById(R.id.businessIcon));
        pickPhotos("icon.jpg");
        type(info, R.id.contactMan, "李老板");
        type(info, R.id.businessName, "跑付咖啡");
        // the shop's place: a city from the list, then a point found on the map
        click(info.findViewById(R.id.addressLayout));
        ShopMapLocationActivity map = next(ShopMapLocationActivity.class);
        click(map.findViewById(R.id.location_city_layout));
        CityListActivity cities = next(CityListActivity.class);
        click(row(cities.findViewById(R.id.list1), R.id.name, "浙江省").findViewById(R.id.itemList));
        click(row(cities.findViewById(R.id.list2), R.id.name, "杭州市").findViewById(R.id.itemList));
        // handBack passes the city list's result intent to the map screen as if the list had
        // finished, and settles, so the map has the city before the search below.
        handBack(cities, map);
        // The search words are a latitude, longitude pair; the first place row found is chosen,
        // and its latitude 30.28 is what the server must hold below.
        type(map, R.id.location_search_text_ed, "30.28,120.16");
        click(map.findViewById(R.id.search_tv));
        ListView places = map.findViewById(R.id.poi_lv);
        layout(places);
        click(places.getChildAt(0).findViewById(R.id.location_layout));
        handBack(map, info);
        assertEquals("杭州市", text(info, R.id.address));
        type(info, R.id.addressDetails, "文三路 1 号");
        click(info.findViewById(R.id.shopCategoryLayout));
        // The category control opens two pickers in turn; closing each with tv_finish and no pick
        // gives 美食;火锅, which the server stores as category id 101.
        click(dialog().findViewById(R.id.tv_finish));
        click(dialog().findViewById(R.id.tv_finish));
        assertEquals("美食;火锅", text(info, R.id.shopType));
        click(info.findViewById(R.id.facePicture));
        pickPhotos("face.jpg");
        click(info.findViewById(R.id.insidePicture));
        pickPhotos("inside.jpg");
        GridView shown = info.findViewById(R.id.gridViewLayout);
        // The grid is laid out first so that its first cell exists; that cell adds the shop's show
        // photo.
        layout(shown);
        click(shown.getChildAt(0).findViewById(R.id.commonImg));
        pickPhotos("show.jpg");
        click(info.findViewById(R.id.sumbit));

        JsonObject sent = registration();
        assertEquals(2, sent.get("certificationStatus").getAsInt());
        assertEquals("跑付咖啡", sent.get("businessName").getAsString());
        assertEquals(30.28, sent.get("latitude").getAsDouble(), 1e-6);
        assertEquals("101", sent.get("businessCategoryId").getAsString());

        ShopRegisterPayActivity deposit = next(ShopRegisterPayActivity.class);
        click(deposit.findViewById(R.id.pay500));
        click(dialog().findViewById(R.id.aliPay));
        click(dialog().findViewById(R.id.nowPay));
        settle();
        // The order is read from the server for this customer: choosing 500, the aliPay option and
        // paying leaves a deposit order that is still unpaid, and certification stays at 2.
        JsonObject order = ShopRoutes.of(server).orders(u).get(0);
        assertEquals("deposit", order.get("kind").getAsString());
        assertEquals("unpaid", order.get("status").getAsString());
        assertEquals(2, registration().get("certificationStatus").getAsInt());

        // Tapping register again on the kept category page now opens the status screen instead of
        // the agreement, and that screen says the deposit is not paid.
        click(page.findViewById(R.id.shopRegister));
        ShopRegisterStatusActivity status = next(ShopRegisterStatusActivity.class);
        assertEquals("未缴纳保证金", text(status, R.id.statusTip));
    }
}
