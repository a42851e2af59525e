package com.ss.android.lark.feed.service.impl

import com.bytedance.lark.pb.feed.v1.FeedCursor
import com.bytedance.lark.pb.feed.v1.FeedEntityPreview
import com.ss.android.lark.biz.im.api.FeedPreviewInfo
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

    @JvmStatic
    fun packCursor(cursor: FeedCursor?): CursorInfo =
        CursorInfo(cursor?.position ?: 0L, cursor?.rank_time ?: 0L)
}
