/*
 * Keeps one shared websocket client and a queue of messages for it. sendMsg sends at once when the
 * client is open and otherwise queues. Only a missing client makes sendMsg connect, so after a
 * close the queue grows until reconnect() opens a fresh client. That client's onOpen sends
 * everything queued, in order, and empties the list. sendMsg, reconnect and the flush in onOpen
 * all hold the lock on this object; onOpen runs on the socket library's own thread.
 */
package com.example.administrator.stuparentapp.websocket;

import com.example.administrator.stuparentapp.chat.DemoApplication;
import com.orhanobut.logger.Logger;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

/**
 * The school-bus websocket: one connection to the school server (its systemPath, over ws), opened
 * on the first message. Messages sent while it is not open wait and go out once it opens;
 * reconnect() opens it again after it was closed.
 */
public class WsManager {

    private static final String TAG = "WsManager";
    private static WsManager instance;
    private WebSocketClient client;
    private final List<String> pending = new ArrayList<>();

    public static synchronized WsManager getInstance() {
        if (instance == null) {
            instance = new WsManager();
        }
        return instance;
    }

    private String getUrl() {
        // An http base becomes a ws address and an https base a wss one, both ending in
        // /websocket.
        return DemoApplication.getSystemPath().replaceFirst("^http", "ws") + "/websocket";
    }

    public synchronized void sendMsg(String msg) {
        if (client != null && client.isOpen()) {
            client.send(msg);
        } else {
            pending.add(msg);
            if (client == null) {
                connect();
            }
        }
    }

    public synchronized void reconnect() {
        if (client == null || client.isClosed()) {
            connect();
        }
    }

    private void connect() {
        // Each call builds a new client and replaces the field, so later isOpen and isClosed
        // checks see only the newest client.
        client = new WebSocketClient(URI.create(getUrl())) {
            @Override
            public void onOpen(ServerHandshake handshake) {
                Logger.t(TAG).d("连接成功");
                synchronized (WsManager.this) {
                    for (String msg : pending) {
                        send(msg);
                    }
                    pending.clear();
                }
            }

            @Override
            public void onMessage(String message) {
                Logger.t(TAG).d("收到消息：" + message);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                Logger.t(TAG).d("连接关闭：" + code + " " + reason);
            }

            @Override
            public void onError(Exception ex) {
                Logger.t(TAG).e(ex, "连接出错");
            }
        };
        client.connect();
    }
}
