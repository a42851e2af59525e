package com.ss.android.lark.rustinfrabridge.store.service.impl;

/**
 * Keeps whether the Rust SDK is online and whether the current user is online in it.
 */
public class RustStoreService {
    private static volatile boolean rustOnline;
    private static volatile boolean userOnline;

    public static void setRustOnline(boolean online) {
        rustOnline = online;
    }

    public static void setUserOnline(boolean online) {
        userOnline = online;
    }
}
