/*
 * Describes one student award for display: the student's name, an image reference, the honour's
 * title and description, and the date it was won, each stored as a String with plain accessors.
 */
package com.example.administrator.stuparentapp.bean;

public class StudentPrize {

    private String studentName ;

    private String headPortrait ;   //奖项展示图片

    private String honourName;      //荣誉名字

    private String honourContent;   //荣誉介绍

    /**
     * Kept as unparsed text, so ordering awards by this value matches date order only if every
     * stored date uses a format that sorts that way.
     */
    private String winningDate;      //获奖日期

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getHonourName() {
        return honourName;
    }

    public void setHonourName(String honourName) {
        this.honourName = honourName;
    }

    public String getHonourContent() {
        return honourContent;
    }

    public void setHonourContent(String honourContent) {
        this.honourContent = honourContent;
    }

    public String getWinningDate() {
        return winningDate;
    }

    public void setWinningDate(String winningDate) {
        this.winningDate = winningDate;
    }
}
