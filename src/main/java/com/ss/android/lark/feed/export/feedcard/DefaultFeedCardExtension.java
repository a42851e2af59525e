package com.ss.android.lark.feed.export.feedcard;

/** The extension of a card kind that adds nothing. */
public class DefaultFeedCardExtension implements FeedCardExtension {
}
