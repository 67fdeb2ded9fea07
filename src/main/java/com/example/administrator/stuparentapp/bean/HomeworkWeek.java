/*
 * Groups the Homework entries under one study date and a week number as a plain holder with no
 * Parcelable support.
 */
package com.example.administrator.stuparentapp.bean;

import java.util.List;

public class HomeworkWeek{

	private String studyDate;
	private int weekNum;
	/**
	 * Stored and returned as the same reference, not copied, and null until set.
	 */
	private List<Homework> homeList;
	
	
	public String getStudyDate() {
		return studyDate;
	}
	public void setStudyDate(String studyDate) {
		this.studyDate = studyDate;
	}
	public int getWeekNum() {
		return weekNum;
	}
	public void setWeekNum(int weekNum) {
		this.weekNum = weekNum;
	}
	public List<Homework> getHomeList() {
		return homeList;
	}
	public void setHomeList(List<Homework> homeList) {
		this.homeList = homeList;
	}

	
}
