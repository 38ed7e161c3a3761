/*
 * Screen that shows a single UserMessageFragment inside a NoScrollViewPager and closes when the
 * back button is tapped.
 */
package com.mitaza.runpay.ui.yuepao;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.ui.base.adapter.BaseFragmentPagerAdapter;
import com.mitaza.runpay.widget.group.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/yuepao/UserMessageActivity")
public class UserMessageActivity extends BaseActivity {

    //view
    @BindView(R.id.viewPager)
    NoScrollViewPager vp;

    private BaseFragmentPagerAdapter adapter;
    private List<Fragment> fragmentList = new ArrayList<>();
    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_message_view;
    }

    @Override
    protected void initData() {
        // The pager gets one page, so the adapter holds only this fragment.
        fragmentList.add(new UserMessageFragment());
        adapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        vp.setAdapter(adapter);
        // Keeps one page on each side alive when it is off screen.
        vp.setOffscreenPageLimit(1);
        vp.setNoScroll(false);
    }


    /**
     * The back button closes only this activity.
     */
    @OnClick(R.id.bt_back)
    void onBack() {
        finish();
    }
}
