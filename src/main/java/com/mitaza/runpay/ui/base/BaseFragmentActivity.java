/*
 * Base for activities. It fixes portrait orientation, sets the subclass layout over a transparent
 * window background and binds views. It then obtains a presenter, attaches the activity to it when
 * the activity implements BaseView, and calls initData. On destroy and on back press the activity
 * is also removed from AppManager, found by its class.
 */
package com.mitaza.runpay.ui.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.mitaza.runpay.utils.general.TUtils;
import com.mitaza.runpay.utils.management.AppManager;
import com.mitaza.runpay.widget.group.TitleView;

public abstract class  BaseFragmentActivity <T extends BasePresenter> extends FragmentActivity implements TitleView.OnTitleClickListener {
    public T mPresenter;
    public Bundle savedInstanceState;


    protected abstract int getLayoutId();

    protected abstract void initData();

    protected abstract Activity getActivity();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Kept so subclasses can read the restore bundle after onCreate.
        this.savedInstanceState = savedInstanceState;
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The content view has to be set before ButterKnife.bind, because the bind looks up views
        // in this window.
        setContentView(getLayoutId());

        // getActivity is supplied by the subclass and must not return null, since the window is
        // reached through it.
        getActivity().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        //绑定
        ButterKnife.bind(this);
        // initData runs after this step, so subclasses can use mPresenter inside it.
        mPresenter = TUtils.getT(this);
        if (this instanceof BaseView) {
            mPresenter.setVM(this);
        }
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mPresenter) {
            mPresenter.onDestroy();
        }
        // The AppManager entry is found through getActivity()'s class, the same lookup
        // onBackPressed uses.
        AppManager.getInstance().killSingleActivity(AppManager.getInstance().findActivity(getActivity().getClass()));
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AppManager.getInstance().killSingleActivity(AppManager.getInstance().findActivity(getActivity().getClass()));
    }

    @Override
    public void onBackClick() {
        onBackPressed();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }
}
