/*
 * Holds a parent user's profile (id, name, mobile, sex id, head portrait and user key) as a plain
 * bean with a getter and setter for each field. Nothing is checked or derived, so an int that was
 * never set reads 0 and an unset string reads null.
 */
package com.example.administrator.stuparentapp.chat.domain;

public class LoginUser {
    private int patriarchId;
    private String patriarchName;
    private String mobile;
    private int sexId;
    private String headPortrait;
    private String userKey;

    public void setPatriarchId(int patriarchId) {
        this.patriarchId = patriarchId;
    }

    public void setPatriarchName(String patriarchName) {
        this.patriarchName = patriarchName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSexId(int sexId) {
        this.sexId = sexId;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public int getPatriarchId() {
        return patriarchId;
    }

    public String getPatriarchName() {
        return patriarchName;
    }

    public String getMobile() {
        return mobile;
    }

    public int getSexId() {
        return sexId;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

    public String getUserKey() {
        return userKey;
    }

    @Override
    public String toString() {
        // Prints every field, mobile and userKey included, so those values appear wherever this
        // string is logged.
        return "LoginUser{" +
                "patriarchId=" + patriarchId +
                ", patriarchName='" + patriarchName + '\'' +
                ", mobile='" + mobile + '\'' +
                ", sexId=" + sexId +
                ", headPortrait='" + headPortrait + '\'' +
                ", userKey='" + userKey + '\'' +
                '}';
    }
}
