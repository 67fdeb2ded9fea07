/*
 * One discussion thread as a list row shows it: author, text, reply count, last update time and
 * pictures. The pictures come as a single comma-joined string, which the list must split itself.
 */
package com.example.administrator.stuparentapp.bean;

/**
 * 老师发起的讨论：one thread of a teacher talk list; picList holds the picture paths joined by commas.
 */
public class TeacherTalkTitle {

    private String createUserName;
    private String content;
    /**
     * An int tally; nothing here keeps it in line with any list of replies.
     */
    private int discussCount;
    private String lastUpdateTime;
    private String headPortrait;
    /**
     * Splitting with split(",") turns "a.jpg,b.jpg" into two paths, but an empty string gives one
     * empty element, not zero, so the empty case must be checked first.
     */
    private String picList;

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

    public int getDiscussCount() {
        return discussCount;
    }

    public void setDiscussCount(int discussCount) {
        this.discussCount = discussCount;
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

    public String getPicList() {
        return picList;
    }

    public void setPicList(String picList) {
        this.picList = picList;
    }
}
