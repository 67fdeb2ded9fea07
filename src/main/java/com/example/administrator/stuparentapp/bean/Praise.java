/*
 * Holds one praise entry: who is praised, the text, the signature, the creation time as text and
 * an integer score, each with a plain getter and setter and no checks.
 */
package com.example.administrator.stuparentapp.bean;

/**
 * 表扬: who is praised, the words, who wrote them and when, and the points given
 */
public class Praise {

    private String appellation;
    private String content;
    private String inscribe;
    private String createTime;
    /**
     * score is an int with no range check and starts at 0, so an entry whose score was never set
     * shows zero points.
     */
    private int score;

    public String getAppellation() {
        return appellation;
    }

    public void setAppellation(String appellation) {
        this.appellation = appellation;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getInscribe() {
        return inscribe;
    }

    public void setInscribe(String inscribe) {
        this.inscribe = inscribe;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
