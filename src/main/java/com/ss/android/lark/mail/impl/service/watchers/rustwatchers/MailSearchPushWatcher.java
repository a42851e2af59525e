package com.ss.android.lark.mail.impl.service.watchers.rustwatchers;

import com.bytedance.lark.pb.email.client.v1.MailMixedSearchPushResponse;

/**
 * Told of the progress of a search that the SDK runs in the background.
 */
public interface MailSearchPushWatcher {
    void onSearchState(MailMixedSearchPushResponse.State state, String searchSession, Integer begin, Integer count);
}
