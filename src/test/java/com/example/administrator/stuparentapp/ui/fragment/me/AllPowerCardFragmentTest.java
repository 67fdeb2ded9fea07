/*
 * Follows one recharge of the campus card across screens. The card page on the 我的 tab first shows
 * a balance of 87.50 and two records. A recharge of 100 through RechargeActivity's confirm dialog
 * raises that to 187.50, and the page reloads to three records. QueryRechargeRecordActivity then
 * rejects an end date before the start date and filters its records by the date range. Each step
 * reads the server state left by the one before, so the order is fixed.
 */
package com.example.administrator.stuparentapp.ui.fragment.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.stuparentapp.AppHost;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.ui.activity.AllPowerfulCardActivity;
import com.example.administrator.stuparentapp.ui.activity.QueryRechargeRecordActivity;
import com.example.administrator.stuparentapp.ui.activity.RechargeActivity;
import com.example.administrator.stuparentapp.ui.new_main.NewMainActivity;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AllPowerCardFragmentTest {

    private final AppHost host = new AppHost();

    @After
    public void close() {
        host.closeAll();
    }

    @Test
    public void aRechargeShowsOnTheCardPageAndInTheRecordQuery() throws Exception {
        NewMainActivity main = host.loginPaid();
        AllPowerfulCardActivity card = (AllPowerfulCardActivity) host.start(new Intent(AppHost.app(), AllPowerfulCardActivity.class));
        // Checked straight after the start, with no wait, so the standalone card screen's list is
        // still empty.
        assertEquals(0, ((RecyclerView) card.findViewById(R.id.XRecyclerView)).getAdapter().getItemCount());
        // the 我的 tab's 一卡通 page shows the balance and the records as it opens
        AllPowerCardFragment page = host.mePage(main, AllPowerCardFragment.class);
        RecyclerView rows = page.getView().findViewById(R.id.XRecyclerView);
        // The adapter may still be null while the page is being built, so both conditions are part
        // of the wait.
        host.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2, 10);
        assertEquals("¥87.50", ((TextView) page.getView().findViewById(R.id.tv_banlance)).getText().toString());

        RechargeActivity recharge = (RechargeActivity) host.start(new Intent(AppHost.app(), RechargeActivity.class));
        RecyclerView amounts = recharge.findViewById(R.id.recycler_view);
        // All six amount options must be laid out before child 1 can be tapped; the confirm text
        // shows that it stands for 100.
        host.waitFor(() -> amounts.getChildCount() == 6, 10);
        host.tap(amounts.getChildAt(1));
        host.tap(recharge.findViewById(R.id.btn_conmit));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.texts(confirm.getWindow().getDecorView()).contains("确认充值100元吗？"));
        host.tap(confirm.findViewById(R.id.yesBtn));
        TextView cash = recharge.findViewById(R.id.tv_cash);
        // 87.50 + 100 = 187.50.
        host.waitFor(() -> "当前余额：187.50元".contentEquals(cash.getText()), 10);

        // the recharge's NewMeEvent(INDEX_ALL_POWER_CARD) reloads the page
        host.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3, 10);
        assertEquals("¥187.50", ((TextView) page.getView().findViewById(R.id.tv_banlance)).getText().toString());
        // The new recharge is child 0, so the newest record is listed first.
        assertTrue(AppHost.texts(rows.getChildAt(0)).containsAll(Arrays.asList("充值", "+100.00", "余额\t187.50")));

        QueryRechargeRecordActivity query = (QueryRechargeRecordActivity) host.start(new Intent(AppHost.app(), QueryRechargeRecordActivity.class));
        RecyclerView found = query.findViewById(R.id.XRecyclerView);
        host.waitFor(() -> found.getChildCount() == 1, 10);
        host.tap(query.findViewById(R.id.rbtn_choose_date));
        // DatePickerDialog months start at 0, so 4 is May; a start of 6 May after an end of 1 May
        // has to raise the toast.
        pickDate(query.findViewById(R.id.tv_start_date), 2024, 4, 6);
        pickDate(query.findViewById(R.id.tv_end_date), 2024, 4, 1);
        host.tap(query.findViewById(R.id.btn_query));
        assertEquals("结束日期不能小于开始日期！", ShadowToast.getTextOfLatestToast());
        pickDate(query.findViewById(R.id.tv_start_date), 2024, 4, 1);
        pickDate(query.findViewById(R.id.tv_end_date), 2024, 4, 5);
        host.tap(query.findViewById(R.id.btn_query));
        // The row found has +100.00 but not the new balance, so it is an earlier record in the
        // range, not the recharge just made.
        host.waitFor(() -> found.getChildCount() == 1 && AppHost.texts(found.getChildAt(0)).contains("+100.00")
                && !AppHost.texts(found.getChildAt(0)).contains("余额\t187.50"), 10);
    }

    /**
     * Taps the field to open its picker, sets the date on the latest dialog and confirms with the
     * positive button.
     */
    private void pickDate(View field, int year, int month, int day) throws Exception {
        host.tap(field);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        host.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }
}
