/*
 * Shows categories on the left and a two-column staggered grid of that category's goods on the
 * right. Setup fetches the categories, selects the first and loads page 1 of its goods, and
 * tapping another category restarts at page 1. Scrolling to the bottom requests the next page;
 * isLoading and isFinish guard this, and currentPage advances only after a non-empty page. One
 * empty view shows the no-data, server-message and network-error states, and tapping it retries
 * whichever request is still needed.
 */
package com.mitaza.runpay.ui.make.menu;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.ui.make.adapter.MakeGoodsCategoryAdapter;
import com.mitaza.runpay.ui.make.adapter.MakeGoodsRecycleAdapter;
import com.mitaza.runpay.ui.make.data.MakeGoods;
import com.mitaza.runpay.ui.make.data.MakeGoodsCategory;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.widget.custom.RecyclerViewItemDecoration;
import com.mitaza.runpay.widget.group.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品分类菜单：左边分类（getEarninggoodsTotalPro），右边所选分类的商品（分页）
 */
@Route(path = "/make/MakeMenuActivity")
public class MakeMenuActivity extends BaseActivity {
    @BindView(R.id.bt_back)
    TitleView bt_back;
    @BindView(R.id.menu_list)
    ListView menu_list;                             //分类
    @BindView(R.id.common_list)
    RecyclerView common_list;                       //商品
    @BindView(R.id.empty)
    LinearLayout empty;                             //异常
    @BindView(R.id.empty_icon)
    ImageView empty_icon;
    @BindView(R.id.tv_empty)
    TextView tv_empty;

