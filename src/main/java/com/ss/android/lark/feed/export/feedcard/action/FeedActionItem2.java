package com.ss.android.lark.feed.export.feedcard.action;

/** How a feed card action shows in the swipe and long-press menus. */
public interface FeedActionItem2 {
}
