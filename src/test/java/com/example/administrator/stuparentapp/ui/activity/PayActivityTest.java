/*
 * Tests the pay screen reached from the fee page: its running total as items are chosen, the
 * WeChat prepay request it sends, and the seating screen that leads on to the consultation form.
 * Both payment tests mark the order's consultation done and agree to two items on the shared order
 * before login, then open the pay screen through openPayFromTheFeePage. Totals and prepays are
 * read from the fake server's data, and the asserts confirm that nothing is marked as paid.
 */
package com.example.administrator.stuparentapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.administrator.stuparentapp.AppHost;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.ui.fragment.me.PayFragment;
import com.example.administrator.stuparentapp.ui.new_main.NewMainActivity;
import com.example.administrator.stuparentapp.utils.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {

    private final AppHost host = new AppHost();
    /**
     * Order 1 from the fake server; the tests change it in place before the screens load it.
     */
    private final JSONObject order = AppHost.server.find("payOrders", "orderId", 1);

    @After
    public void close() {
        host.closeAll();
    }

    @Test
    public void weChatPayGetsAPrepayForTheChosenItemsAndNothingIsPaid() throws Exception {
        // With consultState 1, the fee page's pay entry leads to the pay screen rather than to the
        // consultation form that the ForAdviceActivityTest path reaches.
        order.put("consultState", 1);
        order.getJSONArray("consultItems").getJSONObject(1).put("isAgree", 1);
        order.getJSONArray("consultItems").getJSONObject(4).put("isAgree", 1);
        PayActivity pay = openPayFromTheFeePage();
        RecyclerView items = pay.findViewById(R.id.recycler_view);
        TextView total = pay.findViewById(R.id.contractPrice);
        // The total starts from the items already selected. Tapping choose_pay on two more rows
        // adds their prices, taking 800.0 up to 1250.0.
        assertEquals("800.0元", total.getText().toString());
        host.tap(row(items, "早餐:").findViewById(R.id.choose_pay));
        host.tap(row(items, "学杂费:").findViewById(R.id.choose_pay));
        assertEquals("1250.0元", total.getText().toString());

        host.tap(pay.findViewById(R.id.wx_pay));
        JSONArray prepays = AppHost.server.db.getJSONArray("payPrepays");
        // The prepay is recorded asynchronously, once the pay button's request reaches the server.
        host.waitFor(() -> prepays.size() == 1, 10);
        assertEquals(1250, prepays.getJSONObject(0).getIntValue("totalPrice"));
        // chargeTypeJson lists the chosen charge types in order, and here they must be types 1 and
        // 3.
        assertEquals("[1, 3]", prepays.getJSONObject(0).getJSONArray("chargeTypeJson").stream()
                .map(c -> ((JSONObject) c).getString("chargeTypeId")).collect(java.util.stream.Collectors.toList()).toString());
        // State NOTPAY and an empty paidTypeIds show that the request only created a prepay and
        // paid nothing.
        assertEquals("NOTPAY", prepays.getJSONObject(0).getString("state"));
        assertTrue(order.getJSONArray("paidTypeIds").isEmpty());
    }

    @Test
    public void centsAddUpToTheExactTotalThatIsSent() throws Exception {
        order.put("consultState", 1);
        // Prices like 19.9 and 0.3 have no exact binary form, so adding them as doubles could
        // leave a stray fraction; the total must still read 820.2.
        order.getJSONArray("consultItems").getJSONObject(1).fluentPut("isAgree", 1).put("typePrice", "19.9");
        order.getJSONArray("consultItems").getJSONObject(4).fluentPut("isAgree", 1).put("typePrice", "0.3");
        PayActivity pay = openPayFromTheFeePage();
        RecyclerView items = pay.findViewById(R.id.recycler_view);
        host.tap(row(items, "早餐:").findViewById(R.id.choose_pay));
        host.tap(row(items, "家校短信:").findViewById(R.id.choose_pay));
        assertEquals("820.2元", ((TextView) pay.findViewById(R.id.contractPrice)).getText().toString());

        host.tap(pay.findViewById(R.id.wx_pay));
        JSONArray prepays = AppHost.server.db.getJSONArray("payPrepays");
        host.waitFor(() -> prepays.size() == 1, 10);
        // toPlainString of the sent total must be exactly "820.2", so a trailing zero, an exponent
        // or a float remainder would each fail.
        assertEquals("820.2", prepays.getJSONObject(0).getBigDecimal("totalPrice").toPlainString());
    }

    /** Opens the fee page's pay screen once the consultation is agreed, and waits for its three items. */
    private PayActivity openPayFromTheFeePage() throws Exception {
        NewMainActivity main = host.loginPaid();
        PayFragment page = new PayFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // The fee page stores CONSULT_STATE after loading the order, and waiting for 1 makes the
        // pay entry lead to PayActivity.
        host.waitFor(() -> SharedPreferencesUtil.getIntDataFromSP(main, "CONSULT_STATE_SP", "CONSULT_STATE") == 1, 10);
        host.tap(page.getView().findViewById(R.id.ll_pay));
        PayActivity pay = host.waitForActivity(PayActivity.class, 10);
        RecyclerView items = pay.findViewById(R.id.recycler_view);
        // The three rows are the items this order offers for payment.
        host.waitFor(() -> items.getChildCount() == 3, 10);
        return pay;
    }

    @Test
    public void seatingShowsTheClassAndGoesOnToTheConsultation() throws Exception {
        host.loginPaid();
        // Opened directly with ORDER_ID 1, without going through the fee page.
        PayActivity pay = (PayActivity) host.start(new Intent(AppHost.app(), PayActivity.class).putExtra("ORDER_ID", 1));
        host.tap(pay.findViewById(R.id.pay_seat));
        ChooseSeatPayActivity seats = host.waitForActivity(ChooseSeatPayActivity.class, 10);
        RecyclerView grid = seats.findViewById(R.id.recycler_view);
        host.waitFor(() -> grid.getChildCount() == 3, 10);
        // The seat screen shows the class with the child's name as one tab-joined line, plus the
        // pupil names from the grid.
        assertTrue(AppHost.texts(seats.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("三年级(1)班\t\t王小明", "王小明", "李华")));

        host.tap(seats.findViewById(R.id.go_to_pay));
        ForAdviceActivity advice = host.waitForActivity(ForAdviceActivity.class, 10);
        host.waitFor(() -> AppHost.texts(advice.getWindow().getDecorView()).contains("王小明"), 10);
    }


    /**
     * Same lookup as the consultation test's helper: it returns the first laid-out row that
     * contains the text, or throws an AssertionError.
     */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppHost.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }
}
