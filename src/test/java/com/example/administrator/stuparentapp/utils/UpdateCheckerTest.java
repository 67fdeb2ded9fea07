/*
 * Robolectric tests of the update check against AppHost's test server. newer() edits the first
 * entry of the server's "versions" list before a check runs, and dialog() waits for the
 * AlertDialog that the check shows, found through ShadowAlertDialog. One test opens the login
 * screen with a newer required version. The other taps the check in SettingActivity, first with
 * the entry as it is and then with a newer optional version whose positive button starts the
 * download.
 */
package com.example.administrator.stuparentapp.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.example.administrator.stuparentapp.AppHost;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.chat.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {

    private final AppHost host = new AppHost();
    /**
     * The first server version entry, which newer() changes in place before the screen under test
     * checks for updates.
     */
    private final JSONObject version = AppHost.server.list("versions").get(0);

    @Test
    public void theLoginScreenOffersANewerMustVersionWithoutCancel() throws Exception {
        // isMust 1 is the required case. Its dialog must hide the negative button and must not be
        // cancelable.
        newer(1);
        host.launchToLogin();
        AlertDialog dialog = dialog();
        // The title carries the versionNum "1.1" written by newer().
        assertEquals("发现新版本1.1", shadowOf(dialog).getTitle().toString());
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        assertFalse(shadowOf(dialog).isCancelable());
    }

    @Test
    public void settingsSayTheSameVersionIsNewestAndOpenTheDownloadOfANewerOne() throws Exception {
        SettingActivity settings = (SettingActivity) host.start(new Intent(host.loginPaid(), SettingActivity.class));
        // Opening settings alone must not show any dialog; one appears only after the tap.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        host.tap(settings.findViewById(R.id.check_update));
        assertEquals("该版本已是最新版本！！", shadowOf(dialog()).getMessage().toString());

        newer(0);
        // Clears the "newest version" dialog, so dialog() waits for the new one instead of
        // returning the old one.
        ShadowAlertDialog.reset();
        host.tap(settings.findViewById(R.id.check_update));
        AlertDialog dialog = dialog();
        // With isMust 0 the negative button stays visible, so the update can be declined.
        assertTrue(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main looper so the activity start caused by the click is recorded before it is
        // read.
        ShadowLooper.idleMainLooper();
        Intent download = shadowOf(AppHost.app()).getNextStartedActivity();
        // The download address is the server's address followed by the versionPath set in newer().
        assertEquals(AppHost.server.address() + "/apk/stuparentapp-1.1.apk", download.getDataString());
    }

    private void newer(int isMust) {
        version.put("versionCode", 2);
        version.put("versionNum", "1.1");
        version.put("versionPath", "/apk/stuparentapp-1.1.apk");
        version.put("isMust", isMust);
    }

    private AlertDialog dialog() throws Exception {
        // Polls until some dialog has been shown, up to a limit of 10.
        host.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 10);
        return ShadowAlertDialog.getLatestAlertDialog();
    }
}
