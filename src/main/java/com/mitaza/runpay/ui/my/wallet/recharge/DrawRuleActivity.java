/*
 * Shows the draw_rule_view layout as a screen that the router can open by path, with a title bar
 * whose back action closes the activity and whose right action does nothing. getActivity and
 * getLayoutId give the base class this instance and the layout, and initData attaches the title
 * bar listener.
 */
package com.mitaza.runpay.ui.my.wallet.recharge;

import android.app.Activity;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.widget.group.TitleView;

/**
 * 可提现规则
 */
@Route(path = "/wallet/DrawRuleActivity")
public class DrawRuleActivity extends BaseActivity {

    /**
     * Filled by DrawRuleActivity_ViewBinding and nulled on unbind, so it is usable only between
     * those two points.
     */
    @BindView(R.id.bt_back)
    TitleView bt_back;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.draw_rule_view;
    }

    @Override
    protected void initData() {
        // Back finishes only this activity; onRightClick is left empty, so tapping the right side
        // has no effect.
        bt_back.setOnTitleClickListener(new TitleView.OnTitleClickListener() {
            @Override
            public void onBackClick() {
                DrawRuleActivity.this.finish();
            }
            @Override
            public void onRightClick() {

            }
        });
    }
}
