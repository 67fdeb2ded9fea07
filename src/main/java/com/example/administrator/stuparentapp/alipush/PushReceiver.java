/*
 * Receives Alibaba Cloud push callbacks and turns each pushed notification into a local
 * notification of its own. onMessage logs and shows a toast, onNotificationOpened only logs, and
 * onNotification logs and passes the extras map to buildNotification. That method reads the keyNum
 * extra and picks an action for each push type: it may post an EventBus event, raise an unread
 * counter in SharedPreferences or play a sound through the shared player field. It also chooses
 * which screen the notification opens, then posts the notification under the id carried in the
 * _ALIYUN_NOTIFICATION_ID_ extra.
 */
package com.example.administrator.stuparentapp.alipush;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.alibaba.sdk.android.ams.common.global.AmsGlobalHolder;
import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.bean.eventbean.AskForLeaveEvent;
import com.example.administrator.stuparentapp.bean.eventbean.InteractionEvent;
import com.example.administrator.stuparentapp.bean.eventbean.NotifyEvent;
import com.example.administrator.stuparentapp.bean.eventbean.ScheduleRemindEvent;
import com.example.administrator.stuparentapp.bean.eventbean.StuErrorMsgEvent;
import com.example.administrator.stuparentapp.ui.activity.AskForLeaveListActivity;
import com.example.administrator.stuparentapp.ui.activity.ExamineDetailActivity;
import com.example.administrator.stuparentapp.ui.activity.NotificationListActivity;
import com.example.administrator.stuparentapp.ui.activity.class_circle.ActiveDetailActivity;
import com.example.administrator.stuparentapp.ui.activity.class_circle.InteractionActivity;
import com.example.administrator.stuparentapp.ui.activity.class_circle.StuParentTalkActivity;
import com.example.administrator.stuparentapp.ui.new_main.NewMainActivity;
import com.example.administrator.stuparentapp.utils.Constants;
import com.example.administrator.stuparentapp.utils.SharedPreferencesUtil;
import com.example.administrator.stuparentapp.utils.ToastUtil;

