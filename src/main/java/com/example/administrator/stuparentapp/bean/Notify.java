/*
 * Holds one notice's id, title, body, signature, creation time string and read state, each through
 * a plain getter and setter with no checks.
 */
package com.example.administrator.stuparentapp.bean;

/**
 * 学校通知; readState 1 read, anything else unread.
 */
public class Notify {

    private int notifyId;
    private String notifyTitle;
    private String notifyContent;
    private String notifyInscribe;
    /**
     * createTime is text, so sorting notices by time means parsing it or relying on a fixed text
     * format.
     */
    private String createTime;
    /**
     * readState is an int that starts at 0, so a notice whose state was never set counts as unread
     * under the rule in the class comment.
     */
    private int readState;

    public int getNotifyId() {
        return notifyId;
    }

    public void setNotifyId(int notifyId) {
        this.notifyId = notifyId;
    }

    public String getNotifyTitle() {
        return notifyTitle;
    }

    public void setNotifyTitle(String notifyTitle) {
        this.notifyTitle = notifyTitle;
    }

    public String getNotifyContent() {
        return notifyContent;
    }

    public void setNotifyContent(String notifyContent) {
        this.notifyContent = notifyContent;
    }

    public String getNotifyInscribe() {
        return notifyInscribe;
    }

    public void setNotifyInscribe(String notifyInscribe) {
        this.notifyInscribe = notifyInscribe;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getReadState() {
        return readState;
    }

    public void setReadState(int readState) {
        this.readState = readState;
    }
}
