// Stand-in for Aliyun push's receiver: a BroadcastReceiver that turns the push channel's broadcasts
// into calls: ACTION_MESSAGE with extra "message" (a CPushMessage) → onMessage; ACTION_NOTIFICATION
// with extras "title", "summary" and "extraMap" (a Map of strings) → onNotification;
// ACTION_NOTIFICATION_OPENED → onNotificationOpened with the map as JSON text. As the service does, it
// gives each notification its own id, in the map as "_ALIYUN_NOTIFICATION_ID_".
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MessageReceiver extends BroadcastReceiver {

    public static final String ACTION_MESSAGE = "com.alibaba.push2.action.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION = "com.alibaba.push2.action.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "com.alibaba.push2.action.NOTIFICATION_OPENED";

    private static int lastNotificationId;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_MESSAGE.equals(action)) {
            onMessage(context, (CPushMessage) intent.getSerializableExtra("message"));
            return;
        }
        @SuppressWarnings("unchecked")
        Map<String, String> extraMap = (Map<String, String>) intent.getSerializableExtra("extraMap");
        extraMap = extraMap == null ? new HashMap<>() : new HashMap<>(extraMap);
        String title = intent.getStringExtra("title");
        String summary = intent.getStringExtra("summary");
        if (ACTION_NOTIFICATION.equals(action)) {
            extraMap.put("_ALIYUN_NOTIFICATION_ID_", String.valueOf(++lastNotificationId));
            onNotification(context, title, summary, extraMap);
        } else if (ACTION_NOTIFICATION_OPENED.equals(action)) {
            onNotificationOpened(context, title, summary, new JSONObject(extraMap).toString());
        }
    }

    protected void onMessage(Context context, CPushMessage message) {
    }

    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
    }

    protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {
    }
}
