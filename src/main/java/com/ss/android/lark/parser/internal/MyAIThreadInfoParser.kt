/*
 * Builds a MyAIThreadInfo for one message from the thread stored under threadId in an Entity.
 * parse looks the thread up and pairs an inline URL preview from buildUrlInlinePreview with the
 * thread's last message position. That position is 0 when no thread is stored under the id.
 */
package com.ss.android.lark.parser.internal

import com.bytedance.lark.pb.basic.v1.Entity
import com.ss.android.lark.chat.entity.message.MyAIThreadInfo
import com.ss.android.lark.export.entity.preview.Url
import com.ss.android.lark.export.entity.preview.UrlInlinePreviewEntity
import com.ss.android.lark.log.Log

object MyAIThreadInfoParser {

    /**
     * Falls back in steps. A missing thread or hang point yields an empty preview, and a hang
     * point without a card preview yields one holding only its url. Otherwise the card's inline
     * entity is returned.
     */
    private fun buildUrlInlinePreview(
        entity: Entity,
        pbThread: com.bytedance.lark.pb.basic.v1.Thread?,
        messageId: String,
        aiChatModeId: Long
    ): UrlInlinePreviewEntity? {
        val pbHandPoint = pbThread?.ai_chat_mode_url_preview_hang_point
        if (pbThread == null) {
            Log.w("ModelParserMyAIThreadInfo", "messageId:$messageId,pbThread == null")
            return UrlInlinePreviewEntity.Builder().build()
        }
        if (pbHandPoint == null) {
            Log.w("ModelParserMyAIThreadInfo", "messageId:$messageId,pbHandPoint == null")
            return UrlInlinePreviewEntity.Builder().build()
        }
        Log.i(
            "ModelParserMyAIThreadInfo",
            "messageId:$messageId,aiChatModeId:$aiChatModeId," +
                    "isUrlEmpty:${pbHandPoint.url.isNullOrEmpty()}"
        )

        // The hang point is parsed against the entity's preview entities, with messageId
        // identifying the message.
        val previewEntity = UrlPreviewParser.parseUrlPreview(
            messageId,
            pbHandPoint,
            entity.preview_entities
        ).getUrlCardPreviewEntity()
        if (previewEntity == null) {
            Log.w("ModelParserMyAIThreadInfo", "messageId:$messageId,previewEntity == null")
            return UrlInlinePreviewEntity.Builder()
                .url(Url(pbHandPoint.url, null, null, null, null))
                .build()
        }
        return previewEntity.inlineEntity
    }

    @JvmStatic
    fun parse(
        entity: Entity,
        messageId: String,
        aiChatModeId: Long,
        threadId: String
    ): MyAIThreadInfo {
        val pbThread = entity.threads[threadId]
        return MyAIThreadInfo(
            buildUrlInlinePreview(entity, pbThread, messageId, aiChatModeId),
            pbThread?.last_message_position ?: 0
        )
    }
}
