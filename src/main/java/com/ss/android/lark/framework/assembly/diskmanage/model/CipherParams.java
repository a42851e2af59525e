package com.ss.android.lark.framework.assembly.diskmanage.model;

/**
 * What the Rust SDK returns when it opens a file: whether the file is encrypted, its AES key and
 * nonce, and the length of the header that precedes the ciphertext. The defaults (not encrypted)
 * make the cipher streams read and write plain bytes.
 */
public class CipherParams {
    private static final int IV_LENGTH = 16;

    private boolean encrypted;
    private byte[] key;
    private byte[] nonce;
    private int headerLength;

    public boolean isEncrypted() {
        return encrypted;
    }

    public void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }

    public void setKey(byte[] key) {
        this.key = key;
    }

    public void setNonce(byte[] nonce) {
        this.nonce = nonce;
    }

    public void setHeaderLength(int headerLength) {
        this.headerLength = headerLength;
    }

    public byte[] getSecretKey() {
        return key;
    }

    /**
     * The 16-byte counter block for logical byte 0: the nonce, followed by a zero counter when the
     * nonce is shorter than a block.
     */
    public byte[] getIvAndOffset() {
        if (nonce == null) {
            return null;
        }
        byte[] iv = new byte[IV_LENGTH];
        System.arraycopy(nonce, 0, iv, 0, Math.min(nonce.length, IV_LENGTH));
        return iv;
    }

    /** File position of logical byte 0: the ciphertext starts right after the header. */
    public long getIvOffset() {
        return headerLength;
    }
}
