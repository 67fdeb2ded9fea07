/*
 * Keeps a photo's note and picture address. Both are fixed at construction, because the class
 * offers getters and no setters.
 */
package com.example.administrator.stuparentapp.bean;

/**
 * 班级相册的一张照片: its note and its full address
 */
public class ClassPhoto {

    private String note;
    private String pictureUrl;

    public ClassPhoto(String note, String pictureUrl) {
        this.note = note;
        this.pictureUrl = pictureUrl;
    }

    public String getNote() {
        return note;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }
}
