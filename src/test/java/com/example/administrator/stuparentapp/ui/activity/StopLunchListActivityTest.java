/*
 * Covers the meal-stop list: listing, creating a stop for tomorrow, and withdrawing it. After
 * login, StopLunchListActivity opens with one record whose lunch is already stopped. The create
 * screen first refuses to confirm until a stop type is picked. It then confirms and answers no to
 * "continue adding", and the list shows a new first row for tomorrow with lunch waiting.
 * Withdrawing that row through its confirm dialog brings the count back to one. The second test
 * shows that withdrawing the already stopped record is refused with a toast and leaves the row in
 * place.
 */
package com.example.administrator.stuparentapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.stuparentapp.AppHost;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.utils.DateTimeUtil;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StopLunchListActivityTest {

    private final AppHost host = new AppHost();

    @After
    public void close() {
        host.closeAll();
    }

    @Test
    public void aStopIsCreatedForTomorrowListedAndWithdrawn() throws Exception {
        host.loginPaid();
        // The list is started directly from the application context after login, without going
        // through any menus.
        StopLunchListActivity list = (StopLunchListActivity) host.start(new Intent(AppHost.app(), StopLunchListActivity.class));
        RecyclerView records = list.findViewById(R.id.recycler_view);
        host.waitFor(() -> records.getChildCount() == 1, 10);
        // The row texts are the date with its weekday, breakfast status, lunch status, and the
        // withdraw label.
        assertEquals(Arrays.asList("2024-06-03\t周一", "早餐：不需停餐", "午餐：已停餐", "撤回"), AppHost.texts(records.getChildAt(0)));

        host.tap(list.findViewById(R.id.iv_create));
        CreateStopLunchActivity create = host.waitForActivity(CreateStopLunchActivity.class, 10);
        // Confirming before a type is chosen only shows the toast, which checks the screen's
        // validation.
        host.tap(create.findViewById(R.id.tv_confirm));
        assertEquals("请选择停餐类型", ShadowToast.getTextOfLatestToast());
        // This opens the stop-type list dialog, and the next line picks position 1 in it.
        host.tap(create.findViewById(R.id.rl_stop_type_next));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        host.tap(create.findViewById(R.id.tv_confirm));
        // The success dialog's decor view is searched for its question text until it appears.
        host.waitFor(() -> AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("新增成功，是否继续新增停餐？"), 10);
        // noBtn answers "don't continue", which finishes the create screen.
        host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.noBtn));
        host.waitFor(create::isFinishing, 10);
        host.backTo(list);

        // Tomorrow is computed with the app's own date helper, so the expected date follows the
        // day the test runs.
        String tomorrow = DateTimeUtil.getCurrentDateNextDay("yyyy-MM-dd");
        host.waitFor(() -> records.getChildCount() == 2, 10);
        // The new record is the first row: breakfast not stopped, lunch waiting to be stopped.
        assertTrue(AppHost.texts(records.getChildAt(0)).containsAll(Arrays.asList("早餐：不需停餐", "午餐：等待停餐")));
        // startsWith is used because the date is followed by a tab and a weekday.
        assertTrue(AppHost.texts(records.getChildAt(0)).get(0).startsWith(tomorrow));

        // Withdrawing the new, still waiting record removes it, leaving only the original row.
        withdraw(records.getChildAt(0));
        host.waitFor(() -> records.getChildCount() == 1, 10);
        assertEquals("撤回成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMealAlreadyStoppedCannotBeWithdrawn() throws Exception {
        host.loginPaid();
        StopLunchListActivity list = (StopLunchListActivity) host.start(new Intent(AppHost.app(), StopLunchListActivity.class));
        RecyclerView records = list.findViewById(R.id.recycler_view);
        host.waitFor(() -> records.getChildCount() == 1, 10);
        withdraw(records.getChildAt(0));
        // The seeded record is already stopped, so the withdraw is refused with this toast.
        host.waitFor(() -> ShadowToast.showedToast("已停餐，无法撤回"), 10);
        assertEquals(1, records.getChildCount());
    }

    private void withdraw(View row) throws Exception {
        host.tap(row.findViewById(R.id.tv_withdraw));
        // The latest dialog is the confirm dialog that the tap has just opened.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.texts(confirm.getWindow().getDecorView()).contains("确定撤回该同学的停餐?"));
        host.tap(confirm.findViewById(R.id.yesBtn));
    }
}
