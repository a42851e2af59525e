package com.ss.android.lark.chat.utils

import com.ss.android.lark.biz.im.api.extension.model.IndexedPair
import com.ss.android.lark.chat.entity.message.ChatMessage
import com.ss.android.lark.im.sdk.service.ChatService

/** Helpers for the messages of a chat window. */
object ChatMessageUtils {
    /**
     * The messages to redraw when the re-edited message changes from previousId to currentId:
     * each distinct non-empty id (the previous one first) with its message from the IM SDK, in
     * that order; ids whose message the SDK doesn't have are left out.
     */
    @JvmStatic
    fun merge(previousId: String, currentId: String): List<IndexedPair<String, ChatMessage>> =
        listOf(previousId, currentId).filter { it.isNotEmpty() }.distinct()
            .mapNotNull { id -> runCatching { ChatService.messageService().getMessage(id) }.getOrNull()?.let { id to ChatMessage(it) } }
            .mapIndexed { index, (id, message) -> IndexedPair(index, id, message) }
}
