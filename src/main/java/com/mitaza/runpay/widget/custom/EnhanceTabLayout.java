/*
 * Wraps a Material TabLayout that it creates itself and fills the frame with it. Tabs are
 * text-only and are appended by the caller. ViewPager paging is linked one way, from tab taps to
 * pages. Because the inner TabLayout is exposed, callers can also attach listeners and page-change
 * hooks directly to it.
 */
package com.mitaza.runpay.widget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.mitaza.runpay.R;

/**
 * 包一层 TabLayout：标签由 addTab 逐个加入（不取 ViewPager 适配器的标题），
 * 选中文字和指示条为主题橙色
 */
public class EnhanceTabLayout extends FrameLayout {

    private TabLayout mTabLayout;

    public EnhanceTabLayout(Context context) {
        this(context, null);
    }

    public EnhanceTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EnhanceTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTabLayout = new TabLayout(context);
        // The first colour is used for unselected tab text and the second for the selected tab, so
        // only the selected tab turns orange.
        mTabLayout.setTabTextColors(ContextCompat.getColor(context, R.color.color_333333), ContextCompat.getColor(context, R.color.color_FF6010));
        mTabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(context, R.color.color_FF6010));
        // Only this one child exists, so the TabLayout takes the whole frame.
        addView(mTabLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    //添加一个标签
    public void addTab(String tab) {
        mTabLayout.addTab(mTabLayout.newTab().setText(tab));
    }

    public TabLayout getTabLayout() {
        return mTabLayout;
    }

    public void setTabMode(int mode) {
        mTabLayout.setTabMode(mode);
    }

    public void addOnTabSelectedListener(TabLayout.OnTabSelectedListener listener) {
        mTabLayout.addOnTabSelectedListener(listener);
    }

    /**
     * 点标签时切换 ViewPager 的页面。已有的标签保持不变；页面滑动时标签的跟随由调用方
     * 给 ViewPager 加 TabLayout.TabLayoutOnPageChangeListener(getTabLayout())
     */
    public void setupWithViewPager(ViewPager viewPager) {
        // Unlike TabLayout.setupWithViewPager, this never reads the adapter or rebuilds tabs. It
        // only adds a listener that calls setCurrentItem on the pager when a tab is selected.
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }

    /**
     * 只改变选中的标签样式（页面滚动时跟随位置），不回调 OnTabSelectedListener
     */
    public void setItemTap(int position) {
        // An offset of 0f places the indicator exactly on the tab at position. Passing true also
        // moves the selected text colour there.
        mTabLayout.setScrollPosition(position, 0f, true);
    }
}
