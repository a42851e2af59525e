package com.ss.android.vc.lark.message.meeting.chatcell

import com.ss.android.lark.chat.export.ui.message.MessageCell
import com.ss.android.lark.integrator.im.BaseContext

/** The cell of a meeting message replied to in a thread. */
class MeetingReplyCell : MessageCell<VideoChatContent, Any, BaseContext>()
