/*
 * A template for building an entity: the base getters return nothing or the notice's own fields.
 * Many getters just call another getter, so a subclass may override either name of a pair and
 * packData still sees the result. packData reads each getter once into the entity's fields.
 * buildEntity returns null here, so only a subclass that overrides it produces an entity.
 */
package com.ss.android.lark.notification.export.entity;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;

/**
 * Turns a notice into the entity a displayer posts. Subclasses load what they need in
 * prepare/loadNoticeData/initialize and answer the getters; packData (or fillEntity) copies the
 * answers into an entity.
 */
public abstract class BaseNotificationBuilder<T extends Notice, R extends BaseNotificationEntity> {
    private final T data;

    public BaseNotificationBuilder(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    /**
     * Returns the same object as getData.
     */
    public T getNotice() {
        return data;
    }

    public void prepare() {
    }

    public void loadNoticeData() {
    }

    public void initialize() {
    }

    /** Loads the notice, then builds the entity; null when there is nothing to show. */
    public R buildEntity() {
        return null;
    }

    public int getNotificationId() {
        return 0;
    }

    public String getNotificationTag() {
        return null;
    }

    /**
     * With no notice, the message id, title and content are null; nothing throws.
     */
    public String getMessageId() {
        return data == null ? null : data.messageId;
    }

    public Intent getIntent() {
        return null;
    }

    public Intent getContentIntent() {
        return getIntent();
    }

    public Intent createIntent() {
        return getContentIntent();
    }

    public PendingIntent createPendingIntent(Intent intent) {
        return null;
    }

    public String getTitle() {
        return data == null ? null : data.title;
    }

    public String getContentTitle() {
        return getTitle();
    }

    public String getContent() {
        return data == null ? null : data.content;
    }

    public String getText() {
        return getContent();
    }

    public String getDescription() {
        return getText();
    }

    /**
     * The ticker comes through a chain: getTicker, getDescription, getText, getContent, then the
     * notice's content. Overriding one link changes every getter above it; for example, overriding
     * getText alone changes both the content and the ticker that packData writes.
     */
    public String getTicker() {
        return getDescription();
    }

    public int getSmallIcon() {
        return 0;
    }

    public int getIconRes() {
        return getSmallIcon();
    }

    public int getLargeIcon() {
        return 0;
    }

    public int getLargeIconRes() {
        return getLargeIcon();
    }

    public Uri getSound() {
        return null;
    }

    public Uri getSoundUri() {
        return getSound();
    }

    /**
     * Sound counts as enabled only when a URI exists, so with the base getters a builder that
     * gives no URI is packed with soundEnabled false.
     */
    public boolean isSoundEnabled() {
        return getSoundUri() != null;
    }

    public boolean shouldVibrate() {
        return false;
    }

    public int getPriority() {
        return 0;
    }

    /**
     * packData writes the priority from getImportance, which falls back to getPriority and its 0.
     */
    public int getImportance() {
        return getPriority();
    }

    public String getChannelId() {
        return null;
    }

    public int getBadgeCount() {
        return 0;
    }

    /** Copies the getters' answers into entity and returns it. */
    public R packData(R entity) {
        entity.notificationId = getNotificationId();
        entity.tag = getNotificationTag();
        entity.messageId = getMessageId();
        entity.title = getContentTitle();
        entity.content = getText();
        entity.ticker = getTicker();
        entity.smallIcon = getIconRes();
        entity.largeIcon = getLargeIconRes();
        entity.soundUri = getSoundUri();
        entity.soundEnabled = isSoundEnabled();
        entity.vibrate = shouldVibrate();
        entity.priority = getImportance();
        entity.channelId = getChannelId();
        entity.badgeCount = getBadgeCount();
        // The intent is built first, and the pending intent is asked for only when an intent
        // exists, so packData never passes null to createPendingIntent.
        entity.intent = createIntent();
        entity.pendingIntent = entity.intent == null ? null : createPendingIntent(entity.intent);
        return entity;
    }

    /**
     * Only calls packData, so overriding packData changes this too.
     */
    public R fillEntity(R entity) {
        return packData(entity);
    }
}
