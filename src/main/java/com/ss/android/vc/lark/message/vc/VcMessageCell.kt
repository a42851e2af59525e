package com.ss.android.vc.lark.message.vc

import com.ss.android.lark.chat.export.ui.message.MessageCell
import com.ss.android.vc.lark.message.meeting.chatcell.VideoChatContent

/** The cell of a video meeting message, bound in context X. */
class VcMessageCell<X> : MessageCell<VideoChatContent, Any, X>()
