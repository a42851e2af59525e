package com.ss.android.vc.lark.message.meeting.chatcell

import com.ss.android.lark.chat.export.entity.message.Content

/** The content of a meeting message: the meeting's id and topic. */
class VideoChatContent(@JvmField val meetingId: String?, @JvmField val topic: String?) : Content()
