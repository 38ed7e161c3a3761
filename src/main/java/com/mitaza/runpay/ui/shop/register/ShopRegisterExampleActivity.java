/*
 * Shows a static example screen, reachable through ARouter, whose only behavior is a title bar
 * whose back button closes the screen.
 */
package com.mitaza.runpay.ui.shop.register;

import android.app.Activity;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.widget.group.TitleView;

@Route(path = "/shop/ShopRegisterExampleActivity")
public class ShopRegisterExampleActivity extends BaseActivity {
    @BindView(R.id.bt_back)
    TitleView bt_back;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.shop_register_example_view;
    }

    @Override
    protected void initData() {
        // bt_back must already be bound by ButterKnife when this runs, or this call throws a
        // NullPointerException. The right-side title action does nothing here.
        bt_back.setOnTitleClickListener(new TitleView.OnTitleClickListener() {
            @Override
            public void onBackClick() {
                ShopRegisterExampleActivity.this.finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }
}
