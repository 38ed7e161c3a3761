/*
 * Hosts the four bottom tabs in a ViewPager that cannot be swiped. initData builds the fragments
 * in tab order. Taps on the tab bar and the "home", "run" and "my" broadcasts all go through
 * selectTab, which moves the pager, recolours the bar and caches the tab number under "Tap".
 * TabPagerAdapter keeps every page attached and reports page changes through setUserVisibleHint.
 * The receiver registered in initData is unregistered in onDestroy.
 */
package com.mitaza.runpay.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.dataSave.SharedSP;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.ui.base.adapter.BaseFragmentPagerAdapter;
import com.mitaza.runpay.ui.home.ServerFragment;
import com.mitaza.runpay.ui.my.MyFragment;
import com.mitaza.runpay.ui.yuepao.YuePaoFragment;
import com.mitaza.runpay.ui.runplay.PlayFragment;
import com.mitaza.runpay.widget.group.NoScrollViewPager;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

/**
 * @Description 主页面：底部四个 tab（首页、运动、约跑、我的）
 */
@Route(path = "/main/MainActivity")
public class MainActivity extends BaseActivity {

    @BindView(R.id.main_vp)
    NoScrollViewPager vp;
    @BindView(R.id.Tab1_img)
    ImageView Tab1Img;
    @BindView(R.id.Tab1_txt)
    TextView Tab1txt;
    @BindView(R.id.Tab2_img)
    ImageView Tab2Img;
    @BindView(R.id.Tab2_txt)
    TextView Tab2txt;
    @BindView(R.id.Tab3_img)
    ImageView Tab3Img;
    @BindView(R.id.Tab3_txt)
    TextView Tab3txt;
    @BindView(R.id.Tab5_img)
    ImageView Tab5Img;
    @BindView(R.id.Tab5_txt)
    TextView Tab5txt;
    @BindView(R.id.Tab3)
    AutoLinearLayout Tab3;
    @BindColor(R.color.color_FF6010)
    int selectColor;
    @BindColor(R.color.color_999999)
    int normalColor;

    private MainBroadcastReceiver mainReceiver;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected void initData() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new ServerFragment());
        fragments.add(new PlayFragment());
        fragments.add(new YuePaoFragment());
        fragments.add(new MyFragment());
        vp.setNoScroll(true);
        // An offscreen limit equal to the page count keeps all four fragments attached, so
        // switching tabs never tears down a page's view.
        vp.setOffscreenPageLimit(fragments.size());
        vp.setAdapter(new TabPagerAdapter(fragments));
        // Selecting the first tab here also caches "Tap" as "1" before any page is shown.
        selectTab(0);

        mainReceiver = new MainBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("home");
        intentFilter.addAction("run");
        intentFilter.addAction("my");
        // The three actions reach only the first, second and fourth tab; the third tab is reached
        // only by tapping it.
        registerReceiver(mainReceiver, intentFilter);
    }

    @OnClick(R.id.Tab1)
    void onIdMainActivityHomeLayoutClicked() {
        selectTab(0);
    }

    @OnClick(R.id.Tab2)
    void onIdMainActivityMakeLayoutClicked() {
        selectTab(1);
    }

    @OnClick(R.id.Tab3)
    void onIdMainActivityYuepaoLayoutClicked() {
        selectTab(2);
    }

    @OnClick(R.id.Tab5)
    void onIdMainActivityUserLayoutClicked() {
        selectTab(3);
    }

    //切换 tab：页面、文字颜色、图标，并记下当前 tab（"1".."4"）
    private void selectTab(int index) {
        // Written before the pager moves, so the page that is resumed during this switch already
        // reads the new value; tapping the third tab stores "3".
        SharedSP.saveCache("Tap", String.valueOf(index + 1));
        vp.setCurrentItem(index, false);
        // The four arrays run parallel to the fragment list, and the Tab5 views belong to the
        // fourth page. Adding a tab means extending the fragment list and all four arrays in the
        // same order.
        TextView[] texts = {Tab1txt, Tab2txt, Tab3txt, Tab5txt};
        ImageView[] images = {Tab1Img, Tab2Img, Tab3Img, Tab5Img};
        int[] selectIcons = {R.mipmap.tab_home_select, R.mipmap.tab_run_select, R.mipmap.tab_yuepao_select, R.mipmap.tab_my_select};
        int[] normalIcons = {R.mipmap.tab_home_normal, R.mipmap.tab_run_normal, R.mipmap.tab_yuepao_normal, R.mipmap.tab_my_normal};
        // Every tab is reset on each call, so only the selected one ends up highlighted.
        for (int i = 0; i < texts.length; i++) {
            texts[i].setTextColor(i == index ? selectColor : normalColor);
            images[i].setImageResource(i == index ? selectIcons[i] : normalIcons[i]);
        }
    }

    //从本页打开的页面（如附近商家的选位置）结果交给各 tab 的 fragment
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result goes to every fragment the manager holds, so each fragment must check
        // requestCode itself; a code used by two tabs would be handled by both.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mainReceiver is set only in initData, and the check skips unregistering when that never
        // happened; unregisterReceiver throws IllegalArgumentException for a receiver that was
        // never registered.
        if (mainReceiver != null) {
            unregisterReceiver(mainReceiver);
        }
    }

    //tab 页先只到 STARTED，第一次成为当前页时（"Tap" 已记下）才 resume，之后保持 resume；切换时照旧收到 setUserVisibleHint
    private class TabPagerAdapter extends BaseFragmentPagerAdapter {
        /**
         * Fragment that last received setUserVisibleHint(true); null until the pager first sets a
         * primary item.
         */
        private Fragment current;

        TabPagerAdapter(List<Fragment> fragments) {
            // With this behaviour, instantiateItem caps pages at STARTED. setPrimaryItem below
            // does not call super, so a page that was current is never capped again, and
            // finishUpdate raises the new current page itself.
            super(getSupportFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            Fragment fragment = (Fragment) object;
            // Only a change of page sends the hints; repeated calls for the same page during
            // layout do nothing.
            if (fragment != current) {
                if (current != null) {
                    current.setUserVisibleHint(false);
                }
                fragment.setUserVisibleHint(true);
                current = fragment;
            }
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            // super.finishUpdate first commits the transaction left by instantiateItem, so the
            // lifecycle change below acts on fragments that are already added.
            super.finishUpdate(container);
            if (current != null && current.getLifecycle().getCurrentState() != Lifecycle.State.RESUMED) {
                // The commit runs at once instead of being queued, and it does not throw when
                // called after the activity has saved its state.
                getSupportFragmentManager().beginTransaction().setMaxLifecycle(current, Lifecycle.State.RESUMED).commitNowAllowingStateLoss();
            }
        }
    }

    private class MainBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the three registered actions arrive here; no action selects the third tab.
            if ("home".equals(intent.getAction())) {
                selectTab(0);
            } else if ("run".equals(intent.getAction())) {
                selectTab(1);
            } else if ("my".equals(intent.getAction())) {
                selectTab(3);
            }
        }
    }
}
