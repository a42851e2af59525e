package com.ss.android.lark.export.entity.preview;

import java.io.Serializable;

/** How a passed-through image is encrypted: the cipher and its secret. */
public class Crypto implements Serializable {
    private String type;
    private String secret;

    public Crypto(String type, String secret) {
        this.type = type;
        this.secret = secret;
    }

    public String getType() {
        return type;
    }

    public String getSecret() {
        return secret;
    }

    /** The crypto as the image loader takes it. */
    public static Crypto toImageCrypto(Crypto crypto) {
        return crypto == null ? null : new Crypto(crypto.type, crypto.secret);
    }
}
