/*
 * Adds a reaction to a message from the reaction row of the message menu. The provider makes one
 * ReactionMessageAction per menu context; tapping a reaction passes that item's text, the reaction
 * key, to putReaction. putReaction sends an asynchronous PUT_REACTION request with the message id
 * and key, and on success builds a reaction event from the message's locally held reactions and
 * dispatches it to the chat's listeners on the UI executor. A failure is only logged.
 */
package com.ss.android.lark.chat.message.menu.provider

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.im.v1.PutReactionRequest
import com.bytedance.lark.pb.im.v1.PutReactionResponse
import com.norriren.component.universe_design.color.UDColorUtils
import com.norriren.component.universe_design.icon.UDIconUtils
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.norriren.framework.callback.UICallbackExecutor
import com.ss.android.lark.biz.im.extension.PageType
import com.ss.android.lark.biz.im.extension.message_action.MessageAction
import com.ss.android.lark.biz.im.extension.message_action.MessageActionContext
import com.ss.android.lark.biz.im.extension.message_action.MessageActionProvider
import com.ss.android.lark.biz.im.extension.message_action.MessageActionType
import com.ss.android.lark.chat.chatwindow.chat.menu.reaction.ReactionEventDispatcher
import com.ss.android.lark.chat.entity.message.Message
import com.ss.android.lark.chat.export.ui.menu.MenuItem
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.log.Log
import com.ss.android.lark.sdk.SdkSender
import com.ss.android.lark.utils.UIHelper

/** The reaction row of the menu: tapping a reaction adds it to the message. */
class ReactionActionProvider : MessageActionProvider {
    /**
     * The reaction row is offered only on these three pages.
     */
    override fun getPages(): List<PageType> = listOf(PageType.CHAT_WINDOW, PageType.CHAT_THREAD, PageType.REPLY_IN_THREAD)

    override fun getProviderName(): String = "ReactionActionProvider"

    override fun createAction(actionContext: MessageActionContext): MessageAction = ReactionMessageAction(actionContext)

    class ReactionMessageAction(private val actionContext: MessageActionContext) : MessageAction {
        override fun getType(): MessageActionType = MessageActionType.ADD_REACTION

        override fun getTitle(context: Context): String = UIHelper.getString(R.string.Lark_Legacy_AddReaction)

        override fun getIcon(context: Context): Drawable? = UDIconUtils.getIconDrawable(
            context, R.drawable.ud_icon_emoji_add_outlined,
            UDColorUtils.getColor(context, R.color.chat_operation_item_color_selector)
        )

        // Nothing to bind; the row's look is set elsewhere.
        override fun bindView(view: View, isChecked: Boolean) {
        }

        /** The tapped item's text is the reaction's key. */
        fun onItemClicked(item: MenuItem) {
            // Stops silently when the context holds no message item or the item holds no message.
            val message = actionContext.getMessage()?.message ?: return
            // An item without text carries no key, so nothing is sent.
            putReaction(message, item.text ?: return)
        }
    }

    companion object {
        private const val TAG = "ReactionActionProvider"

        /** Adds the reaction [key] to the message through the server, then tells the chat's reaction listeners. */
        @JvmStatic
        fun putReaction(message: Message, key: String) {
            val messageId = message.id
            // The builder is passed unbuilt, and the trailing lambda turns the raw response bytes
            // into a PutReactionResponse with its proto adapter.
            SdkSender.asynSendRequestNonWrap(Command.PUT_REACTION, PutReactionRequest.Builder().message_id(messageId).reaction_type(key),
                object : IGetDataCallback<PutReactionResponse> {
                    // The response data is not read; the event below is built only from the local
                    // message.
                    override fun onSuccess(data: PutReactionResponse?) {
                        Log.i(TAG, "reaction $key added to $messageId")
                        // Each entry of message.reactions becomes a ReactionInfo, its key wrapped
                        // as a Reaction and its value kept as is; e.g. a map with one key and its
                        // value gives a one-item list.
                        val infos = message.reactions.map { ReactionEventDispatcher.ReactionInfo(ReactionEventDispatcher.Reaction(it.key), it.value) }
                        val event = ReactionEventDispatcher.ReactionEvent(message.id, message.chatId, message.type, infos)
                        // Listeners are reached through UICallbackExecutor, found by the message's
                        // chat id, with the added key passed along.
                        UICallbackExecutor.execute { ReactionEventDispatcher.dispatch(message.chatId, event, key) }
                    }

                    // No event is sent and nothing retries, so listeners learn nothing of the
                    // failed request.
                    override fun onError(err: ErrorResult?) {
                        Log.e(TAG, "reaction $key to $messageId failed: $err")
                    }
                }) { PutReactionResponse.ADAPTER.decode(it) }
        }
    }
}
