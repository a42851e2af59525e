package com.ss.android.lark.feed.app.model

import com.bytedance.lark.pb.feed.v1.PushFeedEntityPreviews

/** Log lines of the feed's pushes. */
object FeedLogUtils {
    /** The unread and muted unread of each filter (by filter value) of a push. */
    @JvmStatic
    fun formatFilterInfos(infos: Map<Int, PushFeedEntityPreviews.FilterInfo>?): String =
        infos.orEmpty().entries.joinToString(prefix = "{", postfix = "}") { (filter, info) ->
            "$filter: ${info.unread}/${info.mute_unread}"
        }
}
