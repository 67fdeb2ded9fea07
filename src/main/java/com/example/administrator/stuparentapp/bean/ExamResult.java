/*
 * Pairs an exam title with a score held as a double, so fractional marks such as 87.5 are kept.
 * The title starts as null and the score as 0.0.
 */
package com.example.administrator.stuparentapp.bean;

/**
 * 考试成绩
 */

public class ExamResult {

    private String examTitle;
    private double examResult;

    public double getExamResult() {
        return examResult;
    }

    public void setExamResult(double examResult) {
        this.examResult = examResult;
    }

    public String getExamTitle() {
        return examTitle;
    }

    public void setExamTitle(String examTitle) {
        this.examTitle = examTitle;
    }
}
