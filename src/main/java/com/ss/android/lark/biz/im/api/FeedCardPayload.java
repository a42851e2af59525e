package com.ss.android.lark.biz.im.api;

import java.io.Serializable;

/** The business bytes a card kind keeps with its feed previews, decoded by that kind. */
public class FeedCardPayload implements Serializable {
    private byte[] extra = new byte[0];

    public FeedCardPayload() {
    }

    public FeedCardPayload(byte[] extra) {
        this.extra = extra == null ? new byte[0] : extra;
    }

    public byte[] getExtra() {
        return extra;
    }
}
