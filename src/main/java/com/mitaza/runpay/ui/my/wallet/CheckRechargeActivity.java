/*
 * A screen, reachable through the router path in its annotation, that offers two entries, each
 * opening another wallet screen by router path. It also has a title bar whose back button closes
 * the screen. The base activity is given this instance and the layout id, and initData then wires
 * the title bar.
 */
package com.mitaza.runpay.ui.my.wallet;

import android.app.Activity;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.widget.group.TitleView;

@Route(path = "/wallet/CheckRechargeActivity")
public class CheckRechargeActivity extends BaseActivity {

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_wallet_checkout;
    }


    @BindView(R.id.my_wallet_title)
    TitleView title;


    @Override
    protected void initData() {
        // Only back has behavior; a click on the right-hand button is ignored.
        title.setOnTitleClickListener(new TitleView.OnTitleClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    /**
     * One handler serves both layouts; the view id decides which router path is opened.
     */
    @OnClick({R.id.img_wallet_lock_layout, R.id.img_wallet_deblock_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_wallet_lock_layout:
                ARouter.getInstance().build("/wallet/LockActivity").navigation();
                break;
            case R.id.img_wallet_deblock_layout:
                ARouter.getInstance().build("/wallet/DeLockRechargeActivity").navigation();
                break;
        }
    }
}
