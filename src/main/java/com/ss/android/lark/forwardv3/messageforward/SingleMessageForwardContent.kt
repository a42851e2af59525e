package com.ss.android.lark.forwardv3.messageforward

import com.ss.android.lark.chat.entity.message.Message

/**
 * One message forwarded: the message, the merged-forward message it was opened from (its id as
 * parentId; empty when none), and the chat it is in.
 */
class SingleMessageForwardContent(val originMessage: Message?, val parentId: String = "", val chatId: String?) : ForwardContent()
