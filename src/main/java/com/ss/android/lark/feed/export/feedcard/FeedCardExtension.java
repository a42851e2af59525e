package com.ss.android.lark.feed.export.feedcard;

/** What a kind of feed card adds to the feed list, beyond showing cards. */
public interface FeedCardExtension {
    default void onAttach() {
    }

    default void onDetach() {
    }
}
