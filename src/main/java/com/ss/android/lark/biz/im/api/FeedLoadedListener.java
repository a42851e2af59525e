package com.ss.android.lark.biz.im.api;

/** Told when the feed's first page has loaded. */
public interface FeedLoadedListener {
    void onFeedLoaded();
}
