package com.ss.android.lark.feed.app.batchoption

import com.ss.android.lark.biz.im.api.FeedCard

/** The rules of the feed's batch options. */
object BatchMuteDialogHelper {
    /** Whether the unread of a card of this type can be cleared: chats and topics have messages to read. */
    @JvmStatic
    fun canClearUnread(type: FeedCard.Type): Boolean =
        type == FeedCard.Type.CHAT || type == FeedCard.Type.THREAD || type == FeedCard.Type.MSG_THREAD
}
