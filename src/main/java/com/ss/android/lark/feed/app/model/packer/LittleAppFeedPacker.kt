/*
 * Builds a chat card for a little app. The mapper fills the common fields from the preview info,
 * then any extra payload bytes are decoded as a FeedEntityPreview whose set fields replace the
 * mapper's values.
 */
package com.ss.android.lark.feed.app.model.packer

import com.bytedance.lark.pb.feed.v1.FeedEntityPreview
import com.ss.android.lark.biz.im.api.FeedPreviewInfo
import com.ss.android.lark.feed.app.entity.ChatFeedPreview
import com.ss.android.lark.feed.app.entity.TextProperty
import com.ss.android.lark.feed.export.feedcard.mapper.FeedCardMapper

/** Packs a little app chat's preview info into its card: a chat card with the preview's digest and times. */
class LittleAppFeedPacker {
    fun packItem(info: FeedPreviewInfo): Any {
        val card = ChatFeedPreview()
        FeedCardMapper.fillUIFeedCard(card, info)
        val extra = info.payload?.extra
        // A null or empty extra leaves the card as the mapper filled it. Each of the four fields
        // is copied only when the decoded preview has it. Bytes that do not decode make the Wire
        // adapter throw, and packItem throws with it.
        if (extra != null && extra.isNotEmpty()) {
            val preview = FeedEntityPreview.ADAPTER.decode(extra)
            preview.display_time?.let { card.displayTime = it }
            preview.is_remind?.let { card.isRemind = it }
            preview.avatar_key?.let { card.avatarKey = it }
            preview.digest?.let { card.digestMessage = listOf(TextProperty(it)) }
        }
        return card
    }
}