    private List<MakeGoodsCategory> categoryList = new ArrayList<>();
    private MakeGoodsCategoryAdapter categoryAdapter;
    private List<MakeGoods> makeGoods = new ArrayList<>();
    private MakeGoodsRecycleAdapter makeGoodsAdapter;
    /**
     * Sent as the category filter in every goods request. It stays empty until the category list
     * arrives.
     */
    private String goodsCategoryName = "";          //当前分类
    /**
     * The next page to fetch, counted from 1. A successful response while this is 1 clears the
     * adapter before anything is added.
     */
    private int currentPage = 1;                    //页码
    /**
     * Set when a later page comes back empty, which stops further scroll paging. It is reset only
     * by a successful page-1 response.
     */
    private boolean isFinish = false;               //到底了
    /**
     * True while a goods request is in flight. Scroll events during that time do not start a
     * duplicate request.
     */
    private boolean isLoading = false;              //请求中

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.make_menu_view;
    }

    @Override
    protected void initData() {
        bt_back.setOnTitleClickListener(new TitleView.OnTitleClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        // Picking a category restarts paging for it. isFinish is not cleared here; that waits for
        // the page-1 response.
        categoryAdapter = new MakeGoodsCategoryAdapter(getActivity(), categoryList, gc -> {
            goodsCategoryName = gc.getCategoryName();
            currentPage = 1;
            loading();
            initGoodsData();
        });
        menu_list.setAdapter(categoryAdapter);
        // The grid and its scroll listener are ready before the first request, so the first
        // response already has an adapter to fill.
        setAdapterMakeGoods();
        loading();
        initCategoryData();
    }

    @OnClick(R.id.empty)
    void onRefresh() {
        loading();
        // An empty category list means the category request failed or returned nothing, so that
        // request is retried. Otherwise page 1 of the current category is reloaded.
        if (categoryList.isEmpty()) {
            initCategoryData();
        } else {
            currentPage = 1;
            initGoodsData();
        }
    }

    private void setAdapterMakeGoods() {
        makeGoodsAdapter = new MakeGoodsRecycleAdapter(getActivity(), 2, makeGoods);
        // The two columns match the span count of 2 passed to the adapter above.
        common_list.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        common_list.setFocusable(false);
        common_list.setAdapter(makeGoodsAdapter);
        common_list.addItemDecoration(new RecyclerViewItemDecoration(20));
        common_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 滑到底部加载下一页，直到某页为空
                if (!recyclerView.canScrollVertically(1) && !isFinish && !isLoading && !makeGoods.isEmpty()) {
                    initGoodsData();
                }
            }
        });
    }

    /**
     * 分类列表，默认选中第一个分类
     */
    private void initCategoryData() {
        // Every response or error closes the loading indicator first. Only code 200 is treated as
        // success; any other code shows the server's message in the empty view.
        mRxManage.add(mNetWorkDP.getOther("https://api.shop-app.example/api/v2/earninggoods/1/", "getEarninggoodsTotalPro", ParamValue.getEmpty()).subscribe(apiData -> {
            showContent();
            if (apiData.get("code").getAsInt() == 200) {
                JsonElement data = apiData.getAsJsonArray("data");
                List<MakeGoodsCategory> categories = new Gson().fromJson(data.toString(), new TypeToken<List<MakeGoodsCategory>>() {
                }.getType());
                // The old entries are cleared before the new list is set, so a refresh does not
                // duplicate categories.
                categoryAdapter.close();
                categoryAdapter.setData(categories);
                if (categories.size() > 0) {
                    // For example, categories [A, B]: item 0 is highlighted, goodsCategoryName
                    // becomes A, and page 1 of A is requested.
                    categoryAdapter.onSelect(0);
                    goodsCategoryName = categories.get(0).getCategoryName();
                    currentPage = 1;
                    initGoodsData();
                } else {
                    empty.setVisibility(View.VISIBLE);
                    empty_icon.setImageResource(R.mipmap.icon_empty_order);
                    tv_empty.setText("暂无商品分类");
                }
            } else {
                empty.setVisibility(View.VISIBLE);
                empty_icon.setImageResource(R.mipmap.icon_empty_order);
                tv_empty.setText(apiData.get("message").getAsString());
            }
        }, throwable -> {
            showContent();
            showError();
        }));
    }

    /**
     * 当前分类第 currentPage 页；第1页替换列表，非空页才翻页
     */
    private void initGoodsData() {
        // Set before the request is issued, so a scroll callback fired while waiting sees the
        // guard.
        isLoading = true;
        mRxManage.add(mNetWorkDP.getOther("https://api.shop-app.example/api/v2/earninggoods/1/", "getEarninggoodsCategoryGoodsPro", ParamValue.getCategoryGoods(0, goodsCategoryName, currentPage)).subscribe(apiData -> {
            isLoading = false;
            showContent();
            if (apiData.get("code").getAsInt() == 200) {
                // On page 1 the adapter is cleared before the data is parsed, so an empty first
                // page still removes the previous category's goods.
                if (currentPage == 1) {
                    isFinish = false;
                    makeGoodsAdapter.close();
                }
                List<MakeGoods> makeGoodsData = new ArrayList<>();
                // A JSON null data field is treated as an empty page rather than being parsed.
                if (!apiData.get("data").toString().equals("null")) {
                    makeGoodsData = new Gson().fromJson(apiData.getAsJsonArray("data").toString(), new TypeToken<List<MakeGoods>>() {
                    }.getType());
                }
                // For example, page 1 returns 10 goods and currentPage becomes 2. Then page 2
                // returns none, so isFinish is set, one toast shows, and currentPage stays 2.
                if (makeGoodsData.size() > 0) {
                    empty.setVisibility(View.GONE);
                    if (currentPage == 1) {
                        common_list.scrollToPosition(0);
                    }
                    makeGoodsAdapter.setData(makeGoodsData);
                    currentPage++;
                } else if (currentPage == 1) {
                    empty.setVisibility(View.VISIBLE);
                    empty_icon.setImageResource(R.mipmap.icon_empty_order);
                    tv_empty.setText("暂无商品数据");
                } else if (!isFinish) {
                    isFinish = true;
                    toastShow("到底了，没有更多商品了");
                }
            } else {
                empty.setVisibility(View.VISIBLE);
                empty_icon.setImageResource(R.mipmap.icon_empty_order);
                tv_empty.setText(apiData.get("message").getAsString());
            }
        }, throwable -> {
            // Clearing the flag on failure lets the next scroll to the bottom retry the same page.
            isLoading = false;
            showContent();
            showError();
        }));
    }

    private void showError() {
        empty.setVisibility(View.VISIBLE);
        // No connectivity and other request failures get different icons and texts.
        if (!NetworkUtils.isConnected()) {
            empty_icon.setImageResource(R.mipmap.un_network_empty);
            tv_empty.setText(Utils.getContext().getString(R.string.un_network));
        } else {
            empty_icon.setImageResource(R.mipmap.un_network);
            tv_empty.setText(Utils.getContext().getString(R.string.network_error));
        }
    }

    private void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }

    private void loading() {
        // The loading indicator is keyed by this activity's class name, and showContent closes it
        // with the same key.
        LoadingUtils.showLoading(getActivity(), getActivity().getLocalClassName());
    }

    private void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }
}
