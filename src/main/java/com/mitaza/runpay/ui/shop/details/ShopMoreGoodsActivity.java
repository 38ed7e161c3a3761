/*
 * Shows one shop's goods as a paged list, filtered by a row of category tags. initData reads the
 * shop id and name from the intent and wires the views. It then requests the category list, and
 * that reply builds the tags with an extra leading entry whose id is empty before loading page one
 * for it. Pull-to-refresh, tag taps and successful praise or cancel-praise calls set the page
 * counter `current` back to 1 and reload. Reaching the bottom of the scroll view requests the next
 * page instead. The fields categoryId, current and isLoading carry the filter, the page number and
 * the in-flight flag between these callbacks.
 */
package com.mitaza.runpay.ui.shop.details;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.ui.shop.adapter.ShopMoreGoodsAdapter;
import com.mitaza.runpay.ui.shop.data.ShopCategoryData;
import com.mitaza.runpay.ui.shop.data.ShopGoodsData;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.widget.custom.MyListView;
import com.mitaza.runpay.widget.group.TitleView;
import com.mitaza.runpay.widget.group.VerticalSwipeRefreshLayout;
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Opened through ARouter by this path; callers pass "businessShopId" and, optionally, "shopName"
 * as string extras.
 */
@Route(path = "/shop/ShopMoreGoodsActivity")
public class ShopMoreGoodsActivity extends BaseActivity {
    @BindView(R.id.empty)
    LinearLayout empty;
    @BindView(R.id.empty_icon)
    ImageView empty_icon;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_empty_refresh)
    TextView tv_empty_refresh;
    @BindView(R.id.bt_back)
    TitleView bt_back;
    @BindView(R.id.flowLayout)
    TagFlowLayout flowLayout;
    @BindView(R.id.down_refresh)
    VerticalSwipeRefreshLayout down_refresh;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.shop_list)
    MyListView shopList;
    @BindView(R.id.goodNum)
    TextView goodNum;
    /**
     * Given to ShopMoreGoodsAdapter when it is built; pages reach the adapter through its setData
     * and close calls, not by adding to this list here.
     */
    private List<ShopGoodsData> shopGoodsData = new ArrayList<>();
    /**
     * Category tags: replaced by the parsed response and then prefixed with the empty-id entry, so
     * tag positions index straight into this list.
     */
    private List<ShopCategoryData> shopCategoryData = new ArrayList<>();
    /**
     * Index of the highlighted tag; its start value 0 matches the leading entry that
     * initCategoryData inserts at index 0.
     */
    private int selectPosition = 0;
    private String businessShopId = "";
    /**
     * Next page number to request: set back to 1 before a fresh load and raised only when a page
     * comes back with items.
     */
    private int current = 1;
    /**
     * True while a goods page is being requested, so the bottom scroll does not ask for it again.
     */
    private boolean isLoading = false;
    /**
     * Category of the list now shown, an empty string for the leading entry; refresh, scroll
     * paging and the praise reloads all read it.
     */
    private String categoryId = "";
    private String shopName = "";
    private ShopMoreGoodsAdapter shopMoreGoodsAdapter;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.shop_more_goods_view;
    }

    /**
     * initView must create and attach shopMoreGoodsAdapter before initCategoryData's reply starts
     * the goods load that uses it.
     */
    @Override
    protected void initData() {
        tv_empty_refresh.setVisibility(View.GONE);
        initView();
        // getStringExtra returns null when the extra is absent, and that value is then passed into
        // every request's parameters.
        businessShopId = getIntent().getStringExtra("businessShopId");
        initCategoryData();
    }

    void initView() {
        // Without a passed name the title view keeps whatever title it already had.
        if (getIntent().getStringExtra("shopName") != null) {
            shopName = getIntent().getStringExtra("shopName");
            bt_back.setTitle(shopName);
        }
        bt_back.setOnTitleClickListener(new TitleView.OnTitleClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        down_refresh.setProgressBackgroundColorSchemeResource(android.R.color.white);
        down_refresh.setColorSchemeResources(R.color.color1_FF6010, R.color.color2_FF6010,
                R.color.color3_FF6010);
        down_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh starts again at page 1 of the current category, and the reply clears
                // the adapter because current is 1.
                current = 1;
                initCategoryGoodsData(categoryId);

            }
        });
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Pull-to-refresh is allowed only at the very top, so the swipe gesture does not
                // take over ordinary scrolling; scrolling away also stops a running refresh
                // spinner.
                boolean enable = scrollY == 0;
                down_refresh.setEnabled(enable);
                if (!enable) {
                    down_refresh.setRefreshing(false);
                }
                View contentView = scrollView.getChildAt(0);
                int scroll_Y = scrollView.getScrollY();
                // The bottom is reached when the scroll offset plus the viewport height equals the
                // content height, e.g. content 2400 px, viewport 800 px, scrollY 1600; isLoading
                // keeps repeated scroll events from asking for the same page twice.
                int scrollViewHeight = scroll_Y + v.getHeight();
                // Load the next page once scrolled to the bottom
                if (contentView.getMeasuredHeight() == scrollViewHeight && !isLoading) {
                    Log.e("是否滑动到底部？", "***********");
                    initCategoryGoodsData(categoryId);

                }
            }
        });
        shopMoreGoodsAdapter = new ShopMoreGoodsAdapter(getActivity(), shopGoodsData, new ShopMoreGoodsAdapter.Call() {
            @Override
            public void action(ShopGoodsData goodsData, int type) {
                // Type 1 toggles the praise on the item and type 2 opens its detail page with the
                // shop and goods ids; other types are ignored.
                if (type == 1) {
                    Log.e("点击", goodsData.getGoodsId());
                    // The item's current praise status picks the call; both calls reload page 1 on
                    // success, so the shown status comes fresh from the server.
                    if (!goodsData.isPraiseStatus()) {
                        praiseGoods(goodsData.getGoodsId());
                    } else {
                        cancelPraiseGoods(goodsData.getGoodsId());
                    }
                } else if (type == 2) {
                    ARouter.getInstance().build("/shop/ShopGoodsDetailsActivity")
                            .withString("businessShopId", businessShopId)
                            .withString("goodsId", goodsData.getGoodsId())
                            .navigation();

                }
            }
        });
        shopList.setAdapter(shopMoreGoodsAdapter);
    }

    /**
     * Builds one text view per category; the tag at selectPosition gets the accent color and a
     * rounded background, all others get the plain text color.
     */
    void setAdapterGoodsCategory(List<ShopCategoryData> data) {
        TagAdapter adapter = new TagAdapter<ShopCategoryData>(data) {
            @Override
            public View getView(FlowLayout parent, int position, ShopCategoryData o) {
                TextView tv = (TextView) View.inflate(getActivity(), R.layout.tag_item, null);
                AutoUtils.auto(tv);
                tv.setText(o.getCat_name());
                if (selectPosition == position) {
                    tv.setTextColor(ShopMoreGoodsActivity.this.getColor(R.color.color_FF6010));
                    tv.setBackgroundResource(R.drawable.draw_4_round_ffe4d6);
                } else {
                    tv.setTextColor(ShopMoreGoodsActivity.this.getColor(R.color.color_333333));
                }
                return tv;
            }
        };
        flowLayout.setAdapter(adapter);
        // A tap moves the highlight, redraws the tags, sets the page back to 1 and stores the
        // category id in the field so later refresh, paging and praise reloads keep this filter.
        flowLayout.setOnTagClickListener((view, position, parent) -> {
            selectPosition = position;
            adapter.notifyDataChanged();
            current = 1;
            categoryId = shopCategoryData.get(position).getCat_id();
            initCategoryGoodsData(shopCategoryData.get(position).getCat_id());
            return false;
        });
    }

    /**
     * Calls the same goods-list endpoint with an empty category and page 1, but reads only the
     * category list from the reply.
     */
    void initCategoryData() {
        mRxManage.add(mNetWorkDP.getOther("https://shop-api.example/api/v2/nearbusiness/1/", "getGoodsList", ParamValue.getShopGoodsCategory(businessShopId, "", 1))
                .subscribe(apiData -> {
                    showContent();
                    Log.e("商品数据", apiData.toString());
                    // Only a 200 code builds the tags and starts the goods load; any other code
                    // leaves the screen unchanged.
                    if (apiData.get("code").getAsInt() == 200) {
                        JsonArray jsonArray = apiData.getAsJsonObject("data").getAsJsonArray("goodsCategoryList");
                        // With an empty array the list keeps its earlier contents, so the tag row
                        // always holds at least the leading entry.
                        if (jsonArray.size() > 0) {
                            shopCategoryData = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<ShopCategoryData>>() {
                            }.getType());
                        }
                        ShopCategoryData shopCategoryDataAll = new ShopCategoryData();
                        shopCategoryDataAll.setCat_name("全部");
                        shopCategoryDataAll.setCat_id("");
                        // Inserted at index 0 so it is the default selection; its empty id becomes
                        // the first categoryId used for loading goods.
                        shopCategoryData.add(0, shopCategoryDataAll);
                        setAdapterGoodsCategory(shopCategoryData);
                        categoryId = shopCategoryData.get(0).getCat_id();
                        initCategoryGoodsData(categoryId);
                    }

                }, throwable -> {
                    // On failure the empty view shows an icon and text chosen by connectivity,
                    // plus a retry button that hides itself and the empty view and then runs
                    // initCategoryData again.
                    showContent();
                    empty.setVisibility(View.VISIBLE);
                    if (!NetworkUtils.isConnected()) {
                        empty_icon.setImageResource(R.mipmap.un_network_empty);
                        tv_empty.setText(Utils.getContext().getString(R.string.un_network));
                    } else {
                        empty_icon.setImageResource(R.mipmap.un_network);
                        tv_empty.setText(Utils.getContext().getString(R.string.network_error));
                    }
                    tv_empty_refresh.setVisibility(View.VISIBLE);
                    tv_empty_refresh.setOnClickListener(v -> {
                        tv_empty_refresh.setVisibility(View.GONE);
                        empty.setVisibility(View.GONE);
                        initCategoryData();
                    });
                })
        );
    }

    /**
     * Loads page `current` for the given category. The parameter hides the field of the same name;
     * every caller passes either the field itself or a tag id that it has just stored in the
     * field.
     */
    void initCategoryGoodsData(String categoryId) {
        loading();
        // Set before the request is sent, so the scroll listener skips further bottom hits until
        // the reply or the error handler clears it.
        isLoading = true;
        mRxManage.add(mNetWorkDP.getOther("https://shop-api.example/api/v2/nearbusiness/1/", "getGoodsList", ParamValue.getShopGoodsCategory(businessShopId, categoryId, current))
                .subscribe(apiData -> {
                    isLoading = false;
                    showContent();
                    down_refresh.setRefreshing(false);
                    Log.e("商品数据", apiData.toString());
                    if (apiData.get("code").getAsInt() == 200) {
                        // Page 1 replaces the list, so the adapter is cleared first; later pages
                        // go to setData without clearing.
                        if (current == 1) {
                            shopMoreGoodsAdapter.close();
                        }
                        JsonObject jsonObject = apiData.getAsJsonObject("data");
                        // The count comes from the server's goodsAmount total, not from the size
                        // of this page.
                        goodNum.setText("商品(" + jsonObject.get("goodsAmount").getAsInt() + ")");
                        JsonArray jsonArray = jsonObject.getAsJsonArray("goodsList");
                        if (jsonArray.size() > 0) {
                            List<ShopGoodsData> shopGoodsDataList = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<ShopGoodsData>>() {
                            }.getType());
                            // Raised only when items arrive: after page 3 returns items current
                            // becomes 4, and an empty page 4 leaves it at 4, so each later bottom
                            // hit asks for page 4 again.
                            current++;
                            shopMoreGoodsAdapter.setData(shopGoodsDataList);
                            empty.setVisibility(View.GONE);
                        } else {
                            // An empty page 1 shows the empty-state view; an empty later page only
                            // shows a toast and keeps the items already listed.
                            if (current == 1) {
                                empty.setVisibility(View.VISIBLE);
                                empty_icon.setImageResource(R.mipmap.icon_empty_order);
                                tv_empty.setText("暂无添加商品");
                            } else {
                                toastShow("没有更多数据了");
                            }

                        }
                    } else {
                        // A non-200 reply shows the server's message in the empty view.
                        empty.setVisibility(View.VISIBLE);
                        empty_icon.setImageResource(R.mipmap.icon_empty_order);
                        tv_empty.setText(apiData.get("message").getAsString());

                    }

                }, throwable -> {
                    // The error path also clears isLoading and the refresh spinner, so both paging
                    // and pull-to-refresh can try again; unlike the category failure, it adds no
                    // retry button.
                    isLoading = false;
                    showContent();
                    down_refresh.setRefreshing(false);
                    empty.setVisibility(View.VISIBLE);
                    if (!NetworkUtils.isConnected()) {
                        empty_icon.setImageResource(R.mipmap.un_network_empty);
                        tv_empty.setText(Utils.getContext().getString(R.string.un_network));
                    } else {
                        empty_icon.setImageResource(R.mipmap.un_network);
                        tv_empty.setText(Utils.getContext().getString(R.string.network_error));
                    }
                })
        );
    }

    /**
     * Posts a praise for one goods item; code 200 shows a toast and reloads page 1 of the current
     * category, and a failure only shows a toast whose text depends on connectivity.
     */
    void praiseGoods(String goodsId) {
        mRxManage.add(mNetWorkDP.postOther2("https://shop-api.example/api/v2/nearbusiness/1/", "praiseGoods", ParamValue.getShopGoodsId(goodsId))
                .subscribe(apiData -> {
                    Log.e("点赞", apiData.toString());
                    if (apiData.get("code").getAsInt() == 200) {
                        toastShow("已点赞");
                        current = 1;
                        initCategoryGoodsData(categoryId);
                    }
                }, throwable -> {
                    toastShow(Utils.getContext().getString(NetworkUtils.isConnected() ? R.string.network_error : R.string.un_network));
                })
        );
    }

    /**
     * Mirrors praiseGoods for removing a praise, with the same reload on 200 and toast on failure.
     */
    void cancelPraiseGoods(String goodsId) {
        mRxManage.add(mNetWorkDP.postOther2("https://shop-api.example/api/v2/nearbusiness/1/", "cancelPraiseGoods", ParamValue.getShopGoodsId(goodsId))
                .subscribe(apiData -> {
                    Log.e("取消点点赞", apiData.toString());
                    if (apiData.get("code").getAsInt() == 200) {
                        toastShow("已取消点赞");
                        current = 1;
                        initCategoryGoodsData(categoryId);
                    }
                }, throwable -> {
                    toastShow(Utils.getContext().getString(NetworkUtils.isConnected() ? R.string.network_error : R.string.un_network));
                })
        );
    }

    /**
     * Shows a loading dialog keyed by this activity's local class name; showContent closes it with
     * the same key, so the two calls must use matching names.
     */
    public void loading() {
        LoadingUtils.showLoading2(getActivity(), getActivity().getLocalClassName(), "提交中");
    }

    public void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }

    public void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }
}
