package com.ss.android.lark.feed.app.view.action.mute.item

import com.ss.android.lark.feed.app.view.action.mute.chat.ChatNoDisturbActionHandler
import com.ss.android.lark.feed.export.feedcard.FeedCardContext
import com.ss.android.lark.feed.export.feedcard.action.FeedActionHandler
import com.ss.android.lark.feed.export.feedcard.action.FeedActionItem
import com.ss.android.lark.feed.export.feedcard.action.FeedActionType

/** The mute (no disturb) action of a card whose chat it mutes or unmutes. */
class MuteFeedActionItem(private val feedContext: FeedCardContext) : FeedActionItem {
    override fun getActionType(): FeedActionType = FeedActionType.NO_DISTURB

    override fun getActionHandler(): FeedActionHandler = ChatNoDisturbActionHandler(feedContext)
}
