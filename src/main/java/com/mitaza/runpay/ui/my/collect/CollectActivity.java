/*
 * Builds the favorites screen: a two-page pager with goods and shop lists tied to two tabs,
 * opening on the page chosen by the type extra. The title bar's right button toggles a local edit
 * flag. After each flip, the button label and the broadcast action are both derived from the new
 * value.
 */
package com.mitaza.runpay.ui.my.collect;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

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
 * 我的收藏：商品（MakeListFragment）与店铺（ShopListFragment）两页，入参 type 1 商品 2 店铺，默认商品。
 * 标题右侧"编辑"发 "edit" 广播进入批量取消，"完成"发 "close" 广播退出。
 */
@Route(path = "/my/collectCollectActivity")
public class CollectActivity extends BaseActivity {

    private TitleView bt_back;
    /**
     * Starts false, so the first tap on the right button enters edit mode.
     */
    private boolean isEdit = false;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.collect_view;
    }

    @Override
    protected void initData() {
        bt_back = findViewById(R.id.bt_back);
        EnhanceTabLayout listTablayout = findViewById(R.id.list_tablayout);
        NoScrollViewPager listVp = findViewById(R.id.list_vp);
        bt_back.setOnTitleClickListener(new TitleView.OnTitleClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // For example, the first tap gives isEdit true, label 完成 and action "edit"; a
                // second tap gives false, 编辑 and "close".
                isEdit = !isEdit;
                ((TextView) bt_back.findViewById(R.id.id_titleView_submit)).setText(isEdit ? "完成" : "编辑");
                sendBroadcast(new Intent().setAction(isEdit ? "edit" : "close"));
            }
        });
        List<Fragment> fragmentList = new ArrayList<>();
        // 顺序与下面的标签一致
        fragmentList.add(new MakeListFragment());
        fragmentList.add(new ShopListFragment());
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        listVp.setAdapter(adapter);
        // With two pages, a limit of 1 keeps the other page alive, so switching tabs keeps both
        // lists.
        listVp.setOffscreenPageLimit(1);
        listVp.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(listTablayout.getTabLayout()));
        listTablayout.setupWithViewPager(listVp);
        listTablayout.setTabMode(TabLayout.MODE_FIXED);
        listTablayout.addTab("商品");
        listTablayout.addTab("店铺");
        // Any type other than 2, including a missing extra that defaults to 1, opens the goods
        // page at index 0.
        listVp.setCurrentItem(getIntent().getIntExtra("type", 1) == 2 ? 1 : 0);
    }
}
