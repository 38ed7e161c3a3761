/*
 * Covers the user's own profile page and its edit page, a direct height and weight form, and the
 * VIP screen. The first test edits the album, the tags and the picked fields on the edit page,
 * checking the User record as it goes. It then restarts the profile page from its intent to see
 * every change together. The VIP test reads the DEMO user's seeded team figures on two ViewPager
 * pages.
 */
package com.mitaza.runpay.ui.my.set.user;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.mitaza.runpay.Await;
import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.my.set.SetSteps;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import server.SettingsRoutes;
import server.User;

import static org.junit.Assert.assertEquals;

/** The own profile page (My tab → avatar), its edit page, and the VIP levels. */
public class UserDataTest extends SetSteps {

    @Test
    public void ownProfileIsShownAndEdited() throws Exception {
        String phone = "13760000501";
        User u = user(phone);
        // A seeded signature shows on the page, and with no photos the albumEmpty view is visible.
        u.detail.addProperty("personalSignature", "今天也要跑");
        UserDataActivity profile = tap(myTab().getView().findViewById(R.id.personData), UserDataActivity.class);
        assertEquals("今天也要跑", text(profile, R.id.userSign));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.albumEmpty).getVisibility());

        click(profile.findViewById(R.id.id_titleView_submit));
        EditUserDataActivity edit = next(EditUserDataActivity.class);
        // Row 0 of the edit grid opens the picture selector; after two photos are picked the grid
        // counts three items.
        click(row(edit.findViewById(R.id.recyclerView), 0).findViewById(R.id.img));
        PictureSelectionConfig.listener.onResult(Arrays.asList(photo("a.jpg"), photo("b.jpg")));
        // The photos are handled asynchronously, so the test waits for the third item before
        // saving.
        Await.until(() -> ((RecyclerView) edit.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 3);
        click(edit.findViewById(R.id.id_titleView_submit));
        assertToast("保存成功");
        // Saving stores both paths in pick order, and the first one also becomes the avatar in
        // avtor.
        assertEquals(Arrays.asList("userprofile/" + phone + "/a.jpg", "userprofile/" + phone + "/b.jpg"), SettingsRoutes.album(server, u.userId));
        assertEquals("userprofile/" + phone + "/a.jpg", u.detail.get("avtor").getAsString());

        UserTapActivity tags = tap(edit, R.id.layoutSelect9, UserTapActivity.class);
        // A custom tag 夜跑 is added by typing into the dialog's text field and confirming.
        click(tags.findViewById(R.id.bt_add));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.id_toastDialog_content)).setText("夜跑");
        click(dialog.findViewById(R.id.id_toastDialog_confirm));
        TagFlowLayout offered = tags.findViewById(R.id.tabLayout2);
        // Clicking the first and last offered chips selects 跑步 and the new 夜跑: the counter reads 2
        // of 6, and hobbyTag joins them with a comma.
        click(offered.getChildAt(0));
        click(offered.getChildAt(offered.getChildCount() - 1));
        assertEquals("2/ 6", text(tags, R.id.tagNumber));
        click(tags.findViewById(R.id.id_titleView_submit));
        assertEquals("跑步,夜跑", u.detail.get("hobbyTag").getAsString());

        click(edit.findViewById(R.id.layoutSelect7));
        // The job dialog is confirmed with its preset value, which is stored as 程序员.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish));
        click(edit.findViewById(R.id.layoutSelect6));
        pick(0, 0);
        click(edit.findViewById(R.id.layoutSelect4));
        // The same wheel indices as in ProfileTest give 175CM and 65KG.
        pick(85);
        click(edit.findViewById(R.id.layoutSelect5));
        pick(40);
        assertEquals("程序员", u.detail.get("job").getAsString());
        assertEquals("175CM", text(edit, R.id.userHeigh));
        assertEquals("65KG", text(edit, R.id.userWeight));

        // The restarted profile shows every edit; its album lists only the two photos.
        profile = (UserDataActivity) start(profile.getIntent());
        assertEquals("程序员", text(profile, R.id.userJob));
        assertEquals(u.detail.get("address").getAsString(), text(profile, R.id.userArea));
        assertEquals("175CM", text(profile, R.id.userHeigh));
        assertEquals(2, ((RecyclerView) profile.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        TagFlowLayout shown = profile.findViewById(R.id.tabLayout);
        assertEquals(2, shown.getChildCount());
        // Each tag chip is a ViewGroup whose first child is the TextView holding its name.
        assertEquals("夜跑", ((TextView) ((android.view.ViewGroup) shown.getChildAt(1)).getChildAt(0)).getText().toString());
    }

    @Test
    public void aHeightWithAUnitIsRefusedWithATip() {
        user("13760000502");
        // Opened by its route; a unit typed into the height field is rejected with a tip.
        UserWeightHeightActivity wh = open("/my/setUserWeightHeightActivity", UserWeightHeightActivity.class);
        type(wh, R.id.editContent1, "170cm");
        type(wh, R.id.editContent2, "60");
        click(wh.findViewById(R.id.bt_goMain));
        assertToast("请输入有效的身高");
    }

    @Test
    public void vipLevelsShowTheTeamProgress() {
        user(DEMO);
        VipActivity vip = tap(myTab().getView().findViewById(R.id.bt_VIP), VipActivity.class);
        // The page shown first reads 3w and 3/2; page 0 reads 0w with 3/10 and 1/1, and idle()
        // lets it redraw after the page switch.
        assertEquals("3w", text(vip, R.id.ratePrice));
        RecyclerView rows = vip.findViewById(R.id.item_recycler);
        assertEquals("3/2", text(row(rows, 0), R.id.count));

        ((ViewPager) vip.findViewById(R.id.viewPager)).setCurrentItem(0);
        idle();
        assertEquals("0w", text(vip, R.id.ratePrice));
        assertEquals("3/10", text(row(rows, 0), R.id.count));
        assertEquals("1/1", text(row(rows, 1), R.id.count));
    }
}
