/*
 * Describes one class-circle item as a list row: ids, type and status codes, counts, the author's
 * name and picture, the text, several time strings, class names and a list of attachment beans.
 * Each attachment pairs a suffix with a file path. The class is a plain holder with a getter and
 * setter per field and no checks, so codes, counts and times are stored exactly as given.
 */
package com.example.administrator.stuparentapp.bean;

import java.util.List;

/**
 * 家校互动：one discussion (type 2), activity (3) or questionnaire (4) of the class circle, as the
 * list shows it; unreadCount is filled locally from the InteractionUnread table.
 */
public class Interaction {

    private int researchId;
    private int researchType;
    /** 1 进行中, 5 已结束 */
    private int researchStatus;
    /**
     * unreadCount and discussCount are separate ints that start at 0. Nothing here keeps them
     * consistent with each other or stops negative values.
     */
    private int unreadCount;
    private int discussCount;
    private String createUserName;
    private String content;
    /**
     * lastUpdateTime, createDate and endTime are Strings, not dates, so ordering or comparing them
     * means parsing them or relying on a fixed text format.
     */
    private String lastUpdateTime;
    private String headPortrait;
    private String createDate;
    /**
     * classNames is one String, so several classes arrive as a single piece of text rather than as
     * a list.
     */
    private String classNames;
    private String endTime;
    /**
     * The setter keeps the list it is given and the getter returns that same reference. It is null
     * when no list was set.
     */
    private List<AppendixListBean> appendixList;

    public int getResearchId() {
        return researchId;
    }

    public void setResearchId(int researchId) {
        this.researchId = researchId;
    }

    public int getResearchType() {
        return researchType;
    }

    public void setResearchType(int researchType) {
        this.researchType = researchType;
    }

    public int getResearchStatus() {
        return researchStatus;
    }

    public void setResearchStatus(int researchStatus) {
        this.researchStatus = researchStatus;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public int getDiscussCount() {
        return discussCount;
    }

    public void setDiscussCount(int discussCount) {
        this.discussCount = discussCount;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getClassNames() {
        return classNames;
    }

    public void setClassNames(String classNames) {
        this.classNames = classNames;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public List<AppendixListBean> getAppendixList() {
        return appendixList;
    }

    public void setAppendixList(List<AppendixListBean> appendixList) {
        this.appendixList = appendixList;
    }

    /** One attached file: its type (suffix, such as "jpg") and its path on the school server. */
    public static class AppendixListBean {
        /**
         * The suffix is the only type marker here, so telling a picture from another kind of file
         * means comparing this string.
         */
        private String suffix;
        private String filePath;

        public String getSuffix() {
            return suffix;
        }

        public void setSuffix(String suffix) {
            this.suffix = suffix;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }
    }
}
