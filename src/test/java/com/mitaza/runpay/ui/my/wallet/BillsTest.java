/*
 * Checks the wallet's bill screens against the DEMO user's seeded bills, computing the expected
 * lists from u.bills with the local helpers names, bill and total rather than fixing them.
 * fragment finds one page of a ViewPager screen among its fragments, and wheels collects a picker
 * dialog's NumberPickers. pickJanuary2020 uses both to move a list to a month before every bill.
 * The balance list, amountType 1, is BillBlockFragment, and the challenge list is
 * BillDeBlockFragment on the second page. The tests cover order and monthly totals, the type
 * filter, each type's detail screen, the shop bill, empty months and the challenge money's receive
 * time.
 */
package com.mitaza.runpay.ui.my.wallet;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.my.MySteps;
import com.mitaza.runpay.ui.my.wallet.bill.BillActivity;
import com.mitaza.runpay.ui.my.wallet.bill.BillBlockFragment;
import com.mitaza.runpay.ui.my.wallet.bill.BillDeBlockFragment;
import com.mitaza.runpay.ui.my.wallet.bill.ShopBillActivity;
import com.mitaza.runpay.ui.my.wallet.bill.details.ShopBillFragment;
import com.mitaza.runpay.utils.general.DoubleUtils;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import server.User;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The bills: both balances by month with totals, the type filter, the month, each type's detail, the shop bill. */
public class BillsTest extends MySteps {

    @Test
    public void eachBalanceListsItsBillsNewestFirstWithTheMonthsTotals() {
        User u = user(DEMO);
        BillActivity bills = tap(open("/wallet/WalletActivity", WalletActivity.class), R.id.bt_bill, BillActivity.class);
        View balance = fragment(bills, BillBlockFragment.class).getView();
        List<String> names = texts(balance.findViewById(R.id.item_recycler), R.id.billName);
        // The month 9999-99 sorts after every yyyy-MM, so it is an upper bound that keeps all
        // balance bills.
        assertEquals(names(u, 1, 0, "9999-99"), names);
        // The header's month is the newest bill's createTime cut to its first seven characters,
        // yyyy-MM.
        String month = bill(u, names.get(0)).get("createTime").getAsString().substring(0, 7);
        // The header joins the out and in totals with fixed spacing; dateTime's text serves as the
        // failure message.
        assertEquals(text(balance, R.id.dateTime), "支出    ¥" + total(u, month, false) + "     收入   ¥" + total(u, month, true), text(balance, R.id.money));

        ((ViewPager) bills.findViewById(R.id.list_vp)).setCurrentItem(1);
        // idle() lets the second page build before its fragment is looked up.
        idle();
        View challenge = fragment(bills, BillDeBlockFragment.class).getView();
        assertEquals(Arrays.asList("晨跑3公里", "挑战金"), texts(challenge.findViewById(R.id.item_recycler), R.id.billName));
    }

    @Test
    public void theTypeFilterAndTheMonthNarrowTheList() {
        User u = user(DEMO);
        BillActivity bills = open("/wallet/bill/BillActivity", BillActivity.class);
        View balance = fragment(bills, BillBlockFragment.class).getView();

        click(balance.findViewById(R.id.typeLayout));
        // selectType6 narrows the list to the recharge and cash-out bills and sets the tip to
        // 充值提现.
        click(dialog().findViewById(R.id.selectType6));
        assertEquals(Arrays.asList("提现到支付宝", "余额充值"), texts(balance.findViewById(R.id.item_recycler), R.id.billName));
        assertEquals("充值提现", text(balance, R.id.typeTip));

        click(balance.findViewById(R.id.typeLayout));
        // After selectType1 the list equals names(...) with billType 0, so that option shows every
        // type.
        click(dialog().findViewById(R.id.selectType1));
        Calendar old = Calendar.getInstance();
        // Going back 47 days always lands in an earlier month, because no month has more than 31
        // days.
        old.add(Calendar.DAY_OF_MONTH, -47);
        click(balance.findViewById(R.id.dateLayout));
        Dialog picker = dialog();
        List<NumberPicker> wheels = wheels(picker.getWindow().getDecorView(), new ArrayList<>());
        // The year wheel counts from 2020, so its value is year minus 2020; the month wheel takes
        // Calendar.MONTH, which starts at 0.
        wheels.get(0).setValue(old.get(Calendar.YEAR) - 2020);
        wheels.get(1).setValue(old.get(Calendar.MONTH));
        click(picker.findViewById(R.id.tv_finish));
        // Formats the picked month as yyyy-MM, the same form names() compares against.
        String month = String.format("%tY-%<tm", old);
        // A chosen month keeps the bills up to and including it, newest first.
        assertEquals(names(u, 1, 0, month), texts(balance.findViewById(R.id.item_recycler), R.id.billName));
    }

