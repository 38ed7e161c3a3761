/*
 * Shows two tabbed pages of ExtensionShopFragment2, built with arguments 1 and 2, inside a pager.
 * The pager and tab layout are linked so each follows the other. The tab titles carry counts read
 * from the launching intent, and the share button opens the invite route.
 */
package com.mitaza.runpay.ui.my.extension;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.ui.base.adapter.BaseFragmentPagerAdapter;
import com.mitaza.runpay.widget.custom.EnhanceTabLayout;
import com.mitaza.runpay.widget.group.NoScrollViewPager;
import com.mitaza.runpay.widget.group.TitleView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/my/extensionExtensionShopActivity")
public class ExtensionShopActivity extends BaseActivity {

    @BindView(R.id.bt_back)
    TitleView bt_back;
    @BindView(R.id.list_tablayout)
    EnhanceTabLayout listTablayout;
    @BindView(R.id.list_vp)
    NoScrollViewPager listVp;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.extension_shop_view;
    }

    @Override
    protected void initData() {
        bt_back.setOnTitleClickListener(new TitleView.OnTitleClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
        List<Fragment> fragmentList = new ArrayList<>();
        // The constructor argument is the only thing that tells the two pages apart; their order
        // matches the two tab titles added below.
        fragmentList.add(new ExtensionShopFragment2(1));
        fragmentList.add(new ExtensionShopFragment2(2));

        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        listVp.setAdapter(adapter);
        // With two pages and a limit of 1, both fragments stay alive while switching tabs.
        listVp.setOffscreenPageLimit(1);
        // Moves the tab selection to follow pager swipes or programmatic page changes.
        listVp.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(listTablayout.getTabLayout()));
        listTablayout.setupWithViewPager(listVp);
        listTablayout.setTabMode(TabLayout.MODE_FIXED);
        // Missing extras default to 0; for example, one=3 and no "two" extra give the titles
        // 一级商家(3) and 二级商家(0).
        int oneNum= getIntent().getIntExtra("one",0);
        int twoNum= getIntent().getIntExtra("two",0);
        listTablayout.addTab("一级商家(" + oneNum + ")");
        listTablayout.addTab("二级商家(" + twoNum + ")");
    }

    @OnClick(R.id.bt_share)
    void onShare() {
        // Navigates by route path and passes no extras.
        ARouter.getInstance().build("/my/extensionInviteShopDetailsActivity").navigation();
    }
}
