/*
 * Supplies fragments and their tab titles to a pager, both set after construction. Each setter
 * notifies the pager, so it rereads the page count and the titles.
 */
package com.example.administrator.stuparentapp.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages of fixed fragments for a SlidingTabLayout: fragment i under title i.
 */
public class SlidingTabLayoutAdapter extends FragmentPagerAdapter {

    /**
     * Empty until setFragments, giving zero pages.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private String[] titles;

    public SlidingTabLayoutAdapter(FragmentManager fm, FragmentActivity activity) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void setFragments(ArrayList<Fragment> fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // While titles is null every tab is untitled; once set, the array needs at least as many
        // entries as there are fragments.
        return titles == null ? null : titles[position];
    }
}
