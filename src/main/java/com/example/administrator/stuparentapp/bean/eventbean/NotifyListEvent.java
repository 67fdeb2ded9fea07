/*
 * Plain holder for one int key; the no-arg constructor leaves key at 0 until setKey runs.
 */
package com.example.administrator.stuparentapp.bean.eventbean;

public class NotifyListEvent {

    int key;

    public NotifyListEvent(int key) {
        this.key = key;
    }

    public NotifyListEvent() {

    }

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }
}
