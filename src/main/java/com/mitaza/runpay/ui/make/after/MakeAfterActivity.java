/*
 * Builds the after-sales screen as a ViewPager of two list fragments, one created with state 0 and
 * one with state 1. A two-tab EnhanceTabLayout is tied to the pager. Views come from
 * ButterKnife-bound fields, and setup runs in the initData override. A RESULT_OK returned for
 * request code 102 closes this screen and passes RESULT_OK back to whoever opened it.
 */
package com.mitaza.runpay.ui.make.after;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.ui.base.adapter.BaseFragmentPagerAdapter;
import com.mitaza.runpay.widget.custom.EnhanceTabLayout;
import com.mitaza.runpay.widget.group.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 售后列表activity：可申请售后的订单（state 0）与售后记录（state 1）
 */
@Route(path = "/make/MakeAfterActivity")
public class MakeAfterActivity extends BaseActivity {
    /**
     * 标题
     */
    @BindView(R.id.make_list_title)
    TitleView title;
    /**
     * tab标题
     */
    @BindView(R.id.after_list_tablayout)
    EnhanceTabLayout listTablayout;
    /**
     * 售后列表数据
     */
    @BindView(R.id.make_list_vp)
    ViewPager listVp;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_make_after_list;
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

        // The order of the fragment list fixes which page each tab shows: index 0 goes with the
        // first tab added below and index 1 with the second.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new MakeAfterListFragment(0));
        fragmentList.add(new MakeAfterListFragment(1));

        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        listVp.setAdapter(adapter);
        // With only two pages, a limit of 2 keeps both fragments alive once created, so switching
        // tabs does not rebuild either list.
        listVp.setOffscreenPageLimit(2);

        // Swiping between pages moves the selection on the wrapped TabLayout, so the highlighted
        // tab follows the visible page.
        listVp.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(listTablayout.getTabLayout()));
        listTablayout.setupWithViewPager(listVp);
        listTablayout.addTab("售后申请");
        listTablayout.addTab("申请记录");
    }

    /**
     * 提交售后后的结果页点了返回首页（RESULT_OK）：交给订单列表，由它回到商城
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 102 with RESULT_OK is acted on. Any other result, including a
        // cancelled return, leaves this list open.
        if (requestCode == 102 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
