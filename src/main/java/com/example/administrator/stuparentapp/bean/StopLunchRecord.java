/*
 * Holds one meal-supply day: its id, date text, weekday text, and the stop state for breakfast and
 * for lunch as int codes. It is a plain holder with no checks.
 */
package com.example.administrator.stuparentapp.bean;

public class StopLunchRecord {
	private int stopeatId;		//							 Y			供餐信息Id
	/**
	 * Both date and weekday are free text and are not checked against each other.
	 */
	private String stopeatDate;		//	     			 Y			供餐日期
	private String weekName;		//     				 Y			一周中第几天
	/**
	 * The int fields default to 0, and 0 is one of the listed codes. A record whose status was
	 * never set therefore reads the same as one explicitly given that code.
	 */
	private int isStopBreakfast;		//    				R			停餐类型    -1  不需停餐	0 已停餐	1  等待停餐
	private int isStopLunch;			//  	              R			停餐类型	-1  不需停餐	0 已停餐	1	等待停餐
	public int getStopeatId() {
		return stopeatId;
	}
	public void setStopeatId(int stopeatId) {
		this.stopeatId = stopeatId;
	}
	public String getStopeatDate() {
		return stopeatDate;
	}
	public void setStopeatDate(String stopeatDate) {
		this.stopeatDate = stopeatDate;
	}
	public String getWeekName() {
		return weekName;
	}
	public void setWeekName(String weekName) {
		this.weekName = weekName;
	}
	public int getIsStopBreakfast() {
		return isStopBreakfast;
	}
	public void setIsStopBreakfast(int isStopBreakfast) {
		this.isStopBreakfast = isStopBreakfast;
	}
	public int getIsStopLunch() {
		return isStopLunch;
	}
	public void setIsStopLunch(int isStopLunch) {
		this.isStopLunch = isStopLunch;
	}
	@Override
	public String toString() {
		return "StopLunchRecord{stopeatId=" + stopeatId + ", stopeatDate='"
				+ stopeatDate + "', weekName='" + weekName
				+ "', isStopBreakfast=" + isStopBreakfast + ", isStopLunch="
				+ isStopLunch + "}";
	}
	
}
