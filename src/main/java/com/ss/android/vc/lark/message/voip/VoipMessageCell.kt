package com.ss.android.vc.lark.message.voip

import com.ss.android.lark.chat.export.ui.message.MessageCell
import com.ss.android.vc.lark.message.meeting.chatcell.VideoChatContent

/** The cell of a voice call message, bound in context X. */
class VoipMessageCell<X> : MessageCell<VideoChatContent, Any, X>()
