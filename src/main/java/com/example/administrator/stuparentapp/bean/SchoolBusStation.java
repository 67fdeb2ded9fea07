/*
 * Groups one bus line's number and direction with its list of stations, plus a flag the chooser
 * flips to open or close that line's list. The stations are SiteListBean objects, the same type
 * the local station table keeps.
 */
package com.example.administrator.stuparentapp.bean;

import java.util.ArrayList;

/**
 * One bus line with its stations, as the station chooser lists it; showList = expanded.
 */
public class SchoolBusStation {

    private int busNo;
    private String direction;
    private ArrayList<SiteListBean> siteList;
    /**
     * Defaults to false, so every line starts collapsed until the chooser sets it.
     */
    private boolean showList;

    public SchoolBusStation() {
    }

    /**
     * Sets only the stations: busNo stays 0 and direction null. The list reference itself is kept,
     * so later changes the caller makes to that list show up here.
     */
    public SchoolBusStation(ArrayList<SiteListBean> siteList) {
        this.siteList = siteList;
    }

    public int getBusNo() {
        return busNo;
    }

    public void setBusNo(int busNo) {
        this.busNo = busNo;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public ArrayList<SiteListBean> getSiteList() {
        return siteList;
    }

    public void setSiteList(ArrayList<SiteListBean> siteList) {
        this.siteList = siteList;
    }

    public boolean isShowList() {
        return showList;
    }

    public void setShowList(boolean showList) {
        this.showList = showList;
    }
}
