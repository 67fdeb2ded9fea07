/*
 * Drives the class circle's interaction lists under Robolectric through an AppHost and checks
 * which discussions and questionnaires each page shows, how an unread count appears and clears,
 * and how the single-type and all-type screens split items by status. The first test is one
 * sequence whose steps depend on each other. The badge shows only after two InteractionEvent posts
 * and a pull. It has to be cleared by opening the discussion before the status screens are
 * checked. The second test recreates the main activity to check that a restored list page keeps
 * its type filter.
 */
package com.example.administrator.stuparentapp.ui.fragment;

import static com.example.administrator.stuparentapp.AppHost.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.anye.greendao.gen.InteractionUnreadDao;
import com.example.administrator.stuparentapp.AppHost;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.bean.eventbean.InteractionEvent;
import com.example.administrator.stuparentapp.chat.DemoApplication;
import com.example.administrator.stuparentapp.ui.activity.class_circle.InteractionActivity;
import com.example.administrator.stuparentapp.ui.activity.class_circle.InteractionSingleTypeActivity;
import com.example.administrator.stuparentapp.ui.activity.class_circle.StuParentTalkActivity;
import com.example.administrator.stuparentapp.ui.new_main.NewMainActivity;
import com.example.administrator.stuparentapp.utils.Constants;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InteractionListTest {

    /**
     * Title of discussion 201, which is in progress; it is the row key for badge and for the
     * status tab checks below.
     */
    private static final String TALK = "怎样帮孩子养成按时完成作业的习惯？欢迎各位家长分享经验。";

    private final AppHost host = new AppHost();

    @Test
    public void listsByTypeWithUnreadCountsThenByStatus() throws Exception {
        // The pull and tap gestures reused below come from ClassCircleTest's package-visible
        // helpers.
        ClassCircleFragment circle = ClassCircleTest.open(host);
        View talks = circle.mStuTalkFragment.getView();
        // the student's class's discussions only (203 is another class's; 221 is a questionnaire)
        assertNotNull(withText(talks, "秋游去哪里？"));
        assertNull(withText(talks, "五年级期末复习计划讨论"));
        assertNull(withText(talks, "家庭作业情况调查"));
        assertNotNull(withText(circle.mExamineFragment.getView(), "家庭作业情况调查"));

        // two comments on 201 came while away (push 5032 counts them in the unread table); a pull reloads
        EventBus.getDefault().post(new InteractionEvent(201));
        EventBus.getDefault().post(new InteractionEvent(201));
        // The DAO is fetched before the discussion opens, so the check after opening can read the
        // unread table directly.
        InteractionUnreadDao unread = DemoApplication.getInstance().getDaoSession().getInteractionUnreadDao();
        // The badge is awaited only after the pull, because the pull is what reloads the list.
        ClassCircleTest.pullDown(circle.mStuTalkFragment.mRecyclerView);
        host.waitFor(() -> badge(talks).getVisibility() == View.VISIBLE, 10);
        assertEquals("2", badge(talks).getText().toString());

        // opening the discussion reads it; back on the list its count is gone
        ClassCircleTest.tapRow(talks, TALK);
        StuParentTalkActivity talk = host.waitForActivity(StuParentTalkActivity.class, 10);
        // This is checked as soon as the discussion screen exists, so its unread rows must be
        // cleared when it opens, not when it closes.
        assertTrue(unread.loadAll().isEmpty());
        talk.finish();
        // The list has to be back in the foreground before the badge can be seen going to GONE.
        host.backTo(circle.getActivity());
        host.waitFor(() -> badge(talks).getVisibility() == View.GONE, 10);

        // one type by status (InteractionSingleTypeActivity's intent): 进行中, then 已结束
        Intent byType = new Intent(AppHost.app(), InteractionSingleTypeActivity.class).putExtra(Constants.RESEARCH_TYPE, Constants.TYPE_STU_TALK);
        InteractionSingleTypeActivity single = (InteractionSingleTypeActivity) host.start(byType);
        View content = single.findViewById(android.R.id.content);
        host.waitFor(() -> withText(content, TALK) != null, 10);
        // 秋游去哪里？ has ended, so it is absent from tab 0 and must appear on tab 1, where TALK must
        // disappear.
        assertNull(withText(content, "秋游去哪里？"));
        ((TabLayout) single.findViewById(R.id.tabLayout)).getTabAt(1).select();
        host.waitFor(() -> withText(content, "秋游去哪里？") != null && withText(content, TALK) == null, 10);

        // push 5032's screen, with no extras: every type in progress
        InteractionActivity all = (InteractionActivity) host.start(new Intent(AppHost.app(), InteractionActivity.class));
        View allContent = all.findViewById(android.R.id.content);
        host.waitFor(() -> withText(allContent, TALK) != null, 10);
        assertNotNull(withText(allContent, "亲子阅读打卡：上传孩子读书的照片或朗读录音"));
        ((RecyclerView) all.findViewById(R.id.XRecyclerView)).scrollToPosition(2);
        host.waitFor(() -> withText(allContent, "家庭作业情况调查") != null, 10);
    }

    @Test
    public void aListTheSystemRecreatesKeepsItsType() throws Exception {
        host.loginPaid();
        // recreate() destroys and rebuilds the activity, so the pager's fragments come back from
        // saved state rather than fresh from the adapter.
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().recreate().get();
        // This is the tag FragmentPagerAdapter gives its page at position 0, so the lookup finds
        // the restored fragment itself.
        Fragment talks = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.class_circle_viewpager + ":0");
        host.waitFor(() -> talks.getView() != null && withText(talks.getView(), "秋游去哪里？") != null, 10);
        // No questionnaire on the restored page shows that its discussions-only filter survived
        // recreation.
        assertNull(withText(talks.getView(), "家庭作业情况调查"));
    }

    /** The unread badge of discussion 201's row. */
    private static TextView badge(View talks) {
        View row = withText(talks, TALK);
        // Climbs from the title view to the first ancestor that holds the count view; TALK must be
        // on screen, or row is null.
        while (row.findViewById(R.id.new_msg_count) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(R.id.new_msg_count);
    }
}
