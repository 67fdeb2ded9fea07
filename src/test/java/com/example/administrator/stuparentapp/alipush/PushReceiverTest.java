/*
 * Checks the push receiver by broadcasting the push service's notification action with a
 * keyNum-keyed extras map, then reading back the notification it posted. push() tags each
 * broadcast with a distinct summary, finds the posted notification by that text, and assertOpens
 * compares the PendingIntent's wrapped intent with an expected activity and RESEARCH_ID. Other
 * assertions read the side effects the receiver leaves: counters in SharedPreferences, a greenDAO
 * unread row, the MediaPlayer held in the registered receiver's player field, and the activity
 * stack after a tap. Every test logs in a paid user first.
 */
package com.example.administrator.stuparentapp.alipush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.anye.greendao.gen.InteractionUnreadDao;
import com.example.administrator.stuparentapp.AppHost;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.chat.DemoApplication;
import com.example.administrator.stuparentapp.ui.activity.AskForLeaveListActivity;
import com.example.administrator.stuparentapp.ui.activity.ExamineDetailActivity;
import com.example.administrator.stuparentapp.ui.activity.NotificationListActivity;
import com.example.administrator.stuparentapp.ui.activity.class_circle.ActiveDetailActivity;
import com.example.administrator.stuparentapp.ui.activity.class_circle.InteractionActivity;
import com.example.administrator.stuparentapp.ui.activity.class_circle.StuParentTalkActivity;
import com.example.administrator.stuparentapp.ui.activity.schedule.ScheduleRemindActivity;
import com.example.administrator.stuparentapp.ui.new_main.NewMainActivity;
import com.example.administrator.stuparentapp.utils.SharedPreferencesUtil;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {

    /**
     * JUnit creates a new instance per test method, so each test gets its own host and its push
     * counter starts at zero.
     */
    private final AppHost host = new AppHost();
    /**
     * Counts pushes in this test, giving each one a unique summary; push() relies on that summary
     * to pick out its own notification.
     */
    private int pushes;

    @Test
    public void eachPushShowsANotificationThatOpensItsScreen() throws Exception {
        host.loginPaid();
        // An expected id of -1 means the target intent carries no RESEARCH_ID extra.
        assertOpens(push("5009"), AskForLeaveListActivity.class, -1);
        // For keyNum 5022 the typeId picks the screen (2, 3 and 4 give three different detail
        // screens) and keyId is passed on as RESEARCH_ID.
        assertOpens(push("5022", "typeId", "2", "keyId", "3"), StuParentTalkActivity.class, 3);
        assertOpens(push("5022", "typeId", "3", "keyId", "4"), ActiveDetailActivity.class, 4);
        assertOpens(push("5022", "typeId", "4", "keyId", "5"), ExamineDetailActivity.class, 5);
        assertOpens(push("5027"), NewMainActivity.class, -1);
        assertOpens(push("5028"), NewMainActivity.class, -1);
        // Only one 5028 push has been sent so far, and the error-message count in preferences
        // stands at 1.
        assertEquals(1, SharedPreferencesUtil.getIntDataFromSP(AppHost.app(), "STU_ERROR_MSG_SP", "STU_ERROR_MSG_COUNT"));
        // A 5032 push opens InteractionActivity without RESEARCH_ID; its keyId 7 instead goes into
        // the InteractionUnread table, checked next.
        assertOpens(push("5032", "typeId", "2", "keyId", "7"), InteractionActivity.class, -1);
        InteractionUnreadDao unread = DemoApplication.getInstance().getDaoSession().getInteractionUnreadDao();
        // unique() expects exactly one row for research id 7, and that row's count must be 1.
        assertEquals(1, unread.queryBuilder().where(InteractionUnreadDao.Properties.ResearchId.eq(7)).unique().getCount());
        assertOpens(push("5040"), NewMainActivity.class, -1);

        // a new notice: tapping its notification opens the notice list
        Notification notice = push("5029");
        assertEquals("新通知", notice.extras.getString(Notification.EXTRA_TITLE));
        // Sending the content intent acts as a tap; the list's text is polled because it appears
        // only after the list screen has loaded its data.
        notice.contentIntent.send();
        NotificationListActivity list = host.waitForActivity(NotificationListActivity.class, 10);
        host.waitFor(() -> AppHost.texts(list.getWindow().getDecorView()).contains("寒假放假通知"), 10);
    }

    @Test
    public void reminderAndOtherPushesWithoutAScreenStillShowAndOpenTheMainScreen() throws Exception {
        host.loginPaid();
        Notification remind = push("5003", "keyId", "5");
        assertOpens(remind, NewMainActivity.class, -1);
        // FLAG_IMMUTABLE is tested as a bit within the PendingIntent's flags.
        assertTrue((shadowOf(remind.contentIntent).getFlags() & PendingIntent.FLAG_IMMUTABLE) != 0);
        // The reminder also brings up ScheduleRemindActivity on its own, with no tap, carrying
        // keyId 5 as SD_REMIND_KEY.
        assertEquals(5, host.waitForActivity(ScheduleRemindActivity.class, 10).getIntent().getIntExtra("SD_REMIND_KEY", -1));
        assertOpens(push("5018"), NewMainActivity.class, -1);
    }

    @Test
    public void inAndOutOfSchoolCountUnreadAndPlayTheirSounds() throws Exception {
        // Every media source is reported as a 60-second clip, so the receiver's player can prepare
        // and start.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        // Maps each file-descriptor source to "raw@" plus its offset, the same key sound() builds,
        // so the two DataSource values can be compared.
        DataSource.setFileDescriptorTransform((fd, offset) -> "raw@" + offset);
        host.loginPaid();
        assertOpens(push("5033"), NewMainActivity.class, -1);
        // Each in- or out-of-school push adds one to FACE_UNREAD: 1 after 5033, 2 after 5034.
        assertEquals(1, SharedPreferencesUtil.getIntDataFromSP(AppHost.app(), "FACE_UNREAD_SP", "FACE_UNREAD"));
        assertEquals(sound(R.raw.in_school), shadowOf(receiver().player).getDataSource());
        assertTrue(receiver().player.isPlaying());
        assertOpens(push("5034"), NewMainActivity.class, -1);
        assertEquals(2, SharedPreferencesUtil.getIntDataFromSP(AppHost.app(), "FACE_UNREAD_SP", "FACE_UNREAD"));
        assertEquals(sound(R.raw.out_school), shadowOf(receiver().player).getDataSource());
    }

    @Test
    public void tappingANotificationBringsTheOneMainScreenForward() throws Exception {
        NewMainActivity main = host.loginPaid();
        push("5009").contentIntent.send();
        Activity leave = host.waitForActivity(AskForLeaveListActivity.class, 10);
        push("5028").contentIntent.send();
        host.waitFor(() -> host.current() == main, 10);
        // Bringing the main screen forward finishes the leave list that was above it.
        assertTrue(leave.isFinishing());
        // only the one main screen counts the next bus message
        push("5028");
        assertEquals(2, SharedPreferencesUtil.getIntDataFromSP(AppHost.app(), "STU_ERROR_MSG_SP", "STU_ERROR_MSG_COUNT"));
    }

    /** The push service delivers a notification's extras map to the app's receiver, in the form README gives. */
    private Notification push(String keyNum, String... extras) throws Exception {
        // Extras come as key/value pairs; push("5022", "typeId", "2", "keyId", "3") builds
        // {keyNum=5022, typeId=2, keyId=3}. An odd number of extras throws
        // ArrayIndexOutOfBoundsException.
        HashMap<String, String> map = new HashMap<>();
        map.put("keyNum", keyNum);
        for (int i = 0; i < extras.length; i += 2) {
            map.put(extras[i], extras[i + 1]);
        }
        // Produces "内容1", "内容2" and so on.
        String summary = "内容" + (++pushes);
        // setPackage limits delivery to this app's receivers; only 5029 gets the title the notice
        // test checks.
        AppHost.app().sendBroadcast(new Intent(MessageReceiver.ACTION_NOTIFICATION).setPackage(AppHost.app().getPackageName())
                .putExtra("title", keyNum.equals("5029") ? "新通知" : "推送" + keyNum).putExtra("summary", summary).putExtra("extraMap", map));
        // One host step lets the broadcast reach the receiver and the notification be posted.
        host.step();
        NotificationManager manager = (NotificationManager) AppHost.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Searches every posted notification for the matching text; if none matches, the push
        // counts as failed.
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            if (summary.equals(String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)))) {
                return notification;
            }
        }
        throw new AssertionError("no notification for " + keyNum);
    }

    private static void assertOpens(Notification notification, Class<? extends Activity> screen, int researchId) {
        // getSavedIntent gives the intent wrapped by the PendingIntent, without sending it.
        Intent target = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(screen.getName(), target.getComponent().getClassName());
        assertEquals(researchId, target.getIntExtra("RESEARCH_ID", -1));
    }

    /**
     * Returns the receiver instance registered at runtime, or null if none is registered; callers
     * dereference the result directly.
     */
    private static PushReceiver receiver() {
        for (ShadowApplication.Wrapper wrapper : shadowOf(AppHost.app()).getRegisteredReceivers()) {
            if (wrapper.getBroadcastReceiver() instanceof PushReceiver) {
                return (PushReceiver) wrapper.getBroadcastReceiver();
            }
        }
        return null;
    }

    /**
     * Opens the raw resource only to read its start offset within the APK, which gives the "raw@"
     * key the transform set in the sound test produces.
     */
    private static DataSource sound(int raw) throws Exception {
        try (AssetFileDescriptor file = AppHost.app().getResources().openRawResourceFd(raw)) {
            return DataSource.toDataSource("raw@" + file.getStartOffset());
        }
    }
}
