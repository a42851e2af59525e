package com.ss.android.lark.chat.entity.message;

import com.ss.android.lark.export.entity.preview.UrlInlinePreviewEntity;

import java.io.Serializable;

/** A My AI chat mode's thread: the URL preview hung on it and the position of its last message. */
public class MyAIThreadInfo implements Serializable {
    private final UrlInlinePreviewEntity urlPreview;
    private final int lastMessagePosition;

    public MyAIThreadInfo(UrlInlinePreviewEntity urlPreview, int lastMessagePosition) {
        this.urlPreview = urlPreview;
        this.lastMessagePosition = lastMessagePosition;
    }

    public UrlInlinePreviewEntity getUrlPreview() {
        return urlPreview;
    }

    public int getLastMessagePosition() {
        return lastMessagePosition;
    }
}
