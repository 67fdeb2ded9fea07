/*
 * Describes the newest version the server offers. versionNum and versionDesc are text for showing
 * to the user, versionPath says where the package is, and isMust decides whether the update may be
 * skipped.
 */
package com.example.administrator.stuparentapp.bean;

/**
 * The newest app version the server offers; isMust other than 0 means the update can't be skipped.
 */
public class UpdateInfoBean {

    private String versionNum;
    private String versionDesc;
    /**
     * Text only; downloading from it happens elsewhere.
     */
    private String versionPath;
    /**
     * An int, so it can be compared numerically with the installed version's code, unlike the text
     * versionNum.
     */
    private int versionCode;
    private int isMust;

    public String getVersionNum() {
        return versionNum;
    }

    public void setVersionNum(String versionNum) {
        this.versionNum = versionNum;
    }

    public String getVersionDesc() {
        return versionDesc;
    }

    public void setVersionDesc(String versionDesc) {
        this.versionDesc = versionDesc;
    }

    public String getVersionPath() {
        return versionPath;
    }

    public void setVersionPath(String versionPath) {
        this.versionPath = versionPath;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public int getIsMust() {
        return isMust;
    }

    public void setIsMust(int isMust) {
        this.isMust = isMust;
    }
}
