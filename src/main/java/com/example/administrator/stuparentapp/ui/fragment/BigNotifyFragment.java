/*
 * Shows three notice pages (homework, school, and entering or leaving school) in a ViewPagerSlide
 * linked to a TabLayout. onCreateView inflates and binds the views, builds the pages in initData,
 * and then shows a NewbieGuide page labelled big_notify that highlights the tabs, with
 * alwaysShow(false).
 */
package com.example.administrator.stuparentapp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.adapter.FmPagerAdapter;
import com.example.administrator.stuparentapp.widget.ViewPagerSlide;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

/**
 * 大通知
 */
public class BigNotifyFragment extends BaseFragment {

    /**
     * Tab titles by position; their order must match the order in which initData adds the pages.
     */
    private String[] titles = {"作业通知", "学校通知", "进出校通知"};
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPagerSlide viewPager;
    HomeworkFragment mHomeworkFragment;
    NotifyFragment mNotifyFragment;
    FaceRecordFragment mRecordFragment;
    private FmPagerAdapter pagerAdapter;
    private ArrayList<Fragment> fragments;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_conversation_history, container, false);
        // Binding must come first, because both initData and the guide use the bound tabLayout.
        ButterKnife.bind(this, view);
        initData();
        //新手引导
        NewbieGuide.with(this).setLabel("big_notify")
                .addGuidePage(GuidePage.newInstance()
                        .setLayoutRes(R.layout.layout_guide_big_notify)
                        .setEverywhereCancelable(true)
                        .addHighLight(tabLayout)
                )
                .alwaysShow(false)
                .show();
        return view;
    }

    /**
     * 初始化通知标签页
     */
    private void initData() {
        viewPager.setSlide(false);
        fragments = new ArrayList<>();
        fragments.add(mHomeworkFragment = new HomeworkFragment());
        tabLayout.addTab(tabLayout.newTab());
        fragments.add(mNotifyFragment = new NotifyFragment());
        tabLayout.addTab(tabLayout.newTab());
        fragments.add(mRecordFragment = new FaceRecordFragment());
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.setTabMode(TabLayout.MODE_FIXED);//tab固定
        // The title loop runs after the adapter is set, so it names whatever tabs the TabLayout
        // holds at that point.
        tabLayout.setupWithViewPager(viewPager, false);
        // A limit of 2 keeps both neighbours of any page alive, so with three pages all three stay
        // created.
        viewPager.setOffscreenPageLimit(2);
        // Uses the child fragment manager because the pages are nested inside this fragment.
        pagerAdapter = new FmPagerAdapter(fragments, getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // getTabAt(i) needs a tab at each index; three pages and three titles cover indexes 0 to
        // 2.
        for (int i = 0; i < titles.length; i++) {
            //设置tab标题
            tabLayout.getTabAt(i).setText(titles[i]);
        }
    }
}
