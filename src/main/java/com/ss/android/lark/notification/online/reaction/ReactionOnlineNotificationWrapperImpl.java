package com.ss.android.lark.notification.online.reaction;

import com.ss.android.lark.notification.dispatch.NotificationDisplayFactory;
import com.ss.android.lark.notification.dispatch.PayloadDisplayHandler;
import com.ss.android.lark.notification.export.AbstractNotification;
import com.ss.android.lark.notification.export.IOnlineNotificationWrapperExtension;
import com.ss.android.lark.notification.online.reaction.entity.ReactionEntity;

/** Adds reaction notifications, and posts their entities as system notifications. */
public class ReactionOnlineNotificationWrapperImpl implements IOnlineNotificationWrapperExtension {
    private final ReactionNotification notification = new ReactionNotification();

    public ReactionOnlineNotificationWrapperImpl() {
        NotificationDisplayFactory.getInstance().register(ReactionEntity.class, new PayloadDisplayHandler<ReactionEntity>());
    }

    @Override
    public AbstractNotification<?, ?> getNotification() {
        return notification;
    }
}
