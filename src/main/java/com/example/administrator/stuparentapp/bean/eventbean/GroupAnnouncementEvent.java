/*
 * Plain holder for one group id string; the no-arg constructor leaves groupId null until
 * setGroupId assigns a value.
 */
package com.example.administrator.stuparentapp.bean.eventbean;

public class GroupAnnouncementEvent {

    String groupId;

    public GroupAnnouncementEvent(String groupId) {
        this.groupId = groupId;
    }

    public GroupAnnouncementEvent() {

    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
