/*
 * Holds one option in a request for opinions, covering both a paid site choice and a uniform plan
 * with its size, type label, unit and price, plus two flags for the view. Prices stay as strings
 * and the uniform details can arrive as a raw JSON string, none of which is parsed here.
 */
package com.example.administrator.stuparentapp.bean;

/**
 * 征求意见ForAdvice
 */

public class ForAdvice {

    private int siteId;
    private String siteName;
    /**
     * isPay is an int flag read back through getIsPay; its values are not defined here.
     */
    private int isPay;
    /**
     * sitePrice and typePrice are strings, so any arithmetic on them needs the caller to parse
     * them first.
     */
    private String sitePrice;
    /**
     * isAgree starts at 0 and can be written through either setIsAgree or setAgree, because both
     * store this same field.
     */
    private int isAgree = 0;
    /**
     * isDetailShow starts as false, and its accessors, isDetailShow() and setDetailShow, follow
     * the boolean naming pattern instead of get and set.
     */
    private boolean isDetailShow = false;

    /**
     * 校服方案
     */
    private int uniformType;
    private String stature;
    private String typeNick;
    private String typeUnit;
    private String typePrice;
    private int chargeTypeId;

    private String uniformName;
    /**
     * uniformJson keeps its text exactly as set, and turning it into objects is left to the
     * callers.
     */
    private String uniformJson;
    private String typeDesc;

    public String getUniformJson() {
        return uniformJson;
    }

    public void setUniformJson(String uniformJson) {
        this.uniformJson = uniformJson;
    }

    public void setIsAgree(int isAgree) {
        this.isAgree = isAgree;
    }

    public String getUniformName() {
        return uniformName;
    }

    public void setUniformName(String uniformName) {
        this.uniformName = uniformName;
    }

    public int getIsPay() {
        return isPay;
    }

    public void setIsPay(int isPay) {
        this.isPay = isPay;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getSitePrice() {
        return sitePrice;
    }

    public void setSitePrice(String sitePrice) {
        this.sitePrice = sitePrice;
    }

    public boolean isDetailShow() {
        return isDetailShow;
    }

    public void setDetailShow(boolean detailShow) {
        isDetailShow = detailShow;
    }

    public int getChargeTypeId() {
        return chargeTypeId;
    }

    public void setChargeTypeId(int chargeTypeId) {
        this.chargeTypeId = chargeTypeId;
    }

    public String getTypeNick() {
        return typeNick;
    }

    public void setTypeNick(String typeNick) {
        this.typeNick = typeNick;
    }

    public String getTypeUnit() {
        return typeUnit;
    }

    public void setTypeUnit(String typeUnit) {
        this.typeUnit = typeUnit;
    }

    public String getTypePrice() {
        return typePrice;
    }

    public void setTypePrice(String typePrice) {
        this.typePrice = typePrice;
    }

    public int getIsAgree() {
        return isAgree;
    }

    public void setAgree(int agree) {
        isAgree = agree;
    }

    public String getStature() {
        return stature;
    }

    public void setStature(String stature) {
        this.stature = stature;
    }

    public int getUniformType() {
        return uniformType;
    }

    public void setUniformType(int uniformType) {
        this.uniformType = uniformType;
    }

    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public String getTypeDesc() {
        return typeDesc;
    }

    public void setTypeDesc(String typeDesc) {
        this.typeDesc = typeDesc;
    }
}
