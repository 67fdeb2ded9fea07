/*
 * Walks the consultation form that comes before payment: student details with an editable parent
 * phone, a list of charge items to agree to (the bus item needs a station from a search screen), a
 * uniform order with height, and a drawn signature. Submitting the form opens the pay screen.
 * Results are read straight from the fake server's order 1, held in order, and the agreed helper
 * turns its consult items into one agree flag per charge type. The second test seeds earlier
 * answers on that same order object before login to check which are kept and which are dropped.
 */
package com.example.administrator.stuparentapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.example.administrator.stuparentapp.AppHost;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.ui.fragment.me.PayFragment;
import com.example.administrator.stuparentapp.ui.new_main.NewMainActivity;
import com.example.administrator.stuparentapp.utils.SharedPreferencesUtil;
import com.example.administrator.stuparentapp.widget.LinePathView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForAdviceActivityTest {

    private final AppHost host = new AppHost();
    /**
     * Looked up when the test instance is created; the second test changes it in place before
     * login.
     */
    private final JSONObject order = AppHost.server.find("payOrders", "orderId", 1);

    @After
    public void close() {
        host.closeAll();
    }

    @Test
    public void consultationFromTheFeeEntryIsStoredAndGoesOnToPay() throws Exception {
        NewMainActivity main = host.loginPaid();
        PayFragment page = new PayFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // The fee page stores the order id in shared preferences once it loads, and the tap waits
        // for that so the form opens for order 1.
        host.waitFor(() -> SharedPreferencesUtil.getIntDataFromSP(main, "ORDER_ID_SP", "ORDER_ID") == 1, 10);
        host.tap(page.getView().findViewById(R.id.ll_pay));
        ForAdviceActivity advice = host.waitForActivity(ForAdviceActivity.class, 10);
        host.waitFor(() -> AppHost.texts(advice.getWindow().getDecorView()).contains("王小明"), 10);

        EditText phone = advice.findViewById(R.id.stu_parent_phone_num);
        // The phone field is locked until its edit icon is tapped, which makes it focusable.
        assertFalse(phone.isFocusable());
        host.tap(advice.findViewById(R.id.stu_parent_phone_num_img));
        assertTrue(phone.isFocusable());
        phone.setText("1380");
        host.tap(advice.findViewById(R.id.next));
        // A four-digit number fails the check on next, and the form stays on the first step.
        assertEquals("家长电话异常，请重新输入", ShadowToast.getTextOfLatestToast());
        phone.setText("13800138001");
        host.tap(advice.findViewById(R.id.next));

        RecyclerView items = advice.findViewById(R.id.recycler_view);
        // The four charge rows appear on the second step, and each agree_ll tap toggles that
        // item's agreement.
        host.waitFor(() -> items.getChildCount() == 4, 10);
        host.tap(row(items, "早餐").findViewById(R.id.agree_ll));
        host.tap(row(items, "家校短信").findViewById(R.id.agree_ll));
        // Agreeing to the bus opens the station chooser instead of only toggling the row.
        host.tap(row(items, "校车").findViewById(R.id.agree_ll));
        ChooseSchoolBusStationActivity stations = host.waitForActivity(ChooseSchoolBusStationActivity.class, 10);
        host.tap(stations.findViewById(R.id.search_cancel));
        ((EditText) stations.findViewById(R.id.et_station_name)).setText("科技");
        RecyclerView found = stations.findViewById(R.id.recycler_view_search);
        // Typing "科技" filters the search list to one station, and its row is tapped to choose it.
        host.waitFor(() -> found.getChildCount() == 1, 10);
        host.tap(found.getChildAt(0));
        // returnResult hands the chooser's result back to the form, which then writes the chosen
        // station's name into the bus row.
        host.returnResult(stations, advice);
        host.waitFor(() -> AppHost.texts(items).contains("已选择\t“科技园”\t站"), 10);

        host.tap(advice.findViewById(R.id.next));
        RecyclerView clothes = advice.findViewById(R.id.recyclerView_clothes);
        host.waitFor(() -> clothes.getChildCount() == 2, 10);
        // One tap on increase orders one set of that uniform, which is stored as payCount 1.
        host.tap(row(clothes, "夏季校服(120元/套)").findViewById(R.id.iv_increase));
        ((EditText) advice.findViewById(R.id.stu_hight_et)).setText("135");
        host.tap(advice.findViewById(R.id.next));
        // The form's last step needs a signature before push_for_advice submits it.
        sign(advice);
        host.tap(advice.findViewById(R.id.push_for_advice));
        host.waitForActivity(PayActivity.class, 10);

        assertEquals(1, order.getIntValue("consultState"));
        assertEquals("13800138001", order.getString("mobile"));
        // One flag per charge type 1 to 6, as built by agreed; types without a consult item read
        // 0.
        assertEquals("[0, 1, 1, 0, 1, 1]", agreed());
        assertEquals("科技园", order.getJSONArray("consultItems").getJSONObject(0).getString("siteName"));
        assertEquals(1, order.getJSONArray("uniformList").getJSONObject(0).getIntValue("payCount"));
        assertEquals("135", order.getString("stature"));
        assertNotNull(order.getString("signPath"));
    }

    /** An agreed chat fee stays agreed, and a bus un-agreed is no longer sent with its station. */
    @Test
    public void earlierAnswersAreKeptAndAnUnagreedBusIsDropped() throws Exception {
        JSONObject bus = order.getJSONArray("consultItems").getJSONObject(0);
        // The bus item is marked agreed with station 11 as if it had been answered before, and
        // tapping its row on the form un-agrees it.
        bus.put("isAgree", 1);
        bus.put("siteId", 11);
        // This seeded agreement is never touched on the form and must still be 1 after the
        // resubmission.
        order.getJSONArray("consultItems").getJSONObject(4).put("isAgree", 1);
        host.loginPaid();
        ForAdviceActivity advice = (ForAdviceActivity) host.start(new Intent(AppHost.app(), ForAdviceActivity.class).putExtra("ORDER_ID", 1));
        host.waitFor(() -> AppHost.texts(advice.getWindow().getDecorView()).contains("王小明"), 10);
        host.tap(advice.findViewById(R.id.next));
        RecyclerView items = advice.findViewById(R.id.recycler_view);
        host.waitFor(() -> items.getChildCount() == 4, 10);
        host.tap(row(items, "校车").findViewById(R.id.agree_ll));
        // No uniform is added here; only the height is filled before moving on.
        host.tap(advice.findViewById(R.id.next));
        ((EditText) advice.findViewById(R.id.stu_hight_et)).setText("130");
        host.tap(advice.findViewById(R.id.next));
        sign(advice);
        host.tap(advice.findViewById(R.id.push_for_advice));
        host.waitForActivity(PayActivity.class, 10);

        // Only the flags are checked: the bus flag is back to 0 and the seeded agreement is still
        // 1.
        assertEquals("[0, 0, 0, 0, 1, 1]", agreed());
    }

    /** isAgree of each consult item, by charge type from 1 (0 where there is none). */
    private String agreed() {
        // Six slots for charge types 1 to 6. A chargeTypeId outside that range throws
        // ArrayIndexOutOfBoundsException, and a repeated type keeps the later item's flag. For
        // example, an item with chargeTypeId 3 and isAgree 1 sets slot 2, which prints as the
        // third number.
        int[] agreed = new int[6];
        for (int i = 0; i < order.getJSONArray("consultItems").size(); i++) {
            JSONObject item = order.getJSONArray("consultItems").getJSONObject(i);
            agreed[item.getIntValue("chargeTypeId") - 1] = item.getIntValue("isAgree");
        }
        return java.util.Arrays.toString(agreed);
    }

    /**
     * Opens the landscape signing pad and draws one stroke from (10,10) to (80,40) with down, move
     * and up events. It then saves the drawing and returns the result to the form, so the order
     * ends up with a signPath.
     */
    private void sign(ForAdviceActivity advice) throws Exception {
        host.tap(advice.findViewById(R.id.sign_to_btn));
        LandscapeActivity landscape = host.waitForActivity(LandscapeActivity.class, 10);
        LinePathView pad = landscape.findViewById(R.id.view);
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 80, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 80, 40, 0));
        host.tap(landscape.findViewById(R.id.save1));
        host.returnResult(landscape, advice);
    }


    /**
     * Returns the first laid-out row whose texts contain the given string and fails the test if
     * none does. Only rows that have views are searched, so the row must be on screen.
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
