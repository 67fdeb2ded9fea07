package com.example.administrator.stuparentapp.bean.eventbean;

/**
 * Tells the open discussion screen that its discussion (key, the researchId) has new comments.
 */
public class StuParentTalkEvent {

    int key;

    public StuParentTalkEvent(int key) {
        this.key = key;
    }

    public int getKey() {
        return key;
    }
}
