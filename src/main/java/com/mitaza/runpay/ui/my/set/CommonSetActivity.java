/*
 * Settings page with two rows, content management and run settings. Each row's tap goes to
 * onViewClicked, which opens a route chosen by the view's id. The title bar reports its taps to
 * this activity as its listener.
 */
package com.mitaza.runpay.ui.my.set;

import android.app.Activity;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.widget.group.TitleView;

/**
 * 类名: CommonSetActivity
 * 简述: 通用设置：内容管理（个性化推荐开关）、跑步设置
 */
@Route(path = "/my/setCommonSetActivity")
public class CommonSetActivity extends BaseActivity {

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_common_set;
    }

    @Override
    protected void initData() {
        ((TitleView) findViewById(R.id.bt_back)).setOnTitleClickListener(this);
        // Both rows share one handler that tells them apart by id.
        findViewById(R.id.common_set_content).setOnClickListener(this::onViewClicked);
        findViewById(R.id.common_set_run).setOnClickListener(this::onViewClicked);
    }

    /**
     * Any id other than the two rows falls through to default and does nothing.
     */
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_set_content://内容管理
                ARouter.getInstance().build("/my/setContentManageActivity").navigation();
                break;
            case R.id.common_set_run://跑步设置
                ARouter.getInstance().build("/my/setStartRunSettingActivity").navigation();
                break;
            default:
                break;
        }
    }
}