import java.io.IOException;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PushReceiver extends MessageReceiver {

    @Override
    protected void onMessage(Context context, CPushMessage cPushMessage) {
        super.onMessage(context, cPushMessage);
        Log.d("TTTTTTTTTTTTTTTTTTTTTTT", "[PushReceiver] onMessage: " + cPushMessage.getTitle() + "=======" + cPushMessage.getContent());
        ToastUtil.toLongToast(context, "收到消息");
        Log.d("TTTTTTTTTTTTTTTTTTTTTTT", "message:" + cPushMessage.toString());
    }

    @Override
    protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        super.onNotificationOpened(context, title, summary, extraMap);
        Log.d("TTTTTTTTTTTTTTTTTTTTTTT", "[PushReceiver] onNotificationOpened: ");
    }

    @Override
    protected void onNotification(Context context, String title, String summary, Map<String, String> map) {
        super.onNotification(context, title, summary, map);
        Log.d("TTTTTTTTTTTTTTTTTTTTTTT", "[PushReceiver] onNotification_title: " + title);
        Log.d("TTTTTTTTTTTTTTTTTTTTTTT", "[PushReceiver] onNotification_content: " + summary);
        Log.d("TTTTTTTTTTTTTTTTTTTTTTT", "[PushReceiver] onNotification_map: " + map.toString());
        //可以定制通知内容
        buildNotification(context, title, summary, map);
    }

    /**
     * Builds and posts one notification for a push. The intent starts as the main screen and each
     * case may replace it, so any case that leaves it alone opens the main screen, such as new
     * homework or a 5022 push without a usable typeId and keyId. The map must hold numeric keyNum
     * and _ALIYUN_NOTIFICATION_ID_ values: Integer.valueOf throws NumberFormatException when
     * either is missing or not a number, and then nothing is posted.
     */
    public void buildNotification(Context context, String title, String content, Map<String, String> map) {
        Intent intent = new Intent(context, NewMainActivity.class);
        // The switch needs keyNum as an int, so the string extra is converted here. Every case
        // label must be a compile-time constant, whether it comes from Constants or is the literal
        // 5022.
        switch (Integer.valueOf(map.get("keyNum"))) {
            // Posts the reminder event only when keyId is present and numeric; a tap opens the
            // main screen.
            case Constants.JPUSH_SD_REMIND:
                if (map.get("keyId") != null) {
                    EventBus.getDefault().post(new ScheduleRemindEvent(Integer.valueOf(map.get("keyId"))));
                } else {
                    ToastUtil.toShortToast(context, "日程提醒异常");
                }
                break;
            case Constants.JPUSH_READER_LEAVE:
                EventBus.getDefault().post(new AskForLeaveEvent());
                intent = new Intent(context, AskForLeaveListActivity.class);
                break;
            case 5022:
                // typeId picks the detail screen and keyId travels as RESEARCH_ID; only typeId
                // TYPE_STU_TALK, TYPE_AVTIVE and TYPE_EXAMINE choose a screen.
                if (map.get("typeId") != null) {
                    // A missing keyId shows no toast, unlike a missing typeId, and the intent
                    // stays on the main screen.
                    if (map.get("keyId") != null) {
                        if (Integer.valueOf(map.get("typeId")) == Constants.TYPE_STU_TALK) {
                            // 学生家长论坛
                            intent = new Intent(context, StuParentTalkActivity.class);
                            intent.putExtra(Constants.RESEARCH_ID,Integer.valueOf(map.get("keyId")));
                        } else if (Integer.valueOf(map.get("typeId")) == Constants.TYPE_AVTIVE) {
                            // 家校活动
                            intent = new Intent(context,ActiveDetailActivity.class);
                            intent.putExtra(Constants.RESEARCH_ID,Integer.valueOf(map.get("keyId")));
                        } else if (Integer.valueOf(map.get("typeId")) == Constants.TYPE_EXAMINE) {
                            // 家校问卷
                            intent = new Intent(context ,ExamineDetailActivity.class);
                            intent.putExtra(Constants.RESEARCH_ID, Integer.valueOf(map.get("keyId")));
                        }
                    }
                } else {
                    ToastUtil.toShortToast(context, "家校互动推送异常");
                }
                break;
            case Constants.JPUSH_NEW_HOMEWORK:

                // A new-homework push posts no event and keeps the main-screen intent that was
                // made before the switch.
                break;
            case Constants.JPUSH_STU_ERROR_MSG:
                EventBus.getDefault().post(new StuErrorMsgEvent());
                intent = new Intent(context, NewMainActivity.class);
                break;
            case Constants.JPUSH_NEW_HOMEWORK_REMIND:
                intent = new Intent(context, NewMainActivity.class);
                break;
            case Constants.JPUSH_NEW_NOTIFY:
                EventBus.getDefault().post(new NotifyEvent());
                intent = new Intent(context, NotificationListActivity.class);
                break;
            case Constants.JPUSH_INTERAATION:
                // Only the presence of typeId is checked, not its value. When typeId is present,
                // the interaction screen opens even if keyId is missing, but no event is posted.
                if (map.get("typeId") != null) {
                    if (map.get("keyId") != null) {
                        EventBus.getDefault().post(new InteractionEvent(Integer.valueOf(map.get("keyId"))));
                    }
                    intent = new Intent(context, InteractionActivity.class);
                } else {
                    ToastUtil.toShortToast(context, "家校讨论推送异常");
                }
                break;
            case Constants.JPUSH_ARRIVE_SCHOOL:
                int unreadIn = SharedPreferencesUtil.getIntDataFromSP(context, "FACE_UNREAD_SP", "FACE_UNREAD");
                // Raises the face-recognition unread count: a stored 3 becomes 4, while any stored
                // value of 0 or below is reset to 1. The leave-school case applies the same rule
                // to the same key.
                SharedPreferencesUtil.setDataToSP(context, "FACE_UNREAD_SP", "FACE_UNREAD", unreadIn > 0 ? unreadIn + 1 : 1, SharedPreferencesUtil.SP_INT);
                intent = new Intent(context, NewMainActivity.class);
                // true plays in_school; JPUSH_LEAVE_SCHOOL passes false for out_school.
                playFromRawFile(context, true);
                break;
            case Constants.JPUSH_LEAVE_SCHOOL:
                int unreadOut = SharedPreferencesUtil.getIntDataFromSP(context, "FACE_UNREAD_SP", "FACE_UNREAD");
                SharedPreferencesUtil.setDataToSP(context, "FACE_UNREAD_SP", "FACE_UNREAD", unreadOut > 0 ? unreadOut + 1 : 1, SharedPreferencesUtil.SP_INT);
                intent = new Intent(context, NewMainActivity.class);
                playFromRawFile(context, false);
                break;
            default:
                intent = new Intent(context, NewMainActivity.class);
                break;
        }
        Log.d("TTTTTTTTTTTTTTTTTTTTT", "_ALIYUN_NOTIFICATION_ID_:" + Integer.valueOf(map.get("_ALIYUN_NOTIFICATION_ID_")));
        // Using the push's own id as the request code gives each notification its own
        // PendingIntent, so one push's target screen and RESEARCH_ID extra are not reused by a
        // push with a different id.
        PendingIntent pendingIntent =
                PendingIntent.getActivity(context, Integer.valueOf(map.get("_ALIYUN_NOTIFICATION_ID_")), intent, PendingIntent.FLAG_IMMUTABLE);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The builder uses the package name as its channel id, the same id the channel below is
        // created with. The vibration pattern waits 0 ms, vibrates for 1 s, pauses for 1 s and
        // vibrates for 1 s again.
        Notification notification = new NotificationCompat.Builder(context, AmsGlobalHolder.getPackageName())
                .setVibrate(new long[]{0, 1000, 1000, 1000})
                .setLights(Color.GREEN, 1000, 1000)
                .setDefaults(Notification.DEFAULT_ALL)
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(R.drawable.ic_app)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build();
        // On Android 8 and later the channel must exist before notify is called, or the
        // notification does not show. Creating the channel again with the same id on every push
        // does not make a duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(AmsGlobalHolder.getPackageName(), "通知提醒", NotificationManager.IMPORTANCE_MAX);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // Posting with an id that is already on screen replaces that notification instead of
        // adding a second one.
        notificationManager.notify(Integer.valueOf(map.get("_ALIYUN_NOTIFICATION_ID_")), notification);
    }

    /**
     * One player per receiver instance, released and reset to null after an IOException or when
     * playback completes, so the next call builds a fresh one.
     */
    MediaPlayer player;

    /**
     * Plays the in-school or out-of-school sound from a raw resource. The player is created
     * lazily, with a completion listener that releases it. The listener nulls the field only if
     * the field still points at the finished player, so a field that now holds a different player
     * is left alone. Exceptions other than IOException reach the outer catch and are only printed;
     * one example is the IllegalStateException that setDataSource throws when the player already
     * holds a source.
     */
    private void playFromRawFile(Context context, boolean inSchool) {
        try {
            if (player == null) {
                player = new MediaPlayer();
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                        if (player == mp) {
                            player = null;
                        }
                    }
                });
            }
            AssetFileDescriptor file = null;
            if (inSchool) {
                file = context.getResources().openRawResourceFd(R.raw.in_school);
            } else {
                file = context.getResources().openRawResourceFd(R.raw.out_school);
            }
            try {
                player.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                if (!player.isPlaying()) {
                    player.prepare();
                    player.start();
                }
            } catch (IOException e) {
                player.release();
                player = null;
            } finally {
                // Closing the descriptor after setDataSource has returned does not stop playback.
                // If openRawResourceFd throws, this inner try is never entered, so this block does
                // not run. An IOException from close goes to the outer catch.
                file.close();
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建点击通知时启动服务的PendingIntent，携带推送消息
     *
     * @return PendingIntent
     */
    public PendingIntent buildClickContent(Context context, CPushMessage msg) {
        // The click and delete builders make identical intents with request code 1000. Extras do
        // not count when Android matches PendingIntents, so both methods return the same
        // PendingIntent, and FLAG_UPDATE_CURRENT makes each call overwrite the message extra left
        // by the last one.
        Intent mIntent = new Intent();
        mIntent.setAction("your notification click action");
        mIntent.putExtra("message key", msg);
        return PendingIntent.getService(context, 1000, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * 创建删除通知时启动服务的PendingIntent，携带推送消息
     *
     * @return PendingIntent
     */
    public PendingIntent buildDeleteContent(Context context, CPushMessage msg) {
        // This uses the same intent and request code as buildClickContent, so it returns the same
        // PendingIntent and replaces its message extra.
        Intent mIntent = new Intent();
        mIntent.setAction("your notification click action");
        mIntent.putExtra("message key", msg);
        return PendingIntent.getService(context, 1000, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
