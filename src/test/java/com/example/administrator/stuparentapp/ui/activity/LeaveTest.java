/*
 * Covers the leave list and its editor. The list shows each request's reason, time span and
 * whether the head teacher has read it, and it reloads after a request is created, edited or
 * deleted. openList logs in and waits for the two seeded rows; fillAndSubmit fills the editor that
 * a create or a row tap opens, then waits for it to close. The second test checks that a long
 * press opens the delete dialog without also starting the editor.
 */
package com.example.administrator.stuparentapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.example.administrator.stuparentapp.AppHost;
import com.example.administrator.stuparentapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LeaveTest {

    private final AppHost host = new AppHost();

    private AskForLeaveListActivity openList() throws Exception {
        host.loginPaid();
        AskForLeaveListActivity list = (AskForLeaveListActivity) host.start(new Intent(AppHost.app(), AskForLeaveListActivity.class));
        host.waitFor(() -> list.mRecyclerView.getChildCount() == 2, 10);
        return list;
    }

    private void fillAndSubmit(String reason) throws Exception {
        AskForLeaveActivity form = host.waitForActivity(AskForLeaveActivity.class, 10);
        form.mEtReason.setText(reason);
        form.mEtDayCount.setText("1");
        // Each date row opens a picker dialog, and step lets it show. Its confirm button keeps the
        // picker's preset value, so start and end come out equal.
        for (int row : new int[]{R.id.start_date_rl, R.id.end_date_rl}) {
            form.findViewById(row).performClick();
            host.step();
            AppHost.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        }
        form.findViewById(R.id.create_finish).performClick();
        // The editor finishes only after the save succeeds, so the server has the new or changed
        // row once this returns.
        host.waitFor(form::isFinishing, 10);
    }

    @Test
    public void leaveListShowsReadStateAndReloadsAfterCreateEditAndDelete() throws Exception {
        AskForLeaveListActivity list = openList();
        assertEquals(Arrays.asList("回老家参加婚礼", "开始时间：2026-12-03 08:00\n结束时间：2026-12-04 17:00", "班主任未查阅",
                "感冒发烧，去医院看病", "开始时间：2026-11-02 08:00\n结束时间：2026-11-02 17:00", "班主任已查阅"),
                AppHost.texts(list.mRecyclerView));

        list.findViewById(R.id.create).performClick();
        host.step();
        fillAndSubmit("参加市数学竞赛");
        JSONObject created = AppHost.server.find("leaves", "leaveReason", "参加市数学竞赛");
        assertEquals(101, created.getIntValue("userId"));
        assertEquals(created.getString("leaveStartDate"), created.getString("leaveEndDate"));
        // Back on the list, the count rises to 3 only when the list reloads from the server.
        host.backTo(list);
        host.waitFor(() -> list.mRecyclerView.getChildCount() == 3, 10);

        // The new request is at the top, so row 0 is the one just created, and clicking it opens
        // that request for editing under the same leaveId.
        list.mRecyclerView.getChildAt(0).performClick();
        fillAndSubmit("参加省数学竞赛");
        assertEquals("参加省数学竞赛", AppHost.server.find("leaves", "leaveId", created.getIntValue("leaveId")).getString("leaveReason"));
        host.backTo(list);
        host.waitFor(() -> AppHost.texts(list.mRecyclerView).contains("参加省数学竞赛"), 10);

        // The long press asks for confirmation. yesBtn deletes the request on the server, and the
        // list reloads to the two seeded rows.
        list.mRecyclerView.getChildAt(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yesBtn).performClick();
        host.waitFor(() -> list.mRecyclerView.getChildCount() == 2, 10);
        assertNull(AppHost.server.find("leaves", "leaveId", created.getIntValue("leaveId")));
    }

    @Test
    public void aLongPressAsksToDeleteWithoutOpeningTheEditor() throws Exception {
        AskForLeaveListActivity list = openList();
        View row = list.mRecyclerView.getChildAt(0);
        long down = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Holding for one second lets the long-press timeout pass before the up event, as a real
        // finger would.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        row.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // A null from peekNextStartedActivity shows that the release after the long press did not
        // count as a click.
        assertNull(shadowOf(list).peekNextStartedActivity());
    }
}
