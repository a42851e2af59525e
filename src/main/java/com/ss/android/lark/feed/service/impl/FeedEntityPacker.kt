package com.ss.android.lark.feed.service.impl

import com.bytedance.lark.pb.feed.v1.FeedCursor
import com.bytedance.lark.pb.feed.v1.FeedEntityPreview
import com.ss.android.lark.biz.im.api.FeedPreviewInfo
import com.ss.android.lark.feed.export.feedcard.mapper.FeedCardMapper

/** Reads the server's feed answers: previews into preview infos, cursors into cursor infos. */
object FeedEntityPacker {
    @JvmStatic
    fun packPreviews(previews: List<FeedEntityPreview>?): List<FeedPreviewInfo> =
        previews.orEmpty().map { FeedCardMapper.toFeedPreviewInfo(it) }

    @JvmStatic
    fun packCursor(cursor: FeedCursor?): CursorInfo =
        CursorInfo(cursor?.position ?: 0L, cursor?.rank_time ?: 0L)
}
