/*
 * Opens the notices tab of the main screen and checks the notice list page by page. It covers
 * paging at ten a load, a pull-down that picks up a notice added to the server data, the read
 * state after opening the detail, the filter to read notices, and the same list on
 * NotificationListActivity. The steps share the list and the server state, so their order matters.
 * The new notice has to be first after the refresh for the tap at position 0 to open it, and the
 * read filter then counts it among the three read ones.
 */
package com.example.administrator.stuparentapp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.example.administrator.stuparentapp.AppHost;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.bean.Notify;
import com.example.administrator.stuparentapp.ui.activity.NotificationListActivity;
import com.example.administrator.stuparentapp.ui.activity.NotifyDetailActivity;
import com.example.administrator.stuparentapp.ui.new_main.NewMainActivity;

import java.util.Arrays;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NotifyTest {

    private final AppHost host = new AppHost();

    @Test
    public void schoolNoticesPageFilterRefreshAndReadOnOpening() throws Exception {
        NewMainActivity main = host.loginPaid();
        ((TabLayout) main.findViewById(R.id.tab_main)).getTabAt(1).view.performClick();
        host.step();
        BigNotifyFragment bigNotify = (BigNotifyFragment) main.getSupportFragmentManager().findFragmentByTag("main_tab_2");
        // its pages are its own children (a nested pager needs the child manager)
        assertTrue(bigNotify.getChildFragmentManager().getFragments().contains(bigNotify.mNotifyFragment));
        // Selecting page 1 is what starts mNotifyFragment's first load.
        bigNotify.tabLayout.getTabAt(1).select();
        RecyclerView list = bigNotify.mNotifyFragment.mRecyclerView;
        // 12 notices of the school for 王小明 (the one of class 501 is not his), 10 a page
        host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10, 10);
        // Scrolling well past the end starts the next page load, taking the adapter from 10 items
        // to 10 + 2 = 12.
        list.scrollBy(0, 100000);
        host.waitFor(() -> list.getAdapter().getItemCount() == 12, 10);

        // the school posts a notice; a pull down shows it first
        JSONObject notice = JSONObject.parseObject("{notifyId: 14, classId: 301, notifyTitle: '班级卫生检查',"
                + " notifyContent: '周五下午检查教室卫生。', notifyInscribe: '三年级(1)班', createTime: '2026-01-05 08:00:00', readBy: []}");
        synchronized (AppHost.server.db) {
            AppHost.server.db.getJSONArray("notices").add(notice);
        }
        list.scrollToPosition(0);
        // The pull only refreshes from the top, so the test waits until the list cannot scroll up
        // any further.
        host.waitFor(() -> !list.canScrollVertically(-1), 5);
        pullDown(list);
        // row returns null until position 0 is bound, so waitFor keeps polling rather than
        // failing.
        host.waitFor(() -> "班级卫生检查".equals(row(list, 0, R.id.tv_title)), 10);
        assertEquals("未读", row(list, 0, R.id.tv_read_state));

        // opening it shows it in full and marks it read on the server; the list, reloaded, shows it read
        Notify opened = bigNotify.mNotifyFragment.mList.get(0);
        host.tap(list.findViewHolderForAdapterPosition(0).itemView);
        NotifyDetailActivity detail = host.waitForActivity(NotifyDetailActivity.class, 10);
        assertTrue(AppHost.texts(detail.getWindow().getDecorView()).containsAll(Arrays.asList(
                "阳光实验小学", "班级卫生检查", "周五下午检查教室卫生。", "三年级(1)班\n2026-01-05")));
        // The server records the reader by adding the user's id, 101, to the notice's readBy
        // array.
        host.waitFor(() -> notice.getJSONArray("readBy").contains(101), 10);
        host.tap(detail.findViewById(R.id.back));
        // The wait needs both a new first object and its 已读 label, so a list that was only rebound
        // does not pass.
        host.waitFor(() -> bigNotify.mNotifyFragment.mList.get(0) != opened && "已读".equals(row(list, 0, R.id.tv_read_state)), 10);

        // 已读 shows the three read ones only
        host.tap(bigNotify.mNotifyFragment.getView().findViewById(R.id.rl_notify_search_type));
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Clicks the dialog's item at position 1, which is the read-only filter; the view passed
        // is built from the list's own adapter.
        items.performItemClick(items.getAdapter().getView(1, null, items), 1, 1);
        host.waitFor(() -> list.getAdapter().getItemCount() == 3, 10);
        for (Notify read : bigNotify.mNotifyFragment.mList) {
            assertEquals(1, read.getReadState());
        }

        // the same list on its own screen (a push of a new notice opens it)
        NotificationListActivity screen = (NotificationListActivity) host.start(new Intent(main, NotificationListActivity.class));
        host.waitFor(() -> AppHost.texts(screen.getWindow().getDecorView()).containsAll(Arrays.asList("学校通知", "班级卫生检查", "已读")), 10);
    }

    /**
     * Text of one child view in the row at a position, or null while that position has no bound
     * holder.
     */
    private static String row(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    /**
     * Synthesises a drag from y 10 to y 400 within 100 ms, all sharing one down time, which is
     * long enough to set off the refresh when the list is at the top.
     */
    static void pullDown(View list) {
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, 400, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 400, 0));
    }
}
