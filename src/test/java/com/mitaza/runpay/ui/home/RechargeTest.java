/*
 * Runs phone top-up, oil-card recharge and membership recharge from the Home mall page, each paid
 * from the user's balance of 200. openRecharge opens the screen for the chosen entry, buy taps an
 * amount and pays with the pay password, and assertPaid checks the success toast, the balance left
 * and the first bill's type and account.
 */
package com.mitaza.runpay.ui.home;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.MainActivity;
import com.mitaza.runpay.ui.shop.ShopSteps;

import org.junit.Test;

import server.User;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

/** Phone top-up, oil-card recharge and membership recharge from the Home tab, paid from the balance. */
public class RechargeTest extends ShopSteps {

    /** Home tab → the mall page's recharge entry (menuType1..3) → its screen. */
    static <T extends Activity> T openRecharge(int menuType, Class<T> type) {
        MainActivity main = home();
        // Child fragment 0 of the Home tab is the mall page that holds the menuType entries.
        View mall = homeTab(main).getChildFragmentManager().getFragments().get(0).getView();
        click(mall.findViewById(menuType));
        return next(type);
    }

    /** Taps the amount, pays in the confirm sheet and types the pay password. */
    static void buy(Activity screen, String amount) {
        RecyclerView amounts = screen.findViewById(R.id.recyclerView);
        // The amount row is found by its price text, and its itemList view is the part that takes
        // the tap.
        click(row(amounts, R.id.rechargePrice, amount).findViewById(R.id.itemList));
        // The pay button is in the confirm sheet that the tap opens.
        click(dialog().findViewById(R.id.onPay));
        typePayPassword(PAY_PWD);
    }

    static void assertPaid(User u, double left, int billType, String account) {
        assertEquals("充值成功", toast());
        // The balance is a double, so it is compared with a small tolerance.
        assertEquals(left, u.unBlockMoney, 1e-9);
        JsonObject bill = u.bills.get(0);
        assertEquals(billType, bill.get("billType").getAsInt());
        assertEquals(account, bill.get("chargeAccount").getAsString());
    }

    @Test
    public void phoneTopUpForTheOwnNumber() {
        User u = customer("13800000061", 200);
        PhoneRechargeActivity phone = openRecharge(R.id.menuType1, PhoneRechargeActivity.class);
        // The user's own number is filled in, grouped 3-4-4, and the carrier is shown for it.
        assertEquals("138 0000 0061", text(phone, R.id.phoneEdit));
        assertEquals("中国移动", text(phone, R.id.phoneTip));
        assertEquals(asList("30元", "50元", "100元", "200元"), texts(phone.findViewById(R.id.recyclerView), R.id.rechargePrice));

        buy(phone, "50元");
        // 200 minus the 50 paid leaves 150, and phone top-up is bill type 8.
        assertPaid(u, 150, 8, "13800000061");
    }

    @Test
    public void oilCardRecharge() {
        User u = customer("13800000062", 200);
        OilCardRechargeActivity oil = openRecharge(R.id.menuType2, OilCardRechargeActivity.class);
        type(oil, R.id.cardEdit, "1000113300012345678");
        buy(oil, "100元");
        // 200 minus 100 leaves 100, and oil-card recharge is bill type 9.
        assertPaid(u, 100, 9, "1000113300012345678");
    }

    @Test
    public void membershipRecharge() {
        User u = customer("13800000063", 200);
        EntertainmentRechargeActivity video = openRecharge(R.id.menuType3, EntertainmentRechargeActivity.class);
        type(video, R.id.phoneEdit, "13800000063");
        buy(video, "25元");
        // 200 minus 25 leaves 175, and membership recharge is bill type 10.
        assertPaid(u, 175, 10, "13800000063");
    }
}
