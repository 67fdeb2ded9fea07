/*
 * Checks changing the login phone. From settings the test opens the phone update screen and checks
 * that the old number is shown. A number that belongs to another account is refused with a toast,
 * and back returns to the input step. The new number gets an SMS code, which is typed one digit
 * per box. The app then lands on LoginActivity logged out. Logging in with the old phone fails,
 * and logging in with the new one reaches the user chooser.
 */
package com.example.administrator.stuparentapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.administrator.stuparentapp.AppHost;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.chat.activity.LoginActivity;
import com.example.administrator.stuparentapp.chat.activity.SettingActivity;
import com.example.administrator.stuparentapp.chat.utils.LoginUserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdateLoginPhoneNumActivityTest {

    /**
     * NEW_PHONE is the number the login moves to; the other number typed belongs to another
     * account.
     */
    private static final String NEW_PHONE = "13600136000";

    private final AppHost host = new AppHost();

    @Test
    public void theLoginMovesToANewPhoneByItsCodeAndAPhoneOfAnotherAccountIsRefused() throws Exception {
        // The settings screen is started with the logged-in main activity as the context.
        SettingActivity settings = (SettingActivity) host.start(new Intent(host.loginPaid(), SettingActivity.class));
        host.tap(settings.findViewById(R.id.change_phone_num));
        UpdateLoginPhoneNumActivity update = host.waitForActivity(UpdateLoginPhoneNumActivity.class, 10);
        // endsWith is used because the old number is shown after other text.
        assertTrue(((TextView) update.findViewById(R.id.old_phone_num)).getText().toString().endsWith(AppHost.PHONE));

        type(update, R.id.ed_phone_num, "13900139000");
        host.tap(update.findViewById(R.id.next));
        host.waitFor(() -> ShadowToast.showedToast("该手机号已被绑定"), 10);
        // back returns from the refusal to the number input step.
        host.tap(update.findViewById(R.id.back));
        assertEquals(View.VISIBLE, update.findViewById(R.id.input_phone_num_ll).getVisibility());

        type(update, R.id.ed_phone_num, NEW_PHONE);
        // host.smsCode, given the new phone and the next button, yields the code that the next
        // lines type in.
        String code = host.smsCode(NEW_PHONE, update.findViewById(R.id.next));
        ViewGroup boxes = update.findViewById(R.id.verificationCodeInput);
        for (int i = 0; i < code.length(); i++) {
            ((EditText) boxes.getChildAt(i)).setText(code.substring(i, i + 1));
        }
        LoginActivity login = host.waitForActivity(LoginActivity.class, 10);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // After the change the stored login state is false.
        assertFalse(LoginUserInfo.getLoginState(login));

        type(login, R.id.username, AppHost.PHONE);
        type(login, R.id.password, AppHost.PASSWORD);
        host.tap(login.findViewById(R.id.loginBtn));
        // The old phone with the old password is now refused.
        host.waitFor(() -> ShadowToast.showedToast("账号或密码错误"), 10);
        // Only the username changes; the password field keeps the value typed above.
        type(login, R.id.username, NEW_PHONE);
        host.tap(login.findViewById(R.id.loginBtn));
        host.waitForActivity(ChooseLoginUserActivity.class, 10);
    }

    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
