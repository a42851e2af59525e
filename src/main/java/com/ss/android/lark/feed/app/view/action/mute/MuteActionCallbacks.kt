package com.ss.android.lark.feed.app.view.action.mute

import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.norriren.framework.callback.UICallbackExecutor
import com.ss.android.lark.chat.entity.chat.ChatSetting
import com.ss.android.lark.feed.app.entity.UIFeedCard
import com.ss.android.lark.feed.export.feedcard.FeedCardContext
import com.ss.android.lark.feed.export.feedcard.action.FeedActionStatus
import com.ss.android.lark.feed.export.feedcard.action.FeedActionStatusListener
import com.ss.android.lark.feed.export.feedcard.action.FeedActionType
import com.ss.android.lark.log.Log

/**
 * The answers to a card's mute change, on the main thread (the handlers answer on the request's):
 * the card's remind flag turns over and the card is shown again, or the action failed.
 */
object MuteActionCallbacks {
    @JvmStatic
    fun createCallback(
        data: UIFeedCard,
        tag: String,
        feedContext: FeedCardContext,
        actionStatusListener: FeedActionStatusListener
    ): IGetDataCallback<ChatSetting> = object : IGetDataCallback<ChatSetting> {
        override fun onSuccess(setting: ChatSetting?) = UICallbackExecutor.execute {
            Log.i(tag, "no disturb changed, feedId: ${data.id}, remind: ${!data.isRemind}")
            data.isRemind = !data.isRemind
            feedContext.feedCardUpdater?.update(data.id) { it != null }
        }

        override fun onError(err: ErrorResult) = UICallbackExecutor.execute {
            Log.e(tag, "no disturb change failed, feedId: ${data.id}, $err")
            actionStatusListener.onActionStatusChanged(data, FeedActionType.NO_DISTURB, FeedActionStatus.FAILED, null)
        }
    }
}
