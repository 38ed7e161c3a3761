/*
 * Checks the mall page inside the Home tab and the screens it opens, reaching the page the way a
 * user would, from launch. home() walks the main screen's fragments down to the mall page. goods()
 * reads the goods names that the grid's adapter binds. Each test signs in its own shopper before
 * looking. Filters, paging and search are asserted with eventually because their lists are
 * refilled by asynchronous requests.
 */
package com.mitaza.runpay.ui.make;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mitaza.runpay.R;
import com.mitaza.runpay.model.dataSave.SharedSP;
import com.mitaza.runpay.ui.MainActivity;
import com.mitaza.runpay.ui.home.ServerFragment;
import com.mitaza.runpay.ui.make.menu.MakeMenuActivity;
import com.mitaza.runpay.ui.make.search.MakeFeeMoreActivity;
import com.mitaza.runpay.ui.make.search.MakeSearchActivity;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The mall page of the Home tab (MakeFragment): the goods grid, its filters and pages, the free goods, the category menu, search. */
public class MallHomeTest extends MallSteps {

    /** Launcher → main screen → the Home tab's first page, the mall. */
    private static View home() {
        launch();
        MainActivity main = next(MainActivity.class);
        // The mall page is a child fragment of the ServerFragment tab. This searches the main
        // screen's fragments first, then that tab's children, and returns the first MakeFragment's
        // view.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (!(tab instanceof ServerFragment)) continue;
            for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                if (page instanceof MakeFragment) return page.getView();
            }
        }
        // Reached only when no ServerFragment has a MakeFragment child.
        throw new AssertionError("no mall page on the Home tab");
    }

    private static List<String> goods(View screen) {
        return texts(screen.findViewById(R.id.goods_recyclerView), R.id.goodsName);
    }

    @Test
    public void theGridShowsTheFreeGoodsAndFiltersByRunWalkSalesAndPrice() {
        shopper("13720000001");
        View home = home();
        assertEquals(View.VISIBLE, home.findViewById(R.id.makeFeeLayout).getVisibility());
        // The first load shows 5 free goods and a first page of 24 grid goods.
        assertEquals(5, ((GridView) home.findViewById(R.id.goods_fee_list)).getAdapter().getCount());
        assertEquals(24, goods(home).size());

        // Tabs 2 and 3 switch the grid to run tasks and walk tasks. These are compared as sets
        // because their order is not asserted. Tabs 4 and 5 reorder the goods, judged by the first
        // name shown.
        click(home.findViewById(R.id.tab2));
        eventually(new HashSet<>(Arrays.asList("跑步3公里", "跑步5公里")), () -> new HashSet<>(texts(home.findViewById(R.id.goods_recyclerView), R.id.taskName)));
        click(home.findViewById(R.id.tab3));
        eventually(new HashSet<>(Arrays.asList("每日8000步")), () -> new HashSet<>(texts(home.findViewById(R.id.goods_recyclerView), R.id.taskName)));
        click(home.findViewById(R.id.tab4));
        eventually("跳绳", () -> goods(home).get(0));
        click(home.findViewById(R.id.tab5));
        eventually("运动相机", () -> goods(home).get(0));
        // A second tap on tab 5 is expected to change the order again, so the first sport price
        // shown becomes "0.".
        click(home.findViewById(R.id.tab5));
        eventually("0.", () -> texts(home.findViewById(R.id.goods_recyclerView), R.id.sportPrice).get(0));
    }

    @Test
    public void theGridLoadsItsNextPageAtTheBottomAndMoreFreeGoodsOpen() {
        shopper("13720000002");
        View home = home();
        RecyclerView grid = home.findViewById(R.id.goods_recyclerView);
        // Scrolling to the last row loads the next page: 24 rows from the first page plus 6 more
        // give 30.
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        idle();
        eventually(30, () -> goods(home).size());

        click(home.findViewById(R.id.makeFeeLayout));
        MakeFeeMoreActivity more = next(MakeFeeMoreActivity.class);
        // The more-free-goods screen lists five goods, matching the 5 the home grid showed.
        assertEquals(Arrays.asList("跑步手臂包", "硅胶运动水壶", "反光运动臂带", "运动头带", "手机臂带"), texts(more.findViewById(R.id.common_list), R.id.goodsName));
    }

    @Test
    public void theCategoryMenuListsEachCategoryWithItsGoods() {
        shopper("13720000003");
        click(home().findViewById(R.id.makeMenu));
        MakeMenuActivity menu = next(MakeMenuActivity.class);
        ListView categories = menu.findViewById(R.id.menu_list);
        assertEquals(Arrays.asList("运动装备", "数码电子", "个护健康", "食品饮料", "家居日用"), texts(categories, R.id.tapTitle));
        // Before any tap the menu shows 10 goods. Tapping the row at index 3, 食品饮料, narrows the
        // list to its four goods.
        assertEquals(10, texts(menu.findViewById(R.id.common_list), R.id.goodsName).size());

        click(categories.getChildAt(3));
        assertEquals(Arrays.asList("蛋白粉", "能量胶", "电解质饮料", "坚果礼盒"), texts(menu.findViewById(R.id.common_list), R.id.goodsName));
    }

    @Test
    public void searchFindsGoodsByNameAndKeepsTheTermInTheHistory() {
        shopper("13720000004");
        MakeSearchActivity search = open("/make/MakeSearchActivity", MakeSearchActivity.class);
        EditText box = search.findViewById(R.id.editSearch);
        box.setText("耳机");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertEquals(Arrays.asList("蓝牙运动耳机", "骨传导耳机"), texts(search.findViewById(R.id.common_list), R.id.goodsName));
        // The term is stored as a JSON array under the CACHE store. The reopened screen shows it
        // as a single history tag.
        assertEquals("[\"耳机\"]", SharedSP.getSPStr("CACHE", "CACHE_MAKEHISTORY_JSON"));
        search.finish();

        search = open("/make/MakeSearchActivity", MakeSearchActivity.class);
        TagFlowLayout history = search.findViewById(R.id.tabLayout);
        assertEquals(1, history.getChildCount());
        // Tapping the history tag refills the box and runs the search again, so the earlier result
        // returns without typing.
        click(history.getChildAt(0));
        assertEquals("耳机", ((EditText) search.findViewById(R.id.editSearch)).getText().toString());
        assertTrue(texts(search.findViewById(R.id.common_list), R.id.goodsName).contains("骨传导耳机"));
    }
}
