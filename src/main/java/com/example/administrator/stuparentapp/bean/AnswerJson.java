/*
 * Holds one answered questionnaire item: the id of the examine it belongs to and its answer as a
 * single string. The constructors and setters store the values as given and check nothing.
 */
package com.example.administrator.stuparentapp.bean;

/**
 * 已答问卷实体类
 */

public class AnswerJson {

    private int examineId;
    private String answer;

    public AnswerJson() {
    }

    public AnswerJson(int examineId, String answer) {
        this.examineId = examineId;
        this.answer = answer;
    }

    public int getExamineId() {
        return examineId;
    }

    public void setExamineId(int examineId) {
        this.examineId = examineId;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
