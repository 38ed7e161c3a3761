/*
 * Walks the promotion screens of the My tab against the demo account's seeded invitation tree: the
 * home totals and month bill, the invited users with search, remark and a per-user page, the
 * invited merchants in two levels, and the two invite web pages. extension() opens the home screen
 * from the tab; list() and page() find the RecyclerView of a whole screen or of one pager
 * fragment, and row() lays that list out before reading a row.
 */
package com.mitaza.runpay.ui.my.extension;

import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.my.set.SetSteps;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import server.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 推广 (My tab): the demo account invited 小美 and 阿杰 (小美 invited 晨跑达人) and the merchants 悦动健身馆
 * (settled) and 街角咖啡 (deposit unpaid); 小美 invited 鲜果时光 (seed.json "settings").
 */
public class ExtensionTest extends SetSteps {

    /**
     * Each call launches the app and opens the tab again, so a test that needs the home screen
     * twice keeps the returned activity instead.
     */
    static ExtensionActivity extension() {
        return tap(myTab().getView().findViewById(R.id.my_TuiGuang), ExtensionActivity.class);
    }

    static RecyclerView list(View root) {
        return root.findViewById(R.id.itemRecyclerView);
    }

    /** The rows of each page of a pager screen's fragments, in page order. */
    static RecyclerView page(androidx.fragment.app.FragmentActivity screen, int index) {
        // Fragments are taken in the order the fragment manager holds them, so index 0 and 1 are
        // the pager's first and second pages.
        List<Fragment> pages = screen.getSupportFragmentManager().getFragments();
        return list(pages.get(index).getView());
    }

    @Test
    public void homeShowsIncomeAndTheMonthBill() {
        User demo = user(DEMO);
        ExtensionActivity home = extension();
        // Totals follow the seed: two invited users of whom one has brought no bonus, and two
        // first-level merchants of whom one has not completed its invitation.
        assertEquals("171.70", text(home, R.id.shareIncomeTotal));
        assertEquals("15.70", text(home, R.id.inviteUserIncomeTotal));
        assertEquals("2", text(home, R.id.inviteUserCount));
        assertEquals("1", text(home, R.id.inviteUserNoBonusCount));
        assertEquals("156.00", text(home, R.id.incompleteBusinessMoney));
        assertEquals("2", text(home, R.id.oneLevelBusinessTotal));
        assertTrue(text(home, R.id.incompleteBusinessNumber).startsWith("还有1个商家未邀约成功"));
        // The code is read from the account's detail rather than written out, so it follows
        // whatever the seed holds.
        assertEquals(demo.detail.get("inviteCode").getAsString(), text(home, R.id.inviteCode));

        ExtensionBillDetailsActivity bill = tap(home, R.id.bt_money_details, ExtensionBillDetailsActivity.class);
        RecyclerView rows = list(bill.getWindow().getDecorView());
        // The month bill holds three entries, newest first being the customer spending at the
        // merchant 小美 invited.
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("鲜果时光 顾客消费", text(row(rows, 0), R.id.billName));
    }

    @Test
    public void invitedUsersAreSearchedRemarkedAndOpened() {
        user(DEMO);
        ExtensionUserActivity users = tap(extension(), R.id.bt_invitation_userInfo, ExtensionUserActivity.class);
        RecyclerView rows = list(users.getWindow().getDecorView());
        assertEquals(2, rows.getAdapter().getItemCount());
        EditText search = users.findViewById(R.id.editSearch);
        search.setText("小美");
        // The search runs through the IME search action, as the keyboard's search key would
        // trigger it, and idle() lets the filtered reply arrive before counting.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertEquals(1, rows.getAdapter().getItemCount());

        click(row(rows, 0).findViewById(R.id.bt_edit));
        // The remark is typed into the last dialog's content view and confirmed; the row's nick
        // then shows the new remark.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.id_toastDialog_content)).setText("跑友小美");
        click(dialog.findViewById(R.id.id_toastDialog_confirm));
        assertEquals("跑友小美", text(row(rows, 0), R.id.nick));

        ExtensionUserInfoActivity info = tap(row(rows, 0).findViewById(R.id.list_item), ExtensionUserInfoActivity.class);
        // The per-user screen receives the remark as its nick extra.
        assertEquals("跑友小美", info.getIntent().getStringExtra("nick"));
        // Page 0 lists the users 小美 invited and page 1 the merchants she invited.
        assertEquals("晨跑达人", text(row(page(info, 0), 0), R.id.nick));
        assertEquals("鲜果时光", text(row(page(info, 1), 0), R.id.nick));

        // turned, or brought back after the system closed the app: still 小美's invitations
        ExtensionUserInfoActivity again = recreated(ExtensionUserInfoActivity.class, info.getIntent()).get();
        assertEquals("晨跑达人", text(row(page(again, 0), 0), R.id.nick));
        assertEquals("鲜果时光", text(row(page(again, 1), 0), R.id.nick));
    }

    @Test
    public void invitedMerchantsByLevel() {
        user(DEMO);
        ExtensionShopActivity shops = tap(extension(), R.id.bt_invitation_shopInfo, ExtensionShopActivity.class);
        // Page 0 holds the first-level merchants, the unpaid 街角咖啡 listed before the settled one;
        // page 1 the second level, each row naming the inviting user and level.
        RecyclerView one = page(shops, 0);
        assertEquals(2, one.getAdapter().getItemCount());
        assertEquals("街角咖啡", text(row(one, 0), R.id.nick));
        assertEquals("[未缴纳保证金]", text(row(one, 0), R.id.status));
        assertEquals("[入驻成功]", text(row(one, 1), R.id.status));
        RecyclerView two = page(shops, 1);
        assertEquals("鲜果时光", text(row(two, 0), R.id.nick));
        assertEquals("小美 [一级商家]", text(row(two, 0), R.id.userNick));
    }

    @Test
    public void invitePagesCarryTheInviteCodeAndShareNeedsTheApps() {
        User demo = user(DEMO);
        String code = demo.detail.get("inviteCode").getAsString();
        ExtensionActivity home = extension();
        InviteUserDetailsActivity friends = tap(home, R.id.bt_invitation_user, InviteUserDetailsActivity.class);
        WebView web = friends.findViewById(R.id.web_wv);
        // Each invite page loads the operate site with the account's invite code as query; the
        // WebView shadow reports the last URL loaded.
        assertEquals("https://operate.example/#/inviteCodeFriend?inviteCode=" + code, shadowOf(web).getLastLoadedUrl());
        click(friends.findViewById(R.id.bt_share_wx));
        // No sharing client is installed in the test environment, so the WeChat button ends in the
        // failure toast.
        assertToast("分享失败，请确认已安装客户端");
        // The same home instance opens the merchant invite page, which differs from the friend
        // page only in its route.
        InviteShopDetailsActivity merchants = tap(home, R.id.bt_invitation_shop, InviteShopDetailsActivity.class);
        assertEquals("https://operate.example/#/inviteCodeMerchant?inviteCode=" + code,
                shadowOf((WebView) merchants.findViewById(R.id.web_wv)).getLastLoadedUrl());
    }
}
