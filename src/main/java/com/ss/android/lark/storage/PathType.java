package com.ss.android.lark.storage;

/** Which folder of a storage location a volume is. */
public enum PathType {
    ROOT,
    FILES,
    CACHE,
    CODE_CACHE,
    PICTURES
}
