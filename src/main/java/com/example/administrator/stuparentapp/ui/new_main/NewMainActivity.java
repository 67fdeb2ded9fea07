/*
 * Hosts the main screen after login and reacts to app-wide events. onCreate puts the four tab
 * fragments into one container through addTab, all of them hidden, and the tab listener then shows
 * only the selected one. mFragments and the tab bar are filled in the same order, so a tab's
 * position is also its fragment's index. EventBus events switch tabs, open schedule reminders,
 * raise the bus-message badge count and count unread discussion comments in the greenDAO table.
 * Permission results are passed down to every fragment, nested ones included. Registration in
 * onCreate is paired with unregistering in onDestroy.
 */
package com.example.administrator.stuparentapp.ui.new_main;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.anye.greendao.gen.InteractionUnreadDao;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.bean.InteractionUnread;
import com.example.administrator.stuparentapp.bean.eventbean.InteractionEvent;
import com.example.administrator.stuparentapp.bean.eventbean.MainEvent;
import com.example.administrator.stuparentapp.bean.eventbean.ScheduleRemindEvent;
import com.example.administrator.stuparentapp.bean.eventbean.StuErrorMsgEvent;
import com.example.administrator.stuparentapp.bean.eventbean.StuParentTalkEvent;
import com.example.administrator.stuparentapp.chat.DemoApplication;
import com.example.administrator.stuparentapp.ui.activity.BaseActivity;
import com.example.administrator.stuparentapp.ui.activity.schedule.ScheduleRemindActivity;
import com.example.administrator.stuparentapp.ui.fragment.BigNotifyFragment;
import com.example.administrator.stuparentapp.ui.fragment.ClassCircleFragment;
import com.example.administrator.stuparentapp.ui.fragment.NewMeFragment;
import com.example.administrator.stuparentapp.ui.fragment.ReportFragment;
import com.example.administrator.stuparentapp.ui.fragment.me.SchoolBusFragment;
import com.example.administrator.stuparentapp.utils.Constants;
import com.example.administrator.stuparentapp.utils.SharedPreferencesUtil;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The main screen after login: a bottom bar of tabs (Constants.MAIN_EVENT_TYPE_*), each tab's
 * fragment added once and switched by hide/show; a MainEvent(type) selects a tab.
 */
public class NewMainActivity extends BaseActivity {

    /**
     * Bundle key for the selected tab's position; onSaveInstanceState writes it and onCreate reads
     * it back, so a recreated screen reopens the same tab.
     */
    private static final String SELECTED_TAB = "SELECTED_TAB";

    @BindView(R.id.tab_main)
    TabLayout mTabLayout;

