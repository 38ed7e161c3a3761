/*
 * Shows a paged list of nearby merchants for one category, using the category id, name and
 * coordinates read from the intent. initData binds the title, builds the adapter over the shared
 * shopData list, wires pull-to-refresh and a scroll-to-bottom listener, then requests page 1.
 * initShopData is the single loader. It uses current as the next page number, replaces the list
 * when current is 1 and appends otherwise, and advances current only after a page that returns
 * items. The bottom buttons check camera permission and account certification before opening the
 * scanner, and route merchant registration by its server status.
 */
package com.mitaza.runpay.ui.shop.search;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.ui.dialog.ToastDialog;
import com.mitaza.runpay.ui.shop.adapter.ShopRecycleAdapter;
import com.mitaza.runpay.ui.shop.data.ShopData;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastDialogUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.widget.group.TitleView;
import com.mitaza.runpay.widget.group.VerticalSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Opened through ARouter at this path; initData reads the CategoryId, CategoryName, latitude and
 * longitude extras.
 */
@Route(path = "/shop/ShopCategoryActivity")
public class ShopCategoryActivity extends BaseActivity {

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.shop_categry_view;
    }

    @BindView(R.id.title)
    TitleView title;

    @BindView(R.id.categoryName)
    TextView categoryName;

    @BindView(R.id.shop_recyclerView)
    RecyclerView shop_recyclerView;

    @BindView(R.id.tv_empty)
    TextView tv_empty;

    @BindView(R.id.tv_empty_refresh)
    TextView tv_empty_refresh;

    @BindView(R.id.down_refresh)
    VerticalSwipeRefreshLayout down_refresh;

    @BindView(R.id.empty)
    LinearLayout empty;

    @BindView(R.id.empty_icon)
    ImageView empty_icon;

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    private ShopRecycleAdapter shopGoodsRecycleAdapter;
    /**
     * Default to 0 when the extras are absent; sent unchanged with every list request and every
     * detail navigation.
     */
    private double latitude = 0, longitude = 0;
    private String CategoryId = "";
    /**
     * Page number of the next request. It starts at 1, is reset to 1 by refresh and by a tap on
     * the empty view, and grows only after a non-empty page. For example, after pages 1 and 2 both
     * return rows, current is 3 and the next bottom scroll asks for page 3.
     */
    private int current = 1;

    /**
     * The adapter is given this exact list, so rows are changed in place and followed by
     * notifyDataSetChanged rather than by assigning a new list.
     */
    private List<ShopData> shopData = new ArrayList<>();

    @Override
    protected void initData() {
        CategoryId = getIntent().getStringExtra("CategoryId");
        String CategoryName = getIntent().getStringExtra("CategoryName");
        latitude = getIntent().getDoubleExtra("latitude", 0.00);
        longitude = getIntent().getDoubleExtra("longitude", 0.00);
        categoryName.setText(CategoryName);
        title.setTitle(CategoryName);

        title.setOnTitleClickListener(new TitleView.OnTitleClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });


        // The adapter has to exist before the first load, because the response handler calls
        // notifyDataSetChanged on it.
        setAdapterShopGoods();
        initView();

        current = 1;
        initShopData(CategoryId);
    }

    void setAdapterShopGoods() {
        // A tapped row opens the merchant details screen with this screen's coordinates and that
        // row's businessShopId.
        shopGoodsRecycleAdapter = new ShopRecycleAdapter(getActivity(), 1, shopData, new ShopRecycleAdapter.Call() {
            @Override
            public void action(ShopData shop) {
                ARouter.getInstance().build("/shop/ShopDetailsActivity")
                        .withDouble("latitude", latitude)
                        .withDouble("longitude", longitude)
                        .withString("businessShopId", shop.getBusinessShopId())
                        .navigation();
            }
        });
        // A single span, so the merchants appear as a one-column list.
        StaggeredGridLayoutManager orderData_layoutManager = new StaggeredGridLayoutManager(1, 1);
        shop_recyclerView.setLayoutManager(orderData_layoutManager);
        shop_recyclerView.setFocusable(false);
        shop_recyclerView.setAdapter(shopGoodsRecycleAdapter);
    }

    void initView() {
        down_refresh.setProgressBackgroundColorSchemeResource(android.R.color.white);//设置跑圈的背景颜色
        down_refresh.setColorSchemeResources(R.color.color1_FF6010, R.color.color2_FF6010, R.color.color3_FF6010);
        down_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Log.e("刷新","1111111111111111111111");
                current = 1;
                initShopData(CategoryId);
            }
        });
        // The RecyclerView sits inside a NestedScrollView, so reaching the bottom is detected from
        // the scroll view's position rather than from the list.
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Pull-to-refresh is enabled only at the very top, so a downward swipe mid-list
                // scrolls instead. Any spinner still running stops once the view moves away from
                // the top.
                down_refresh.setEnabled(scrollY == 0 ? true : false);
                if (scrollY != 0) {
                    down_refresh.setRefreshing(false);
                }
                View contentView = scrollView.getChildAt(0);
                final int scrollViewHeight = v.getHeight();
                // This is the bottom edge of the visible window in content coordinates. With
                // content 2400 px tall, a viewport of 800 px and a scroll of 1600, it is 2400,
                // which equals the content height and triggers a load.
                int scroll_Y = scrollView.getScrollY() + scrollViewHeight;
                // While a request is pending, current has not yet advanced, so without this flag a
                // second bottom event would fetch the same page twice.
                if (contentView.getMeasuredHeight() == scroll_Y && !isLoadingPage) {
                    Log.e("是否滑动到底部？","***********");
                    initShopData(CategoryId);
                }
            }
        });

    }

    /**
     * ButterKnife binds this handler to the scan, empty-view, register and bill views.
     */
    @OnClick({R.id.shopScan, R.id.empty, R.id.shopRegister,R.id.shopBill})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shopScan:
                // Without camera permission, this tap only asks for it and shows a hint. It does
                // not continue to the account check.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) !=
                        PackageManager.PERMISSION_GRANTED) {//首先判断是否有CAMERA的权限，没有就返回PERMISSION_DENIED
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 1);//请求用户给APP授权。
                    toastShow("请授权手机的摄像头的权限");

                } else {
                    initAccount();
                }
                break;
            case R.id.shopRegister:
                initRegisterStatusData();
                break;
            // Retries from page 1. The empty view is disabled when page 1 legitimately has no
            // merchants and re-enabled after a request failure.
            case R.id.empty:
                current = 1;
                initShopData(CategoryId);
                break;
                case R.id.shopBill:
                    ARouter.getInstance().build("/wallet/bill/ShopBillActivity").navigation();
                    break;
        }
    }


    /**
     * Asks the server whether the account is certified. An uncertified account gets a dialog whose
     * confirm button opens ID verification, while a certified one goes straight to the scanner. A
     * non-200 code shows the server message, and a failed request shows the generic network error.
     */
    void initAccount() {
        loading();
        mRxManage.add(mNetWorkDP.post("https://shop-api.example/api/v2/user/1/auth/", "isStatus", "")
                .subscribe(apiData -> {
                    showContent();
                    Log.e("状态数据", apiData.toString());
                    if (apiData.get("code").getAsInt() == 200) {
                        JsonObject data = apiData.getAsJsonObject("data");
                        Boolean isCertify = data.get("isCertify").getAsBoolean();
                        if (!isCertify) {
                            ToastDialog toastDialog = ToastDialogUtils.commonToast(getActivity(), "认证提示", "您的账户未实名认证，请先实名。", "去认证");
                            toastDialog.setOnConfirmListener(v1 -> {
                                toastDialog.dialogDismiss();
                                ARouter.getInstance().build("/my/setIdCardVerifyActivity").navigation();
                            });
                        } else {
                            ARouter.getInstance().build("/code/ZxingScanActivity").navigation();
                        }
                    } else {
                        toastShow(apiData.get("message").getAsString());
                    }
                }, t -> {
                    showContent();
                    toastShow(Utils.getContext().getString(R.string.txt_network_error));
                }));
    }

    /**
     * Shows no loading overlay. A non-200 code or a failed request leaves the screen unchanged.
     */
    void initRegisterStatusData() {
        mRxManage.add(mNetWorkDP.post("https://shop-api.example/api/v2/user/1/paofuBusinessSettledUser/", "getBusinessCertificationStatusUser", "")
                .subscribe(apiData -> {
                    Log.e("入驻状态数据", apiData.toString());
                    if (apiData.get("code").getAsInt() == 200) {
                        JsonObject data = apiData.getAsJsonObject("data");
                        int status = data.get("certificationStatus").getAsInt();
                        String message = "";
                        // Status 0 or 1 opens the registration entry screen. Statuses 2 to 4 open
                        // the status screen with that value and an empty message, and 5 adds the
                        // rejection reason. Any other value does nothing.
                        if (status == 0 || status == 1) {
                            ARouter.getInstance().build("/shop/ShopRegisterInterActivity").navigation();
                        } else if (status == 2) {
                            ARouter.getInstance().build("/shop/ShopRegisterStatusActivity").withInt("status", 2).withString("message", message).navigation();
                        } else if (status == 3) {
                            ARouter.getInstance().build("/shop/ShopRegisterStatusActivity").withInt("status", 3).withString("message", message).navigation();
                        } else if (status == 4) {
                            ARouter.getInstance().build("/shop/ShopRegisterStatusActivity").withInt("status", 4).withString("message", message).navigation();
                        } else if (status == 5) {
                            // A JSON null prints as the text null, so this detects it before
                            // getAsString, which Gson does not support on a JsonNull.
                            if (data.get("certificationRejectReason").toString().equals("null")) {
                                message = "";
                            } else {
                                message = data.get("certificationRejectReason").getAsString();
                            }
                            ARouter.getInstance().build("/shop/ShopRegisterStatusActivity")
                                    .withInt("status", 5)
                                    .withString("message", message)
                                    .navigation();
                        }
                    }
                }, throwable -> {
                }));
    }

    /**
     * Only the first load shows the full-screen overlay. Later loads rely on the refresh spinner
     * or show nothing.
     */
    boolean isFirst = true;
    /**
     * Makes the end-of-list toast appear once. A successful page-1 load clears it again.
     */
    boolean isFinish = false;
    /**
     * True while a list request is in flight, so bottom scrolls do not request the same page again.
     */
    boolean isLoadingPage = false;

    /**
     * Fetches page current for catId. Each response, success or failure, stops the overlay and the
     * spinner and clears isLoadingPage. It then either updates shopData or switches the empty view
     * into a no-data, server-message or network-error state.
     */
    void initShopData(String catId) {
        if (isFirst) {
            loading();
            isFirst = false;
        }
        // Set before the request and cleared in both callbacks, which lets the scroll listener
        // ignore bottom events meanwhile.
        isLoadingPage = true;
        mRxManage.add(mNetWorkDP.getOther("https://shop-api.example/api/v2/nearbusiness/1/", "getMerchantList", ParamValue.getMerchantList(catId, latitude, longitude, current))
                .subscribe(apiData -> {
                    isLoadingPage = false;
                    down_refresh.setRefreshing(false);
                    showContent();
                    Log.e("分类商家数据", apiData.toString());
                    if (apiData.get("code").getAsInt() == 200) {
                        // A page-1 response replaces the old rows, which is how refresh and retry
                        // discard stale data.
                        if (current == 1) {
                            isFinish = false;
                            shopData.clear();
                            shopGoodsRecycleAdapter.notifyDataSetChanged();
                        }
                        JsonArray data = apiData.getAsJsonArray("data");
                        // The TypeToken carries the List<ShopData> element type that Gson cannot
                        // recover from an erased class.
                        List<ShopData> shopDataList = (new Gson()).fromJson(data.toString(), new TypeToken<List<ShopData>>() {
                        }.getType());
                        if (shopDataList.size() > 0) {
                            shopData.addAll(shopDataList);
                            shopGoodsRecycleAdapter.notifyDataSetChanged();
                            current++;
                            empty.setVisibility(View.GONE);
                        } else {
                            // An empty first page shows the no-merchant state without a retry
                            // link. An empty later page means the list has ended.
                            if (current == 1) {
                                empty.setVisibility(View.VISIBLE);
                                empty.setEnabled(false);
                                empty_icon.setImageResource(R.mipmap.icon_empty_order);
                                tv_empty.setText("附近暂无商家");
                                tv_empty_refresh.setVisibility(View.GONE);
                            } else {
                                if (!isFinish) {
                                    isFinish = true;
                                    toastShow("到底了，没有更多数据");
                                }
                            }
                        }

                    } else {
                        // A non-200 code shows the server message with the retry link and leaves
                        // any loaded rows in place.
                        empty.setVisibility(View.VISIBLE);
                        tv_empty_refresh.setVisibility(View.VISIBLE);
                        empty_icon.setImageResource(R.mipmap.icon_empty_order);
                        tv_empty.setText(apiData.get("message").getAsString());
                    }
                }, throwable -> {
                    isLoadingPage = false;
                    showContent();
                    down_refresh.setRefreshing(false);
                    empty.setEnabled(true);
                    empty.setVisibility(View.VISIBLE);
                    tv_empty_refresh.setVisibility(View.VISIBLE);
                    // Tells a device with no connection apart from other request failures and
                    // shows a different icon and text for each.
                    if (!NetworkUtils.isConnected()) {
                        empty_icon.setImageResource(R.mipmap.un_network_empty);
                        tv_empty.setText(Utils.getContext().getString(R.string.un_network));
                    } else {
                        empty_icon.setImageResource(R.mipmap.un_network);
                        tv_empty.setText(Utils.getContext().getString(R.string.network_error));
                    }
                }));
    }


    //加载中方法
    public void loading() {
        // The overlay is keyed by the local class name, and showContent closes it with the same
        // key.
        LoadingUtils.showLoading2(getActivity(), getActivity().getLocalClassName(), "加载中");
    }

    //停止加载中方法
    public void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    //Toast方法
    public void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }
}
