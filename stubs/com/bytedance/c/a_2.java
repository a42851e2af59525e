package com.bytedance.c;

/**
 * Stand-in for the maker's encryptor interface of its analytics SDK: turns the first length
 * bytes of a payload into the bytes that are sent.
 */
public interface a_2 {
    byte[] a(byte[] data, int length);
}
