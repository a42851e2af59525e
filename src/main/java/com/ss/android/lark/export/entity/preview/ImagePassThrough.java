package com.ss.android.lark.export.entity.preview;

import java.io.Serializable;

/** An image that the server passes through as it is: its key, the unit that serves it, its crypto. */
public class ImagePassThrough implements Serializable {
    private String key;
    private String fsUnit;
    private Crypto crypto;

    public ImagePassThrough(String key, String fsUnit, Crypto crypto) {
        this.key = key;
        this.fsUnit = fsUnit;
        this.crypto = crypto;
    }

    public String getKey() {
        return key;
    }

    public String getFsUnit() {
        return fsUnit;
    }

    public Crypto getCrypto() {
        return crypto;
    }

    /** Whether {@code image} names an image that can be fetched (it has a key). */
    public static boolean isValid(ImagePassThrough image) {
        return image != null && image.key != null && !image.key.isEmpty();
    }
}
