/*
 * Checks paging of the entry and exit records. 22 extra records are added on the test server and
 * the records tab is opened; scrolling to the end loads a second, shorter page, after which no
 * third request is made. requests counts the server's log lines for the records endpoint, and the
 * test compares that count with one taken before login. The record list is then opened on its own
 * screen.
 */
package com.example.administrator.stuparentapp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.example.administrator.stuparentapp.AppHost;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.ui.activity.FaceRecordListActivity;
import com.example.administrator.stuparentapp.ui.new_main.NewMainActivity;

import java.util.Arrays;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FaceRecordTest {

    private final AppHost host = new AppHost();

    @Test
    public void recordsPagedByFifteenEndOnAShortPage() throws Exception {
        // 王小明 has 5 records; with 22 more he has 27: a page of 15, then a last page of 12
        synchronized (AppHost.server.db) {
            // The %02d pads each day to two digits, so each added record gets its own well-formed
            // time stamp.
            for (int day = 1; day <= 22; day++) {
                AppHost.server.db.getJSONArray("faceRecords").add(JSONObject.parseObject(String.format(
                        "{studentId: 101, attendStat: 1, attendFruit: '正常', attendTitle: '进校', attendTime: '2025-05-%02d 07:30:00'}", day)));
            }
        }
        // The count is taken before login, since the server log may already hold lines; the
        // assertion below expects exactly 2 more.
        long before = requests();
        NewMainActivity main = host.loginPaid();
        ((TabLayout) main.findViewById(R.id.tab_main)).getTabAt(1).view.performClick();
        host.step();
        BigNotifyFragment bigNotify = (BigNotifyFragment) main.getSupportFragmentManager().findFragmentByTag("main_tab_2");
        // Tab index 2 of the notices fragment holds the records list.
        bigNotify.tabLayout.getTabAt(2).select();
        FaceRecordFragment records = bigNotify.mRecordFragment;
        host.waitFor(() -> records.mList.size() == 15 && records.mRecyclerView.getChildCount() > 0, 10);
        // This time is not one of the added records, so the first page holds at least one of the
        // original five.
        assertTrue(AppHost.texts(records.mRecyclerView).containsAll(Arrays.asList("进校", "2025-06-11 07:50:31", "正常")));
        // Scrolling far past the end reaches the last row, which triggers the next page.
        records.mRecyclerView.scrollBy(0, 100000);
        host.waitFor(() -> records.mList.size() == 27, 10);
        // a page shorter than 15 is the last: reaching the end again asks for no third page
        records.mRecyclerView.scrollBy(0, 100000);
        // mCurrentPage stays at 2 and exactly two requests were made, so the short page ended the
        // paging.
        assertEquals(2, records.mCurrentPage);
        assertEquals(before + 2, requests());

        FaceRecordListActivity list = (FaceRecordListActivity) host.start(new Intent(main, FaceRecordListActivity.class));
        host.waitFor(() -> AppHost.texts(list.getWindow().getDecorView()).containsAll(Arrays.asList("进出校记录", "进校", "2025-06-11 07:50:31")), 10);
    }

    private static long requests() {
        return AppHost.server.logLines().stream().filter(line -> line.startsWith("/mt/face/attend/findByStudent")).count();
    }
}
