/*
 * A plain holder for one report. All four fields are strings, including the line number, which is
 * an int in SchoolBusStation.
 */
package com.example.administrator.stuparentapp.bean;

/**
 * One exception message from the school bus escort about the student.
 */
public class StuBusErrorMsg {

    private String busNo;           //线路

    private String escortName;      //跟车老师

    private String content;         //内容

    /**
     * Kept as the text received; nothing here parses or orders it, so sorting by this field
     * compares characters, not times.
     */
    private String createTime;      //时间

    public String getBusNo() {
        return busNo;
    }

    public void setBusNo(String busNo) {
        this.busNo = busNo;
    }

    public String getEscortName() {
        return escortName;
    }

    public void setEscortName(String escortName) {
        this.escortName = escortName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
