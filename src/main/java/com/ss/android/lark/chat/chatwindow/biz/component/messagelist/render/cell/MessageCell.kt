package com.ss.android.lark.chat.chatwindow.biz.component.messagelist.render.cell

import com.ss.android.lark.biz.im.extension.message_action.MessageActionContext
import com.ss.android.lark.chat.entity.chat.Chat
import com.ss.android.lark.chat.entity.wallpaper.ChatThemeInfo

/** One message of the chat window's list as its blocks and menu see it: the message, its chat and page. */
interface MessageCell : MessageActionContext {
    val chatId: String?
        get() = getChat()?.id

    val chatType: Chat.Type?
        get() = getChat()?.type

    /** Where the user's text selection in the message lies (start x, start y, end x), or null for none. */
    fun setLocation(location: IntArray?)

    fun isMyAIChat(): Boolean = getChat()?.isAIChat == true

    /** The id of the message the keyboard re-edits, if any. */
    fun getReEditMessageId(): String?

    fun setReEditMessageId(messageId: String)

    /** The chat's theme, or null when it has none. */
    fun getChatThemeInfo(): ChatThemeInfo? = null

    /** The parameter of the given type that the page hands its cells, or null. */
    fun <T> getComponentParam(clazz: Class<T>): T? = null
}
