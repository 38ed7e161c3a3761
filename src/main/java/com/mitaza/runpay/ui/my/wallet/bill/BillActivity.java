/*
 * Hosts a bill screen with two tabs over a NoScrollViewPager that holds BillBlockFragment and
 * BillDeBlockFragment. initData wires the back button to finish the activity, builds the fragment
 * list and links the tab layout to the pager. It relies on the @BindView fields already being
 * bound when it runs.
 */
package com.mitaza.runpay.ui.my.wallet.bill;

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

@Route(path = "/wallet/bill/BillActivity")
public class BillActivity extends BaseActivity {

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
        return R.layout.bill_view;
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


        // The order of this list has to match the tabs added below, so the first fragment pairs
        // with the first tab.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new BillBlockFragment());
        fragmentList.add(new BillDeBlockFragment());

        listTablayout.addTab("余额");
        listTablayout.addTab("挑战金");
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        listVp.setAdapter(adapter);//给ViewPager设置适配器
        // With only two pages, a limit of one keeps the page that is not shown alive, so switching
        // tabs does not rebuild it.
        listVp.setOffscreenPageLimit(1);//设置viewpager保存界面的数量
        // Keeps the selected tab in step with the pager whenever the page changes.
        listVp.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(listTablayout.getTabLayout()));
        listTablayout.setupWithViewPager(listVp);//将TabLayout和ViewPager关联起来
        listTablayout.setTabMode(TabLayout.MODE_FIXED);//设置TabLayout模式为MODE_FIXED


    }


}
