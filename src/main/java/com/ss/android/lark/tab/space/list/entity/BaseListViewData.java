package com.ss.android.lark.tab.space.list.entity;

/** One row of a chat tab's list: its id, and the kind of row (its view type). */
public class BaseListViewData {
    private String id;
    private int type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
