/*
 * Holds a medal's key and name as an immutable pair, set once in the constructor.
 */
package com.ss.android.lark.chat.entity.chatter;

/** The medal on a chatter's avatar. */
public class AvatarMedal {
    private final String key;
    private final String name;

    public AvatarMedal(String key, String name) {
        this.key = key;
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }
}
