/*
 * Shows a meeting message in a chat as a plain TextView holding its one-line summary.
 */
package com.ss.android.vc.lark.message.meeting.chatcell

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ss.android.lark.chat.export.ui.message.MessageCell
import com.ss.android.lark.integrator.im.BaseContext

/** The cell of a meeting message in a chat: the meeting's summary. */
class MeetingChatCell : MessageCell<VideoChatContent, Any, BaseContext>() {
    /**
     * Only VideoChatContent is accepted; anything else, null included, is left to other cells.
     */
    override fun accepts(content: Any?) = content is VideoChatContent

    override fun createView(parent: ViewGroup) = TextView(parent.context)

    override fun bind(view: View, content: VideoChatContent) {
        (view as TextView).text = VideoChatContentFormatter.formatSummary(content)
    }
}
