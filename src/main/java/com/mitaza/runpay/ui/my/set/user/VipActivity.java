/*
 * Shows one membership-level screen: a swipeable carousel of ten level cards and, below it, the
 * requirements and progress for the selected level. initData loads a font, attaches VipAdapter,
 * reads the starting level from the intent extra "vipType", positions the carousel on it and
 * requests that level's data. Each page selection calls initUserLevelData. It fetches the level's
 * team figures over the network, ignores the reply if the user has since swiped elsewhere, fills
 * the price and multiplier text, and passes the parsed VipAllData to selectTap. selectTap chooses
 * which rate sections are visible and rebuilds the progress rows handed to vipAdapter.
 */
package com.mitaza.runpay.ui.my.set.user;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.ui.my.set.user.adapter.BannerAdapter;
import com.mitaza.runpay.ui.my.set.user.adapter.VipAdapter;
import com.mitaza.runpay.utils.general.DoubleUtils;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.widget.custom.CardTransformer;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Opened through this router path; the caller may pass an int extra "vipType" naming the starting
 * page, 0 to 9, and it defaults to 0 when absent.
 */
@Route(path = "/my/setVipActivity")
public class VipActivity extends BaseActivity {

    @BindView(R.id.bt_back)
    ImageView bt_back;
    @BindView(R.id.item_recycler)
    RecyclerView item_recycler;
    @BindView(R.id.ratePrice)
    TextView ratePrice;
    @BindView(R.id.vipRateLayout)
    AutoLinearLayout vipRateLayout;
    @BindView(R.id.vipRateLayout2)
    AutoLinearLayout vipRateLayout2;
    @BindView(R.id.vipRateAddLayout)
    AutoLinearLayout vipRateAddLayout;
    @BindView(R.id.vipRateAdd)
    TextView vipRateAdd;
    @BindView(R.id.rateProgressLayout)
    AutoLinearLayout rateProgressLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewpager;
    /**
     * Carousel adapter, built once in initBanner with the icon list, the starting level and the
     * pager itself.
     */
    private BannerAdapter mBannerAdapter;

    /**
     * Initial empty list given to VipAdapter when it is built; later rows reach the adapter
     * through vipAdapter.setData, not through this field.
     */
    private List<VipData> VipDataList = new ArrayList<>();
    private VipAdapter vipAdapter;
    /**
     * Level index the screen was opened on. It doubles as the carousel page index because the
     * icons are listed in level order from 0.
     */
    private int vipType = 0;//默认0

    /**
     * Loaded from the app assets in initData; nothing else in this class reads it.
     */
    private Typeface typeface;

    @Override
    protected Activity getActivity() {
        return VipActivity.this;
    }

    /**
     * Besides returning the layout, on API 21 and up this lets content draw under a transparent
     * status bar, as a side effect of supplying the layout id.
     */
    @Override
    protected int getLayoutId() {
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        return R.layout.vip_view;
    }

    /**
     * The adapter is attached before initBanner and the first request so that selectTap always has
     * vipAdapter to fill. Calling initUserLevelData directly, as well as selecting the page, makes
     * sure the opening level is loaded even if selecting that page raises no page-change event.
     */
    @Override
    protected void initData() {
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/DIN-BlackItalic.otf");
        vipAdapter = new VipAdapter(getActivity(), VipDataList);
        item_recycler.setAdapter(vipAdapter);
        vipType = getActivity().getIntent().getIntExtra("vipType", 0);
        initBanner(vipType);//从0开始
        initUserLevelData(vipType);
    }

