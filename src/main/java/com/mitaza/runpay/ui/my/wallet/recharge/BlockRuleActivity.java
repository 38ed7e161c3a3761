/*
 * Shows the block_rule_view layout, reachable through the router path on the class, with a title
 * bar whose back action closes the screen.
 */
package com.mitaza.runpay.ui.my.wallet.recharge;

import android.app.Activity;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.widget.group.TitleView;

@Route(path = "/wallet/BlockRuleActivity")
public class BlockRuleActivity extends BaseActivity {
    @BindView(R.id.bt_back)
    TitleView bt_back;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.block_rule_view;
    }

    @Override
    protected void initData() {
        // Only the back action is wired; the right-side callback is empty, so tapping it does
        // nothing.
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
}
