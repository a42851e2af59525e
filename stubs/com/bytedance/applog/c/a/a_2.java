package com.bytedance.applog.c.a;

import com.bytedance.applog.encryptor.EncryptorUtil;

/**
 * Stand-in for the AppLog SDK's national-standard (SM2) encryptor, built on the server's public
 * key. The scheme isn't rebuilt: the payload goes out as EncryptorUtil leaves it. a() names the
 * encryption type the SDK tells the server.
 */
public final class a_2 implements com.bytedance.c.a_2 {
    private final String publicKey;

    public a_2(String publicKey) {
        this.publicKey = publicKey;
    }

    @Override
    public byte[] a(byte[] data, int length) {
        return EncryptorUtil.a(data, length);
    }

    public String a() {
        return "sm2";
    }
}
