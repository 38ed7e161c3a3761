/*
 * Base for the app's activities. onCreate fixes portrait orientation, registers the activity with
 * AppManager, sets the subclass layout, binds views and only then calls initData, so subclasses
 * can use bound fields there. Requests go through mNetWorkDP. Subscriptions handed to mRxManage
 * are cleared in onDestroy. The default title-bar callbacks make the back button act like a system
 * back press and ignore the right button.
 */
package com.mitaza.runpay.ui.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.mitaza.runpay.model.network.NetworkDP;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.utils.management.AppManager;
import com.mitaza.runpay.utils.rx.RxManage;
import com.mitaza.runpay.widget.group.TitleView;

/**
 * @introduce 介绍:    activity 基类，绑定视图并管理网络请求的生命周期
 */
public abstract class BaseActivity extends AppCompatActivity implements TitleView.OnTitleClickListener {
    public Bundle savedInstanceState;
    public NetworkDP mNetWorkDP = NetworkDP.newInstance();
    //控制Rxjava的生命周期
    protected RxManage mRxManage = RxManage.newInstance();

    protected abstract int getLayoutId();

    protected abstract void initData();

    protected abstract Activity getActivity();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Kept before super.onCreate so subclasses can read the saved state from this field; it is
        // null on a first launch.
        this.savedInstanceState = savedInstanceState;
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        AppManager.getInstance().addActivity(this);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // Runs on every creation, including recreation from saved state, and after
        // ButterKnife.bind, so bound fields are set inside it.
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //当前页面，登录失效等提示弹在它上面
        Utils.initActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only subscriptions a subclass added to mRxManage are cleared here; a request subscribed
        // without it is not tied to this activity's lifecycle.
        mRxManage.clear();
        AppManager.getInstance().killSingleActivity(this);
    }

    @Override
    public void onBackClick() {
        onBackPressed();
    }

    @Override
    public void onRightClick() {

    }
}
