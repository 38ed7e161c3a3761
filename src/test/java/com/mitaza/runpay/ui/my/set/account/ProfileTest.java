/*
 * Walks the personal-data screens reachable from settings and checks each edit against the User's
 * detail JSON, read through detail(). personData opens that screen from a given SetActivity so a
 * test can return to the same settings page. addAddress fills the add-address form, picks a region
 * in three dialog levels and reopens the list from its intent so the new row shows. The tests
 * cover text fields with their length limits, the wheel pickers and the avatar upload, and the
 * address list from adding to picking one for another screen.
 */
package com.mitaza.runpay.ui.my.set.account;

import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.iielse.switchbutton.SwitchView;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.mitaza.runpay.Await;
import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.my.extension.ExtensionActivity;
import com.mitaza.runpay.ui.my.set.SetActivity;
import com.mitaza.runpay.ui.my.set.SetSteps;
import com.mitaza.runpay.ui.my.set.account.address.AddressActivity;
import com.mitaza.runpay.ui.my.set.account.address.EditAddressActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import server.User;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 设置 → 个人资料: nickname, signature, invite code, the picked fields, the avatar and addresses. */
public class ProfileTest extends SetSteps {

    /**
     * Takes the SetActivity as an argument so a test can keep it and later tap other settings
     * rows, such as the invite code.
     */
    static PersonDataActivity personData(SetActivity set) {
        return tap(set, R.id.my_set_person_data, PersonDataActivity.class);
    }

    static String detail(User u, String key) {
        // Returns null when the key was never written, so callers can tell an absent field from an
        // empty one.
        return u.detail.has(key) ? u.detail.get(key).getAsString() : null;
    }

    @Test
    public void nicknameSignatureAndInviteCode() {
        User u = user("13760000301");
        // A 16-character nickname seeded before opening makes the untouched editor fail on submit,
        // since the limit is 15.
        u.detail.addProperty("nick", "一二三四五六七八九十一二三四五六");
        SetActivity set = settings();
        PersonDataActivity data = personData(set);
        EditUserNameActivity name = tap(data, R.id.userNameLayout, EditUserNameActivity.class);
        click(name.findViewById(R.id.id_titleView_submit));
        assertToast("昵称长度请保持在15个字内");
        // The emoji surrogate pair is dropped while typing, leaving only the four Chinese
        // characters.
        type(name, R.id.edit_indivduality_ed, "夜跑\uD83D\uDE00达人");
        assertEquals("夜跑达人", text(name, R.id.edit_indivduality_ed));
        // A 17-character input is cut to 15, so the limit is kept while typing as well as on
        // submit.
        type(name, R.id.edit_indivduality_ed, "一二三四五六七八九十一二三四五六七");
        assertEquals(15, text(name, R.id.edit_indivduality_ed).length());
        type(name, R.id.edit_indivduality_ed, "夜跑达人");
        click(name.findViewById(R.id.id_titleView_submit));
        assertEquals("夜跑达人", detail(u, "nick"));

        EditUserSignActivity sign = tap(data, R.id.userSignLayout, EditUserSignActivity.class);
        type(sign, R.id.edit_sign, "坚持每天跑五公里");
        click(sign.findViewById(R.id.id_titleView_submit));
        assertEquals("坚持每天跑五公里", detail(u, "personalSignature"));

        // The invite-code row lives on the settings screen itself, hence the tap on set rather
        // than on data.
        EditUserCodectivity code = tap(set, R.id.my_set_invite_code, EditUserCodectivity.class);
        // The user's own code is refused; the DEMO user's code is then accepted.
        type(code, R.id.edit_indivduality_code, detail(u, "inviteCode"));
        click(code.findViewById(R.id.id_titleView_submit));
        assertToast("不能填写自己的邀请码");
        type(code, R.id.edit_indivduality_code, detail(server.userByPhone(DEMO), "inviteCode"));
        click(code.findViewById(R.id.id_titleView_submit));
        assertToast("填写邀请码成功");
        // After the code is accepted, the promotion screen under the My tab lists an item named
        // 小跑.
        ExtensionActivity extension = tap(myTab().getView().findViewById(R.id.my_TuiGuang), ExtensionActivity.class);
        assertEquals("小跑", text(extension, R.id.itemName));
    }

