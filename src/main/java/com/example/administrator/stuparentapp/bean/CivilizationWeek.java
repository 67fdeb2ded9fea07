/*
 * Pairs a stage name with the list of classes honoured in that stage. Each list entry is a nested
 * bean holding a class name, an integer rank and a picture string. Both levels are plain holders
 * with no checks, so the list and every string may be null.
 */
package com.example.administrator.stuparentapp.bean;

import java.util.List;

/**
 * 周文明班: one stage of a cycle and the classes honoured in it.
 */
public class CivilizationWeek {

    private String stageName;
    /**
     * The setter keeps the list it is given and the getter returns that same list, so changes made
     * through either show in this object.
     */
    private List<HonourListBean> honourList;

    public String getStageName() {
        return stageName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public List<HonourListBean> getHonourList() {
        return honourList;
    }

    public void setHonourList(List<HonourListBean> honourList) {
        this.honourList = honourList;
    }

    public static class HonourListBean {
        private String className;
        /**
         * Rank is a bare int with no range check, and an unset rank reads 0.
         */
        private int honourRank;
        private String headPortrait;

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public int getHonourRank() {
            return honourRank;
        }

        public void setHonourRank(int honourRank) {
            this.honourRank = honourRank;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public void setHeadPortrait(String headPortrait) {
            this.headPortrait = headPortrait;
        }
    }
}
