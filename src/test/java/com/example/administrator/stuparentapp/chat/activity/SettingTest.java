/*
 * Tests the settings screen opened after login. It checks the version label and that the privacy
 * and change-user entries open their screens. Logging out clears the login state, finishes
 * settings and returns to login. When the login had only one student, the change-user entry is
 * hidden.
 */
package com.example.administrator.stuparentapp.chat.activity;

import static com.example.administrator.stuparentapp.chat.activity.LoginTest.ONE_STUDENT_PHONE;
import static com.example.administrator.stuparentapp.chat.activity.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.stuparentapp.AppHost;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.chat.utils.LoginUserInfo;
import com.example.administrator.stuparentapp.ui.activity.ChooseLoginUserActivity;
import com.example.administrator.stuparentapp.ui.activity.PrivacyPolicyActivity;
import com.example.administrator.stuparentapp.ui.new_main.NewMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    private final AppHost host = new AppHost();

    @Test
    public void settingsShowTheVersionOpenPrivacyAndChangeUserAndLogOutToLogin() throws Exception {
        SettingActivity settings = (SettingActivity) host.start(new Intent(host.loginPaid(), SettingActivity.class));
        // The version label is "V", a tab, then "1.0".
        assertEquals("V\t1.0", ((TextView) settings.findViewById(R.id.version)).getText().toString());

        host.tap(settings.findViewById(R.id.tv_privacy_policy));
        // Each opened screen is finished so settings is back on top for the next tap.
        host.waitForActivity(PrivacyPolicyActivity.class, 10).finish();
        host.tap(settings.findViewById(R.id.change_user));
        host.waitForActivity(ChooseLoginUserActivity.class, 10).finish();

        host.tap(settings.findViewById(R.id.logout));
        LoginActivity login = host.waitForActivity(LoginActivity.class, 10);
        assertFalse(LoginUserInfo.getLoginState(login));
        // Logging out finishes the settings screen as well.
        assertTrue(settings.isFinishing());
    }

    @Test
    public void changeUserIsHiddenWhenTheLoginHadOneStudent() throws Exception {
        // Student 104 is marked paid first, so the one-student login goes straight to the main
        // screen.
        AppHost.server.markPaid(104);
        LoginActivity login = host.launchToLogin();
        type(login, R.id.username, ONE_STUDENT_PHONE);
        type(login, R.id.password, AppHost.PASSWORD);
        host.tap(login.findViewById(R.id.loginBtn));
        NewMainActivity main = host.waitForActivity(NewMainActivity.class, 10);

        SettingActivity settings = (SettingActivity) host.start(new Intent(main, SettingActivity.class));
        // With one student, change-user is GONE.
        assertEquals(View.GONE, settings.findViewById(R.id.change_user).getVisibility());
    }
}
