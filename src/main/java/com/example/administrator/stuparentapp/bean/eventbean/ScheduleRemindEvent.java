/*
 * Plain holder for one int key; the no-arg constructor leaves key at 0 until setKey assigns it.
 */
package com.example.administrator.stuparentapp.bean.eventbean;

public class ScheduleRemindEvent {

    int key;

    public ScheduleRemindEvent(int key) {
        this.key = key;
    }

    public ScheduleRemindEvent() {

    }

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }
}
