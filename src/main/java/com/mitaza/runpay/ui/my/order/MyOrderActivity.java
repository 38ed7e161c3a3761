/*
 * Shows a menu of order types under a title bar; tapping one of four rows opens the matching order
 * list by its ARouter path, and the back button closes the screen.
 */
package com.mitaza.runpay.ui.my.order;

import android.app.Activity;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.widget.group.TitleView;

/**
 * ARouter path by which other screens open this menu.
 */
@Route(path = "/my/orderMyOrderActivity")
public class MyOrderActivity extends BaseActivity {

    @BindView(R.id.bt_back)
    TitleView bt_back;

    @Override
    protected Activity getActivity() {
        return MyOrderActivity.this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_order_view;
    }

    @Override
    protected void initData() {
        // Back finishes the activity; the right title button does nothing here.
        bt_back.setOnTitleClickListener(new TitleView.OnTitleClickListener() {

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
     * One handler serves all four rows and branches on the clicked view's id; any other id does
     * nothing.
     */
    @OnClick({R.id.itemList0, R.id.itemList1, R.id.itemList2,R.id.itemList3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.itemList0:
                //服务卡订单列表
                ARouter.getInstance().build("/servercard/ServerCardOrderActivity").navigation();
                break;
            case R.id.itemList1:
                //订单列表
                ARouter.getInstance().build("/make/MakeAllOrderActivity").navigation();
                break;
            case R.id.itemList2:
                //充值订单列表
                ARouter.getInstance().build("/my/orderReChargeOrderActivity").navigation();
                break;
            case R.id.itemList3:
                //月跑订单列表
                ARouter.getInstance().build("/yuepao/YuePaoOrderActivity").navigation();
                break;

        }
    }
}
