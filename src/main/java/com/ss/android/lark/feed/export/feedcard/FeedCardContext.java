package com.ss.android.lark.feed.export.feedcard;

import androidx.fragment.app.Fragment;

import com.bytedance.lark.rustclient.api.RustClient;

/** What a feed card's parts may use from the feed list that shows it. */
public interface FeedCardContext {
    /** The feed list fragment. */
    Fragment getFragment();

    /** The client that the card's requests go through. */
    RustClient getRustClient();

    /** Shows the list's cards again after a card's state changed, or null where nothing can. */
    FeedCardUpdater getFeedCardUpdater();
}
