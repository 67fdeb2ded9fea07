/*
 * Tests the splash screen and the privacy dialog on first launch. Disagreeing closes the app,
 * stores -1 and opens no database. Agreeing stores 1 and opens the database. The splash then shows
 * its skip text, downloads a splash picture to external storage and records its file name, and
 * moves on to login. A later launch shows no dialog and displays that picture. A saved login skips
 * to the main screen.
 */
package com.example.administrator.stuparentapp.chat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.widget.ImageView;

import com.example.administrator.stuparentapp.AppHost;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.bean.PublicStuMsg;
import com.example.administrator.stuparentapp.chat.DemoApplication;
import com.example.administrator.stuparentapp.chat.utils.LoginUserInfo;
import com.example.administrator.stuparentapp.ui.new_main.NewMainActivity;
import com.example.administrator.stuparentapp.utils.SharedPreferencesUtil;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private final AppHost host = new AppHost();

    @Test
    public void freshInstallDisagreeClosesTheApp() throws Exception {
        Activity splash = host.launch();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());

        privacy.findViewById(R.id.tv_disagree).performClick();
        assertFalse(privacy.isShowing());
        assertTrue(splash.isFinishing());
        // Disagreeing is recorded as -1 under IS_AGREE_PRAVACY.
        assertEquals(-1, SharedPreferencesUtil.getIntDataFromSP(splash, "PRIVACY_URL", "IS_AGREE_PRAVACY"));
        // No DAO session exists, so no database was opened.
        assertNull(DemoApplication.getInstance().getDaoSession());
    }

    @Test
    public void agreeOpensTheDatabaseThenLoginAndTheSplashPictureShowsNextLaunch() throws Exception {
        Activity splash = host.launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        assertEquals(1, SharedPreferencesUtil.getIntDataFromSP(splash, "PRIVACY_URL", "IS_AGREE_PRAVACY"));
        assertNotNull(DemoApplication.getInstance().getDaoSession());
        // After agreeing, the splash shows its "跳过" (skip) text.
        assertTrue(AppHost.texts(splash.getWindow().getDecorView()).contains("跳过"));

        File picture = new File(Environment.getExternalStorageDirectory(), "xyt_stu_parent/AppSplashFile/splash.png");
        // The file name is stored once the download finishes, and only then is the file checked as
        // non-empty.
        host.waitFor(() -> "splash.png".equals(SharedPreferencesUtil.getStringDataFromSP(splash, "APP_PIC_SP", "APP_PIC_NAME")), 10);
        assertTrue(picture.length() > 0);
        host.waitForActivity(LoginActivity.class, 10);

        Activity again = host.launch();
        // On the second launch no privacy dialog is showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ImageView image = again.findViewById(R.id.image_view);
        // The picture downloaded on the first launch is loaded into the splash image after a short
        // delay, so the test polls for it.
        host.waitFor(() -> image.getDrawable() != null, 10);
        host.waitForActivity(LoginActivity.class, 10);
    }

    @Test
    public void savedLoginOpensTheMainScreen() throws Exception {
        host.launchToLogin().finish();
        PublicStuMsg msg = new PublicStuMsg();
        msg.setSystemPath(AppHost.server.address());
        LoginUserInfo.saveLoginUserInfo(AppHost.app(), msg);
        LoginUserInfo.saveLoginState(AppHost.app(), true);

        host.launch();
        // With a saved login state, the next launch goes straight to the main screen.
        host.waitForActivity(NewMainActivity.class, 10);
    }
}
