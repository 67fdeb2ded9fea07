package com.example.administrator.stuparentapp.chat.activity;

import static com.example.administrator.stuparentapp.chat.activity.LoginTest.ONE_STUDENT_PHONE;
import static com.example.administrator.stuparentapp.chat.activity.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.administrator.stuparentapp.AppHost;
import com.example.administrator.stuparentapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayXytServerTest {

    private final AppHost host = new AppHost();

    @Test
    public void payingTheFeeHandsAPrepayOrderToWeChatAndTheStudentStaysUnpaid() throws Exception {
        LoginActivity login = host.launchToLogin();
        type(login, R.id.username, ONE_STUDENT_PHONE);
        type(login, R.id.password, AppHost.PASSWORD);
        host.tap(login.findViewById(R.id.loginBtn));
        PayXytServerActivity pay = host.waitForActivity(PayXytServerActivity.class, 10);
        TextView price = pay.findViewById(R.id.tv_pay_total_price);
        // The price text is "¥", two spaces, then the amount, and appears once the fee has loaded.
        host.waitFor(() -> "¥  60.0".contentEquals(price.getText()), 10);
        assertEquals("张伟_校云通服务费（一年）", ((TextView) pay.findViewById(R.id.tv_pay_name)).getText().toString());

        host.tap(pay.findViewById(R.id.btn_pay));
        // Polls the log until a line under the activity's TAG mentions "prepayId".
        host.waitFor(() -> !ShadowLog.getLogsForTag(pay.TAG).isEmpty() && ShadowLog.getLogsForTag(pay.TAG).toString().contains("prepayId"), 10);
        // The first entry in the server's serviceOrders list is the order the tap just created.
        JSONObject order = AppHost.server.list("serviceOrders").get(0);
        assertEquals(1003, order.getIntValue("userId"));
        assertEquals(60.0, order.getDoubleValue("totalPrice"), 0);
        // The order alone leaves the user's isPay at 0.
        assertEquals(0, AppHost.server.find("users", "userId", 1003).getIntValue("isPay"));
        assertSame(pay, host.current());
        // Null means no toast was shown at any point in this test.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
