package com.ss.android.lark.feed.app.batchoption

import android.app.AlertDialog
import android.content.Context
import com.bytedance.lark.pb.feed.v1.QueryMuteFeedCardsResponse
import com.ss.android.lark.biz.im.api.FeedCard
import com.ss.android.lark.jxlh.R

/** The rules of the feed's batch options. */
object BatchMuteDialogHelper {
    /** Whether the unread of a card of this type can be cleared: chats and topics have messages to read. */
    @JvmStatic
    fun canClearUnread(type: FeedCard.Type): Boolean =
        type == FeedCard.Type.CHAT || type == FeedCard.Type.THREAD || type == FeedCard.Type.MSG_THREAD

    /** Asks the user to confirm muting the cards of a filter that the query counted; yes runs onConfirm. */
    @JvmStatic
    fun show(context: Context, response: QueryMuteFeedCardsResponse, onConfirm: () -> Unit) {
        AlertDialog.Builder(context)
            .setMessage(context.getString(R.string.feed_batch_mute_confirm, response.count ?: 0))
            .setNegativeButton(R.string.feed_batch_mute_cancel, null)
            .setPositiveButton(R.string.feed_action_mute) { _, _ -> onConfirm() }
            .show()
    }
}
