/*
 * Shows one product's detail page: it reads a goods id from the launching intent and sends four
 * independent requests, for the introduction, a short review preview, an HTML detail body and the
 * favourite state. The JSON replies fill the banner, price labels, comment list and a WebView. The
 * tab strip and the scroll view stay in sync through two section offsets measured after layout;
 * tab taps scroll to those offsets and scroll events compare against them. Buying runs as a chain:
 * limit check, account status request, SKU request, SKU dialog, then an order-page request whose
 * data opens the order screen. A "refresh" broadcast registered on the application context reloads
 * the introduction until onDestroy unregisters it.
 */
package com.mitaza.runpay.ui.make.datail;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jxccp.im.chat.common.entity.JXCustomerConfig;
import com.jxccp.im.chat.manager.JXImManager;
import com.jxccp.ui.view.JXInitActivity;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.ui.dialog.ToastDialog;
import com.mitaza.runpay.ui.make.adapter.ImageAdapter;
import com.mitaza.runpay.ui.make.data.CommentData;
import com.mitaza.runpay.ui.make.datail.adater.CommentListAdapter;
import com.mitaza.runpay.ui.make.datail.adater.MakeBugDialog;
import com.mitaza.runpay.utils.general.ActivityUtil;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastDialogUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.widget.custom.EnhanceTabLayout;
import com.mitaza.runpay.widget.custom.MyListView;
import com.mitaza.runpay.widget.custom.NoScrollWebView;
import com.mitaza.runpay.widget.group.SmartScrollView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * ARouter resolves this path to the activity; callers must put a String extra "goodsId", which
 * initDetailsData reads on each load or refresh.
 */
