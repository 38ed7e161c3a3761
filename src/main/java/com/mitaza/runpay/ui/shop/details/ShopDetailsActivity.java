/*
 * Shows one shop's details: it reads businessShopId and optional user coordinates from the
 * launching intent, then fires independent requests for shop info, business hours, recommended
 * goods and the comment list, filling the banner, labels, stars, address, distance, goods grid and
 * comment list as each response arrives. The shop-info response fills shared fields (phoneNum,
 * shopName, businessId, businessImg, shop coordinates) that the click handlers later read when
 * routing to the map, pay, comment and dialer screens. Favourite state is re-queried on every
 * onResume and after each add or cancel, and isCollect decides which of the two calls the collect
 * button makes. The tab bar and scroll position are kept in step through commentLayout's top edge.
 * A RESULT_OK return for request code 101 reloads the shop info.
 */
package com.mitaza.runpay.ui.shop.details;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.model.LatLng;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.OssFileValue;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.ui.dialog.ToastPhoneDialog;
import com.mitaza.runpay.ui.make.adapter.ImageAdapter;
import com.mitaza.runpay.ui.map.location.LocationManagement;
import com.mitaza.runpay.ui.runplay.data.MapRule;
import com.mitaza.runpay.ui.shop.adapter.ShopCommentListAdapter;
import com.mitaza.runpay.ui.shop.adapter.ShopGoodsAdapter;
import com.mitaza.runpay.ui.shop.data.ShopCommentData;
import com.mitaza.runpay.ui.shop.data.ShopGoodsData;
import com.mitaza.runpay.ui.shop.data.TimeData;
import com.mitaza.runpay.utils.general.DoubleUtils;
import com.mitaza.runpay.utils.general.ImageUtils;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.PhoneUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.widget.custom.EnhanceTabLayout;
import com.mitaza.runpay.widget.custom.MyGridView;
import com.mitaza.runpay.widget.custom.MyListView;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@Route(path = "/shop/ShopDetailsActivity")
public class ShopDetailsActivity extends BaseActivity {

