package com.example.administrator.stuparentapp.bean;

import org.greenrobot.greendao.annotation.Entity;

/**
 * One school-bus station with its price. The local SITE_LIST_BEAN table keeps the stations the
 * server sent so that they can be searched by name.
 */
@Entity
public class SiteListBean {

    private int siteId;
    private String siteName;
    private int totalPrice;

    public SiteListBean(int siteId, String siteName, int totalPrice) {
        this.siteId = siteId;
        this.siteName = siteName;
        this.totalPrice = totalPrice;
    }

    public SiteListBean() {
    }

    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }
}
