package com.ss.android.lark.statistics.chat

import com.ss.android.lark.chat.entity.chat.Chat
import com.ss.android.lark.chat.entity.message.Message
import com.ss.android.lark.statistics.Statistics
import org.json.JSONObject

/** Analytics of what is done on messages in the chat window. */
object ChatStatisticsReporter {
    /** Buzz (ding) was chosen on a message. */
    @JvmStatic
    fun reportDingClick(messageId: String?, type: Message.Type?, chat: Chat, isP2PBot: Boolean) {
        Statistics.sendEvent(
            "im_msg_menu_click",
            JSONObject().put("click", "ding").put("msg_id", messageId).put("msg_type", type?.name)
                .put("chat_id", chat.id).put("chat_type", chat.type?.name).put("is_bot", isP2PBot)
        )
    }
}
