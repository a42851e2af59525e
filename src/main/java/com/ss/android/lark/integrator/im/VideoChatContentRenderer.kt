/*
 * Turns protobuf content of VIDEO_CHAT messages into VideoChatContent and builds its text summary.
 * Parsing goes to the video-chat module's content service, which is fetched from
 * VideoChatModuleProvider on each call. Summaries go through VideoChatContentFormatter. The
 * translatable flag, text filling and message summary defer to the interface defaults.
 */
package com.ss.android.lark.integrator.im

import android.content.Context
import com.bytedance.lark.pb.basic.v1.Content
import com.bytedance.lark.pb.basic.v1.Entity
import com.bytedance.lark.pb.basic.v1.TranslateInfo
import com.ss.android.lark.biz.im.api.extension.content.MessageContentRenderer
import com.ss.android.lark.chat.entity.message.ChatMessage
import com.ss.android.lark.chat.entity.message.content.BaseTextContent
import com.ss.android.lark.chat.export.entity.message.MessageType
import com.ss.android.lark.vcintegrator.VideoChatModuleProvider
import com.ss.android.vc.lark.message.meeting.chatcell.VideoChatContent
import com.ss.android.vc.lark.message.meeting.chatcell.VideoChatContentFormatter

class VideoChatContentRenderer : MessageContentRenderer<VideoChatContent> {
    override fun getMessageType() = MessageType.VIDEO_CHAT

    /**
     * Returns null when the video-chat module or its content service is unavailable. The entity
     * argument is not read.
     */
    override fun parseContent(entity: Entity, pbContent: Content): VideoChatContent? {
        return VideoChatModuleProvider.getModule()?.getContentService()?.parseContent(pbContent)
    }

    /**
     * getContentSummary and buildContentSummary return the same string, since both end in
     * VideoChatContentFormatter.formatSummary.
     */
    override fun getContentSummary(context: Context, content: VideoChatContent): String {
        return buildContentSummary(context, content)
    }

    /**
     * Copying is turned off for video-chat messages.
     */
    override fun supportsCopy(): Boolean {
        return false
    }

    override fun isTranslatable(): Boolean {
        return super.isTranslatable()
    }

    /**
     * Translation info and entity are ignored, so translated content is parsed exactly like the
     * original and matches what parseContent returns.
     */
    override fun parseTranslatedContent(
        entity: Entity,
        pbContent: Content,
        translateInfo: TranslateInfo?
    ): VideoChatContent? {
        return VideoChatModuleProvider.getModule()?.getContentService()?.parseContent(pbContent)
    }

    override fun buildContentSummary(context: Context, content: VideoChatContent): String {
        return VideoChatContentFormatter.formatSummary(content)
    }

    override fun fillTextContent(
        content: Content?,
        baseTextContent: BaseTextContent<*>?,
        rawContent: String?,
        entity: Entity?
    ) {
        super.fillTextContent(content, baseTextContent, rawContent, entity)
    }

    override fun getMessageSummary(context: Context?, chatMessage: ChatMessage): String {
        return super.getMessageSummary(context, chatMessage)
    }
}
