package com.example.administrator.stuparentapp.bean;

/**
 * One seat of the class's payment seating: the student in it and whether that student has paid
 * (isPay 1).
 */
public class StudentPay {

    private int studentId;
    private String studentName;
    private int isPay;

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

    public int getIsPay() {
        return isPay;
    }

    public void setIsPay(int isPay) {
        this.isPay = isPay;
    }
}
