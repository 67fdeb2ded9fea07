package com.example.administrator.stuparentapp.chat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.example.administrator.stuparentapp.AppHost;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.chat.DemoApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private final AppHost host = new AppHost();

    @Test
    public void freshInstallAgreeOpensLogin() throws Exception {
        Activity splash = host.launch();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(null, DemoApplication.getInstance().getDaoSession());

        dialog.findViewById(R.id.tv_agree).performClick();
        assertNotNull(DemoApplication.getInstance().getDaoSession());
        host.waitForActivity(LoginActivity.class, 10);
    }
}
