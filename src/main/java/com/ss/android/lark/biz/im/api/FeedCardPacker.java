package com.ss.android.lark.biz.im.api;

import java.util.Map;

/** Told of the feed's loading once the app has launched; reports what the feed measured. */
public interface FeedCardPacker {
    /** Event name to the time it took, in milliseconds. */
    void reportEvents(Map<String, Long> events);
}
