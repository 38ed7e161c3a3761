/*
 * Shows a server-card order list as four pages of ServerCardOrderFragment, built with the status
 * values 0, 3, 4 and 5, under a tab bar, with a title bar whose back action closes the screen. The
 * base class calls initData, which wires the title bar and then calls initFragment. initFragment
 * builds the pages, puts them in a pager and links that pager to the tab bar.
 */
package com.mitaza.runpay.ui.servercard;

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

@Route(path = "/servercard/ServerCardOrderActivity")
public class ServerCardOrderActivity extends BaseActivity {

    @BindView(R.id.title)
    TitleView title; //顶部标题
    @BindView(R.id.list_tablayout)
    EnhanceTabLayout listTablayout; //tab
    @BindView(R.id.list_vp)
    NoScrollViewPager listVp;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.server_card_order_view;
    }

    @Override
    protected void initData() {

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

    private void initFragment() {

        List<Fragment> fragmentList = new ArrayList<>();
        // Page order must match the tab labels added at the end: 0 sits under 全部, then 3, 4 and 5
        // under 待发货, 待收货 and 已完成, the same status numbers the detail screen maps to those words.
        fragmentList.add(new ServerCardOrderFragment(0));
        fragmentList.add(new ServerCardOrderFragment(3));
        fragmentList.add(new ServerCardOrderFragment(4));
        fragmentList.add(new ServerCardOrderFragment(5));

        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        listVp.setAdapter(adapter);
        // A limit of 4 covers the other three pages, so each page stays alive once created and
        // switching tabs does not rebuild it.
        listVp.setOffscreenPageLimit(4);
        listVp.setNoScroll(true);
        // Forwards page changes to the inner TabLayout so its selected tab follows the pager.
        listVp.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(listTablayout.getTabLayout()));
        listTablayout.setTabMode(TabLayout.MODE_FIXED);
        listTablayout.setupWithViewPager(listVp);
        listTablayout.addTab("全部");
        listTablayout.addTab("待发货");
        listTablayout.addTab("待收货");
        listTablayout.addTab("已完成");
    }
}
