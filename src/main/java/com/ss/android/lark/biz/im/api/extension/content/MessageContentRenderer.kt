package com.ss.android.lark.biz.im.api.extension.content

import android.content.Context
import com.bytedance.lark.pb.basic.v1.Content as PbContent
import com.bytedance.lark.pb.basic.v1.Entity
import com.bytedance.lark.pb.basic.v1.TranslateInfo
import com.ss.android.lark.chat.entity.message.ChatMessage
import com.ss.android.lark.chat.entity.message.content.BaseTextContent
import com.ss.android.lark.chat.export.entity.message.Content
import com.ss.android.lark.chat.export.entity.message.MessageType

/**
 * Turns the server's content of one message type into the app's content and its summary. A
 * content without a translation is parsed the same way when translated.
 */
interface MessageContentRenderer<T : Content> {
    fun getMessageType(): MessageType

    fun parseContent(entity: Entity, pbContent: PbContent): T?

    fun getContentSummary(context: Context, content: T): String

    fun supportsCopy(): Boolean = true

    fun isTranslatable(): Boolean = false

    fun parseTranslatedContent(entity: Entity, pbContent: PbContent, translateInfo: TranslateInfo?): T? = parseContent(entity, pbContent)

    fun buildContentSummary(context: Context, content: T): String = getContentSummary(context, content)

    /** Fills a rich-text content from the raw text; contents without rich text leave it as it is. */
    fun fillTextContent(content: PbContent?, baseTextContent: BaseTextContent<*>?, rawContent: String?, entity: Entity?) {
    }

    /** The summary of a message of this type: its content's summary, or empty when it has none. */
    @Suppress("UNCHECKED_CAST")
    fun getMessageSummary(context: Context?, chatMessage: ChatMessage): String {
        val content = chatMessage.content as? T ?: return ""
        return if (context == null) "" else getContentSummary(context, content)
    }
}
