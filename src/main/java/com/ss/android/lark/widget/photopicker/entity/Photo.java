package com.ss.android.lark.widget.photopicker.entity;

import java.io.Serializable;

/** A photo or video on the device: its path and what is known of it (size, type, dimensions). */
public class Photo implements Serializable {
    public String path;
    public long size;
    public String mimeType;
    public int width;
    public int height;
    /** Of a video, in ms. */
    public long duration;

    public Photo(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public boolean isVideo() {
        return mimeType != null && mimeType.contains("video");
    }

    @Override
    public String toString() {
        return "Photo{path=" + path + ", size=" + size + ", mimeType=" + mimeType + ", " + width + "x" + height
                + ", duration=" + duration + "}";
    }
}
