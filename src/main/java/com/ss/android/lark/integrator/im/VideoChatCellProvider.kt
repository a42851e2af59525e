/*
 * Supplies the IM chat view with the cells that draw video-chat, VoIP and meeting messages, with
 * one list for each place a message can appear. Each call builds new cell instances, so the main
 * list, quotes and threads never share cell objects.
 */
package com.ss.android.lark.integrator.im

import com.ss.android.lark.biz.im.api.extension.cell.ChatCellInfo
import com.ss.android.lark.biz.im.api.extension.cell.ChatCellProvider
import com.ss.android.lark.chat.export.ui.message.MessageCell
import com.ss.android.vc.lark.message.meeting.chatcell.MeetingChatCell
import com.ss.android.vc.lark.message.meeting.chatcell.MeetingReplyCell
import com.ss.android.vc.lark.message.vc.VcMessageCell
import com.ss.android.vc.lark.message.voip.VoipMessageCell

class VideoChatCellProvider : ChatCellProvider {

    override fun getMessageCells(): List<MessageCell<*, *, *>> {
        return listOf(VcMessageCell<BaseContext>(), VoipMessageCell<BaseContext>(), MeetingChatCell())
    }

    override fun getQuoteCells(): List<MessageCell<*, *, *>> {
        return listOf(VcMessageCell<BaseContext>(), VoipMessageCell<BaseContext>(), MeetingChatCell())
    }

    /**
     * Threads get only the reply form of the meeting card. The VC and VoIP cells are not offered
     * there.
     */
    override fun getThreadCells(): List<MessageCell<*, *, *>> {
        return listOf(MeetingReplyCell())
    }

    /**
     * The empty list means this provider adds no input cells.
     */
    override fun getInputCells(): List<ChatCellInfo> {
        return emptyList()
    }
}
