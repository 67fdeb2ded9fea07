/*
 * Holds one place's coordinates, title, second line of text and a selected flag, each with a plain
 * getter and setter and no checks.
 */
package com.example.administrator.stuparentapp.bean;

/**
 * A place in the map picker's list; select marks the row that Send returns.
 */
public class MapPoiItem {

    private double latitude;

    private double longitude;

    private String title;

    private String snippet;

    /**
     * select starts false, and nothing here clears it on other items. Keeping only one place
     * selected is up to the code that sets it.
     */
    private boolean select;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
