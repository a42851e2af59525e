package com.ss.android.lark.widget.light.click;

/** The image that a tap on rich text hit: its image key and the id of its element. */
public class ImageClickInfo {
    private final String imageKey;
    private final String elementId;

    public ImageClickInfo(String imageKey, String elementId) {
        this.imageKey = imageKey;
        this.elementId = elementId;
    }

    public String imageKey() {
        return imageKey;
    }

    public String elementId() {
        return elementId;
    }
}
