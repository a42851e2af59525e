/*
 * Copies server preview fields into a FeedPreviewInfo, and then copies that info onto a
 * UIFeedCard. The data providers' default mapping goes through both static methods. Fields that
 * are absent on the way in are skipped, so the target keeps its own default value for them.
 */
package com.ss.android.lark.feed.export.feedcard.mapper;

import com.bytedance.lark.pb.feed.v1.FeedEntityPreview;
import com.ss.android.lark.biz.im.api.FeedCard;
import com.ss.android.lark.biz.im.api.FeedPreviewInfo;
import com.ss.android.lark.feed.app.entity.TextProperty;
import com.ss.android.lark.feed.app.entity.UIFeedCard;

import java.util.Collections;

/** Reads the server's feed previews into preview infos, and preview infos into cards. */
public final class FeedCardMapper {
    private FeedCardMapper() {
    }

    public static FeedPreviewInfo toFeedPreviewInfo(FeedEntityPreview preview) {
        FeedPreviewInfo info = new FeedPreviewInfo();
        // A null preview yields an empty info, not null, so callers always get an object.
        if (preview == null) {
            return info;
        }
        info.setId(preview.feed_id);
        info.setName(preview.name);
        info.setDigest(preview.digest);
        // The boxed numbers and flags are copied only when the server set them. Otherwise the info
        // keeps its defaults.
        if (preview.unread_count != null) {
            info.setUnreadCount(preview.unread_count);
        }
        if (preview.rank_time != null) {
            info.setRankTime(preview.rank_time);
        }
        if (preview.update_time != null) {
            info.setUpdateTime(preview.update_time);
        }
        if (preview.is_flag != null) {
            info.setFlag(preview.is_flag);
        }
        if (preview.is_remind != null) {
            info.setRemind(preview.is_remind);
        }
        if (preview.entity_type != null) {
            // Finds the FeedCard.Type whose number equals entity_type's value. There is no break,
            // so if two types shared a number, the later one would win. With no match, the type
            // stays unset.
            for (FeedCard.Type type : FeedCard.Type.values()) {
                if (type.getNumber() == preview.entity_type.getValue()) {
                    info.setType(type);
                }
            }
        }
        if (preview.feed_type == com.bytedance.lark.pb.basic.v1.FeedCard.FeedType.DONE) {
            info.setFeedType(FeedCard.FeedType.DONE);
        }
        // App card data wins over entity_type. A preview whose entity_type matches a chat type but
        // that carries app_feed_card_data ends up as APP_FEED. open_app_data is checked only when
        // no app card data is present.
        if (preview.app_feed_card_data != null) {
            info.setType(FeedCard.Type.APP_FEED);
            if (preview.app_feed_card_data.type != null) {
                info.setBizType(preview.app_feed_card_data.type);
            }
        } else if (preview.open_app_data != null) {
            info.setType(FeedCard.Type.OPEN_APP_CHAT);
        }
        return info;
    }

    /** Copies the fields every card shows from info onto card, and returns card. */
    public static UIFeedCard fillUIFeedCard(UIFeedCard card, FeedPreviewInfo info) {
        // With either argument null, nothing is copied and card is returned as given, which may
        // itself be null.
        if (card == null || info == null) {
            return card;
        }
        card.setId(info.getId());
        card.setName(info.getName());
        card.setType(info.getType());
        card.setFeedType(info.getFeedType());
        card.setBizType(info.getBizType());
        card.setUnreadCount(info.getUnreadCount());
        card.setRankTime(info.getRankTime());
        card.setUpdateTime(info.getUpdateTime());
        card.setFlag(info.isFlag());
        card.setRemind(info.isRemind());
        // A null digest leaves the card's digest message untouched. A present one replaces it with
        // a single unstyled TextProperty.
        if (info.getDigest() != null) {
            card.setDigestMessage(Collections.singletonList(new TextProperty(info.getDigest())));
        }
        return card;
    }
}
