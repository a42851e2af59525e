package com.ss.android.lark.widget.richtext;

import java.io.Serializable;
import java.util.List;

/** An image of a rich text: its key, its size and the URLs it can be fetched from. */
public class Image implements Serializable {
    private final String key;
    private final int width;
    private final int height;
    private final List<String> urls;

    public Image(String key, int width, int height, List<String> urls) {
        this.key = key;
        this.width = width;
        this.height = height;
        this.urls = urls;
    }

    public String getKey() {
        return key;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public List<String> getUrls() {
        return urls;
    }
}
