/*
 * Holds one student's profile page for display: names, places, dates and contact details. Every
 * field except sexId is a string, and nothing here parses or checks any of them, so any formatting
 * of the dates is up to the code that shows them.
 */
package com.example.administrator.stuparentapp.bean;

/**
 * 评价手册中学生的基本信息
 */
public class StuHandBookMsg {

    private String studentName;
    /**
     * Text rather than a number, so leading zeros in a student number are kept.
     */
    private String studentNo;
    private String nation;
    private String className;
    private String nativePlace;
    private String bornPlace;
    /**
     * Kept as text in whatever form it was received; comparing two birthdays here means comparing
     * strings.
     */
    private String birthday;
    private String liveAddress;
    /**
     * A string, so a leading zero or a plus sign survives, which an int or long would drop.
     */
    private String contactNumber;
    private String guardianName;
    /**
     * Same as birthday: raw text with no date parsing.
     */
    private String admissionDate;
    /**
     * A reference to the student's picture as text; this class never loads it.
     */
    private String headPortrait;
    /**
     * An int code; no mapping to a label is defined in this class.
     */
    private int sexId;

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getStudentNo() {
        return studentNo;
    }

    public void setStudentNo(String studentNo) {
        this.studentNo = studentNo;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getNativePlace() {
        return nativePlace;
    }

    public void setNativePlace(String nativePlace) {
        this.nativePlace = nativePlace;
    }

    public String getBornPlace() {
        return bornPlace;
    }

    public void setBornPlace(String bornPlace) {
        this.bornPlace = bornPlace;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getLiveAddress() {
        return liveAddress;
    }

    public void setLiveAddress(String liveAddress) {
        this.liveAddress = liveAddress;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getGuardianName() {
        return guardianName;
    }

    public void setGuardianName(String guardianName) {
        this.guardianName = guardianName;
    }

    public String getAdmissionDate() {
        return admissionDate;
    }

    public void setAdmissionDate(String admissionDate) {
        this.admissionDate = admissionDate;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public int getSexId() {
        return sexId;
    }

    public void setSexId(int sexId) {
        this.sexId = sexId;
    }
}
