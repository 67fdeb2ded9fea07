/*
 * Holds one face-recognition attendance entry: a numeric status plus the result text, title and
 * time, with the time kept as a string.
 */
package com.example.administrator.stuparentapp.bean;

/**
 * 人脸识别记录
 */

public class FaceRecord {

    /**
     * attendStat is 0 when it has never been set, and this class gives its values no meaning.
     */
    private int attendStat;
    private String attendFruit;
    private String attendTitle;
    private String attendTime;

    public int getAttendStat() {
        return attendStat;
    }

    public void setAttendStat(int attendStat) {
        this.attendStat = attendStat;
    }

    public String getAttendFruit() {
        return attendFruit;
    }

    public void setAttendFruit(String attendFruit) {
        this.attendFruit = attendFruit;
    }

    public String getAttendTitle() {
        return attendTitle;
    }

    public void setAttendTitle(String attendTitle) {
        this.attendTitle = attendTitle;
    }

    public String getAttendTime() {
        return attendTime;
    }

    public void setAttendTime(String attendTime) {
        this.attendTime = attendTime;
    }
}
