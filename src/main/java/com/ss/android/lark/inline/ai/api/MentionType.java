package com.ss.android.lark.inline.ai.api;

/** What the inline AI input may mention. */
public enum MentionType {
    DEFAULT("default"),
    USER("user");

    private final String value;

    MentionType(String value) {
        this.value = value;
    }

    /** The name the mention picker is told. */
    public String getValue() {
        return value;
    }
}