    /**
     * Tab fragments indexed by tab position; onTabSelected relies on this order to show one
     * fragment and hide the rest.
     */
    private final List<Fragment> mFragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAndStatusBar(this, R.layout.activity_new_main, R.color.top_bar_bg);
        DemoApplication.mActivitys.add(this);
        EventBus.getDefault().register(this);
        // The bar in MAIN_EVENT_TYPE order; each area's tab joins with its line here
        // (班级动态 1, 大通知 2, 成绩报告 3, 我的 4).
        addTab(Constants.MAIN_EVENT_TYPE_CLASS_CIRCLE, "班级动态", new ClassCircleFragment());
        addTab(Constants.MAIN_EVENT_TYPE_BIG_NOTIFY, "大通知", new BigNotifyFragment());
        addTab(Constants.MAIN_EVENT_TYPE_REPORT, "成绩报告", new ReportFragment());
        addTab(Constants.MAIN_EVENT_TYPE_ME, "我的", new NewMeFragment());
        // The listener must be in place before the select() below, because that first selection is
        // what makes any fragment visible; every fragment starts hidden.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                // One transaction shows the chosen fragment and hides all others; for example,
                // choosing position 2 shows the report fragment and hides positions 0, 1 and 3.
                for (int i = 0; i < mFragments.size(); i++) {
                    if (i == tab.getPosition()) {
                        ft.show(mFragments.get(i));
                    } else {
                        ft.hide(mFragments.get(i));
                    }
                }
                ft.commit();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // With no saved state the first tab opens; after recreation the saved position is used.
        // Selecting it runs onTabSelected because addTab added each tab unselected.
        mTabLayout.getTabAt(savedInstanceState == null ? 0 : savedInstanceState.getInt(SELECTED_TAB)).select();
    }

    /** Adds the tab's fragment once (after a recreation the manager already holds it) and its tab. */
    private void addTab(int type, String title, Fragment fragment) {
        // The tag main_tab_<type> identifies each fragment. After recreation the manager's
        // restored fragment is reused and the newly built one passed in is dropped, so fl_main
        // never holds two copies.
        Fragment added = getSupportFragmentManager().findFragmentByTag("main_tab_" + type);
        if (added == null) {
            // Added hidden; only onTabSelected makes a fragment visible.
            getSupportFragmentManager().beginTransaction().add(R.id.fl_main, fragment, "main_tab_" + type).hide(fragment).commit();
            added = fragment;
        }
        mFragments.add(added);
        // The tab's tag holds its MAIN_EVENT_TYPE value, which onMainEvent matches against; false
        // keeps the tab unselected until onCreate picks one.
        mTabLayout.addTab(mTabLayout.newTab().setText(title).setTag(type), false);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(SELECTED_TAB, mTabLayout.getSelectedTabPosition());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(MainEvent event) {
        // Selects each tab whose tag equals the event type; a type with no tab changes nothing.
        // The tag is unboxed to int, so each tab needs an Integer tag, as addTab sets.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            if ((int) mTabLayout.getTabAt(i).getTag() == event.getType()) {
                mTabLayout.getTabAt(i).select();
            }
        }
    }

    /** A schedule's reminder is due (push 5003): the reminder pops up. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScheduleRemindEvent(ScheduleRemindEvent event) {
        Intent intent = new Intent(this, ScheduleRemindActivity.class);
        intent.putExtra(Constants.SD_REMIND_KEY, event.getKey());
        startActivity(intent);
    }

    /** A bus message about the student (push 5028): the bus badges show the count. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStuErrorMsgEvent(StuErrorMsgEvent event) {
        // The bus-message count is kept in shared preferences. A stored value of zero or below
        // restarts at 1; otherwise it grows by one, so 3 becomes 4.
        int count = SharedPreferencesUtil.getIntDataFromSP(this, Constants.STU_ERROR_MSG_COUNT_SP, Constants.STU_ERROR_MSG_COUNT);
        SharedPreferencesUtil.setDataToSP(this, Constants.STU_ERROR_MSG_COUNT_SP, Constants.STU_ERROR_MSG_COUNT, count > 0 ? count + 1 : 1, SharedPreferencesUtil.SP_INT);
        // Only fragments held directly by this activity's manager are checked, and of those only
        // ones whose view exists get their badge refreshed.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SchoolBusFragment && fragment.getView() != null) {
                ((SchoolBusFragment) fragment).setStuErrorMsgBadge();
            }
        }
    }

    /** A new comment in a discussion (push 5032): reloads it when open, else counts it unread. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInteractionEvent(InteractionEvent event) {
        // When the discussion with this id is the one currently open (its id is stored in shared
        // preferences), the open screen is told to reload through StuParentTalkEvent and nothing
        // is counted.
        if (SharedPreferencesUtil.getIntDataFromSP(this, Constants.INTERACTION_SP, Constants.CURRENT_INTERACTION_ID) == event.getKey()) {
            EventBus.getDefault().post(new StuParentTalkEvent(event.getKey()));
            return;
        }
        InteractionUnreadDao unreadDao = DemoApplication.getInstance().getDaoSession().getInteractionUnreadDao();
        // Unread counts live in the greenDAO table, one row per ResearchId. The first matching row
        // is raised by one, for example from 2 to 3; for a discussion not yet counted, a row with
        // count 1 is inserted.
        List<InteractionUnread> unreadList = unreadDao.queryBuilder()
                .where(InteractionUnreadDao.Properties.ResearchId.eq(event.getKey())).list();
        if (unreadList.size() > 0) {
            unreadList.get(0).setCount(unreadList.get(0).getCount() + 1);
            unreadDao.update(unreadList.get(0));
        } else {
            unreadDao.insert(new InteractionUnread(null, event.getKey(), 1));
        }
    }

    /** Fragments ask through ActivityCompat with this activity, so their answers come here. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        dispatchPermissionsResult(getSupportFragmentManager(), requestCode, permissions, grantResults);
    }

    private void dispatchPermissionsResult(FragmentManager manager, int requestCode, String[] permissions, int[] grantResults) {
        // Each fragment, and then its children through the recursion, gets every result, so each
        // must check requestCode itself; nesting of any depth is reached.
        for (Fragment fragment : manager.getFragments()) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            dispatchPermissionsResult(fragment.getChildFragmentManager(), requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
