/*
 * Holds one leave request as plain fields with getters and setters: the request and user ids, a
 * state code, the reason, the day count, and the start and end dates.
 */
package com.example.administrator.stuparentapp.bean;

/**
 * One leave request of a student. leaveState 1 means the head teacher has read it.
 */
public class AskForLeave {

    private int leaveId;
    private int userId;
    private int leaveState;
    private String leaveReason;
    /**
     * Stored as text, so callers format or parse the day count themselves.
     */
    private String leaveDayCount;
    private String leaveStartDate;
    private String leaveEndDate;

    /**
     * Leaves every field at its default: 0 for the ints and null for the strings.
     */
    public AskForLeave() {
    }

    /**
     * Builds a request from the user's input; leaveId and leaveState are not set and stay 0 until
     * their setters are called.
     */
    public AskForLeave(int userId, String leaveStartDate, String leaveEndDate, String leaveReason, String leaveDayCount) {
        this.userId = userId;
        this.leaveStartDate = leaveStartDate;
        this.leaveEndDate = leaveEndDate;
        this.leaveReason = leaveReason;
        this.leaveDayCount = leaveDayCount;
    }

    public int getLeaveId() {
        return leaveId;
    }

    public void setLeaveId(int leaveId) {
        this.leaveId = leaveId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getLeaveState() {
        return leaveState;
    }

    public void setLeaveState(int leaveState) {
        this.leaveState = leaveState;
    }

    public String getLeaveReason() {
        return leaveReason;
    }

    public void setLeaveReason(String leaveReason) {
        this.leaveReason = leaveReason;
    }

    public String getLeaveDayCount() {
        return leaveDayCount;
    }

    public void setLeaveDayCount(String leaveDayCount) {
        this.leaveDayCount = leaveDayCount;
    }

    public String getLeaveStartDate() {
        return leaveStartDate;
    }

    public void setLeaveStartDate(String leaveStartDate) {
        this.leaveStartDate = leaveStartDate;
    }

    public String getLeaveEndDate() {
        return leaveEndDate;
    }

    public void setLeaveEndDate(String leaveEndDate) {
        this.leaveEndDate = leaveEndDate;
    }
}
