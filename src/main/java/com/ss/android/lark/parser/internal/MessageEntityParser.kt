/*
 * Converts the server's message protobufs into IM Message and MessageInfo objects.
 * parseMessageMapFromEntity builds each Message from an entity's message map, with the content
 * picked per type by content(). messageInfos then takes those messages in a response's id order
 * and wraps them, and the public parse functions feed each response through it. A null response or
 * entity gives an empty result rather than an error.
 */
package com.ss.android.lark.parser.internal

import com.bytedance.lark.pb.basic.v1.Entity
import com.bytedance.lark.pb.im.v1.GetChatMessagesResponse
import com.bytedance.lark.pb.im.v1.GetMessageIdsByPositionResponse
import com.bytedance.lark.pb.im.v1.GetMessagesByPositionsResponse
import com.bytedance.lark.pb.im.v1.GetUnreadAtMessagesResponse
import com.bytedance.lark.pb.im.v1.MGetMessagesResponse
import com.ss.android.lark.chat.core.model.entity.ChatMessageResponse
import com.ss.android.lark.chat.entity.chat.Chat
import com.ss.android.lark.chat.entity.message.Message
import com.ss.android.lark.chat.entity.message.MessageInfo
import com.ss.android.lark.chat.entity.message.content.FileContent
import com.ss.android.lark.chat.entity.message.content.ImageContent
import com.ss.android.lark.chat.entity.message.content.SystemContent
import com.ss.android.lark.chat.entity.message.content.TextContent
import com.ss.android.lark.chat.export.entity.message.Content
import com.ss.android.lark.chat.export.entity.message.content.SystemMessageType
import com.ss.android.lark.dto.chat.MessageIds
import com.ss.android.lark.im.base.ImExtensionService
import com.ss.android.lark.message.card.converter.CardContentConverter
import com.ss.android.lark.widget.richtext.RichText

/** Turns the server's message answers into the IM module's messages. */
object MessageEntityParser {
    /** The messages the entity holds, by id. */
    @JvmStatic
    fun parseMessageMapFromEntity(entity: Entity): Map<String, Message> {
        // A LinkedHashMap keeps the entity's iteration order for callers that walk the result.
        val result = LinkedHashMap<String, Message>()
        for ((id, pb) in entity.messages) {
            val message = Message()
            message.id = id
            // A null or empty chat id leaves the Message's own value in place; messageInfos may
            // overwrite it later with the caller's chat id.
            if (!pb.chat_id.isNullOrEmpty()) message.chatId = pb.chat_id
            // Constants are matched by name, so a server type with no same-named Message.Type, or
            // no type at all, gives null.
            message.type = Message.Type.values().firstOrNull { it.name == pb.type?.name }
            message.content = pb.content?.let { content(message.type, it, entity) }
            pb.position?.let { message.position = it }
            message.aiMessageType = pb.ai_message_type
            pb.ai_chat_mode_id?.let { message.aiChatModeId = it }
            result[id] = message
        }
        return result
    }

    /** The content of a message of the type, from the server's; other types through the IM extensions' renderers. */
    private fun content(type: Message.Type, pb: com.bytedance.lark.pb.basic.v1.Content, entity: Entity): Content? = when (type) {
        // A missing text becomes an empty string, so text content always carries a RichText.
        Message.Type.TEXT -> TextContent().apply { richText = RichText().apply { innerText = pb.text.orEmpty() } }
        Message.Type.IMAGE -> ImageContent().apply { key = pb.image_key }
        Message.Type.FILE -> FileContent().apply { name = pb.file_name }
        Message.Type.CARD -> CardContentConverter.convert(pb.card)
        // a system message carrying a new topic's extra content is the message that starts a My AI topic
        Message.Type.SYSTEM -> SystemContent().apply {
            systemExtraContent = pb.system_extra_content
            // Only the presence of the new-topic extra content decides this type; otherwise the
            // SystemContent keeps its default type.
            if (pb.system_extra_content?.new_topic_system_message_extra_content != null) this.type = SystemMessageType.MY_AI_NEW_TOPIC
        }
        else -> ImExtensionService.getContentRenderers().firstOrNull { it.getMessageType().name == type.name }?.parseContent(entity, pb)
    }

    /** The messages of the ids, in that order; ids the entity lacks are left out. */
    private fun messageInfos(ids: List<String>, entity: Entity?, chatId: String?): List<MessageInfo> {
        // The whole entity is parsed even when only some ids are asked for; a null entity gives an
        // empty map, so every id is dropped.
        val messages = entity?.let { parseMessageMapFromEntity(it) } ?: emptyMap()
        // Example: ids [a, b, c] with an entity holding only a and c give infos for a, then c.
        return ids.mapNotNull { id ->
            messages[id]?.let {
                // A non-null chat id overwrites whatever the entity set on the message.
                if (chatId != null) it.chatId = chatId
                MessageInfo(it)
            }
        }
    }

    /**
     * Messages follow the order of response.message_ids and carry the given chat id; fetchTime is
     * passed through unchanged.
     */
    @JvmStatic
    fun parseGetChatMessageResponse(response: GetChatMessagesResponse, chatId: String?, fetchTime: Long): ChatMessageResponse =
        ChatMessageResponse(chatId, messageInfos(response.message_ids, response.entity, chatId), fetchTime)

    /**
     * Here the chat id is null, and the fetch time is the moment of parsing.
     */
    @JvmStatic
    fun parseGetMessagesByPositionsResponse(response: GetMessagesByPositionsResponse, positions: List<Int>): ChatMessageResponse =
        ChatMessageResponse(null, messageInfos(response.message_ids, response.entity, null), System.currentTimeMillis())

    /**
     * A null response gives an empty list; otherwise each message is stamped with the chat id.
     */
    @JvmStatic
    fun parseUnreadAtMessages(chatId: String?, response: GetUnreadAtMessagesResponse?, chatType: Chat.Type?): List<MessageInfo> =
        if (response == null) emptyList() else messageInfos(response.message_ids, response.entity, chatId)

    @JvmStatic
    fun parseMessageInfoMap(response: MGetMessagesResponse?): Map<String, MessageInfo> {
        // Without a response, or without its entity, the map is empty.
        val entity = response?.entity ?: return emptyMap()
        return parseMessageMapFromEntity(entity).mapValues { MessageInfo(it.value) }
    }

    /**
     * A null response gives MessageIds over an empty map.
     */
    @JvmStatic
    fun parseMessageIds(response: GetMessageIdsByPositionResponse?): MessageIds = MessageIds(response?.message_ids ?: emptyMap())
}
