/*
 * Plain holder for one int type; the no-arg constructor leaves type at 0 until setType runs.
 */
package com.example.administrator.stuparentapp.bean.eventbean;

public class NewMeEvent {

    int type;

    public NewMeEvent(int type) {
        this.type = type;
    }

    public NewMeEvent() {

    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