    /**
     * Icons are added in level order, so list position, page index and the index used by selectTap
     * and by the request parameter all line up. There are ten, indices 0 to 9.
     */
    private void initBanner(int vipType) {
        final List<Integer> list = new ArrayList<>();
        list.add(R.mipmap.v0_icon);
        list.add(R.mipmap.v1_icon);
        list.add(R.mipmap.v2_icon);
        list.add(R.mipmap.v3_icon);
        list.add(R.mipmap.v4_icon);
        list.add(R.mipmap.v5_1icon);
        list.add(R.mipmap.v5_2icon);
        list.add(R.mipmap.v5_3icon);
        list.add(R.mipmap.v5_4icon);
        list.add(R.mipmap.v5_5icon);

        mBannerAdapter = new BannerAdapter(this, list, vipType, mViewpager);
        mViewpager.setAdapter(mBannerAdapter);
        // Keeps all ten pages built on both sides of the current one, so swiping never rebuilds a
        // card.
        mViewpager.setOffscreenPageLimit(list.size());
        mViewpager.setPageMargin(0);
        CardTransformer cardTransformer = new CardTransformer();
        // The first argument asks ViewPager to draw pages in reverse order, and CardTransformer
        // positions each page as it scrolls.
        mViewpager.setPageTransformer(true, cardTransformer);
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                Log.e("打印", "**********" + i);
                initUserLevelData(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Called after the listener is added, so moving to a non-zero starting page is also
        // reported through onPageSelected.
        mViewpager.setCurrentItem(vipType);//从0开始

    }

    /**
     * Hides all four sections and closes the adapter first, then each index turns on only the
     * sections it needs, so nothing from the previously viewed level stays visible. A fresh local
     * row list is built and handed to vipAdapter.setData at the end. Index 9 and any index outside
     * 0 to 9 leave that list empty.
     */
    private void selectTap(int index, VipAllData vipAllData) {
        vipRateLayout.setVisibility(View.GONE);
        vipRateLayout2.setVisibility(View.GONE);
        vipRateAddLayout.setVisibility(View.GONE);
        rateProgressLayout.setVisibility(View.GONE);
        vipAdapter.close();
        List<VipData> VipDataList = new ArrayList<>();
        // Level 0 has three targets: 10 people, 1 business and 30000 in team purchases. Progress
        // is a whole percent truncated toward zero; for example, 3 children gives (int)(3/10*100)
        // = 30.
        if (index == 0) {
            rateProgressLayout.setVisibility(View.VISIBLE);
            VipData challenge = new VipData();
            challenge.setTitle("两层内分享运动小白(位)");
            int ChildrenNum = vipAllData.getChildrenNum();
            challenge.setCount(ChildrenNum + "/10");
            challenge.setProgress(ChildrenNum > 0 ? (int) (((double) ChildrenNum / (double) (10)) * 100) : 0);
            VipDataList.add(challenge);

            VipData business = new VipData();
            business.setTitle("入驻商家(家)");
            int BusinessNum = vipAllData.getBusinessNum();
            business.setCount(BusinessNum + "/1");
            business.setProgress(BusinessNum > 0 ? (int) (((double) BusinessNum / (double) (1)) * 100) : 0);
            VipDataList.add(business);

            VipData TeamRecharge = new VipData();
            TeamRecharge.setTitle("两层内累积购买挑战金(元)");
            double teamRecharge = vipAllData.getTeamRecharge();
            // Amounts are shown in units of 10000 with a "w" suffix, measured against a 3w target.
            if (teamRecharge == 0) {
                TeamRecharge.setCount("0w/3w");
            } else {
                // The whole-number amount is multiplied by 0.0001. If there is a remainder below
                // 10000, as with 15000, the value 1.5 is formatted through DoubleUtils.to4Double.
                String allMoney = DoubleUtils.to4Double((int) teamRecharge * 0.0001);
                if (((int) teamRecharge % 10000) > 0) {
                    TeamRecharge.setCount(allMoney + "w/3w");
                } else {
                    // An exact multiple of 10000 is concatenated directly, so 20000 gives
                    // "2.0w/3w".
                    TeamRecharge.setCount((int) teamRecharge * 0.0001 + "w/3w");
                }
            }
            // Uses the unrounded amount, so 20000 gives (int)(20000/30000*100) = 66.
            TeamRecharge.setProgress(teamRecharge > 0 ? (int) ((teamRecharge / (double) (30000)) * 100) : 0);
            VipDataList.add(TeamRecharge);

        } else if (index == 1) {
            // Levels 1 to 3 show the rate and bonus sections plus a single children row, with
            // targets of 2, 2 and 3 people.
            vipRateLayout.setVisibility(View.VISIBLE);
            vipRateAddLayout.setVisibility(View.VISIBLE);
            rateProgressLayout.setVisibility(View.VISIBLE);
            VipData explorer = new VipData();
            explorer.setTitle("少年运动员(位)");
            int ChildrenNum = vipAllData.getChildrenNum();
            explorer.setCount(ChildrenNum + "/2");
            explorer.setProgress(ChildrenNum > 0 ? (int) (((double) ChildrenNum / (double) (2)) * 100) : 0);
            VipDataList.add(explorer);
        } else if (index == 2) {
            vipRateLayout.setVisibility(View.VISIBLE);
            vipRateAddLayout.setVisibility(View.VISIBLE);
            rateProgressLayout.setVisibility(View.VISIBLE);
            VipData explorer = new VipData();
            explorer.setTitle("三级运动员(位)");
            int ChildrenNum = vipAllData.getChildrenNum();
            explorer.setCount(ChildrenNum + "/2");
            explorer.setProgress(ChildrenNum > 0 ? (int) (((double) ChildrenNum / (double) (2)) * 100) : 0);
            VipDataList.add(explorer);
        } else if (index == 3) {
            vipRateLayout.setVisibility(View.VISIBLE);
            vipRateAddLayout.setVisibility(View.VISIBLE);
            rateProgressLayout.setVisibility(View.VISIBLE);
            VipData explorer = new VipData();
            explorer.setTitle("二级运动员(位)");
            int ChildrenNum = vipAllData.getChildrenNum();
            explorer.setCount(ChildrenNum + "/3");
            explorer.setProgress(ChildrenNum > 0 ? (int) (((double) ChildrenNum / (double) (3)) * 100) : 0);
            VipDataList.add(explorer);
        } else if (index == 4) {
            // From level 4 on, the second rate section also appears. Levels 4 to 8 all target 3
            // children; for example, 2 of 3 gives (int)66.6 = 66.
            vipRateAddLayout.setVisibility(View.VISIBLE);
            vipRateLayout.setVisibility(View.VISIBLE);
            vipRateLayout2.setVisibility(View.VISIBLE);
            rateProgressLayout.setVisibility(View.VISIBLE);
            VipData explorer = new VipData();
            explorer.setTitle("一级运动员(位)");
            int ChildrenNum = vipAllData.getChildrenNum();
            explorer.setCount(ChildrenNum + "/3");
            explorer.setProgress(ChildrenNum > 0 ? (int) (((double) ChildrenNum / (double) (3)) * 100) : 0);
            VipDataList.add(explorer);
        } else if (index == 5) {
            vipRateAddLayout.setVisibility(View.VISIBLE);
            vipRateLayout.setVisibility(View.VISIBLE);
            vipRateLayout2.setVisibility(View.VISIBLE);
            rateProgressLayout.setVisibility(View.VISIBLE);
            VipData explorer = new VipData();
            // Levels 5 to 8 have an empty title and instead set a star count of 1 to 4 for the
            // adapter to show.
            explorer.setTitle("");
            explorer.setStar(1);
            int ChildrenNum = vipAllData.getChildrenNum();
            explorer.setCount(ChildrenNum + "/3");
            explorer.setProgress(ChildrenNum > 0 ? (int) (((double) ChildrenNum / (double) (3)) * 100) : 0);
            VipDataList.add(explorer);
        } else if (index == 6) {
            vipRateAddLayout.setVisibility(View.VISIBLE);
            vipRateLayout.setVisibility(View.VISIBLE);
            vipRateLayout2.setVisibility(View.VISIBLE);
            rateProgressLayout.setVisibility(View.VISIBLE);
            VipData explorer = new VipData();
            explorer.setTitle("");
            explorer.setStar(2);
            int ChildrenNum = vipAllData.getChildrenNum();
            explorer.setCount(ChildrenNum + "/3");
            explorer.setProgress(ChildrenNum > 0 ? (int) (((double) ChildrenNum / (double) (3)) * 100) : 0);
            VipDataList.add(explorer);
        } else if (index == 7) {
            vipRateAddLayout.setVisibility(View.VISIBLE);
            vipRateLayout.setVisibility(View.VISIBLE);
            vipRateLayout2.setVisibility(View.VISIBLE);
            rateProgressLayout.setVisibility(View.VISIBLE);
            VipData explorer = new VipData();
            explorer.setTitle("");
            explorer.setStar(3);
            int ChildrenNum = vipAllData.getChildrenNum();
            explorer.setCount(ChildrenNum + "/3");
            explorer.setProgress(ChildrenNum > 0 ? (int) (((double) ChildrenNum / (double) (3)) * 100) : 0);
            VipDataList.add(explorer);
        } else if (index == 8) {
            vipRateAddLayout.setVisibility(View.VISIBLE);
            vipRateLayout.setVisibility(View.VISIBLE);
            vipRateLayout2.setVisibility(View.VISIBLE);
            rateProgressLayout.setVisibility(View.VISIBLE);
            VipData explorer = new VipData();
            explorer.setTitle("");
            explorer.setStar(4);
            int ChildrenNum = vipAllData.getChildrenNum();
            explorer.setCount(ChildrenNum + "/3");
            explorer.setProgress(ChildrenNum > 0 ? (int) (((double) ChildrenNum / (double) (3)) * 100) : 0);
            VipDataList.add(explorer);
        } else if (index == 9) {
            // The top level shows the rate sections but hides the progress area, and it adds no
            // rows.
            vipRateAddLayout.setVisibility(View.VISIBLE);
            vipRateLayout.setVisibility(View.VISIBLE);
            vipRateLayout2.setVisibility(View.VISIBLE);
            rateProgressLayout.setVisibility(View.GONE);
        }

        // Replaces whatever rows the previous level left in the adapter.
        vipAdapter.setData(VipDataList);
    }

    /**
     * Only the back button is wired here, and it closes this screen.
     */
    @OnClick({R.id.bt_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_back:
                finish();
                break;
        }
    }

    /**
     * Shows the loading overlay, then posts to the user detail endpoint with the level's
     * parameter, and keeps the subscription in mRxManage. Both callbacks close the overlay on
     * every path. Each then compares the requested level with the carousel's current page and
     * drops a reply meant for a page the user has left, so a slow answer cannot overwrite the
     * level now on screen.
     */
    private void initUserLevelData(int vipType) {
        loading();
        mRxManage.add(mNetWorkDP.getOther("https://api.example/api/v2/user/1/userDetail/"
                , "getTeamRewardByUserLevel", ParamValue.getUserLevel(vipType)).subscribe(apiData -> {
            showContent();
            if (vipType != mViewpager.getCurrentItem()) {
                return;
            }
            // Only code 200 with a non-null data object updates the screen. A 200 whose data is
            // JSON null leaves the previous values and rows in place.
            if (apiData.get("code").getAsInt() == 200) {
                if (!apiData.get("data").toString().equals("null")) {
                    JsonObject data = apiData.getAsJsonObject("data");
                    // Gson maps the keys of the data object onto VipAllData by field name.
                    VipAllData vipAllData = new Gson().fromJson(String.valueOf(data), VipAllData.class);
                    ratePrice.setText(vipAllData.getRechargeAmonut() + "w");
                    vipRateAdd.setText(vipAllData.getSportDeblockingMultipleNew() + "倍");
                    selectTap(vipType, vipAllData);
                }
            } else {
                // Any other code resets both figures to zero and shows the server's message, but
                // leaves the rows from the previous level.
                ratePrice.setText("0" + "w");
                vipRateAdd.setText("0" + "倍");
                String message = apiData.get("message").getAsString();
                toastShow(message);
            }
        }, throwable -> {
            // Same stale-page check as the success path, except that the overlay is closed before
            // returning.
            if (vipType != mViewpager.getCurrentItem()) {
                showContent();
                return;
            }
            ratePrice.setText("0" + "w");
            vipRateAdd.setText("0" + "倍");
            showContent();
            // The toast depends on connectivity: with no network it shows the no-network text,
            // otherwise a generic network error.
            if (!NetworkUtils.isConnected()) {
                toastShow(Utils.getContext().getString(R.string.un_network));
            } else {
                toastShow(Utils.getContext().getString(R.string.network_error));
            }
        }));
    }

    /**
     * loading and showContent share one overlay keyed by this activity's local class name, so each
     * show is matched by a close with the same key.
     */
    public void loading() {
        LoadingUtils.showLoading(getActivity(), getActivity().getLocalClassName());
    }

    public void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    /**
     * Every message from this screen is shown as a long toast.
     */
    public void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }
}
