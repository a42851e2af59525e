/*
 * Sends one statistics event when a message is copied from its menu, naming the message type, the
 * chat and the page.
 */
package com.ss.android.lark.chat.utils

import com.ss.android.lark.biz.im.extension.message_action.MessageActionContext
import com.ss.android.lark.chat.entity.message.Message
import com.ss.android.lark.statistics.Statistics
import org.json.JSONObject

/** Analytics of copying a message from its menu. */
object ChatActionTracker {
    @JvmStatic
    fun track(actionContext: MessageActionContext, type: Message.Type?) {
        // A null type, chat or page puts null, and JSONObject.put with null removes the key, so
        // the event is sent without that field.
        Statistics.sendEvent(
            "im_msg_menu_click",
            JSONObject().put("click", "copy").put("msg_type", type?.name)
                .put("chat_id", actionContext.getChat()?.id).put("page", actionContext.getPageType()?.name)
        )
    }
}
