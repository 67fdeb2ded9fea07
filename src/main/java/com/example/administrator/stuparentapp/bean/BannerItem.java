package com.example.administrator.stuparentapp.bean;

/**
 * 轮播条目
 */

public class BannerItem {

    /**
     * promoSort has no range check; promoUrl stays null when built empty.
     */
    private int promoSort;
    private String promoUrl;

    public BannerItem() {
    }

    public BannerItem(int promoSort, String promoUrl) {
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
}
