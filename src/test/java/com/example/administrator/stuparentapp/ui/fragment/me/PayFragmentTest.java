/*
 * Checks the fee entry on PayFragment. Loading the page stores the order id and the consultation
 * state in shared preferences. Tapping the entry then opens ForAdviceActivity for the student's
 * order. The second test removes the order's admissionDate first, so the tap only shows a toast
 * and no screen opens.
 */
package com.example.administrator.stuparentapp.ui.fragment.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.example.administrator.stuparentapp.AppHost;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.ui.activity.ForAdviceActivity;
import com.example.administrator.stuparentapp.ui.new_main.NewMainActivity;
import com.example.administrator.stuparentapp.utils.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayFragmentTest {

    private final AppHost host = new AppHost();

    @After
    public void close() {
        host.closeAll();
    }

    @Test
    public void feeEntryOpensTheConsultationOfTheStudentsOrder() throws Exception {
        NewMainActivity main = host.loginPaid();
        PayFragment page = new PayFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // The stored order id going to 1 marks that the order has loaded, and the consultation
        // state is read only after that.
        host.waitFor(() -> SharedPreferencesUtil.getIntDataFromSP(main, "ORDER_ID_SP", "ORDER_ID") == 1, 10);
        assertEquals(0, SharedPreferencesUtil.getIntDataFromSP(main, "CONSULT_STATE_SP", "CONSULT_STATE"));

        host.tap(page.getView().findViewById(R.id.ll_pay));
        ForAdviceActivity advice = host.waitForActivity(ForAdviceActivity.class, 10);
        host.waitFor(() -> AppHost.texts(advice.getWindow().getDecorView()).contains("王小明"), 10);
        assertTrue(AppHost.texts(advice.getWindow().getDecorView()).contains("2024年秋季学期缴费"));
    }

    @Test
    public void anOrderWithoutAdmissionDateIsNoBill() throws Exception {
        // The server data is changed before login, so the very first order load already lacks the
        // date.
        AppHost.server.find("payOrders", "orderId", 1).remove("admissionDate");
        NewMainActivity main = host.loginPaid();
        PayFragment page = new PayFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Only the presence of the key is awaited, as a sign that the load finished; its value is
        // not checked in this case.
        host.waitFor(() -> main.getSharedPreferences("CONSULT_STATE_SP", Context.MODE_PRIVATE).contains("CONSULT_STATE"), 10);

        host.tap(page.getView().findViewById(R.id.ll_pay));
        assertEquals("暂时没有缴费单或入学日期异常，无法进行缴费", ShadowToast.getTextOfLatestToast());
        // The main activity is still current, so the tap opened no screen.
        assertSame(main, host.current());
    }
}
