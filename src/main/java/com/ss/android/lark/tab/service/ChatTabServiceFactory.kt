/*
 * Builds each tab request of one chat around its numeric id, and converts tabs both ways between
 * the chat entity and the protocol message. Each ChatTabs method fills a builder and passes a
 * mapper that turns the response's tabs back into entities through fromPb; sending the request and
 * calling back are left to the held ChatTabService.
 */
package com.ss.android.lark.tab.service

import com.bytedance.lark.pb.im.v1.AddChatTabRequest
import com.bytedance.lark.pb.im.v1.GetChatTabsRequest
import com.bytedance.lark.pb.im.v1.UpdateChatTabRequest
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.chat.chatwindow.chat.v2.push.ChatPushContainer
import com.ss.android.lark.chat.entity.chat.ChatTab
import com.ss.android.lark.tab.service.model.AddChatTabResult
import com.ss.android.lark.tab.service.model.ChatTabResult
import com.bytedance.lark.pb.im.v1.ChatTab as PbChatTab

/** Makes the tab requests of a chat, in the chat tab entities. */
object ChatTabServiceFactory {
    /** The tab requests of one chat; each answer carries the chat's tabs after the change. */
    class ChatTabs(val container: ChatPushContainer, private val chatId: String, private val service: ChatTabService) {
        /**
         * The id is parsed on every request, so a chat id that isn't a whole number throws
         * NumberFormatException at the first call rather than at construction.
         */
        private val chatIdValue: Long get() = chatId.toLong()

        fun getChatTabs(callback: IGetDataCallback<ChatTabResult>?) {
            service.getChatTabs(GetChatTabsRequest.Builder().chat_id(chatIdValue), { ChatTabResult(it.tabs.map(::fromPb)) }, callback)
        }

        fun addChatTab(tab: ChatTab, callback: IGetDataCallback<AddChatTabResult>?) {
            // A response without new_tab_id gives a tab id of 0.
            service.addChatTab(AddChatTabRequest.Builder().chat_id(chatIdValue).tab(toPb(tab)),
                { AddChatTabResult(ChatTabResult(it.tabs.map(::fromPb)), it.new_tab_id ?: 0L) }, callback)
        }

        /** Saves [tabs] (keyed by id) in the order given. */
        fun updateChatTabs(tabs: Map<Long, ChatTab>, callback: IGetDataCallback<ChatTabResult>?) {
            service.updateChatTab(UpdateChatTabRequest.Builder().chat_id(chatIdValue).tabs(tabs.values.map(::toPb)),
                { ChatTabResult(it.tabs.map(::fromPb)) }, callback)
        }
    }

    @JvmStatic
    fun create(container: ChatPushContainer, chatId: String) = ChatTabs(container, chatId, SdkChatTabService())

    /**
     * The type is sent as the enum's ordinal, so reordering ChatTabType changes what stored type
     * numbers decode to.
     */
    @JvmStatic
    fun toPb(tab: ChatTab): PbChatTab = PbChatTab.Builder().id(tab.id).name(tab.name).type(tab.type.ordinal)
        .icon_key(tab.iconKey).payload_json(tab.payloadString).build()

    /**
     * The type is looked up by index: a missing type reads as 0, the first enum value, and an
     * index past the end, say 9 when there are fewer values, reads as UNKNOWN.
     */
    @JvmStatic
    fun fromPb(tab: PbChatTab): ChatTab = ChatTab.create(
        tab.name, ChatTab.ChatTabType.values().getOrElse(tab.type ?: 0) { ChatTab.ChatTabType.UNKNOWN },
        tab.icon_key, tab.payload_json
    ).apply {
        // The local id and the server id both take the message's id, or 0 when it is absent.
        id = tab.id ?: 0L
        serverId = tab.id ?: 0L
    }
}
