/*
 * Base for fragments: it inflates the layout a subclass names and binds its views. It then obtains
 * a presenter, attaches the fragment to it when the fragment implements BaseView, and hands off to
 * the subclass's initData. In onDestroy it releases the presenter, this fragment's own Rx
 * subscriptions and the view binding. Title bar back clicks go to the host activity's back
 * handling.
 */
package com.mitaza.runpay.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mitaza.runpay.model.network.NetworkDP;
import com.mitaza.runpay.utils.general.TUtils;
import com.mitaza.runpay.utils.rx.RxManage;
import com.mitaza.runpay.widget.group.TitleView;

/**
 * @introduce 介绍:    fragment 基类，绑定视图、Presenter 并管理其生命周期
 */
public abstract class BaseFragment<T extends BasePresenter> extends Fragment implements TitleView.OnTitleClickListener {

    public Activity mActivity;
    public Bundle savedInstanceState;
    public NetworkDP mNetWorkDP = NetworkDP.newInstance();
    //控制Rxjava的生命周期
    protected RxManage mRxManage = RxManage.newInstance();
    public T mPresenter;
    private Unbinder unbinder;
    View view;

    //获取布局文件
    public abstract int getLayoutId();//获取新布局的id

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        // Cached here for subclasses; it is set once in onCreate and not refreshed later.
        mActivity = getActivity();
    }

    @Override
    @Nullable//该注解存在的意义在于可以让Android android studio提供检查
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null root the inflated layout is not attached to the container. The root is kept
        // so getLayoutView can return it.
        view = inflater.inflate(getLayoutId(), null);
        // Binding has to follow inflation because ButterKnife looks the views up inside this root.
        // The Unbinder is kept for onDestroy.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter is obtained only after the host activity is created, before initData, so
        // initData can use it.
        mPresenter = TUtils.getT(this);
        // Only fragments that implement BaseView are attached. Any other fragment keeps a
        // presenter whose view, Rx manager and network helper stay null.
        if (this instanceof BaseView) {
            mPresenter.setVM(this);//绑定V层
        }
        initData();//初始化数据
    }

    //初始化数据
    public abstract void initData();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mPresenter may be null here, so it is checked before its subscriptions are released.
        if (null != mPresenter) {
            mPresenter.onDestroy();//释放资源
        }
        // Clears the subscriptions this fragment added itself, separately from those the presenter
        // holds.
        mRxManage.clear();

        unbinder.unbind();
    }

    //不保存状态
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
    }

    /**
     * 强制使用本地数据刷新UI界面
     */
    public void refreshUI() {
    }

    @Override
    public void onBackClick() {
        getActivity().onBackPressed();
    }

    @Override
    public void onRightClick() {

    }

    /**
     * Returns the root inflated in onCreateView, or null if that has not run yet.
     */
    public View getLayoutView(){
        return  view;
    }



}
