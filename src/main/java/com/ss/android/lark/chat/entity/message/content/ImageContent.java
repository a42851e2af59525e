package com.ss.android.lark.chat.entity.message.content;

import com.ss.android.lark.chat.export.entity.message.Content;

/** The body of an image message: the image's key and size. */
public class ImageContent extends Content {
    public String key;
    /** The key of the original (uncompressed) image, or null. */
    public String originKey;
    public int width;
    public int height;
}
