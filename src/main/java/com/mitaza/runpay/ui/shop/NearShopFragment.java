/*
 * Shows nearby shops and promoted goods around either the device's position or a place picked on a
 * map. The first time the page becomes visible it takes one location fix; a good fix stores
 * lat/lng, broadcasts them, resets to the first tab (which loads shop page 1) and loads the
 * activity goods. Shop pages are requested by condition (the selected tab index), lat, lng and
 * currentPage, while currentPage, isFinish and isLoadingShops coordinate paging between the scroll
 * listener and the response handler. Pull-to-refresh reruns location, a map pick reloads both
 * lists, and the empty layout serves as the no-location, no-data and error view as well as a retry
 * button.
 */
package com.mitaza.runpay.ui.shop;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.NetworkConfig;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseFragment;
import com.mitaza.runpay.ui.dialog.ToastDialog;
import com.mitaza.runpay.ui.make.adapter.ImageAdapter;
import com.mitaza.runpay.ui.map.location.LocationManagement;
import com.mitaza.runpay.ui.shop.adapter.ShopActivityGoodsAdapter;
import com.mitaza.runpay.ui.shop.adapter.ShopRecycleAdapter;
import com.mitaza.runpay.ui.shop.data.ShopActivityData;
import com.mitaza.runpay.ui.shop.data.ShopData;
import com.mitaza.runpay.utils.general.ActivityUtil;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastDialogUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.widget.custom.MyGridView;
import com.mitaza.runpay.widget.group.VerticalSwipeRefreshLayout;
import com.youth.banner.Banner;
import com.zhy.autolayout.AutoLinearLayout;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * The fields below are bound by ButterKnife to views of the layout that getLayoutId returns.
 */
public class NearShopFragment extends BaseFragment {

    @BindView(R.id.make_banner)
    Banner banner;
    @BindView(R.id.shop_recyclerView)
    RecyclerView shop_recyclerView;
    @BindView(R.id.app_bar)
    AppBarLayout app_bar;
    @BindView(R.id.tab1Text)
    TextView tab1Text;
    @BindView(R.id.tab1Line)
    View tab1Line;
    @BindView(R.id.tab2Text)
    TextView tab2Text;
    @BindView(R.id.tab2Line)
    View tab2Line;
    @BindView(R.id.tab3Text)
    TextView tab3Text;
    @BindView(R.id.tab3Line)
    View tab3Line;
    @BindView(R.id.tab4Text)
    TextView tab4Text;
    @BindView(R.id.tab4Line)
    View tab4Line;
    @BindView(R.id.tab5Text)
    TextView tab5Text;
    @BindView(R.id.tab5Line)
    View tab5Line;
    @BindView(R.id.rl_refresh)
    VerticalSwipeRefreshLayout rlRefresh;
    @BindView(R.id.activityTip)
    TextView activityTip;
    @BindView(R.id.empty)
    LinearLayout empty;
    @BindView(R.id.empty_icon)
    ImageView empty_icon;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    /**
     * Bound to goods_fee_list; it holds the activity goods as a single horizontal row that
     * setActivityGoodsItem sizes.
     */
    @BindView(R.id.goods_fee_list)
    MyGridView goods_shop_list;
    @BindView(R.id.locationAddress)
    TextView locationAddress;
    @BindView(R.id.activityLayout)
    AutoLinearLayout activityLayout;
    @BindView(R.id.shopLayout)
    AutoLinearLayout shopLayout;
    @BindView(R.id.addressTip)
    TextView addressTip;


