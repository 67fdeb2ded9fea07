package com.example.administrator.stuparentapp.chat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.administrator.stuparentapp.AppHost;
import com.example.administrator.stuparentapp.chat.utils.LoginUserInfo;
import com.example.administrator.stuparentapp.ui.new_main.NewMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private final AppHost host = new AppHost();

    @Test
    public void passwordLoginWithTwoStudentsChoosesThePaidOne() throws Exception {
        NewMainActivity main = host.loginPaid();
        assertTrue(LoginUserInfo.getLoginState(main));
        assertEquals(101, LoginUserInfo.getData(main, 2));
        assertEquals(AppHost.server.address(), LoginUserInfo.getData(main, 6));
    }
}
