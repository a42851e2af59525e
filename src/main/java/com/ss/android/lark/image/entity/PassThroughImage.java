/*
 * Holds the key, serving unit and crypto of a passed-through image, each fixed at construction and
 * never changed. Its text form names only the key, so logging it leaves out the unit and crypto.
 */
package com.ss.android.lark.image.entity;

import com.ss.android.lark.export.entity.preview.Crypto;

/** The image model of a passed-through image: its key, serving unit and crypto. */
public class PassThroughImage {
    private final String key;
    private final String fsUnit;
    private final Crypto crypto;

    public PassThroughImage(String key, String fsUnit, Crypto crypto) {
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

    @Override
    public String toString() {
        return "PassThroughImage(" + key + ")";
    }
}
