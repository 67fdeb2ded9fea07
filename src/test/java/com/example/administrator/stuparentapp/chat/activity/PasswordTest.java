/*
 * Tests both ways of setting a new password. The forgotten-password flow starts from the login
 * screen, and the change flow from settings after login. Both go phone screen, then code screen
 * (SendPhoneVerifyCodeActivity), then SettingPswActivity, and end on LoginActivity. After the
 * change, the old password is refused and the new one logs in to the student chooser. enterCode
 * and setPassword are helpers shared by both tests.
 */
package com.example.administrator.stuparentapp.chat.activity;

import static com.example.administrator.stuparentapp.chat.activity.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.administrator.stuparentapp.AppHost;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.chat.utils.LoginUserInfo;
import com.example.administrator.stuparentapp.ui.activity.ChooseLoginUserActivity;
import com.example.administrator.stuparentapp.ui.new_main.NewMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    private final AppHost host = new AppHost();

    @Test
    public void aForgottenPasswordIsResetByCodeThenOnlyTheNewOneLogsIn() throws Exception {
        LoginActivity login = host.launchToLogin();
        host.tap(login.findViewById(R.id.forget_psw));
        ForgetPswInputPhoneActivity forget = host.waitForActivity(ForgetPswInputPhoneActivity.class, 10);
        type(forget, R.id.et_phone_num, AppHost.PHONE);
        // smsCode presses the phone screen's send button and returns the code, which then moves
        // the flow to the code screen.
        String code = host.smsCode(AppHost.PHONE, forget.findViewById(R.id.send_authenticode));
        enterCode(host.waitForActivity(SendPhoneVerifyCodeActivity.class, 10), code);

        setPassword("newpass1", "newpass1");
        LoginActivity again = host.waitForActivity(LoginActivity.class, 10);
        // On success the password screen returns to login and shows a success toast.
        assertEquals("密码设置成功，请重新登录。", ShadowToast.getTextOfLatestToast());
        type(again, R.id.username, AppHost.PHONE);
        type(again, R.id.password, AppHost.PASSWORD);
        host.tap(again.findViewById(R.id.loginBtn));
        // The original AppHost.PASSWORD is now refused.
        host.waitFor(() -> ShadowToast.showedToast("账号或密码错误"), 10);
        type(again, R.id.password, "newpass1");
        host.tap(again.findViewById(R.id.loginBtn));
        // PHONE has two students, so the new password leads to the student chooser rather than
        // straight to the main screen.
        host.waitForActivity(ChooseLoginUserActivity.class, 10);
    }

    @Test
    public void aPasswordChangedFromSettingsNeedsTheRightCodeAndTwoEqualEntries() throws Exception {
        NewMainActivity main = host.loginPaid();
        SettingActivity settings = (SettingActivity) host.start(new Intent(main, SettingActivity.class));
        host.tap(settings.findViewById(R.id.change_psw));
        ChangePswInputPhoneActivity change = host.waitForActivity(ChangePswInputPhoneActivity.class, 10);
        // When changing from settings, the phone field is already filled with the logged-in
        // account.
        assertEquals(AppHost.PHONE, ((TextView) change.findViewById(R.id.et_phone_num)).getText().toString());
        String code = host.smsCode(AppHost.PHONE, change.findViewById(R.id.send_authenticode));
        SendPhoneVerifyCodeActivity verify = host.waitForActivity(SendPhoneVerifyCodeActivity.class, 10);
        // A code sure to differ from the real one must raise the wrong-code toast; the real code
        // is entered after it on the same screen.
        enterCode(verify, code.equals("000000") ? "111111" : "000000");
        host.waitFor(() -> ShadowToast.showedToast("验证码错误"), 10);
        enterCode(verify, code);

        setPassword("newpass2", "newpass3");
        // Two different entries raise a mismatch toast and leave the password screen open, so the
        // next setPassword finds it again.
        assertEquals("两次输入的密码不一致。", ShadowToast.getTextOfLatestToast());
        setPassword("newpass2", "newpass2");
        LoginActivity login = host.waitForActivity(LoginActivity.class, 10);
        // Changing the password clears the saved login.
        assertFalse(LoginUserInfo.getLoginState(login));
        // Only the password is typed here; the username field is not touched before the login tap.
        type(login, R.id.password, "newpass2");
        host.tap(login.findViewById(R.id.loginBtn));
        host.waitForActivity(ChooseLoginUserActivity.class, 10);
    }

    /**
     * The whole code goes into the first EditText inside the code-input group with a single
     * setText.
     */
    private void enterCode(SendPhoneVerifyCodeActivity verify, String code) {
        ((EditText) ((ViewGroup) verify.findViewById(R.id.verificationCodeInput)).getChildAt(0)).setText(code);
    }

    /**
     * Waits for the password screen on every call, so it works the first time and again after a
     * mismatch.
     */
    private void setPassword(String password, String again) throws Exception {
        SettingPswActivity set = host.waitForActivity(SettingPswActivity.class, 10);
        type(set, R.id.et_new_psw, password);
        type(set, R.id.et_confirm_psw, again);
        host.tap(set.findViewById(R.id.btn_confirm));
    }
}
