/*
 * Holds one calendar entry in two roles at once: the record parsed from the server and the
 * greenDAO entity stored in the local table, so the same object moves from a response into the
 * database and back out. Each date is kept twice, as the text received and as millis for range
 * matching. Nothing in the class keeps the two forms in step, so whoever sets one must also set
 * the other.
 */
package com.example.administrator.stuparentapp.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One calendar entry of a student, as the server sends it and as the local SCHEDULE table keeps it.
 * _Id is the local key; calendarId is the server's. startDateLong and endDateLong hold the dates as
 * millis so that a day can be matched against the range.
 */
@Entity
public class Schedule {

    /**
     * A boxed Long, so the key can stay null until the row is stored; calendarId is only a plain
     * field, so the server's id is never the local key.
     */
    @Id
    private Long _Id;
    private int calendarId;
    private int userId;
    private String content;
    private String startDate;
    private String endDate;
    /**
     * An int flag read together with remindTime and advanceNum; the class itself attaches no
     * meaning to its values.
     */
    private int isRemind;
    private String remindTime;
    private String repeatMode;
    private String advanceNum;
    private long startDateLong;
    private long endDateLong;

    /**
     * Sets every field, including the local key, in declaration order; a call that swaps two
     * adjacent String or long arguments still compiles, so the order has to be checked by hand.
     */
    public Schedule(Long _Id, int calendarId, int userId, String content, String startDate, String endDate,
            int isRemind, String remindTime, String repeatMode, String advanceNum, long startDateLong,
            long endDateLong) {
        this._Id = _Id;
        this.calendarId = calendarId;
        this.userId = userId;
        this.content = content;
        this.startDate = startDate;
        this.endDate = endDate;
        this.isRemind = isRemind;
        this.remindTime = remindTime;
        this.repeatMode = repeatMode;
        this.advanceNum = advanceNum;
        this.startDateLong = startDateLong;
        this.endDateLong = endDateLong;
    }

    /**
     * Leaves the key and strings null and the numbers 0, for building an entry one setter at a
     * time.
     */
    public Schedule() {
    }

    public Long get_Id() {
        return _Id;
    }

    public void set_Id(Long _Id) {
        this._Id = _Id;
    }

    public int getCalendarId() {
        return calendarId;
    }

    public void setCalendarId(int calendarId) {
        this.calendarId = calendarId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getIsRemind() {
        return isRemind;
    }

    public void setIsRemind(int isRemind) {
        this.isRemind = isRemind;
    }

    public String getRemindTime() {
        return remindTime;
    }

    public void setRemindTime(String remindTime) {
        this.remindTime = remindTime;
    }

    public String getRepeatMode() {
        return repeatMode;
    }

    public void setRepeatMode(String repeatMode) {
        this.repeatMode = repeatMode;
    }

    public String getAdvanceNum() {
        return advanceNum;
    }

    public void setAdvanceNum(String advanceNum) {
        this.advanceNum = advanceNum;
    }

    public long getStartDateLong() {
        return startDateLong;
    }

    public void setStartDateLong(long startDateLong) {
        this.startDateLong = startDateLong;
    }

    public long getEndDateLong() {
        return endDateLong;
    }

    public void setEndDateLong(long endDateLong) {
        this.endDateLong = endDateLong;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order and puts strings in quotes, so a null content
        // shows as content='null' rather than as an empty value.
        return "Schedule{_Id=" + _Id + ", calendarId=" + calendarId + ", userId=" + userId + ", content='" + content
                + "', startDate='" + startDate + "', endDate='" + endDate + "', isRemind=" + isRemind
                + ", remindTime='" + remindTime + "', repeatMode='" + repeatMode + "', advanceNum='" + advanceNum
                + "', startDateLong=" + startDateLong + ", endDateLong=" + endDateLong + "}";
    }
}
