/*
 * Holds one picture's path, set once in the constructor and read through one getter.
 */
package com.example.administrator.stuparentapp.bean;

/**
 * 相册中的一张照片：its local path.
 */
public class Image {

    private String path;

    public Image(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
