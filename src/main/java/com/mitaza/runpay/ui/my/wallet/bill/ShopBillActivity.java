/*
 * Hosts a single ShopBillFragment page in a non-swiping pager under a title bar whose back action
 * finishes the activity.
 */
package com.mitaza.runpay.ui.my.wallet.bill;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.ui.base.adapter.BaseFragmentPagerAdapter;
import com.mitaza.runpay.ui.my.wallet.bill.details.ShopBillFragment;
import com.mitaza.runpay.widget.group.NoScrollViewPager;
import com.mitaza.runpay.widget.group.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered with ARouter under this path so other screens can open it by route.
 */
@Route(path = "/wallet/bill/ShopBillActivity")
public class ShopBillActivity extends BaseActivity {
    @BindView(R.id.bt_back)
    TitleView bt_back;
    @BindView(R.id.list_vp)
    NoScrollViewPager listVp;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.shop_bill_view;
    }

    @Override
    protected void initData() {
        // The right title action is left empty, so only the back button does anything.
        this.bt_back.setOnTitleClickListener(new TitleView.OnTitleClickListener() {
            @Override
            public void onBackClick() {
                ShopBillActivity.this.finish();
            }

            @Override
            public void onRightClick() {
            }
        });
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new ShopBillFragment());
        // The pager adapter gets the one-fragment list; with a single page, the offscreen limit of
        // 1 has no neighbour pages to keep.
        this.listVp.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
        this.listVp.setOffscreenPageLimit(1);
    }
}