    /** Each bill type opens its own detail screen, which shows that bill. */
    @Test
    public void eachBillOpensTheDetailScreenOfItsType() {
        user(DEMO);
        View balance = fragment(open("/wallet/bill/BillActivity", BillActivity.class), BillBlockFragment.class).getView();
        // Each entry pairs a row, in list order, with its detail class, a view id name on that
        // screen and the text expected there.
        String[][] expected = {
                {"CashOutBillDetailsActivity", "amount", "¥20.00"},
                {"RechargeBillDetailsActivity", "TipName", "话费充值"},
                {"YuePaoBillDetailsActivity", "billMoney", "+10.00"},
                {"ProfitBillDetailsActivity", "billMoney", "+3.50"},
                {"ShopBillDetailsActivity", "billName", "跑友咖啡"},
                {"MakeBillDetailsActivity", "billName", "速干运动T恤"},
                {"TaskBillDetailsActivity", "billMoney", "+5.20"},
                {"ServerCardDetailsActivity", "billMoney", "¥99.00"},
                {"CashInBillDetailsActivity", "Money", "¥500.00"},
        };
        List<View> rows = rows(balance.findViewById(R.id.item_recycler), R.id.billItem);
        assertEquals(expected.length, rows.size());
        for (int i = 0; i < rows.size(); i++) {
            click(rows.get(i).findViewById(R.id.billItem));
            Intent intent = shadowOf(app()).getNextStartedActivity();
            assertEquals("com.mitaza.runpay.ui.my.wallet.bill.details." + expected[i][0], intent.getComponent().getClassName());
            // The id is looked up by name so the table can hold plain strings.
            int id = app().getResources().getIdentifier(expected[i][1], "id", app().getPackageName());
            // The class name is the failure message, so a mismatch names the detail screen at
            // fault.
            assertEquals(expected[i][0], expected[i][2], text(start(intent), id));
        }
    }

    @Test
    public void theShopBillListsMerchantConsumption() {
        user(DEMO);
        View shop = fragment(open("/wallet/bill/ShopBillActivity", ShopBillActivity.class), ShopBillFragment.class).getView();
        assertEquals(Arrays.asList("跑友咖啡"), texts(shop.findViewById(R.id.item_recycler), R.id.billName));
        // The shop bill shows the merchant amount as negative with two decimals.
        assertEquals("-25.00", texts(shop.findViewById(R.id.item_recycler), R.id.billMoney).get(0));
    }

    /** A month before every bill empties the shop bill and the challenge bill, with the empty view. */
    @Test
    public void aMonthWithoutBillsEmptiesTheList() {
        user(DEMO);
        View shop = fragment(open("/wallet/bill/ShopBillActivity", ShopBillActivity.class), ShopBillFragment.class).getView();
        assertEquals(Arrays.asList("跑友咖啡"), texts(shop.findViewById(R.id.item_recycler), R.id.billName));
        pickJanuary2020(shop);
        assertEquals(View.VISIBLE, shop.findViewById(R.id.empty).getVisibility());
        assertEquals("暂无账单数据", text(shop, R.id.tv_empty));
        assertEquals(Arrays.asList(), texts(shop.findViewById(R.id.item_recycler), R.id.billName));

        BillActivity bills = open("/wallet/bill/BillActivity", BillActivity.class);
        ((ViewPager) bills.findViewById(R.id.list_vp)).setCurrentItem(1);
        idle();
        View challenge = fragment(bills, BillDeBlockFragment.class).getView();
        assertEquals(Arrays.asList("晨跑3公里", "挑战金"), texts(challenge.findViewById(R.id.item_recycler), R.id.billName));
        // The challenge list empties the same way once January 2020 is picked.
        pickJanuary2020(challenge);
        assertEquals("暂无账单数据", text(challenge, R.id.tv_empty));
        assertEquals(Arrays.asList(), texts(challenge.findViewById(R.id.item_recycler), R.id.billName));
    }

