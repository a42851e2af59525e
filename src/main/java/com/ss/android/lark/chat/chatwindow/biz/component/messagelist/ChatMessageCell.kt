/*
 * Adapts one chat window's activity and chat, and optionally one pressed message and its view
 * holder, to the cell and reply-context interfaces that the blocks and the action menu call. The
 * list builds one instance per loaded chat with no message, for its block providers. It builds a
 * fresh one on each long press, carrying the pressed item and holder. Most getters derive from the
 * constructor values or return fixed defaults; the re-edit message id is the only state that
 * changes after construction.
 */
package com.ss.android.lark.chat.chatwindow.biz.component.messagelist

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.lark.biz.im.extension.PageType
import com.ss.android.lark.biz.im.extension.message_action.MessageActionContext
import com.ss.android.lark.biz.im.extension.message_action.MessageActionType
import com.ss.android.lark.chat.chatwindow.biz.component.messagelist.render.cell.MessageCell
import com.ss.android.lark.chat.chatwindow.chat.v2.push.DefaultChatPushContainer
import com.ss.android.lark.chat.entity.chat.Chat
import com.ss.android.lark.chat.entity.message.Message
import com.ss.android.lark.chat.entity.message.MessageInfo
import com.ss.android.lark.chat.message.menu.provider.ChatReplyActionProvider
import com.ss.android.lark.chat.model.ChatMessage
import com.ss.android.lark.chat.utils.ReplyInThreadUtil

/**
 * The chat window's list as its blocks and the message menu see it: the window, its chat and, for
 * a cell that was pressed, its message and views, and the parameters the list hands its cells (by
 * type). The menu's actions run on the window's page.
 */
class ChatMessageCell(
    private val activity: FragmentActivity,
    private val chat: Chat,
    private val chatMessage: ChatMessage<*>? = null,
    private val holder: RecyclerView.ViewHolder? = null,
    private val componentParams: (Class<*>) -> Any? = { null }
) : MessageCell, ChatReplyActionProvider.ReplyContext {
    // Null until setReEditMessageId is called, then the last id set.
    private var reEditMessageId: String? = null

    override fun getContext() = activity
    override fun getActivity(): Activity = activity
    override fun getFragment(): Fragment? = null
    override fun getLifecycleOwner(): LifecycleOwner = activity
    override fun getPageType() = PageType.CHAT_WINDOW
    override fun getPage(): Any = activity
    override fun getChat() = chat
    // The message-dependent getters all read the same chatMessage, so on the list-level cell,
    // which has no message, each of them returns null.
    override fun getChatter() = chatMessage?.messageInfo?.chatter
    override fun getMessageVO() = chatMessage
    override fun getMessage() = chatMessage
    override fun getChatMessage() = chatMessage
    override fun getMessageInfo(): MessageInfo? = chatMessage?.messageInfo
    override fun getMessageEntity(): Any? = chatMessage?.messageInfo
    override fun getMessageType(): Message.Type? = chatMessage?.type
    // Without a holder, or when the holder no longer maps to an adapter item, the position is
    // RecyclerView.NO_POSITION.
    override fun getPosition() = holder?.bindingAdapterPosition ?: RecyclerView.NO_POSITION
    override fun getViewHolder() = holder
    override fun getAdapter() = holder?.bindingAdapter
    override fun getAnchorView(): View? = holder?.itemView
    // All three container getters return the same DefaultChatPushContainer.
    override fun getPushContainer(): Any = DefaultChatPushContainer
    override fun getContainer(): Any = DefaultChatPushContainer
    override fun getChatPushContainer(): Any = DefaultChatPushContainer
    override fun getHandlerContext(): Any = this
    override fun getMenuConfig() = object : MessageActionContext.MenuConfig {
        override fun isDingEnabled() = false
        override fun getDingData(): Any? = null
    }
    override fun getMenuData(): MessageActionContext.MenuData? = null
    override fun getMultiSelectData(): Any? = null
    override fun getMode() = 0
    override fun isLegacyStyle() = false
    override fun getThreadFlag() = false
    // Every service lookup returns null, whatever class is asked for.
    override fun <T> getService(serviceClass: Class<T>): T? = null
    override fun handleDing(dingData: Any?) {}
    override fun hideActions(actions: Map<MessageActionType, *>) {}
    override fun setLocation(location: IntArray?) {}
    override fun getThreadConfig(): ReplyInThreadUtil.ThreadConfig? = null
    override fun getReEditMessageId() = reEditMessageId
    override fun setReEditMessageId(messageId: String) {
        reEditMessageId = messageId
    }

    // The result is whatever componentParams returns for the class, cast unchecked. In the list,
    // the lambda yields the My AI parameter only for MyAIComponentParam and null for any other
    // class.
    @Suppress("UNCHECKED_CAST")
    override fun <T> getComponentParam(clazz: Class<T>): T? = componentParams(clazz) as T?
}
