package com.ss.android.lark.host.api;

/** The feature switches of the window a block is shown in. */
public interface ChatWindowHost {
    boolean isEnable(String key);
}
