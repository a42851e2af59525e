package com.ss.android.lark.searchcommon.dto.info;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** One search result; each kind of result is a subclass with its own fields. */
public class SearchBaseInfo implements Serializable {
    /** Whether the result is picked in a list that allows picking several. */
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void selected(boolean selected) {
        this.selected = selected;
    }

    private String id;
    private int type;
    private String title;
    private String subTitle;
    private String avatarKey;
    private Map<String, String> extra = new HashMap<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /** The kind of result, as the search service numbers them. */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getAvatarKey() {
        return avatarKey;
    }

    public void setAvatarKey(String avatarKey) {
        this.avatarKey = avatarKey;
    }

    /** Values a result kind adds, by name. */
    public Map<String, String> getExtra() {
        return extra;
    }

    public void setExtra(Map<String, String> extra) {
        this.extra = extra == null ? new HashMap<>() : extra;
    }
}
