/*
 * Drives the WeChat payment callback screen with hand-made results after the login flow has
 * reached the payment screen, and checks the toast and which screens close. Code 0 closes the
 * payment and login screens and a fresh login reaches the payment screen again; codes -1 and -2
 * close only the callback screen.
 */
package com.calnovo.stuparentapp.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.example.administrator.stuparentapp.AppHost;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.chat.activity.LoginActivity;
import com.example.administrator.stuparentapp.chat.activity.PayXytServerActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** WeChat delivers its payment result to WXPayEntryActivity; here the test delivers it (no WeChat app is here). */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    /**
     * JUnit makes a new instance per test, so each test gets a fresh host and a reset server.
     */
    private final AppHost host = new AppHost();

    @Test
    public void aPaidResultClosesThePaymentAndOpensLoginWhereOnlyTheServerDecidesIsPay() throws Exception {
        LoginActivity login = toPayment();
        PayXytServerActivity pay = (PayXytServerActivity) host.current();

        deliver(0);
        assertEquals("支付成功。", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isFinishing());
        assertTrue(login.isFinishing());
        // Logging in again ends on the payment screen, so the success code alone does not mark the
        // student paid.
        logIn(host.waitForActivity(LoginActivity.class, 10));
    }

    @Test
    public void aFailedOrCancelledResultOnlyClosesTheCallback() throws Exception {
        toPayment();
        PayXytServerActivity pay = (PayXytServerActivity) host.current();

        assertTrue(deliver(-1).isFinishing());
        assertEquals("微信支付调起失败。(请确保微信已实名认证并绑定了银行卡)", ShadowToast.getTextOfLatestToast());
        assertTrue(deliver(-2).isFinishing());
        // Neither result closed the payment screen the login led to.
        assertFalse(pay.isFinishing());
    }

    private LoginActivity toPayment() throws Exception {
        return logIn(host.launchToLogin());
    }

    /** The parent of one unpaid student logs in: the payment screen. */
    private LoginActivity logIn(LoginActivity login) throws Exception {
        ((EditText) login.findViewById(R.id.username)).setText("13900139000");
        ((EditText) login.findViewById(R.id.password)).setText(AppHost.PASSWORD);
        // tap runs the main looper first so the click is not dropped as a second one in the same
        // turn.
        host.tap(login.findViewById(R.id.loginBtn));
        host.waitForActivity(PayXytServerActivity.class, 10);
        return login;
    }

    private WXPayEntryActivity deliver(int errCode) throws Exception {
        // The callback screen is brought up through resume before the response is handed to it
        // directly.
        WXPayEntryActivity entry = (WXPayEntryActivity) host.start(new Intent(AppHost.app(), WXPayEntryActivity.class));
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        entry.onResp(resp);
        return entry;
    }
}
