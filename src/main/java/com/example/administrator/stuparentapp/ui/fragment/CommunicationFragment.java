/*
 * Hosts two swipeable pages, chat and interaction, under a fixed-width tab bar. initView creates
 * the two page fragments in order and adds them to a list. That list backs a pager adapter that
 * uses this fragment's child fragment manager. The tab layout is linked to the pager, and the two
 * tab titles are then set by index.
 */
package com.example.administrator.stuparentapp.ui.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.adapter.FmPagerAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class CommunicationFragment extends BaseFragment {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    private FmPagerAdapter pagerAdapter;
    private ArrayList<Fragment> fragments;

    /**
     * Public references to the same page instances that the pager shows.
     */
    public BigNotifyFragment bigNotifyFragment;
    public InteractionFragment interactionFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_communication, container ,false) ;
        ButterKnife.bind(this, view) ;
        initView();

        return view ;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private void initView() {
        fragments = new ArrayList<>() ;

        fragments.add(bigNotifyFragment = new BigNotifyFragment());
        tabLayout.addTab(tabLayout.newTab());
        fragments.add(interactionFragment = new InteractionFragment());
        tabLayout.addTab(tabLayout.newTab()) ;
        // The false argument tells the tab layout not to refresh its tabs automatically when the
        // pager's adapter changes.
        tabLayout.setupWithViewPager(viewPager, false);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // The child fragment manager nests both pages inside this fragment's lifecycle.
        pagerAdapter = new FmPagerAdapter(fragments, getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        // Titles are set after the adapter is attached. Indexes 0 and 1 follow the order in which
        // the fragments were added to the list.
        tabLayout.getTabAt(0).setText("聊天");
        tabLayout.getTabAt(1).setText("互动");
        tabLayout.setVisibility(View.VISIBLE);

    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
