package com.ss.android.lark.chat.entity.chat;

/**
 * What a chat's tabs show beside their names. Type 0 carries a pin count; types 1 and 2 say the
 * chat became unusable or usable again, and carry no count (-1).
 */
public class ChatTabExtra {
    private final int type;
    private final int count;

    public ChatTabExtra(int type, int count) {
        this.type = type;
        this.count = count;
    }

    public int getType() {
        return type;
    }

    public int getCount() {
        return count;
    }
}
