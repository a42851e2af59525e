package com.ss.android.lark.biz.im.api;

/** Loads one feed's cards page by page. */
public interface FeedDataLoader {
}
