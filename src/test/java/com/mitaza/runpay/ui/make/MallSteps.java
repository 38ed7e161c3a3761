package com.mitaza.runpay.ui.make;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.mitaza.runpay.AppTest;
import com.mitaza.runpay.Await;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.dataSave.SharedSP;
import com.mitaza.runpay.model.network.NetworkDP;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.make.order.MakeAllOrderActivity;
import com.mitaza.runpay.utils.lianlianpay.Md5Algorithm;
import com.mitaza.runpay.widget.custom.EnhanceTabLayout;
import com.mitaza.runpay.widget.custom.PassWordLayout;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.MallRoutes;
import server.User;

import static org.junit.Assert.assertEquals;

/**
 * What a shopper does in the mall, and the state it starts from: a signed-in, certified user with a
 * pay password, a balance and a delivery address; orders placed and paid the way the app's own
 * requests place them; the merchant's side through the backend stand-in.
 */
abstract class MallSteps extends AppTest {
    static final String PAY_PWD = "135790";
    static final String MALL = "https://api.shop.example/api/v2/earninggoods/1/";

    /** Signs the phone in as a shopper with 1000.00 in the balance and one default address (no 街道 level). */
    static User shopper(String phone) {
        signIn(phone);
        SharedSP.saveCache("phone", phone);
        User u = server.userByPhone(phone);
        u.certified = true;
        u.payPassword = Md5Algorithm.getInstance().getMD5Str(PAY_PWD);
        u.unBlockMoney = 1000;
        ok(NetworkDP.newInstance().post("https://operate.example/api/v2/user/1/userAddress/", "addAddress",
                ParamValue.addClientAddress("文一西路 88 号", "33-3301-330110", phone, "李跑跑", "1", "家",
                        "浙江省-杭州市-余杭区")));
        return u;
    }

    /** The goods-order list (its rows) as my orders' hub opens it, on the given status tab (0 all … 6 cancelled). */
    static View orderTab(int tab) {
        MakeAllOrderActivity orders = open("/make/MakeAllOrderActivity", MakeAllOrderActivity.class);
        ((EnhanceTabLayout) orders.findViewById(R.id.make_list_tablayout)).getTabLayout().getTabAt(tab).select();
        idle();
        ViewPager pager = orders.findViewById(R.id.make_list_vp);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView().findViewById(R.id.make_item_list);
    }

    /** A view of a row of a shown RecyclerView (by adapter position). */
    static View row(View list, int position, int id) {
        idle();
        RecyclerView.ViewHolder holder = ((RecyclerView) list).findViewHolderForAdapterPosition(position);
        if (holder == null) throw new AssertionError("row " + position + " is not shown");
        return holder.itemView.findViewById(id);
    }

    static MallRoutes mall() {
        return MallRoutes.of(server);
    }

    /** Opens a mall screen by the ARouter path the app builds, with string extras (key, value, ...). */
    static <T extends Activity> T open(String path, Class<T> type, String... extras) {
        Postcard card = ARouter.getInstance().build(path);
        for (int i = 0; i < extras.length; i += 2) card.withString(extras[i], extras[i + 1]);
        card.navigation();
        return next(type);
    }

    /** Places an order for one piece of the SKU through the app's submitOrder request; its id. */
    static String placeOrder(String skuId, int orderType) {
        return placeOrder(skuId, orderType, 1);
    }

    static String placeOrder(String skuId, int orderType, int amount) {
        NetworkDP dp = NetworkDP.newInstance();
        JsonObject addresses = ok(dp.post("https://operate.example/api/v2/user/1/userAddress/", "userAddress", ""));
        JsonObject body = new JsonObject();
        body.addProperty("skuId", skuId);
        body.addProperty("goodsAmount", amount);
        body.addProperty("orderType", orderType);
        body.add("consigneeId", addresses.getAsJsonArray("data").get(0).getAsJsonObject().get("addressId"));
        return ok(dp.post(MALL, "submitOrder", body.toString())).get("data").getAsString();
    }

    /** Pays the order from the balance with the right password (orderType 2: pays it early). */
    static void pay(String orderId, double money, int orderType) {
        ok(NetworkDP.newInstance().postOther2(MALL, "payForGoodsOrder", ParamValue.getPayData(orderId, String.format("%.2f", money),
                Md5Algorithm.getInstance().getMD5Str(PAY_PWD), orderType, 0)));
    }

    /** A paid order of goods 201 (智能手环, 149.00 after its run), shipped by the merchant. */
    static String shippedOrder() {
        String orderId = placeOrder("20101", 0);
        pay(orderId, 299, 0);
        mall().ship(orderId, "SF", "SF1234567890");
        return orderId;
    }

    static JsonObject ok(rx.Observable<JsonObject> request) {
        JsonObject reply = Await.result(request);
        assertEquals(reply.toString(), 200, reply.get("code").getAsInt());
        return reply;
    }

    /** Waits (running the main looper) until actual gives expected, then checks it. */
    static <T> void eventually(T expected, java.util.function.Supplier<T> actual) {
        try {
            Await.until(() -> expected.equals(actual.get()));
        } catch (AssertionError timedOut) {
            // reported below with both values
        }
        assertEquals(expected, actual.get());
    }

    static int status(String orderId) {
        return mall().order(orderId).get("orderStatus").getAsInt();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Confirms the app's confirm dialog (ToastDialog). */
    static void confirm() {
        click(dialog().findViewById(R.id.id_toastDialog_confirm));
    }

    /** Types the pay password into the open pay-password dialog. */
    static void typePayPassword(String pwd) {
        PassWordLayout boxes = dialog().findViewById(R.id.passLayout);
        boxes.onCreateInputConnection(new android.view.inputmethod.EditorInfo()).commitText(pwd, 1);
        idle();
    }

    static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    /** The texts of the TextViews with this id in the rows a list's adapter binds, in order. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static List<String> texts(View shown, int id) {
        ViewGroup list = (ViewGroup) shown;
        List<String> out = new ArrayList<>();
        if (list instanceof RecyclerView) {
            RecyclerView.Adapter adapter = ((RecyclerView) list).getAdapter();
            for (int p = 0; p < adapter.getItemCount(); p++) {
                RecyclerView.ViewHolder holder;
                try {
                    holder = adapter.createViewHolder(list, adapter.getItemViewType(p));
                } catch (IllegalStateException headerShownAlready) {
                    continue;
                }
                adapter.bindViewHolder(holder, p);
                View v = holder.itemView.findViewById(id);
                if (v != null) out.add(text(v));
            }
        } else if (list instanceof AdapterView) {
            Adapter adapter = ((AdapterView<?>) list).getAdapter();
            for (int p = 0; p < adapter.getCount(); p++) {
                View v = adapter.getView(p, null, list).findViewById(id);
                if (v != null) out.add(text(v));
            }
        } else {
            for (int i = 0; i < list.getChildCount(); i++) {
                View v = list.getChildAt(i).findViewById(id);
                if (v != null) out.add(text(v));
            }
        }
        return out;
    }

}
