/*
 * Relays mixed-search pushes to the MailSearchPushWatcher obtained from Watchers.of, passing the
 * search state, session, begin position and count straight from the decoded message. It holds no
 * state, and a null message results in no call.
 */
package com.ss.android.lark.mail.impl.service.push;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.lark.pb.basic.v1.Command;
import com.bytedance.lark.pb.email.client.v1.MailMixedSearchPushResponse;
import com.squareup.wire.ProtoAdapter;
import com.ss.android.lark.mail.impl.core.Watchers;
import com.ss.android.lark.mail.impl.service.watchers.rustwatchers.MailSearchPushWatcher;

public class MailMixedSearchPushProcessor extends BasePushProcessor<MailMixedSearchPushResponse> {
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        Covode.recordClassIndex(105741);
    }

    @Override
    public Command getCommand() {
        return Command.MAIL_MIXED_SEARCH_PUSH;
    }

    @Override
    public ProtoAdapter<MailMixedSearchPushResponse> getAdapter() {
        return MailMixedSearchPushResponse.ADAPTER;
    }

    @Override
    public void handle(MailMixedSearchPushResponse response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 235902).isSupported) {
            return;
        }
        // A null message is dropped silently; the individual fields are not checked here, so
        // whatever the message carries reaches the watcher as is.
        if (response != null) {
            Watchers.of(MailSearchPushWatcher.class)
                    .onSearchState(response.state, response.search_session, response.begin, response.count);
        }
    }

    @Override
    public boolean isLocalOnly() {
        return false;
    }
}
