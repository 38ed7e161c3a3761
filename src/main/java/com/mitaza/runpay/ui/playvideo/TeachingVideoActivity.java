/*
 * Shows a screen with two fixed tabs over a pager that holds two teaching-video list fragments.
 * initData hooks the title bar's back action to finish and then builds the pager. The pager cannot
 * be swiped, so the tabs are the only way to change page, and a page-change listener keeps the
 * selected tab in step with the pager.
 */
package com.mitaza.runpay.ui.playvideo;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.ui.base.adapter.BaseFragmentPagerAdapter;
import com.mitaza.runpay.widget.custom.EnhanceTabLayout;
import com.mitaza.runpay.widget.group.NoScrollViewPager;
import com.mitaza.runpay.widget.group.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered under this path so other screens can open it through ARouter.
 */
@Route(path = "/playvideo/TeachingVideoActivity")
public class TeachingVideoActivity extends BaseActivity {


    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.list_tablayout)
    EnhanceTabLayout listTablayout;
    @BindView(R.id.list_vp)
    NoScrollViewPager listVp;

    @Override
    protected int getLayoutId() {
        return R.layout.teaching_video_view;
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected void initData() {
        //设置标题栏点击监听事件
        title.setOnTitleClickListener(new TitleView.OnTitleClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        initFragment();
    }

    //初始化fragment tab
    private void initFragment() {
        List<Fragment> fragmentList = new ArrayList<>();

        TeachingVideoFragment listVideoFragment = new TeachingVideoFragment();
        fragmentList.add(listVideoFragment);

        TeachingVideoFragment2 listVideoFragment2 = new TeachingVideoFragment2();
        fragmentList.add(listVideoFragment2);

        // Page order follows the list: index 0 is TeachingVideoFragment and index 1 is
        // TeachingVideoFragment2, matching the first and second tab added below.
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        listVp.setAdapter(adapter);
        // With two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // recreate either list.
        listVp.setOffscreenPageLimit(2); // viewpage缓存俩个fragment
        listVp.setNoScroll(true); //禁止滑动

        //页面切换时同步选中tab
        listVp.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(listTablayout.getTabLayout()));
        //  设置固定模式
        listTablayout.setTabMode(TabLayout.MODE_FIXED);
        listTablayout.setupWithViewPager(listVp);                            //  关联viewPager
        listTablayout.addTab("运动栏目");
        listTablayout.addTab("已购栏目");

    }



}
