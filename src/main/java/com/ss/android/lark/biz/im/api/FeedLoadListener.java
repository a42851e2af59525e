package com.ss.android.lark.biz.im.api;

/** The IM module's listener for the feed having loaded. */
public interface FeedLoadListener {
    void onFeedLoaded();

    /** A load of the feed list has begun. */
    default void onFeedLoadStart() {
    }
}
