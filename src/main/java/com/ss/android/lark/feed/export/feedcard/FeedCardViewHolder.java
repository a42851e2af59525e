package com.ss.android.lark.feed.export.feedcard;

import android.view.View;

import com.ss.android.lark.feed.app.entity.UIFeedCard;

/**
 * Shows one kind of feed card: makes its components for an item view, then binds cards to them.
 * Implementations answer under different names; each name falls back to the others.
 */
public interface FeedCardViewHolder {
    default FeedCardBinder createBinder(View itemView) {
        return createViewHolder(itemView);
    }

    default FeedCardBinder createViewHolder(View itemView) {
        return createComponents(itemView);
    }

    default FeedCardBinder createComponents(View itemView) {
        throw new UnsupportedOperationException(getClass().getName() + " makes no components");
    }

    default void bind(View itemView, UIFeedCard card, FeedCardParamsFactory paramsFactory, FeedCardContext feedCardContext) {
        bindCard(itemView, card, paramsFactory, feedCardContext);
    }

    default void bindCard(View itemView, UIFeedCard card, FeedCardParamsFactory paramsFactory, FeedCardContext feedCardContext) {
    }

    default void unbind() {
    }

    /** The card came on screen. */
    default void onVisible() {
    }
}
