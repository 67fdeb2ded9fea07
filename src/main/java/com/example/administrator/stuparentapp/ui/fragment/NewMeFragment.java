/*
 * Builds the "me" screen: a collapsing app bar titled with the class name and student name from
 * LoginUserInfo, above a scrollable tab strip and a ViewPager holding six child fragments. titles,
 * the fragments list, the INDEX_ constants and the icon switch in getTabView all use the same
 * order, so a position means the same page everywhere. Selecting a tab animates the custom tab
 * views between a large highlighted state and a small grey one, and selecting a page shows or
 * hides the create button. The two buttons open the settings, schedule or leave screens, and
 * NewMeEvent posts received over EventBus tell a child page to reload.
 */
package com.example.administrator.stuparentapp.ui.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.adapter.FmPagerAdapter;
import com.example.administrator.stuparentapp.bean.eventbean.NewMeEvent;
import com.example.administrator.stuparentapp.chat.activity.SettingActivity;
import com.example.administrator.stuparentapp.chat.utils.LoginUserInfo;
import com.example.administrator.stuparentapp.ui.activity.AskForLeaveActivity;
import com.example.administrator.stuparentapp.ui.activity.schedule.CreateScheduleActivity;
import com.example.administrator.stuparentapp.ui.fragment.me.AllPowerCardFragment;
import com.example.administrator.stuparentapp.ui.fragment.me.CalendarFragment;
import com.example.administrator.stuparentapp.ui.fragment.me.LeaveFragment;
import com.example.administrator.stuparentapp.ui.fragment.me.PayFragment;
import com.example.administrator.stuparentapp.ui.fragment.me.PhoneFragment;
import com.example.administrator.stuparentapp.ui.fragment.me.SchoolBusFragment;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewMeFragment extends BaseFragment {
    @BindView(R.id.me_tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.app_bar_layout)
    AppBarLayout app_bar_layout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_setting)
    ImageView iv_setting;
    @BindView(R.id.iv_create)
    ImageView iv_create;

    /**
     * Tab labels in page order; its length drives the custom-view loop, so it has to match the six
     * tabs.
     */
    private String[] titles = {"日程", "电话", "请假", "缴费", "校车", "一卡通"};

    /**
     * Pages in the same order as titles and the INDEX_ constants; each is also kept in its own
     * field so onClick and onEvent can call into it.
     */
    private ArrayList<Fragment> fragments;
    FmPagerAdapter pagerAdapter;
    //日程
    CalendarFragment calendarFragment;
    //电话
    PhoneFragment phoneFragment;
    //请假
    LeaveFragment leaveFragment;
    //缴费
    PayFragment payFragment;
    //校车
    SchoolBusFragment schoolBusFragment;
    //一卡通
    AllPowerCardFragment allPowerCardFragment;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_me, container, false);
        ButterKnife.bind(this, view);
        // EventBus register throws for a subscriber that is already registered, so this check lets
        // onCreateView run again for a new view without failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        String stdClassName = (String) LoginUserInfo.getData(getContext(), LoginUserInfo.INDEX_CLASS_NAME);
        String stdName = (String) LoginUserInfo.getData(getContext(), LoginUserInfo.INDEX_STU_NAME);
        // The title is the class name, a tab character, then the student name; both values come
        // back as Object and are cast to String.
        toolbar.setTitle(stdClassName + "\t" + stdName);
        initView();
        return view;
    }

    private void initView() {
        fragments = new ArrayList<>();
        calendarFragment = new CalendarFragment();
        phoneFragment = new PhoneFragment();
        leaveFragment = new LeaveFragment();
        payFragment = new PayFragment();
        schoolBusFragment = new SchoolBusFragment();
        allPowerCardFragment = new AllPowerCardFragment();
        fragments.add(calendarFragment);
        fragments.add(phoneFragment);
        fragments.add(leaveFragment);
        fragments.add(payFragment);
        fragments.add(schoolBusFragment);
        fragments.add(allPowerCardFragment);
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        // Scrollable mode lets the six custom tabs keep their width instead of being squeezed to
        // fit the screen.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        //取消tab的指示器
        tabLayout.setSelectedTabIndicator(null);
        tabLayout.setupWithViewPager(viewPager, false);

        pagerAdapter = new FmPagerAdapter(fragments, getActivity().getSupportFragmentManager());
        // A limit of 6 keeps all six pages attached once they are created, so onEvent and onClick
        // can call into pages that are off screen.
        viewPager.setOffscreenPageLimit(6);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The create button shows only on the calendar and leave pages, the two pages
                // onClick handles.
                if (position == INDEX_CALENDAR || position == INDEX_ASK_LEAVE) {
                    iv_create.setVisibility(View.VISIBLE);
                } else {
                    iv_create.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Runs after setAdapter, when the tab strip reflects the pager's pages, and gives each tab
        // the icon, label and starting size from getTabView.
        for (int i = 0; i < titles.length; i++) {
            tabLayout.getTabAt(i).setCustomView(getTabView(i));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                changeTabSelect(tab);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                changeTabNormal(tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

        });
        collapsingToolbarLayout.setExpandedTitleColor(getResources().getColor(R.color.color_3));
        collapsingToolbarLayout.setCollapsedTitleTextColor(Color.WHITE);
        app_bar_layout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // total is how far the bar can collapse, and past half of it the settings icon
                // turns white. Example: a 600 px bar and a 150 px toolbar give total 450, so an
                // offset of -300 (at least 225) shows the white icon and -100 shows the other one.
                int total = collapsingToolbarLayout.getMeasuredHeight() - toolbar.getMeasuredHeight();
                if (Math.abs(verticalOffset) >= total / 2) {
                    iv_setting.setImageResource(R.drawable.ic_me_setting_white);
                } else {
                    iv_setting.setImageResource(R.drawable.ic_me_setting_alpha);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreateView, so the subscription lasts until the fragment
        // itself is destroyed, across any view recreation.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Bound to both buttons; the create branch acts only on the calendar and leave pages and does
     * nothing on any other page.
     */
    @OnClick({R.id.iv_setting, R.id.iv_create})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.iv_create:
                if (viewPager.getCurrentItem() == INDEX_CALENDAR) {
                    Intent intent = new Intent(getActivity(), CreateScheduleActivity.class);
                    // Passes the date the calendar page currently holds, and FROM_CREATE marks
                    // this entry point for the schedule screen.
                    intent.putExtra("CREATE_SCHUDULE_CURRENT_DATE", calendarFragment.getCurrentDate());
                    intent.putExtra("INTENT_TO_CREATE_SCHEDULE_", "FROM_CREATE");
                    startActivity(intent);
                } else if (viewPager.getCurrentItem() == INDEX_ASK_LEAVE) {
                    startActivity(new Intent(getActivity(), AskForLeaveActivity.class));
                }
                break;
        }

    }

    //日程
    public static final int INDEX_CALENDAR = 0;
    //电话
    public static final int INDEX_PHONE = 1;
    //请假
    public static final int INDEX_ASK_LEAVE = 2;
    //缴费
    public static final int INDEX_PAY = 3;
    //校车
    public static final int INDEX_SCHOOL_BUS = 4;
    //一卡通
    public static final int INDEX_ALL_POWER_CARD = 5;


    /**
     * Builds a tab's custom view with its label from titles and its icon by position. Position 0
     * starts at size 1.1 with color_3 and the others at 0.8 with color_9, matching the end values
     * of the two tab animations, so the first page looks selected before any tab event arrives.
     */
    private View getTabView(int position) {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.item_me_tab_layout, null);
        TextView tv = v.findViewById(R.id.tv_title);
        ImageView img = v.findViewById(R.id.iv_pic);
        tv.setText(titles[position]);
        switch (position) {
            case INDEX_CALENDAR:
                img.setImageResource(R.drawable.ic_me_calendar);
                break;
            case INDEX_PHONE:
                img.setImageResource(R.drawable.ic_me_phone);
                break;
            case INDEX_ASK_LEAVE:
                img.setImageResource(R.drawable.ic_me_leave);
                break;
            case INDEX_PAY:
                img.setImageResource(R.drawable.ic_me_pay);
                break;
            case INDEX_SCHOOL_BUS:
                img.setImageResource(R.drawable.ic_me_bus);
                break;
            case INDEX_ALL_POWER_CARD:
                img.setImageResource(R.drawable.ic_me_card);
                break;
        }
        if (position != 0) {
            v.setScaleX(0.8f);
            v.setScaleY(0.8f);
            tv.setTextColor(getActivity().getResources().getColor(R.color.color_9));
        } else {
            v.setScaleY(1.1f);
            v.setScaleX(1.1f);
            tv.setTextColor(getActivity().getResources().getColor(R.color.color_3));
        }
        return v;
    }

    /**
     * Animates a selected tab from 1.0 to 1.1 over 200 ms. The update listener applies each value:
     * the scale follows it, and alpha is (value − 1) × 5 + 0.5, which gives 0.5 at the start, 0.75
     * at 1.05 and 1.0 at 1.1.
     */
    private void changeTabSelect(TabLayout.Tab tab) {
        final View view = tab.getCustomView();
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "", 1.0f, 1.1f).setDuration(200);
        objectAnimator.start();
        objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                float alphaValue = (value - 1.0f) * 5 + 0.5f;
                view.setAlpha(alphaValue);
                view.setScaleX(value);
                view.setScaleY(value);
                TextView textView = view.findViewById(R.id.tv_title);
                textView.setTextColor(getActivity().getResources().getColor(R.color.color_3));
            }
        });
    }

    /**
     * Shrinks an unselected tab from 1.0 to 0.8 over 200 ms and turns its label color_9; alpha is
     * not changed here.
     */
    private void changeTabNormal(TabLayout.Tab tab) {
        final View view = tab.getCustomView();
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "", 1.0f, 0.8f).setDuration(200);
        objectAnimator.start();
        objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                view.setScaleX(value);
                view.setScaleY(value);
                TextView textView = view.findViewById(R.id.tv_title);
                textView.setTextColor(getActivity().getResources().getColor(R.color.color_9));
                Log.d("TTTTTTTTTTTTTTTTTTTTT", "setScaleX:" + value + "=========setScaleY:" + value);
            }
        });
    }

    /**
     * Delivered on the main thread, so the page calls below can touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NewMeEvent event) {
        // Event types line up with the page indexes. INDEX_CALENDAR reloads the calendar,
        // INDEX_ASK_LEAVE reloads leave from page 1 and INDEX_ALL_POWER_CARD reloads the card page.
        // The other types do nothing.
        switch (event.getType()) {
            case INDEX_CALENDAR:
                calendarFragment.upDateData();
                break;
            case INDEX_PHONE:
                break;
            case INDEX_ASK_LEAVE:
                leaveFragment.getAskForLeaveList(1);
                break;
            case INDEX_PAY:
                break;
            case INDEX_SCHOOL_BUS:
                break;
            case INDEX_ALL_POWER_CARD:
                allPowerCardFragment.getFirstPageData();
                break;
        }
    }
}
