package com.ss.android.lark.feed.export.feedcard;

import com.bytedance.lark.pb.feed.v1.FeedEntityPreview;
import com.ss.android.lark.biz.im.api.FeedPreviewInfo;
import com.ss.android.lark.feed.app.entity.UIFeedCard;
import com.ss.android.lark.feed.export.feedcard.mapper.FeedCardMapper;

/**
 * Turns the server's feed previews of one card kind into cards. Implementations answer under
 * different names; each name falls back to the others.
 */
public interface FeedCardDataProvider {
    /** Whether the preview is of this provider's kind. */
    default boolean isSupported(FeedEntityPreview preview) {
        return isMailFeed(preview) || isOpenAppFeed(preview);
    }

    default boolean isMailFeed(FeedEntityPreview preview) {
        return false;
    }

    default boolean isOpenAppFeed(FeedEntityPreview preview) {
        return false;
    }

    default FeedPreviewInfo toFeedPreviewInfo(FeedEntityPreview preview) {
        return toPreviewInfo(preview);
    }

    default FeedPreviewInfo toPreviewInfo(FeedEntityPreview preview) {
        return FeedCardMapper.toFeedPreviewInfo(preview);
    }

    default UIFeedCard toUIFeedCard(FeedPreviewInfo info) {
        return packFeedCard(info);
    }

    default UIFeedCard packFeedCard(FeedPreviewInfo info) {
        UIFeedCard card = new UIFeedCard();
        FeedCardMapper.fillUIFeedCard(card, info);
        return card;
    }
}
