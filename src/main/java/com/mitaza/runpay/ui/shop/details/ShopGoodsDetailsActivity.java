/*
 * Shows one goods item of a shop: it requests the item's details and a recommendation list for the
 * same shop from the nearbusiness API, and renders banner images, name, price, rating stars and
 * tag labels, with recommended goods in a single-row grid. initData wires the views, reads the
 * businessShopId and goodsId extras and starts both requests, and a tap on the empty view repeats
 * them. The loading overlay opens before the details request and closes on success or failure,
 * while a failing recommendation request changes nothing on screen. Tapping a recommended item
 * opens this same route for that item's goodsId.
 */
package com.mitaza.runpay.ui.shop.details;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.OssFileValue;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.ui.make.adapter.ImageAdapter;
import com.mitaza.runpay.ui.shop.adapter.ShopGoodsAdapter;
import com.mitaza.runpay.ui.shop.data.ShopGoodsData;
import com.mitaza.runpay.utils.general.DoubleUtils;
import com.mitaza.runpay.utils.general.ImageUtils;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.widget.custom.MyGridView;
import com.mitaza.runpay.widget.group.TitleView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The route path registered here is the one the recommendation adapter callback below navigates
 * to, so changing it breaks that self-navigation.
 */
@Route(path = "/shop/ShopGoodsDetailsActivity")
public class ShopGoodsDetailsActivity extends BaseActivity {
  @BindView(R.id.bt_back) TitleView bt_back;
  @BindView(R.id.empty) LinearLayout empty;
  @BindView(R.id.empty_icon) ImageView empty_icon;
  @BindView(R.id.tv_empty) TextView tv_empty;
  @BindView(R.id.tv_empty_refresh) TextView tv_empty_refresh;
  @BindView(R.id.businessShopName) TextView businessShopName;
  @BindView(R.id.businessShopIcon) ImageView businessShopIcon;
  @BindView(R.id.goodsName) TextView goodsName;
  @BindView(R.id.goodsPrice) TextView goodsPrice;
  @BindView(R.id.shopAppraiseLevel) TextView shopAppraiseLevel;
  @BindView(R.id.label1) LinearLayout label1;
  @BindView(R.id.label2) LinearLayout label2;
  @BindView(R.id.shop_pic_banner) Banner banner;
  @BindView(R.id.bannerIndex) TextView bannerIndex;
  @BindView(R.id.ImgCount) TextView bannerImgCount;
  @BindView(R.id.shop_goods_list) MyGridView shop_goods_list;

  @BindView(R.id.start1) ImageView start1;
  @BindView(R.id.start2) ImageView start2;
  @BindView(R.id.start3) ImageView start3;
  @BindView(R.id.start4) ImageView start4;
  @BindView(R.id.start5) ImageView start5;
  @BindView(R.id.goodsDescription) TextView goodsDescription;
  /**
   * Set up in initGoodsAdapter, and it must exist before the recommendation response arrives,
   * because that callback calls notifyDataSetChanged on it.
   */
  private ShopGoodsAdapter shopGoodsAdapter;
  /**
   * The adapter is given this exact list, so it is cleared and refilled in place rather than
   * replaced.
   */
  private List<ShopGoodsData> shopGoodsData = new ArrayList<>();
  private List<ImageView> imageViewList = new ArrayList<>();
  /**
   * Banner width in pixels, scaled by AutoUtils from a design width of 1080.
   */
  private int picW = 0;
  /**
   * Overwritten from the intent extras in initData; getStringExtra returns null when an extra is
   * absent, so these may be null afterwards.
   */
  private String businessShopId = "";
  private String goodsId = "";

  @Override
  protected Activity getActivity() {
    return this;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.shop_goods_details_view;
  }

  @Override
  protected void initData() {
    bt_back.setOnTitleClickListener(
        new TitleView.OnTitleClickListener() {
          @Override
          public void onBackClick() {
            finish();
          }

          @Override
          public void onRightClick() {}
        });
    // The star views must be in this list before any details response arrives, since setStars
    // walks it in order.
    imageViewList.add(start1);
    imageViewList.add(start2);
    imageViewList.add(start3);
    imageViewList.add(start4);
    imageViewList.add(start5);
    // Only the width is forced; the banner keeps its layout height.
    this.picW = AutoUtils.getPercentWidthSize(1080);
    // Auto-looping is off, so pages change only when the user swipes.
    banner.isAutoLoop(false);
    ViewGroup.LayoutParams bannerLP = banner.getLayoutParams();
    bannerLP.width = picW;
    banner.setLayoutParams(bannerLP);
    initGoodsAdapter();
    businessShopId = getIntent().getStringExtra("businessShopId");
    goodsId = getIntent().getStringExtra("goodsId");
    // Both requests run at once, and their responses may arrive in either order; they touch
    // different views, except that only the details request drives the loading overlay.
    initGoodsDetailsData(businessShopId, goodsId);
    initShopGoodsData(businessShopId);
  }

