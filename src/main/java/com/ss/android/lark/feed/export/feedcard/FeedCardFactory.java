/*
 * Declares what the feed needs for one kind of card: its type, its bizType, a data provider, an
 * extension, an action handler and a view holder. Each is reached through a chain of default
 * methods that fall back from one name to the next, so an implementation overrides whichever name
 * it uses and every earlier name in that chain returns the same result. Where nothing is
 * overridden, the type is UNKNOWN, the action handler is null and asking for a view holder throws.
 */
package com.ss.android.lark.feed.export.feedcard;

import android.view.View;

import com.bytedance.lark.pb.feed.v1.AppFeedCardType;
import com.ss.android.lark.biz.im.api.FeedCard;
import com.ss.android.lark.feed.export.feedcard.action.FeedActionHandler2;

/**
 * Everything the feed needs for one kind of card, registered as an IM extension. Implementations
 * answer under different names; each name falls back to the others.
 */
public interface FeedCardFactory {
    /** The feed type of the cards; APP_FEED cards are told apart by bizType. */
    default FeedCard.Type feedType() {
        return getFeedType();
    }

    default FeedCard.Type getFeedType() {
        return getType();
    }

    default FeedCard.Type getType() {
        return getCardType();
    }

    /**
     * End of the type chain: a factory that overrides none of feedType, getFeedType, getType or
     * this method reports UNKNOWN.
     */
    default FeedCard.Type getCardType() {
        return FeedCard.Type.UNKNOWN;
    }

    default AppFeedCardType bizType() {
        return getAppFeedCardType();
    }

    default AppFeedCardType getAppFeedCardType() {
        return AppFeedCardType.UNKNOWN_APP_FEED_CARD_TYPE;
    }

    default FeedCardDataProvider createDataProvider() {
        return createCardDataProvider();
    }

    default FeedCardDataProvider createCardDataProvider() {
        return createCardContent();
    }

    default FeedCardDataProvider createCardContent() {
        return createCardState();
    }

    default FeedCardDataProvider createCardState() {
        // The anonymous provider keeps every default: isSupported is false for any preview, and
        // cards are plain UIFeedCards filled by FeedCardMapper.
        return new FeedCardDataProvider() {
        };
    }

    default FeedCardExtension createExtension(FeedCardContext feedCardContext) {
        return createCardExtension(feedCardContext);
    }

    default FeedCardExtension createCardExtension(FeedCardContext feedCardContext) {
        return createCardModel(feedCardContext);
    }

    default FeedCardExtension createCardModel(FeedCardContext feedCardContext) {
        return createCardPresenter(feedCardContext);
    }

    default FeedCardExtension createCardPresenter(FeedCardContext feedCardContext) {
        return new DefaultFeedCardExtension();
    }

    default FeedActionHandler2 createActionHandler(FeedCardContext feedCardContext) {
        return createActionProvider(feedCardContext);
    }

    default FeedActionHandler2 createActionProvider(FeedCardContext feedCardContext) {
        // Null means this kind of card has no handler of its own; createActionHandler passes the
        // null on to its callers.
        return null;
    }

    default FeedCardViewHolder createViewHolder(View itemView) {
        return createCardHolder(itemView);
    }

    default FeedCardViewHolder createCardHolder(View itemView) {
        // Throws unless createViewHolder or this method is overridden.
        throw new UnsupportedOperationException(getClass().getName() + " shows no cards");
    }
}
