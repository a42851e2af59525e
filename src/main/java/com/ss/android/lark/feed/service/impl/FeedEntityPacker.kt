package com.ss.android.lark.feed.service.impl

import com.bytedance.lark.pb.feed.v1.FeedCardPushInfo
import com.bytedance.lark.pb.feed.v1.FeedCursor
import com.bytedance.lark.pb.feed.v1.FeedEntityPreview
import com.ss.android.lark.biz.im.api.FeedPreviewInfo
import com.ss.android.lark.feed.app.entity.FeedFilter
import com.ss.android.lark.feed.export.feedcard.mapper.FeedCardMapper
import com.ss.android.lark.feed.openfeed.registry.OpenFeedCardFactories

/**
 * Reads the server's feed answers: previews into preview infos (by the data provider of the
 * preview's card kind, where one takes it), cursors into cursor infos.
 */
object FeedEntityPacker {
    @JvmStatic
    fun packPreviews(previews: List<FeedEntityPreview>?): List<FeedPreviewInfo> {
        val providers = OpenFeedCardFactories.getDataProviders()
        return previews.orEmpty().map { preview ->
            providers.firstOrNull { it.isSupported(preview) }?.toFeedPreviewInfo(preview)
                ?: FeedCardMapper.toFeedPreviewInfo(preview)
        }
    }

    /**
     * The cards of a push: each pushed card with its action under each filter (by the push's
     * order), and the cards that the push removes.
     */
    @JvmStatic
    fun packFeedEntities(
        updatedFeeds: Map<String, FeedCardPushInfo>?
    ): Pair<Map<FeedPreviewInfo, Map<FeedFilter, FeedCardPushInfo.Action>>, List<FeedRemoveItem>> {
        val entities = LinkedHashMap<FeedPreviewInfo, Map<FeedFilter, FeedCardPushInfo.Action>>()
        val removed = ArrayList<FeedRemoveItem>()
        updatedFeeds.orEmpty().forEach { (feedId, pushInfo) ->
            val preview = pushInfo.preview
            if (pushInfo.is_removed == true || preview == null) {
                removed.add(FeedRemoveItem(feedId, preview?.update_time ?: 0L))
            } else {
                val actions = pushInfo.filter_actions.orEmpty().entries.associate { FeedFilter.valueOf(it.key) to it.value }
                entities[packPreviews(listOf(preview)).first()] = actions
            }
        }
        return Pair(entities, removed)
    }

    @JvmStatic
    fun packCursor(cursor: FeedCursor?): CursorInfo =
        CursorInfo(cursor?.position ?: 0L, cursor?.rank_time ?: 0L)
}