    private ImageAdapter imageAdapter;
    /**
     * The list handed to ShopRecycleAdapter; the scroll listener reads its size to decide on the
     * next page, and the request error path clears it.
     */
    private List<ShopData> shopData = new ArrayList<>();
    /**
     * Handed to ShopActivityGoodsAdapter; setActivityGoodsItem takes its column count from this
     * field's size.
     */
    private List<ShopActivityData> shopActivityData = new ArrayList<>();
    private ShopRecycleAdapter shopGoodsRecycleAdapter;
    private ShopActivityGoodsAdapter shopActivityGoodsAdapter;
    /**
     * Parallel with viewLineList: index i is tab i+1 in both, and onSelectTab relies on the two
     * lists holding the five tabs in the same order.
     */
    private List<TextView> textViewList = new ArrayList<>();
    private List<View> viewLineList = new ArrayList<>();
    private Typeface typeface;
    /**
     * Next shop page to request; set back to 1 for a new sort or location and advanced only after
     * a non-empty page arrives.
     */
    private int currentPage = 1;
    //排序条件，对应选中的TAB下标
    private int condition = 0;
    /**
     * 0 means no fix yet; initShopData sends no request while either coordinate is at or below
     * zero.
     */
    private double lat = 0;
    private double lng = 0;
    /**
     * Set once an empty page arrives after page 1, which stops scroll paging until a page-1
     * response clears it.
     */
    private boolean isFinish = false;
    /**
     * True while a shop request is in flight, so repeated scroll events cannot start a second
     * request for the same page.
     */
    private boolean isLoadingShops = false;
    /**
     * Stays true until a location fix succeeds, so every time the page becomes visible before
     * then, locating is tried again.
     */
    private boolean isFirst = true;
    private int tabIndex = 0;
    private String address;//当前位置

    @Override
    public int getLayoutId() {
        return R.layout.near_shop_fragment;
    }


    /**
     * Order matters: the tab lists must be filled before any onSelectTab call, and both adapters
     * must exist before the first response arrives, because the callbacks call close and setData
     * on them.
     */
    @Override
    public void initData() {
        typeface = Typeface.createFromAsset(getActivity().getAssets(),
                "fonts/DINCond-Black.otf");
        //初始化顶部TAB栏的控件
        initTabView();
        //设置热门商品GridView适配器
        setAdapterActivityGoods();
        //设置商家RecycleView适配器
        setAdapterShopGoods();
        //初始化滑动监听器
        initScrollListener();


    }

    //初始化顶部TAB栏的控件
    private void initTabView() {
        textViewList.add(tab1Text);
        textViewList.add(tab2Text);
        textViewList.add(tab3Text);
        textViewList.add(tab4Text);
        textViewList.add(tab5Text);
        viewLineList.add(tab1Line);
        viewLineList.add(tab2Line);
        viewLineList.add(tab3Line);
        viewLineList.add(tab4Line);
        viewLineList.add(tab5Line);
        // The first tab starts at the 17dip selected size before any tab has been chosen, matching
        // what onSelectTab(0) applies later.
        textViewList.get(0).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        empty.setBackgroundResource(R.color.color_f9f9f9);
    }