    @BindView(R.id.shop_pic_banner)
    Banner banner;
    @BindView(R.id.label1)
    LinearLayout label1;
    @BindView(R.id.label2)
    LinearLayout label2;
    @BindView(R.id.start1)
    ImageView start1;
    @BindView(R.id.start2)
    ImageView start2;
    @BindView(R.id.start3)
    ImageView start3;
    @BindView(R.id.start4)
    ImageView start4;
    @BindView(R.id.start5)
    ImageView start5;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.businessIcon)
    ImageView businessIcon;
    @BindView(R.id.shop_goods_list)
    MyGridView shop_goods_list;
    @BindView(R.id.shop_comment_list)
    MyListView shop_comment_list;
    @BindView(R.id.commentLayout)
    AutoLinearLayout commentLayout;
    @BindView(R.id.businessName)
    TextView businessName;
    @BindView(R.id.businessSynopsis)
    TextView businessSynopsis;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.shopAppraiseLevel)
    TextView shopAppraiseLevel;
    @BindView(R.id.tabLayout)
    EnhanceTabLayout tabLayout;
    @BindView(R.id.empty)
    LinearLayout empty;
    @BindView(R.id.bannerIndex)
    TextView bannerIndex;
    @BindView(R.id.ImgCount)
    TextView bannerImgCount;
    @BindView(R.id.distance)
    TextView distance;
    @BindView(R.id.bt_collect)
    ImageView bt_collect;
    @BindView(R.id.emptyLayout)
    LinearLayout emptyLayout;

    @BindView(R.id.empty_icon)
    ImageView empty_icon;

    @BindView(R.id.tv_empty)
    TextView tv_empty;

    @BindView(R.id.tv_empty_refresh)
    TextView tv_empty_refresh;

    @BindView(R.id.commentBottomLayout)
    AutoLinearLayout commentBottomLayout;
    @BindView(R.id.shopDateTime)
    TextView shopDateTime;
    @BindView(R.id.layout2)
    AutoLinearLayout layout2;
    @BindView(R.id.layout1)
    AutoLinearLayout layout1;

    /**
     * The adapter is built over this same list instance, so the goods response clears and refills
     * it and then notifies the adapter rather than replacing the reference.
     */
    private List<ShopGoodsData> shopGoodsData = new ArrayList<>();
    private List<ShopCommentData> commentData = new ArrayList<>();
    /**
     * Order matters: setStars fills views by index, so the first n entries light up for a rating
     * of n.
     */
    private List<ImageView> imageViewList = new ArrayList<>();
    private ShopGoodsAdapter shopGoodsAdapter;
    private ShopCommentListAdapter commentListAdapter;

    /**---param data---*/
    private String businessShopId;
    /**
     * Empty means no phone is known, either before shop info loads or when contactPhone is JSON
     * null; the callPhone handler tests for exactly this value.
     */
    private String phoneNum = "";
    private String shopName = "";
    private String shopAddress = "";

    /**
     * User position; 0 in either coordinate is treated as unknown and triggers a one-off location
     * request in initLocationData.
     */
    private double longitude = 0;
    private double latitude = 0;
    /**
     * Shop position from the shop-info response; it stays 0 until that response is parsed and is
     * passed as-is to the map screen.
     */
    private double shopLongitude = 0;
    private double shopLatitude = 0;
    private String businessImg;
    /**
     * Filled only by a successful shop-info parse; the pay button refuses to navigate while it is
     * still empty.
     */
    private String businessId = "";

    /**
     * Raw value from MapRule.getDistance; the distance label divides it by 1000 and shows it with
     * a km suffix.
     */
    private double Distance = 0;

    private int picW = 0;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.shop_details_view;
    }

    @Override
    protected void initData() {
        // The bottom comment bar stays hidden until shop info reports isActive as true.
        commentBottomLayout.setVisibility(View.GONE);
        // Tab positions are fixed by this order: 0 is goods, 1 is comments, which the position
        // checks in the listeners below depend on.
        tabLayout.addTab("推荐商品");
        tabLayout.addTab("商家评价");

        // Selecting tab 0 scrolls to the top; tab 1 scrolls so that commentLayout's top edge is at
        // the top of the view.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    scrollView.fullScroll(NestedScrollView.FOCUS_UP);
                } else if (tab.getPosition() == 1) {
                    scrollView.scrollTo(0, commentLayout.getTop());
                }
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
            // Reselecting repeats the jump, so tapping the current tab after scrolling away brings
            // the user back.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    scrollView.fullScroll(NestedScrollView.FOCUS_UP);
                } else if (tab.getPosition() == 1) {
                    scrollView.scrollTo(0, commentLayout.getTop());
                }
            }
        });

        // Reverse sync: any scroll offset above commentLayout's top marks tab 0, otherwise tab 1.
        // With the top at 1200px, scrollY 800 selects tab 0 and scrollY 1200 selects tab 1.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY < commentLayout.getTop()) {
                    tabLayout.setItemTap(0);
                } else tabLayout.setItemTap(1);
            }
        });

        // A missing extra yields 0, which initLocationData treats as unknown.
        latitude = getIntent().getDoubleExtra("latitude", 0);
        longitude = getIntent().getDoubleExtra("longitude", 0);

        picW = AutoUtils.getPercentWidthSize(1080);
        banner.isAutoLoop(false);

        // The location callback overwrites latitude and longitude later; the distance shown uses
        // whichever values are held when the shop-info response is handled.
        initLocationData();

        // Both adapters must exist before the requests start, because the response handlers call
        // shopGoodsAdapter and commentListAdapter directly.
        initGoodsAdapter();
        initCommentAdapter();
        businessShopId = getIntent().getStringExtra("businessShopId");
        // Without a shop id, no request is made and the screen keeps its layout defaults.
        if (businessShopId != null) {
            initShopData(businessShopId);
            initShopGoodsData(businessShopId);
            initShopGoodsComment(businessShopId);
        }

        // setStars only changes views held in this list, so they must be added before a shop-info
        // response is handled.
        imageViewList.add(start1);
        imageViewList.add(start2);
        imageViewList.add(start3);
        imageViewList.add(start4);
        imageViewList.add(start5);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so a change made on another screen updates
        // the collect icon; businessShopId is passed even if it is null.
        checkCollect(businessShopId);
    }

    @OnClick(R.id.tv_empty_refresh)
    void onRefresh(){
        // Re-reads the id and repeats the same three loads as initData; business hours reload too,
        // because initShopData requests them.
        businessShopId = getIntent().getStringExtra("businessShopId");
        if (businessShopId != null) {
            initShopData(businessShopId);
            initShopGoodsData(businessShopId);
            initShopGoodsComment(businessShopId);
        }
    }

    void initLocationData() {
        // Either coordinate being 0 triggers the lookup, and the callback replaces both together.
        if (longitude == 0 || latitude == 0) {
            LocationManagement.getOneLocation(getActivity(), location -> {
                Log.e("定位", "位置：" + location.getCity());
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            });
        }
    }


    @OnClick({R.id.commentLayout,
            R.id.bt_back,
            R.id.goodsLayout,
            R.id.bt_collect,
            R.id.mapNav,
            R.id.bt_Pay,
            R.id.bt_comment1,
            R.id.callPhone,
            R.id.bt_comment2
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commentLayout:
                ARouter.getInstance().build("/shop/ShopCommentActivity").withString("businessShopId", businessShopId).navigation();
                break;
            case R.id.bt_back:
                finish();
                break;
            case R.id.goodsLayout:
                ARouter.getInstance().build("/shop/ShopMoreGoodsActivity").withString("businessShopId", businessShopId).withString("shopName", shopName).navigation();
                break;
            case R.id.bt_collect:
                // isCollect reflects the last checkCollect answer; it is false until one arrives,
                // so an early tap sends an add.
                if (isCollect) {
                    cancelCollect(businessShopId);
                } else {
                    addCollect(businessShopId);
                }
                break;
            case R.id.mapNav:
                // Shop coordinates and image are whatever shop info has set so far; before that
                // they are 0 and null.
                ARouter.getInstance().build("/shop/ShopMapActivity").withDouble("lat", shopLatitude).withDouble("lng", shopLongitude).withString("businessImg", businessImg).withString("shopName", shopName).withString("address", shopAddress).navigation();
                break;
            case R.id.bt_Pay:
                // Guard against opening payment before shop info has supplied businessId.
                if (businessId.isEmpty()) {
                    toastShow("数据未加载完，请检查网络并返回重试");
                    return;
                }
                // Request code 101 is shared with both comment routes; onActivityResult reloads
                // shop info when any of them returns RESULT_OK.
                ARouter.getInstance().build("/shop/PayActivity").withString("businessId", businessId).withString("title", shopName).navigation(getActivity(), 101);
                break;
            case R.id.bt_comment1:
                PhoneUtils.initPictureSelector(getActivity(), 6, new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        List<LocalMedia> imgList = new ArrayList<>();
                        // Inserting at index 0 reverses the picked order: a result of [a, b, c]
                        // becomes [c, b, a].
                        for (LocalMedia media: result) {
                            imgList.add(0, media);
                        }
                        // The cast succeeds because imgList was created as an ArrayList.
                        ARouter.getInstance().build("/shop/PostCommentsActivity")
                                .withParcelableArrayList("imgList", (ArrayList<? extends Parcelable>) imgList)
                                .withString("businessShopId", businessShopId)
                                .withString("businessImg", businessImg)
                                .withString("shopName", shopName)
                                .navigation(getActivity(), 101);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                break;
            case R.id.bt_comment2:
                // The same comment screen, opened without preselected images.
                ARouter.getInstance().build("/shop/PostCommentsActivity")
                        .withString("businessShopId", businessShopId)
                        .withString("businessImg", businessImg)
                        .withString("shopName", shopName)
                        .navigation(getActivity(), 101);
                break;
            case R.id.callPhone:
                // phoneNum is empty before shop info loads or when the shop has no contactPhone.
                if (phoneNum.equals("")) {
                    toastShow("暂无联系电话");
                    return;
                }
                ToastPhoneDialog toast = new ToastPhoneDialog(this, R.style.dialog);
                toast.dialogShow();
                toast.setPhone(phoneNum);
                // Confirming closes the dialog and opens the dialer with the number filled in;
                // ACTION_DIAL does not place the call itself.
                toast.setOnConfirmListener(v -> {
                    toast.dialogDismiss();
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + phoneNum);
                    intent.setData(data);
                    startActivity(intent);
                });

                break;
        }
    }

    void setBannerImgData(List<String> imgList) {
        // The banner adapter and the click handler below share this copy.
        List<String> urls = new ArrayList<>();
        for (String imgUrl: imgList) {
            urls.add(imgUrl);
        }

        // The counter labels are set only when there is at least one image, so an empty list
        // leaves their previous text.
        if (urls.size() > 0) {
            bannerIndex.setText("1");
            bannerImgCount.setText("" + urls.size());
        }

        Log.e("图", urls.toString());

        ImageAdapter adapter = new ImageAdapter(urls);
        banner.setAdapter(adapter);
        banner.setCurrentItem(1);

        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page positions are 0-based, so position 2 is shown as "3".
                bannerIndex.setText("" + (position + 1));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // With no images, a click does nothing.
                if (urls.size() <= 0) {
                    return;
                }
                // The viewer receives the whole URL list and the clicked position plus one.
                ARouter.getInstance().build("/common/PictureActivity").withStringArrayList("listImg", (ArrayList<String>) urls).withInt("index", position + 1).navigation();
            }
        });

    }

    void initGoodsAdapter() {
        shopGoodsAdapter = new ShopGoodsAdapter(getActivity(), shopGoodsData, new ShopGoodsAdapter.Call() {
            @Override
            public void action(ShopGoodsData data) {
                // goodsId is turned into a string by concatenation, so a numeric id such as 42 is
                // sent as "42".
                ARouter.getInstance().build("/shop/ShopGoodsDetailsActivity").withString("businessShopId", businessShopId).withString("goodsId", data.getGoodsId() + "").navigation();
            }
        });
        shop_goods_list.setAdapter(shopGoodsAdapter);
    }

    void initCommentAdapter() {
        commentListAdapter = new ShopCommentListAdapter(getActivity(), commentData, new ShopCommentListAdapter.Call() {
            @Override
            public void action(ShopCommentData commentData) {
                // The lambda parameter hides the commentData field; the tapped item itself is
                // passed on as a Parcelable.
                ARouter.getInstance().build("/shop/ShopCommentDetailsActivity").withParcelable("data", commentData).withString("businessShopId", businessShopId).navigation();
            }
        });
        shop_comment_list.setAdapter(commentListAdapter);
    }

    // Sizes the goods grid as one horizontal row of fixed-width columns
    void setShopGoodsItem() {
        // Item width and margin are in dp and are scaled by density to get pixels.
        int itemSize = shopGoodsData.size();
        int itemWidth = 165;
        int itemMargin = 10;
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        float mDensity = dm.density;
        // The total width is item count times (width + margin), minus one trailing margin.
        // Example: 4 items at density 3 gives (175*4*3 - 10*3) = 2070px.
        int gridWidth = (int) ((itemWidth + itemMargin) * itemSize * mDensity - itemMargin * mDensity);
        // Each column is 165dp, for example 495px at density 3; the spacing at that density is
        // 30px.
        int sizeWidth = (int) (itemWidth * mDensity);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridWidth, LinearLayout.LayoutParams.MATCH_PARENT);

        shop_goods_list.setLayoutParams(params);
        shop_goods_list.setColumnWidth(sizeWidth);
        shop_goods_list.setHorizontalSpacing((int) (mDensity * itemMargin));
        shop_goods_list.setStretchMode(GridView.NO_STRETCH);
        // One column per item keeps every item on a single row, which is why this runs again after
        // each goods response.
        shop_goods_list.setNumColumns(itemSize);
    }

    void initShopData(String shopId) {
        // The loading overlay opened here is closed by showContent in both the success and failure
        // handlers; getShopTime runs alongside it without using the overlay.
        loading();
        getShopTime(shopId);
        mRxManage.add(
                mNetWorkDP.getOther("https://api.shop.example/api/v2/nearbusiness/1/", "getMerchantBriefInfo", ParamValue.setShopId(shopId))
                .subscribe(apiData -> {
                    showContent();
                    JsonObject json = apiData;
                    // A code of 200 with data that serializes as "null" means the shop was not
                    // found; any other code shows the server message in the empty view.
                    if (json.get("code").getAsInt() == 200) {
                        if (json.get("data").toString().equals("null")) {
                            empty.setVisibility(View.VISIBLE);
                            empty_icon.setImageResource(R.mipmap.icon_empty_order);
                            tv_empty.setText("找不到该商家");
                            // Refresh is hidden for a missing shop because retrying would give the
                            // same answer.
                            tv_empty_refresh.setVisibility(View.GONE);
                            return;
                        }
                        try {
                            JsonObject jsonObject = json.getAsJsonObject("data");
                            // Converted to org.json so string checks against "null" work:
                            // Android's JSONObject.getString returns "null" for a JSON null. A
                            // missing key or type mismatch throws, and the catch below then leaves
                            // the remaining fields and the empty view as they were.
                            JSONObject data = new JSONObject(jsonObject.toString());
                            // showPicture is comma-separated, so "a.jpg,b.jpg" becomes two banner
                            // entries.
                            String[] arrs = data.getString("showPicture").split(",");
                            List<String> imgArrays = new ArrayList<>();
                            for (int i =0; i <arrs.length; i++) {
                                imgArrays.add(arrs[i]);
                            }
                            setBannerImgData(imgArrays);

                            ImageUtils.setImageNetwork(OssFileValue.getNetUrl(data.getString("businessIcon")), businessIcon);

                            // Kept so the map and comment screens can show the shop icon.
                            businessImg = OssFileValue.getNetUrl(data.getString("businessIcon"));
                            businessName.setText("" + data.get("businessName"));
                            shopName = "" + data.get("businessName");

                            businessId = data.getString("businessId");

                            // busGrade 2 shows only label1, 3 shows both labels, and any other
                            // value or null shows neither.
                            if (!data.getString("busGrade").equals("null")) {
                                if (data.getInt("busGrade") == 2) {
                                    label1.setVisibility(View.VISIBLE);
                                    label2.setVisibility(View.GONE);
                                } else if (data.getInt("busGrade") == 3) {
                                    label1.setVisibility(View.VISIBLE);
                                    label2.setVisibility(View.VISIBLE);
                                } else {
                                    label1.setVisibility(View.GONE);
                                    label2.setVisibility(View.GONE);
                                }
                            } else {
                                label1.setVisibility(View.GONE);
                                label2.setVisibility(View.GONE);
                            }


                            // A null synopsis hides layout1, and placeholder text is written into
                            // the hidden view.
                            if (!data.getString("businessSynopsis").equals("null")) {
                                businessSynopsis.setText("" + data.getString("businessSynopsis"));
                                layout1.setVisibility(View.VISIBLE);
                            } else {
                                layout1.setVisibility(View.GONE);
                                businessSynopsis.setText("一起来看看吧");
                            }

                            String ad;
                            // The parts are joined without separators; town is added only when it
                            // is not JSON null, otherwise the address runs province, city,
                            // district, businessAddress.
                            if (!data.get("town").toString().equals("null")) {
                                ad = "" + data.get("province") +data.get("city") +data.get("district") +data.get("town") +data.get("businessAddress");
                            } else {
                                ad = "" + data.get("province") +data.get("city") +data.get("district") +data.get("businessAddress");

                            }
                            address.setText(ad);
                            shopAddress = ad;

                            // JSON null is compared against JSONObject.NULL here instead of
                            // through getString, so phoneNum becomes empty rather than "null".
                            phoneNum = data.get("contactPhone") == JSONObject.NULL ? "" : data.getString("contactPhone");
                            shopLatitude = data.getDouble("latitude");
                            shopLongitude = data.getDouble("longitude");

                            // Stars use the truncated integer, so 4.7 lights four stars, while the
                            // text label formats the full value with DoubleUtils.to1Double.
                            setStars((int)data.getDouble("shopAppraiseLevel"));
                            Log.e("评分",data.getInt("shopAppraiseLevel") + "");
                            shopAppraiseLevel.setText(DoubleUtils.to1Double(data.getDouble("shopAppraiseLevel")) + "分");

                            double dis = MapRule.getDistance(new LatLng(latitude, longitude), new LatLng(shopLatitude, shopLongitude));
                            // Dividing by 1000 turns, for example, 2350 into 2.35 before
                            // DoubleUtils.to2Double formats it.
                            distance.setText(DoubleUtils.to2Double(dis/1000) + "km");
                            Distance = dis;

                            // The comment bar appears only for active shops.
                            if (data.getBoolean("isActive") == false) {
                            commentBottomLayout.setVisibility(View.GONE);
                            }
                            else {
                                commentBottomLayout.setVisibility(View.VISIBLE);
                            }

                            // The empty overlay is cleared only after every field above has parsed
                            // without throwing.
                            empty.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        // A server error shows the message but does not change whether the refresh
                        // button is visible.
                        empty.setVisibility(View.VISIBLE);
                        empty_icon.setImageResource(R.mipmap.icon_empty_order);
                        tv_empty.setText(json.get("message").getAsString());
                    }
                }, throwable -> {
                    showContent();
                    // A transport failure shows the empty view with refresh enabled; the icon and
                    // text depend on whether any network is connected.
                    empty.setEnabled(true);
                    empty.setVisibility(View.VISIBLE);
                    tv_empty_refresh.setVisibility(View.VISIBLE);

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

    void setStars(int starCount) {
        // Example: starCount 3 fills views 0 to 2 and clears 3 and 4; a value of 5 or more fills
        // all five, and 0 or less fills none.
        for (int i = 0; i<imageViewList.size(); i++) {
            if (i < starCount) {
                imageViewList.get(i).setImageResource(R.mipmap.collect_true);
            } else imageViewList.get(i).setImageResource(R.mipmap.collect_false);
        }
    }

    void initShopGoodsData(String shopId) {
        mRxManage.add(
                mNetWorkDP.getOther("https://api.shop.example/api/v2/nearbusiness/1/", "getRecommendationList", ParamValue.getShopGoods(shopId, "", 10))
                .subscribe(apiData -> {
                    JsonObject json = apiData;
                    if (json.get("code").getAsInt() == 200) {
                        // Cleared only on code 200; a failed request or an error code keeps the
                        // previous goods.
                        shopGoodsData.clear();
                        JsonArray data = json.getAsJsonArray("data");
                        Gson gson = new Gson();
                        // The TypeToken subclass carries the generic List<ShopGoodsData> type that
                        // Gson needs to build typed elements.
                        List<ShopGoodsData> shopGoodsDataList = gson.fromJson(data.toString(), new ShopGoodsTypeToken(ShopDetailsActivity.this).getType());
                        shopGoodsData.addAll(shopGoodsDataList);
                        shopGoodsAdapter.notifyDataSetChanged();

                        // Must run after the list is refilled, because the grid width and column
                        // count are derived from its size.
                        setShopGoodsItem();
                    }
                }, throwable -> {

                }));
    }

    void initShopGoodsComment(String shopId) {
        mRxManage.add(
                mNetWorkDP.getOther("https://api.shop.example/api/v2/nearbusiness/1/", "getBusinessShopAppraiseList", ParamValue.getShopComment(shopId, 1))
                .subscribe(apiData -> {
                    JsonObject json = apiData;
                    if (json.get("code").getAsInt() == 200) {
                        // The adapter's close runs on every 200 response; setData is called only
                        // when the new list is non-empty, and emptyLayout is shown otherwise.
                        commentListAdapter.close();
                        JsonArray data = json.getAsJsonArray("data");
                        Gson gson = new Gson();
                        List<ShopCommentData> shopCommentDataList = gson.fromJson(data.toString(), new ShopCommentTypeToken(ShopDetailsActivity.this).getType());
                        if (shopCommentDataList.size() > 0) {
                            emptyLayout.setVisibility(View.GONE);
                            commentListAdapter.setData(shopCommentDataList);
                        } else {
                            emptyLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }, throwable -> {

                }));
    }

    void addCollect(String shopId) {
        loading();
        mRxManage.add(
                mNetWorkDP.post("https://api.shop.example/api/v2/user/1/businessCollect/", "add", ParamValue.addShopCollect(shopId))
                .subscribe(apiData -> {
                    showContent();
                    JsonObject json = apiData;
                    if (json.get("code").getAsInt() == 200) {
                        toastShow("收藏成功");
                        // The server is asked again instead of flipping isCollect locally, so the
                        // icon and flag match what the server reports.
                        checkCollect(shopId);
                    } else {
                        toastShow(json.get("message").getAsString());
                    }
                }, throwable -> {
                    showContent();
                    toastShow(Utils.getContext().getString(NetworkUtils.isConnected() ? R.string.network_error : R.string.un_network));
                })
        );
    }

    void cancelCollect(String shopId) {
        loading();
        mRxManage.add(
                mNetWorkDP.post("https://api.shop.example/api/v2/user/1/businessCollect/", "cancelByBusinessId", ParamValue.getBusinessId(shopId))
                .subscribe(apiData -> {
                    showContent();
                    JsonObject json = apiData;
                    if (json.get("code").getAsInt() == 200) {
                        toastShow("已取消收藏");
                        checkCollect(shopId);
                    } else {
                        toastShow(json.get("message").getAsString());
                    }
                }, throwable -> {
                    showContent();
                    toastShow(Utils.getContext().getString(NetworkUtils.isConnected() ? R.string.network_error : R.string.un_network));
                })
        );
    }

    /**
     * Set to true on code 200 and false on code 100 from isCollect; any other code shows the
     * message and keeps the previous value.
     */
    boolean isCollect = false;
    void checkCollect(String shopId) {
        mRxManage.add(
                mNetWorkDP.post("https://api.shop.example/api/v2/user/1/businessCollect/", "isCollect", ParamValue.getBusinessId(shopId))
                .subscribe(apiData -> {
                    showContent();
                    JsonObject json = apiData;
                    if (json.get("code").getAsInt() == 200) {
                        isCollect = true;
                        bt_collect.setImageResource(R.mipmap.collect_true);
                    }
                    else
                    if (json.get("code").getAsInt() == 100) {
                        isCollect = false;
                        bt_collect.setImageResource(R.mipmap.collect_false);
                    }
                    else {
                        toastShow(json.get("message").getAsString());
                    }
                }, throwable -> showContent())
        );
    }

    void getShopTime(String shopId) {
        mRxManage.add(
                mNetWorkDP.post("https://api.shop.example/api/v2/user/1/businessHours/","getBusinessHours",ParamValue.getBusinessId2(shopId))
                .subscribe(apiData -> {
                    JsonObject data = apiData;
                    try {
                        if (data.get("code").getAsInt() == 200) {
                            // Each TimeData row becomes one line from showTime, and rows are
                            // joined with newlines.
                            JsonArray jsonArray = data.getAsJsonArray("data");
                            if (jsonArray.size() > 0) {
                                // Inside the lambda, this still refers to the activity, which
                                // matches the TimeTypeToken constructor.
                                List<TimeData> timeData = new Gson().fromJson(jsonArray.toString(), new TimeTypeToken(this).getType());
                                layout2.setVisibility(View.VISIBLE);
                                String hoursText = "";
                                for (int i = 0; i< timeData.size(); i++) {
                                    String line = showTime(timeData.get(i).getDay(), timeData.get(i).getTimeSlotOne(), timeData.get(i).getTimeSlotTwo());
                                    if (i == 0) {
                                        hoursText = line;
                                    } else {
                                        hoursText = hoursText + "\n" + line;
                                    }
                                }
                                shopDateTime.setText(hoursText);
                            } else {
                                // An empty hours array hides the hours row entirely.
                                layout2.setVisibility(View.GONE);
                            }
                        } else {
                            toastShow(data.get("message").getAsString());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                },throwable -> {

                })
        );
    }

    // day is a comma-separated list of seven "1"/"0" flags, Monday first
    private String showTime(String day, String timeSlotOne, String timeSlotTwo) {
        String[] date = {"周一","周二","周三","周四","周五","周六","周日",};
        String[] dayArrays = day.split(",");
        // startIndex is the first open day and endIndex the last; both stay -1 if no flag is "1".
        int startIndex = -1;
        int endIndex = -1;
        for (int i = 0; i<dayArrays.length; i++) {
            if (dayArrays[i].equals("1")) {
                startIndex = i;
                break;
            }
        }

        for (int i = dayArrays.length-1; i>=0; i--) {
            if (dayArrays[i].equals("1")) {
                endIndex = i;
                break;
            }
        }
        String s = date[startIndex];
        String e = date[endIndex];

        boolean isEmpty = false;
        // Checks for a closed day between the first and last open day: "1,1,1,1,1,0,0" has no gap,
        // while "1,0,1,0,0,0,0" has one.
        for (int i=startIndex;i<endIndex;i++) {
            if (dayArrays[i].equals("0")) {
                isEmpty = true;
                break;
            }
        }

        String time;
        if (!isEmpty) {
            // A contiguous run gives a range such as "周一至周五", or a single name when only one day
            // is open.
            if (s.equals(e)) {
                time = s;
            } else {
                time = s + "至" + e;
            }
        } else {
            // With a gap, every open day is listed, each followed by a space, e.g. "周一 周三 ".
            String ds = "";
            for (int i =0; i<dayArrays.length; i++) {
                if (dayArrays[i].equals("1")) {
                    ds = ds + date[i] + " ";
                }
            }
            time = ds;
        }
        // A second slot is added after " 和 " only when it is non-null and non-empty. Example: days
        // "1,1,1,1,1,0,0" and slot "09:00-18:00" give "周一至周五  09:00-18:00".
        if (timeSlotTwo == null || timeSlotTwo.isEmpty()) {
            time = time + "  " + timeSlotOne;
        } else {
            time = time + "  " + timeSlotOne + " 和 " + timeSlotTwo;
        }
        return time;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any screen launched with 101 that returns RESULT_OK triggers a reload of shop info and
        // hours only, not goods or comments.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            initShopData(businessShopId);
        }
    }

    private void loading() {
        // The overlay is keyed by the activity's local class name, and showContent closes by the
        // same key, so every loading call on this screen shares one overlay.
        LoadingUtils.showLoading(getActivity(), getActivity().getLocalClassName());
    }

    private void loading2() {
        LoadingUtils.showLoading2(getActivity(), getActivity().getLocalClassName(), "提交中");
    }

    private void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    private void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }
}
