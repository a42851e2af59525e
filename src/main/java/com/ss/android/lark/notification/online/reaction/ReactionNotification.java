/*
 * Defines the reaction notification kind by supplying its parts to AbstractNotification: a
 * ReactionNotificationContentBuilder for content, a ReactionNotificationDisplayer for display, a
 * ReactionNotificationHandler as the hit point that reports reactions, and a ReactionClickHandler
 * that cancels the notification. Each factory method builds a new instance per call unless
 * PatchProxy returns a patched one.
 */
package com.ss.android.lark.notification.online.reaction;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.lark.notification.export.AbstractNotification;
import com.ss.android.lark.notification.online.reaction.entity.ReactionEntity;
import com.ss.android.lark.notification.online.reaction.entity.ReactionNotice;

public class ReactionNotification extends AbstractNotification<ReactionNotice, ReactionEntity> {
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        Covode.recordClassIndex(117714);
    }

    @Override
    public NotificationContentBuilder<ReactionNotice> createContentBuilder() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 267787);
        if (proxy.isSupported) {
            return (NotificationContentBuilder) proxy.result;
        }
        return new ReactionNotificationContentBuilder();
    }

    @Override
    public AbstractNotificationDisplayer<ReactionEntity> createDisplayer() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 267786);
        if (proxy.isSupported) {
            return (AbstractNotificationDisplayer) proxy.result;
        }
        return new ReactionNotificationDisplayer();
    }

    @Override
    public HitPoint<ReactionNotice> createListener() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 267789);
        if (proxy.isSupported) {
            return (HitPoint) proxy.result;
        }
        // ReactionNotificationHandler reports each reaction notice to the route service with its
        // chat id, chat type and time.
        return new ReactionNotificationHandler();
    }

    @Override
    public NotificationClickHandler createClickHandler() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 267788);
        if (proxy.isSupported) {
            return (NotificationClickHandler) proxy.result;
        }
        return new ReactionClickHandler();
    }

    @Override
    public int getNotificationType() {
        // Returned without a PatchProxy check, so the type code is always 4.
        return 4;
    }
}
