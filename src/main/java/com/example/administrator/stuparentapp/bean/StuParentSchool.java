/*
 * One article entry in a list: its cover picture, title and time are shown in the list, and link
 * is handed on to the detail screen. The fields are plain text with no checks.
 */
package com.example.administrator.stuparentapp.bean;

/**
 * 家长学校 / 心理健康文章：one article of a list; link is the page the detail screen shows.
 */
public class StuParentSchool {

    private String coverPic;
    private String title;
    /**
     * Text as received, so ordering by it compares characters.
     */
    private String createTime;
    private String link;

    public String getCoverPic() {
        return coverPic;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
