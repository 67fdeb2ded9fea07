/*
 * Checks that reloading LeaveFragment restarts its paging at page one. Ten extra leaves for user
 * 101 give a first page of 10, and a load-more takes the list to 12. After getAskForLeaveList(1)
 * the list must go back to 10, and a second load-more must reach 12 again. That second load only
 * works if the page counter was reset as well.
 */
package com.example.administrator.stuparentapp.ui.fragment.me;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.example.administrator.stuparentapp.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LeaveFragmentTest {

    private final AppHost host = new AppHost();

    @After
    public void close() {
        host.closeAll();
    }

    @Test
    public void reloadAfterLoadingMoreStartsAgainFromPageOne() throws Exception {
        host.loginPaid();
        synchronized (AppHost.server.db) {
            for (int i = 0; i < 10; i++) {
                AppHost.server.db.getJSONArray("leaves").add(new JSONObject().fluentPut("leaveId", 100 + i).fluentPut("userId", 101)
                        .fluentPut("leaveReason", "病假" + i).fluentPut("leaveStartDate", "2026-12-10 08:00").fluentPut("leaveEndDate", "2026-12-10 17:00"));
            }
        }
        // the INDEX_ASK_LEAVE page of the me tab, where NewMeFragment puts it
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LeaveFragment leave = new LeaveFragment();
        page.getSupportFragmentManager().beginTransaction().add(android.R.id.content, leave).commitNow();
        host.waitFor(() -> leave.mList.size() == 10, 10);
        leave.mRecyclerView.scrollBy(0, 10000);
        host.waitFor(() -> leave.mList.size() == 12, 10);

        // what NewMeFragment does on NewMeEvent(INDEX_ASK_LEAVE), after a leave is sent or changed
        leave.getAskForLeaveList(1);
        // The loading dialog being dismissed marks the end of the reload before the size is
        // checked.
        host.waitFor(() -> leave.mLoadingDialog.isDismiss(), 10);
        assertEquals(10, leave.mList.size());
        // Scrolls back to the top and lets a layout pass run, so the following scroll is a fresh
        // drag to the end that starts the next load.
        leave.mRecyclerView.scrollToPosition(0);
        host.step();
        leave.mRecyclerView.scrollBy(0, 10000);
        host.waitFor(() -> leave.mList.size() == 12, 10);
    }
}
