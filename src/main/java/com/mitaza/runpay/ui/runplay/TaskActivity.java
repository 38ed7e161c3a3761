/*
 * Shows the task centre as the single page of a non-swipeable pager, with the layout drawn under a
 * transparent status bar on API 21 and later.
 */
package com.mitaza.runpay.ui.runplay;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.ui.base.adapter.BaseFragmentPagerAdapter;
import com.mitaza.runpay.widget.group.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/runplay/TaskActivity")
public class TaskActivity extends BaseActivity {
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;

    private List<Fragment> fragmentList;
    private BaseFragmentPagerAdapter adapter;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        // Window setup is done here, alongside returning the layout id. The fullscreen-layout flag
        // lets content extend behind the status bar, which is made transparent, and both calls
        // need API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            getWindow().getDecorView().setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        return R.layout.task_view;
    }

    @Override
    protected void initData() {
        fragmentList = new ArrayList<>();
        fragmentList.add(new TaskCenterFragment());
        // The adapter takes fragmentList as its page source, so any fragment added to the list
        // before this line becomes another pager page.
        adapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
    }
}
