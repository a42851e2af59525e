package com.ss.android.lark.image.entity;

/** Names an image in the cache: its key and the size it was fetched at. */
public class ImageCacheKey {
    public final String key;
    public final int width;
    public final int height;

    public ImageCacheKey(String key, int width, int height) {
        this.key = key;
        this.width = width;
        this.height = height;
    }
}
