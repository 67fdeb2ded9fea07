/*
 * One student's profile as stored, with ids, names and personal details. It has no constructor of
 * its own, so every field starts as 0 or null and is filled in through the setters.
 */
package com.example.administrator.stuparentapp.bean;

/**
 * One student's record as stored in SP_STU_MSG and in the stored student list.
 */
public class StudentMsg {

    private int studentId;
    private int sexId;
    /**
     * An int alongside the text className; the two are set separately and nothing here derives one
     * from the other.
     */
    private int classNum;
    private String studentName;
    /**
     * Kept as text, so leading zeros and any non-digit characters survive.
     */
    private String idCard;
    private String gradeName;
    private String className;
    /**
     * Picture reference as text; never loaded here.
     */
    private String headPortrait;
    private String liveAddress;
    private String birthday;
    /**
     * Travels with the student record; this class neither builds nor checks it.
     */
    private String userKey;

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public int getSexId() {
        return sexId;
    }

    public void setSexId(int sexId) {
        this.sexId = sexId;
    }

    public int getClassNum() {
        return classNum;
    }

    public void setClassNum(int classNum) {
        this.classNum = classNum;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getLiveAddress() {
        return liveAddress;
    }

    public void setLiveAddress(String liveAddress) {
        this.liveAddress = liveAddress;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getUserKey() {
        return userKey;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }
}
