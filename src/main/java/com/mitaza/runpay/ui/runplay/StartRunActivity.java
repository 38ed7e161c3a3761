/*
 * A screen whose layout is start_run_view; its initData puts a new PlayFragment into the
 * startRunLayout container.
 */
package com.mitaza.runpay.ui.runplay;

import android.app.Activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.base.BaseActivity;

/**
 * 新手引导结束后打开的"去运动"页：承载运动页（健走 / 跑步）
 */
@Route(path = "/runplay/StartRunActivity")
public class StartRunActivity extends BaseActivity {

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.start_run_view;
    }

    @Override
    protected void initData() {
        // Uses add rather than replace, so each call stacks one more PlayFragment in the
        // container.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.startRunLayout, new PlayFragment())
                .commit();
    }
}
