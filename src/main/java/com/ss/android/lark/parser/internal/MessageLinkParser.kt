/*
 * Converts a protobuf MessageLink into the chat layer's MessageLink. toMessageLink is the entry
 * point. It copies the link's entity ids into a monitored list, asks buildMessageInfoMap for
 * message details, and attaches chat info from toChatInfo. buildMessageInfoMap repackages the
 * link's chatters, chats, previews, messages and threads into one Entity, so
 * FavoriteFragmentHost.getMessageInfoMapFromEntity can resolve them as it would a full entity. The
 * source chat id from meta_info is used in three places: as the chatter map key, as each built
 * thread's channel id, and as the chat info id.
 */
package com.ss.android.lark.parser.internal

import com.bytedance.lark.pb.basic.v1.Channel
import com.bytedance.lark.pb.basic.v1.Entity
import com.bytedance.lark.pb.basic.v1.MessageLink
import com.ss.android.lark.chat.entity.chat.Chat
import com.ss.android.lark.chat.entity.message.MessageInfo
import com.ss.android.lark.monitor.collection.ListMonitor
import com.ss.android.lark.chat.entity.message.MessageLink as ChatMessageLink

object MessageLinkParser {
    /**
     * Returns null when info is null. The chat type is looked up by the protobuf enum's numeric
     * value, and the chat id stays null when l is null.
     */
    private fun toChatInfo(info: MessageLink.ChatInfo?, l: Long?): ChatMessageLink.ChatInfo? =
        if (info == null) null else ChatMessageLink.ChatInfo(
            info.name,
            info.type?.let {
                Chat.Type.valueOf(it.value)
            },
            info.is_p2p_bot,
            l?.toString(),
            info.is_auth
        )

    private fun buildMessageInfoMap(link: MessageLink): Map<String, MessageInfo> {
        val imEntity = Entity.ChatChatter.Builder().chatters(
            link.chatters
        ).build()
        // All chatters of the link sit under one key, the source chat id.
        val chatChatters = mutableMapOf(link.meta_info?.from_chat_id.toString() to imEntity)
        val messages =
            link.entities.map { it.value.message }.filterNotNull().associateBy { it.id }
        val threadList =
            link.entities.map { it.value.thread }.filterNotNull().associateBy { it.id }
        // Threads built from message-thread entities; real thread entities replace them by id.
        val mutableMapOf = mutableMapOf<String, com.bytedance.lark.pb.basic.v1.Thread>()
        for ((_, value) in link.entities) {
            val messageThread = value.message_thread ?: continue
            val thread = com.bytedance.lark.pb.basic.v1.Thread.Builder().id(
                messageThread.id.toString()
            ).channel(
                Channel.Builder().id(link.meta_info?.from_chat_id.toString()).type(Channel.Type.CHAT).build()
            ).reply_count(
                messageThread.reply_count
            ).is_visible(
                true
            ).reply_ids(
                messageThread.reply_entity_ids.map {
                    it.toString()
                }
            ).latest_reply_time(
                messageThread.latest_reply_time
            ).top_repliers(
                messageThread.top_repliers
            ).build()
            mutableMapOf[thread.id] = thread
        }
        mutableMapOf.putAll(threadList)
        return FavoriteFragmentHost.getMessageInfoMapFromEntity(
            Entity.Builder().chat_chatters(chatChatters)
                .chats(link.chats)
                .preview_entities(link.preview_entities)
                .preview_templates(link.preview_templates)
                .messages(messages)
                .threads(mutableMapOf)
                .build()
        )
    }

    fun toMessageLink(link: MessageLink?): ChatMessageLink? {
        if (link == null) {
            return null
        }
        val buildMessageInfoMap = buildMessageInfoMap(link)
        val mutableList = ArrayList<Long>().apply {
            for (l in link.entity_ids) {
                addItem(this, l)
            }
        }
        return ChatMessageLink(
            link.token,
            mutableList,
            HashMap(buildMessageInfoMap),
            toChatInfo(link.chat_info, link.meta_info?.from_chat_id)
        )
    }

    // Reports the list to the list monitor before adding the item.
    @JvmStatic
    fun <T> addItem(arrayList: ArrayList<T>, o: T) =
        arrayList.also { ListMonitor.monitorList(arrayList, null) }.add(o)
}
