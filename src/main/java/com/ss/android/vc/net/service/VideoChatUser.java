package com.ss.android.vc.net.service;

/** A user as the meeting shows them: id, kind, names and avatar. */
public class VideoChatUser {
    public String id;
    public int type;
    public String name;
    public String displayName;
    public String avatarKey;

    public VideoChatUser() {
    }

    public VideoChatUser(String id, int type, String name, String avatarKey) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.displayName = name;
        this.avatarKey = avatarKey;
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return displayName != null ? displayName : name;
    }

    public String getAvatarKey() {
        return avatarKey;
    }

    /** The user's other name (an alias), shown after the name when set. */
    public String anotherName;

    /** The name given, followed by the other name in parentheses when there is one. */
    public String getNameWithAnotherName(String name) {
        if (anotherName == null || anotherName.isEmpty() || anotherName.equals(name)) {
            return name;
        }
        return name + "(" + anotherName + ")";
    }
}
