package com.ss.android.lark.newemoji.emoji_list;

/** One emoji of an emoji list, by its key. */
public class EmojiListItem {
    private final String key;

    public EmojiListItem(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
