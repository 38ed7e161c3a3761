/*
 * Searches from the Home tab's search screen and checks three things: the results, the empty
 * message, and the recent-search tags that a freshly opened search screen shows. search() submits
 * through the editor action, while found() and recent() read the screen back.
 */
package com.mitaza.runpay.ui.shop;

import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.MainActivity;
import com.mitaza.runpay.ui.shop.search.ShopSearchActivity;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

/** Searching nearby shops by name or district, with the recent searches kept by the server. */
public class ShopSearchTest extends ShopSteps {

    static void search(ShopSearchActivity screen, String words) {
        EditText box = screen.findViewById(R.id.editSearch);
        box.setText(words);
        // Firing IME_ACTION_SEARCH on the box runs the screen's search as the keyboard key would;
        // idle() then lets the result reach the list.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    static List<String> found(ShopSearchActivity screen) {
        return texts(screen.findViewById(R.id.shop_list), R.id.businessShopName);
    }

    static List<String> recent(ShopSearchActivity screen) {
        TagFlowLayout tags = screen.findViewById(R.id.tabLayout);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < tags.getChildCount(); i++) {
            // Each tag is a ViewGroup whose first child is the TextView holding the word.
            out.add(((TextView) ((ViewGroup) tags.getChildAt(i)).getChildAt(0)).getText().toString());
        }
        return out;
    }

    @Test
    public void searchesFindShopsNearestFirstAndAreRemembered() {
        customer("13800000041", 0);
        MainActivity main = home();
        nearShops(main);
        click(homeTab(main).getView().findViewById(R.id.find));
        ShopSearchActivity screen = next(ShopSearchActivity.class);

        search(screen, "小笼");
        assertEquals(asList("知味小笼(延安路店)"), found(screen));
        search(screen, "西湖区");
        assertEquals(asList("剪艺美发", "楼外醋鱼馆"), found(screen));
        search(screen, "书店");
        assertEquals("暂无商家数据", text(screen, R.id.tv_empty));

        click(homeTab(main).getView().findViewById(R.id.find));
        ShopSearchActivity again = next(ShopSearchActivity.class);
        // The recent searches come back newest first, and 书店 is kept even though it found nothing;
        // tapping index 2, the oldest, runs 小笼 again.
        assertEquals(asList("书店", "西湖区", "小笼"), recent(again));
        click(((ViewGroup) again.findViewById(R.id.tabLayout)).getChildAt(2));
        assertEquals(asList("知味小笼(延安路店)"), found(again));
    }
}
