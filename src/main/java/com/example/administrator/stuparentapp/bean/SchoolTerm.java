/*
 * Names one term of one grade, each level given as display text plus an int id. The class only
 * holds values and does not check that termId belongs to gradeId.
 */
package com.example.administrator.stuparentapp.bean;

/**
 * 评价手册的学期: a grade and one of its terms.
 */
public class SchoolTerm {

    private String gradeName;
    private String termName;
    /**
     * 0 until set, so an unset id cannot be told apart from an id that really is 0.
     */
    private int gradeId;
    private int termId;

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getTermName() {
        return termName;
    }

    public void setTermName(String termName) {
        this.termName = termName;
    }

    public int getGradeId() {
        return gradeId;
    }

    public void setGradeId(int gradeId) {
        this.gradeId = gradeId;
    }

    public int getTermId() {
        return termId;
    }

    public void setTermId(int termId) {
        this.termId = termId;
    }
}
