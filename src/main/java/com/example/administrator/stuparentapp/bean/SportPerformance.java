/*
 * A fixed triple of display text: the constructor sets all three fields and there are no setters,
 * so a built object never changes.
 */
package com.example.administrator.stuparentapp.bean;

/**
 * 体育成绩: an item, the result and its level
 */
public class SportPerformance {

    private String title;
    private String performance;
    private String level;

    /**
     * Any of the three arguments may be null; the getters pass them back unchanged.
     */
    public SportPerformance(String title, String performance, String level) {
        this.title = title;
        this.performance = performance;
        this.level = level;
    }

    public String getTitle() {
        return title;
    }

    public String getPerformance() {
        return performance;
    }

    public String getLevel() {
        return level;
    }
}