    /** Picks 2020年1月 (before every seeded bill) in the list's month picker. */
    private static void pickJanuary2020(View list) {
        click(list.findViewById(R.id.dateLayout));
        Dialog picker = dialog();
        List<NumberPicker> wheels = wheels(picker.getWindow().getDecorView(), new ArrayList<>());
        // Setting both wheels to 0 picks the first year, 2020, and January.
        wheels.get(0).setValue(0);
        wheels.get(1).setValue(0);
        click(picker.findViewById(R.id.tv_finish));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(androidx.fragment.app.FragmentActivity screen, Class<T> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (T) f;
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Walks the view tree depth-first and adds only visible pickers in layout order, so index 0 is
     * the year wheel and index 1 the month wheel, as the callers use them.
     */
    private static List<NumberPicker> wheels(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker && v.getVisibility() == View.VISIBLE) out.add((NumberPicker) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) wheels(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    /** The challenge money's bill shows when it was paid and, in its end-time row, when it was received. */
    @Test
    public void theChallengeMoneyBillShowsWhenItWasReceived() {
        User u = user(DEMO);
        JsonObject challenge = bill(u, "挑战金");
        // receiveTime is added to the seeded bill before the screen opens, so the screen loads it
        // with the list.
        challenge.addProperty("receiveTime", "2030-01-01 08:00:00");
        BillActivity bills = open("/wallet/bill/BillActivity", BillActivity.class);
        ((ViewPager) bills.findViewById(R.id.list_vp)).setCurrentItem(1);
        idle();
        ViewGroup list = fragment(bills, BillDeBlockFragment.class).getView().findViewById(R.id.item_recycler);
        // Row 1 of the challenge list is 挑战金, as the first test's order shows.
        click(rows(list, R.id.billItem).get(1).findViewById(R.id.billItem));
        View detail = start(shadowOf(app()).getNextStartedActivity()).getWindow().getDecorView();
        assertEquals(challenge.get("createTime").getAsString(), text(detail, R.id.createTime));
        // The end-time row shows the receive time, while createTime shows when the bill was paid.
        assertEquals("2030-01-01 08:00:00", text(detail, R.id.endTime));
    }

    /** The names of the user's bills of a balance (and type, 0 = all) up to the month, newest first. */
    private static List<String> names(User u, int amountType, int billType, String month) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : u.bills) {
            // Comparing yyyy-MM strings orders months correctly because the digits have fixed
            // width, so compareTo <= 0 keeps that month and every earlier one.
            if (b.get("amountType").getAsInt() == amountType && (billType == 0 || b.get("billType").getAsInt() == billType)
                    && b.get("createTime").getAsString().substring(0, 7).compareTo(month) <= 0) list.add(b);
        }
        // Sorts descending on the createTime string, which matches time order for this fixed-width
        // format.
        list.sort((a, b) -> b.get("createTime").getAsString().compareTo(a.get("createTime").getAsString()));
        List<String> names = new ArrayList<>();
        for (JsonObject b : list) names.add(b.get("billName").getAsString());
        return names;
    }

    private static JsonObject bill(User u, String name) {
        // Returns the first bill with that name and throws an AssertionError naming the bill if
        // none matches.
        for (JsonObject b : u.bills) if (b.get("billName").getAsString().equals(name)) return b;
        throw new AssertionError(name);
    }

    /** The month's money in (or out) of the balance, as the list's header shows it. */
    private static String total(User u, String month, boolean in) {
        double sum = 0;
        for (JsonObject b : u.bills) {
            double money = b.get("billMoney").getAsDouble();
            // Only balance bills of the month count; a positive amount is money in and zero counts
            // as out, and absolute values are summed.
            if (b.get("amountType").getAsInt() == 1 && b.get("createTime").getAsString().startsWith(month) && (money > 0) == in) sum += Math.abs(money);
        }
        // Formatted with DoubleUtils.to2Double so the expected text matches the header's own
        // formatting.
        return DoubleUtils.to2Double(sum);
    }
}
