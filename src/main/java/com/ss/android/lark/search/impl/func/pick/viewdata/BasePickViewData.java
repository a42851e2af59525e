package com.ss.android.lark.search.impl.func.pick.viewdata;

import java.io.Serializable;

/**
 * An item that a picker shows and hands back when picked: its id, name and avatar, and whether
 * the picker offered it from the search results.
 */
public class BasePickViewData implements Serializable {
    private String id;
    private String name;
    private String imageKey;
    private boolean baseOnResult;

    public BasePickViewData(String id, String name, String imageKey) {
        this.id = id;
        this.name = name;
        this.imageKey = imageKey;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageKey() {
        return imageKey;
    }

    public boolean isBaseOnResult() {
        return baseOnResult;
    }

    public void setBaseOnResult(boolean baseOnResult) {
        this.baseOnResult = baseOnResult;
    }
}
