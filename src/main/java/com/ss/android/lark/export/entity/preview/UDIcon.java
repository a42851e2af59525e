package com.ss.android.lark.export.entity.preview;

import java.io.Serializable;

/** A design-system icon of a preview: its key or emoji, and its colour. */
public class UDIcon implements Serializable {
    private final String key;
    private final String unicode;
    private final String color;

    public UDIcon(String key, String unicode, String color) {
        this.key = key;
        this.unicode = unicode;
        this.color = color;
    }

    public String getKey() {
        return key;
    }

    public String getUnicode() {
        return unicode;
    }

    public String getColor() {
        return color;
    }
}
