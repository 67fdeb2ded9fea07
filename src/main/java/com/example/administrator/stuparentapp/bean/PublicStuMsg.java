/*
 * Carries one student's account record: user, school and student ids, account and student name, a
 * key, an open id, class name and number, a pay flag, a path, a portrait value, a sex id and a
 * school name. Every member is a plain getter or setter with no checks or conversions, so values
 * are kept exactly as given. toString builds a readable line for logging. With no explicit
 * constructor, an instance starts with every int at 0 and every String null.
 */
package com.example.administrator.stuparentapp.bean;

public class PublicStuMsg {

    /**
     * The int ids default to 0, so an id that was never set cannot be told apart from one set to
     * 0.
     */
    private int userId;
    private int schoolId;
    private int studentId;
    private String account;
    private String studentName;
    private String userKey;
    private String openId;
    private String className;
    /**
     * An int rather than a boolean. This class assigns no meaning to its values and accepts any
     * number.
     */
    private int isPay;
    /**
     * Held as raw text. Nothing here joins it with headPortrait or checks either as a path.
     */
    private String systemPath;
    private String headPortrait;
    private int classNum;
    /**
     * An int code with no meaning given in this class, stored as passed.
     */
    private int sexId;
    private String schoolName;

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public int getSexId() {
        return sexId;
    }

    public void setSexId(int sexId) {
        this.sexId = sexId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getUserKey() {
        return userKey;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public int getIsPay() {
        return isPay;
    }

    public void setIsPay(int isPay) {
        this.isPay = isPay;
    }

    public String getSystemPath() {
        return systemPath;
    }

    public void setSystemPath(String systemPath) {
        this.systemPath = systemPath;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public int getClassNum() {
        return classNum;
    }

    public void setClassNum(int classNum) {
        this.classNum = classNum;
    }



    @Override
    public String toString() {
        // Unset Strings print as the text null, because string concatenation turns a null
        // reference into that word.
        return "PublicStuMsg{" +
                "userId=" + userId +
                ", schoolId=" + schoolId +
                ", studentId=" + studentId +
                ", account='" + account + '\'' +
                ", studentName='" + studentName + '\'' +
                ", userKey='" + userKey + '\'' +
                ", openId='" + openId + '\'' +
                ", className='" + className + '\'' +
                ", isPay=" + isPay +
                ", systemPath='" + systemPath + '\'' +
                ", headPortrait='" + headPortrait + '\'' +
                ", classNum=" + classNum +
                '}';
    }
}
