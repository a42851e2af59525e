package com.ss.android.lark.chat.export.entity.chatter;

import java.io.Serializable;

/** A user or bot as other modules see it. */
public class OpenChatter implements Serializable {
    private String id;
    private String name;
    private String localizedName;
    private String alias;
    private String avatarKey;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The name in the user's language; the plain name when there is none. */
    public String getLocalizedName() {
        return localizedName == null || localizedName.isEmpty() ? name : localizedName;
    }

    public void setLocalizedName(String localizedName) {
        this.localizedName = localizedName;
    }

    /** The name the current user gave this chatter. */
    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getAvatarKey() {
        return avatarKey;
    }

    public void setAvatarKey(String avatarKey) {
        this.avatarKey = avatarKey;
    }
}
