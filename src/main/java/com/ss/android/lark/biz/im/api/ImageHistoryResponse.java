package com.ss.android.lark.biz.im.api;

/** A page of a chat's image history. */
public class ImageHistoryResponse {
    /** Which way from the anchor to read. */
    public enum Direction {
        BEFORE, AFTER
    }

    /** Which resources to include. */
    public enum ResourceType {
        IMAGE, VIDEO
    }
}
