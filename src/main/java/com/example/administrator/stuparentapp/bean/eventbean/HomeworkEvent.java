/*
 * Plain holder for one group id string; the no-arg constructor leaves groupId null until
 * setGroupId assigns one.
 */
package com.example.administrator.stuparentapp.bean.eventbean;

public class HomeworkEvent {

    String groupId;

    public HomeworkEvent(String groupId) {
        this.groupId = groupId;
    }

    public HomeworkEvent() {

    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