    /**
     * Reloads activity goods and shop page 1 for the current lat/lng and keeps the current sort;
     * it runs after a place is picked on the map.
     */
    private void onRefreshData() {
        initActivityGoods();
        initShopData();
        setBanner();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The loading dialog opened here is closed by showContent in the location or request
        // callbacks, so the two always come in pairs.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isFirst) {
            loading();
            onInitLocationData();
        }
    }

    @OnClick({R.id.selectAddressLayout, R.id.shopBill, R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab4, R.id.tab5, R.id.empty, R.id.shopRegister, R.id.bt_more, R.id.shopMenu, R.id.shopScan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //更换位置按钮
            case R.id.selectAddressLayout:
                // Request code 1001 is the one onActivityResult matches to read the picked place.
                ARouter.getInstance().build("/location/ShopMapLocationActivity").navigation(getActivity(), 1001);
                break;
            //商家账单
            case R.id.shopBill:
                ARouter.getInstance().build("/wallet/bill/ShopBillActivity").navigation();
                break;
            // Each tab stores its index in condition before onSelectTab, because initShopData
            // sends condition as the sort key; for example, tab3 sends 2.
            case R.id.tab1:
                condition = 0;
                loading();
                onSelectTab(0);
                break;
            case R.id.tab2:
                condition = 1;
                loading();
                onSelectTab(1);
                break;
            case R.id.tab3:
                condition = 2;
                loading();
                onSelectTab(2);
                break;
            case R.id.tab4:
                condition = 3;
                loading();
                onSelectTab(3);
                break;
            case R.id.tab5:
                condition = 4;
                loading();
                onSelectTab(4);
                break;
            // The empty view works as a retry button: it reruns location, and a good fix then
            // reloads everything.
            case R.id.empty:
                loading();
                onInitLocationData();
                break;
            case R.id.shopMenu:
                ARouter.getInstance().build("/shop/ShopMenuActivity").withDouble("latitude", lat)
                        .withDouble("longitude", lng).navigation();
                break;
            case R.id.shopRegister:
                // inviteCode, userName and userIcon all go through enCodeString, so a space, "&" or
                // "#" in them stays inside its query value.
                String inviteCode = enCodeString(ActivityUtil.getInviteCode());
                String userName = enCodeString(ActivityUtil.getUserName());
                String userIcon = enCodeString(ActivityUtil.getUserIcon());
                ARouter.getInstance().build("/web/WebActivity")
                        .withString("url", "https://shopweb.example/#/whyMoveIn?" +
                                "inviteCode=" + inviteCode +
                                "&userName=" + userName +
                                "&userIcon=" + userIcon).navigation();
                break;
            case R.id.bt_more:
                ARouter.getInstance().build("/shop/ShopMoreActivity").withDouble("latitude", lat)
                        .withDouble("longitude", lng).navigation();
                break;
            case R.id.shopScan:
                // Without camera permission the tap only asks for it (request code 1) and returns;
                // the scan starts on a later tap once permission is granted.
                if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{android.Manifest.permission.CAMERA}, 1);
                    toastShow("请授权手机的摄像头的权限");
                    return;
                } else {
                    // Scanning is gated on the account's real-name status, which initAccount
                    // checks first.
                    initAccount();
                }
                break;
        }
    }

    /**
     * Rebuilds the string from its default-charset bytes as UTF-8, then URL-encodes it, so "a b&c"
     * becomes "a+b%26c"; any exception, including the NullPointerException from a null input,
     * yields "".
     */
    private String enCodeString(String tmp) {
        try {
            String encoded = new String(tmp.getBytes(), "UTF-8");
            return URLEncoder.encode(encoded, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Inverse of enCodeString: "a+b%26c" decodes back to "a b&c"; a malformed escape such as a
     * lone "%" throws IllegalArgumentException, which is caught, and "" is returned.
     */
    private String deCodeString(String tmp) {
        try {
            String decoder = new String(tmp.getBytes(), "UTF-8");
            return URLDecoder.decode(decoder, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    /**
     * First resets all five tabs to the unselected look (grey, 14dip, normal weight, transparent
     * line), then highlights the tab at position; position must be 0 to 4.
     */
    private void onSelectTab(int position) {
        for (int i = 0; i < textViewList.size(); i++) {
            textViewList.get(i).setTextColor(ContextCompat.getColor(getContext(), R.color.color_999999));
            textViewList.get(i).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            textViewList.get(i).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            viewLineList.get(i).setBackgroundResource(R.color.color_00FFFFFF);
        }
        textViewList.get(position).setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
        textViewList.get(position).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        textViewList.get(position).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        viewLineList.get(position).setBackgroundResource(R.mipmap.img_tab_line_icon);
        // Selecting a tab is also how the shop list restarts: page 1 is requested with the new
        // condition, and its response clears the old items.
        currentPage = 1;
        initShopData();
    }

    /**
     * Takes a single location fix; the callback either shows a failure state or stores the
     * position and reloads both lists.
     */
    private void onInitLocationData() {
        locationAddress.setText("定位中...");
        LocationManagement.getOneLocation(getContext(), (aMapLocation) -> {
            Log.e("定位", "商家位置：" + aMapLocation.getCity());
            // A coordinate of exactly 0 counts as a failed fix; lat, lng and isFirst then keep
            // their earlier values.
            if (aMapLocation.getLatitude() == 0 || aMapLocation.getLongitude() == 0) {
                showContent();
                locationAddress.setText("定位失败");
                rlRefresh.setRefreshing(false);
                // Both branches make the empty view tappable for a retry; only the icon and the
                // text depend on connectivity.
                if (!NetworkUtils.isConnected()) {
                    empty.setEnabled(true);
                    empty.setVisibility(View.VISIBLE);
                    empty_icon.setImageResource(R.mipmap.un_network_empty);
                    tv_empty.setText(Utils.getContext().getString(R.string.un_network));
                } else {
                    empty.setEnabled(true);
                    empty.setVisibility(View.VISIBLE);
                    empty_icon.setImageResource(R.mipmap.icon_empty_order);
                    tv_empty.setText("定位失败，请检查您的位置信息是否开启！");
                }
            } else {
                // isFirst is cleared only here, so later visibility changes no longer trigger
                // locating.
                isFirst = false;
                lat = aMapLocation.getLatitude();
                lng = aMapLocation.getLongitude();
                // The parts are joined with no separators, so city, district, street and number
                // run together in one string.
                address = aMapLocation.getCity() + aMapLocation.getDistrict() + aMapLocation.getStreet() + aMapLocation.getStreetNum();
                locationAddress.setText(address);
                // Other components get the new position before the lists reload.
                setBroadcast();
                // A new fix always returns to the first sort tab, and onSelectTab(0) requests shop
                // page 1.
                condition = 0;
                onSelectTab(0);
                initActivityGoods();
            }

        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            //地图返回的位置数据
            case 1001:
                if (resultCode == Activity.RESULT_OK) {
                    double latitude = Double.parseDouble(data.getStringExtra("latitude"));
                    double longitude = Double.parseDouble(data.getStringExtra("longitude"));
                    address = data.getStringExtra("addressName");
                    lat = latitude;
                    lng = longitude;
                    locationAddress.setText(address);
                    // Unlike a new location fix, a map pick keeps the current sort tab and only
                    // restarts from page 1.
                    currentPage = 1;
                    setBroadcast();
                    onRefreshData();
                }
                break;
        }
    }

    /**
     * Sends an app-wide broadcast with action "location" and double extras "lat" and "lng", so any
     * receiver registered for that action gets the new coordinates.
     */
    private void setBroadcast() {
        Intent intent = new Intent();
        intent.putExtra("lat", lat);
        intent.putExtra("lng", lng);
        intent.setAction("location");
        getActivity().getApplicationContext().sendBroadcast(intent);

    }

    private void setBanner() {
    }

    private void setAdapterActivityGoods() {
        // Tapping an activity item opens shop details with that item's business id and the current
        // coordinates.
        shopActivityGoodsAdapter = new ShopActivityGoodsAdapter(getContext(), shopActivityData, new ShopActivityGoodsAdapter.Call() {
            @Override
            public void action(ShopActivityData activityData) {
                ARouter.getInstance().build("/shop/ShopDetailsActivity")
                        .withDouble("latitude", lat)
                        .withDouble("longitude", lng)
                        .withString("businessShopId", activityData.getBusinessId()).navigation();
            }
        });
        goods_shop_list.setAdapter(shopActivityGoodsAdapter);
    }

    private void initActivityGoods() {
        // Only a code-200 response touches the list: the adapter is cleared, then the activity row
        // is filled and shown, or hidden when the data array is empty; on any other code the row
        // keeps its old state.
        mRxManage.add(mNetWorkDP.post
                ("https://shopapi.example/api/v2/business/1/activityBusinessGoods/",
                        "selectActivityGoodsByLngAndLat", ParamValue.getActivityGoods(lat, lng)
                )
                .subscribe((apiData) -> {
                    rlRefresh.setRefreshing(false);
                    if (apiData.get("code").getAsInt() == 200) {
                        shopActivityGoodsAdapter.close();
                        JsonArray jsonArray = apiData.getAsJsonArray("data");
                        List<ShopActivityData> shopActivityData = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<ShopActivityData>>() {
                        }.getType());
                        if (shopActivityData.size() > 0) {
                            shopActivityGoodsAdapter.setData(shopActivityData);
                            setActivityGoodsItem();
                            this.activityLayout.setVisibility(View.VISIBLE);
                        } else {
                            this.activityLayout.setVisibility(View.GONE);
                        }
                    }
                }, (throwable) -> {
                    // On failure only the loading dialog closes; the activity row keeps what it
                    // showed before.
                    showContent();
                }));
    }

    /**
     * Lays the goods out as one row of 120dp columns with 10dp gaps, so the width is size*130dp
     * minus one gap; for 3 items at density 2: 130*3*2 - 20 = 760px, with 240px columns and 20px
     * gaps.
     */
    private void setActivityGoodsItem() {
        int size = shopActivityData.size();
        int width = 120;

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;

        int gviewWidth = (int) ((width + 10) * size * density - 10 * density); // 计算宽度
        int itemWidth = (int) (width * density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                gviewWidth, LinearLayout.LayoutParams.FILL_PARENT);
        goods_shop_list.setLayoutParams(params);
        goods_shop_list.setColumnWidth(itemWidth); // 设置列表项宽
        goods_shop_list.setHorizontalSpacing((int) (10 * density)); // 设置列表项水平间距
        goods_shop_list.setStretchMode(GridView.NO_STRETCH);
        goods_shop_list.setNumColumns(size); // 设置列数量
    }


    private void initScrollListener() {
        // Swipe-to-refresh is enabled only while the app bar is fully expanded (offset 0), and any
        // collapse stops a running spinner, so the refresh gesture does not fight the page scroll.
        app_bar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                rlRefresh.setEnabled(verticalOffset == 0);
                if (verticalOffset != 0) {
                    rlRefresh.setRefreshing(false);
                }
            }
        });
        shop_recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Loads the next page when the list can scroll no further down, more than 15 shops
                // are loaded, the end has not been reached and no request is in flight; the size
                // check keeps a short first page from starting paging.
                if (!recyclerView.canScrollVertically(1) && shopData.size() > 15 && !isFinish && !isLoadingShops) {
                    initShopData();
                }
            }
        });
        // Swipe-to-refresh is set up here, after the scroll listeners.
        initRefreshLayout();
    }

    //初始化下拉刷新布局
    private void initRefreshLayout() {
        //设置背景
        rlRefresh.setProgressBackgroundColorSchemeResource(android.R.color.white);
        //设置颜色
        rlRefresh.setColorSchemeResources(R.color.color1_FF6010, R.color.color2_FF6010, R.color.color3_FF6010);
        //设置刷新监听
        rlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from a new fix; on success onSelectTab(0) loads page 1 and
                // resets the sort tab.
                currentPage = 1;
                onInitLocationData();
            }
        });
    }

    private void initShopData() {
        // Any lat or lng at or below zero takes the no-location branch: the list is hidden, an
        // empty view matching connectivity is shown, and no request is sent.
        if (lat <= 0 || lng <= 0) {
            rlRefresh.setRefreshing(false);
            empty.setEnabled(true);
            empty.setVisibility(View.VISIBLE);
            shop_recyclerView.setVisibility(View.GONE);
            if (!NetworkUtils.isConnected()) {
                empty_icon.setImageResource(R.mipmap.un_network_empty);
                tv_empty.setText(Utils.getContext().getString(R.string.un_network));
            } else {
                empty_icon.setImageResource(R.mipmap.icon_empty_order);
                tv_empty.setText("定位失败，请检查您的位置信息是否开启！");
            }
            showContent();
        } else {
            // The "load more" dialog appears only for later pages; page-1 loads use the dialog
            // that tab taps and location requests open.
            if (currentPage > 1 && !isFinish) {
                loadingMore();
            }
            // Set before the request starts so the scroll listener cannot start another one until
            // a callback clears it.
            isLoadingShops = true;
            mRxManage.add(mNetWorkDP.getOther("https://shopapi.example/api/v2/nearbusiness/1/",
                    "getMerchantListPro", ParamValue.getMerchantListPros(condition, lat, lng, currentPage)
                    )
                    .subscribe((apiData) -> {
                        isLoadingShops = false;
                        showContent();
                        rlRefresh.setRefreshing(false);
                        shop_recyclerView.setVisibility(View.VISIBLE);
                        if (apiData.get("code").getAsInt() == 200) {
                            // A page-1 response clears isFinish and the adapter before adding, so
                            // a new sort or location replaces the list instead of appending to it.
                            if (currentPage == 1) {
                                isFinish = false;
                                shopGoodsRecycleAdapter.close();
                            }
                            JsonArray jsonArray = apiData.getAsJsonArray("data");
                            List<ShopData> list = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<ShopData>>() {
                            }.getType());
                            if (list.size() > 0) {
                                empty.setVisibility(View.GONE);
                                //设置商品的数据
                                shopGoodsRecycleAdapter.setData(list);
                                if (currentPage == 1) {
                                    shop_recyclerView.setScrollY(0);
                                    shop_recyclerView.scrollToPosition(0);
                                }
                                shopGoodsRecycleAdapter.notifyItemInserted(shopData.size());
                                // The page number advances only after a non-empty page, so paging
                                // asks for the following page next time.
                                currentPage++;
                            } else {
                                // An empty page 1 shows the no-shops message; an empty later page
                                // sets isFinish and toasts only once.
                                if (currentPage == 1) {
                                    empty.setVisibility(View.VISIBLE);
                                    empty_icon.setImageResource(R.mipmap.icon_empty_order);
                                    tv_empty.setText("暂无商家数据");
                                } else {
                                    if (!isFinish) {
                                        isFinish = true;
                                        toastShow("到底了，没有更多商家！");
                                    }
                                }
                            }
                        } else {
                            empty.setVisibility(View.VISIBLE);
                            // Code code9001 shows the token-error text; any other non-200 code
                            // shows the server's message field.
                            if (apiData.get("code").getAsInt() == NetworkConfig.code9001) {
                                tv_empty.setText(Utils.getContext().getString(R.string.un_token_error));
                            } else {
                                tv_empty.setText(apiData.get("message").getAsString());
                            }
                        }


                    }, (throwable) -> {
                        // Any request failure, including one for a later page, clears the whole
                        // list and hides it before the error view appears.
                        isLoadingShops = false;
                        showContent();
                        rlRefresh.setRefreshing(false);
                        shopData.clear();
                        shopGoodsRecycleAdapter.notifyDataSetChanged();
                        shop_recyclerView.setVisibility(View.GONE);
                        showError();
                    }));
        }
    }

    private void setAdapterShopGoods() {
        shopGoodsRecycleAdapter = new ShopRecycleAdapter(getContext(), 1, shopData, new ShopRecycleAdapter.Call() {
            @Override
            public void action(ShopData shop) {
                ARouter.getInstance().build("/shop/ShopDetailsActivity")
                        .withDouble("latitude", lat)
                        .withDouble("longitude", lng)
                        .withString("businessShopId", shop.getBusinessShopId()).navigation();
            }
        });
        // A staggered grid with one span lays the shops out as a single vertical column.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.VERTICAL);
        shop_recyclerView.setLayoutManager(staggeredGridLayoutManager);
        shop_recyclerView.setAdapter(shopGoodsRecycleAdapter);
    }

    /**
     * Asks the server whether the account is certified: isCertify true opens the scanner;
     * otherwise a dialog's confirm button dismisses it and opens ID verification. A non-200 code
     * toasts the server message.
     */
    private void initAccount() {
        loading();
        mRxManage.add(mNetWorkDP.post
                ("https://shopapi.example/api/v2/user/1/auth/",
                        "isStatus", "")
                .subscribe((apiData) -> {

                    showContent();
                    if (apiData.get("code").getAsInt() == 200) { //获取成功
                        JsonObject jo = apiData.getAsJsonObject("data");
                        boolean isRealName = jo.get("isCertify").getAsBoolean();//是否实名
                        if (isRealName) {
                            ARouter.getInstance().build("/code/ZxingScanActivity").navigation();
                        } else {
                            //先去实名认证
                            ToastDialog toastDialog = ToastDialogUtils.commonToast(getActivity(),
                                    "认证提示",
                                    "您的账户未实名认证，请先实名。",
                                    "去认证");
                            toastDialog.setOnConfirmListener(v -> {
                                toastDialog.dialogDismiss();
                                ARouter.getInstance().build("/my/setIdCardVerifyActivity")
                                        .navigation();

                            });
                        }

                    } else {
                        toastShow(apiData.get("message").getAsString());
                    }
                }, (t) -> {
                    showContent();
                    toastShow(Utils.getContext().getString(R.string.txt_network_error));
                }));
    }

    /**
     * Maps certificationStatus to a screen: 0 and 1 open the register intro, 2 to 4 open the
     * status page with that status and an empty message, and 5 passes the reject reason; any other
     * value, or a non-200 code, only stops the spinner.
     */
    private void initRegisterStatusData() {
        mRxManage.add(mNetWorkDP.post
                ("https://shopapi.example/api/v2/user/1/paofuBusinessSettledUser/",
                        "getBusinessCertificationStatusUser", "")
                .subscribe((apiData) -> {
                    rlRefresh.setRefreshing(false);
                    if (apiData.get("code").getAsInt() == 200) {
                        JsonObject jsonObject = apiData.getAsJsonObject("data");
                        int certificationStatus = jsonObject.get("certificationStatus").getAsInt();
                        if (certificationStatus == 0) {
                            ARouter.getInstance().build("/shop/ShopRegisterInterActivity")
                                    .navigation();
                        } else if (certificationStatus == 1) {
                            ARouter.getInstance().build("/shop/ShopRegisterInterActivity")
                                    .navigation();
                        } else if (certificationStatus == 2) {
                            ARouter.getInstance().build("/shop/ShopRegisterStatusActivity")
                                    .withInt("status", 2)
                                    .withString("message", "")
                                    .navigation();
                        } else if (certificationStatus == 3) {
                            ARouter.getInstance().build("/shop/ShopRegisterStatusActivity")
                                    .withInt("status", 3)
                                    .withString("message", "")
                                    .navigation();
                        } else if (certificationStatus == 4) {
                            ARouter.getInstance().build("/shop/ShopRegisterStatusActivity")
                                    .withInt("status", 4)
                                    .withString("message", "")
                                    .navigation();
                        } else if (certificationStatus == 5) {
                            String message = "";
                            // A JSON null prints as "null"; the check avoids calling getAsString
                            // on it, which throws, and leaves the message empty in that case.
                            if (!jsonObject.get("certificationRejectReason").toString().equals("null")) {
                                message = jsonObject.get("certificationRejectReason").getAsString();
                            }
                            ARouter.getInstance().build("/shop/ShopRegisterStatusActivity")
                                    .withInt("status", 5)
                                    .withString("message", message)
                                    .navigation();
                        }

                    }
                }, (throwable -> {
                    rlRefresh.setRefreshing(false);
                    if (!NetworkUtils.isConnected()) {
                        toastShow(Utils.getContext().getString(R.string.un_network));
                    } else {
                        toastShow(Utils.getContext().getString(R.string.network_error));
                    }

                })));
    }

    /**
     * 请求错误显示的样式
     */
    private void showError() {
        rlRefresh.setRefreshing(false);
        empty.setVisibility(View.VISIBLE);
        empty.setBackgroundResource(R.color.color_f9f9f9);
        if (!NetworkUtils.isConnected()) {
            empty_icon.setImageResource(R.mipmap.un_network_empty);
            tv_empty.setText(Utils.getContext().getString(R.string.un_network));
        } else {
            empty_icon.setImageResource(R.mipmap.un_network);
            tv_empty.setText(Utils.getContext().getString(R.string.network_error));
        }
    }

    /**
     * The dialog is keyed by the activity's local class name, and showContent closes it with the
     * same key, so only one such dialog per activity is tracked.
     */
    private void loading() {
        LoadingUtils.showLoading2(getActivity(), getActivity().getLocalClassName(), "加载中");
    }

    private void loadingMore() {
        LoadingUtils.showLoading2(getActivity(), getActivity().getLocalClassName(), "加载更多");
    }

    private void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    private void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }
}
