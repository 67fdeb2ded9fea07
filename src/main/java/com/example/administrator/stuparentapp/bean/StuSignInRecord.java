/*
 * Carries one card-swipe sign-in entry: a shift name, a status name, the swipe date and time as
 * separate strings, the expected school time, and an untyped content value, each with a plain
 * getter and setter.
 */
package com.example.administrator.stuparentapp.bean;

public class StuSignInRecord {

    private String shiftName;

    private String statusName;          //状态名

    private String clockDate ;          //刷卡日期

    private String clockTime ;          //刷卡时间

    /**
     * Typed as Object, so the stored value comes back untyped and a caller must check its type
     * before casting.
     */
    private Object content ;            //内容

    /**
     * Held as text like clockTime; nothing here compares the two values.
     */
    private String normalTime ;         //上学时间

    public  String getShiftName() {
        return shiftName;
    }

    public void setShiftName(String shiftName) {
        this.shiftName = shiftName;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getClockDate() {
        return clockDate;
    }

    public void setClockDate(String clockDate) {
        this.clockDate = clockDate;
    }

    public String getClockTime() {
        return clockTime;
    }

    public void setClockTime(String clockTime) {
        this.clockTime = clockTime;
    }

    public Object getContent() {
        return content;
    }

    public void setContent(Object content) {
        this.content = content;
    }

    public String getNormalTime() {
        return normalTime;
    }

    public void setNormalTime(String normalTime) {
        this.normalTime = normalTime;
    }
}