  @OnClick(R.id.empty)
  void onRefresh() {
    // Reuses the ids read in initData, so a refresh retries the same item.
    initGoodsDetailsData(businessShopId, goodsId);
    initShopGoodsData(businessShopId);
  }

  @OnClick(R.id.goodsLayout)
  void onMoreGoods() {
    // Only the shop id is passed on, not the goods id.
    ARouter.getInstance()
        .build("/shop/ShopMoreGoodsActivity")
        .withString("businessShopId", businessShopId)
        .navigation();
  }

  /**
   * Fills the first starCount stars and empties the rest. 3 gives three filled and two empty, 0
   * or less empties all, and 5 or more fills all.
   */
  void setStars(int starCount) {
    // Iterates over the star views rather than up to starCount, so every star gets set even when
    // starCount is out of range.
    for (int i = 0; i < imageViewList.size(); i++) {
      if (i < starCount) {
        imageViewList.get(i).setImageResource(R.mipmap.collect_true);
      } else {
        imageViewList.get(i).setImageResource(R.mipmap.collect_false);
      }
    }
  }

  void initGoodsAdapter() {
    shopGoodsAdapter =
        new ShopGoodsAdapter(
            getActivity(),
            shopGoodsData,
            new ShopGoodsAdapter.Call() {
              @Override
              public void action(ShopGoodsData goodsData) {
                ARouter.getInstance()
                    .build("/shop/ShopGoodsDetailsActivity")
                    .withString("businessShopId", businessShopId)
                    .withString("goodsId", "" + goodsData.getGoodsId())
                    .navigation();
              }
            });
    shop_goods_list.setAdapter(shopGoodsAdapter);
  }

