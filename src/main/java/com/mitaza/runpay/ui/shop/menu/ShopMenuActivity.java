/*
 * Shows nearby merchants filtered by a two-level category menu, for the coordinates passed in the
 * launching intent. initData reads the coordinates, requests the category tree, and creates the
 * merchant list and left menu. The category reply fills the head row with a "全部" entry plus one
 * entry per first-level category, then calls selLeftMenu(0). selLeftMenu rebuilds the left menu
 * and loads merchant page 1. The fields firstCatId, catId, condition and current are the request
 * parameters for initShopData; head clicks, left clicks and scrolling to the bottom change them
 * and then load again, while isLoading and isFinish limit paging.
 */
package com.mitaza.runpay.ui.shop.menu;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.ui.menu.LeftRecyclerAdapter;
import com.mitaza.runpay.ui.menu.data.MenuCategory;
import com.mitaza.runpay.ui.menu.headRecyclerAdapter;
import com.mitaza.runpay.ui.shop.adapter.ShopRecycleAdapter;
import com.mitaza.runpay.ui.shop.data.ShopData;
import com.mitaza.runpay.ui.shop.data.ShopMenuData;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

@Route(path = "/shop/ShopMenuActivity")
public class ShopMenuActivity extends BaseActivity {
    /**
     * Empty-state views for the category request; onRefresh is bound to the empty layout, so
     * tapping it reloads the categories.
     */
    @BindView(R.id.empty)
    LinearLayout empty;
    @BindView(R.id.empty_icon)
    ImageView empty_icon;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_empty_refresh)
    TextView tv_empty_refresh;

    @BindView(R.id.head_recycler)
    RecyclerView head_recycler;
    @BindView(R.id.left_recycler)
    RecyclerView leftRecycler;
    @BindView(R.id.right_recycler)
    RecyclerView rightRecycler;
    /**
     * Empty-state views for the merchant list, kept apart from the category empty state so a
     * failed merchant page leaves the category menus visible.
     */
    @BindView(R.id.emptyShopLayout)
    LinearLayout emptyShopLayout;
    @BindView(R.id.empty_shop_icon)
    ImageView empty_shop_icon;
    @BindView(R.id.empty_shop_tv)
    TextView empty_shop_tv;
    //一级分类数据
    private List<MenuCategory> headRecyclerData = new ArrayList<>();
    /**
     * Created each time the category reply arrives; initLinkageListener must run after that to
     * attach the head click listener to the new adapter.
     */
    private headRecyclerAdapter headRecyclerAdapter;
    //二级分类数据
    private List<MenuCategory> leftRecyclerData = new ArrayList<>();
    //一级数据
    private List<ShopMenuData> shopMenuDataList = new ArrayList<>();
    //二级分类适配器
    private LeftRecyclerAdapter leftRecyclerAdapter;
    //如果没有收到坐标点
    private double latitude = 0.0;
    private double longitude = 0.0;

    /**
     * List handed to the merchant adapter; the scroll listener reads its size to decide whether to
     * load another page.
     */
    private List<ShopData> shopData = new ArrayList<>();
    //商家列表适配器
    private ShopRecycleAdapter shopGoodsRecycleAdapter;
    //分页控制
    boolean isFinish = false;
    //请求中，滑到底不重复请求同一页
    boolean isLoading = false;
    /**
     * Next page to request, starting at 1; it advances only after a page with at least one
     * merchant, so a failed or non-200 page is asked for again on the next load.
     */
    private int current = 1;
    //一级标记
    private String firstCatId = "";
    //二级标记
    private String catId = "";
    //条件标记
    private int condition = 0;

    @Override
    protected Activity getActivity() {
        return ShopMenuActivity.this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.shop_menu_view;
    }

    @Override
    protected void initData() {
        latitude = getIntent().getDoubleExtra("latitude", 0.0);
        longitude = getIntent().getDoubleExtra("longitude", 0.0);
        // selLeftMenu, reached from the category reply, uses the merchant and left-menu adapters
        // that the next two calls create, so it depends on that reply arriving after initData
        // returns.
        initCategoryData();
        setAdapterShopGoods();
        initLeftAdapterRecycler();
    }

    @OnClick(R.id.bt_back)
    void onBack() {
        finish();
    }

    @OnClick(R.id.searchLayout)
    void onSearch() {
        ARouter.getInstance()
                .build("/shop/ShopSearchActivity")
                .withDouble("latitude", latitude)
                .withDouble("longitude", longitude)
                .navigation();
    }

    @OnClick(R.id.empty)
    void onRefresh() {
        // Reloading categories rebuilds both menus and, through selLeftMenu(0), reloads merchant
        // page 1.
        initCategoryData();
    }

    @OnClick(R.id.bt_collect)
    void onCollect() {
        ARouter.getInstance()
                .build("/my/collectCollectActivity")
                .withInt("type", 2)
                .navigation();
    }

    //初始化导航分类
    private void initCategoryData() {
        loading();
        mRxManage.add(mNetWorkDP.getOther("https://shop-api.example/api/v2/nearbusiness/1/",
                "getMerchantCategoryTotal", ParamValue.getPage(1)).subscribe(apiData -> {
            showContent();
            if (apiData.get("code").getAsInt() == 200) {
                try {
                    headRecyclerData.clear();
                    // Reading the array through org.json means malformed data ends in the catch
                    // below and shows the network-error state.
                    JSONArray data = new JSONArray(apiData.getAsJsonArray("data").toString());
                    shopMenuDataList = new Gson().fromJson(data.toString(),
                            new TypeToken<List<ShopMenuData>>() {
                            }.getType());
                    // Synthetic head entry at position 0, so head position p greater than 0 maps
                    // to shopMenuDataList index p - 1 in selLeftMenu.
                    MenuCategory menuCategory = new MenuCategory();
                    menuCategory.setName("全部");
                    menuCategory.setCategoryId("0");
                    menuCategory.setPictureUrl("");
                    menuCategory.setFlag("shopMenuAll");
                    headRecyclerData.add(menuCategory);
                    for (int i = 0; i < shopMenuDataList.size(); i++) {
                        MenuCategory menuCategory1 = new MenuCategory();
                        menuCategory1.setName(shopMenuDataList.get(i).getFirstCatName());
                        menuCategory1.setCategoryId(shopMenuDataList.get(i).getFirstCatId());
                        menuCategory1.setPictureUrl(shopMenuDataList.get(i).getFirstCatIcon());
                        menuCategory1.setFlag("");
                        headRecyclerData.add(menuCategory1);
                    }
                    // Always true because the "全部" entry was just added, so each successful
                    // category load selects "全部" and loads merchants.
                    if (headRecyclerData.size() > 0) {
                        initHeadAdapter(headRecyclerData);
                        //初始化导航分页
                        selLeftMenu(0);
                    }

                    //加载分类联动
                    initLinkageListener();
                    empty.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                    empty.setVisibility(View.VISIBLE);
                    tv_empty_refresh.setVisibility(View.VISIBLE);
                    empty_icon.setImageResource(R.mipmap.icon_empty_order);
                    tv_empty.setText(Utils.getContext().getString(R.string.network_error));
                }
            } else {
                empty.setVisibility(View.VISIBLE);
                empty_icon.setImageResource(R.mipmap.icon_empty_order);
                tv_empty.setText(apiData.get("message").getAsString());
            }
        }, throwable -> {
            showContent();
            empty.setVisibility(View.VISIBLE);
            // The refresh hint appears only on a request failure or an unreadable reply, not when
            // the server returns a non-200 code.
            tv_empty_refresh.setVisibility(View.VISIBLE);
            if (!NetworkUtils.isConnected()) {
                empty_icon.setImageResource(R.mipmap.un_network_empty);
                tv_empty.setText(Utils.getContext().getString(R.string.un_network));
            } else {
                empty_icon.setImageResource(R.mipmap.un_network);
                tv_empty.setText(Utils.getContext().getString(R.string.network_error));
            }
        }));
    }


    //section分组顶端分类适配器
    private void initHeadAdapter(List<MenuCategory> headRecyclerData) {
        headRecyclerAdapter = new headRecyclerAdapter(this, headRecyclerData);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        head_recycler.setLayoutManager(linearLayoutManager);
        head_recycler.setAdapter(headRecyclerAdapter);
    }

    //商家列表
    private void setAdapterShopGoods() {
        shopGoodsRecycleAdapter = new ShopRecycleAdapter(getActivity(), 2, shopData, new ShopRecycleAdapter.Call() {
            @Override
            public void action(ShopData shop) {
                ARouter.getInstance()
                        .build("/shop/ShopDetailsActivity")
                        .withDouble("latitude", latitude)
                        .withDouble("longitude", longitude)
                        .withString("businessShopId",
                                shop.getBusinessShopId())
                        .navigation();
            }
        });
        // One span makes the merchant list a single vertical column.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        rightRecycler.setLayoutManager(layoutManager);
        rightRecycler.setFocusable(false);
        rightRecycler.setAdapter(shopGoodsRecycleAdapter);
        //滑动到底部加载更多
        rightRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //不允许向下滑动的时候触发。
                if (!recyclerView.canScrollVertically(1)) {
                    // With 14 or fewer merchants shown, no further page is requested; for example,
                    // a first page of 10 merchants never triggers page 2.
                    if (shopData.size() > 14) {
                        // isFinish stops paging after an empty page; isLoading prevents a second
                        // request while one is still pending.
                        if (!isFinish && !isLoading) {
                            initShopData();
                        }
                    }
                }
            }
        });
    }

    //根据分类获取店家数据
    void initShopData() {
        loading();
        // Cleared in both the success and error callbacks, so a failed request does not block
        // later paging.
        isLoading = true;
        mRxManage.add(mNetWorkDP.getOther("https://shop-api.example/api/v2/nearbusiness/1/",
                "getMerchantListPro", ParamValue.getMerchantListPros(condition, firstCatId, catId, latitude, longitude, current)).subscribe(apiData -> {
            isLoading = false;
            showContent();
            if (apiData.get("code").getAsInt() == 200) {
                // On page 1 the end flag is reset and the adapter's close is called before new
                // items reach setData.
                if (current == 1) {
                    isFinish = false;
                    shopGoodsRecycleAdapter.close();
                }
                // A JSON null "data" stringifies to "null". On page 1 it is shown as the
                // no-merchants state; on a later page it marks the end of the list.
                if ("null".equals(apiData.get("data").toString())) {
                    if (current == 1) {
                        emptyShopLayout.setVisibility(View.VISIBLE);
                        empty_shop_icon.setImageResource(R.mipmap.icon_empty_order);
                        empty_shop_tv.setText("暂无商家数据");
                    } else if (!isFinish) {
                        isFinish = true;
                        toastShow("到底了，没有更多数据");
                    }
                } else {
                    JsonArray data = apiData.getAsJsonArray("data");
                    List<ShopData> shopDataList =
                            new Gson().fromJson(data.toString(),
                                    new TypeToken<List<ShopData>>() {
                                    }.getType());
                    // A non-empty page goes to setData and advances current; after page 1
                    // succeeds, current is 2, so the next bottom scroll asks for page 2.
                    if (shopDataList.size() > 0) {
                        shopGoodsRecycleAdapter.setData(shopDataList);
                        if (current == 1) {
                            //滚动到指定位置
                            rightRecycler.scrollToPosition(0);
                        }
                        current=current + 1;
                        emptyShopLayout.setVisibility(View.GONE);
                    } else if (current == 1){
                        emptyShopLayout.setVisibility(View.VISIBLE);
                        empty_shop_icon.setImageResource(R.mipmap.icon_empty_order);
                        empty_shop_tv.setText("暂无商家数据");
                    } else {
                        if (!isFinish) {
                            isFinish = true;
                            toastShow("到底了，没有更多数据");
                        }
                    }
                }
            } else {
                // A non-200 reply shows the server message and leaves current and isFinish
                // unchanged.
                emptyShopLayout.setVisibility(View.VISIBLE);
                empty_shop_icon.setImageResource(R.mipmap.icon_empty_order);
                empty_shop_tv.setText(apiData.get("message").getAsString());
            }
        }, throwable -> {
            isLoading = false;
            showContent();
            emptyShopLayout.setVisibility(View.VISIBLE);
            if (!NetworkUtils.isConnected()) {
                empty_shop_icon.setImageResource(R.mipmap.un_network_empty);
                empty_shop_tv.setText(Utils.getContext().getString(R.string.un_network));
            } else {
                empty_shop_icon.setImageResource(R.mipmap.un_network);
                empty_shop_tv.setText(Utils.getContext().getString(R.string.network_error));
            }
        }));
    }

    //左分类导航
    private void initLeftAdapterRecycler() {
        // leftRecyclerData is still empty here; selLeftMenu fills it later.
        leftRecyclerAdapter = new LeftRecyclerAdapter(this, leftRecyclerData);
        leftRecycler.setAdapter(leftRecyclerAdapter);
        leftRecyclerAdapter.setOnItemClickListener(new LeftRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                leftRecyclerAdapter.setSelectedPosition(position);
                String id = leftRecyclerData.get(position).getCategoryId();
                // Ids "0" to "3" belong to the fixed entries built in selLeftMenu, and each id is
                // used as the condition value; for example, "优质" has id "3", so condition becomes
                // 3.
                if (id.equals("0")) {
                    condition = 0;
                    catId = "";
                } else if (id.equals("1")) {
                    condition = 1;
                    catId = "";
                } else if (id.equals("2")) {
                    condition = 2;
                    catId = "";
                } else if (id.equals("3")) {
                    condition = 3;
                    catId = "";
                } else {
                    // Any other id is a second-level category: condition -1, catId set to that id,
                    // and firstCatId kept from the head selection.
                    condition = -1;
                    catId = leftRecyclerData.get(position).getCategoryId();
                }
                // A new left selection restarts at page 1.
                current = 1;
                initShopData();
            }

            @Override
            public void onItemLongClick(View view, int position) {
                // A long press on a second-level category opens that category's own shop list.
                MenuCategory category = leftRecyclerData.get(position);
                // The pattern matches exactly one digit from 0 to 3, so long presses on the four
                // fixed entries do nothing.
                if (!category.getCategoryId().matches("[0-3]")) {
                    ARouter.getInstance().build("/shop/ShopCategoryActivity")
                            .withString("CategoryId", category.getCategoryId())
                            .withString("CategoryName", category.getName())
                            .withDouble("latitude", latitude)
                            .withDouble("longitude", longitude)
                            .navigation();
                }
            }
        });
    }

    //联动
    private void initLinkageListener() {
        //section头部监听
        headRecyclerAdapter.setOnItemClickListener(new headRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                headRecyclerAdapter.setSelectedPosition(position);
                selLeftMenu(position);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

    }

    //初始化分类条件
    private void selLeftMenu(int position) {
        // The fixed entries are listed as 全部(0), 活动(1), 优质(3), 热门(2); their display order differs
        // from their id order.
        List<MenuCategory> menuCategoriesList = new ArrayList<>();
        //全部
        MenuCategory menuCategory1 = new MenuCategory();
        menuCategory1.setName("全部");
        menuCategory1.setCategoryId("0");
        menuCategoriesList.add(menuCategory1);
        //活动
        MenuCategory menuCategory2 = new MenuCategory();
        menuCategory2.setName("活动");
        menuCategory2.setCategoryId("1");
        menuCategoriesList.add(menuCategory2);
        //优质
        MenuCategory menuCategory3 = new MenuCategory();
        menuCategory3.setName("优质");
        menuCategory3.setCategoryId("3");
        menuCategoriesList.add(menuCategory3);
        //热门
        MenuCategory menuCategory4 = new MenuCategory();
        menuCategory4.setName("热门");
        menuCategory4.setCategoryId("2");
        menuCategoriesList.add(menuCategory4);
        // Head position 0 ("全部") gathers the second-level categories of every first-level
        // category.
        if (position == 0) {
            for (ShopMenuData shopMenuData : shopMenuDataList
            ) {
                for (int i = 0; i < shopMenuData.getSecondCat().size(); i++) {
                    MenuCategory menuCategory = new MenuCategory();
                    menuCategory.setName(shopMenuData.getSecondCat().get(i).getSecondCatName());
                    menuCategory.setCategoryId(shopMenuData.getSecondCat().get(i).getSecondCatId());
                    menuCategoriesList.add(menuCategory);
                }
            }
        } else {
            // Head position p uses shopMenuDataList entry p - 1; for example, head position 2
            // reads entry 1.
            for (int i = 0; i < shopMenuDataList.get(position - 1).getSecondCat().size(); i++) {
                MenuCategory menuCategory = new MenuCategory();
                menuCategory.setName(shopMenuDataList.get(position - 1).getSecondCat().get(i).getSecondCatName());
                menuCategory.setCategoryId(shopMenuDataList.get(position - 1).getSecondCat().get(i).getSecondCatId());
                menuCategoriesList.add(menuCategory);
            }
        }
        // For the "全部" head entry, firstCatId becomes "0".
        firstCatId = headRecyclerData.get(position).getCategoryId();
        // The old list is cleared and the adapter notified before the field is replaced by the new
        // list and given to the adapter. onItemClick reads leftRecyclerData by position, so it
        // must match the list the adapter shows.
        leftRecyclerData.clear();
        leftRecyclerAdapter.notifyDataSetChanged();
        leftRecyclerData = menuCategoriesList;
        leftRecyclerAdapter.setLeftRecyclerData(menuCategoriesList);
        // A new head selection starts from page 1 with condition 0 ("全部") and no second-level
        // category.
        current = 1;
        //重置
        condition = 0;
        catId = "";
        //初始化列表
        initShopData();
    }


    //吐司提示
    public void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }

    public void loading() {
        // Loading is keyed by the activity's class name; showContent closes it with the same key.
        LoadingUtils.showLoading(getActivity(), getActivity().getLocalClassName());
    }

    public void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }
}
