package com.ss.android.lark.notification.online.reaction.entity;

import com.ss.android.lark.notification.online.payload.NotificationPayload;

/** The system notification of a reaction. */
public class ReactionEntity extends NotificationPayload {
}
