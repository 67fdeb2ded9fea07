/*
 * Drives the school-bus screen into its sign-in record list and its exception message list. It
 * checks that opening each list sets its unread counter in shared preferences back to 0, that the
 * records load a second page when the list is scrolled, and that the rows show the expected texts.
 * Activities are closed after the test.
 */
package com.example.administrator.stuparentapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.stuparentapp.AppHost;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.utils.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BusRecordsTest {

    private final AppHost host = new AppHost();

    @After
    public void close() {
        host.closeAll();
    }

    @Test
    public void signInRecordsAndEscortMessagesPageAndClearTheirBadges() throws Exception {
        // The counters are seeded as 3 and 2 before login, so the later asserts pass only if
        // opening each list writes 0 back under the same file and key names.
        SharedPreferencesUtil.setDataToSP(AppHost.app(), "SIGN_IN_RECORD_UNREAD_COUNT_SP", "SIGN_IN_RECORD_UNREAD_COUNT", 3, SharedPreferencesUtil.SP_INT);
        SharedPreferencesUtil.setDataToSP(AppHost.app(), "STU_ERROR_MSG_SP", "STU_ERROR_MSG_COUNT", 2, SharedPreferencesUtil.SP_INT);
        host.loginPaid();
        SchoolBusActivity bus = (SchoolBusActivity) host.start(new Intent(AppHost.app(), SchoolBusActivity.class));

        host.tap(bus.findViewById(R.id.rl_bus_msg));
        StuSignInRecordActivity records = host.waitForActivity(StuSignInRecordActivity.class, 10);
        assertEquals(0, SharedPreferencesUtil.getIntDataFromSP(records, "SIGN_IN_RECORD_UNREAD_COUNT_SP", "SIGN_IN_RECORD_UNREAD_COUNT"));
        // The first page holds ten rows, and the second request is made only after the scroll
        // below.
        host.waitFor(() -> records.mList.size() == 10, 10);
        RecyclerView list = records.findViewById(R.id.recycler_view);
        assertTrue(AppHost.texts(list).containsAll(java.util.List.of("放学", "正常", "2024-05-13 16:42:10", "规定时间：16:40:00", "校车下车签到")));
        // the end of the first page asks for the second, which holds the last two of twelve
        list.scrollBy(0, 100000);
        host.waitFor(() -> records.mList.size() == 12, 10);
        assertEquals("2024-05-06", records.mList.get(11).getClockDate());
        // Finished so the bus screen is back on top before its second entry is tapped.
        records.finish();

        host.tap(bus.findViewById(R.id.rl_exception_msg));
        StuBusMsgErrorActivity messages = host.waitForActivity(StuBusMsgErrorActivity.class, 10);
        assertEquals(0, SharedPreferencesUtil.getIntDataFromSP(messages, "STU_ERROR_MSG_SP", "STU_ERROR_MSG_COUNT"));
        host.waitFor(() -> messages.mList.size() == 3, 10);
        RecyclerView rows = messages.findViewById(R.id.XRecyclerView);
        // mList can be filled before the RecyclerView lays out its children, so the rows are
        // awaited separately before their texts are read.
        host.waitFor(() -> rows.getChildCount() > 0, 5);
        assertTrue(AppHost.texts(rows).containsAll(java.util.List.of("2024-05-13 07:36:00", "3号线\t跟车老师：李老师",
                "王小明今日未在景山前街站上车，请家长留意。")));
    }
}
