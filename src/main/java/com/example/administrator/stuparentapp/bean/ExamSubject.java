/*
 * Maps a subject's integer id to its display name, each with a plain getter and setter; an unset
 * id reads 0 and an unset name reads null.
 */
package com.example.administrator.stuparentapp.bean;

/**
 * 考试科目
 */
public class ExamSubject {

    private int subjectId;
    private String subjectName;

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }
}