    @Test
    public void personalDataIsPickedAndTheAvatarUploaded() throws Exception {
        User u = user("13760000302");
        PersonDataActivity data = personData(settings());
        click(data.findViewById(R.id.userSexLayout));
        // pick(1) chooses the second option; sex is stored as the code "1" and shown as 女.
        pick(1);
        assertEquals("1", detail(u, "sex"));
        assertEquals("女", text(data, R.id.userSex));
        click(data.findViewById(R.id.userHeightLayout));
        // Index 85 on the height wheel gives 175 and index 40 on the weight wheel gives 65KG;
        // height is stored without its unit.
        pick(85);
        click(data.findViewById(R.id.userTizhongLayout));
        pick(40);
        assertEquals("175", detail(u, "height"));
        assertEquals("65KG", text(data, R.id.userWeight));
        click(data.findViewById(R.id.userAddressLayout));
        // pick(0, 0) takes the first entry at two levels, so only the hyphen-joined shape is
        // checked, not particular names.
        pick(0, 0);
        assertTrue(detail(u, "address").matches(".+-.+"));
        click(data.findViewById(R.id.userShengRiLayout));
        // pick() with no index accepts the wheel's current date, so only the yyyy-MM-dd shape is
        // checked.
        pick();
        assertTrue(detail(u, "birthday").matches("\\d{4}-\\d{2}-\\d{2}"));

        click(data.findViewById(R.id.userImgLayout));
        // Answers the picture selector through its static listener as if the user had chosen
        // head.jpg.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(photo("head.jpg")));
        // The upload finishes asynchronously, so the test waits until avtor holds the path
        // userprofile/<phone>/head.jpg, then compares the bytes the server stored.
        Await.until(() -> "userprofile/13760000302/head.jpg".equals(detail(u, "avtor")));
        assertArrayEquals("head.jpg".getBytes(), server.file("userprofile/13760000302/head.jpg"));
    }

    @Test
    public void addressesAreAddedEditedMadeDefaultDeletedAndPicked() {
        user("13760000303");
        AddressActivity list = tap(personData(settings()), R.id.addressLayout, AddressActivity.class);
        // The last argument is the index picked at the region dialog's third level, so the two
        // addresses differ in county.
        list = addAddress(list, "张三", "天河路100号", 0);
        list = addAddress(list, "李四", "中山大道1号", 1);
        RecyclerView rows = list.findViewById(R.id.list_address_rv);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("广东省广州市天河区", text(row(rows, 0), R.id.item_address));

        EditAddressActivity edit = tap(row(rows, 1).findViewById(R.id.item_address_edit), EditAddressActivity.class);
        type(edit, R.id.edit_address_name_et, "王五");
        ((SwitchView) edit.findViewById(R.id.edit_address_default_sw)).setOpened(true);
        click(edit.findViewById(R.id.edit_address_add_btn));
        assertToast("修改成功");
        // The list is restarted from its own intent to load the edited data.
        list = (AddressActivity) start(list.getIntent());
        rows = list.findViewById(R.id.list_address_rv);
        assertEquals("王五", text(row(rows, 1), R.id.clientName));
        // The edited row keeps index 1 and now shows the default marker.
        assertEquals(View.VISIBLE, row(rows, 1).findViewById(R.id.item_address_strat).getVisibility());

        // Deleting asks for confirmation; confirm() accepts it, and the same adapter then holds a
        // single row.
        click(row(rows, 0).findViewById(R.id.item_address_delete));
        confirm();
        assertEquals(1, rows.getAdapter().getItemCount());

        // address_flag set to true opens the list in pick mode: tapping a row finishes with result
        // code 1 and the address as JSON in the "address" extra.
        list.getIntent().putExtra("address_flag", true);
        AddressActivity pickFor = (AddressActivity) start(list.getIntent());
        RecyclerView pickRows = pickFor.findViewById(R.id.list_address_rv);
        click(row(pickRows, 0).findViewById(R.id.address_data_layout));
        JsonObject picked = com.google.gson.JsonParser.parseString(shadowOf(pickFor).getResultIntent().getStringExtra("address")).getAsJsonObject();
        assertEquals(1, shadowOf(pickFor).getResultCode());
        // The one remaining row is the edited 王五 address, since row 0 was deleted.
        assertEquals("王五", picked.get("contacts").getAsString());
    }

    /** 添加收货地址: contact, phone, region 广东省-广州市-天河区 (chosen level by level), detail. */
    private static AddressActivity addAddress(AddressActivity list, String name, String detail, int county) {
        EditAddressActivity edit = tap(list, R.id.list_address_add_btn, EditAddressActivity.class);
        type(edit, R.id.edit_address_name_et, name);
        type(edit, R.id.edit_address_phone_et, "13812345678");
        type(edit, R.id.edit_address_address_et, detail);
        click(edit.findViewById(R.id.edit_address_city_layout));
        // The latest dialog is looked up again at each level, so this works whether each level
        // opens a new dialog or refills the same one; getView builds the row that gets clicked.
        for (int level : new int[]{0, 0, county}) {
            ListView regions = ShadowDialog.getLatestDialog().findViewById(R.id.comment_list);
            Adapter adapter = regions.getAdapter();
            click(adapter.getView(level, null, regions).findViewById(R.id.jd_address_layout));
        }
        click(edit.findViewById(R.id.edit_address_add_btn));
        assertToast("添加成功");
        // Returns a restarted list so the caller sees the added row.
        return (AddressActivity) start(list.getIntent());
    }
}
