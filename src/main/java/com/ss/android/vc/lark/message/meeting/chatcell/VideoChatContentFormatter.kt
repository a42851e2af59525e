package com.ss.android.vc.lark.message.meeting.chatcell

/** The summary of a meeting message in lists and notifications. */
object VideoChatContentFormatter {
    @JvmStatic
    fun formatSummary(content: VideoChatContent): String = "[Video Meeting] " + (content.topic ?: "")
}