  /**
   * Each entry of imgList may hold several comma-separated URLs, and all are flattened into one
   * list in order. For example, ["a,b","c"] yields a, b and c, and the counter reads 1 of 3.
   */
  void setBannerImgData(List<String> imgList) {
    List<String> urls = new ArrayList<>();
    int j = imgList.size();
    for (int i = 0; i < j; i++) {
      String[] arrs = imgList.get(i).split(",");
      for (int n = 0; n < arrs.length; n++) {
        urls.add(arrs[n]);
      }
    }
    // When there are no URLs, the counter texts are left as they were.
    if (urls.size() > 0) {
      bannerIndex.setText("1");
      bannerImgCount.setText("" + urls.size());
    }
    banner.setAdapter(new ImageAdapter(urls));
    banner.addOnPageChangeListener(
        new OnPageChangeListener() {
          @Override
          public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

          }

          @Override
          public void onPageSelected(int position) {
            // Banner positions start at 0, while the counter starts at 1.
            bannerIndex.setText("" + (position + 1));
          }

          @Override
          public void onPageScrollStateChanged(int state) {}
        });
    banner.setOnBannerListener(
        new OnBannerListener() {
          @Override
          public void OnBannerClick(Object data, int position) {
            // No picture viewer is opened for an empty banner.
            if (urls.size() <= 0) return;
            ARouter.getInstance()
                .build("/common/PictureActivity")
                .withStringArrayList("listImg", (ArrayList<String>) urls)
                .withInt("index", (position + 1))
                .navigation();
          }
        });
  }

  /**
   * Sizes the grid so that all items fit in one horizontal row: each column is 165 dp wide with a
   * 10 dp gap between columns, and the grid width is size times 175 dp minus the trailing 10 dp.
   * At density 3 with 4 items, that gives a width of 4*175*3-30 = 2070 px, columns of 495 px and a
   * spacing of 30 px.
   */
  void setShopGoodsItem() {
    int size = shopGoodsData.size();
    int length = 165;
    DisplayMetrics dm = new DisplayMetrics();
    getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
    float density = dm.density;
    int gridviewWidth = (int) (size * (length + 10) * density - density * 10);
    int itemWidth = (int) (length * density);
    LinearLayout.LayoutParams params =
        new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
    shop_goods_list.setLayoutParams(params);
    shop_goods_list.setColumnWidth(itemWidth);
    shop_goods_list.setHorizontalSpacing((int) (10 * density));
    shop_goods_list.setStretchMode(GridView.NO_STRETCH);
    // One column per item, so the items never wrap to a second row.
    shop_goods_list.setNumColumns(size);
  }

  void initGoodsDetailsData(String businessDetailId, String goodsId) {
    // The overlay shown here is closed by showContent in both the success callback and the error
    // callback.
    this.loading();
    mRxManage.add(
        mNetWorkDP
            .getOther(
                "https://api.shop.example/api/v2/nearbusiness/1/",
                "getGoodsDetail",
                ParamValue.getShopGoodsDetails(businessDetailId, goodsId))
            .subscribe(
                apiData -> {
                  showContent();
                  Log.e("详情数据", apiData.toString());
                  // A code of 200 means success; any other code shows the server's message in the
                  // empty view instead of the details.
                  if (apiData.get("code").getAsInt() == 200) {
                    empty.setVisibility(View.GONE);
                    JsonObject data = apiData.getAsJsonObject("data");
                    // A JSON null value prints as the text null, so this check skips the banner
                    // when imageList is null.
                    if (!data.get("imageList").toString().equals("null")) {
                      JsonArray imageList = data.getAsJsonArray("imageList");
                      // An empty image array leaves the banner with whatever adapter it already
                      // had.
                      if (imageList.size() > 0) {
                        Gson gson = new Gson();
                        List<String> imgArrays =
                            gson.fromJson(
                                imageList.toString(), new TypeToken<List<String>>() {}.getType());
                        setBannerImgData(imgArrays);
                      }
                    }
                    goodsName.setText("" + data.get("goodsName").getAsString());
                    if (!data.get("goodsDescription").toString().equals("null")) {
                      goodsDescription.setText("" + data.get("goodsDescription").getAsString());
                    } else {
                      goodsDescription.setText("");
                    }
                    // The price is formatted through DoubleUtils.to2Double and prefixed with the
                    // yuan sign.
                    goodsPrice.setText(
                        "¥" + DoubleUtils.to2Double(data.get("goodsPrice").getAsDouble()));
                    businessShopName.setText(data.get("businessShopName").getAsString());
                    ImageUtils.setImageNetwork(
                        OssFileValue.getNetUrl(data.get("businessShopIcon").getAsString()),
                        businessShopIcon);
                    // The level text is shown as returned by the server, followed by a unit
                    // suffix.
                    shopAppraiseLevel.setText(data.get("shopAppraiseLevel").getAsString() + "分");
                    // The cast truncates toward zero, so a level of 4.7 lights 4 stars.
                    setStars((int) data.get("shopAppraiseLevel").getAsDouble());
                    // A tag of 2 shows label1 only and a tag of 3 shows both labels; any other
                    // value, or null, hides both.
                    if (!data.get("businessShopTag").toString().equals("null")) {
                      if (data.get("businessShopTag").getAsInt() == 2) {
                        label1.setVisibility(View.VISIBLE);
                        label2.setVisibility(View.GONE);
                      } else if (data.get("businessShopTag").getAsInt() == 3) {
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
                  } else {
                    empty.setVisibility(View.VISIBLE);
                    empty_icon.setImageResource(R.mipmap.icon_empty_order);
                    tv_empty.setText(apiData.get("message").getAsString());
                  }
                },
                throwable -> {
                  showContent();
                  empty.setVisibility(View.VISIBLE);
                  // Network failures get a distinct icon and text from other request errors,
                  // decided by the connection state at the time of the error.
                  if (!NetworkUtils.isConnected()) {
                    empty_icon.setImageResource(R.mipmap.un_network_empty);
                    tv_empty.setText(Utils.getContext().getString(R.string.un_network));
                  } else {
                    empty_icon.setImageResource(R.mipmap.un_network);
                    tv_empty.setText(Utils.getContext().getString(R.string.network_error));
                  }
                }));
  }

  /**
   * No loading overlay is shown for this request, and errors leave the current grid unchanged.
   */
  void initShopGoodsData(String businessShopId) {
    mRxManage.add(
        mNetWorkDP
            .getOther(
                "https://api.shop.example/api/v2/nearbusiness/1/",
                "getRecommendationList",
                ParamValue.getShopGoods(businessShopId, goodsId, 10))
            .subscribe(
                apiData -> {
                  Log.e("商家推荐商品数据", apiData.toString());
                  if (apiData.get("code").getAsInt() == 200) {
                    // The list is cleared only on a successful response, so a non-200 code keeps
                    // the previous items.
                    shopGoodsData.clear();
                    JsonArray data = apiData.getAsJsonArray("data");
                    Gson gson = new Gson();
                    List<ShopGoodsData> shopGoodsDataList =
                        gson.fromJson(
                            data.toString(), new TypeToken<List<ShopGoodsData>>() {}.getType());
                    shopGoodsData.addAll(shopGoodsDataList);
                    shopGoodsAdapter.notifyDataSetChanged();
                    // Runs after the list is refilled, because the grid width and the column count
                    // depend on the new size.
                    setShopGoodsItem();
                  }
                },
                throwable -> {}));
  }

  public void loading() {
    // The overlay is keyed by the local class name, and showContent closes it with the same key.
    LoadingUtils.showLoading2(getActivity(), getActivity().getLocalClassName(), "提交中");
  }

  public void toastShow(String msg) {
    ToastTool.showLongToast(msg);
  }

  public void showContent() {
    LoadingUtils.closeLoading(getActivity().getLocalClassName());
  }
}
