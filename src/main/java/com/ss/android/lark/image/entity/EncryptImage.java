/*
 * Wraps the key of an image fetched through the SDK. Two instances with the same key, or with both
 * keys null, are equal and hash alike, and LarkGlideModule's ObjectKey relies on that for cache
 * hits.
 */
package com.ss.android.lark.image.entity;

import java.util.Objects;

/**
 * An image stored encrypted by the SDK, named by its key.
 */
public class EncryptImage {
    private final String encryptKey;

    public EncryptImage(String encryptKey) {
        this.encryptKey = encryptKey;
    }

    public String getEncryptKey() {
        return encryptKey;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof EncryptImage && Objects.equals(((EncryptImage) o).encryptKey, encryptKey);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(encryptKey);
    }

    @Override
    public String toString() {
        return "EncryptImage{" + encryptKey + "}";
    }
}
