/*
 * Checks the fee receipts flow from list to detail. It logs in, mounts a fresh PayFragment over
 * the main activity's content, taps the voucher entry and waits for PayRecordListActivity to show
 * one row. Tapping that row opens PayRecordDetailActivity, whose text views are read through the
 * text helper. The second test first empties the bill lines of the server record with billId 1, so
 * the detail opens with no lines but still names the student. Each test gets its own AppHost, and
 * the host's closeAll runs after each one.
 */
package com.example.administrator.stuparentapp.ui.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.stuparentapp.AppHost;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.ui.fragment.me.PayFragment;
import com.example.administrator.stuparentapp.ui.new_main.NewMainActivity;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayRecordListActivityTest {

    private final AppHost host = new AppHost();

    @After
    public void close() {
        host.closeAll();
    }

    @Test
    public void receiptsFromTheFeePageShowTheirBill() throws Exception {
        RecyclerView records = openReceipts();
        // The row's texts come in layout order: title, subtitle, payment time, then the amount,
        // which has a tab after the currency sign.
        assertEquals(Arrays.asList("2024年春季学期缴费", "学杂费、午餐缴费凭证", "2024-02-20 10:12:00", "¥\t1700.0"),
                AppHost.texts(records.getChildAt(0)));

        host.tap(records.getChildAt(0));
        PayRecordDetailActivity detail = host.waitForActivity(PayRecordDetailActivity.class, 10);
        // Each bill line is written as name, two tabs, currency sign, tab and amount, with one
        // line per bill, and the lines add up to the total: 800.0 + 900.0 = 1700.0.
        assertEquals("学杂费:\t\t¥\t800.0\n午餐:\t\t¥\t900.0", text(detail, R.id.pay_detail));
        assertEquals("¥ 1700.0", text(detail, R.id.total_price));
        assertEquals("王小明", text(detail, R.id.stu_name));
        assertEquals("2024-02-20", text(detail, R.id.pay_time));
    }

    @Test
    public void aReceiptWithoutBillLinesOpensWithAnEmptyDetail() throws Exception {
        // This runs before openReceipts, so the screens load data that already has an empty
        // billList.
        AppHost.server.find("payBills", "billId", 1).getJSONArray("billList").clear();
        RecyclerView records = openReceipts();

        host.tap(records.getChildAt(0));
        PayRecordDetailActivity detail = host.waitForActivity(PayRecordDetailActivity.class, 10);
        // With no bill lines the detail text is the empty string, while the student name still
        // shows.
        assertEquals("", text(detail, R.id.pay_detail));
        assertEquals("王小明", text(detail, R.id.stu_name));
    }

    /** Opens the receipt list from the fee page and waits for its one receipt. */
    private RecyclerView openReceipts() throws Exception {
        NewMainActivity main = host.loginPaid();
        PayFragment page = new PayFragment();
        // commitNow attaches the fragment at once, so page.getView() is not null when the next
        // line taps inside it.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        host.tap(page.getView().findViewById(R.id.ll_pay_voucher));
        PayRecordListActivity list = host.waitForActivity(PayRecordListActivity.class, 10);
        RecyclerView records = list.findViewById(R.id.recycler_view);
        // Callers read getChildAt(0), so this waits until exactly one row is laid out.
        host.waitFor(() -> records.getChildCount() == 1, 10);
        return records;
    }

    private static String text(PayRecordDetailActivity detail, int id) {
        // The cast assumes the id belongs to a TextView.
        return ((TextView) detail.findViewById(id)).getText().toString();
    }
}
