package com.example.administrator.stuparentapp.bean;

/**
 * 轮播条目：one picture of the class-circle banner (the XBanner model; the former ClassCircleBanner).
 */

public class ClassCircleBanner {

    /**
     * promoSort has no range check; promoUrl stays null when built empty.
     */
    private int promoSort;
    private String promoUrl;

    public ClassCircleBanner() {
    }

    public ClassCircleBanner(int promoSort, String promoUrl) {
        this.promoSort = promoSort;
        this.promoUrl = promoUrl;
    }

    public int getPromoSort() {
        return promoSort;
    }

    public void setPromoSort(int promoSort) {
        this.promoSort = promoSort;
    }

    public String getPromoUrl() {
        return promoUrl;
    }

    public void setPromoUrl(String promoUrl) {
        this.promoUrl = promoUrl;
    }

    /** The picture's path on the school server, as the banner loads it. */
    public String getXBannerUrl() {
        return promoUrl;
    }
}
