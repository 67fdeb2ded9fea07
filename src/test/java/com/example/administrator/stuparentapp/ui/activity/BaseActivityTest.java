/*
 * Checks that an activity built on BaseActivity reports the logged-in user's key and id, and that
 * its public-key request comes back through EventBus. The Receiver is registered on the default
 * bus before the request is made and removed before the assertions, so the posted event is caught
 * and the subscriber does not stay on the bus for later tests.
 */
package com.example.administrator.stuparentapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.example.administrator.stuparentapp.AppHost;
import com.example.administrator.stuparentapp.bean.eventbean.BasePublicKeyEvent;
import com.example.administrator.stuparentapp.chat.activity.SettingActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    private final AppHost host = new AppHost();

    public static class Receiver {
        /**
         * Volatile so the value set in onEvent is seen by the polling lambda even when the bus
         * delivers the event on another thread.
         */
        volatile BasePublicKeyEvent event;

        @Subscribe
        public void onEvent(BasePublicKeyEvent event) {
            this.event = event;
        }
    }

    @Test
    public void aScreenGetsTheServersPublicKeyForTheLoggedInUsersKey() throws Exception {
        BaseActivity screen = (BaseActivity) host.start(new Intent(host.loginPaid(), SettingActivity.class));
        assertEquals("uk-1001", screen.getLoginUserKey());
        assertEquals("1001", screen.getLoginUserIdStr());

        Receiver receiver = new Receiver();
        EventBus.getDefault().register(receiver);
        screen.getPublicKey(screen, screen.getLoginUserKey(), new BasePublicKeyEvent());
        // The answer arrives asynchronously, so the test polls for the receiver's field instead of
        // reading it right after the call.
        host.waitFor(() -> receiver.event != null, 10);
        EventBus.getDefault().unregister(receiver);
        assertNotNull(receiver.event.getPublicKey().getModulus());
        assertNotNull(receiver.event.getPublicKey().getSessionId());
    }
}
