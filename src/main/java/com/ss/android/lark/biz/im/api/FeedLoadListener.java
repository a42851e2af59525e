package com.ss.android.lark.biz.im.api;

/** The IM module's listener for the feed having loaded. */
public interface FeedLoadListener {
    void onFeedLoaded();
}
