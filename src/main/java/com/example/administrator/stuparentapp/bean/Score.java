/*
 * One subject row of a score table, with each score kept as text so a column can hold whatever the
 * source gives, whether a number, a letter grade or nothing. subjectId is the only numeric field.
 */
package com.example.administrator.stuparentapp.bean;

/**
 * 评价手册成绩表的一行: subject, normal-score column, midterm, final and overall verdict.
 */
public class Score {

    private int subjectId;
    private String subjectName;
    private String normalScore;
    private String midtermScore;
    private String finalScore;
    private String verdictScore;

    /**
     * Leaves every field null or 0, for filling in through the setters.
     */
    public Score() {
    }

    /**
     * Takes only the five display columns, so a row built this way has subjectId 0 unless
     * setSubjectId is called afterwards.
     */
    public Score(String subjectName, String normalScore, String midtermScore, String finalScore, String verdictScore) {
        this.subjectName = subjectName;
        this.normalScore = normalScore;
        this.midtermScore = midtermScore;
        this.finalScore = finalScore;
        this.verdictScore = verdictScore;
    }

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

    public String getNormalScore() {
        return normalScore;
    }

    public void setNormalScore(String normalScore) {
        this.normalScore = normalScore;
    }

    public String getMidtermScore() {
        return midtermScore;
    }

    public void setMidtermScore(String midtermScore) {
        this.midtermScore = midtermScore;
    }

    public String getFinalScore() {
        return finalScore;
    }

    public void setFinalScore(String finalScore) {
        this.finalScore = finalScore;
    }

    public String getVerdictScore() {
        return verdictScore;
    }

    public void setVerdictScore(String verdictScore) {
        this.verdictScore = verdictScore;
    }
}
