/*
 * Shows the order list as seven pages, one MakeOrderListFragment per status index 0 to 6, under a
 * tab strip whose titles are added in the same order, so tab i shows the fragment built with i.
 * The title bar's back button closes the screen, and its right button opens the
 * /make/MakeAfterActivity route with request code 102. Every activity result is passed down to
 * each fragment and its nested child fragments. After that, a successful 102 result sends a "make"
 * broadcast and closes this screen.
 */
package com.mitaza.runpay.ui.make.order;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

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

/**
 * 订单列表activity
 *
 */
@Route(path = "/make/MakeAllOrderActivity")
public class MakeAllOrderActivity extends BaseActivity {
    /**
     * 标题
     */
    @BindView(R.id.make_list_title)
    TitleView title;
    /**
     * tab标题
     */
    @BindView(R.id.make_list_tablayout)
    EnhanceTabLayout listTablayout;
    /**
     * 订单列表数据
     */
    @BindView(R.id.make_list_vp)
    NoScrollViewPager listVp;

    @Override
    protected Activity getActivity() {
        return this;
    }

    /**
     * The layout must contain the three bound view ids, or binding fails before initData runs.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_make_order_list;
    }

    @Override
    protected void initData() {

        title.setOnTitleClickListener(new TitleView.OnTitleClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }
            // The request code 102 passed here must match the check in onActivityResult, which
            // reacts only to a successful 102 result.
            @Override
            public void onRightClick() {
                //跳转MakeAfterActivity，等待返回结果
                ARouter.getInstance().build("/make/MakeAfterActivity").navigation(getActivity(),102);
            }
        });

        // The constructor argument is the page index 0 to 6, and each fragment's list position
        // must match the tab titles added below; for example, index 3 pairs with the fourth tab,
        // 待发货.
        List<Fragment> fragmentList = new ArrayList<>();//创建Fragment集合
        //添加列表数据
        fragmentList.add(new MakeOrderListFragment(0));
        fragmentList.add(new MakeOrderListFragment(1));
        fragmentList.add(new MakeOrderListFragment(2));
        fragmentList.add(new MakeOrderListFragment(3));
        fragmentList.add(new MakeOrderListFragment(4));
        fragmentList.add(new MakeOrderListFragment(5));
        fragmentList.add(new MakeOrderListFragment(6));

        //创建Adapter
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        listVp.setAdapter(adapter);//设置Adapter
        // A limit of 10 exceeds the seven pages, so every page's fragment stays created once
        // loaded and can still be reached by the result forwarding below.
        listVp.setOffscreenPageLimit(10);
        listVp.setNoScroll(true);

        //绑定监听器
        listVp.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(listTablayout.getTabLayout()));
        // The tabs are linked to the pager before the titles are added, and the page listener
        // registered just above moves the tab selection whenever the page changes.
        listTablayout.setupWithViewPager(listVp);//给Tabs设置好Adapter,管理
        listTablayout.addTab("全部");
        listTablayout.addTab("待支付");
        listTablayout.addTab("待运动");
        listTablayout.addTab("待发货");
        listTablayout.addTab("待收货");
        listTablayout.addTab("已完成");
        listTablayout.addTab("已取消");
    }


    /**
     * 处理返回参数，递归传递给子Fragment
     */
    private void handleResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        // The walk is depth first: a fragment receives the result before its children, then the
        // walk descends through every nested child fragment manager and skips null entries.
        fragment.onActivityResult(requestCode, resultCode, data);
        //得到当前Fragment的子Fragment
        List<Fragment> childFragment = fragment.getChildFragmentManager().getFragments();
        for (Fragment f : childFragment) {
            if (f != null) {
                handleResult(f, requestCode, resultCode, data);
            }
        }
    }

    /**
     * 传递参数到fragment
     */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // getFragments() is read again on each pass, and each non-null top-level fragment receives
        // the result before the 102 check below may finish the activity.
        for (int indext = 0; indext < fragmentManager.getFragments().size(); indext++) {
            Fragment fragment = fragmentManager.getFragments().get(indext);
            if (fragment != null) {
                handleResult(fragment, requestCode, resultCode, data);
            }
        }
        //请求102返回成功时，发送广播并关闭界面
        if (requestCode == 102 && resultCode == RESULT_OK) {
            // The broadcast carries only the action "make" and no extras, so receivers must
            // register for that exact action string.
            Intent intent = new Intent();
            intent.setAction("make");
            sendBroadcast(intent);
            finish();
        }

    }

}
