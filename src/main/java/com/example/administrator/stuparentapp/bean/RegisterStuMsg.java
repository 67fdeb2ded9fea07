package com.example.administrator.stuparentapp.bean;

/**
 * A student of a class as the register screen lists it; a non-null account is the phone that
 * has already registered the student.
 */
public class RegisterStuMsg {

    private int studentId;
    private String studentName;
    private String account;

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
