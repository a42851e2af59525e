package com.ss.android.lark.feed.export.feedcard.action;

import android.view.View;

import com.ss.android.lark.feed.app.entity.UIFeedCard;

import java.util.Collections;
import java.util.List;

/**
 * The actions of one kind of feed card and what a click does. Implementations answer under
 * different names; each name falls back to the others.
 */
public interface FeedActionHandler2 {
    /** All actions the card offers. */
    default List<FeedActionType> getActionTypes(UIFeedCard card) {
        return Collections.emptyList();
    }

    /** The actions shown without expanding the menu. */
    default List<FeedActionType> getDefaultActionTypes(UIFeedCard card) {
        return getMinimalActionTypes(card);
    }

    default List<FeedActionType> getMinimalActionTypes(UIFeedCard card) {
        return getQuickActionTypes(card);
    }

    default List<FeedActionType> getQuickActionTypes(UIFeedCard card) {
        return Collections.emptyList();
    }

    /** Whether the card's actions may be used at all. */
    default boolean isActionEnabled(UIFeedCard card) {
        return supportsAction(card);
    }

    default boolean supportsAction(UIFeedCard card) {
        return true;
    }

    default void onItemClick(UIFeedCard card, View view, ActionScene scene) {
        onActionClick(card, view, scene);
    }

    default void onActionClick(UIFeedCard card, View view, ActionScene scene) {
    }

    default void onActionStatusChanged(FeedActionType type, FeedActionStatus status, UIFeedCard card) {
        onActionPerformed(type, status, card);
    }

    default void onActionPerformed(FeedActionType type, FeedActionStatus status, UIFeedCard card) {
    }

    /** Actions the card adds to the common ones. */
    default List<FeedActionItem> getActionItems() {
        return getCardActions();
    }

    default List<FeedActionItem> getCardActions() {
        return Collections.emptyList();
    }
}
