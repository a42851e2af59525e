package com.ss.android.lark.notification.online.reaction;

import com.ss.android.lark.notification.export.AbstractNotification;
import com.ss.android.lark.notification.export.entity.Notice;
import com.ss.android.lark.notification.online.reaction.entity.ReactionNotice;

/** Keeps the reaction notices that carry their message and chat; drops the others. */
public class ReactionNotificationContentBuilder implements AbstractNotification.NotificationContentBuilder<ReactionNotice> {
    @Override
    public ReactionNotice process(Notice notice) {
        if (!(notice instanceof ReactionNotice)) {
            return null;
        }
        ReactionNotice reaction = (ReactionNotice) notice;
        return reaction.getMessage() == null || reaction.getChat() == null ? null : reaction;
    }
}
