package com.ss.android.lark.storage;

/** Where a storage volume lives: the app's internal or external storage, or shared storage. */
public enum Location {
    INTERNAL,
    EXTERNAL,
    PUBLIC
}
