/*
 * Holds one bus stop's integer id, name, latitude and longitude, plus a flag that is false until
 * set. Each field has a plain getter and setter with no checks.
 */
package com.example.administrator.stuparentapp.bean;

/**
 * One station of a school bus line; myStation marks the student's own station.
 */
public class BusStationSite {

    private int siteId;

    private String siteName;

    /**
     * Latitude and longitude are separate doubles that start at 0.0, so a stop whose position was
     * never set reads as the point 0,0 rather than as missing.
     */
    private double siteLat;

    private double siteLng;

    private boolean myStation;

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

    public double getSiteLat() {
        return siteLat;
    }

    public void setSiteLat(double siteLat) {
        this.siteLat = siteLat;
    }

    public double getSiteLng() {
        return siteLng;
    }

    public void setSiteLng(double siteLng) {
        this.siteLng = siteLng;
    }

    public boolean isMyStation() {
        return myStation;
    }

    public void setMyStation(boolean myStation) {
        this.myStation = myStation;
    }
}
