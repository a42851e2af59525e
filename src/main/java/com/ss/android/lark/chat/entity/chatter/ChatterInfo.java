package com.ss.android.lark.chat.entity.chatter;

import java.io.Serializable;
import java.util.Objects;

/** Who a message is from, as a message shows it: id, name and avatar. */
public class ChatterInfo implements Serializable {
    private String id = "";
    private String name = "";
    private String avatarKey = "";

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

    public String getAvatarKey() {
        return avatarKey;
    }

    public void setAvatarKey(String avatarKey) {
        this.avatarKey = avatarKey;
    }

    /** Whether other shows the same: same id, name and avatar. */
    public boolean isContentSame(ChatterInfo other) {
        return other != null && Objects.equals(id, other.id) && Objects.equals(name, other.name)
                && Objects.equals(avatarKey, other.avatarKey);
    }
}
