/*
 * Pages a caller-owned list of fragments, fragment i on page i. The constructor also installs the
 * adapter on the pager it is given, so creating it is enough to show the pages.
 */
package com.example.administrator.stuparentapp.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.example.administrator.stuparentapp.widget.ViewPagerSlide;

import java.util.List;

/**
 * Pages of fixed fragments, in list order. It attaches itself to the pager it is given.
 */
public class FragmentViewPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    public FragmentViewPagerAdapter(FragmentManager fm, ViewPagerSlide viewPager, List<Fragment> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        // Runs last, after fragments is set, because the pager may ask for getCount and getItem as
        // soon as it has an adapter.
        viewPager.setAdapter(this);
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
