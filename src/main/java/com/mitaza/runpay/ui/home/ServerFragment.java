/*
 * Hosts a two-page pager, MakeFragment first and NearShopFragment second, under two text tabs. It
 * keeps the tab styling, the pager page and selectIndex in step whether the change comes from a
 * tab click, a swipe or a broadcast. initData must run first: it registers a receiver for the
 * "location", "make" and "shop" actions, builds the tab and page lists, and then shows page 0. The
 * collect and find buttons open different screens depending on selectIndex, and the shop search
 * receives the last coordinates that arrived by broadcast.
 */
package com.mitaza.runpay.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.base.BaseFragment;
import com.mitaza.runpay.ui.base.adapter.BaseFragmentPagerAdapter;
import com.mitaza.runpay.ui.dialog.GpsOpenDialog;
import com.mitaza.runpay.ui.make.MakeFragment;
import com.mitaza.runpay.ui.shop.NearShopFragment;
import com.mitaza.runpay.utils.general.MapUtils;
import com.mitaza.runpay.widget.group.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class ServerFragment extends BaseFragment {
    @BindView(R.id.tab1Text)
    TextView tab1Text;
    @BindView(R.id.tab2Text)
    TextView tab2Text;
    @BindView(R.id.serverPager)
    NoScrollViewPager vp;

    private IntentFilter intentFilter;
    private MyBroadcastReceiver runReceiver;
    private BaseFragmentPagerAdapter adapter;
    private Typeface typeface;


    /**
     * Entry i of fragmentList and of textViewList both belong to pager page i, so the two lists
     * must be filled in the same order.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<TextView> textViewList = new ArrayList<>();

    /**
     * 0 while the first page is showing and 1 while the second is; the collect and find buttons
     * read it.
     */
    private int selectIndex = 0;

    /**
     * Set only by the "location" broadcast, so it stays 0 until one arrives.
     */
    private double lat = 0d;
    private double lng = 0d;

    @Override
    public int getLayoutId() {
        return R.layout.server_fragment;
    }

    @Override
    public void initData() {
        initReceiver();

        typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/DINCond-Black.otf");

        textViewList.add(tab1Text);
        textViewList.add(tab2Text);

        fragmentList.add(new MakeFragment());
        fragmentList.add(new NearShopFragment());
        adapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), fragmentList);

        vp.setAdapter(adapter);
        // A limit of 2 covers both pages, so neither page is torn down while the other one is
        // shown.
        vp.setOffscreenPageLimit(2);
        vp.setNoScroll(false);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes also land here, so the tab highlight and selectIndex follow the pager;
                // with two pages, no other position can occur.
                if (position == 0) {
                    selectTab(0);
                    selectIndex = 0;
                } else if (position == 1) {
                    selectTab(1);
                    selectIndex = 1;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Runs last because it needs the adapter already set on the pager and textViewList already
        // filled.
        tab1OnClick();
    }

    @OnClick({R.id.collect, R.id.tab1, R.id.tab2, R.id.find, R.id.yipan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.collect:
                // The collect screen gets type 1 when the first page is showing and type 2 when
                // the second page is.
                ARouter.getInstance().build("/my/collectCollectActivity").withInt("type", selectIndex == 0 ? 1 : 2).navigation();
                break;
            case R.id.tab1:
                tab1OnClick();
                break;
            case R.id.tab2:
                // The GPS check only shows a dialog when GPS is off, and the switch to page 1
                // happens either way.
                checkGpsSetting();
                tab2OnClick();
                break;
            case R.id.find:
                if (selectIndex == 0) {
                    ARouter.getInstance().build("/make/MakeSearchActivity").navigation();

                } else if (selectIndex == 1) {
                    // Sends the latest broadcast coordinates, which are 0 and 0 if no "location"
                    // broadcast has come in yet.
                    ARouter.getInstance().build("/shop/ShopSearchActivity").withDouble("latitude", lat).withDouble("longitude",
                            lng).navigation();
                }
                break;
            case R.id.yipan:
                break;
        }
    }

    private void tab1OnClick() {
        // Passing false skips the page animation, so the tab change shows at once.
        vp.setCurrentItem(0, false);
        adapter.getItem(0).isResumed();
        selectTab(0);
        selectIndex = 0;
    }

    private void tab2OnClick() {
        vp.setCurrentItem(1, false);
        adapter.getItem(1).isResumed();
        selectTab(1);
        selectIndex = 1;
    }

    private void selectTab(int index) {
        // Every tab is first reset to 14dip grey normal text, and then only the chosen tab is
        // restyled to 18dip orange bold; index must be 0 or 1.
        for (int i = 0; i < textViewList.size(); i++) {
            textViewList.get(i).setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
            textViewList.get(i).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            textViewList.get(i).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        textViewList.get(index).setTextColor(ContextCompat.getColor(getContext(), R.color.color_FF6010));
        textViewList.get(index).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        textViewList.get(index).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    private void initReceiver() {
        intentFilter = new IntentFilter();
        intentFilter.addAction("location"); // 添加匹配的Action
        intentFilter.addAction("make");
        intentFilter.addAction("shop");
        runReceiver = new ServerFragment.MyBroadcastReceiver();
        // The receiver is registered on the activity, so onDestroy has to unregister it on that
        // same activity.
        getActivity().registerReceiver(runReceiver, intentFilter); // 注册BroadcastReceiver
    }

    private class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("location".equals(intent.getAction())) {
                // Missing extras fall back to 0.
                lat = intent.getDoubleExtra("lat", 0d);
                lng = intent.getDoubleExtra("lng", 0d);
            } else if ("make".equals(intent.getAction())) {
                // Other screens can switch this fragment's page by sending a "make" or "shop"
                // broadcast.
                tab1OnClick();
            } else if ("shop".equals(intent.getAction())) {
                tab2OnClick();
            }
        }
    }

    private void checkGpsSetting() {
        if (!MapUtils.isGpsOpen(getActivity())) {
            GpsOpenDialog dialog = new GpsOpenDialog(getContext(), R.style.dialog, new GpsOpenDialog.Call() {
                @Override
                public void action() {
                    // The dialog's action opens the system location settings screen; nothing here
                    // checks GPS again when the user comes back.
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                }
            });
            dialog.dialogShow();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The pages start screens for a result through the host activity (e.g. NearShopFragment's
        // location picker, 1001), so the results the host hands on go on to the pages.
        for (Fragment fragment : fragmentList) {
            // Every page receives every result, so each page has to filter results by its own
            // request code.
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check skips unregistering when initData never ran.
        if (runReceiver != null) {
            getActivity().unregisterReceiver(runReceiver);
        }
    }
}
