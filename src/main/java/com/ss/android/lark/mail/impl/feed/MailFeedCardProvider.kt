/*
 * Decides whether a feed preview is a mail card and maps previews to MailFeedCard objects.
 * toUIFeedCard decodes the payload extra into BizData and lets FeedCardMapper fill in the shared
 * fields.
 */
package com.ss.android.lark.mail.impl.feed

import com.bytedance.lark.pb.email.client.v1.FeedCardExtra
import com.bytedance.lark.pb.email.client.v1.FollowType
import com.bytedance.lark.pb.feed.v1.AppFeedCardType
import com.bytedance.lark.pb.feed.v1.FeedEntityPreview
import com.ss.android.lark.biz.im.api.FeedCardPayload
import com.ss.android.lark.biz.im.api.FeedPreviewInfo
import com.ss.android.lark.feed.app.entity.UIFeedCard
import com.ss.android.lark.feed.export.feedcard.FeedCardDataProvider
import com.ss.android.lark.feed.export.feedcard.mapper.FeedCardMapper
import com.ss.android.lark.mail.impl.MailFeatureGatingKey
import com.ss.android.lark.mail.impl.MailManager

class MailFeedCardProvider : FeedCardDataProvider {
    /**
     * The feature gate is read once, on the first isMailFeed call. That value is then kept for the
     * life of this provider.
     */
    private var mailToFeedEnabled: Boolean? = null

    override fun isMailFeed(feedEntityPreview: FeedEntityPreview): Boolean {
        if (mailToFeedEnabled == null) {
            mailToFeedEnabled =
                MailManager.instance().features().isOpen(MailFeatureGatingKey.FEATURE_KEY_MAIL_TO_FEED.key)
        }
        // With the gate off, every preview is rejected, even one typed as MAIL.
        return if (mailToFeedEnabled == true) {
            feedEntityPreview.app_feed_card_data?.type == AppFeedCardType.MAIL
        } else {
            false
        }
    }

    override fun toFeedPreviewInfo(feedEntityPreview: FeedEntityPreview): FeedPreviewInfo {
        return FeedCardMapper.toFeedPreviewInfo(feedEntityPreview)
    }

    private fun parseBizData(payload: FeedCardPayload): MailFeedCard.BizData {
        // If decoding throws, the card falls back to empty flags and the EXTERNAL_EMAIL_ADDRESS
        // type instead of failing.
        return kotlin.runCatching {
            val extra = FeedCardExtra.ADAPTER.decode(payload.getExtra())
            MailFeedCard.BizData(
                extra.is_empty,
                extra.is_empty_subject,
                extra.card_type
            )
        }.getOrDefault(
            MailFeedCard.BizData(
                isEmpty = true,
                isEmptySubject = true,
                cardType = FollowType.EXTERNAL_EMAIL_ADDRESS
            )
        )
    }

    override fun toUIFeedCard(feedPreviewInfo: FeedPreviewInfo): UIFeedCard {
        // A missing payload is replaced with an empty one. It then goes through the same parse and
        // fallback.
        val payload = feedPreviewInfo.getPayload() ?: FeedCardPayload()
        return MailFeedCard(parseBizData(payload)).also {
            FeedCardMapper.fillUIFeedCard(it, feedPreviewInfo)
        }
    }
}
