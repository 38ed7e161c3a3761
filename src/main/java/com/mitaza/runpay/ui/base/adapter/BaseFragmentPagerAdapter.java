/*
 * Serves a fixed list of fragments to a ViewPager: getItem returns the fragment at a position and
 * getCount returns the list size. The list is kept by reference, so a caller who changes it
 * changes what the adapter reports.
 */
package com.mitaza.runpay.ui.base.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * @introduce 介绍:    ViewPager 的 fragment 适配器
 */
public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public BaseFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    /**
     * The behaviour flag is passed straight to FragmentPagerAdapter; MainActivity passes
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT. The two-argument constructor above uses the
     * superclass default.
     */
    public BaseFragmentPagerAdapter(FragmentManager fm, int behavior, List<Fragment> fragments) {
        super(fm, behavior);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
