/*
 * Holds one class honour record: its creator, name, content, picture url, status and timestamps.
 * There is no constructor besides the implicit one, so the ints start at 0 and the strings at null
 * until the setters fill them.
 */
package com.example.administrator.stuparentapp.bean;

/**
 * 班级荣誉
 */
public class ClassPrize {

    /**
     * createTime, flagtime and studyDate are kept as strings exactly as they are set; nothing here
     * parses them or checks their format.
     */
    private String createTime;
    private int createUserId;
    private String flagtime;
    private String honourContent;
    private int honourId;
    private String honourName;
    /**
     * honourUrl is stored as given, with no check that it is a valid address.
     */
    private String honourUrl;
    /**
     * status is a plain int, and this class accepts any number without giving its values a
     * meaning.
     */
    private int status;
    private String studyDate;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(int createUserId) {
        this.createUserId = createUserId;
    }

    public String getFlagtime() {
        return flagtime;
    }

    public void setFlagtime(String flagtime) {
        this.flagtime = flagtime;
    }

    public String getHonourContent() {
        return honourContent;
    }

    public void setHonourContent(String honourContent) {
        this.honourContent = honourContent;
    }

    public int getHonourId() {
        return honourId;
    }

    public void setHonourId(int honourId) {
        this.honourId = honourId;
    }

    public String getHonourName() {
        return honourName;
    }

    public void setHonourName(String honourName) {
        this.honourName = honourName;
    }

    public String getHonourUrl() {
        return honourUrl;
    }

    public void setHonourUrl(String honourUrl) {
        this.honourUrl = honourUrl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStudyDate() {
        return studyDate;
    }

    public void setStudyDate(String studyDate) {
        this.studyDate = studyDate;
    }
}
