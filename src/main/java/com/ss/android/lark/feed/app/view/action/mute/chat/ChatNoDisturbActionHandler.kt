/*
 * Flips a chat card's reminder setting on the server. handle reports START, sends an
 * UpdateChatRequest with the opposite of the card's isRemind, then reports END. The response
 * reaches the card through the shared mute callbacks. On success they flip the local flag, and on
 * error they report FAILED.
 */
package com.ss.android.lark.feed.app.view.action.mute.chat

import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.im.v1.UpdateChatRequest
import com.bytedance.lark.pb.im.v1.UpdateChatResponse
import com.bytedance.lark.rustclient.api.RustObservables
import com.bytedance.lark.rustclient.api.RustRequest
import com.norriren.framework.callback.Entity.ErrorResult
import com.ss.android.lark.feed.app.entity.UIFeedCard
import com.ss.android.lark.feed.app.view.action.mute.MuteActionCallbacks
import com.ss.android.lark.feed.export.feedcard.FeedCardContext
import com.ss.android.lark.feed.export.feedcard.action.FeedActionEvent
import com.ss.android.lark.feed.export.feedcard.action.FeedActionHandler
import com.ss.android.lark.feed.export.feedcard.action.FeedActionStatus
import com.ss.android.lark.feed.export.feedcard.action.FeedActionStatusListener
import com.ss.android.lark.feed.export.feedcard.action.FeedActionType
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.plugins.RxJavaPlugins

/** Mutes the card's chat while it reminds, else unmutes it, as the app cards' handler does for apps. */
class ChatNoDisturbActionHandler(private val feedContext: FeedCardContext) : FeedActionHandler {
    private val disposables = CompositeDisposable()

    override fun handle(data: UIFeedCard, event: FeedActionEvent, actionStatusListener: FeedActionStatusListener) {
        actionStatusListener.onActionStatusChanged(data, FeedActionType.NO_DISTURB, FeedActionStatus.START, event)
        val callback = MuteActionCallbacks.createCallback(data, "ChatNoDisturbActionHandler", feedContext, actionStatusListener)
        // A card with isRemind true sends is_remind false, which mutes the chat; a card with false
        // sends true.
        val request = UpdateChatRequest.Builder().chat_id(data.id).is_remind(!data.isRemind)
        // Errors that are ErrorResult go to the callback; any other throwable goes to RxJava's
        // global error handler instead of being dropped.
        disposables.add(RustObservables.toObservable(
            feedContext.getRustClient().sendAsync(RustRequest(request, UpdateChatResponse.ADAPTER, Command.UPDATE_CHAT)).response()
        ).subscribe({ callback.onSuccess(null) }, { e -> if (e is ErrorResult) callback.onError(e) else RxJavaPlugins.onError(e) }))
        // END is reported as soon as the request is subscribed and does not wait for its response.
        actionStatusListener.onActionStatusChanged(data, FeedActionType.NO_DISTURB, FeedActionStatus.END, event)
    }
}
