/*
 * Logs in as a paying user, opens the 我的 tab and checks NewMeFragment's header, its six page tabs,
 * and how the create button follows the selected page. The create button opens the schedule
 * creator on the first page, is hidden on the bus page and opens the leave form on the leave page.
 * The test then adds a leave to the server data and posts NewMeEvent to check that the leave page
 * reloads, and ends by opening settings. host.closeAll runs after each test.
 */
package com.example.administrator.stuparentapp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.example.administrator.stuparentapp.AppHost;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.bean.eventbean.NewMeEvent;
import com.example.administrator.stuparentapp.chat.activity.SettingActivity;
import com.example.administrator.stuparentapp.ui.activity.AskForLeaveActivity;
import com.example.administrator.stuparentapp.ui.activity.schedule.CreateScheduleActivity;
import com.example.administrator.stuparentapp.ui.new_main.NewMainActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewMeTest {

    private final AppHost host = new AppHost();

    @After
    public void close() {
        host.closeAll();
    }

    @Test
    public void meTabShowsSixPagesWithSettingsAndCreateButtons() throws Exception {
        NewMainActivity main = host.loginPaid();
        TabLayout bar = main.findViewById(R.id.tab_main);
        // The tab is matched by its label, so the test does not depend on the tab's position.
        for (int i = 0; i < bar.getTabCount(); i++) {
            if ("我的".contentEquals(bar.getTabAt(i).getText())) {
                bar.getTabAt(i).select();
            }
        }
        // Lets the fragment switch queued by the selection run before the tag lookup.
        host.step();
        NewMeFragment me = (NewMeFragment) main.getSupportFragmentManager().findFragmentByTag("main_tab_4");
        assertTrue(me.isVisible());
        assertEquals("三年级(1)班\t王小明", me.toolbar.getTitle().toString());
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < me.tabLayout.getTabCount(); i++) {
            // Each tab has a custom view, so its titles are read from that view's texts; a tab
            // holding two texts would add two entries and fail the list check.
            titles.addAll(AppHost.texts(me.tabLayout.getTabAt(i).getCustomView()));
        }
        assertEquals(List.of("日程", "电话", "请假", "缴费", "校车", "一卡通"), titles);

        host.tap(me.iv_create);
        CreateScheduleActivity create = host.waitForActivity(CreateScheduleActivity.class, 10);
        // Opening from the create button marks the schedule screen with this extra and value.
        assertEquals("FROM_CREATE", create.getIntent().getStringExtra("INTENT_TO_CREATE_SCHEDULE_"));
        create.finish();

        me.tabLayout.getTabAt(NewMeFragment.INDEX_SCHOOL_BUS).select();
        host.step();
        // On the bus page the create button goes to GONE at once, before the bus data arrives.
        assertEquals(View.GONE, me.iv_create.getVisibility());
        android.widget.TextView line = me.schoolBusFragment.getView().findViewById(R.id.tv_station_name);
        host.waitFor(() -> "3号线\t前门大街站→明德小学站".contentEquals(line.getText()), 10);

        me.tabLayout.getTabAt(NewMeFragment.INDEX_ASK_LEAVE).select();
        host.tap(me.iv_create);
        host.waitForActivity(AskForLeaveActivity.class, 10).finish();

        // a leave filed elsewhere shows once NewMeEvent(INDEX_ASK_LEAVE) reloads the leave page
        RecyclerView leaves = me.leaveFragment.getView().findViewById(R.id.ask_leave_recycler_view);
        // Waiting for the first load before adding the new leave means 家中有事 can later come only
        // from the event's reload.
        host.waitFor(() -> AppHost.texts(leaves).contains("回老家参加婚礼"), 10);
        // The shared server data is changed only while its lock is held, as in the other tests
        // here.
        synchronized (AppHost.server.db) {
            AppHost.server.db.getJSONArray("leaves").add(JSONObject.parseObject("{\"leaveId\": 99, \"userId\": 101, \"leaveState\": 0,"
                    + " \"leaveReason\": \"家中有事\", \"leaveDayCount\": \"1\", \"leaveStartDate\": \"2026-12-20 08:00\", \"leaveEndDate\": \"2026-12-20 17:00\"}"));
        }
        // The page number sent in the event chooses which page reloads.
        EventBus.getDefault().post(new NewMeEvent(NewMeFragment.INDEX_ASK_LEAVE));
        host.waitFor(() -> AppHost.texts(leaves).contains("家中有事"), 10);

        host.tap(me.iv_setting);
        host.waitForActivity(SettingActivity.class, 10);
    }
}
