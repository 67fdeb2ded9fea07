/*
 * Robolectric tests of NewMainActivity after a paid login through AppHost: its bottom tabs and
 * their fragments, how EventBus messages are counted or routed, a schedule reminder that opens
 * ScheduleRemindActivity, and permission results reaching a nested fragment. Each test gets its
 * activity from host.loginPaid(). Where posted work has to run before the checks, the tests call
 * host.step() or wait with host.waitFor and host.waitForActivity. The nested classes are helpers:
 * TalkEvents records the keys of StuParentTalkEvent messages, and Outer and Inner form a fragment
 * inside a fragment for the permission test.
 */
package com.example.administrator.stuparentapp.ui.new_main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.anye.greendao.gen.InteractionUnreadDao;
import com.example.administrator.stuparentapp.AppHost;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.bean.InteractionUnread;
import com.example.administrator.stuparentapp.bean.eventbean.InteractionEvent;
import com.example.administrator.stuparentapp.bean.eventbean.MainEvent;
import com.example.administrator.stuparentapp.bean.eventbean.ScheduleRemindEvent;
import com.example.administrator.stuparentapp.bean.eventbean.StuErrorMsgEvent;
import com.example.administrator.stuparentapp.bean.eventbean.StuParentTalkEvent;
import com.example.administrator.stuparentapp.chat.DemoApplication;
import com.example.administrator.stuparentapp.ui.activity.schedule.ScheduleRemindActivity;
import com.example.administrator.stuparentapp.ui.fragment.BaseFragment;
import com.example.administrator.stuparentapp.ui.fragment.NewMeFragment;
import com.example.administrator.stuparentapp.utils.Constants;
import com.example.administrator.stuparentapp.utils.SharedPreferencesUtil;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewMainActivityTest {

    /**
     * JUnit makes a new test object for each test method, so each test works with its own AppHost.
     */
    private final AppHost host = new AppHost();

    @After
    public void close() {
        host.closeAll();
    }

    @Test
    public void fourTabsEachAddedOnceAndAMainEventSelectsOne() throws Exception {
        NewMainActivity main = host.loginPaid();
        TabLayout tabs = main.findViewById(R.id.tab_main);
        // Tab 0 is the first of the four tabs and tab 3 the last.
        assertEquals("班级动态", tabs.getTabAt(0).getText());
        assertEquals("我的", tabs.getTabAt(3).getText());
        EventBus.getDefault().post(new MainEvent(Constants.MAIN_EVENT_TYPE_ME));
        // The selection is read only after host.step(), since the event's handling has to have run
        // first.
        host.step();
        // Position 3 is the "我的" tab checked above.
        assertEquals(3, tabs.getSelectedTabPosition());
        List<Fragment> shown = new ArrayList<>();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // Only fragments whose tag starts with "main_tab_" count as tab pages; other fragments
            // in the manager are ignored.
            if (fragment.getTag() != null && fragment.getTag().startsWith("main_tab_") && !fragment.isHidden()) {
                shown.add(fragment);
            }
        }
        // Exactly one tab page may be visible; the other three must be hidden, not just covered.
        assertEquals(1, shown.size());
        assertTrue(shown.get(0) instanceof NewMeFragment);
        // Four tagged fragments for four tabs, so selecting a tab must not add its page a second
        // time.
        assertEquals(4, main.getSupportFragmentManager().getFragments().stream().filter(f -> f.getTag() != null && f.getTag().startsWith("main_tab_")).count());
    }

    @Test
    public void busMessagesAndDiscussionCommentsAreCounted() throws Exception {
        NewMainActivity main = host.loginPaid();
        EventBus.getDefault().post(new StuErrorMsgEvent());
        EventBus.getDefault().post(new StuErrorMsgEvent());
        // Two posts must give 2, so each event adds one to the stored count. The value is read
        // straight after posting, with no step in between.
        assertEquals(2, SharedPreferencesUtil.getIntDataFromSP(main, "STU_ERROR_MSG_SP", "STU_ERROR_MSG_COUNT"));

        // a comment in a discussion that is not open counts as unread for the class-circle lists
        TalkEvents talk = new TalkEvents();
        // The recorder is registered before any InteractionEvent is posted, so it sees any talk
        // event those posts cause.
        EventBus.getDefault().register(talk);
        EventBus.getDefault().post(new InteractionEvent(7));
        EventBus.getDefault().post(new InteractionEvent(7));
        InteractionUnreadDao unread = DemoApplication.getInstance().getDaoSession().getInteractionUnreadDao();
        List<InteractionUnread> rows = unread.queryBuilder().where(InteractionUnreadDao.Properties.ResearchId.eq(7)).list();
        // Both events for id 7 end up in one row whose count is 2, not in two rows.
        assertEquals(1, rows.size());
        assertEquals(2, rows.get(0).getCount());
        // No StuParentTalkEvent is posted while discussion 7 is not the open one.
        assertTrue(talk.keys.isEmpty());

        // in the open one it reloads that discussion instead
        SharedPreferencesUtil.setDataToSP(main, "INTERACTION_SP", "CURRENT_INTERACTION_ID", 8, SharedPreferencesUtil.SP_INT);
        // Id 8 has just been stored as the open discussion, so this event takes the reload path.
        EventBus.getDefault().post(new InteractionEvent(8));
        assertEquals(0, unread.queryBuilder().where(InteractionUnreadDao.Properties.ResearchId.eq(8)).count());
        // The reload is seen as exactly one StuParentTalkEvent whose key is 8.
        assertEquals(List.of(8), talk.keys);
        // EventBus.getDefault() is a process-wide singleton, so the recorder is removed before the
        // next test runs.
        EventBus.getDefault().unregister(talk);
    }

    @Test
    public void aDueScheduleReminderPopsUp() throws Exception {
        host.loginPaid();
        EventBus.getDefault().post(new ScheduleRemindEvent(5));
        // The wait ends once ScheduleRemindActivity has started, or gives up at the limit of 10.
        ScheduleRemindActivity remind = host.waitForActivity(ScheduleRemindActivity.class, 10);
        // A default of -1 makes a missing extra fail, since 5 is expected.
        assertEquals(5, remind.getIntent().getIntExtra("SD_REMIND_KEY", -1));
    }

    @Test
    public void permissionResultsReachTheNestedFragmentThatAsked() throws Exception {
        NewMainActivity main = host.loginPaid();
        Outer outer = new Outer();
        // commitNow adds Outer at once. Its onCreate then adds Inner, and Inner's onStart makes
        // the request that the wait below checks for.
        main.getSupportFragmentManager().beginTransaction().add(outer, "outer").commitNow();
        // the host answers "allow" to the request the inner fragment made through the activity
        host.waitFor(() -> outer.inner.answered == 31, 10);
    }

    public static class TalkEvents {
        final List<Integer> keys = new ArrayList<>();

        @Subscribe
        public void onEvent(StuParentTalkEvent event) {
            keys.add(event.getKey());
        }
    }

    /**
     * Static nested fragments with no-argument constructors, so the fragment manager can create
     * them.
     */
    public static class Outer extends BaseFragment {
        /**
         * Made together with Outer, so the test can read outer.inner.answered.
         */
        final Inner inner = new Inner();

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // commit() only schedules the child's add, which is why the test waits instead of
            // checking at once.
            getChildFragmentManager().beginTransaction().add(inner, "inner").commit();
        }
    }

    public static class Inner extends BaseFragment {
        int answered;

        @Override
        public void onStart() {
            super.onStart();
            // 31 is the request code the test waits to see in answered.
            requestPermission(Manifest.permission.CALL_PHONE, 31);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // Only the request code is kept; permissions and grant results are ignored. The test
            // therefore proves that the answer arrives, not what it says.
            answered = requestCode;
        }
    }
}
