package com.example.administrator.stuparentapp.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * How many pushed messages of one class-circle discussion (researchId) are not read yet. Kept in
 * the local INTERACTION_UNREAD table; opening the discussion deletes its row.
 */
@Entity
public class InteractionUnread {

    @Id(autoincrement = true)
    private Long id;
    private int researchId;
    private int count;

    public InteractionUnread(Long id, int researchId, int count) {
        this.id = id;
        this.researchId = researchId;
        this.count = count;
    }

    public InteractionUnread() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getResearchId() {
        return researchId;
    }

    public void setResearchId(int researchId) {
        this.researchId = researchId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
