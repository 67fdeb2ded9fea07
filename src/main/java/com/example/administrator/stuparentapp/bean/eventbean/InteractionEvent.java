package com.example.administrator.stuparentapp.bean.eventbean;

/**
 * A push about a class-circle discussion: key is the discussion's researchId.
 */
public class InteractionEvent {

    int key;

    public InteractionEvent(int key) {
        this.key = key;
    }

    public int getKey() {
        return key;
    }
}
