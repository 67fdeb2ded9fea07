/*
 * Shared string keys for chat list items and message attributes, plus one mutable global flag.
 */
package com.example.administrator.stuparentapp.chat;

public class Constant {
    
    public static final String ACCOUNT_REMOVED = "account_removed";
    
    /**
     * 新好友请求
     */
    public static final String NEW_FRIENDS_USERNAME = "item_new_friends";
    public static final String GROUP_USERNAME = "item_groups";
    public static final String CHAT_ROOM = "item_chatroom";
    public static final String CHAT_ROBOT = "item_robots";
    public static final String LABEL_USERNAME = "label";

    /* 语音消息 */
    public static final String MESSAGE_ATTR_IS_VOICE_CALL = "is_voice_call";
    /* 视频消息 */
    public static final String MESSAGE_ATTR_IS_VIDEO_CALL = "is_video_call";
    /*服务添加*/
    public static final String MESSAGE_ATTR_IS_SERVICE_ADD = "is_service_add";
    /*服务购买*/
    public static final String MESSAGE_ATTR_IS_SERVICE_BUY = "is_service_buy";

    public static final String MESSAGE_ATTR_ROBOT_MSGTYPE = "msgtype";

    /**
     * Unlike the final strings above, this is a mutable static Boolean shared by the whole process
     * and starting false, so any code can flip it and every reader sees the change.
     */
    public static Boolean isUpdateLabel = false;

}
