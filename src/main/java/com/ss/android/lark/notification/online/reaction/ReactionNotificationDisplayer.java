package com.ss.android.lark.notification.online.reaction;

import com.ss.android.lark.notification.export.AbstractNotification;
import com.ss.android.lark.notification.export.entity.Notice;
import com.ss.android.lark.notification.online.reaction.entity.ReactionEntity;
import com.ss.android.lark.notification.online.reaction.entity.ReactionNotice;

/**
 * Shows a new reaction, and replaces the notification of a reaction whose message was recalled
 * or removed (states 2 and 3).
 */
public class ReactionNotificationDisplayer implements AbstractNotification.AbstractNotificationDisplayer<ReactionEntity> {
    @Override
    public boolean shouldDisplay(Notice notice) {
        return notice.shouldNotify;
    }

    @Override
    public ReactionEntity createEntity(Notice notice) {
        ReactionContentBuilder builder = new ReactionContentBuilder((ReactionNotice) notice);
        builder.loadNoticeData();
        return builder.createEntity();
    }

    @Override
    public int getDisplayMode(ReactionEntity entity) {
        return entity.badgeCount > 0 ? 0 : 1;
    }
}
