package com.ss.android.lark.biz.core.api.feed;

/** Told when the feed has loaded. */
public interface FeedLoadCallback {
    void onFeedLoaded();
}
