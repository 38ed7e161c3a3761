/*
 * Shows a shopping screen with a horizontal strip of free goods, a paged two-column goods list
 * filtered by five tabs, and menu entries that open other screens through ARouter routes. initData
 * creates the adapters, listeners and broadcast receiver, then starts both network loads, whose
 * callbacks fill the adapters and show or hide the empty view. Tab clicks write condition and
 * goodsCategoryName, which initMakeGoodsData sends along with currentPage. Scrolling to the bottom
 * requests the next page, while pull-to-refresh and tab clicks restart at page 1. A broadcast with
 * action "hide" hides one menu entry.
 */
package com.mitaza.runpay.ui.make;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseFragment;
import com.mitaza.runpay.ui.dialog.ToastDialog;
import com.mitaza.runpay.ui.make.adapter.ImageAdapter;
import com.mitaza.runpay.ui.make.adapter.MakeFeeGoodsAdapter;
import com.mitaza.runpay.ui.make.adapter.MakeGoodsRecycleAdapter;
import com.mitaza.runpay.ui.make.data.MakeFeeGoods;
import com.mitaza.runpay.ui.make.data.MakeGoods;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastDialogUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.widget.custom.MyGridView;
import com.mitaza.runpay.widget.custom.RecyclerViewItemDecoration;
import com.mitaza.runpay.widget.group.VerticalSwipeRefreshLayout;
import com.youth.banner.Banner;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class MakeFragment extends BaseFragment {
    private Typeface typeface;
    /**
     * Its vertical offset decides whether pull-to-refresh is enabled; see initScrollListener.
     */
    @BindView(R.id.app_bar)
    AppBarLayout app_bar;

    @BindView(R.id.goodsLayout)
    AutoLinearLayout goodsLayout;

    @BindView(R.id.goods_recyclerView)
    RecyclerView goods_recyclerView;

    @BindView(R.id.rl_refresh)
    VerticalSwipeRefreshLayout rlRefresh;

    @BindView(R.id.make_banner)
    Banner makeBanner;

    /**
     * A single-row grid whose width and column count setFeeGoodsItem sets from the number of free
     * goods, so it lays the items out horizontally.
     */
    @BindView(R.id.goods_fee_list)
    MyGridView goods_fee_list;

    @BindView(R.id.menuType2)
    LinearLayout menuType2;

    /**
     * Shown when the goods list is empty or a request failed; tapping it reloads both the free
     * goods and the goods list.
     */
    @BindView(R.id.empty)
    LinearLayout empty;

    @BindView(R.id.empty_icon)
    ImageView empty_icon;

    @BindView(R.id.tv_empty)
    TextView tv_empty;

    @BindView(R.id.tab1Text)
    TextView tab1Text;
    @BindView(R.id.tab2Text)
    TextView tab2Text;
    @BindView(R.id.tab3Text)
    TextView tab3Text;
    @BindView(R.id.tab4Text)
    TextView tab4Text;
    @BindView(R.id.tab5Text)
    TextView tab5Text;

    @BindView(R.id.tab1Line)
    View tab1Line;
    @BindView(R.id.tab2Line)
    View tab2Line;
    @BindView(R.id.tab3Line)
    View tab3Line;
    @BindView(R.id.tab4Line)
    View tab4Line;
    @BindView(R.id.tab5Line)
    View tab5Line;

    @BindView(R.id.feeTip)
    TextView feeTip;

    @BindView(R.id.makeFeeLayout)
    AutoLinearLayout makeFeeLayout;

    private MakeFeeGoodsAdapter makeFeeGoodsAdapter;

    private ImageAdapter imageAdapter;

    /**
     * The same list instance is handed to makeGoodsAdapter, and the scroll listener reads its size
     * to decide whether paging is allowed.
     */
    private List<MakeGoods> makeGoods = new ArrayList<>();

    /**
     * Handed to makeFeeGoodsAdapter; setFeeGoodsItem takes the column count from its size.
     */
    private List<MakeFeeGoods> makeFeeGoods = new ArrayList<>();

    private MakeGoodsRecycleAdapter makeGoodsAdapter;

    private List<TextView> textViewList = new ArrayList<>();

    private List<View> viewLineList = new ArrayList<>();

    /**
     * Number of the next page to request. It starts at 1, advances after each non-empty page, and
     * is reset to 1 by refreshes and by showError.
     */
    private int currentPage = 1;

    private String categoryId = "";

    private String categoryName = "";

    private boolean isFirst = true;

    /**
     * Direction state of the price tab. It is true after condition 4 (up icon) and false after
     * condition 5 (down icon).
     */
    private boolean isTouch = false;

    /**
     * Last selected tab, 0 to 4. onSelectPriceTab compares against it to tell a repeated price
     * click from a first one.
     */
    private int tabIndex = 0;

    /**
     * Set once an empty later page arrives, so the scroll listener stops requesting pages. It is
     * cleared when page 1 succeeds.
     */
    private boolean isFinish = false;

    /**
     * True from the moment a request is sent until its success or error callback, so bottom
     * scrolls cannot send a second request for the same page.
     */
    private boolean isLoadingMore = false;

    private IntentFilter intentFilter;

    /**
     * Registered with the activity in initReceiver and unregistered in onDestroy; the null check
     * covers a destroy before initData ran.
     */
    private MyBroadcastReceiver runReceiver;

    /**
     * Sort or filter code sent with every goods request. Tabs 0 to 3 set 0 to 3, and the price tab
     * sets 4 or 5.
     */
    private int condition = 0;

    /**
     * Category label sent with condition in the goods request; each tab click overwrites it before
     * the refresh.
     */
    private String goodsCategoryName = "全部";

    @Override
    public int getLayoutId() {
        return R.layout.make_fragment;
    }

    /**
     * Order matters here. The adapters are created before initFeeGoods and
     * reloadMakeGoods, whose callbacks write into them. The tab lists are filled
     * before any call to onSelectTab.
     */
    @Override
    public void initData() {
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/DINCond-Black.otf");
        initTabView();
        setAdapterMakeFeeGoods();
        setAdapterMakeGoods();
        initScrollListener();
        initFeeGoods();
        reloadMakeGoods();
        setBanner();
        initReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (runReceiver != null) {
            // Unregisters from the same activity that registered the receiver, so the activity
            // does not keep a receiver that points at this destroyed fragment.
            getActivity().unregisterReceiver(runReceiver);
        }
    }

    private void initReceiver() {
        intentFilter = new IntentFilter();
        intentFilter.addAction("hide");
        runReceiver = new MyBroadcastReceiver();
        getActivity().registerReceiver(runReceiver, intentFilter);
    }

    private void initTabView() {
        // The list indexes 0 to 4 match the tab indexes passed to onSelectTab and
        // onSelectPriceTab, so the order of these adds must follow the tab order.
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

        // The first tab starts at the selected size; the other styling is applied only when
        // onSelectTab runs.
        textViewList.get(0).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        empty.setBackgroundResource(R.color.color_f9f9f9);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only logs when the fragment becomes visible and triggers no load; data is loaded once in
        // initData.
        if (isVisibleToUser) {
            Log.e("触发了","购物");
        }
    }

    @OnClick({R.id.empty, R.id.makeFeeLayout, R.id.makeMenu, R.id.menuType1, R.id.menuType2, R.id.menuType3, R.id.menuType4, R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab4, R.id.tab5})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Retries both loads without resetting currentPage. After a failure showError has
            // already set it to 1, and after an empty first page it is still 1.
            case R.id.empty:
                initFeeGoods();
                reloadMakeGoods();
                break;
            case R.id.menuType1:
                // menuType1 to menuType3 first check identity verification, and initAccount picks
                // the recharge screen from the type passed here.
                initAccount(1);
                break;
            case R.id.menuType2:
                initAccount(2);
                break;
            case R.id.menuType3:
                initAccount(3);
                break;
            case R.id.menuType4:
                ARouter.getInstance().build("/web/WebActivity").withString("title", "购物教程").withString("url","https://web.shop-app.example/#/makeThingToShare").navigation();
                break;
            case R.id.tab1:
                // condition and goodsCategoryName are written before onRefreshData because
                // initMakeGoodsData reads both when it builds the request.
                condition = 0;
                goodsCategoryName = "全部";
                onSelectTab(0);
                onRefreshData();
                break;
            case R.id.tab2:
                condition = 1;
                goodsCategoryName = "跑步";
                onSelectTab(1);
                onRefreshData();
                break;
            case R.id.tab3:
                condition = 2;
                goodsCategoryName = "行走";
                onSelectTab(2);
                onRefreshData();
                break;
            case R.id.tab4:
                condition = 3;
                goodsCategoryName = "销量";
                onSelectTab(3);
                onRefreshData();
                break;
            case R.id.tab5:
                // onSelectTab(4) must run first. It leaves tabIndex unchanged for index 4 and
                // resets the price line to the default icon. onSelectPriceTab can then compare
                // against the previous tab and draw its arrow over that icon.
                onSelectTab(4);
                onSelectPriceTab(4);
                onRefreshData();
                break;
            case R.id.makeMenu:
                ARouter.getInstance().build("/make/MakeMenuActivity").navigation();
                break;
            case R.id.makeFeeLayout:
                ARouter.getInstance().build("/make/MakeFeeMoreActivity").navigation();
                break;
        }
    }

    /**
     * 价格标签：再次点击时在升序与降序之间切换
     */
    private void onSelectPriceTab(int index) {
        // Trace from tab 0: the first price click finds tabIndex 0, so it sets condition 5 with
        // the down icon. A second click finds tabIndex 4 with isTouch false, so it sets condition
        // 4 with the up icon. A third click sets condition 5 again.
        if(tabIndex == index){
            if(isTouch){
                condition = 5;
                isTouch = false;
                viewLineList.get(index).setBackgroundResource(R.mipmap.tab_down_icon);
            }else{
                condition = 4;
                isTouch = true;
                viewLineList.get(index).setBackgroundResource(R.mipmap.tab_up_icon);
            }
        }else{
            condition = 5;
            isTouch = false;
            viewLineList.get(index).setBackgroundResource(R.mipmap.tab_down_icon);
        }
        // Stored after the comparison so the next price click counts as a repeat.
        tabIndex = index;
        goodsCategoryName = "价格";
    }

    private void onSelectTab(int index) {
        // Resets all five labels to the unselected colour, 14dip size and normal weight before the
        // chosen one is highlighted.
        for(int i=0;i<textViewList.size();i++){
            textViewList.get(i).setTextColor(ContextCompat.getColor(getContext(),R.color.color_999999));
            textViewList.get(i).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            textViewList.get(i).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        textViewList.get(index).setTextColor(ContextCompat.getColor(getContext(),R.color.color_333333));
        textViewList.get(index).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        textViewList.get(index).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        // Clears every underline, except that the price tab keeps its neutral sort icon instead of
        // becoming transparent.
        for(int i=0;i<viewLineList.size();i++){
            if(i == 4){
                viewLineList.get(i).setBackgroundResource(R.mipmap.tab_default_icon);
            }else{
                viewLineList.get(i).setBackgroundResource(R.color.color_00FFFFFF);
            }
        }

        // Only tabs 0 to 3 update tabIndex here; the price tab leaves that to onSelectPriceTab.
        if(index != 4){
            tabIndex = index;
            viewLineList.get(index).setBackgroundResource(R.mipmap.img_tab_line_icon);
        }else{
            viewLineList.get(index).setBackgroundResource(R.mipmap.tab_default_icon);
        }


    }

    private void onRefreshData() {
        // Shows the blocking dialog itself, because initMakeGoodsData only shows one for pages
        // above 1; the response callback closes it.
        loading();
        currentPage = 1;
        initMakeGoodsData();
    }

    private void setBanner() {
    }

    private void initBannerData() {
    }

    private void initAccount(int type) {
        loading();
        // The loading dialog is closed on both the success and the error path before any dialog,
        // toast or navigation.
        mRxManage.add(mNetWorkDP.post("https://api.shop-app.example/api/v2/user/1/auth/", "isStatus", "").subscribe(apiData -> {
            showContent();
            if (apiData.get("code").getAsInt() == 200) {
                // An unverified account gets a dialog whose confirm button dismisses it and opens
                // the verification screen; a verified one is routed by type.
                if (!apiData.getAsJsonObject("data").get("isCertify").getAsBoolean()) {
                    ToastDialog toastDialog = ToastDialogUtils.commonToast(getActivity(), "认证提示", "您的账户未实名认证，请先实名。", "去认证");
                    toastDialog.setOnConfirmListener(v1 -> {
                        toastDialog.dialogDismiss();
                        ARouter.getInstance().build("/my/setIdCardVerifyActivity").navigation();
                    });
                } else {
                    // A type other than 1, 2 or 3 passes the verification check and then navigates
                    // nowhere.
                    if (type == 1) {
                        ARouter.getInstance().build("/home/PhoneRechargeActivity").navigation();
                    } else if (type == 2) {
                        ARouter.getInstance().build("/home/OilCardRechargeActivity").navigation();
                    } else if (type == 3) {
                        ARouter.getInstance().build("/home/EntertainmentRechargeActivity").navigation();
                    }
                }
            } else {
                // Any code other than 200 shows the server's message field as a long toast.
                toastShow(apiData.get("message").getAsString());
            }
        }, t -> {
            showContent();
            toastShow(Utils.getContext().getString(R.string.txt_network_error));
        }));
    }

    private void setAdapterMakeFeeGoods() {
        makeFeeGoodsAdapter = new MakeFeeGoodsAdapter(getContext(), makeFeeGoods);
        goods_fee_list.setAdapter(makeFeeGoodsAdapter);
    }

    private void initFeeGoods() {
        // Always requests page 1 of the free goods. Failures are ignored and leave the current
        // strip as it is.
        mRxManage.add(mNetWorkDP.getOther("https://api.shop-app.example/api/v2/earninggoods/1/", "getGratisGoods", ParamValue.getGoodsPage(1)).subscribe(apiData -> {
            // Stops the pull-to-refresh spinner whatever the code, since onRefresh starts this
            // load as well.
            rlRefresh.setRefreshing(false);
            if (apiData.get("code").getAsInt() == 200) {
                // close runs before setData, matching what initMakeGoodsData does on page 1, so
                // each response is applied as a fresh set.
                makeFeeGoodsAdapter.close();
                JsonElement data = apiData.getAsJsonArray("data");
                List<MakeFeeGoods> makeFeeGoods = new Gson().fromJson(data.toString(), new TypeToken<List<MakeFeeGoods>>() {
                }.getType());
                // An empty array hides the whole free-goods section instead of showing an empty
                // strip.
                if (makeFeeGoods.size() > 0) {
                    makeFeeGoodsAdapter.setData(makeFeeGoods);
                    setFeeGoodsItem();
                    makeFeeLayout.setVisibility(View.VISIBLE);
                } else {
                    makeFeeLayout.setVisibility(View.GONE);
                }
            }
        }, throwable -> {

        }));
    }

    private void setFeeGoodsItem() {
        // Item width is in dip and is converted to pixels with the screen density, with 11dip gaps
        // between items.
        int length = 120;
        int size = makeFeeGoods.size();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;  //屏幕密度（像素比例：0.75/1.0/1.5/2.0）
        // The total width is size columns plus (size − 1) gaps. Example: 3 items at density 2.0
        // give 3·131·2 − 22 = 764 px, that is 3·240 px of columns plus 2·22 px of gaps.
        int gridviewWidth = (int) (size * (length + 11) * density - 11 * density);
        int itemWidth = (int) (length * density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        goods_fee_list.setLayoutParams(params);
        goods_fee_list.setColumnWidth(itemWidth);
        goods_fee_list.setHorizontalSpacing((int) (11 * density));
        // NO_STRETCH keeps each column at exactly itemWidth, so the computed grid width fits the
        // columns and gaps exactly.
        goods_fee_list.setStretchMode(GridView.NO_STRETCH);
        goods_fee_list.setNumColumns(size);
    }

    private void initScrollListener() {
        app_bar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // The offset is 0 only when the app bar is fully expanded. Refresh is allowed only
                // then, so a downward drag over a collapsed bar expands it instead of triggering a
                // refresh.
                rlRefresh.setEnabled(i == 0);
                if (i != 0) {
                    rlRefresh.setRefreshing(false);
                }
            }
        });

        goods_recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Only calls the superclass; paging is handled in onScrolled.
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(1) returns false once the list is at its bottom. Further
                // pages are requested only after more than 20 goods are loaded, only while no page
                // is in flight, and only until an empty page sets isFinish.
                if (!recyclerView.canScrollVertically(1)) {
                    Log.e("是否滑动到底部？","***********");
                    if (makeGoods.size() > 20) {
                        if (!isFinish && !isLoadingMore) {
                            // Uses the current currentPage, which the last successful page already
                            // advanced, so this asks for the following page.
                            initMakeGoodsData();
                        }
                    }
                }
            }
        });
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        rlRefresh.setProgressBackgroundColorSchemeResource(android.R.color.white);
        rlRefresh.setColorSchemeResources(R.color.color1_FF6010, R.color.color2_FF6010, R.color.color3_FF6010);
        rlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh always returns to the first tab and its default category, so
                // the refreshed list matches the highlighted tab.
                condition = 0;
                goodsCategoryName = "全部";
                onSelectTab(0);
                // Set here because reloadMakeGoods, unlike onRefreshData, does not reset the page.
                currentPage = 1;
                initBannerData();
                initFeeGoods();
                reloadMakeGoods();
            }
        });
    }

    private void reloadMakeGoods() {
        initMakeGoodsData();
    }

    private void setAdapterMakeGoods() {
        // makeGoods is shared with the adapter, so the scroll listener's size checks see what the
        // adapter shows.
        makeGoodsAdapter = new MakeGoodsRecycleAdapter(getContext(), 1, makeGoods);
        View view = getLayoutInflater().inflate(R.layout.make_header_view, null);
        // The header view is inflated without a parent and handed to the adapter.
        makeGoodsAdapter.addHeadView(view);
        // Two columns in a staggered grid, so items of different heights pack without row
        // alignment.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        goods_recyclerView.setLayoutManager(layoutManager);
        goods_recyclerView.setAdapter(makeGoodsAdapter);
        RecyclerViewItemDecoration recyclerViewItemDecoration =
                new RecyclerViewItemDecoration(24);
        goods_recyclerView.addItemDecoration(recyclerViewItemDecoration);
    }

    /**
     * Loads page currentPage for the current condition and category name. Page 1 clears the
     * adapter and the end-of-list flag. Each non-empty page is appended and advances currentPage,
     * so an empty page is requested again under the same number; a failed one clears the list and
     * starts again at page 1.
     */
    private void initMakeGoodsData() {
        // Set before the request goes out and cleared in both callbacks; the scroll listener
        // checks it to avoid duplicate page loads.
        isLoadingMore = true;
        if (currentPage > 1) {
            // Page 1 requests show no dialog here; onRefreshData shows its own, and the initial
            // and pull-to-refresh loads rely on the refresh indicator.
            loadingMore();
        }
        mRxManage.add(mNetWorkDP.getOther("https://api.shop-app.example/api/v2/earninggoods/1/", "getEarninggoodsCategoryGoodsPro", ParamValue.getCategoryGoods(condition, goodsCategoryName, currentPage))
                .subscribe(apiData -> {
                    isLoadingMore = false;
                    rlRefresh.setRefreshing(false);
                    showContent();
                    // A response with any code other than 200 changes nothing beyond the flags and
                    // indicators reset above.
                    if (apiData.get("code").getAsInt() == 200) {
                        if (currentPage == 1) {
                            isFinish = false;
                            makeGoodsAdapter.close();
                        }

                        // Checks whether data is the JSON literal null rather than an array, and
                        // shows the empty view in that case instead of parsing.
                        if (!apiData.get("data").toString().equals("null")) {
                            JsonElement data = apiData.getAsJsonArray("data");
                            List<MakeGoods> makeGoodsData = new Gson().fromJson(data.toString(), new TypeToken<List<MakeGoods>>() {
                            }.getType());
                            if (makeGoodsData.size() > 0) {
                                empty.setVisibility(View.GONE);
                                if (currentPage == 1) {
                                    // A new first page scrolls back to the top so the user does
                                    // not stay at the old scroll position.
                                    goods_recyclerView.setScrollY(0);
                                    goods_recyclerView.scrollToPosition(0);
                                }
                                makeGoodsAdapter.setData(makeGoodsData);
                                currentPage++;
                            } else {
                                if (currentPage == 1) {
                                    empty.setVisibility(View.VISIBLE);
                                    empty_icon.setImageResource(R.mipmap.icon_empty_order);
                                    tv_empty.setText("暂无商品数据");
                                } else {
                                    // The end-of-list toast appears at most once per page-1 cycle,
                                    // and only when more than 10 goods are shown.
                                    if (!isFinish) {
                                        isFinish = true;
                                        if (makeGoods.size() > 10) {
                                            toastShow("到底了，没有更多商品！");
                                        }
                                    }
                                }
                            }
                        } else {
                            empty.setVisibility(View.VISIBLE);
                            empty_icon.setImageResource(R.mipmap.icon_empty_order);
                            tv_empty.setText("暂无商品数据");
                        }
                    }
                }, throwable -> {
                    // Clears the in-flight flag so a later scroll or retry can request again after
                    // showError resets the page.
                    isLoadingMore = false;
                    showContent();
                    showError();
                }));
    }

    private class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the "hide" action is registered in initReceiver; the check keeps any other
            // delivered action from hiding the entry.
            if ("hide".equals(intent.getAction())) {
                menuType2.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Clears the goods list, so paging restarts at page 1, and picks the message by connectivity:
     * one for no connection, another for a failed request while connected.
     */
    private void showError() {
        rlRefresh.setRefreshing(false);
        empty.setVisibility(View.VISIBLE);
        empty.setBackgroundResource(R.color.color_f9f9f9);
        // Clears the adapter, so the empty view replaces the whole list and not just the failed
        // page.
        makeGoodsAdapter.close();
        currentPage = 1;
        if (!NetworkUtils.isConnected()) {
            empty_icon.setImageResource(R.mipmap.un_network_empty);
            tv_empty.setText(Utils.getContext().getString(R.string.un_network));
        } else {
            empty_icon.setImageResource(R.mipmap.un_network);
            tv_empty.setText(Utils.getContext().getString(R.string.network_error));
        }
    }


    /**
     * loading
     */
    private void loading() {
        // The dialog is keyed by the activity's local class name, and showContent closes it under
        // the same key, so the two keys must match.
        LoadingUtils.showLoading2(getActivity(), getActivity().getLocalClassName(), "加载中");
    }

    private void loadingMore() {
        // Same key as loading, with a different message, so showContent closes either one.
        LoadingUtils.showLoading2(getActivity(), getActivity().getLocalClassName(), "加载更多");
    }

    private void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    /**
     * toast显示
     *
     * @param msg toast内容
     */
    private void toastShow(String msg) {
        // Every message in this fragment goes through this method as a long toast.
        ToastTool.showLongToast(msg);
    }
}