@Route(path = "/make/MakeDetailsActivity")
public class MakeDetailsActivity extends BaseActivity {
    @BindView(R.id.bt_bug_now)
    LinearLayout bt_bug_now;
    @BindView(R.id.bt_run_bug)
    LinearLayout bt_run_bug;
    @BindView(R.id.make_details_head_banner)
    Banner banner;
    @BindView(R.id.bannerIndex)
    TextView bannerIndex;
    @BindView(R.id.ImgCount)
    TextView bannerImgCount;
    @BindView(R.id.goodsName)
    TextView goodsName;
    @BindView(R.id.marketPrice)
    TextView marketPrice;
    @BindView(R.id.sportPrice)
    TextView sportPrice;
    @BindView(R.id.taskName)
    TextView taskName;
    @BindView(R.id.taskSubheading)
    TextView taskSubheading;
    @BindView(R.id.freight)
    TextView freight;
    @BindView(R.id.goodsOrderAmount)
    TextView goodsOrderAmount;
    @BindView(R.id.detailLayout)
    LinearLayout detailLayout;
    @BindView(R.id.make_details_head_task_img)
    ImageView headTaskImg;
    @BindView(R.id.make_details_title_layout)
    AutoLinearLayout titleLayout;
    @BindView(R.id.make_details_data_sv)
    SmartScrollView dataSv;
    @BindView(R.id.make_details_tablayout)
    EnhanceTabLayout makeDetailsTablayout;
    @BindView(R.id.empty)
    LinearLayout empty;
    @BindView(R.id.empty_icon)
    ImageView empty_icon;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_empty_refresh)
    TextView tv_empty_refresh;
    @BindView(R.id.commentLayout)
    LinearLayout commentLayout;
    @BindView(R.id.make_details_to_comment)
    TextView makeDetailsToComment;
    @BindView(R.id.make_comment_list)
    MyListView make_comment_list;
    @BindView(R.id.make_details_weblayout)
    LinearLayout makeDetailsWeblayout;
    @BindView(R.id.detail_tv)
    TextView detailTv;
    @BindView(R.id.make_collect_img)
    ImageView make_collect_img;
    @BindView(R.id.make_collect_text)
    TextView make_collect_text;
    @BindView(R.id.tipLayout)
    LinearLayout tipLayout;//标签

    @BindView(R.id.payMoney1)
    TextView payMoney1;
    @BindView(R.id.payMoney2)
    TextView payMoney2;

    /**
     * Side length in pixels of the square banner, set in initData; onScrolled also uses it as the
     * upper bound for showing the title bar.
     */
    private int picW = 0;
    private int picH = 0;
    /**
     * Created once in initData but only attached to the layout when initWebView runs after the
     * detail text arrives.
     */
    private NoScrollWebView mWeb;
    /**
     * Starts empty and is handed to the adapter in initData; review results reach the adapter
     * through setData, not through this list.
     */
    private List<CommentData> commentData = new ArrayList<>();//评论
    private CommentListAdapter commentListAdater;
    private String goodsId = "";
    private MakeBugDialog makeBugDialog;
    /**
     * Scroll offset that selects the "详情" tab; stays 0 until showHeight's layout callback runs, so
     * before that every offset maps to tab 2.
     */
    private int detailLayoutTopPosition;//详情的坐标
    /**
     * Scroll offset that selects the "评价" tab; computed together with detailLayoutTopPosition in
     * showHeight.
     */
    private int makeCommentLayoutTopPosition;//评论的坐标
    private int stock = 0;//是否有库存
    /**
     * Guards only initGoodsParameter against a second request while one is in flight; both of its
     * callbacks reset it.
     */
    private boolean isLoading = false;
    /**
     * Mirrors the server's favourite state; only checkCollect changes it, and onViewClicked reads
     * it to choose between add and cancel.
     */
    private boolean isCollect = false;
    private IntentFilter intentFilter;//广播
    /**
     * Starts at 0, so both buy buttons are refused until the introduction reply sets it from
     * "purchasableGoodsAmount".
     */
    private int purchasableGoodsAmount=0;
    private reFreshBroadcastReceiver runReceiver;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_make_details;
    }

    @Override
    protected void initData() {
        // One Typeface object is loaded from the bundled asset and shared by the four price
        // labels.
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "fonts/DINCond-Black.otf");
        marketPrice.setTypeface(tf);
        sportPrice.setTypeface(tf);
        payMoney1.setTypeface(tf);
        payMoney2.setTypeface(tf);
        mWeb = new NoScrollWebView(getActivity());
        // The title bar is hidden at first; onScrolled shows it once the content has moved more
        // than one pixel.
        titleLayout.setVisibility(View.GONE);
        // Tab indices 0, 1 and 2 come from this add order and must match the switch cases below
        // and the setItemTap calls in onScrolled.
        makeDetailsTablayout.addTab("商品");
        makeDetailsTablayout.addTab("评价");
        makeDetailsTablayout.addTab("详情");
        // Selecting a tab scrolls to the top, to the comment offset or to the detail offset.
        makeDetailsTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                switch (position) {
                    case 0:
                        dataSv.scrollTo(0, 0);
                        break;
                    case 1:
                        dataSv.scrollTo(0, makeCommentLayoutTopPosition);
                        break;
                    case 2:
                        dataSv.scrollTo(0, detailLayoutTopPosition);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Reselect repeats the same jumps, so tapping the tab already highlighted after a
            // manual scroll still moves the view back to that section.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                switch (position) {
                    case 0:
                        dataSv.scrollTo(0, 0);
                        break;
                    case 1:
                        dataSv.scrollTo(0, makeCommentLayoutTopPosition);
                        break;
                    case 2:
                        dataSv.scrollTo(0, detailLayoutTopPosition);
                        break;
                }
            }
        });
        dataSv.setSmartScrollChangedListener(new SmartScrollView.ISmartScrollChangedListener() {
            @Override
            public void onScrolledToBottom() {

            }

            @Override
            public void onScrolledToTop() {

            }

            @Override
            public void onScrolled(int i) {
                // Visibility has three cases: at 0 or 1 the bar hides, and between 2 and picW-1 it
                // shows. At picW or beyond it is left as it was, which is normally visible because
                // the scroll passed through the middle range on the way.
                if (i <= 1) {
                    titleLayout.setVisibility(View.GONE);
                } else if (i < picW) {
                    titleLayout.setVisibility(View.VISIBLE);
                }
                // Maps the offset onto a tab. With a comment offset of 900 and a detail offset of
                // 2000, i = 500 gives tab 0, i = 1200 gives tab 1 and i = 2500 gives tab 2.
                if (i < makeCommentLayoutTopPosition) {
                    makeDetailsTablayout.setItemTap(0);//切换到第一个
                } else if (i >= makeCommentLayoutTopPosition && i < detailLayoutTopPosition) {
                    makeDetailsTablayout.setItemTap(1);//切换到第二个
                } else if (i >= detailLayoutTopPosition) {
                    makeDetailsTablayout.setItemTap(2);//切换到第三个
                }
            }
        });
        // Converts 1080 design units into device pixels; the banner is made that wide and equally
        // tall.
        picW = AutoUtils.getPercentWidthSize(1080);
        // Turns off auto-loop so pages change only on swipes, which keeps the "index / count"
        // labels driven by onPageSelected alone.
        banner.isAutoLoop(false);//图片不自动播放
        ViewGroup.LayoutParams bannerLP = banner.getLayoutParams();
        bannerLP.width = picW;
        bannerLP.height = picW;
        banner.setLayoutParams(bannerLP);
        openAndroidLStyle();
        getStatusBarHeight();
        // The adapter is attached before any request is sent, so review data arriving later
        // through setData lands in a list already on screen.
        commentListAdater = new CommentListAdapter(getActivity(), commentData);
        make_comment_list.setAdapter(commentListAdater);
        // The requests start first; showHeight then queues a one-shot layout listener that
        // measures the sections once the first layout pass finishes.
        initDetailsData();
        showHeight();

        //注册广播
        intentFilter = new IntentFilter();
        // Only the "refresh" action is matched, and onReceive checks it again before reloading.
        intentFilter.addAction("refresh");
        runReceiver = new reFreshBroadcastReceiver();
        // The receiver is registered on the application context, so onDestroy must unregister it
        // on that same context. Otherwise it would keep calling into this activity after it is
        // gone.
        MakeDetailsActivity.this.getActivity().getApplicationContext().registerReceiver(runReceiver, intentFilter);


    }

    /**
     * Measures the section offsets after the next layout pass. It runs at startup and again after
     * the reviews load, because a filled comment list pushes the detail section down.
     */
    private void showHeight() {
        ViewTreeObserver vto1 = detailTv.getViewTreeObserver();
        vto1.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    // The listener removes itself on its first call, so each showHeight call
                    // measures exactly once; the two branches pick the method name the API level
                    // provides.
                    detailTv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    detailTv.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }

                int[] location = new int[2];
                detailTv.getLocationInWindow(location);

                // The same constant is subtracted from both tops, so a tab jump stops that many
                // pixels above the section. For example, a comment layout top of 1200 yields an
                // offset of 1005. getTop is measured relative to each layout's parent.
                int picHeight = 195;//距离顶部的距离
                detailLayoutTopPosition = detailLayout.getTop() - picHeight;
                makeCommentLayoutTopPosition = commentLayout.getTop() - picHeight;
            }
        });
    }

    /**
     * 获取商品详情数据
     */
    private void initDetailsData() {
        // Every call to this method, including from the empty-view refresh, re-reads the extra and
        // re-sends all four requests. They complete in any order, and only the introduction
        // request shows the loading dialog.
        goodsId = getIntent().getStringExtra("goodsId");
        initGoodsIntroduce(goodsId);//获取商品介绍
        initGoodsBriefAppraise(goodsId);//商品简要评价
        initGoodsDetailText(goodsId);

        //检查是否收藏
        checkCollect(goodsId);
    }

    /**
     * 刷新
     */
    @OnClick(R.id.empty)
    void onRefresh() {
        initDetailsData();
    }

    /**
     * 商品头部图片滚动
     */
    private void setBannerImgData(List<String> listImg) {
        // The URLs are copied into a local ArrayList that the click listener captures; the cast to
        // ArrayList at navigation relies on this concrete type.
        List<String> urls = new ArrayList<>();
        for (String url : listImg) {
            urls.add(url);
        }

        // The "1 / n" counter is only written for a non-empty list; an empty list leaves the
        // labels as they were and the click handler returns early.
        if (urls.size() > 0) {
            bannerIndex.setText("1");
            bannerImgCount.setText(urls.size() + "");
        }
        Log.e("图", urls.toString());
        //设置图片网址或地址的集合
        banner.setAdapter(new ImageAdapter(urls));

        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Banner positions are zero-based, while the label is one-based: position 2 shows
                // "3".
                bannerIndex.setText((position + 1) + "");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                if (urls.size() <= 0) return;
                // The picture screen gets the full URL list and a one-based index, so tapping the
                // first image sends index 1.
                ARouter.getInstance().build("/common/PictureActivity").withStringArrayList("listImg", (ArrayList) urls).withInt("index", position + 1).navigation();
            }
        });
    }

    /**
     * Formats with exactly two decimals: 12.5 becomes "12.50" and 3 becomes "3.00".
     */
    private static String doubleToString(double num) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        return decimalFormat.format(num);
    }


    private void initWebView(String html) {
        String encoding = "UTF-8";
        String mimeType = "text/html";
        // The fragment is wrapped in a minimal page, and the style block appended after it forces
        // every image to the full page width with proportional height.
        String htmlHead = "<html><head></head><body>";
        String htmlTail = "</body></html><style>\n" +
                "img {\n" +
                "width:100% !important;\n" +
                " height:auto;\n" +
                "}\n" +
                "</style>";

        StringBuffer content = new StringBuffer(htmlHead);//打开html标签
        // Every backslash is removed from the server's fragment, so an escaped quote such as \"
        // becomes a plain quote before loading.
        content.append(html.replace("\\", ""));
        content.append(htmlTail);//闭合html标签


        mWeb.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWeb.getSettings().setJavaScriptEnabled(true);
        // Content is loaded with about:blank as base and history URL, so relative links in the
        // fragment have no server to resolve against.
        mWeb.loadDataWithBaseURL("about:blank", content.toString(), mimeType, encoding, "about:blank");

        mWeb.getSettings().setLoadWithOverviewMode(true);
        mWeb.getSettings().setUseWideViewPort(true);
        mWeb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWeb.clearCache(true);//清除缓存
        mWeb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Page script can call android.setWebviewHeight(value) through this bridge to resize the
        // view to its content height.
        mWeb.addJavascriptInterface(new AndroidJsInterface(), "android");
        // Returning true from shouldOverrideUrlLoading cancels link navigation inside the view, so
        // the detail page stays loaded when a link is tapped.
        mWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                return true;
            }

            @Override
            public void onPageFinished(WebView view, final String url) {
                super.onPageFinished(view, url);
            }
        });

        mWeb.setPadding(0, 0, 0, AutoUtils.getPercentHeightSize(10));
        // The WebView is added to the container on each call; the layout params that
        // setWebviewHeight later changes come from this container.
        makeDetailsWeblayout.addView(mWeb);
    }

    public class AndroidJsInterface {
        @JavascriptInterface
        public void setWebviewHeight(String s) {
            try {
                // Keeps only the integer part of the value: "812.75" becomes 812. A non-numeric
                // string throws NumberFormatException, which is caught and only printed.
                final int height = Integer.parseInt(s.split("[.]")[0]);
                mWeb.post(new Runnable() {
                    @Override
                    public void run() {
                        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mWeb.getLayoutParams();
                        // Scales the page height by screen density and adds 5 pixels of slack; 812
                        // at density 3.0 gives 2441 pixels.
                        linearParams.height = (int) (height * getResources().getDisplayMetrics().density) + 5;
                        mWeb.setLayoutParams(linearParams);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any loading dialog still open under this activity's key, such as one left by a
        // request that had not answered yet.
        showContent();
        if (mWeb != null) {
            mWeb.clearHistory();
        }
        //解注册
        MakeDetailsActivity.this.getActivity().getApplicationContext().unregisterReceiver(runReceiver);
    }

    private void openAndroidLStyle() {
    }


    /**
     * Looks up the hidden status_bar_height resource id through reflection and converts it to
     * pixels; any lookup failure is caught and the result stays 0.
     */
    private int getStatusBarHeight() {
        int statusBarHeight = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }


    //获取商品介绍详细
    private void initGoodsIntroduce(String goodsId) {
        // Only this request and the purchase flow show the loading dialog; the review, detail and
        // favourite requests load silently.
        loading();
        mRxManage.add(mNetWorkDP.getOther("https://api.shop.example/api/v2/earninggoods/1/", "getGoodsIntroduce", ParamValue.setGoodsId(goodsId)).subscribe(new Action1<JsonObject>() {
            @Override
            public void call(JsonObject apiData) {
                showContent();
                // There are three outcomes: code 200 with data fills the views, code 200 with null
                // data shows the empty view without a refresh hint, and any other code shows the
                // server's message in the empty view.
                if (apiData.get("code").getAsInt() == 200) {
                    // Gson renders a JSON null as the text "null", so this string comparison is
                    // the null check; each field below uses the same test.
                    if (!apiData.get("data").toString().equals("null")) {
                        JsonObject data = apiData.getAsJsonObject("data");
                        List<String> list = new Gson().fromJson(data.getAsJsonArray("ossAddressList").toString(), new TypeToken<List<String>>() {
                        }.getType());
                        setBannerImgData(list);
                        if (!data.get("goodsName").toString().equals("null"))
                            goodsName.setText("" + data.get("goodsName").getAsString());
                        if (!data.get("marketPrice").toString().equals("null")) {
                            marketPrice.setText("¥" + data.get("marketPrice").getAsString());
                            payMoney1.setText("¥" + data.get("marketPrice").getAsString());
                        }
                        if (!data.get("sportPrice").toString().equals("null")) {
                            sportPrice.setText("" + data.get("sportPrice").getAsString());
                            payMoney2.setText("¥" + data.get("sportPrice").getAsString());
                        }
                        if (!data.get("taskName").toString().equals("null"))
                            taskName.setText("" + data.get("taskName").getAsString());
                        if (!data.get("taskSubheading").toString().equals("null")) {
                            taskSubheading.setText("" + data.get("taskSubheading").getAsString());
                        } else {
                            taskSubheading.setText("");
                        }
                        if (!data.get("freight").toString().equals("null")) {
                            // A freight of 0, or a null freight, shows the free-shipping label;
                            // 8.5 shows "运费 ¥8.5".
                            if (data.get("freight").getAsDouble() == 0) {
                                freight.setText("免邮");
                            } else {
                                freight.setText("运费 ¥" + data.get("freight").getAsString());
                            }
                        } else {
                            freight.setText("免邮");
                        }
                        if (!data.get("goodsOrderAmount").toString().equals("null"))
                            goodsOrderAmount.setText("已报名 " + data.get("goodsOrderAmount").getAsString() + "人");
                        // This value gates both buy buttons in onViewClicked; a value of 0 makes
                        // them show the purchase-limit toast.
                        purchasableGoodsAmount=data.get("purchasableGoodsAmount").getAsInt();
                        empty.setVisibility(View.GONE);
                    } else {
                        empty.setVisibility(View.VISIBLE);
                        empty_icon.setImageResource(R.mipmap.icon_empty_order);
                        tv_empty.setText("找不到该该商品");
                        tv_empty_refresh.setVisibility(View.GONE);
                    }
                } else {
                    empty.setVisibility(View.VISIBLE);
                    empty_icon.setImageResource(R.mipmap.icon_empty_order);
                    tv_empty.setText(apiData.get("message").getAsString());
                }


            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                showContent();
                String txt = "";
                // On failure the empty view is made tappable and shows the refresh hint, so a tap
                // runs onRefresh. The icon and text depend on whether the device has a connection.
                empty.setEnabled(true);
                empty.setVisibility(View.VISIBLE);
                tv_empty_refresh.setVisibility(View.VISIBLE);
                if (!NetworkUtils.isConnected()) {
                    empty_icon.setImageResource(R.mipmap.un_network_empty);
                    txt = Utils.getContext().getString(R.string.un_network);
                    tv_empty.setText(txt);
                } else {
                    empty_icon.setImageResource(R.mipmap.un_network);
                    txt = Utils.getContext().getString(R.string.network_error);
                    tv_empty.setText(txt);
                }


            }
        }));
    }


    //商品简要评价
    private void initGoodsBriefAppraise(String goodsId) {
        mRxManage.add(mNetWorkDP.getOther("https://api.shop.example/api/v2/earninggoods/1/", "getGoodsBriefAppraise", ParamValue.setGoodsIdPage(goodsId, 1, 2)).subscribe(new Action1<JsonObject>() {
            @Override
            public void call(JsonObject apiData) {
                if (apiData.get("code").getAsInt() == 200) {
                    JsonObject data = apiData.getAsJsonObject("data");
                    // The total review count from the reply goes into the "more reviews" link
                    // text, independent of how many reviews the preview list holds.
                    makeDetailsToComment.setText("更多评价(" + data.get("goodsAppraiseAmount").getAsInt() + "条)");//评价总数

                    JsonArray jsonData = data.getAsJsonArray("goodsAppraiseList");
                    // An empty review array leaves the adapter's current data as it is.
                    if (jsonData.size() > 0) {
                        List<CommentData> commentDataList = new Gson().fromJson(jsonData.toString(), new TypeToken<List<CommentData>>() {
                        }.getType());
                        if (commentDataList.size() > 0) {
                            commentListAdater.setData(commentDataList);
                        }

                    }
                } else {
                    toastShow(apiData.get("message").getAsString());
                }
                // Runs for both success branches, so the section offsets are re-measured once the
                // comment list has its final height; a failed request leaves the offsets
                // unchanged.
                showHeight();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        }));
    }

    //获取商品详细文本
    private void initGoodsDetailText(String goodsId) {
        mRxManage.add(mNetWorkDP.getOther("https://api.shop.example/api/v2/earninggoods/1/", "getGoodsDetailText", ParamValue.setGoodsId(goodsId)).subscribe(new Action1<JsonObject>() {
            @Override
            public void call(JsonObject apiData) {
                if (apiData.get("code").getAsInt() == 200) {
                    // A null body still builds an empty page so the container gets its WebView; a
                    // non-200 code or a failure adds nothing.
                    if (!apiData.get("data").toString().equals("null")) {
                        String data = apiData.get("data").getAsString();
                        initWebView(data);
                    } else {
                        initWebView("");
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        }));
    }

    /**
     * One handler covers eight views; the buy buttons pass type 1 (run purchase) or 0 (buy now)
     * into the account check, and that type travels through to the SKU dialog.
     */
    @OnClick({R.id.bt_back, R.id.make_details_close, R.id.parameterLayout, R.id.make_service_layout, R.id.make_comment_layout, R.id.make_collect_layout, R.id.bt_run_bug,R.id.bt_bug_now})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_back:
            case R.id.make_details_close:
                finish();
                break;
            case R.id.bt_run_bug://跑步购买
                // The limit check happens before any request, so a 0 or negative amount, including
                // the initial 0 before the introduction loads, stops the flow with a toast.
                if(purchasableGoodsAmount<=0)
                {
                    toastShow("你购买的商品限购啦，无法继续购买！");
                    return;
                }
                initAccount(goodsId, 1);
                break;
            case R.id.bt_bug_now://立即购买
                if(purchasableGoodsAmount<=0)
                {
                    toastShow("你购买的商品限购啦，无法继续购买！");
                    return;
                }
                initAccount(goodsId, 0);
                break;
            case R.id.parameterLayout:
                initGoodsParameter(goodsId);
                break;
            case R.id.make_service_layout:
                // The customer-service chat is configured with the locally stored phone as both
                // customer id and phone before its entry screen starts.
                JXCustomerConfig customerConfig = new JXCustomerConfig();
                customerConfig.setCid(ActivityUtil.getLocalPhone());
                customerConfig.setPhone(ActivityUtil.getLocalPhone());
                JXImManager.Config.getInstance().setCustomerConfig(customerConfig);
                startActivity(new Intent(getActivity(), JXInitActivity.class));
                break;
            case R.id.make_comment_layout:
                ARouter.getInstance().build("/make/MakeCommentActivity").withString("goodsId", goodsId).navigation();
                break;
            case R.id.make_collect_layout://收藏
                // Add or cancel is chosen from the last checkCollect result; each request then
                // re-queries the state instead of flipping isCollect itself.
                if (isCollect) {
                    cancelCollect(goodsId);
                } else {
                    addCollect(goodsId);
                }
                break;
        }
    }

    //商品参数
    private void initGoodsParameter(String goodsId) {
        // A repeat tap while the parameter request is running returns here without sending another
        // request.
        if (isLoading) return;
        isLoading = true;
        loading();
        mRxManage.add(mNetWorkDP.getOther("https://api.shop.example/api/v2/earninggoods/1/", "getGoodsParameter", ParamValue.setGoodsId(goodsId)).subscribe(new Action1<JsonObject>() {
            @Override
            public void call(JsonObject apiData) {
                showContent();
                if (apiData.get("code").getAsInt() == 200) {
                    if (!apiData.get("data").toString().equals("null")) {
                        JsonArray data = apiData.getAsJsonArray("data");
                        // The dialog receives the raw JSON array of parameters; its action
                        // callback does nothing here.
                        MakeGoodsParameterDialog dialog = new MakeGoodsParameterDialog(getActivity(), R.style.dialog, data, new MakeGoodsParameterDialog.Call() {
                            @Override
                            public void action() {
                            }
                        });
                        dialog.show();
                    } else {
                        toastShow("该商品暂无商品参数");
                    }
                } else {
                    toastShow(apiData.get("message").getAsString());
                }
                isLoading = false;
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                showContent();
                isLoading = false;
                String txt = Utils.getContext().getString(R.string.network_error);
                toastShow(txt);
            }
        }));
    }

    //选择规格
    private void initGoodsSKU(String goodsId, final int type) {
        mRxManage.add(mNetWorkDP.getOther("https://api.shop.example/api/v2/earninggoods/1/", "selectGoodsSKU", ParamValue.setGoodsId(goodsId)).subscribe(new Action1<JsonObject>() {
            @Override
            public void call(JsonObject apiData) {
                showContent();
                if (apiData.get("code").getAsInt() == 200) {
                    JsonObject data = apiData.getAsJsonObject("data");
                    JsonArray jsonArray = data.getAsJsonArray("goodsSKUList");
                    // An empty SKU list ends the flow with a toast, and no dialog is created.
                    if (jsonArray.size() == 0) {
                        toastShow("暂无商品规格");
                        return;
                    }
                    // The dialog is kept in a field so its own callback can dismiss it before the
                    // order request starts.
                    makeBugDialog = new MakeBugDialog(getActivity(), R.style.dialog, type, data, new MakeBugDialog.Call() {
                        @Override
                        public void action(String inventoryId, int purchaseType) {
                            makeBugDialog.dialogDismiss();
                            // The dialog's purchase type (0 or 1) is passed as both the first and
                            // the last argument. "1" is passed as payType, which submitOrder also
                            // forwards as the "goodsNum" extra.
                            submitOrder(purchaseType, Long.parseLong(inventoryId), "1", purchaseType);
                        }
                    });
                    makeBugDialog.show();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                showContent();
                toastShow(Utils.getContext().getString(R.string.network_error));
            }
        }));
    }

    private void initAccount(String goodsId, int type) {
        loading();
        // Posts an empty body to the status endpoint; the reply's two booleans decide between
        // identity verification, payment-password setup or continuing to the SKU step.
        mRxManage.add(mNetWorkDP.post("https://api.shop.example/api/v2/user/1/auth/", "isStatus", "").subscribe(new rx.functions.Action1<JsonObject>() {
            @Override
            public void call(JsonObject apiData) {
                showContent();
                Log.e("状态数据", apiData.toString());
                if (apiData.get("code").getAsInt() == 200) {
                    JsonObject data = apiData.getAsJsonObject("data");
                    // An account that has not completed verification is sent to the
                    // ID-verification screen by the dialog's confirm button, and the purchase
                    // stops here.
                    if (!data.get("isCertify").getAsBoolean()) {//未认证
                        final ToastDialog toastDialog = ToastDialogUtils
                                .commonToast(getActivity(), "认证提示", "您的账户未实名认证，请先实名。", "去认证");

                        toastDialog.setOnConfirmListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                toastDialog.dialogDismiss();
                                ARouter.getInstance().build("/my/setIdCardVerifyActivity").navigation();
                            }
                        });
                    } else {

                        //判断是否设置支付密码
                        if (data.get("isPayPwd").getAsBoolean()) {

                            // Both checks have passed; the type from the tapped button continues
                            // into the SKU request.
                            initGoodsSKU(goodsId, type);

                        } else {
                            //提示用户设置支付密码

                            final ToastDialog toastDialog = ToastDialogUtils
                                    .commonToast(getActivity(), "支付密码", "您未设置支付密码，请先去设置。", "去设置");

                            toastDialog.setOnConfirmListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    toastDialog.dialogDismiss();
                                    // The password setup screen gets the local phone and isPayPwd
                                    // false.
                                    ARouter.getInstance().build("/my/setPwdPhoneCodeActivity")
                                            .withString("phone", ActivityUtil.getLocalPhone())
                                            .withBoolean("isPayPwd", false)
                                            .navigation();
                                }
                            });
                        }
                    }
                } else {
                    showContent();
                    toastShow(apiData.get("message").getAsString());
                }
            }
        }, new rx.functions.Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                showContent();
                String txt = Utils.getContext().getString(R.string.txt_network_error);
                toastShow(txt);
            }
        }));
    }

    //订单商品
    private void submitOrder(int sportOrder, long inventoryId, String payType, final int type) {
        loading();
        // payType is sent in the request and also forwarded as the "goodsNum" extra, so both
        // values always match.
        mRxManage.add(mNetWorkDP.getOther("https://api.shop.example/api/v2/earninggoods/1/", "getOrderingPage", ParamValue.getOrder(sportOrder, inventoryId, payType + "")).subscribe(new Action1<JsonObject>() {
            @Override
            public void call(JsonObject apiData) {
                showContent();
                if (apiData.get("code").getAsInt() == 200) {
                    // The order screen gets the reply's data object as a JSON string and is
                    // started for result with request code 101.
                    ARouter.getInstance().build("/make/MakeBugOrderActivity").withString("data", apiData.getAsJsonObject("data").toString()).withString("goodsNum", payType).withInt("type", type).navigation(getActivity(), 101);
                } else {
                    toastShow(apiData.get("message").getAsString());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                showContent();
                String txt = Utils.getContext().getString(R.string.network_error);
                toastShow(txt);
            }
        }));
    }


    //收藏商品
    private void addCollect(String goodsId) {
        loading();
        mRxManage.add(mNetWorkDP.post("https://api.shop.example/api/v2/user/1/goodsCollect/", "add", ParamValue.getMakeGoodsId(goodsId)).subscribe(new Action1<JsonObject>() {
            @Override
            public void call(JsonObject apiData) {
                showContent();
                if (apiData.get("code").getAsInt() == 200) {
                    toastShow("收藏成功");
                    // After a successful add, the state is re-read from the server; a failed
                    // request only closes the dialog and leaves isCollect as it was.
                    checkCollect(goodsId);
                } else {
                    toastShow(apiData.get("message").getAsString());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                showContent();
            }
        }));
    }

    //取消收藏商品
    private void cancelCollect(String goodsId) {
        loading();
        mRxManage.add(mNetWorkDP.post("https://api.shop.example/api/v2/user/1/goodsCollect/", "cancelByGoodsId", ParamValue.getMakeGoodsId(goodsId)).subscribe(new Action1<JsonObject>() {
            @Override
            public void call(JsonObject apiData) {
                showContent();
                if (apiData.get("code").getAsInt() == 200) {

                    toastShow("已取消收藏");
                    // Like addCollect, the icon and isCollect change only through the follow-up
                    // checkCollect reply.
                    checkCollect(goodsId);
                } else {
                    toastShow(apiData.get("message").getAsString());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                showContent();
            }
        }));
    }

    //检测是否收藏过该商品
    private void checkCollect(String goodsId) {
        mRxManage.add(mNetWorkDP.post("https://api.shop.example/api/v2/user/1/goodsCollect/", "isCollect", ParamValue.getMakeGoodsId(goodsId)).subscribe(new Action1<JsonObject>() {
            @Override
            public void call(JsonObject apiData) {
                showContent();
                // Code 200 means the item is a favourite and code 100 means it is not; any other
                // code only shows the message and keeps the previous state.
                if (apiData.get("code").getAsInt() == 200) {//已收藏
                    isCollect = true;
                    make_collect_img.setImageResource(R.mipmap.collect_true);
                    make_collect_text.setText("已收藏");
                } else if (apiData.get("code").getAsInt() == 100) {//未收藏
                    isCollect = false;
                    make_collect_img.setImageResource(R.mipmap.collect_false);
                    make_collect_text.setText("收藏");
                } else {
                    toastShow(apiData.get("message").getAsString());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                showContent();
            }
        }));
    }

    /**
     * The dialog is keyed by the activity's local class name; with one key, a close from any
     * request ends the dialog opened by another.
     */
    private void loading() {
        LoadingUtils.showLoading(getActivity(), getActivity().getLocalClassName());
    }

    private void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    private void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }


    //广播
    private class reFreshBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("refresh")) {
                initGoodsIntroduce(goodsId);
            }
        }
    }
}
