package com.ss.android.lark.forwardv3.configuration;

import java.io.Serializable;

/**
 * What the forward dialog shows of the content being forwarded: its image (the key of an image,
 * or of a video's cover), the image shown centred, and whether a tap on the content does
 * something.
 */
public class BasicDialogContentConfig implements Serializable {
    private String image;
    private String centerImage;
    private boolean isImage;
    private boolean clickable;

    public BasicDialogContentConfig() {
    }

    public BasicDialogContentConfig(String image, String centerImage, boolean isImage, boolean clickable) {
        this.image = image;
        this.centerImage = centerImage;
        this.isImage = isImage;
        this.clickable = clickable;
    }

    public String getImage() {
        return image;
    }

    public String getCenterImage() {
        return centerImage;
    }

    public boolean isImage() {
        return isImage;
    }

    public boolean isClickable() {
        return clickable;
    }
}
