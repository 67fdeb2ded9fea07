/*
 * Loads the class phone book, dials a teacher after a confirm dialog and the call-phone
 * permission, and copies a number on long press. Each row shows a name line and a number line, so
 * three rows give six texts in order.
 */
package com.example.administrator.stuparentapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.example.administrator.stuparentapp.AppHost;
import com.example.administrator.stuparentapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CallPhoneTest {

    private final AppHost host = new AppHost();

    @Test
    public void phoneBookListsTheClassDialsAfterAskingAndCopiesOnLongPress() throws Exception {
        host.loginPaid();
        CallPhoneActivity phone = (CallPhoneActivity) host.start(new Intent(AppHost.app(), CallPhoneActivity.class));
        host.waitFor(() -> phone.mRecyclerView.getChildCount() == 3, 10);
        assertEquals(Arrays.asList("班主任 陈老师", "13900000301", "数学 刘老师", "13900000302", "英语 赵老师", "13900000303"),
                AppHost.texts(phone.mRecyclerView));

        View first = phone.mRecyclerView.getChildAt(0);
        first.performClick();
        // yesBtn belongs to the confirm dialog that the row click opens; the call itself still
        // waits on the permission.
        ShadowDialog.getLatestDialog().findViewById(R.id.yesBtn).performClick();
        // the first time the phone permission is asked for (the host allows it); no call yet
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(phone).getLastRequestedPermission().requestedPermissions[0]);
        // Lets the permission result be handled on the main looper before the row is clicked
        // again.
        host.step();
        first.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yesBtn).performClick();
        // With the permission held, the same confirm now starts an ACTION_CALL intent that carries
        // the first row's number as a tel URI.
        Intent call = shadowOf(phone).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000301", call.getDataString());

        // The long press on the second row copies only its number to the clipboard, not the
        // teacher's name.
        phone.mRecyclerView.getChildAt(1).performLongClick();
        ClipboardManager clipboard = (ClipboardManager) phone.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("13900000302", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
