package com.ss.android.lark.diskmanage.cipher;

/**
 * A file that the SDK encrypted could not be decrypted.
 */
public class DecryptException extends Exception {
    public DecryptException(String message, Throwable cause) {
        super(message, cause);
    }
}
