package com.ss.android.lark.notification.export;

import com.ss.android.lark.notification.export.entity.BaseNotificationEntity;
import com.ss.android.lark.notification.export.entity.Notice;

/**
 * One kind of notification: how its notices are preprocessed, displayed, reported and clicked.
 * Subclasses create the parts; the getters create each part once and keep it.
 */
public abstract class AbstractNotification<T extends Notice, R extends BaseNotificationEntity> {
    private NotificationContentBuilder<T> contentBuilder;
    private AbstractNotificationDisplayer<R> displayer;
    private NotificationClickHandler clickHandler;
    private HitPoint<T> hitPoint;

    public abstract NotificationContentBuilder<T> createContentBuilder();

    public abstract AbstractNotificationDisplayer<R> createDisplayer();

    public NotificationClickHandler createClickHandler() {
        return null;
    }

    public HitPoint<T> createListener() {
        return null;
    }

    public int getNotificationType() {
        return 0;
    }

    public int getNotificationId() {
        return getNotificationType();
    }

    public synchronized NotificationContentBuilder<T> getContentBuilder() {
        if (contentBuilder == null) {
            contentBuilder = createContentBuilder();
        }
        return contentBuilder;
    }

    public synchronized AbstractNotificationDisplayer<R> getDisplayer() {
        if (displayer == null) {
            displayer = createDisplayer();
        }
        return displayer;
    }

    public synchronized NotificationClickHandler getClickHandler() {
        if (clickHandler == null) {
            clickHandler = createClickHandler();
        }
        return clickHandler;
    }

    public synchronized HitPoint<T> getHitPoint() {
        if (hitPoint == null) {
            hitPoint = createListener();
        }
        return hitPoint;
    }

    /** Reports a notice: onStart when it is shown, onEnd when it has been handled. */
    public interface HitPoint<T extends Notice> {
        default void onStart(T notice) {
            reportReaction(notice);
        }

        default void onEnd(T notice) {
        }

        default void reportReaction(T notice) {
        }
    }

    /** Runs when a notice asks for its click action instead of being shown. */
    public interface NotificationClickHandler {
        default void onClick(Notice notice) {
            cancelNotification(notice);
        }

        default void cancelNotification(Notice notice) {
        }
    }

    /**
     * Turns a raw notice into the notice to show (null drops it) and chooses the action:
     * 0 display, 1 click action.
     */
    public interface NotificationContentBuilder<T extends Notice> {
        default Notice preprocess(Notice notice) {
            return process(notice);
        }

        default T process(Notice notice) {
            return null;
        }

        default int getActionType(Notice notice) {
            return getSkipReason(notice);
        }

        default int getSkipReason(Notice notice) {
            return 0;
        }
    }

    /** Decides whether and how a notice is shown, and builds the entity to show. */
    public interface AbstractNotificationDisplayer<R extends BaseNotificationEntity> {
        boolean shouldDisplay(Notice notice);

        R createEntity(Notice notice);

        /** 0 updates a shown notification, 1 shows a new one. */
        int getDisplayMode(R entity);

        /** Posts entities of one class. */
        interface DisplayHandler<T extends BaseNotificationEntity> {
            void display(T entity);
        }
    }
}
