package com.ss.android.lark.chat.entity.image;

import java.io.Serializable;

/** An image in the sizes the server keeps of it (e.g. a video's cover), named by its key. */
public class ImageSet implements Serializable {
    public String key = "";
}
